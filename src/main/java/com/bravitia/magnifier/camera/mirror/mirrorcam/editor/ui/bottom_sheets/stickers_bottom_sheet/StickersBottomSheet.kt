package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.ui.bottom_sheets.stickers_bottom_sheet

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.FilterConfig
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.adapter.FilterAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import listener.ItemSelectionListener
import java.io.File

/** The bundled stickers; a tap hands the sticker's picture file to [onStickerSelected]. */
class StickersBottomSheet(private val context: Activity, private val onStickerSelected: (String) -> Unit) :
    BottomSheetDialog(context), ItemSelectionListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(RecyclerView(context).apply {
            layoutManager = GridLayoutManager(context, 4)
            adapter = FilterAdapter(FilterConfig.stickerIcons, FilterConfig.stickerNames, this@StickersBottomSheet, false)
        })
    }

    override fun onItemSelected(position: Int, itemName: String) {
        val file = File(context.cacheDir, "stickers/$itemName.png")
        if (!file.exists()) {
            file.parentFile?.mkdirs()
            val bitmap = BitmapFactory.decodeResource(context.resources, FilterConfig.stickerIcons[position])
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        dismiss()
        onStickerSelected(file.path)
    }
}
