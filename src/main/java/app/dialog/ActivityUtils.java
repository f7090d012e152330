/*
 * Wraps PremiumHelper calls for screens. One queues a happy-moment prompt for the next activity.
 * The other checks the network first, then shows a ProgressDialog, and loads and shows a rewarded
 * ad only when the user has no active purchase.
 */
package app.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.R;
import com.telriro.premiumhelper.PremiumHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActivityUtils {
    /**
     * Logs the caller's simple class name, then passes the activity and the value 500 straight to
     * PremiumHelper.
     */
    public static void showHappyMoment(AppCompatActivity appCompatActivity) {
        Log.d("ActivityUtils", "showHappyMomentOnNextActivity: Activity=" + appCompatActivity.getClass().getSimpleName());
        PremiumHelper.getInstance().showHappyMomentOnNextActivity(appCompatActivity, 500);
    }

    public static final void showRewardedAd2(Activity activity, Function0<Unit> onReward) {
        if (AppUtilsKt.isNetworkAvailable(activity)) {
            ProgressDialog loadingDialog = new ProgressDialog(activity);
            loadingDialog.show();
            // The callback holds the dialog so that either load outcome can dismiss it.
            DialogDismissAdCallback dismissCallback = new DialogDismissAdCallback(loadingDialog);
            PremiumHelper helper = PremiumHelper.getInstance();
            if (!helper.hasActivePurchase()) {
                helper.loadRewardedAd(activity, dismissCallback);
            }
            PremiumHelper showHelper = PremiumHelper.getInstance();
            if (!showHelper.hasActivePurchase()) {
                showHelper.showRewardedAd(activity, onReward);
            }
            return;
        }
        // With no network, no dialog is created and no ad call is made; only a toast with the
        // no_internet_connection text appears.
        String string = activity.getString(R.string.no_internet_connection);
        AppUtilsKt.showToastOnUiThread(activity, string);
    }
}
