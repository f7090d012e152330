package helpers

import androidx.activity.OnBackPressedCallback
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.my_creation.CapturedImageActivity

/** Back on the captured picture asks first (the screen's AppDialog); [onBack] runs before it shows. */
class ActivityHelper(private val activity: CapturedImageActivity, private val onBack: (() -> Unit)?) {
    fun start() {
        activity.onBackPressedDispatcher.addCallback(activity, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBack?.invoke()
                activity.dialog?.show()
            }
        })
    }
}
