// Stand-in for the ad SDK's full-screen ad callback (not served): there is no ad to report on.
package com.brilaro.adssdk.intertesialAds

class FullScreenAdCallback
