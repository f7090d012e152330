package utils

import android.app.Activity
import android.content.Context
import app.dialog.resolveTemplateFiles
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.models.FramesModel
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.models.TemplatesModel
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.utils.EditorState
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

    /** Fetches [url] into [target]: written beside it and moved there once whole, so a failure leaves nothing. */
    fun fetchFile(url: String, target: File): Boolean {
        val part = File(target.path + ".part")
        return try {
            target.parentFile?.mkdirs()
            val connection = URL(url).openConnection() as HttpURLConnection
            try {
                if (connection.responseCode != HttpURLConnection.HTTP_OK) return false
                connection.inputStream.use { input -> part.outputStream().use { input.copyTo(it) } }
            } finally {
                connection.disconnect()
            }
            part.renameTo(target)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        } finally {
            part.delete()
        }
    }
}

/** Fetches the frame's picture into the frames folder; [onResult] gets true once it is there. */
fun Activity.saveFrames(frame: FramesModel, onResult: (Boolean) -> Unit) {
    val target = FramesUtils.frameFile(this, frame.name)
    CoroutineScope(Dispatchers.Main).launch {
        val saved = withContext(Dispatchers.IO) { FramesUtils.fetchFile(frame.transparent, target) }
        onResult(saved)
    }
}

private val RATIOS = listOf("square", "portrait", "fullscreen", "post")

/**
 * Fetches the template in its four ratios into Beauty_Templates/<ratio>/ (skipping what is there)
 * and makes it the chosen one in EditorState; [onDone] gets true when the chosen ratio is there.
 */
fun Activity.downloadTemplate(template: TemplatesModel, onDone: (Boolean) -> Unit) {
    CoroutineScope(Dispatchers.Main).launch {
        val chosen = withContext(Dispatchers.IO) {
            RATIOS.map { ratio ->
                val transparent = template.transparent.replace("/${template.dimension}/", "/$ratio/")
                val thumb = template.thumb.replace("/${template.dimension}/", "/$ratio/")
                val files = resolveTemplateFiles(this@downloadTemplate, template.name, transparent, thumb)
                if (!files.first.exists()) FramesUtils.fetchFile(transparent, files.first)
                if (!files.second.exists()) FramesUtils.fetchFile(thumb, files.second)
                files
            }[RATIOS.indexOf(template.dimension).coerceAtLeast(0)]
        }
        if (chosen.first.exists()) {
            EditorState.transparentPath = chosen.first.absolutePath
            EditorState.thumbPath = chosen.second.absolutePath
            EditorState.selectedTransparent = template.transparent
        }
        onDone(chosen.first.exists())
    }
}
