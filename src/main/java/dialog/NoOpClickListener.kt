package dialog

import android.content.DialogInterface

/** A dialog button that only closes the dialog. */
class NoOpClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {}
}
