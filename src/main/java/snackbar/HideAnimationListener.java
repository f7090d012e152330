/*
 * Runs beside a bar's hide animation. When the animation starts, it fades the content layout's
 * children out over 180 ms with no delay; when it ends, it calls c() on the bar.
 */
package snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;

public final class HideAnimationListener extends AnimatorListenerAdapter {
    public final BaseTransientBottomBar snackbar;

    public HideAnimationListener(BaseTransientBottomBar snackbar, int i) {
        this.snackbar = snackbar;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        // Fade the message out, and the action too when it is shown
        SnackbarContentLayout contentLayout = (SnackbarContentLayout) snackbar.d;
        // snackbar.d was cast to SnackbarContentLayout just above, and the cast throws
        // ClassCastException for any other type. Alpha is set to 1 first so the fade starts fully
        // opaque, even if an earlier animation left it part way.
        contentLayout.c.setAlpha(1.0F);
        contentLayout.c.animate().alpha(0.0F).setDuration(180).setStartDelay(0).start();
        if (contentLayout.d.getVisibility() == View.VISIBLE) {
            contentLayout.d.setAlpha(1.0F);
            contentLayout.d.animate().alpha(0.0F).setDuration(180).setStartDelay(0).start();
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        snackbar.c();
    }
}
