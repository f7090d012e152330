/*
 * Holds sixteen mutable, nullable Boolean flags in one data class; all default to true except the
 * native main top, splash banner and intro banner flags, which default to false. Any flag can
 * still be set to null, so readers must handle null.
 */
package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.advert

import androidx.annotation.Keep

@Keep
data class RemoteConfigModel(
    var val_app_open_l: Boolean? = true,
    var val_banner_get_started: Boolean? = true,
    var val_native_privacy_m: Boolean? = true,
    var val_fullscreen_save_l: Boolean? = true,
    var val_native_save_l: Boolean? = true,
    var val_rewarded_ad_l: Boolean? = true,
    var val_rewarded_ad_200_l: Boolean? = true,
    var val_native_main_top_l: Boolean? = false,
    var val_native_frame_l: Boolean? = true,
    var val_native_intro_l: Boolean? = true,
    var val_banner_main_bottom_l: Boolean? = true,
    var val_banner_splash_l: Boolean? = false,
    var val_banner_intro_l: Boolean? = false,
    var val_native_templates_downloading_l: Boolean? = true,
    var val_native_exit_l: Boolean? = true,
    var val_privacy_on_off: Boolean? = true,
)
