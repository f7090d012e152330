/*
 * Lists template categories by name, marking the row at selectedPosition through the TextView's
 * selected state, and gives each row a click handler built from this adapter and the row's bound
 * position.
 */
package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.adapter_main_features

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dialog.setClickAction
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.R
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.stickerResponse.MainCategory

/** The template categories by name; the chosen one is marked. */
class AllCatTemplatesAdapter(
    private val categories: List<MainCategory>,
    val onItemClick: (Int) -> Unit
) : RecyclerView.Adapter<AllCatTemplatesAdapter.ViewHolder>() {

    /**
     * Starts at 0, so the first category is marked before any click; changing it does not redraw
     * rows by itself, so whoever sets it must notify the adapter for the mark to move.
     */
    var selectedPosition = 0

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.categoryName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_template_category, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.name.text = categories[position].name
        // isSelected lets a selector in the item layout show the mark; with an empty list no row
        // binds and nothing is marked.
        holder.name.isSelected = position == selectedPosition
        // The position is the one at bind time, so it stays right only while the list does not
        // shift without a rebind.
        holder.itemView.setClickAction(AllCatTemplatesAdapterOnBindViewHolder1(this, position))
    }

    override fun getItemCount() = categories.size
}
