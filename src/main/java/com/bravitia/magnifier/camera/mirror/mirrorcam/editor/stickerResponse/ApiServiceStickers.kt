package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.stickerResponse

import retrofit2.Response

interface ApiServiceStickers {
    suspend fun getFrameResponse(query: String): Response<FrameStickersResponse>
    suspend fun getResponse(query: String): Response<StickersResponse>
}
