// Stand-in for the ad SDK's banner listener of the Get Started screen (not served): the banner
// never fills, so on failure the banner area closes again.
package K6

import android.view.View
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.activities.get_started.GetStartedActivity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class BannerAdListener(private val activity: GetStartedActivity) : AdListener() {
    override fun onAdFailedToLoad(error: LoadAdError) {
        activity.binding?.bannerContainer?.visibility = View.GONE
    }
}
