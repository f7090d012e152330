package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.models

/** A frame of the frames list; thumb and transparent are full URLs. */
data class FramesModel(
    val index: Int,
    val name: String,
    val dimension: String,
    val pro: Boolean,
    val coin: Int,
    val thumb: String,
    val transparent: String
)
