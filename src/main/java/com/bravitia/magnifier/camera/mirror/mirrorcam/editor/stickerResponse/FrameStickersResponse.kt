/*
 * Root object that AssetsStickersApi.getFrameResponse parses from beauty_frames_list.json. It
 * holds the top-level list of frame groups.
 */
package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.stickerResponse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

@Keep
data class FrameStickersResponse(
    @SerializedName("main_category") var mainCategory: ArrayList<FrameMainCategory> = arrayListOf()
)
