/*
 * Holds one fullscreen sticker entry as Gson reads it from JSON, with every field a nullable
 * string filled from the key named in its annotation.
 */
package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.stickerResponse

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Fullscreen (

    @SerializedName("index"       ) var index       : String? = null,
    @SerializedName("name"        ) var name        : String? = null,
    @SerializedName("dimension"   ) var dimension   : String? = null,
    @SerializedName("pro"         ) var pro         : String? = null,
    @SerializedName("coin"        ) var coin        : String? = null,
    @SerializedName("thumb"       ) var thumb       : String? = null,
    @SerializedName("transparent" ) var transparent : String? = null

)
