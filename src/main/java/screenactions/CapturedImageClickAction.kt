/*
 * Handles clicks on the captured-picture screen, with one instance per button chosen by kind. Each
 * action works on the activity's imageUri as it stands at click time. Share and edit do nothing
 * while that uri is null. Edit copies the picture into EditorState's working file, records the uri
 * and then opens the editor.
 */
package screenactions

import android.content.Intent
import android.view.View
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.R
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.my_creation.CapturedImageActivity
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.PhotoEditMainActivity
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.utils.EditorState

/** The captured picture's buttons: 0 download, 1 share, 2 edit, 3 back. */
class CapturedImageClickAction(private val activity: CapturedImageActivity, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        // The uri is read on every click, so a uri the activity sets after the listener is
        // attached is still used.
        val uri = activity.imageUri
        when (kind) {
            0 -> activity.downloadFinalImage()
            // FLAG_GRANT_READ_URI_PERMISSION lets whichever app the user picks in the chooser read
            // the content uri.
            1 -> if (uri != null) activity.startActivity(
                Intent.createChooser(
                    Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, uri)
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION),
                    activity.getString(R.string.share)
                )
            )
            2 -> if (uri != null) {
                // If the resolver returns no stream, nothing is copied, yet the uri is still
                // recorded and the editor still opens.
                activity.contentResolver.openInputStream(uri)?.use { input ->
                    EditorState.workingFile(activity).outputStream().use { input.copyTo(it) }
                }
                EditorState.selectedImageUri = uri
                activity.startActivity(Intent(activity, PhotoEditMainActivity::class.java))
            }
            3 -> activity.onBackPressedDispatcher.onBackPressed()
        }
    }
}
