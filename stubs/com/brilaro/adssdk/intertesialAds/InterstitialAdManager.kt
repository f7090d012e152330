// Stand-in for the maker's interstitial ad manager (not served): nothing loads and nothing shows;
// it answers "failed" at once, and a show request goes straight on to the navigate callback.
package com.brilaro.adssdk.intertesialAds

import android.app.Activity

class InterstitialAdManager(private val activity: Activity, private val tag: String) {

    fun loadInterstitial(
        adUnitId: String,
        shouldShowBanner: Boolean,
        onAdLoaded: () -> Unit,
        onAdClicked: () -> Unit,
        onAdImpression: () -> Unit,
        onAdFailed: () -> Unit
    ) {
        onAdFailed()
    }

    fun showInterstitial(
        adUnitId: String,
        shouldShowBanner: Boolean,
        bannerDelayMs: Long,
        onNavigate: () -> Unit,
        onAdClicked: () -> Unit,
        onAdShowed: () -> Unit,
        onAdFailedToShow: () -> Unit,
        onAdImpression: () -> Unit
    ) {
        onNavigate()
        onAdFailedToShow()
    }

    /** Shows the interstitial with [options]: none here, so it reports a failure at once. */
    fun showInterstitialAd(adUnitId: String, options: Any, onShowed: () -> Unit, onFinished: () -> Unit, onFailed: () -> Unit) {
        onFailed()
    }
}
