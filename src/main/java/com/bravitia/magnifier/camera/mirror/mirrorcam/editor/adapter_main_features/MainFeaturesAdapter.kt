/*
 * Shows a strip of effect icons, drawing the one at selectedIndex fully opaque and the rest at 0.6
 * alpha. A click first moves the mark through setSelectedIndex and then reports the row's current
 * position to onSelected, reusing FilterAdapter's view holder.
 */
package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.adapter_main_features

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dialog.setClickAction
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.R
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.adapter.FilterAdapter

/** The live camera's effects strip (the face masks); the chosen one is marked and handed to [onSelected]. */
class MainFeaturesAdapter(private val icons: Array<Int>, private val onSelected: (Int) -> Unit) :
    RecyclerView.Adapter<FilterAdapter.ViewHolder>() {

    private var selectedIndex = 0

    /**
     * Rebinds both the old and the new row so the mark moves; if index equals the previous one,
     * the same row is simply refreshed twice.
     */
    fun setSelectedIndex(index: Int) {
        val previous = selectedIndex
        selectedIndex = index
        notifyItemChanged(previous)
        notifyItemChanged(index)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        FilterAdapter.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_filter, parent, false))

    override fun onBindViewHolder(holder: FilterAdapter.ViewHolder, position: Int) {
        holder.icon.setImageResource(icons[position])
        holder.icon.alpha = if (position == selectedIndex) 1f else 0.6f
        holder.itemView.setClickAction {
            // bindingAdapterPosition is read at click time rather than captured at bind, so the
            // index reported is the row's current one; RecyclerView gives NO_POSITION (-1) for a
            // row no longer in the adapter.
            setSelectedIndex(holder.bindingAdapterPosition)
            onSelected(holder.bindingAdapterPosition)
        }
    }

    override fun getItemCount() = icons.size
}
