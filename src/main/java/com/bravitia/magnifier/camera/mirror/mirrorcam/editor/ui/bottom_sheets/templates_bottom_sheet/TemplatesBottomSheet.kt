package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.ui.bottom_sheets.templates_bottom_sheet

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.adapter_main_features.SquareTemplatesAdapter
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.templates.TemplatesActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import utils.downloadTemplate

/** The templates of the screen's list; a tapped one is fetched, chosen, and [onPicked] shows it. */
class TemplatesBottomSheet(private val activity: TemplatesActivity, private val onPicked: () -> Unit) : BottomSheetDialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(RecyclerView(activity).apply {
            layoutManager = GridLayoutManager(activity, 3)
            adapter = SquareTemplatesAdapter(activity, activity.templates) { position ->
                activity.downloadTemplate(activity.templates[position]) { fetched ->
                    if (fetched) {
                        dismiss()
                        onPicked()
                    }
                }
            }
        })
    }
}
