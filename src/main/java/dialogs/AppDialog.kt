package dialogs

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import app.dialog.setClickAction
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.R

/** Asks before leaving a picture that is not kept: leave closes the screen. */
class AppDialog(private val activity: Activity) : Dialog(activity) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_leave)
        findViewById<View>(R.id.leaveButton).setClickAction { dismiss(); activity.finish() }
        findViewById<View>(R.id.stayButton).setClickAction { dismiss() }
    }
}
