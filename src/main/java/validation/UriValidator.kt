package validation

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap

/** Whether a picked item is a picture the editors can open (an image MIME type). */
object UriValidator {
    fun isSupported(context: Context, uri: Uri): Boolean {
        val type = context.contentResolver.getType(uri)
            ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()).lowercase())
        return type?.startsWith("image/") == true
    }
}
