// Stand-in for the PremiumHelper SDK (premium state, its ads and analytics; not served): nothing is
// bought, no ad or rating prompt is shown, events go to the log. Only a test may set `purchased`.
package com.telriro.premiumhelper

import android.app.Activity
import android.util.Log
import androidx.annotation.VisibleForTesting
import com.telriro.ads.RewardedAdLoadCallback

class PremiumHelper private constructor() {

    @VisibleForTesting
    var purchased = false

    fun hasActivePurchase(): Boolean = purchased

    /** The next return to the app shows no app-open ad (there is none here). */
    fun ignoreNextAppStart() {}

    /** The SDK's "happy moment" (an interstitial or a rating prompt) on the next screen: none here. */
    fun showHappyMomentOnNextActivity(activity: Activity, delayMillis: Int) {}

    fun sendEvent(name: String) {
        Log.d("PremiumHelper", "event $name")
    }

    /** A rewarded ad: none loads here, so the load reports a failure at once and nothing is shown. */
    fun loadRewardedAd(activity: Activity, callback: RewardedAdLoadCallback) {
        callback.onAdFailedToLoad("no ads here")
    }

    fun showRewardedAd(activity: Activity, onReward: () -> Unit) {}

    companion object {
        private val instance = PremiumHelper()

        @JvmStatic
        fun getInstance() = instance
    }
}
