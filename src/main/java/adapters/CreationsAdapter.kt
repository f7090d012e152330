/*
 * Shows items as a grid of images: each cell is the ImageView that R.layout.item_file inflates to,
 * filled by Glide from the item with a loading placeholder. Taps are set up through
 * MediaUtils.setOnSafeClickListener and report a position to onItemClick.
 */
package adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.R
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.utils.MediaUtils
import com.bumptech.glide.Glide

/** The creations grid; a tap hands the position to [onItemClick]. */
class CreationsAdapter(
    private val activity: Activity,
    private val items: ArrayList<Any>,
    private val onItemClick: (Int) -> Unit
) : RecyclerView.Adapter<CreationsAdapter.ViewHolder>() {

    class ViewHolder(val image: ImageView) : RecyclerView.ViewHolder(image)

    /**
     * The cast throws ClassCastException if the root of R.layout.item_file is not an ImageView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_file, parent, false) as ImageView)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        Glide.with(activity).load(items[position]).placeholder(R.drawable.loading).into(holder.image)
        /**
         * bindingAdapterPosition is read at tap time, so a cell that has moved reports its current
         * position; it is -1 (NO_POSITION) if its item is gone.
         */
        MediaUtils.setOnSafeClickListener(holder.image) { onItemClick(holder.bindingAdapterPosition) }
    }

    override fun getItemCount() = items.size
}
