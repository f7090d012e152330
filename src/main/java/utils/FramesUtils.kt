package utils

import android.app.Activity
import android.content.Context
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.models.FramesModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/** Frames are kept, once fetched, in cacheDir/Frames/<name>. */
object FramesUtils {
    fun frameFile(context: Context, name: String?) = File(context.cacheDir, "/Frames/$name")

    @JvmStatic
    fun isFrameSaved(context: Context, name: String?): Boolean = frameFile(context, name).exists()
}

/** Fetches the frame's picture into the frames folder; [onResult] gets true once it is there. */
fun Activity.saveFrames(frame: FramesModel, onResult: (Boolean) -> Unit) {
    val target = FramesUtils.frameFile(this, frame.name)
    CoroutineScope(Dispatchers.Main).launch {
        val saved = withContext(Dispatchers.IO) {
            val part = File(target.path + ".part")
            try {
                target.parentFile?.mkdirs()
                val connection = URL(frame.transparent).openConnection() as HttpURLConnection
                try {
                    if (connection.responseCode != HttpURLConnection.HTTP_OK) return@withContext false
                    connection.inputStream.use { input -> part.outputStream().use { input.copyTo(it) } }
                } finally {
                    connection.disconnect()
                }
                part.renameTo(target)
            } catch (e: Exception) {
                e.printStackTrace()
                part.delete()
                false
            }
        }
        onResult(saved)
    }
}
