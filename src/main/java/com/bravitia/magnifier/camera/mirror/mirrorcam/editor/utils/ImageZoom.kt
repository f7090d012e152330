package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.utils

import android.net.Uri
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.templates.TemplatesActivity

/** Puts the picked photo, zoomable, behind the template; postInvalidate redraws it. */
class ImageZoom(private val activity: TemplatesActivity, uri: Uri) {
    private val view = activity.binding?.actualImage

    init {
        view?.setImageURI(uri)
        view?.setZoom(1f)
    }

    fun postInvalidate() {
        view?.postInvalidate()
    }
}
