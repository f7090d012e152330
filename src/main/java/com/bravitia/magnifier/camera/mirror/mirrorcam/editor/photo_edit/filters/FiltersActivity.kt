/*
 * Shows the image stored as image.jpg in a "beautyCam" folder under the app's external files
 * directory in a GPUImage view, lets the user pick a preset filter from a horizontal list, and on
 * Done writes the filtered render back over that same file. onCreate loads the image, hooks the
 * list adapter to this activity as its click listener, and wires the Done and Cancel buttons.
 * onItemMainFilterCLick swaps the view's filter by list position. Done returns RESULT_OK with an
 * empty Intent, so the edited image is carried only by the file at that path.
 */
package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.filters

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.R
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.adapter.FilterPresetAdapter

import app.dialog.FileUtils
import app.dialog.FilterConfig
import app.dialog.setClickAction
import app.dialog.showToastOnUiThread

import java.io.File
import java.io.FileOutputStream

import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import listener.FilterSelectListener


import databinding.ActivityFiltersBinding

class FiltersActivity : AppCompatActivity(), FilterSelectListener {
    private var binding: ActivityFiltersBinding? = null
    /**
     * Folder path built in onCreate; it stays null if that setup throws first, and Done then
     * writes under a "null" path.
     */
    private var cacheDir: String? = null
    private val fileName = "image.jpg"
    private var adapter: FilterPresetAdapter? = null
    private var imageUri: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFiltersBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        try {


            cacheDir = getExternalFilesDir(null)
                .toString() + File.separator + "beautyCam"
            imageUri = Uri.fromFile(
                File(
                    cacheDir + "/" + fileName
                )
            )
            // imageUri was just built by Uri.fromFile, so the file's existence decides this
            // branch; when the file is missing, the toast shows but the list and buttons are still
            // set up.
            if (imageUri != null && File(
                    cacheDir + "/" + fileName
                ).exists()
            ) {
                try {
                    binding?.gpuImage?.setBackgroundColor(239f, 239f, 244f)
                    binding?.gpuImage?.setImage(
                        imageUri
                    )
                    // A plain GPUImageFilter shows the image unchanged, so any preset picked
                    // afterwards differs from it and is applied.
                    binding?.gpuImage?.filter = GPUImageFilter()
                    // CENTER_INSIDE fits the whole image inside the view without cropping.
                    binding?.gpuImage?.setScaleType(GPUImage.ScaleType.CENTER_INSIDE)
                } catch (e2: Exception) {
                    e2.printStackTrace()
                }
            } else {
                Toast.makeText(this, "" + getString(R.string.formatNotSupported), Toast.LENGTH_SHORT)
                    .show()
            }
            binding?.recycler?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            // Clicks come back through this activity as FilterSelectListener, and the position is
            // used to index FilterConfig.filterEffects. That list must stay in the same order as
            // FilterConfig.filterIcons and FilterConfig.filterNames.
            adapter = FilterPresetAdapter(FilterConfig.filterIcons,FilterConfig.filterNames, this)
            binding?.recycler?.adapter = adapter

            // Done runs in order: capture the rendered frame, write it as JPEG at quality 100 over
            // the source file, ask the media scanner to index it, then finish with a result.
            binding?.done?.setClickAction {
                try {
                    binding?.gpuImage?.isDrawingCacheEnabled = true
                    binding?.gpuImage?.buildDrawingCache()
                    binding?.gpuImage?.setBackgroundColor(239f, 239f, 244f)
                    val bitmap: Bitmap? = binding?.gpuImage?.capture()
                    val mediaStorageDir = File(cacheDir.toString())
                    mediaStorageDir.mkdirs()
                    val mediaFile = File(mediaStorageDir, fileName)
                    // use closes the stream even when compress or flush throws, and the catch
                    // below still reports the error.
                    FileOutputStream(mediaFile).use { os ->
                        bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, os)
                        os.flush()
                    }
                    FileUtils.scanMediaFile(applicationContext, "$cacheDir/$fileName")
                    binding?.gpuImage?.destroyDrawingCache()
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Nothing was written: the screen stays open and returns no result.
                    showToastOnUiThread("Error Occurred")
                    return@setClickAction
                }
                // The short pause runs before the result is set; lifecycleScope cancels it if the
                // activity is destroyed first.
                lifecycleScope.launch {
                    withContext(Dispatchers.IO) {
                        delay(50)
                    }

                    val result = Intent()
                    // The Intent has no extras, so the caller has to read the edited image from
                    // the file.
                    setResult(Activity.RESULT_OK, result)
                    finish()
                }
            }
            // Cancel finishes without setResult, so the caller gets RESULT_CANCELED and the file
            // keeps its earlier content.
            binding?.cancel?.setClickAction {
                finish()
            }
        } catch (e2: Exception) {
            e2.printStackTrace()
        }
    }


    /**
     * Called by FilterPresetAdapter with the tapped row's position, which must be a valid index
     * into FilterConfig.filterEffects.
     */
    override fun onItemMainFilterCLick(itemName: String, position: Int) {
        try {
            binding?.gpuImage?.setBackgroundColor(239f, 239f, 244f)
            // Setting selectedPosition and then rebinding every row moves the highlight even when
            // the filter itself is not changed.
            adapter?.selectedPosition = position
            adapter?.notifyDataSetChanged()
            // The effects are shared instances held by FilterConfig. Tapping position 3 twice
            // applies it once; the second tap only refreshes the highlight.
            if (binding?.gpuImage?.filter != FilterConfig.filterEffects[position]) {
                binding?.gpuImage?.requestRender()
                // The sharpen entry gets a fixed sharpness before it is applied
                if (position == 47) {
                    // The cast holds only while index 47 of FilterConfig.filterEffects is a
                    // GPUImageSharpenFilter. Any other type throws ClassCastException, the catch
                    // below logs it, and the previous filter stays on screen.
                    val sharpenFilter = FilterConfig.filterEffects[position] as GPUImageSharpenFilter
                    sharpenFilter.setSharpness(4.0f)
                }
                binding?.gpuImage?.filter = FilterConfig.filterEffects[position]
            }
        } catch (e: Exception) {
            // Any failure here, such as a position outside the list, is only logged and leaves the
            // current filter on screen.
            e.printStackTrace()
        }
    }
}
