package config

/** Ad unit ids handed to the ad SDK and whether an ad slot shows its placeholder while loading. */
object AdConfig {
    val adIdList = arrayListOf<String>()
    var showPlaceholder = true
    var getStartedBannerEnabled = true
    var splashNativeEnabled = true
}
