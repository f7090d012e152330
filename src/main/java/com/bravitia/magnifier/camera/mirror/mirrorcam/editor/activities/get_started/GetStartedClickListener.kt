package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.activities.get_started

import android.view.View

/** Get started: the short loading dialog, then the main screen. */
class GetStartedClickListener(private val activity: GetStartedActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.showSplashFullScreenAd(2000)
    }
}
