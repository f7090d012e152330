/*
 * Gson model for one main_category entry, a named frame group with a thumbnail. If the
 * sub_category key is absent, the list keeps its empty default.
 */
package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.stickerResponse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

@Keep
data class FrameMainCategory(
    @SerializedName("name") var name: String? = null,
    @SerializedName("thumbnail") var thumbnail: String? = null,
    @SerializedName("sub_category") var subCategory: ArrayList<FrameSubCategory> = arrayListOf()
)
