/*
 * Loads the working image from the "beautyCam" folder under the app's external files directory
 * into two image views and lets the user adjust it. A horizontal list picks the adjustment, and
 * each 0 to 20 seek bar position is looked up in a FilterConfig table and applied to the
 * brightness, contrast, saturation or warmth of imageView. All seven bars and the HDR preset write
 * to those same four image properties, so whichever was used last decides what shows. Done renders
 * the adjusted view back over the same file and returns RESULT_OK, while undo either reports no
 * change or opens a dialog that puts bars and image back to neutral.
 */
package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.contrast

import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.SeekBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseActivity
import binding.ActivityContrastBinding
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.R
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.adapter.FilterAdapter
import com.telriro.premiumhelper.PremiumHelper
import dialog.NoOpClickListener
import listener.ItemSelectionListener
import app.mimevia.PreviewTouchListener
import app.dialog.ActivityUtils
import app.dialog.Analytics
import app.dialog.FileUtils
import app.dialog.FilterConfig
import app.dialog.setClickAction
import app.dialog.showToastOnUiThread
import androidx.preference.PreferenceManager
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * onItemSelected is the ItemSelectionListener callback for the adjustment list. It switches which
 * bar is visible, and the bar listeners registered in onCreate then change the image.
 */
class ContrastActivity : BaseActivity(), ItemSelectionListener {

    @JvmField
    var binding: ActivityContrastBinding? = null
    /**
     * Built in onCreate; onItemSelected writes its selectedPosition to move the highlight.
     */
    var adapter: FilterAdapter? = null
    /**
     * Same folder for loading in onCreate and writing in the done handler, so saving replaces the
     * file the screen opened.
     */
    var folderPath: String? = null
    /**
     * File Uri of folderPath/fileName; the reset dialog passes it to setImageURI again.
     */
    var imageUri: Uri? = null
    /**
     * One name is used both to read and to write, so there is a single working file.
     */
    private val fileName = "image.jpg"
    /**
     * Default shared preferences; only the "NIGHT_MODE" flag is read from it.
     */
    lateinit var pref: SharedPreferences
    /**
     * Set to true only by the HDR case and never set back to false here, so after HDR has been
     * chosen once, undo always opens the reset dialog.
     */
    private var changed: Boolean? = false

    companion object {
        const val INITIAL_INDEX = 0

    }

    /**
     * Position 0 applies the fixed HDR preset, and positions 1 to 7 each show one bar. Any other
     * position only moves the highlight. Exceptions are printed, not rethrown.
     */
    override fun onItemSelected(position: Int, itemName: String) {
        try {
            if (adapter != null) {
                // notifyDataSetChanged rebinds every row, so the previously highlighted item is
                // redrawn unselected.
                adapter!!.selectedPosition = position
                adapter!!.notifyDataSetChanged()
            }

            when (position) {
                0 -> {
                    binding?.textTitle?.text = getString(R.string.HDR)

                    // A bar that is not already at 10 reports this programmatic change to its
                    // listener, which applies that bar's level-10 value before the HDR values set
                    // below. Bars already at 10 fire nothing.
                    resetProgressBars()

                    // These values go straight to the image view and no bar holds them. Every bar
                    // now reads 10, so moving one bar replaces only the properties that bar
                    // drives, e.g. contrast becomes smoothFactors[i] while brightness, saturation
                    // and warmth stay at 1.1.
                    binding?.imageView?.setBrightness(1.1f)
                    binding?.imageView?.setContrast(1.1f)
                    binding?.imageView?.setSaturation(1.1f)
                    binding?.imageView?.setWarmth(1.1f)

                    // Hiding the container leaves no bar on screen while HDR is shown.
                    binding?.constraintSeekBar?.visibility = View.INVISIBLE

                    // Lets undo see a change even though every bar reads 10.
                    changed = true

                }

                1 -> {
                    // Cases 1 to 7 share one pattern: exactly one bar is made visible, the other
                    // six are hidden, the title is set and the container is shown. Progress is not
                    // touched, so switching between adjustments keeps earlier bar values.
                    binding?.seekBarBrightness?.visibility = View.VISIBLE
                    binding?.seekBarContrast?.visibility = View.INVISIBLE
                    binding?.seekBarSaturation?.visibility = View.INVISIBLE
                    binding?.seekBarExposure?.visibility = View.INVISIBLE
                    binding?.seekBarHighlights?.visibility = View.INVISIBLE
                    binding?.seekBarShadow?.visibility = View.INVISIBLE
                    binding?.seekBarSharpen?.visibility = View.INVISIBLE
                    binding?.textTitle?.text = getString(R.string.brightness)
                    binding?.constraintSeekBar?.visibility = View.VISIBLE

                }

                2 -> {
                    binding?.seekBarBrightness?.visibility = View.INVISIBLE
                    binding?.seekBarContrast?.visibility = View.VISIBLE
                    binding?.seekBarSaturation?.visibility = View.INVISIBLE
                    binding?.seekBarExposure?.visibility = View.INVISIBLE
                    binding?.seekBarHighlights?.visibility = View.INVISIBLE
                    binding?.seekBarShadow?.visibility = View.INVISIBLE
                    binding?.seekBarSharpen?.visibility = View.INVISIBLE
                    binding?.textTitle?.text = getString(R.string.contrast)
                    binding?.constraintSeekBar?.visibility = View.VISIBLE


                }

                3 -> {
                    binding?.seekBarBrightness?.visibility = View.INVISIBLE
                    binding?.seekBarContrast?.visibility = View.INVISIBLE
                    binding?.seekBarSaturation?.visibility = View.VISIBLE
                    binding?.seekBarExposure?.visibility = View.INVISIBLE
                    binding?.seekBarHighlights?.visibility = View.INVISIBLE
                    binding?.seekBarShadow?.visibility = View.INVISIBLE
                    binding?.seekBarSharpen?.visibility = View.INVISIBLE
                    binding?.textTitle?.text = getString(R.string.saturation)
                    binding?.constraintSeekBar?.visibility = View.VISIBLE


                }

                4 -> {
                    binding?.seekBarBrightness?.visibility = View.INVISIBLE
                    binding?.seekBarContrast?.visibility = View.INVISIBLE
                    binding?.seekBarSaturation?.visibility = View.INVISIBLE
                    // The exposure bar drives two properties at once: brightness and contrast.
                    binding?.seekBarExposure?.visibility = View.VISIBLE
                    binding?.seekBarHighlights?.visibility = View.INVISIBLE
                    binding?.seekBarShadow?.visibility = View.INVISIBLE
                    binding?.seekBarSharpen?.visibility = View.INVISIBLE
                    binding?.textTitle?.text = getString(R.string.exposure)
                    binding?.constraintSeekBar?.visibility = View.VISIBLE
                }

                5 -> {
                    binding?.seekBarBrightness?.visibility = View.INVISIBLE
                    binding?.seekBarContrast?.visibility = View.INVISIBLE
                    binding?.seekBarSaturation?.visibility = View.INVISIBLE
                    binding?.seekBarExposure?.visibility = View.INVISIBLE
                    // The highlights bar's listener drives warmth.
                    binding?.seekBarHighlights?.visibility = View.VISIBLE
                    binding?.seekBarShadow?.visibility = View.INVISIBLE
                    binding?.seekBarSharpen?.visibility = View.INVISIBLE
                    binding?.textTitle?.text = getString(R.string.highlights)
                    binding?.constraintSeekBar?.visibility = View.VISIBLE
                }

                6 -> {
                    binding?.seekBarBrightness?.visibility = View.INVISIBLE
                    binding?.seekBarContrast?.visibility = View.INVISIBLE
                    binding?.seekBarSaturation?.visibility = View.INVISIBLE
                    binding?.seekBarExposure?.visibility = View.INVISIBLE
                    binding?.seekBarHighlights?.visibility = View.INVISIBLE
                    // The shadow bar's listener drives brightness, using the sharpenFactors table.
                    binding?.seekBarShadow?.visibility = View.VISIBLE
                    binding?.seekBarSharpen?.visibility = View.INVISIBLE
                    binding?.textTitle?.text = getString(R.string.shadow)


                    binding?.constraintSeekBar?.visibility = View.VISIBLE


                }

                7 -> {
                    binding?.seekBarBrightness?.visibility = View.INVISIBLE
                    binding?.seekBarContrast?.visibility = View.INVISIBLE
                    binding?.seekBarSaturation?.visibility = View.INVISIBLE
                    binding?.seekBarExposure?.visibility = View.INVISIBLE
                    binding?.seekBarHighlights?.visibility = View.INVISIBLE
                    binding?.seekBarShadow?.visibility = View.INVISIBLE
                    // The sharpen bar's listener drives all four image properties.
                    binding?.seekBarSharpen?.visibility = View.VISIBLE
                    binding?.constraintSeekBar?.visibility = View.VISIBLE

                    binding?.textTitle?.text = getString(R.string.sharpen)


                }

                else -> {}
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Binding and preferences are set up before the try block. A failure anywhere inside it is
     * printed, and the setup steps after the failing one are skipped.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityContrastBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        pref = PreferenceManager.getDefaultSharedPreferences(this)
        try {
            // get the Uri of image file from folder
            folderPath = getExternalFilesDir(null)
                .toString() + File.separator + "beautyCam"
            val uriPath = "$folderPath/$fileName"
            imageUri = Uri.fromFile(File(uriPath))
            val path = "$folderPath/$fileName"
            // A missing file only shows a toast; the list and bars are still set up, but they act
            // on an empty image view.
            if (File(path).exists()) { // file exist
                try {
                    if (imageUri != null) {
                        // Both views load the same file. imageViewOriginal gets no adjustment
                        // calls in this class, so it keeps the unedited picture.
                        binding?.imageView?.setImageURI(imageUri)
                        binding?.imageViewOriginal?.setImageURI(imageUri)
                        Log.d("mavi", "onCreate: $folderPath")
                        Log.d("", "onCreate: $imageUri")
                    }
                } catch (we: Exception) {
                    we.printStackTrace()
                }
            } else { // file not exist
                Toast.makeText(this, "" + getString(R.string.formatNotSupported), Toast.LENGTH_SHORT)
                    .show()
            }

            // Horizontal list of adjustment icons and titles from FilterConfig.
            val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            binding?.recycler?.layoutManager = layoutManager
            val icons = FilterConfig.adjustIcons
            val names = FilterConfig.adjustTitles
            // Falls back to false when the key was never written.
            val isNightMode = pref.getBoolean("NIGHT_MODE", false)
            adapter = FilterAdapter(icons, names, this, isNightMode)
            binding?.recycler?.adapter = adapter
            // No bar is on screen until an item is chosen. seekBarBrightness is not hidden here,
            // but its container is.
            binding?.constraintSeekBar?.visibility = View.INVISIBLE
            binding?.seekBarContrast?.visibility = View.INVISIBLE
            binding?.seekBarSaturation?.visibility = View.INVISIBLE
            binding?.seekBarExposure?.visibility = View.INVISIBLE
            binding?.seekBarHighlights?.visibility = View.INVISIBLE
            binding?.seekBarShadow?.visibility = View.INVISIBLE
            binding?.seekBarSharpen?.visibility = View.INVISIBLE
            // Max 20 gives 21 positions, 0 to 20, with 10 as the neutral start. Every FilterConfig
            // table indexed by progress, or by 20 - progress, must therefore hold at least 21
            // entries.
            binding?.seekBarBrightness?.max = 20
            binding?.seekBarContrast?.max = 20
            binding?.seekBarSaturation?.max = 20
            binding?.seekBarExposure?.max = 20
            binding?.seekBarHighlights?.max = 20
            binding?.seekBarShadow?.max = 20
            binding?.seekBarSharpen?.max = 20
            // Runs before any listener is registered, so moving the bars to 10 here changes
            // nothing on the image.
            resetProgressBars()
            //set brightness level
            binding?.seekBarBrightness?.setOnSeekBarChangeListener(object :
                SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {
                    // i is the new progress, 0 to 20. The fromUser flag b is ignored, so
                    // programmatic changes such as resetProgressBars also reach the image.
                    binding?.imageView?.setBrightness(FilterConfig.smoothFactors[i])
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}
                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })
            //set contrast level
            binding?.seekBarContrast?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {
                    // Contrast takes its value from the same table and index as brightness.
                    binding?.imageView?.setContrast(FilterConfig.smoothFactors[i])
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}
                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })
            //set saturation level
            binding?.seekBarSaturation?.setOnSeekBarChangeListener(object :
                SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {
                    // Saturation uses the same 21-entry table.
                    binding?.imageView?.setSaturation(FilterConfig.smoothFactors[i])
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}
                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })
            //set exposure level
            binding?.seekBarExposure?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {
                    // Brightness and contrast both take toneFactors at the same index.
                    binding?.imageView?.setBrightness(FilterConfig.toneFactors[i])
                    binding?.imageView?.setContrast(FilterConfig.toneFactors[i])
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}
                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })
            //set highlights level
            binding?.seekBarHighlights?.setOnSeekBarChangeListener(object :
                SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {
                    // Highlights is expressed as warmth from smoothFactors.
                    binding?.imageView?.setWarmth(FilterConfig.smoothFactors[i])
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}
                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })
            //set shadow level
            binding?.seekBarShadow?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {
                    // Shadow is applied as brightness from sharpenFactors, so it and the
                    // brightness bar overwrite each other.
                    binding?.imageView?.setBrightness(FilterConfig.sharpenFactors[i])
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}
                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })
            //set sharpen level
            binding?.seekBarSharpen?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {
                    // Contrast and saturation follow i while warmth and brightness follow the
                    // mirrored index 20 - i. For i = 15, the first two read smoothFactors[15] and
                    // the other two read smoothFactors[5]; at i = 10 all four read index 10.
                    binding?.imageView?.setContrast(FilterConfig.smoothFactors[i])
                    binding?.imageView?.setSaturation(FilterConfig.smoothFactors[i])
                    binding?.imageView?.setWarmth(FilterConfig.smoothFactors[20 - i])
                    binding?.imageView?.setBrightness(FilterConfig.smoothFactors[20 - i])
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}
                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })
            // close activity
            binding?.cancel?.setClickAction {
                    // No setResult is called, so the caller receives the default RESULT_CANCELED.
                    finish()
                }

            // save edited image and return the result
            binding?.done?.setClickAction {
                    val fileNam: String = fileName
                    try {
                        // The drawing cache is a bitmap of the view as drawn, so the applied
                        // filter values are part of it. The !! throws if no cache is produced, and
                        // the catch below handles that.
                        binding?.imageView?.isDrawingCacheEnabled = true
                        binding?.imageView?.buildDrawingCache()
                        val bitmap = binding?.imageView?.drawingCache!!
                        val root = folderPath
                        val myDir = File(root.toString())
                        // mkdirs returns false when the folder already exists; the result is not
                        // needed.
                        myDir.mkdirs()
                        val fName = fileNam
                        val file = File(myDir, fName)

                        // Writes PNG data over the working file; use closes the stream even when
                        // compress or flush throws.
                        FileOutputStream(file).use { out ->
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)

                            out.flush()
                        }
                        // Receives the full path of the file just written.
                        FileUtils.scanMediaFile(applicationContext, folderPath+"/"+fName)
                        // Frees the cached bitmap. It runs only on the success path.
                        binding?.imageView?.destroyDrawingCache()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Nothing was written: the screen stays open and returns no result.
                        showToastOnUiThread("Error Occurred")
                        return@setClickAction
                    }

                    // Logged only after the write succeeded, since the catch returns early.
                    Analytics.logEvent(PremiumHelper.getInstance(),"photo_saved")

                    ActivityUtils.showHappyMoment(this)
                    // launchWhenStarted runs the block only while the activity is at least
                    // STARTED. The 50 ms delay runs on the IO dispatcher, and setResult and finish
                    // run back on the main thread.
                    lifecycleScope.launchWhenStarted {
                        // short pause before closing with the result
                        withContext(Dispatchers.IO) {
                            delay(50)
                        }
                        // The empty Intent carries no data, so the caller has to read the file
                        // again from the known path.
                        setResult(RESULT_OK, Intent())
                        finish()
                    }
                }

            // reset adjustments
            binding?.undo?.setClickAction {
                    // All seven bars at 10 with no HDR flag counts as unchanged. The flag is
                    // needed because HDR leaves every bar at 10 while the image is altered.
                    if (binding != null && binding!!.seekBarBrightness.progress == 10 && binding!!.seekBarContrast.progress == 10 && binding!!.seekBarSaturation.progress == 10 && binding!!.seekBarExposure.progress == 10 && binding!!.seekBarHighlights.progress == 10 && binding!!.seekBarShadow.progress == 10 && binding!!.seekBarSharpen.progress == 10 && changed != true) {
                        showToastOnUiThread("No Changing")
                    } else showResetDialog(this)

                }

            // compare with the original image
            binding?.compare?.setOnTouchListener(PreviewTouchListener(this, 2))

        } catch (e: Exception) {
            // Any setup failure, including one building the listeners, only prints.
            e.printStackTrace()
        }
    } // end of oncreate

    /**
     * Sets each of the seven bars to the neutral 10, in a fixed order. When listeners are already
     * registered, each bar that was off 10 reapplies its level-10 values in this order, so later
     * bars overwrite properties shared with earlier ones.
     */
    fun resetProgressBars() {
        binding?.seekBarBrightness?.progress = 10
        binding?.seekBarContrast?.progress = 10
        binding?.seekBarSaturation?.progress = 10
        binding?.seekBarExposure?.progress = 10
        binding?.seekBarHighlights?.progress = 10
        binding?.seekBarShadow?.progress = 10
        binding?.seekBarSharpen?.progress = 10
    }

    /**
     * Recycles the bitmaps after super.onDestroy. It stops at the first missing drawable, and a
     * drawable that is not a BitmapDrawable throws a ClassCastException, which is caught and
     * printed.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            if (binding == null) return
            if (binding!!.imageView.drawable == null) return
            val b = (binding!!.imageView.drawable as BitmapDrawable).bitmap
            b?.recycle()
            // Checked separately: a missing drawable here still leaves imageView's bitmap
            // recycled.
            if (binding!!.imageViewOriginal.drawable == null) return
            val o = (binding!!.imageViewOriginal.drawable as BitmapDrawable).bitmap
            o?.recycle()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the Reset confirmation; only the positive button changes state. It is reached from
     * undo only when some change is detected.
     */
    private fun showResetDialog(activity: ContrastActivity) {
        try {
            val builder = AlertDialog.Builder(
                activity, R.style.MyDialog
            )

            builder.setTitle("Reset")
            builder.setMessage("Do you want to reset?")

            builder.setPositiveButton("Yes") { _, _ ->

                // Reset to initial values, HDR's too, which no bar holds
                resetProgressBars()
                // Applied after the bars are back at 10, so these calls win over whatever values
                // the bar listeners just applied.
                activity.binding?.imageView?.setBrightness(1f)
                activity.binding?.imageView?.setContrast(1f)
                activity.binding?.imageView?.setSaturation(1f)
                activity.binding?.imageView?.setWarmth(1f)
                // The image is set again from the working file's Uri.
                activity.binding?.imageView?.setImageURI(imageUri)
                // Replaces the listeners set in onCreate with ones using the same mapping. These
                // use binding!!, so they throw if binding were null. The resetProgressBars call
                // above still went through the old listeners.
                activity.binding?.seekBarBrightness?.setOnSeekBarChangeListener(object :
                    SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {
                        binding!!.imageView.setBrightness(FilterConfig.smoothFactors[i])
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar) {}
                    override fun onStopTrackingTouch(seekBar: SeekBar) {}
                })
                //set contrast level
                binding?.seekBarContrast?.setOnSeekBarChangeListener(object :
                    SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {
                        binding!!.imageView.setContrast(FilterConfig.smoothFactors[i])
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar) {}
                    override fun onStopTrackingTouch(seekBar: SeekBar) {}
                })
                //set saturation level
                binding?.seekBarSaturation?.setOnSeekBarChangeListener(object :
                    SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {
                        binding!!.imageView.setSaturation(FilterConfig.smoothFactors[i])
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar) {}
                    override fun onStopTrackingTouch(seekBar: SeekBar) {}
                })
                //set exposure level
                binding?.seekBarExposure?.setOnSeekBarChangeListener(object :
                    SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {
                        binding!!.imageView.setBrightness(FilterConfig.toneFactors[i])
                        binding!!.imageView.setContrast(FilterConfig.toneFactors[i])
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar) {}
                    override fun onStopTrackingTouch(seekBar: SeekBar) {}
                })
                //set highlights level
                binding?.seekBarHighlights?.setOnSeekBarChangeListener(object :
                    SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {
                        binding!!.imageView.setWarmth(FilterConfig.smoothFactors[i])
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar) {}
                    override fun onStopTrackingTouch(seekBar: SeekBar) {}
                })
                //set shadow level
                binding?.seekBarShadow?.setOnSeekBarChangeListener(object :
                    SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {
                        binding!!.imageView.setBrightness(FilterConfig.sharpenFactors[i])
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar) {}
                    override fun onStopTrackingTouch(seekBar: SeekBar) {}
                })
                //set sharpen level
                binding?.seekBarSharpen?.setOnSeekBarChangeListener(object :
                    SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {
                        binding!!.imageView.setContrast(FilterConfig.smoothFactors[i])
                        binding!!.imageView.setSaturation(FilterConfig.smoothFactors[i])
                        binding!!.imageView.setWarmth(FilterConfig.smoothFactors[20 - i])
                        binding!!.imageView.setBrightness(FilterConfig.smoothFactors[20 - i])
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar) {}
                    override fun onStopTrackingTouch(seekBar: SeekBar) {}
                })

            }

            // No dismisses the dialog and leaves bars and image as they are.
            builder.setNegativeButton("No", NoOpClickListener())
            // Showing a dialog for a finishing or destroyed activity can throw, so the dialog is
            // shown only while the activity is alive.
            if (!activity.isDestroyed && !activity.isFinishing) {
                builder.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
