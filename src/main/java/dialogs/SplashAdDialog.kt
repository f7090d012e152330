/*
 * A loading dialog over R.layout.dialog_loading that shows an optional message in place of the
 * layout's own text.
 */
package dialogs

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.R

/** The short "loading" dialog shown before the main screen opens. */
class SplashAdDialog @JvmOverloads constructor(
    activity: Activity,
    private val message: String? = null,
    cancelable: Boolean = false,
    private val onDismiss: (() -> Unit)? = null
) : Dialog(activity) {

    init {
        setCancelable(cancelable)
        // Registered in init, so the listener is in place whether or not onCreate has run, and it
        // fires however the dialog is closed.
        setOnDismissListener { onDismiss?.invoke() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_loading)
        message?.let { findViewById<android.widget.TextView>(R.id.loadingText).text = it }
    }
}
