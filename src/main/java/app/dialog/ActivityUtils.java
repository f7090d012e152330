package app.dialog;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.R;
import com.telriro.ads.AdManager;
import com.telriro.premiumhelper.PremiumHelper;

import yi.q_2;

public final class ActivityUtils {
    /**
     * Logs the calling activity's simple class name, then passes the activity on.
     */
    public static void showHappyMoment(AppCompatActivity appCompatActivity) {
        yl.g_2.f(appCompatActivity, "appCompatActivity");
        sn.a_2.a("showHappyMomentOnNextActivity: Activity=%s", appCompatActivity.getClass().getSimpleName());
        com.telriro.premiumhelper.a_2.d(appCompatActivity, 500);
    }

    /**
     * Without a network, shows the no-internet toast and nothing else. With one, it shows a
     * loading dialog and requests a rewarded-ad load whose callback dismisses that dialog. It then
     * requests a show right away, without waiting for the load to finish.
     */
    public static final void showRewardedAd2(Activity activity, xl.a_2 onReward) {
        yl.g_2.f(activity, "activity");
        if (AppUtilsKt.isNetworkAvailable(activity)) {
            de.n_2 loadingDialog = new de.n_2(activity);
            loadingDialog.show();
            DialogDismissAdCallback dismissCallback = new DialogDismissAdCallback(loadingDialog);
            PremiumHelper.z.getClass();
            PremiumHelper helper = PremiumHelper.a_2.a();
            if (!helper.f.i()) {
                AdManager adManager = helper.j;
                adManager.getClass();
                yi.c_2 unitIdProvider = adManager.g;
                q_2 adLoader = adManager.h;
                // A missing unit id provider or ad loader is only logged; no exception reaches the
                // caller.
                if (unitIdProvider == null) {
                    adManager.d().c("loadRewardedAd()-> AdUnitIdProvider is not initialized !");
                } else if (adLoader == null) {
                    adManager.d().c("loadRewardedAd()-> AdManager is not initialized !");
                } else {
                    adLoader.a(activity, unitIdProvider, adManager.d, dismissCallback);
                }
            }
            yi.m_2 rewardListener = new yi.m_2() {
                @Override
                public final void a(int i) {
                    onReward.invoke();
                }
            };
            PremiumHelper showHelper = PremiumHelper.a_2.a();
            if (!showHelper.f.i()) {
                ej.f_2 rewardWrapper = new ej.f_2(showHelper, rewardListener);
                ej.g_2 adCallback = new ej.g_2(showHelper);
                AdManager adManager = showHelper.j;
                adManager.getClass();
                yi.c_2 unitIdProvider = adManager.g;
                q_2 adLoader = adManager.h;
                if (unitIdProvider == null) {
                    adManager.d().c("showRewardedAd()-> AdUnitIdProvider is not initialized !");
                } else if (adLoader == null) {
                    adManager.d().c("showRewardedAd()-> AdManager is not initialized !");
                } else {
                    adLoader.b(adManager.a_6, unitIdProvider, activity, rewardWrapper, adCallback);
                }
            }
            return;
        }
        String string = activity.getString(R.string.no_internet_connection);
        yl.g_2.e(string, "activity.getString(R.str\u2026g.no_internet_connection)");
        AppUtilsKt.showToastOnUiThread(activity, string);
    }
}
