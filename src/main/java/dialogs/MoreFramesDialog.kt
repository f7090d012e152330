package dialogs

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.R

/** Shown while a frame that is not on the device yet is fetched; the frame's arrival closes it. */
class MoreFramesDialog(activity: Activity) : Dialog(activity) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_loading)
        findViewById<android.widget.TextView>(R.id.loadingText).setText(R.string.getting_frame)
    }
}
