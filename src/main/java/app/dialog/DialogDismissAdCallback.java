package app.dialog;

import android.app.ProgressDialog;

import com.telriro.ads.RewardedAdLoadCallback;

/** Dismisses the loading dialog once the rewarded ad finished loading or failed. */
public final class DialogDismissAdCallback extends RewardedAdLoadCallback {
    public final ProgressDialog dialog;

    public DialogDismissAdCallback(ProgressDialog loadingDialog) {
        this.dialog = loadingDialog;
    }

    /**
     * Both overrides dismiss, so the dialog closes on either outcome.
     */
    @Override
    public final void onAdFailedToLoad(String error) {
        this.dialog.dismiss();
    }

    @Override
    public final void onAdLoaded() {
        this.dialog.dismiss();
    }
}
