/*
 * Binds one intro page's layout, inflated without a parent, to final fields found once by id. The
 * page content is typed as ImageView and TextView so it can be set directly, and a FrameLayout is
 * kept to host a native ad, while the click area, arrow, indicator and start control are plain
 * Views.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.R;

/** View binding of R.layout.activity_intro_new. */
public final class IntroActivityNewBinding {
    public final View root;
    public final ImageView introImage;
    public final TextView titleText;
    public final TextView descriptionText;
    public final FrameLayout nativeAdContainer;
    public final View nextClickArea;
    public final View nextArrow;
    public final View progressIndicator;
    public final View startButton;

    /**
     * None of these lookups depends on another; a missing id simply leaves that one field null.
     */
    private IntroActivityNewBinding(View root) {
        this.root = root;
        introImage = root.findViewById(R.id.introImage);
        titleText = root.findViewById(R.id.titleText);
        descriptionText = root.findViewById(R.id.descriptionText);
        nativeAdContainer = root.findViewById(R.id.nativeAdContainer);
        nextClickArea = root.findViewById(R.id.nextClickArea);
        nextArrow = root.findViewById(R.id.nextArrow);
        progressIndicator = root.findViewById(R.id.progressIndicator);
        startButton = root.findViewById(R.id.startButton);
    }

    public static IntroActivityNewBinding inflate(LayoutInflater inflater) {
        // The root comes back unattached; the screen still has to place it before the page is
        // visible.
        return new IntroActivityNewBinding(inflater.inflate(R.layout.activity_intro_new, null, false));
    }
}
