/*
 * Holds the oil free screen's views, found once by id in the layout that inflate builds.
 * filterImage and originalImage are both ImageViews; touchView and hiddenView are kept as plain
 * Views, so only View methods are available on them without a cast.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import com.airbnb.lottie.LottieAnimationView;

import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.R;

/** View binding of the oil free tool, R.layout.activity_oil_free. */
public final class ActivityOilFreeBinding {
    public final View root;
    public final View backButton;
    public final View saveButton;
    public final ImageView filterImage;
    public final ImageView originalImage;
    public final View originalLabel;
    public final View touchView;
    public final LottieAnimationView loadingAnimation;
    public final View hiddenView;

    /**
     * A view whose class does not fit its field type throws ClassCastException here.
     */
    private ActivityOilFreeBinding(View root) {
        this.root = root;
        backButton = root.findViewById(R.id.backButton);
        saveButton = root.findViewById(R.id.saveButton);
        filterImage = root.findViewById(R.id.filterImage);
        originalImage = root.findViewById(R.id.originalImage);
        originalLabel = root.findViewById(R.id.originalLabel);
        touchView = root.findViewById(R.id.touchView);
        loadingAnimation = root.findViewById(R.id.loadingAnimation);
        hiddenView = root.findViewById(R.id.hiddenView);
    }

    /**
     * Inflates without a parent, leaving root detached.
     */
    public static ActivityOilFreeBinding inflate(LayoutInflater inflater) {
        return new ActivityOilFreeBinding(inflater.inflate(R.layout.activity_oil_free, null, false));
    }
}
