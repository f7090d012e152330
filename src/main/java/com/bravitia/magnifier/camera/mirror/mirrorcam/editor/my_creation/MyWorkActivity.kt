/*
 * Shows the images saved in the app's album folder as a three-column grid. The grid is rebuilt in
 * onResume, so it is current again whenever this screen comes back to the front, for example after
 * an image is deleted elsewhere. onResume picks the folder by Android version, lists its files
 * newest first and hands them to FileListAdapter. The activity is also the adapter's click
 * listener: onFileClick opens SingleViewActivity for the chosen file. Both the system back action
 * and the back button simply finish the screen.
 */
package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.my_creation

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.setClickAction
import binding.AdLayoutBinding
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.adapter.FileListAdapter
import java.io.File
import listener.FileClickListener

class MyWorkActivity : AppCompatActivity(), FileClickListener {
    var binding: AdLayoutBinding? = null

    /**
     * Assigned only in onResume, and only once the folder exists and can be listed; reading it
     * before that throws because it is lateinit.
     */
    private lateinit var files: Array<File>
    private var saveDirectory: String? = null

    /**
     * The extra keys "savePath" and "saveName" must match the keys SingleViewActivity reads. A
     * null file reaches it as the string "null", because toString on a nullable in Kotlin yields
     * that.
     */
    override fun onFileClick(file: File?) {
        try {
            val intent = Intent(this, SingleViewActivity::class.java)
            intent.putExtra("savePath", file.toString())
            intent.putExtra("saveName", file?.name.toString())
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        binding = AdLayoutBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        try {
            // The callback is enabled from the start, so the system back action always ends this
            // screen.
            onBackPressedDispatcher.addCallback(
                this,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        finish()
                    }
                })

            binding?.backButton?.setClickAction {
                finish()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            (binding?.adView as RecyclerView?)?.layoutManager = GridLayoutManager(this, 3)

            saveDirectory = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                    .toString() + File.separator + "Beauty Cam Album" + File.separator
            } else {
                Environment.getExternalStorageDirectory()
                    .toString() + File.separator + "Beauty Cam Album" + File.separator

            }

            val savePath = File(saveDirectory.toString())
                // If the folder is missing, or listFiles returns null because it is not a
                // directory or could not be read, the method returns and the label and grid keep
                // their current visibility.
                if(!savePath.exists()) return
                files = savePath.listFiles() ?: return
                if (files.isEmpty()) {
                    binding?.adsLabel?.visibility = View.VISIBLE
                    // INVISIBLE hides the grid but still keeps its space in the layout.
                    binding?.adView?.visibility = View.INVISIBLE
                } else {
                    // The first entry's path is rebuilt from the folder string and its name. The
                    // grid is shown and filled only if that path exists.
                    val firstFile = File(saveDirectory + files[0].name)
                    if (firstFile.exists()) {
                        binding?.adsLabel?.visibility = View.INVISIBLE
                        binding?.adView?.visibility = View.VISIBLE
                        // The sort runs in place on the shared array before the adapter gets it,
                        // so the grid lists the newest file first.
                        files.sortByDescending { it.lastModified() }
                        val imageListAdapter = FileListAdapter(
                            this, saveDirectory ?: return, files, this
                        )
                        (binding?.adView as RecyclerView?)?.adapter = imageListAdapter
                    }
                }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
