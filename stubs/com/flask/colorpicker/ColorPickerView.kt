// Stand-in for the color picker library (com.flask.colorpicker; not served): the wheel types.
package com.flask.colorpicker

class ColorPickerView {
    enum class WHEEL_TYPE { FLOWER, CIRCLE }
}
