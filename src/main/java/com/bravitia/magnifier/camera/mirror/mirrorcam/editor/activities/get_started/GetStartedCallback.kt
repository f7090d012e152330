package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.activities.get_started

import services.EventLogger

/**
 * The Get Started screen's callbacks, by kind: 0 the interstitial showed, 1 it finished, 2 it
 * failed (both leave this screen, the main screen being open), 3 back (leaves the app).
 */
class GetStartedCallback(private val activity: GetStartedActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> EventLogger.log("get_started_inter_ad_showed", "get_started_inter_ad_showed")
            else -> activity.finish()
        }
    }
}
