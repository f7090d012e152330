package notification

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.net.HttpURLConnection
import java.net.URL

object ImageLoader {
    /** The picture at [url], or null when it cannot be fetched or read. Blocks: call it off the main thread. */
    fun loadBitmap(context: Context, url: String): Bitmap? = try {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            if (connection.responseCode == HttpURLConnection.HTTP_OK) connection.inputStream.use { BitmapFactory.decodeStream(it) } else null
        } finally {
            connection.disconnect()
        }
    } catch (e: Exception) {
        null
    }
}
