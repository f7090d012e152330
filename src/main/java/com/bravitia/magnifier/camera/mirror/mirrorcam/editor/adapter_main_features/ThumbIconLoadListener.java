/*
 * Glide callback for an AllCatTemplatesPortraitAndFullScreenAdapter row that sets the type badge
 * when the thumbnail request ends. It reads the template from the adapter's getDataList at the
 * position captured at construction. A failed load hides the badge. A finished one shows it for a
 * pro template while MainApplication.isPremium is false, and otherwise only until both given files
 * exist.
 */
package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.adapter_main_features;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.advert.MainApplication;

import java.io.File;

public final class ThumbIconLoadListener implements RequestListener<Drawable> {
    public final AllCatTemplatesPortraitAndFullScreenAdapter.PortraitFullScreenViewHolder holder;
    public final AllCatTemplatesPortraitAndFullScreenAdapter adapter;
    /**
     * Captured when the request is built; there is no bound check, so the list must still hold
     * this index when the load completes or the get throws.
     */
    public final int position;
    public final File imageFile;
    public final File maskFile;

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        holder.binding.imgTypeIcon.setVisibility(View.GONE);
        return false;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        AllCatTemplatesPortraitAndFullScreenAdapter portraitFullScreenAdapter = adapter;
        AllCatTemplatesPortraitAndFullScreenAdapter.PortraitFullScreenViewHolder portraitFullScreenViewHolder = holder;
        int index = position;

        // Locked templates keep the badge; otherwise it is hidden once both files are on disk.
        if(portraitFullScreenAdapter.getDataList().get(index).getPro() && !MainApplication.isPremium) {
            portraitFullScreenViewHolder.binding.imgTypeIcon.setVisibility(View.VISIBLE);
        }else {
            try {
                // Example: a free template with only the first file on disk keeps the badge
                // visible, and with both files present it is hidden. An exception from exists() is
                // printed and leaves visibility unchanged.
                if(this.imageFile.exists() && this.maskFile.exists()) {
                    portraitFullScreenViewHolder.binding.imgTypeIcon.setVisibility(View.GONE);
                }
                else {
                    portraitFullScreenViewHolder.binding.imgTypeIcon.setVisibility(View.VISIBLE);
                }
            }catch(Exception e) {
                e.printStackTrace();
            }
        }
        // Returning false lets Glide put the drawable into the target view.
        return false;
    }

    public ThumbIconLoadListener(AllCatTemplatesPortraitAndFullScreenAdapter.PortraitFullScreenViewHolder holder, AllCatTemplatesPortraitAndFullScreenAdapter adapter, int position, File imageFile, File maskFile) {
        super();
        this.holder = holder;
        this.adapter = adapter;
        this.position = position;
        this.imageFile = imageFile;
        this.maskFile = maskFile;
    }
}
