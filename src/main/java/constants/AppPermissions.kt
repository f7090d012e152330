package constants

import android.Manifest
import android.os.Build

object AppPermissions {
    /** What reading and saving pictures asks for on this Android version. */
    val storagePermissions: Array<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
        else arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    val cameraPermissions = arrayOf(Manifest.permission.CAMERA)
}
