package app.dispatch

import android.app.Activity
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.oil_free.OilFreeActivity
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.tone.ToneActivity
import com.google.android.gms.tasks.OnFailureListener

/** A face detection that failed: the screen shows its "no face" dialog. kind 26 is oil free, 28 tone. */
class ActivityFailureListener(private val activity: Activity, private val kind: Int) : OnFailureListener {
    override fun onFailure(e: Exception) {
        e.printStackTrace()
        when (kind) {
            26 -> (activity as OilFreeActivity).showNoFaceDialog()
            else -> (activity as ToneActivity).showNoFaceDialog()
        }
    }
}
