package resulthandlers

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.utils.MediaUtils

/** The answer to the system's delete confirmation: once confirmed, the preview closes on a deleted item. */
class DeleteResultHandler(private val activity: Activity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            MediaUtils.itemDeleted = true
            activity.finish()
        }
    }
}
