/*
 * Shows a category's templates as thumbnails with a badge, loading each thumbnail through Glide
 * from a local file when resolveTemplateFiles reports one exists, and otherwise from the
 * template's thumb URL. The badge is chosen at bind time from the template's pro flag and
 * MainApplication.isPremium. A ThumbIconLoadListener gets the holder, adapter, position and both
 * resolved files when the load finishes, and each row gets a click handler built from the adapter
 * and the position.
 */
package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.adapter_main_features

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.dialog.resolveTemplateFiles
import app.dialog.setClickAction
import binding.AllCategoryItemBinding
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.R
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.advert.MainApplication
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.models.TemplatesModel
import com.bumptech.glide.Glide

/** The portrait and full-screen templates of a category, with their pro / not-downloaded badge. */
class AllCatTemplatesPortraitAndFullScreenAdapter(
    val dataList: List<TemplatesModel>,
    val onItemClick: (Int) -> Unit
) : RecyclerView.Adapter<AllCatTemplatesPortraitAndFullScreenAdapter.PortraitFullScreenViewHolder>() {

    class PortraitFullScreenViewHolder(@JvmField val binding: AllCategoryItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PortraitFullScreenViewHolder {
        /**
         * The binding is built by hand from the inflated view, so the root of item_templates must
         * be a ConstraintLayout or the cast throws.
         */
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_templates, parent, false)
        return PortraitFullScreenViewHolder(
            AllCategoryItemBinding(view as ConstraintLayout, view.findViewById<ImageView>(R.id.image), view.findViewById(R.id.img_type_icon))
        )
    }

    override fun onBindViewHolder(holder: PortraitFullScreenViewHolder, position: Int) {
        val template = dataList[position]
        val context = holder.itemView.context
        // Yields a pair of files for this template: the second one decides where the thumbnail
        // loads from, and both go to the load listener.
        val files = resolveTemplateFiles(context, template.name, template.transparent, template.thumb)
        // The badge the listener shows: premium for a locked template, else download.
        holder.binding.imgTypeIcon.setImageResource(if (template.pro && !MainApplication.isPremium) R.drawable.frames_premium_icon else R.drawable.frames_download_icon)
        // If the second file exists, its path is loaded, so a stored thumbnail shows without the
        // network; otherwise the thumb URL is used, with the loading drawable shown until it
        // arrives.
        Glide.with(context).load(if (files.second.exists()) files.second.absolutePath else template.thumb)
            .placeholder(R.drawable.loading)
            .listener(ThumbIconLoadListener(holder, this, position, files.first, files.second))
            .into(holder.binding.image)
        holder.itemView.setClickAction(AllCatTemplatesPortraitAndFullScreenAdapterOnBindViewHolder1(this, position))
    }

    override fun getItemCount() = dataList.size
}
