// Stand-in for the ad SDK's interstitial options (not served).
package L6

class InterstitialAdOptions
