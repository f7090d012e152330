/*
 * Loads an image from the app's "beautyCam" folder in external files into a photo editor view,
 * lets the user place coloured text on it, and saves the result back to the same path. onCreate
 * builds a StickerManager over a PhotoEditorAdapter, registers the activity for sticker events and
 * wires the buttons. The colour picker only stores a colour in selectedColor, which the text
 * dialog reads later, so a colour must be picked before the text it should apply to is added.
 * Saving shows a progress bar, writes the file through the StickerManager, then returns RESULT_OK
 * and finishes.
 */
package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.text_on_image

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.flask.colorpicker.ColorPickerView
import com.flask.colorpicker.builder.ColorPickerDialogBuilder
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.R

import app.dialog.setClickAction
import app.dialog.showToastOnUiThread

import binding.ActivityTextOnImageBinding

import editor.PhotoEditorAdapter
import editor.StickerEventListener
import editor.StickerManager
import ja.burhanrashid52.photoeditor.PhotoEditor.OnSaveListener
import ja.burhanrashid52.photoeditor.SaveSettings

import ja.burhanrashid52.photoeditor.TextStyleBuilder
import ja.burhanrashid52.photoeditor.ViewType

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

import editor.StickerView

import java.io.File

/**
 * Acts as the StickerEventListener for its own StickerManager; of the callbacks, only
 * onEditTextChangeListener has a body.
 */
class TextOnImageActivity : AppCompatActivity(), StickerEventListener {
    private var binding: ActivityTextOnImageBinding? = null

    /**
     * Built from the same outputDir and fileName as the save path, so the image that is loaded is
     * the one that gets overwritten.
     */
    private var imageUri: Uri? = null
    private val fileName = "image.jpg"
    var outputDir: String?=null
    var stickerManager: StickerManager?=null
    /**
     * Set only by onEditTextChangeListener to the root view it receives.
     */
    private var editView: View? = null
    /**
     * Holds the text most recently accepted by the add-text dialog.
     */
    private var editedText:String=""
    /**
     * Default text colour; replaced only when the picker's "ok" button is pressed.
     */
    private var selectedColor=Color.parseColor("#ffaf24")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTextOnImageBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        try {
            // Without a binding, onCreate returns here and no button gets a click action.
            val photoEditorView = binding?.photoEditorView ?: return
            val adapter = PhotoEditorAdapter(this, photoEditorView)
            stickerManager = StickerManager(adapter)
            // Registration is what routes the sticker callbacks at the end of this class to this
            // activity.
            stickerManager!!.setStickerEventListener(this)
            // The save call in btnSave uses this same directory, so loading and saving stay
            // paired.
            outputDir = getExternalFilesDir(null).toString()+File.separator+"beautyCam"
            imageUri =  Uri.fromFile(File("$outputDir/$fileName"))
            val imagePath="$outputDir/$fileName"
            val imgFile = File(imagePath)
            // A missing file only produces a toast; the buttons below are still wired, so the user
            // can edit an empty canvas.
            if (imgFile.exists()&&imageUri!=null) {
                try {
                    binding?.photoEditorView?.source?.setImageURI(imageUri)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                Toast.makeText(this,""+getString(R.string.formatNotSupported),Toast.LENGTH_SHORT).show()
            }
            binding?.apply {
                btnSave.setClickAction {

                    binding?.progressBar?.visibility = View.VISIBLE
                    // The 50 ms suspension gives the main thread a chance to draw the progress bar
                    // before the save begins.
                    this@TextOnImageActivity.lifecycleScope.launchWhenCreated {
                        delay(50)
                        binding?.photoEditorView?.let {
                            Log.e("PhotoEditor", "save calling")
                            try {
                                // Clearing views and allowing transparency apply to the saved
                                // output, which is encoded as PNG at quality 100.
                                val saveSettings: SaveSettings = SaveSettings.Builder()
                                    .setClearViewsEnabled(true)
                                    .setTransparencyEnabled(true)
                                    .setCompressFormat(Bitmap.CompressFormat.PNG)
                                    .setCompressQuality(100)
                                    .build()
                                // Writes to the path the image was loaded from, replacing it.
                                stickerManager?.saveAsFile("$outputDir/$fileName", saveSettings, object : OnSaveListener {
                                    // UI updates go through runOnUiThread and showToastOnUiThread,
                                    // so they work whichever thread delivers the callback.
                                    override fun onFailure(exception: java.lang.Exception) {
                                        Log.e("PhotoEditor", "Failed to save Image")
                                        runOnUiThread { binding?.progressBar?.visibility = View.GONE }
                                        showToastOnUiThread("Error Occurred")
                                    }
                                    override fun onSuccess(imagePath: String) {

                                        // The result intent carries no extras; a caller must read
                                        // the image from the known file path.
                                        this@TextOnImageActivity.lifecycleScope.launchWhenCreated {

                                            withContext(Dispatchers.IO) {
                                                delay(50)
                                            }

                                            val returnIntent = Intent()
                                            setResult(Activity.RESULT_OK, returnIntent)
                                            finish()
                                        }
                                    }
                                })

                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                    }

                }

                // Opens the picker; the chosen colour affects only text added afterwards.
                button.setClickAction {
                    showPreciousColorPicker(this@TextOnImageActivity)

                }
                btnBack.setClickAction {
                    finish()
                }
                btnAdd.setClickAction {
                    editDialogCustom(this@TextOnImageActivity)
                }

            }



        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    @SuppressLint("PrivateResource")
    fun showPreciousColorPicker(context: Context) {

        // Starts from R.color.yellow rather than the current selectedColor; cancel or dismiss
        // leaves selectedColor unchanged.
        ColorPickerDialogBuilder
            .with(context)
            .setTitle("Choose your Favourite color")
            .initialColor(ContextCompat.getColor(context, R.color.yellow))
            .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
            .density(12)
            .setOnColorSelectedListener { }
            .setPositiveButton("ok") { _, color, _ ->
                selectedColor = color
            }
            .setNegativeButton("cancel") { _, _ -> }
            .build()
            .show()

    }

    /**
     * Shows the edit_text_box layout in a cancelable dialog, and on "add" places the typed text as
     * a new sticker.
     */
    private fun editDialogCustom(context: Context) {
        try {
            val inflater = layoutInflater
            val view = inflater.inflate(R.layout.edit_text_box, null)
            val builder = AlertDialog.Builder(context)
            val dialog: AlertDialog = builder.create()
            dialog.setCancelable(true)
            view.setBackgroundResource(R.color.transparentblock)
            val editText = view.findViewById<EditText>(R.id.editField)

            val addText = view.findViewById<TextView>(R.id.add_text)
            val cancel = view.findViewById<TextView>(R.id.exit)
            addText.setClickAction {
                // Only an empty field is rejected; for example "  " is accepted and added as text.
                if (editText.text.toString().isEmpty()) {
                    Toast.makeText(context, "Please Enter Text First", Toast.LENGTH_SHORT).show()
                } else {
                    editedText = editText.text.toString()
                    if (stickerManager != null) {
                        // Fixed text size of 50 passed to TextStyleBuilder.withTextSize.
                        var x1=50.0f

                        val blendColor = selectedColor
                        var textStyleBuilder=TextStyleBuilder()
                        textStyleBuilder.withTextColor(blendColor)
                        textStyleBuilder.withTextSize(x1)
                        // Each accepted entry adds a new text item; earlier text on the image is
                        // not changed.
                        stickerManager!!.addText(editedText, textStyleBuilder)


                    }
                    // Dismissal happens only after non-empty text was handled, so an empty entry
                    // keeps the dialog open.
                    dialog.dismiss()

                }
            }
            cancel.setClickAction {
                dialog.dismiss()
            }
            dialog.setView(view)
            // Showing a dialog on a finishing or destroyed activity fails, so the show is skipped
            // in that case.
            if (!this.isDestroyed && !this.isFinishing) {
                dialog.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()


        }
    }


    @SuppressLint("SuspiciousIndentation")
    override fun onEditTextChangeListener(rootView: View?) {
        // Keeps the view of the text the editor reports as being edited.
        editView=rootView
        Log.d("mavi", "onEditTextChangeListener: ")
    }

    /**
     * This and the listener callbacks below take no action.
     */
    override fun onStartViewChangeListener() {

    }

    override fun onRemoveViewListener() {

    }

    override fun onStopViewChangeListener() {

    }

    override fun onAddViewListener() {

    }

    override fun onViewChangeListener(viewType: ViewType?) {

    }

    override fun onStickerClicked(stickerView: StickerView?) {

    }

}
