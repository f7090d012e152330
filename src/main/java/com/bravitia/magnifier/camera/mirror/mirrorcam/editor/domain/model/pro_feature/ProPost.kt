/*
 * One post entry whose ten JSON fields are all nullable strings, so values such as index or coin
 * arrive as text and stay null when their key is absent.
 */
package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.domain.model.pro_feature

import androidx.annotation.Keep

import java.io.Serializable

import com.google.gson.annotations.SerializedName

@Keep
data class ProPost(
    @SerializedName("index")
    var index: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("dimension")
    var dimension: String? = null,
    @SerializedName("pro")
    var pro: String? = null,
    @SerializedName("coin")
    var coin: String? = null,
    @SerializedName("mainPreview_w")
    var mainPreviewW: String? = null,
    @SerializedName("mainPreview_b")
    var mainPreviewB: String? = null,
    @SerializedName("premiumScreen")
    var premiumScreen: String? = null,
    @SerializedName("thumb")
    var thumb: String? = null,
    @SerializedName("video")
    var video: String? = null
): Serializable
