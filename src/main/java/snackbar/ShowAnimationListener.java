/*
 * Runs beside a bar's show animation. When the animation starts, it fades the content layout's
 * children in over 180 ms after a 70 ms delay; when it ends, it calls d() on the bar, as
 * DismissAnimationListener does.
 */
package snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;

public final class ShowAnimationListener extends AnimatorListenerAdapter {
    public final BaseTransientBottomBar snackbar;

    public ShowAnimationListener(BaseTransientBottomBar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        // Fade the message in, and the action too when it is shown
        SnackbarContentLayout contentLayout = (SnackbarContentLayout) snackbar.d;
        // Setting alpha to 0 first keeps the text hidden during the 70 ms delay, rather than
        // showing at full opacity until the fade begins.
        contentLayout.c.setAlpha(0.0F);
        contentLayout.c.animate().alpha(1.0F).setDuration(180).setStartDelay(70).start();
        if (contentLayout.d.getVisibility() == View.VISIBLE) {
            contentLayout.d.setAlpha(0.0F);
            contentLayout.d.animate().alpha(1.0F).setDuration(180).setStartDelay(70).start();
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        snackbar.d();
    }
}
