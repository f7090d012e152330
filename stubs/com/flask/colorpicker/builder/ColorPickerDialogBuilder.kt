// Stand-in for the color picker library (not served): a plain dialog with a row of colour swatches
// (the initial colour first) sharing the dialog's width; a tap picks one, OK hands it back. No wheel is drawn.
package com.flask.colorpicker.builder

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import com.flask.colorpicker.ColorPickerView
import com.flask.colorpicker.OnColorSelectedListener

class ColorPickerDialogBuilder private constructor(private val context: Context) {
    private var title: String? = null
    private var selected = Color.WHITE
    private var onSelected: OnColorSelectedListener? = null
    private var positive: Pair<String, ColorPickerClickListener>? = null
    private var negative: Pair<String, DialogInterface.OnClickListener>? = null

    fun setTitle(title: String) = apply { this.title = title }
    fun initialColor(color: Int) = apply { selected = color }
    /**
     * The wheel type is ignored in this stub; the library uses it to choose how its colour wheel
     * is drawn.
     */
    fun wheelType(type: ColorPickerView.WHEEL_TYPE) = this
    /**
     * Ignored in this stub; the library uses density to set how many colour dots its wheel shows.
     */
    fun density(density: Int) = this
    fun setOnColorSelectedListener(listener: OnColorSelectedListener) = apply { onSelected = listener }
    fun setPositiveButton(text: String, listener: ColorPickerClickListener) = apply { positive = text to listener }
    fun setNegativeButton(text: String, listener: DialogInterface.OnClickListener) = apply { negative = text to listener }

    fun build(): AlertDialog {
        val row = LinearLayout(context)
        val size = (40 * context.resources.displayMetrics.density).toInt()
        (listOf(selected) + SWATCHES).distinct().forEachIndexed { index, color ->
            row.addView(View(context).apply {
                id = View.generateViewId()
                tag = color
                setBackgroundColor(color)
                contentDescription = "#%06X".format(0xFFFFFF and color)
                setOnClickListener { selected = color; onSelected?.onColorSelected(color) }
            }, LinearLayout.LayoutParams(0, size, 1f).apply { marginEnd = size / 5 })
        }
        val builder = AlertDialog.Builder(context).setTitle(title).setView(row)
        positive?.let { (text, listener) -> builder.setPositiveButton(text) { dialog, _ -> listener.onClick(dialog, selected, null) } }
        negative?.let { (text, listener) -> builder.setNegativeButton(text, listener) }
        return builder.create()
    }

    companion object {
        private val SWATCHES = listOf(Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.MAGENTA, Color.CYAN, Color.BLACK, Color.WHITE)

        @JvmStatic
        fun with(context: Context) = ColorPickerDialogBuilder(context)
    }
}
