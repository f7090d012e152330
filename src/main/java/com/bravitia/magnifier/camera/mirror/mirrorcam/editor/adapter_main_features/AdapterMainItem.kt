/*
 * Feeds the main screen's feature grid from two parallel arrays, names and icon resource ids, with
 * one item per name. Each bound item gets a click action built by AdapterMainItemOnBindViewHolder1
 * from this adapter and the item's position. The ItemMainClick given at construction is what
 * MainActivity implements to act on a position.
 */
package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.adapter_main_features

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dialog.setClickAction
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.R

/** The main screen's feature entries: an icon and a name each. */
class AdapterMainItem(
    val textName: Array<String>,
    private val icons: IntArray,
    val itemFilterClick: ItemMainClick
) : RecyclerView.Adapter<AdapterMainItem.ViewHolder>() {

    /**
     * The callback receives the item's name and position; MainActivity acts on position alone.
     */
    interface ItemMainClick {
        fun onItemMainCLick(name: String, position: Int)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.featureIcon)
        val name: TextView = view.findViewById(R.id.featureName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_main_feature, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // icons must be at least as long as textName, since the count comes from the names and an
        // icon index past its end throws.
        holder.icon.setImageResource(icons[position])
        holder.name.text = textName[position]
        // A new click action is set on every bind with the current position, so a recycled holder
        // does not keep an earlier item's position.
        holder.itemView.setClickAction(AdapterMainItemOnBindViewHolder1(this, position))
    }

    /**
     * Only the names array sets the count; the icons array is not checked against it.
     */
    override fun getItemCount() = textName.size
}
