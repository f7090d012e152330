/*
 * Holds the views of a screen built around a Lottie animation and a ScaleImage, with four frames
 * and three linear layouts, so code reaches them through fields rather than lookups.
 */
package binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.body_shaper.utility.ScaleImage;

public final class ZensaToBinding {
    public final LottieAnimationView animationView;
    public final FrameLayout topFrame;
    public final FrameLayout bottomFrame;
    public final LinearLayout controlsLayout;
    public final FrameLayout sideFrame;
    public final FrameLayout previewFrame;
    public final LinearLayout toolsLayout;
    public final ScaleImage scaleImage;
    public final LinearLayout footerLayout;

    /**
     * The four FrameLayout and three LinearLayout parameters are matched by position only. Keep
     * topFrame, bottomFrame, sideFrame and previewFrame, and controlsLayout, toolsLayout and
     * footerLayout, in this order.
     */
    public ZensaToBinding(RelativeLayout root, LottieAnimationView animationView, FrameLayout topFrame, FrameLayout bottomFrame, LinearLayout controlsLayout, FrameLayout sideFrame, FrameLayout previewFrame, LinearLayout toolsLayout, ScaleImage scaleImage, LinearLayout footerLayout) {
        this.animationView = animationView;
        this.topFrame = topFrame;
        this.bottomFrame = bottomFrame;
        this.controlsLayout = controlsLayout;
        this.sideFrame = sideFrame;
        this.previewFrame = previewFrame;
        this.toolsLayout = toolsLayout;
        this.scaleImage = scaleImage;
        this.footerLayout = footerLayout;
    }
}
