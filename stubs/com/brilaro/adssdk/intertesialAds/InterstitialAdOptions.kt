// Stand-in for the ad SDK's interstitial options (not served).
package com.brilaro.adssdk.intertesialAds

class InterstitialAdOptions
