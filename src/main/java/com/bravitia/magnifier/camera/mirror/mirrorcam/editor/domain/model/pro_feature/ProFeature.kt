/*
 * ProFeature is the root of a Gson-mapped JSON tree: it holds ProMainCategory entries under
 * "main_category", and each of those holds its ProPost items under "post".
 */
package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.domain.model.pro_feature

import androidx.annotation.Keep

import java.util.ArrayList

import com.google.gson.annotations.SerializedName

@Keep
data class ProFeature(
    @SerializedName("main_category")
    var mainCategory : ArrayList<ProMainCategory> = arrayListOf()
)
