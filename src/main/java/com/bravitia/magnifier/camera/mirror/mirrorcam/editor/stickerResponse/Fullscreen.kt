package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.stickerResponse

import androidx.annotation.Keep

import zc.b_2

/**
 * Every field is a nullable String defaulting to null, even pro and coin, so callers must
 * null-check and parse them.
 */
@Keep
data class Fullscreen (

    @b_2("index"       ) var index       : String? = null,
    @b_2("name"        ) var name        : String? = null,
    @b_2("dimension"   ) var dimension   : String? = null,
    @b_2("pro"         ) var pro         : String? = null,
    @b_2("coin"        ) var coin        : String? = null,
    @b_2("thumb"       ) var thumb       : String? = null,
    @b_2("transparent" ) var transparent : String? = null

)
