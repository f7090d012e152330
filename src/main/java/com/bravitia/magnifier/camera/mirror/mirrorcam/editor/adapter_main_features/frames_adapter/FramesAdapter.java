/*
 * Binds a list of FramesModel entries into RecyclerView rows, each with a frame image, a badge
 * icon and a selection background. The list starts empty. Like selectedPosition, it is a public
 * field that callers replace directly, so they must notify the adapter themselves. Each bind picks
 * either the cached frame file or the remote thumbnail. It sets the badge from the saved state,
 * the pro flag and MainApplication.isPremium, and installs a click handler built from the adapter,
 * the position and the holder.
 */
package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.adapter_main_features.frames_adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.R;
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.advert.MainApplication;
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.models.FramesModel;

import java.io.File;
import java.util.ArrayList;

import bindings.ItemBinding;

import utils.FramesUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import app.dialog.AppUtilsKt;

import util.ViewBindingUtils;

public final class FramesAdapter extends RecyclerView.Adapter<FramesAdapter.FrameViewHolder> {
    public final Activity activity;
    public final Function3<FramesModel, Integer, Boolean, Unit> onItemClick;
    public final Function0<Unit> onPremiumRequired;
    public ArrayList<FramesModel> frames;
    /**
     * Null means no row is highlighted. Otherwise the row whose position equals this value gets
     * the selected background on its next bind.
     */
    public Integer selectedPosition;

    public final class FrameViewHolder extends RecyclerView.ViewHolder {
        public final ItemBinding binding;

        public FrameViewHolder(ItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Both callbacks are stored as given.
     */
    public FramesAdapter(Activity context,
                         Function3<? super FramesModel, ? super Integer, ? super Boolean, Unit> onItemClick,
                         Function0<Unit> onPremiumRequired) {

        this.activity = context;
        // This is an unchecked cast from the wildcard type. A callback that accepts supertypes
        // still works, because the function only receives these arguments.
        this.onItemClick = (Function3<FramesModel, Integer, Boolean, Unit>) onItemClick;
        this.onPremiumRequired = onPremiumRequired;
        this.frames = new ArrayList<>();
    }

    @Override
    public FrameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_frames, parent, false);
        // id always holds the view being looked up, so the exception below names the first missing
        // child. For example, if img_type_icon is absent, the message reports R.id.img_type_icon.
        int id = R.id.image;
        ImageView image = (ImageView) ViewBindingUtils.findChildViewById(id, itemView);
        if (image != null) {
            id = R.id.img_type_icon;
            ImageView imgTypeIcon = (ImageView) ViewBindingUtils.findChildViewById(id, itemView);
            if (imgTypeIcon != null) {
                id = R.id.selected_flag;
                ConstraintLayout selectedFlag = (ConstraintLayout) ViewBindingUtils.findChildViewById(id, itemView);
                if (selectedFlag != null) {
                    ItemBinding binding = new ItemBinding((ConstraintLayout) itemView, image, imgTypeIcon, selectedFlag);
                    return new FrameViewHolder(binding);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(id)));
    }

    @Override
    public void onBindViewHolder(FrameViewHolder holder, int position) {
        String source;
        // A null selectedPosition or a different position clears the highlight. This also resets
        // recycled rows that were selected before.
        if (selectedPosition == null || selectedPosition.intValue() != position) {
            holder.binding.selectedFlag.setBackgroundResource(R.color.transparent_color);
        } else {
            holder.binding.selectedFlag.setBackgroundResource(R.drawable.frame_selected_item_bg);
        }
        // The badge is hidden only for a saved frame that is free or seen with premium. A saved
        // pro frame without premium keeps it visible.
        if (FramesUtils.isFrameSaved(activity, this.frames.get(position).getName()) && (!frames.get(position).getPro() || MainApplication.isPremium)) {
            holder.binding.imgTypeIcon.setVisibility(View.GONE);
        } else {
            holder.binding.imgTypeIcon.setVisibility(View.VISIBLE);
        }
        // Use the locally cached frame when present, otherwise the remote thumbnail
        if (FramesUtils.isFrameSaved(activity, frames.get(position).getName())) {
            // Cached frames live under the Frames folder of the app cache directory and are keyed
            // by the model's name.
            source = new File(activity.getCacheDir(),
                    "/Frames/" + frames.get(position).getName()).getAbsolutePath();
        } else {
            source = frames.get(position).getThumb();
        }
        // Glide shows the loading drawable until the path or thumbnail resolves, and keeps both
        // the source and the resized copies on disk.
        Glide.with(holder.binding.image.getContext()).load(source)
                .placeholder(R.drawable.loading).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.binding.image);

        // A pro frame without premium shows the premium badge; a free frame keeps the download
        // badge the check above set until it is saved.
        if (this.frames.get(position).getPro() && !MainApplication.isPremium) {
            // This replaces whatever drawable the badge had, so a pro frame shows the premium icon
            // whether or not it is saved.
            ImageView imgTypeIcon = holder.binding.imgTypeIcon;
            imgTypeIcon.setVisibility(View.VISIBLE);
            Glide.with(imgTypeIcon.getContext()).load(R.drawable.frames_premium_icon).into(imgTypeIcon);
        } else if (FramesUtils.isFrameSaved(activity, frames.get(position).getName())) {
            holder.binding.imgTypeIcon.setVisibility(View.GONE);
        }
        // The handler gets this position at bind time. If items move without a rebind, it still
        // refers to the old index.
        AppUtilsKt.setClickAction(holder.itemView, new FramesAdapterDetailOnBindViewHolder1(this, position, holder));

    }

    @Override
    public int getItemCount() {
        return this.frames.size();
    }

}
