// Stand-in for the color picker library (not served): a colour was tapped.
package com.flask.colorpicker

fun interface OnColorSelectedListener {
    fun onColorSelected(selectedColor: Int)
}
