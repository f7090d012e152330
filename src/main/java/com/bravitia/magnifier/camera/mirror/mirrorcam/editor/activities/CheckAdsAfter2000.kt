/*
 * Waits two seconds, then cancels the splash countdown and calls showAds, but only while the
 * activity is not paused and adsLoaded is false.
 */
package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.activities

import kotlinx.coroutines.delay

internal suspend fun SplashScreenActivity.checkAdsAfter2000() {
    delay(2000)
    if (!isPaused && !adsLoaded) {
        countDownTimer?.cancel()
        showAds()
    }
}
