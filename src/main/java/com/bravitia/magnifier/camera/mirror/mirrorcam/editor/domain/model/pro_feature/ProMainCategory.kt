package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.domain.model.pro_feature

import androidx.annotation.Keep

import java.util.ArrayList

import serialization.JsonKey

/**
 * Missing name or thumbnail stay null; a missing "post" key gives an empty list.
 */
@Keep
data class ProMainCategory(
    @JsonKey("name")
    var name : String? = null,
    @JsonKey("thumbnail")
    var thumbnail : String? = null,
    @JsonKey("post")
    var post : ArrayList<ProPost> = arrayListOf()
)
