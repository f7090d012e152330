package base

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/** The screens' base. [screenId] is the number some screens give themselves; nothing reads it. */
open class BaseActivity(private val screenId: Int = 0) : AppCompatActivity() {

    fun startActivityWithAnimation(intent: Intent, enterAnim: Int, exitAnim: Int) {
        startActivity(intent)
        @Suppress("DEPRECATION")
        overridePendingTransition(enterAnim, exitAnim)
    }
}
