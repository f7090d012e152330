package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.dialog.setClickAction
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.R
import listener.FilterSelectListener

/** A strip of filters or presets, an icon and a name each; the screen marks the one it applied. */
class FilterPresetAdapter(
    private val icons: Array<Int>,
    private val names: Array<String>,
    private val listener: FilterSelectListener
) : RecyclerView.Adapter<FilterAdapter.ViewHolder>() {

    var selectedPosition = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        FilterAdapter.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_filter, parent, false))

    override fun onBindViewHolder(holder: FilterAdapter.ViewHolder, position: Int) {
        holder.icon.setImageResource(icons[position])
        holder.name.text = names[position]
        holder.name.setTextColor(
            ContextCompat.getColor(holder.itemView.context, if (position == selectedPosition) R.color.colorPrimary else R.color.text_clr)
        )
        holder.itemView.setClickAction { listener.onItemMainFilterCLick(names[holder.bindingAdapterPosition], holder.bindingAdapterPosition) }
    }

    override fun getItemCount() = names.size
}
