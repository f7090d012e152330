package com.bravitia.magnifier.camera.mirror.mirrorcam.editor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import androidx.preference.PreferenceManager
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress

/**
 * The content address for tests: a server on 127.0.0.1 answering every path with [respond]
 * (status, body), and the app's content_base_url setting pointed at it.
 */
class ContentServer(context: Context, respond: (path: String) -> Pair<Int, ByteArray>) {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val (status, body) = respond(exchange.requestURI.path)
            exchange.sendResponseHeaders(status, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }
    val base = "http://127.0.0.1:${server.address.port}/"

    init {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("content_base_url", base).commit()
    }

    fun stop() = server.stop(0)

    companion object {
        fun png(bitmap: Bitmap): ByteArray = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()

        /** A picture (100 px square unless given): a [color] border 15 px wide around a transparent middle (a frame or a template). */
        fun borderPicture(color: Int, width: Int = 100, height: Int = 100): ByteArray {
            val picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            Canvas(picture).drawRect(7.5f, 7.5f, width - 7.5f, height - 7.5f, Paint().apply { style = Paint.Style.STROKE; strokeWidth = 15f; this.color = color })
            return png(picture)
        }
    }
}
