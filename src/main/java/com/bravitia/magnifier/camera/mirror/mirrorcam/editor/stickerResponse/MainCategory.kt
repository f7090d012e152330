package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.stickerResponse

import androidx.annotation.Keep

import zc.b_2

/**
 * The four lists are non-null types defaulting to empty; only name and thumbnail can be null.
 */
@Keep
data class MainCategory(

    @b_2("name") var name: String? = null,
    @b_2("thumbnail") var thumbnail: String? = null,
    @b_2("post") var post: ArrayList<Post> = arrayListOf(),
    @b_2("fullscreen") var fullscreen: ArrayList<Fullscreen> = arrayListOf(),
    @b_2("portrait") var portrait: ArrayList<Portrait> = arrayListOf(),
    @b_2("square") var square: ArrayList<Square> = arrayListOf()

)
