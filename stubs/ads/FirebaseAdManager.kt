// Stand-in for the ad SDK's interstitial cache (not served): nothing is ever cached.
package ads

object FirebaseAdManager {
    val interstitialCache: Any? = null
}
