// Stand-in for Facebook Audience Network (not served): an interstitial that never loads.
package com.facebook.ads

import android.content.Context

class InterstitialAd(private val context: Context, private val placementId: String) : Ad {
    private var listener: InterstitialAdListener? = null

    fun setAdListener(listener: InterstitialAdListener) {
        this.listener = listener
    }

    fun loadAd() {
        listener?.onError(this, AdError(1001, "no fill"))
    }

    fun isAdLoaded() = false

    fun show() {}
}
