/*
 * Binds the Get Started layout: inflate builds it without a parent and the constructor resolves
 * its views by id. The included banner layout is wrapped in the nested Placeholder, which keeps
 * only that include's root view.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.R;

/** View binding of R.layout.activity_get_started. */
public final class GetStartedBinding {
    public final View root;
    public final ImageView imageView;
    public final FrameLayout bannerContainer;
    public final Placeholder bannerLayout;
    public final View btnGetStarted;

    /** The included banner placeholder. */
    public static final class Placeholder {
        public final View root;

        Placeholder(View root) {
            this.root = root;
        }
    }

    private GetStartedBinding(View root) {
        this.root = root;
        imageView = root.findViewById(R.id.imageView);
        bannerContainer = root.findViewById(R.id.bannerContainer);
        // The banner include is reached by its own id and wrapped rather than stored bare, so
        // callers go through bannerLayout.root; a missing id still yields a Placeholder, holding
        // null.
        bannerLayout = new Placeholder(root.findViewById(R.id.bannerLayout));
        btnGetStarted = root.findViewById(R.id.btnGetStarted);
    }

    public static GetStartedBinding inflate(LayoutInflater inflater) {
        return new GetStartedBinding(inflater.inflate(R.layout.activity_get_started, null, false));
    }
}
