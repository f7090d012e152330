/*
 * Keeps the face effects screen's views as final fields, each looked up once by id in the layout
 * that inflate builds. editedImage is an ImageFilterView, the ConstraintLayout view with built-in
 * colour adjustments, and sits beside a plain originalImage; loadingAnimation is a Lottie view. A
 * missing id leaves its field null.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;

import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.R;

/** View binding of the face effects tool, R.layout.activity_effects. */
public final class ActivityEffectsBinding {
    public final View root;
    public final View dashboardBar;
    public final View backButton;
    public final View saveButton;
    public final View closeButton;
    public final View compareButton;
    public final View doneButton;
    public final ImageFilterView editedImage;
    public final ImageView originalImage;
    public final View originalLabel;
    public final LottieAnimationView loadingAnimation;
    public final View progressLayout;
    public final RecyclerView filterRecycler;

    /**
     * Each lookup searches the whole tree under root; a view of the wrong class fails here with
     * ClassCastException.
     */
    private ActivityEffectsBinding(View root) {
        this.root = root;
        dashboardBar = root.findViewById(R.id.dashboardBar);
        backButton = root.findViewById(R.id.backButton);
        saveButton = root.findViewById(R.id.saveButton);
        closeButton = root.findViewById(R.id.closeButton);
        compareButton = root.findViewById(R.id.compareButton);
        doneButton = root.findViewById(R.id.doneButton);
        editedImage = root.findViewById(R.id.editedImage);
        originalImage = root.findViewById(R.id.originalImage);
        originalLabel = root.findViewById(R.id.originalLabel);
        loadingAnimation = root.findViewById(R.id.loadingAnimation);
        progressLayout = root.findViewById(R.id.progressLayout);
        filterRecycler = root.findViewById(R.id.filterRecycler);
    }

    /**
     * Inflated with no parent, so root is returned detached and its XML layout params are not
     * applied.
     */
    public static ActivityEffectsBinding inflate(LayoutInflater inflater) {
        return new ActivityEffectsBinding(inflater.inflate(R.layout.activity_effects, null, false));
    }
}
