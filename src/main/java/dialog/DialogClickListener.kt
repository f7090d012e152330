package dialog

import android.app.Activity
import android.content.DialogInterface

/** A dialog answer that leaves the screen (no face found, or work discarded). [kind] is the callers' shared number. */
class DialogClickListener(private val activity: Activity, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        activity.finish()
    }
}
