// Stand-in for the ad SDK's native ad loader (not served): nothing loads; the slot keeps its
// placeholder and the failure callback runs at once.
package com.brilaro.adssdk.native_ad

import android.app.Application
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.brilaro.adssdk.native_ad.NativeAdType
import com.google.android.gms.ads.nativead.NativeAdView

class NativeAdLoader(private val application: Application, private val tag: String) {
    fun loadNativeAd(
        adId: String, config: Boolean, fl: ViewGroup, nativeAdView: NativeAdView, adMedia: ImageView,
        adBody: TextView, adTitle: TextView, adCTA: AppCompatButton, adOveride: Any?,
        onNativeAdLoadingCall: () -> Unit, onNativeAdLoadedCall: () -> Unit, onNativeAdFailedToLoadCall: () -> Unit,
        adType: NativeAdType
    ) {
        onNativeAdLoadingCall()
        onNativeAdFailedToLoadCall()
    }
}
