/*
 * Copies the bottom, left and right system window insets into the bar's g, h and i fields, then
 * calls f() on the bar and returns the insets object it received. The top inset is not recorded.
 */
package snackbar;

import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import viewcompat.ExposureFilter;
import viewcompat.SobelThresholdFilter;

public final class InsetsListener implements ExposureFilter {
    public final BaseTransientBottomBar snackbar;

    public InsetsListener(BaseTransientBottomBar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public final SobelThresholdFilter onApplyWindowInsets(View v, SobelThresholdFilter insets) {
        snackbar.g = insets.getSystemWindowInsetBottom();
        snackbar.h = insets.getSystemWindowInsetLeft();
        snackbar.i = insets.getSystemWindowInsetRight();
        snackbar.f();
        return insets;
    }
}
