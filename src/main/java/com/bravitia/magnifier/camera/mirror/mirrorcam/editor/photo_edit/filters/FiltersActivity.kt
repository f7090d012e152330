package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.filters

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.R
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.adapter.FilterAdapter2

import app.dialog.FileUtils
import app.dialog.FilterConfig
import app.dialog.setClickAction

import java.io.File
import java.io.FileOutputStream

import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

import listener.FilterSelectListener

import imagefilter.BilateralBlurFilter
import imagefilter.BoxBlurFilter
import imagefilter.ColorBalanceFilter
import imagefilter.ColorBlendFilter
import imagefilter.ColorInvertFilter
import imagefilter.ColorMatrixFilter
import imagefilter.ColorspaceFilter
import imagefilter.ContrastFilter
import imagefilter.DilationFilter
import imagefilter.EdgeFilter
import imagefilter.EmbossFilter
import imagefilter.ExclusionBlendFilter
import imagefilter.ExposureFilter
import imagefilter.FalseColorFilter
import imagefilter.GaussianBlurFilter
import imagefilter.HalftoneFilter
import imagefilter.HazeFilter
import imagefilter.HighlightFilter
import imagefilter.KuwaharaFilter
import imagefilter.LaplacianFilter
import imagefilter.LevelsFilter
import imagefilter.LuminanceFilter
import imagefilter.MixBlendFilter
import imagefilter.ParamAdjustFilter
import imagefilter.PixelationFilter
import imagefilter.PosterizeFilter
import imagefilter.RGBDilationFilter
import imagefilter.RGBFilter
import imagefilter.ScreenMixFilter
import imagefilter.SepiaToneFilter
import imagefilter.SketchFilter
import imagefilter.SmoothToonFilter
import imagefilter.SobelEdgeFilter
import imagefilter.SobelThresholdFilter
import imagefilter.SphereDistortionFilter
import imagefilter.SuppressionFilter
import imagefilter.SwirlFilter
import imagefilter.ToneCurveFilter
import imagefilter.ToonFilter
import imagefilter.VignetteFilter
import imagefilter.ZoomBlurFilter

import databinding.ActivityFiltersBinding

import model.FilterItem

/**
 * Preview screen that applies GPUImage filters to the image at a fixed path and saves the result
 * back to that same file.
 */
class FiltersActivity : AppCompatActivity(), FilterSelectListener {
    private var binding: ActivityFiltersBinding? = null
    private var cacheDir: String? = null
    private val fileName = "image.jpg"
    private var adapter: FilterAdapter2? = null
    private var imageUri: Uri? = null
    private val filterItems = ArrayList<FilterItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFiltersBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        try {


            // When external storage is unavailable this returns null, and toString() turns it into
            // the text "null". The path then points nowhere, the exists() check fails and only the
            // toast is shown.
            cacheDir = getExternalFilesDir(null)
                .toString() + File.separator + "beautyCam"
            imageUri = Uri.fromFile(
                File(
                    cacheDir + "/" + fileName
                )
            )
            // Uri.fromFile never returns null, so whether the file exists is what decides between
            // loading the preview and showing the toast.
            if (imageUri != null && File(
                    cacheDir + "/" + fileName
                ).exists()
            ) {
                try {
                    binding?.gpuImage?.setBackgroundColor(239f, 239f, 244f)
                    binding?.gpuImage?.setImage(
                        imageUri
                    )
                    // A plain GPUImageFilter is a pass-through, so the preview shows the unedited
                    // image until an entry is picked.
                    binding?.gpuImage?.filter = GPUImageFilter()
                    // CENTER_INSIDE keeps the whole image inside the view without cropping.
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
            // used to index FilterConfig.filters. That list must stay in the same order as
            // FilterConfig.icons and FilterConfig.names.
            adapter = FilterAdapter2(FilterConfig.icons,FilterConfig.names, this)
            binding?.recycler?.adapter = adapter

            binding?.done?.setClickAction {
                try {
                    binding?.gpuImage?.isDrawingCacheEnabled = true
                    binding?.gpuImage?.buildDrawingCache()
                    binding?.gpuImage?.setBackgroundColor(239f, 239f, 244f)
                    val bitmap: Bitmap? = binding?.gpuImage?.capture()
                    val mediaStorageDir = File(cacheDir.toString())
                    // mkdirs does nothing when the folder already exists.
                    mediaStorageDir.mkdirs()
                    // The capture overwrites the very file the preview was loaded from, at JPEG
                    // quality 100.
                    val mediaFile = File(mediaStorageDir, fileName)
                    FileUtils.scanFile(applicationContext, "$cacheDir/$fileName")
                    val os = FileOutputStream(mediaFile)
                    bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, os)
                    os.flush()
                    os.close()
                    binding?.gpuImage?.destroyDrawingCache()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val scope = com.google.android.play.core.appupdate.e_2.T(this)
                // The block calls delay and withContext, so it runs as a coroutine. setResult and
                // finish run only after the 50 ms pause on the IO dispatcher has ended.
                scope.h {
                    withContext(Dispatchers.IO) {
                        delay(50)
                    }

                    // The result carries no extras. The edited image exists only on disk at
                    // cacheDir/image.jpg.
                    val result = Intent()
                    setResult(Activity.RESULT_OK, result)
                    finish()
                }
            }
            binding?.cancel?.setClickAction {
                // No setResult is called here, so the caller receives RESULT_CANCELED and this
                // activity leaves the file on disk untouched.
                finish()
            }
            populateFilters()
        } catch (e2: Exception) {
            e2.printStackTrace()
        }
    }


    private fun populateFilters() {
        // Items are appended without clearing, so each call adds the full set again.
        val filteradd = filterItems

        try {
            // Without an image URI the method returns before adding anything, so the list stays
            // empty.
            val builtInInputImageUri =imageUri?:return
            // Initialize filteradd with default filters
            filteradd.add(FilterItem(builtInInputImageUri, GPUImageFilter(), "None"))
            // One class can back several entries, and its int argument picks the variant. For
            // example, ExposureFilter 0 to 3 are labelled Exposure, Hue, Saturation and Vibrance.
            filteradd.add(FilterItem(builtInInputImageUri, MixBlendFilter(0), "AlphaBlend"))
            filteradd.add(FilterItem(builtInInputImageUri, BilateralBlurFilter(), "BilateralBlur"))
            filteradd.add(FilterItem(builtInInputImageUri, BoxBlurFilter(), "BoxBlur"))
            filteradd.add(FilterItem(builtInInputImageUri, ParamAdjustFilter(0), "Brightness"))
            filteradd.add(FilterItem(builtInInputImageUri, SphereDistortionFilter(0), "BulgeDistortion"))
            filteradd.add(FilterItem(builtInInputImageUri, ColorspaceFilter(0), "CGAColorspace"))
            filteradd.add(FilterItem(builtInInputImageUri, ColorBalanceFilter(), "ColorBalance"))
            filteradd.add(FilterItem(builtInInputImageUri, ColorBlendFilter(0), "ColorBlend"))
            filteradd.add(FilterItem(builtInInputImageUri, ScreenMixFilter(0), "ColorDodge"))
            filteradd.add(FilterItem(builtInInputImageUri, ColorInvertFilter(), "ColorInvert"))
            filteradd.add(FilterItem(builtInInputImageUri, ColorMatrixFilter(0), "ColorMatrix"))
            filteradd.add(FilterItem(builtInInputImageUri, ContrastFilter(0), "Contrast"))
            filteradd.add(FilterItem(builtInInputImageUri, HalftoneFilter(0), "Crosshatch"))
            filteradd.add(FilterItem(builtInInputImageUri, ColorBlendFilter(1), "Difference"))
            filteradd.add(FilterItem(builtInInputImageUri, DilationFilter(), "Dilation"))
            filteradd.add(FilterItem(builtInInputImageUri, EdgeFilter(0), "EdgeDetection"))
            filteradd.add(FilterItem(builtInInputImageUri, MixBlendFilter(1), "Dissolve"))
            filteradd.add(FilterItem(builtInInputImageUri, EmbossFilter(), "Emboss"))
            filteradd.add(FilterItem(builtInInputImageUri, ExclusionBlendFilter(0), "Exclusion"))
            filteradd.add(FilterItem(builtInInputImageUri, ExposureFilter(0), "Exposure"))
            filteradd.add(FilterItem(builtInInputImageUri, FalseColorFilter(), "FalseColor"))
            filteradd.add(FilterItem(builtInInputImageUri, ParamAdjustFilter(1), "Gamma"))
            filteradd.add(FilterItem(builtInInputImageUri, GaussianBlurFilter(), "GaussianBlur"))
            filteradd.add(FilterItem(builtInInputImageUri, SphereDistortionFilter(1), "GlassSphere"))
            filteradd.add(FilterItem(builtInInputImageUri, ColorspaceFilter(1), "Grayscale"))
            filteradd.add(FilterItem(builtInInputImageUri, HalftoneFilter(1), "Halftone"))
            filteradd.add(FilterItem(builtInInputImageUri, HazeFilter(0), "Haze"))
            filteradd.add(FilterItem(builtInInputImageUri, HighlightFilter(), "Highlight"))
            filteradd.add(FilterItem(builtInInputImageUri, ExclusionBlendFilter(1), "HueBlend"))
            filteradd.add(FilterItem(builtInInputImageUri, ExposureFilter(1), "Hue"))
            filteradd.add(FilterItem(builtInInputImageUri, KuwaharaFilter(), "Kuwahara"))
            filteradd.add(FilterItem(builtInInputImageUri, LaplacianFilter(), "Laplacian"))
            filteradd.add(FilterItem(builtInInputImageUri, LevelsFilter(), "Levels"))
            filteradd.add(FilterItem(builtInInputImageUri, LuminanceFilter(), "Luminance"))
            filteradd.add(FilterItem(builtInInputImageUri, ContrastFilter(1), "Luminance"))
            filteradd.add(FilterItem(builtInInputImageUri, ColorMatrixFilter(1), "Monochrome"))
            filteradd.add(FilterItem(builtInInputImageUri, SuppressionFilter(), "Suppression"))
            filteradd.add(FilterItem(builtInInputImageUri, ParamAdjustFilter(2), "Opacity"))
            filteradd.add(FilterItem(builtInInputImageUri, ColorBlendFilter(2), "OverlayBlend"))
            filteradd.add(FilterItem(builtInInputImageUri, PixelationFilter(), "Pixelation"))
            filteradd.add(FilterItem(builtInInputImageUri, PosterizeFilter(), "Posterize"))
            filteradd.add(FilterItem(builtInInputImageUri, RGBDilationFilter(), "RGBDilation"))
            filteradd.add(FilterItem(builtInInputImageUri, RGBFilter(), "RGB"))
            filteradd.add(FilterItem(builtInInputImageUri, ExclusionBlendFilter(2), "SaturationBlend"))
            filteradd.add(FilterItem(builtInInputImageUri, ExposureFilter(2), "Saturation"))
            filteradd.add(FilterItem(builtInInputImageUri, ScreenMixFilter(1), "ScreenBlend"))
            filteradd.add(FilterItem(builtInInputImageUri, SepiaToneFilter(), "SepiaTone"))
            filteradd.add(FilterItem(builtInInputImageUri, GPUImageSharpenFilter(), "Sharpen"))
            filteradd.add(FilterItem(builtInInputImageUri, SketchFilter(0), "Sketch"))
            filteradd.add(FilterItem(builtInInputImageUri, SmoothToonFilter(), "SmoothToon"))
            filteradd.add(FilterItem(builtInInputImageUri, SobelEdgeFilter(), "SobelEdge"))
            filteradd.add(FilterItem(builtInInputImageUri, SobelThresholdFilter(), "SobelThreshold"))
            filteradd.add(FilterItem(builtInInputImageUri, ScreenMixFilter(2), "SoftLight"))
            filteradd.add(FilterItem(builtInInputImageUri, ParamAdjustFilter(3), "Solarize"))
            filteradd.add(FilterItem(builtInInputImageUri, SphereDistortionFilter(2), "Sphere"))
            filteradd.add(FilterItem(builtInInputImageUri, ScreenMixFilter(3), "Subtract"))
            filteradd.add(FilterItem(builtInInputImageUri, SwirlFilter(), "Swirl"))
            filteradd.add(FilterItem(builtInInputImageUri, SketchFilter(1), "ThresholdEdge"))
            filteradd.add(FilterItem(builtInInputImageUri, ToneCurveFilter(), "ToneCurve"))
            filteradd.add(FilterItem(builtInInputImageUri, ToonFilter(), "Toon"))
            filteradd.add(FilterItem(builtInInputImageUri, ExposureFilter(3), "Vibrance"))
            filteradd.add(FilterItem(builtInInputImageUri, VignetteFilter(), "Vignette"))
            filteradd.add(FilterItem(builtInInputImageUri, EdgeFilter(1), "WeakPixel"))
            filteradd.add(FilterItem(builtInInputImageUri, HazeFilter(1), "WhiteBalance"))
            filteradd.add(FilterItem(builtInInputImageUri, ZoomBlurFilter(), "ZoomBlur"))

        }catch(e:Exception){
            e.printStackTrace()
        }

    }

    override fun onItemMainFilterCLick(itemName: String, position: Int) {
        try {
            binding?.gpuImage?.setBackgroundColor(239f, 239f, 244f)
            adapter?.selectedPosition = position
            // A full refresh redraws both the newly selected item and the one that lost the
            // highlight.
            adapter?.notifyDataSetChanged()
            // Only a change of filter does any work. Tapping the active entry again only moves the
            // highlight.
            if (binding?.gpuImage?.filter != FilterConfig.filters[position]) {
                binding?.gpuImage?.b()
                // The sharpen entry gets a fixed sharpness before it is applied
                if (position == 47) {
                    // The cast holds only while index 47 of FilterConfig.filters is a
                    // GPUImageSharpenFilter. Any other type throws ClassCastException, the catch
                    // below logs it, and the previous filter stays on screen.
                    val sharpenFilter = FilterConfig.filters[position] as GPUImageSharpenFilter
                    sharpenFilter.setSharpness(4.0f)
                }
                binding?.gpuImage?.filter = FilterConfig.filters[position]
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
