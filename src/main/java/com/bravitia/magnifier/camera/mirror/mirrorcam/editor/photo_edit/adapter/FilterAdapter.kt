package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.dialog.setClickAction
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.R
import listener.ItemSelectionListener

/** A strip of tools or items, an icon and a name each; the tapped one is marked and handed to [listener]. */
class FilterAdapter(
    private val icons: Array<Int>,
    private val names: Array<String>,
    private val listener: ItemSelectionListener,
    private val isNightMode: Boolean
) : RecyclerView.Adapter<FilterAdapter.ViewHolder>() {

    var selectedPosition = -1

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.filterIcon)
        val name: TextView = view.findViewById(R.id.filterName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_filter, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.icon.setImageResource(icons[position])
        holder.name.text = names[position]
        val context = holder.itemView.context
        holder.name.setTextColor(
            ContextCompat.getColor(
                context,
                if (position == selectedPosition) R.color.colorPrimary else if (isNightMode) R.color.white else R.color.black
            )
        )
        holder.itemView.setClickAction {
            val previous = selectedPosition
            selectedPosition = holder.bindingAdapterPosition
            notifyItemChanged(previous)
            notifyItemChanged(selectedPosition)
            listener.onItemSelected(selectedPosition, names[selectedPosition])
        }
    }

    override fun getItemCount() = names.size
}
