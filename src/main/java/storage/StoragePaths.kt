package storage

import android.os.Environment
import java.io.File

/** Where the app keeps its creations: Pictures/Beauty Cam/. */
object StoragePaths {
    @JvmStatic
    fun getCreationsFolderPath(): String =
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Beauty Cam").path

    /** Pictures kept from the camera go with the creations. */
    @JvmStatic
    fun getFinalImagesFolder(): String = getCreationsFolderPath()
}
