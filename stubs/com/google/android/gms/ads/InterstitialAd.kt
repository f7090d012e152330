// Stand-in for Google Mobile Ads' old interstitial API (not served): nothing ever loads, so
// isLoaded() stays false and show() shows nothing.
package com.google.android.gms.ads

import android.content.Context

class InterstitialAd(private val context: Context) {
    var adUnitId: String? = null
    var adListener: AdListener? = null

    fun loadAd(request: AdRequest) {
        adListener?.onAdFailedToLoad(3)
    }

    fun isLoaded() = false

    fun show() {}
}
