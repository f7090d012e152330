/*
 * Holds two remote-config flags, each nullable with a default value.
 */
package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.advert

import androidx.annotation.Keep

@Keep
data class RemoteConfigAppModel(

    var val_consent_form_show: Boolean? = true,
    var val_inAppUpdateTypeFLEXIBLEOrNot: Boolean? = false

)
