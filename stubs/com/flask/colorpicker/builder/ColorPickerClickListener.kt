// Stand-in for the color picker library (not served): the dialog's OK with the chosen colour.
package com.flask.colorpicker.builder

import android.content.DialogInterface

fun interface ColorPickerClickListener {
    fun onClick(dialog: DialogInterface, selectedColor: Int, allColors: Array<Int>?)
}
