/*
 * Groups a category's name and thumbnail with its four sticker lists (post, fullscreen, portrait
 * and square) as Gson parses them from one category object.
 */
package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.stickerResponse

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * The lists default to empty, so a category without one of these keys gives an empty list rather
 * than null.
 */
@Keep
data class MainCategory(

    @SerializedName("name") var name: String? = null,
    @SerializedName("thumbnail") var thumbnail: String? = null,
    @SerializedName("post") var post: ArrayList<Post> = arrayListOf(),
    @SerializedName("fullscreen") var fullscreen: ArrayList<Fullscreen> = arrayListOf(),
    @SerializedName("portrait") var portrait: ArrayList<Portrait> = arrayListOf(),
    @SerializedName("square") var square: ArrayList<Square> = arrayListOf()

)
