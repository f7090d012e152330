/*
 * Holds the lipstick screen's views as final fields, looked up once by id right after inflate
 * builds the layout. progressBar is typed SeekBar and recyclerView RecyclerView; either stays null
 * if the layout lacks its id.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;

import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.R;

/** View binding of the lipstick tool, R.layout.activity_lip_stick. */
public final class ActivityLipStickBinding {
    public final View root;
    public final View backButton;
    public final View saveButton;
    public final ImageView previewImage;
    public final ImageView originalImage;
    public final View compareLabel;
    public final View touchArea;
    public final LottieAnimationView loadingAnimation;
    public final View colorPanel;
    public final SeekBar progressBar;
    public final RecyclerView recyclerView;

    /**
     * Private: a binding exists only through inflate, so every field refers into the same root.
     */
    private ActivityLipStickBinding(View root) {
        this.root = root;
        backButton = root.findViewById(R.id.backButton);
        saveButton = root.findViewById(R.id.saveButton);
        previewImage = root.findViewById(R.id.previewImage);
        originalImage = root.findViewById(R.id.originalImage);
        compareLabel = root.findViewById(R.id.compareLabel);
        touchArea = root.findViewById(R.id.touchArea);
        loadingAnimation = root.findViewById(R.id.loadingAnimation);
        colorPanel = root.findViewById(R.id.colorPanel);
        progressBar = root.findViewById(R.id.progressBar);
        recyclerView = root.findViewById(R.id.recyclerView);
    }

    /**
     * The layout is inflated without being attached; the caller has to add root to a window or
     * parent.
     */
    public static ActivityLipStickBinding inflate(LayoutInflater inflater) {
        return new ActivityLipStickBinding(inflater.inflate(R.layout.activity_lip_stick, null, false));
    }
}
