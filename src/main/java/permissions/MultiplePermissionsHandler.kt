/*
 * Adapts Dexter's multiple-permission callback to the app's PermissionHelper listener.
 */
package permissions

import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

/** Dexter's answer: every permission granted goes to [listener], anything else to [onDenied]. */
class MultiplePermissionsHandler(
    private val listener: PermissionHelper.PermissionListener,
    private val onDenied: (() -> Unit)?
) : MultiplePermissionsListener {

    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        // One denied permission out of several is enough to take the denial path, and a null
        // onDenied means nothing happens then.
        if (report.areAllPermissionsGranted()) listener.onPermissionSuccess() else onDenied?.invoke()
    }

    override fun onPermissionRationaleShouldBeShown(requests: MutableList<PermissionRequest>, token: PermissionToken) {
        // Continuing at once lets the system request go ahead without showing a rationale screen
        // first.
        token.continuePermissionRequest()
    }
}
