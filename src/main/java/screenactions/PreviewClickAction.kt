/*
 * Handles clicks on the preview screen, one instance per button chosen by kind, for a picture
 * given as a file path. Share wraps the file in a FileProvider uri. Edit passes the raw path to
 * the editor. Delete first asks for confirmation. It then either removes the file directly or, on
 * Android 11 and later, asks the system to delete the matching MediaStore entry through the
 * activity's deleteRequest launcher.
 */
package screenactions

import android.content.Intent
import android.os.Build
import android.provider.MediaStore
import android.view.View
import androidx.activity.result.IntentSenderRequest
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import app.dialog.FileUtils
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.R
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.my_creation.PreviewActivity
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.PhotoEditMainActivity
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.utils.MediaUtils
import java.io.File

/** The preview's buttons: 0 share, 1 delete (after asking), 2 edit, on the picture at [path]. */
class PreviewClickAction(private val activity: PreviewActivity, private val path: String?, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        // A null path makes every button do nothing.
        val file = File(path ?: return)
        when (kind) {
            // The authority "<packageName>.provider" must match a FileProvider declared in the
            // manifest; otherwise getUriForFile throws.
            0 -> activity.startActivity(
                Intent.createChooser(
                    Intent(Intent.ACTION_SEND).setType("image/*")
                        .putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, "${activity.packageName}.provider", file))
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION),
                    activity.getString(R.string.share)
                )
            )
            1 -> AlertDialog.Builder(activity).setMessage(R.string.delete_picture)
                .setPositiveButton(R.string.ok) { _, _ -> delete(file) }
                .setNegativeButton(R.string.cancel, null).show()
            // The editor receives the file path under the "imageUri" extra, not a content uri.
            2 -> activity.startActivity(Intent(activity, PhotoEditMainActivity::class.java).putExtra("imageUri", file.path))
        }
    }

    /** The app's own file goes at once; one it may not delete is handed to the system's confirmation. */
    private fun delete(file: File) {
        // A direct delete succeeds for files this app may write. In that case the screen closes at
        // once, with no system dialog.
        if (file.delete()) {
            // The rescan lets the media index drop the removed picture, so galleries stop listing
            // it.
            FileUtils.scanMediaFile(activity.applicationContext, file.path)
            MediaUtils.itemDeleted = true
            activity.finish()
            return
        }
        // If no MediaStore entry matches the path, the method ends with the file still in place.
        val uri = FileUtils.findMediaUri(activity, file.path) ?: return
        // createDeleteRequest exists only from Android 11 (R), so on older versions the method
        // ends here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // The uri is recorded on the activity before the system dialog is launched.
            activity.pendingItems.add(uri)
            val request = MediaStore.createDeleteRequest(activity.contentResolver, listOf(uri)).intentSender
            activity.deleteRequest.launch(IntentSenderRequest.Builder(request).build())
        }
    }
}
