package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.models

/** A template of one ratio; thumb and transparent are full URLs. */
data class TemplatesModel(
    val index: Int,
    val name: String,
    val dimension: String,
    val pro: Boolean,
    val coin: Int,
    val thumb: String,
    val transparent: String
)
