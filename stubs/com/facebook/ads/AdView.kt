// Stand-in for Facebook Audience Network (not served): a banner that never fills; a load reports
// "no fill" to its listener.
package com.facebook.ads

import android.content.Context
import android.widget.FrameLayout

class AdView(context: Context, private val placementId: String, private val size: AdSize) : FrameLayout(context), Ad {
    private var listener: AdListener? = null

    fun setAdListener(listener: AdListener) {
        this.listener = listener
    }

    fun loadAd() {
        listener?.onError(this, AdError(1001, "no fill"))
    }
}
