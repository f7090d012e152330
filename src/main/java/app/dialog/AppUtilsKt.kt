/*
 * Shared helpers for views, toasts, network checks and template file locations. The template
 * functions work under the app's external files directory: post, portrait and square folders sit
 * under Beauty_Templates, and the fullscreen folder comes from EditorState. hasTemplates reports
 * whether any of these folders holds an entry. resolveTemplateFiles picks a folder from the
 * download URLs, stores it in the top-level currentFolder and returns the image and thumbnail
 * targets. contentBaseUrl gives the address downloads start from.
 */
@file:JvmName("AppUtilsKt")

package app.dialog

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.preference.PreferenceManager
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.R
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.utils.EditorState
import java.io.File
import kotlin.Pair

@JvmField
var lastUpdateTime = 0L
/**
 * Set by every call to resolveTemplateFiles, so it holds only the folder from the most recent
 * call.
 */
var currentFolder: File? = null
var toast: Toast? = null

fun View.setClickAction(action: (View) -> Unit) {
    setOnClickListener { action(it) }
}
fun View.show() {
    visibility = View.VISIBLE
}
fun View.hide() {
    visibility = View.GONE
}
/**
 * Posting through runOnUiThread lets background threads call this; on the UI thread the block runs
 * at once. An exception from posting is only printed.
 */
fun Activity.showToastOnUiThread(message: String) {
    try {
        runOnUiThread { Toast.makeText(this, message, Toast.LENGTH_SHORT).show() }
    } catch (e:Exception){
        e.printStackTrace()
    }
}
/**
 * A null receiver returns false, so callers may pass a context that might be null. Only the
 * transport type is checked, not whether the network reaches the internet.
 */
fun Context?.isNetworkAvailable(): Boolean {
    if (this == null) {
        return false
    }
    val connectivityManager =
        this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    // ✅ Check network connection based on Android version
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val network = connectivityManager.activeNetwork
        val capabilities = connectivityManager.getNetworkCapabilities(network)
        capabilities?.let {
            when {
                it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true // ✅ Mobile network
                it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true // ✅ Wi-Fi
                it.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true // ✅ Ethernet
                else -> false
            }
        } ?: false
    } else {
        (@Suppress("DEPRECATION") connectivityManager.activeNetworkInfo)?.isConnected == true
    }
}

/**
 * True when at least one of the four folders exists and lists at least one entry; a subfolder also
 * counts. listFiles returns null for a non-directory or an I/O error, which counts as empty.
 * Example: post exists but is empty and square holds one file, so the result is true.
 */
fun hasTemplates(context: Context): Boolean {
    var hasBase = EditorState.fullscreenTemplatesFolder(context).exists()
    var hasPost = File("${context.getExternalFilesDir(null)}/Beauty_Templates/post/").exists()
    var hasPortrait = File("${context.getExternalFilesDir(null)}/Beauty_Templates/portrait/").exists()
    var hasSquare = File("${context.getExternalFilesDir(null)}/Beauty_Templates/square/").exists()
    if (hasBase) {
        val files = EditorState.fullscreenTemplatesFolder(context).listFiles()
        hasBase = files?.isNotEmpty() == true
    }
    if (hasPost) {
        val files = File("${context.getExternalFilesDir(null)}/Beauty_Templates/post/").listFiles()
        hasPost = files?.isNotEmpty() == true
    }
    if (hasPortrait) {
        val files = File("${context.getExternalFilesDir(null)}/Beauty_Templates/portrait/").listFiles()
        hasPortrait = files?.isNotEmpty() == true
    }
    if (hasSquare) {
        val files = File("${context.getExternalFilesDir(null)}/Beauty_Templates/square/").listFiles()
        hasSquare = files?.isNotEmpty() == true
    }
    return hasBase || hasPost || hasPortrait || hasSquare
}
/**
 * A category matches only when both URLs contain its segment. The checks run in the order
 * fullscreen, post, portrait, square, so a URL with two segments goes to the first. Mismatched or
 * unmatched URLs fall to the Beauty_Templates root. Missing folders are created, except the
 * fullscreen one.
 */
fun resolveTemplateFiles(context: Context, fileName: String?, imgUrl: String?, thumbUrl: String?): Pair<File, File> {
    currentFolder = if (
        imgUrl?.contains("/fullscreen/") == true &&
        thumbUrl?.contains("/fullscreen/") == true
    ) {
        EditorState.fullscreenTemplatesFolder(context)
    } else if (
        imgUrl?.contains("/post/") == true &&
        thumbUrl?.contains("/post/") == true
    ) {
        File("${context.getExternalFilesDir(null)}/Beauty_Templates/post/").apply {
            Log.d("folderPath", toString())
            if (!exists()) {
                mkdirs()
                Log.d("folderPath", toString())
            }
        }
    } else if (
        imgUrl?.contains("/portrait/") == true &&
        thumbUrl?.contains("/portrait/") == true
    ) {
        File("${context.getExternalFilesDir(null)}/Beauty_Templates/portrait/").apply {
            Log.d("folderPath", toString())
            if (!exists()) {
                mkdirs()
                Log.d("folderPath", toString())
            }
        }
    } else if (
        imgUrl?.contains("/square/") == true &&
        thumbUrl?.contains("/square/") == true
    ) {
        File("${context.getExternalFilesDir(null)}/Beauty_Templates/square/").apply {
            Log.d("folderPath", toString())
            if (!exists()) {
                mkdirs()
                Log.d("folderPath", toString())
            }
        }
    } else {
        File("${context.getExternalFilesDir(null)}/Beauty_Templates/").apply {
            Log.d("folderPath", toString())
            if (!exists()) {
                mkdirs()
                Log.d("folderPath", toString())
            }
        }
    }

    // Each name is fileName followed by the URL's last path segment. Example: fileName "12_",
    // imgUrl ".../post/a.png" and thumbUrl ".../post/a_t.png" give post/12_a.png and
    // post/12_a_t.png.
    val imageName = fileName + imgUrl?.substringAfterLast('/')
    val thumbName = fileName + thumbUrl?.substringAfterLast('/')
    val imageFile = File(currentFolder, imageName)
    val thumbFile = File(currentFolder, thumbName)
    return Pair(imageFile, thumbFile)
}

/**
 * The base address frames, templates and pro-feature files are fetched from: the preference
 * "content_base_url" when set, else R.string.content_base_url (this machine).
 */
fun Context.contentBaseUrl(): String =
    PreferenceManager.getDefaultSharedPreferences(this).getString("content_base_url", null)
        ?: getString(R.string.content_base_url)
