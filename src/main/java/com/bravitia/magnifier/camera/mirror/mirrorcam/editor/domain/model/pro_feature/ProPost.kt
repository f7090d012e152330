package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.domain.model.pro_feature

import androidx.annotation.Keep

import java.io.Serializable

import serialization.JsonKey

/**
 * Serializable for Java serialization. Every field, index and coin included, is a nullable String
 * left null when its key is missing.
 */
@Keep
data class ProPost(
    @JsonKey("index")
    var index: String? = null,
    @JsonKey("name")
    var name: String? = null,
    @JsonKey("dimension")
    var dimension: String? = null,
    @JsonKey("pro")
    var pro: String? = null,
    @JsonKey("coin")
    var coin: String? = null,
    @JsonKey("mainPreview_w")
    var mainPreviewW: String? = null,
    @JsonKey("mainPreview_b")
    var mainPreviewB: String? = null,
    @JsonKey("premiumScreen")
    var premiumScreen: String? = null,
    @JsonKey("thumb")
    var thumb: String? = null,
    @JsonKey("video")
    var video: String? = null
): Serializable
