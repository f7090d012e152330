/*
 * View binding for the splash screen. inflate casts the inflated root to ConstraintLayout, then
 * the constructor finds the ad container and wraps the included placeholder view in Placeholder.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.R;

/** View binding of the splash layout, R.layout.splash_screen. */
public final class SplashScreenBinding {
    public final ConstraintLayout root;
    public final FrameLayout adContainer;
    public final Placeholder splashBinding;

    /** The included ad placeholder. */
    public static final class Placeholder {
        public final View root;

        Placeholder(View root) {
            this.root = root;
        }
    }

    private SplashScreenBinding(ConstraintLayout root) {
        this.root = root;
        this.adContainer = root.findViewById(R.id.adContainer);
        // Placeholder only holds the view, so a missing id gives it a null root.
        this.splashBinding = new Placeholder(root.findViewById(R.id.splashPlaceholder));
    }

    public static SplashScreenBinding inflate(LayoutInflater inflater) {
        // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
        return new SplashScreenBinding((ConstraintLayout) inflater.inflate(R.layout.splash_screen, null, false));
    }
}
