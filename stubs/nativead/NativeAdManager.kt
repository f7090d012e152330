// Stand-in for the ad SDK's native ad manager (not served): no ad is loaded; it reports "not
// available" at once and leaves the placeholder as the screen set it.
package nativead

import android.app.Activity
import android.view.View
import android.view.ViewGroup

class NativeAdManager(private val activity: Activity, private val tag: String) {

    fun show(
        adUnitId: String,
        shouldShowNativeAd: Boolean,
        adTemplateView: ViewGroup,
        adPlaceholderView: View,
        onAdClicked: () -> Unit,
        onAdLoaded: () -> Unit,
        onAdImpression: () -> Unit,
        onAdFailed: () -> Unit,
        onAdShowed: () -> Unit,
        onAdNotAvailable: () -> Unit
    ) {
        onAdNotAvailable()
    }
}
