package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.activities.intro_screen

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** One page of the intro: its picture, title and text. */
class IntroPage(@DrawableRes val imageRes: Int, @StringRes val title: Int, @StringRes val description: Int) {
    var isShown = false
}
