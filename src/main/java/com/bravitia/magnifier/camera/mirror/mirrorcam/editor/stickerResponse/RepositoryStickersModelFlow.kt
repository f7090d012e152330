package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.stickerResponse

import kotlinx.coroutines.flow.FlowCollector
import app.dialog.isNetworkAvailable
import repository.RepositoryStickers

suspend fun RepositoryStickers.modelFlow(emit: FlowCollector<NetworkResultStickers<StickersResponse>>) {
    try {
        val cachedJson = prefs.getString("TEMPS", "")
        if (cachedJson != "") {
            // Use cached data immediately
            val jsonData = if (cachedJson != null && cachedJson.startsWith("{\"data\":")) {
                cachedJson.replace("{\"data\":", "").dropLast(1)
            } else {
                cachedJson
            }
            // Cached templates are emitted first, and the network result may follow as a second
            // value.
            emit.emit(NetworkResultStickers.Success(gson.fromJson(jsonData, StickersResponse::class.java)))

            // Then refresh from the network
            val networkResult = safeApiCall {
                api.getResponse("Beauty_Templates/temp.json")
            }

            // If network is available, update the cache and emit the fresh result
            // unless the cached JSON still starts with the data wrapper
            if (context.isNetworkAvailable()) {
                val newJson = gson.toJson(networkResult)
                // A good result rewrites the cache whenever the device reports a network, even
                // when the emission below is skipped.
                if (networkResult is NetworkResultStickers.Success) prefs.edit().putString("TEMPS", newJson).apply()

                if (jsonData != null && !jsonData.startsWith("{\"data\":")) {
                    emit.emit(networkResult)
                }
            }
        } else {
            // No cached data, try to fetch from the network
            val networkResult = safeApiCall {
                api.getResponse("Beauty_Templates/temp.json")
            }

            // Without a cache, a good result is stored, and any result emitted, with no
            // connectivity check.
            val newJson = gson.toJson(networkResult)
            if (networkResult is NetworkResultStickers.Success) prefs.edit().putString("TEMPS", newJson).apply()
            emit.emit(networkResult)
        }
    } catch (e: Exception) {
        // Parse failures of the cached JSON land here too, before any network request.
        emit.emit(NetworkResultStickers.Error(e.message ?: "An unknown error occurred."))
    }
}
