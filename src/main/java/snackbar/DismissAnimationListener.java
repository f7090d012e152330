/*
 * Calls d() on the bar it was built with when an animation ends; start, cancel and repeat keep the
 * adapter's empty defaults.
 */
package snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public final class DismissAnimationListener extends AnimatorListenerAdapter {
    public final BaseTransientBottomBar snackbar;

    public DismissAnimationListener(BaseTransientBottomBar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        snackbar.d();
    }
}
