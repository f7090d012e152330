package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.stickerResponse

sealed class NetworkResultStickers<T> {
    data class Success<T>(val data: T) : NetworkResultStickers<T>()
    data class Error<T>(val message: String) : NetworkResultStickers<T>()
}
