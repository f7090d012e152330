package permissions

import android.app.Activity
import android.content.Context

/** The screen that asked last for permissions, and the listener type of a granted request. */
object PermissionHelper {
    var activity: Activity? = null
    var context: Context? = null

    interface PermissionListener {
        fun onPermissionSuccess()
    }
}
