// Stand-in for the PremiumHelper SDK's rewarded-ad load callback (not served).
package com.telriro.ads

abstract class RewardedAdLoadCallback {
    abstract fun onAdFailedToLoad(error: String)
    abstract fun onAdLoaded()
}
