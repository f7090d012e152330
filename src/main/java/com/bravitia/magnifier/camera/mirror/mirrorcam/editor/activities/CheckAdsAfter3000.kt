/*
 * Waits three seconds, then cancels the splash countdown and calls showAds, but only while the
 * activity is not paused and adsLoaded is false.
 */
package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.activities

import kotlinx.coroutines.delay

internal suspend fun SplashScreenActivity.checkAdsAfter3000() {
    delay(3000)
    if (!isPaused && !adsLoaded) {
        countDownTimer?.cancel()
        showAds()
    }
}
