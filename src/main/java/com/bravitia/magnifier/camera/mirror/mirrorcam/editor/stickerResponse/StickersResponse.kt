package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.stickerResponse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The top-level shape of beauty_templates_template.json: template categories under main_category. */
@Keep
data class StickersResponse(
    @SerializedName("main_category") var mainCategory: ArrayList<MainCategory> = arrayListOf()
)
