/*
 * Fills each row of the shared item_filter layout, through FilterAdapter's holder, with a swatch
 * of one colour resource. A tap hands the row's position to the listener, and the row at
 * selectedIndex gets the primary-colour background. The adapter never changes selectedIndex
 * itself.
 */
package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.adapter

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.dialog.setClickAction
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.R
import listener.ColorSelectionListener

/** A strip of colour swatches (colour resources; slot 0 is "none"); the screen marks the one it applied. */
class ColorAdapter(
    private val colors: Array<Int>,
    private val listener: ColorSelectionListener
) : RecyclerView.Adapter<FilterAdapter.ViewHolder>() {

    /**
     * The highlighted row; a new value shows only once the rows are rebound.
     */
    var selectedIndex = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        FilterAdapter.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_filter, parent, false))

    override fun onBindViewHolder(holder: FilterAdapter.ViewHolder, position: Int) {
        val context = holder.itemView.context
        holder.icon.setImageDrawable(ColorDrawable(ContextCompat.getColor(context, colors[position])))
        // Only slot 0 gets a label; every other row shows just its swatch.
        holder.name.text = if (position == 0) context.getString(R.string.none) else ""
        holder.itemView.setBackgroundColor(
            if (position == selectedIndex) ContextCompat.getColor(context, R.color.colorPrimary) else Color.TRANSPARENT
        )
        // The position is read at tap time, so it stays right after rows move; it can be
        // NO_POSITION (-1) while the row is being removed.
        holder.itemView.setClickAction { listener.onColorSelected(holder.bindingAdapterPosition) }
    }

    override fun getItemCount() = colors.size
}
