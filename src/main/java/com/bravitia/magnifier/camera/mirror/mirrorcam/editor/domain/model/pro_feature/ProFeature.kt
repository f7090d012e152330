package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.domain.model.pro_feature

import androidx.annotation.Keep

import java.util.ArrayList

import serialization.JsonKey

@Keep
data class ProFeature(
    @JsonKey("main_category")
    var mainCategory : ArrayList<ProMainCategory> = arrayListOf()
)
