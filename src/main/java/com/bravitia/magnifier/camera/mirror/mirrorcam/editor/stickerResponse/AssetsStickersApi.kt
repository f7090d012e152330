/*
 * Serves sticker, frame and pro-feature data from JSON files bundled in the app's assets. Every
 * override reads its file on Dispatchers.IO through loadFromAssets and parses it with Gson. The
 * two sticker methods wrap the result in Response.success, so callers that check isSuccessful and
 * body treat it like a normal HTTP reply.
 */
package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.stickerResponse

import android.content.Context
import com.google.gson.Gson
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.domain.model.pro_feature.ProFeature
import profeature.ProFeatureApi
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

class AssetsStickersApi(private val context: Context) : ApiServiceStickers, ProFeatureApi {

    override suspend fun getProFeature(): ProFeature {
        return withContext(Dispatchers.IO) {
            loadFromAssets("pro.json", ProFeature::class.java)
        }
    }

    /**
     * The query argument is ignored, and every call returns the same parsed asset.
     */
    override suspend fun getFrameResponse(query: String): Response<FrameStickersResponse> {
        return Response.success(withContext(Dispatchers.IO) {
            loadFromAssets("beauty_frames_list.json", FrameStickersResponse::class.java)
        })
    }

    override suspend fun getResponse(query: String): Response<StickersResponse> {
        return Response.success(withContext(Dispatchers.IO) {
            loadFromAssets("beauty_templates_template.json", StickersResponse::class.java)
        })
    }

    /**
     * use closes the asset stream after reading. If the file is missing, its IOException is
     * printed and then rethrown to the caller.
     */
    @Throws(IOException::class)
    private suspend fun <T> loadFromAssets(filename: String, responseClass: Class<T>): T {
        val jsonString: String
        try {
            jsonString = context.assets.open(filename).bufferedReader().use { it.readText() }
        } catch (ioException: IOException) {
            ioException.printStackTrace()
            throw ioException
        }
        println("### filename: $filename jsonString $jsonString")
        return Gson().fromJson(jsonString, responseClass)
    }
}
