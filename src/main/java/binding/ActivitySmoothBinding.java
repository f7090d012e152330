/*
 * Holds the smooth screen's views, found by id once in the layout that inflate builds, so callers
 * read fields instead of searching. progressBar is typed SeekBar and the loading animation is a
 * Lottie view; fields whose ids are missing stay null.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import com.airbnb.lottie.LottieAnimationView;

import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.R;

/** View binding of the smooth tool, R.layout.activity_smooth. */
public final class ActivitySmoothBinding {
    public final View root;
    public final View backButton;
    public final View saveButton;
    public final ImageView editedImage;
    public final ImageView originalImage;
    public final View originalLabel;
    public final View touchArea;
    public final LottieAnimationView loadingAnimation;
    public final SeekBar progressBar;

    /**
     * Private, so root and every field always come from the same inflate call.
     */
    private ActivitySmoothBinding(View root) {
        this.root = root;
        backButton = root.findViewById(R.id.backButton);
        saveButton = root.findViewById(R.id.saveButton);
        editedImage = root.findViewById(R.id.editedImage);
        originalImage = root.findViewById(R.id.originalImage);
        originalLabel = root.findViewById(R.id.originalLabel);
        touchArea = root.findViewById(R.id.touchArea);
        loadingAnimation = root.findViewById(R.id.loadingAnimation);
        progressBar = root.findViewById(R.id.progressBar);
    }

    /**
     * root comes back detached because no parent is passed.
     */
    public static ActivitySmoothBinding inflate(LayoutInflater inflater) {
        return new ActivitySmoothBinding(inflater.inflate(R.layout.activity_smooth, null, false));
    }
}
