package pushdata

import com.brilaro.adssdk.fcm.FCMService

/** Posting is allowed: the service shows its notification. [kind] is the callers' shared number. */
class ServiceCallback(private val service: FCMService, private val kind: Int) : () -> Unit {
    override fun invoke() {
        FCMService.handlePermissionGranted(service)
    }
}
