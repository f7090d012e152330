/*
 * Lets the user put stickers on a saved image and writes the result back over the same file.
 * onCreate builds a PhotoEditor around the layout's editor view, loads image.jpg from the
 * beautyCam folder under the app's external files directory, and fills a horizontal list from
 * FilterConfig.stickerIcons. Each tap in that list calls back into onItemSelected, which decodes
 * the chosen drawable and adds it to the editor. The done button saves to the path the image was
 * loaded from, and SaveImageCallback then either returns RESULT_OK or shows an error, while cancel
 * finishes without calling setResult.
 */
package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.stickers

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import binding.ActivityStickerBinding

import app.dialog.FilterConfig
import app.dialog.setClickAction
import app.dialog.showToastOnUiThread

import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.R
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.adapter.FilterAdapter

import ja.burhanrashid52.photoeditor.PhotoEditor
import ja.burhanrashid52.photoeditor.SaveSettings

import androidx.preference.PreferenceManager
import base.BaseActivity

import java.io.File

import listener.ItemSelectionListener

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StickerActivity : BaseActivity(), ItemSelectionListener {
    /**
     * Null until onCreate builds it, and every later call uses ?., so those calls do nothing if
     * building failed.
     */
    private var photoEditor: PhotoEditor? = null
    private var binding: ActivityStickerBinding? = null
    /**
     * Loading and saving both use "$saveDirectory/$imageName", so a save overwrites the input
     * file.
     */
    private var saveDirectory: String? = null
    private  val imageName: String = "image.jpg"
    lateinit var pref: SharedPreferences
    /**
     * Holds the most recently decoded sticker, and each selection replaces it.
     */
    private var stickerBitmap: Bitmap? = null

    /**
     * position indexes FilterConfig.stickerIcons, the same list handed to the adapter, so
     * positions stay valid only while that list matches stickerNames; itemName is unused. An
     * out-of-range index throws and is caught below.
     */
    override fun onItemSelected(position: Int, itemName: String) {
        try {
            // If decodeResource returns null, the elvis return inside the let block skips
            // addImage.
            stickerBitmap = BitmapFactory.decodeResource(resources, FilterConfig.stickerIcons[position])
            photoEditor?.clearHelperBox()
            photoEditor?.let {
                // The editor wraps the bitmap in a touchable sticker view and adds it
                it.addImage(stickerBitmap ?: return)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityStickerBinding.inflate(
            layoutInflater
        )
            .also { binding = it }
            .root
            .also { setContentView(it) }
        pref = PreferenceManager.getDefaultSharedPreferences(this)
        try {
            binding?.photoEditorView?.let {
                val builder = PhotoEditor.Builder(this, it)
                builder.setPinchTextScalable(true)
                builder.setClipSourceImage(true)
                photoEditor = builder.build()
                saveDirectory = getExternalFilesDir(null).toString() + File.separator + "beautyCam"
                val filePath = "$saveDirectory/$imageName"
                val mImageUri: Uri? = Uri.fromFile(File(filePath))
                // Uri.fromFile never returns null, so the existence check decides. A missing file
                // only shows a toast, and the list and buttons are still set up.
                if (mImageUri != null && File(filePath).exists()) {
                    try {
                        binding?.photoEditorView?.source?.setImageURI(mImageUri)
                    } catch (ex: java.lang.Exception) {
                        ex.printStackTrace()
                    }
                } else {
                    Toast.makeText(
                        this,
                        "" + getString(R.string.formatNotSupported),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                // pref was set at the top of onCreate; the list follows the stored night mode.
                binding?.recycler
                    ?.apply {
                        layoutManager =
                            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                        adapter =
                            FilterAdapter(
                                FilterConfig.stickerIcons,
                                FilterConfig.stickerNames,
                                this@StickerActivity,
                                pref.getBoolean("NIGHT_MODE", false)
                            )
                    }
                // The bar is shown first, then the coroutine suspends for 50 ms off the main
                // thread, leaving the main thread free to draw the bar before the save starts.
                binding?.done?.setClickAction {
                    binding?.progressBar?.visibility = View.VISIBLE
                    lifecycleScope.launch {
                        withContext(Dispatchers.IO) {
                            delay(50)
                        }
                        binding?.photoEditorView?.let {
                            try {
                                Log.e("PhotoEditor", "path Sticker+ to $saveDirectory/$imageName")
                                // The result comes back through SaveImageCallback rather than as a
                                // return value; only exceptions thrown while starting the save
                                // reach the catch below.
                                photoEditor?.saveAsFile(
                                    "$saveDirectory/$imageName",
                                    SaveSettings.Builder().build(),
                                    SaveImageCallback(this@StickerActivity)
                                )
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
                binding?.cancel?.setClickAction {
                    finish()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Keeps a reference to the activity for as long as the save is running.
     */
    internal class SaveImageCallback(private val activity: StickerActivity) : PhotoEditor.OnSaveListener {
        override fun onSuccess(imagePath: String) {
            // Runs on the activity's lifecycleScope, so if the activity is destroyed first, the
            // coroutine is cancelled and no result is set.
            activity.lifecycleScope.launch {
                withContext(Dispatchers.IO) {
                    delay(50)
                }
                val intent = Intent()
                // The intent carries no data, so the caller learns only that the file at the fixed
                // path was rewritten.
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
        }

        override fun onFailure(exception: Exception) {
            // The activity stays open, without the progress bar, and says the save failed.
            Log.e("PhotoEditor", "Failed to save Image")
            // The bar is hidden through runOnUiThread, which lets this callback be invoked from
            // any thread.
            activity.runOnUiThread { activity.binding?.progressBar?.visibility = View.GONE }
            activity.showToastOnUiThread("Error Occurred")
        }
    }
}
