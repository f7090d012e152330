/*
 * Shows a single saved image and offers share, delete and edit actions for it. The "savePath"
 * extra serves two purposes: it is parsed as a Uri to display the image, and it is passed as a
 * plain file path to the share, delete and edit actions. Delete works in two ways depending on the
 * Android version. Below API 30 the file is removed at once through a FileProvider URI and the
 * screen closes. From API 30 on, a MediaStore delete request is sent through deleteLauncher, and
 * the screen closes only if the user confirms. Edit launches PhotoEditMainActivity with the same
 * path and then finishes this screen.
 */
package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.my_creation

import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import app.dialog.FileUtils
import app.dialog.setClickAction
import binding.SingleViewBinding
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.R
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.PhotoEditMainActivity
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.utils.EditorState
import java.io.File

class SingleViewActivity : AppCompatActivity() {
    var binding: SingleViewBinding? = null
    private var saveUri: Uri? = null
    /**
     * Holds the MediaStore URIs passed to the delete request. The list is never cleared, so URIs
     * added by earlier taps are still in it for later ones.
     */
    private val deletedUris: ArrayList<Uri>? = ArrayList()



    /**
     * The launcher is registered as a property initializer, so registration happens before the
     * activity starts, which the Activity Result API requires.
     */
    private val deleteLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            // The user confirmed the delete: back to the album, which lists its folder again.
            if (result.resultCode == RESULT_OK) {
                setResult(RESULT_OK, Intent())
                finish()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SingleViewBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        try {
            val imagePath = intent.getStringExtra("savePath")
            val saveName = intent.getStringExtra("saveName")
            saveUri = intent.getStringExtra("savePath")?.toUri()

            binding?.textTitle?.text = saveName
            if (saveUri != null) {
                binding?.imageView?.setImageURI(saveUri)
            }

            binding?.shareButton?.setClickAction {
                Share(imagePath, REQUEST_CODE, this)
            }

            binding?.deleteButton?.setClickAction {
                onClickDelete(imagePath, this)
            }

            binding?.editButton?.setClickAction {
                // The flag is set before the editor starts, and the editor receives the existing
                // file's path under "imageUri". Finishing here means that leaving the editor does
                // not return to this screen.
                EditorState.isNewImage = false
                try {
                    val intent = Intent(
                        this,
                        PhotoEditMainActivity::class.java
                    )
                    intent.putExtra("imageUri", imagePath)
                    startActivity(intent)
                    this@SingleViewActivity.finish()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }

            }

            binding?.backButton?.setClickAction {
                finish()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * FileProvider turns the file path into a content URI under the app's authority. The
     * read-grant flag then lets the receiving app open that URI. If the path lies outside the
     * provider's configured paths, getUriForFile throws, and the outer catch absorbs the error.
     * The text extra carries a store address built from this package's name.
     */
    fun Share(path: String?, requestCode: Int, context: Context) {
        try {
            val uri = FileProvider.getUriForFile(
                context,
                "com.bravitia.magnifier.camera.mirror.mirrorcam.editor.provider",
                File(path.toString())
            )
            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            intent.putExtra(
                Intent.EXTRA_TEXT,
                "https://play.google.com/store/apps/details?id=" + context.packageName
            )
            intent.putExtra(Intent.EXTRA_SUBJECT, "" + context.getString(R.string.app_name))
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.type = "image/*"
            try {
                context.startActivity(Intent.createChooser(intent, "Share"))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onClickDelete(path: String?, activity: SingleViewActivity) {
        try {
            val sdkInt = Build.VERSION.SDK_INT
            // Below Android 11 the file is removed directly through the provider
            if (sdkInt < Build.VERSION_CODES.R) {
                val file = File(path.toString())
                // If the file is already gone, nothing is deleted and the screen stays open. The
                // method still returns because of the return below.
                if (file.exists()) {
                    val uri = FileProvider.getUriForFile(
                        activity,
                        "com.bravitia.magnifier.camera.mirror.mirrorcam.editor.provider",
                        file
                    )
                    val contentResolver = activity.contentResolver
                    contentResolver.delete(uri, null, null)
                    // Rescanning the path updates the media index after the provider delete.
                    FileUtils.scanMediaFile(activity.applicationContext, path.toString())
                    activity.setResult(RESULT_OK, Intent())
                    activity.finish()
                    Toast.makeText(
                        activity,
                        "" + activity.getString(R.string.successFullyDeleted),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                return
            }
            // From Android 11 on the user has to confirm the delete request
            val uri = FileUtils.findMediaUri(activity, path.toString())
            val uris = activity.deletedUris
            if (uri != null && uris != null) {
                uris.add(uri)
            }
            val intentSender: IntentSender? = if (sdkInt >= Build.VERSION_CODES.R) {
                MediaStore.createDeleteRequest(activity.contentResolver, uris ?: return).intentSender
            } else {
                null
            }
            if (intentSender != null) {
                // The screen closes once the user confirms (deleteLauncher).
                activity.deleteLauncher.launch(IntentSenderRequest.Builder(intentSender).build())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }



companion object{
    const val REQUEST_CODE = 0
}

}
