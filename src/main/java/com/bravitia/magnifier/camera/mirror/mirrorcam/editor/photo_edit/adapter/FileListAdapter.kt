package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.dialog.setClickAction
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.R
import com.bumptech.glide.Glide
import listener.FileClickListener
import java.io.File

/** A grid of the pictures in [folder]; a tap hands the file to [listener]. */
class FileListAdapter(
    private val activity: Activity,
    private val folder: String,
    private val files: Array<File>,
    private val listener: FileClickListener
) : RecyclerView.Adapter<FileListAdapter.ViewHolder>() {

    class ViewHolder(val image: ImageView) : RecyclerView.ViewHolder(image)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_file, parent, false) as ImageView)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val file = File(folder, files[position].name)
        Glide.with(activity).load(file).placeholder(R.drawable.loading).into(holder.image)
        holder.image.setClickAction { listener.onFileClick(file) }
    }

    override fun getItemCount() = files.size
}
