/*
 * Lets accessibility services dismiss a bar: node setup adds the dismiss action, and performing
 * that action calls a() on the bar.
 */
package snackbar;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import accessibility.AccessibilityNodeInfoWrapper;

public final class SnackbarAccessibilityDelegate extends viewcompat.AccessibilityDelegateAdapter {
    public final BaseTransientBottomBar snackbar;

    public SnackbarAccessibilityDelegate(BaseTransientBottomBar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(
            View host, AccessibilityNodeInfoWrapper info) {
        // The original delegate fills the raw node first, so the added action and the dismissable
        // flag sit on top of the default information.
        this.originalDelegate.onInitializeAccessibilityNodeInfo(host, info.nodeInfo);
        // 1048576 is the dismiss action
        info.addAction(1048576);
        info.nodeInfo.setDismissable(true);
    }

    @Override
    public final boolean performAccessibilityAction(
            View view, int action, Bundle arguments) {
        // This action is handled here and reported as done without calling super; every other
        // action goes to the adapter's default handling.
        if (action == 1048576) {
            snackbar.a();
            return true;
        }
        return super.performAccessibilityAction(view, action, arguments);
    }
}
