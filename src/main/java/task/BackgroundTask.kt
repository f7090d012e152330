package task

import android.app.Activity
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.effects.EffectsActivity
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.lip_stick.LipStickActivity
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.oil_free.OilFreeActivity
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.smooth.SmoothActivity
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.tone.ToneActivity

/**
 * Started by each face tool once its picture is loaded: runs the face detection on the picture the
 * screen prepared, off the UI thread; the screen's listeners get the faces on the UI thread.
 */
class BackgroundTask(private val activity: Activity) : Thread() {
    override fun run() {
        when (activity) {
            is EffectsActivity -> activity.detectFaces(activity, activity.faceDetectionResult ?: return)
            is LipStickActivity -> activity.detectFaces(activity.faceSource ?: return)
            is OilFreeActivity -> OilFreeActivity.detectFaces(activity, activity.faceResult ?: return)
            is ToneActivity -> activity.detectFaces(activity, activity.faceResult ?: return)
            is SmoothActivity -> activity.detectFaces(activity.faceResult ?: return)
        }
    }
}
