/*
 * Gives subclasses safeApiCall, which runs a suspend Retrofit call and turns every outcome into
 * NetworkResultStickers instead of throwing.
 */
package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.stickerResponse

import retrofit2.Response

abstract class BaseApiResponseStickers {

    suspend fun <T> safeApiCall(call: suspend () -> Response<T>): NetworkResultStickers<T> {
        return try {
            val response = call()
            val body = response.body()
            // A successful response with a null body is still reported as an Error, so Success
            // always carries a non-null value.
            if (response.isSuccessful && body != null) {
                NetworkResultStickers.Success(body)
            } else {
                NetworkResultStickers.Error("Api call failed ${response.code()} ${response.message()}")
            }
        } catch (e: Exception) {
            NetworkResultStickers.Error("Api call failed ${e.message ?: e.toString()}")
        }
    }
}
