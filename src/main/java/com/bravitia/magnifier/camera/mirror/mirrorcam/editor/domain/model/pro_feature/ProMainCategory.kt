/*
 * One category's name and thumbnail string, plus its posts, read by Gson through the
 * @SerializedName keys.
 */
package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.domain.model.pro_feature

import androidx.annotation.Keep

import java.util.ArrayList

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor; a missing "post" key
 * then leaves an empty list, while an explicit JSON null still stores null.
 */
@Keep
data class ProMainCategory(
    @SerializedName("name")
    var name : String? = null,
    @SerializedName("thumbnail")
    var thumbnail : String? = null,
    @SerializedName("post")
    var post : ArrayList<ProPost> = arrayListOf()
)
