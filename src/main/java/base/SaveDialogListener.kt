package base

import android.content.DialogInterface
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.templates.TemplatesActivity

/** "Save" in the templates screen's leave dialog: what Done does (the price, then the save). */
class SaveDialogListener(private val activity: TemplatesActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        activity.binding?.done?.performClick()
    }
}
