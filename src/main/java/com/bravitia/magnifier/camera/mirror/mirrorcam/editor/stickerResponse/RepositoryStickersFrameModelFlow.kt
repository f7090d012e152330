package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.stickerResponse

import kotlinx.coroutines.flow.FlowCollector
import app.dialog.isNetworkAvailable
import repository.RepositoryStickers

suspend fun RepositoryStickers.frameModelFlow(emit: FlowCollector<NetworkResultStickers<FrameStickersResponse>>) {
    try {
        val cachedJson = prefs.getString("FRMS", "")
        // The empty default marks "no cache", so only a stored value takes the cached path.
        if (cachedJson != "") {
            // Use cached data immediately
            val jsonData = if (cachedJson != null && cachedJson.startsWith("{\"data\":")) {
                // replace strips every occurrence of the prefix, not only the leading one.
                cachedJson.replace("{\"data\":", "").dropLast(1)
            } else {
                cachedJson
            }
            // Collectors get the cached Success before any network call, so a second emission may
            // follow.
            emit.emit(NetworkResultStickers.Success(gson.fromJson(jsonData, FrameStickersResponse::class.java)))

            // Then refresh from the network
            val networkResult = safeApiCall {
                api.getFrameResponse("Beauty_Frames/frames_list.json")
            }

            // If network is available, update the cache and emit the fresh result
            // unless the cached JSON still starts with the data wrapper
            if (context.isNetworkAvailable()) {
                val newJson = gson.toJson(networkResult)
                // Only a good result replaces the cache.
                if (networkResult is NetworkResultStickers.Success) prefs.edit().putString("FRMS", newJson).apply()

                // An unprefixed cache never starts with the prefix here, so the fresh result is
                // always emitted for it.
                if (jsonData != null && !jsonData.startsWith("{\"data\":")) {
                    emit.emit(networkResult)
                }
            }
        } else {
            // No cached data, try to fetch from the network
            val networkResult = safeApiCall {
                api.getFrameResponse("Beauty_Frames/frames_list.json")
            }

            val newJson = gson.toJson(networkResult)
            if (networkResult is NetworkResultStickers.Success) prefs.edit().putString("FRMS", newJson).apply()
            emit.emit(networkResult)
        }
    } catch (e: Exception) {
        // If this follows the cached emission, collectors see Success then Error.
        emit.emit(NetworkResultStickers.Error(e.message ?: "An unknown error occurred."))
    }
}
