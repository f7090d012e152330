package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.templates

import android.view.View
import base.showRatio

/** The templates screen's story button: the full-screen variant. */
class StoryRatioClickListener(private val activity: TemplatesActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.showRatio("/fullscreen/")
    }
}
