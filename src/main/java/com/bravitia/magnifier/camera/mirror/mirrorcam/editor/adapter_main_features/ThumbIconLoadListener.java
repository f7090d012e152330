package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.adapter_main_features;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.advert.MainApplication;

import java.io.File;

/**
 * Sets the type badge of a PortraitFullScreenAdapter row when its thumbnail request ends. The
 * holder, position and both files are fixed when the listener is built.
 */
public final class ThumbIconLoadListener implements t5.d_2<Drawable> {
    public final PortraitFullScreenAdapter.PortraitFullScreenViewHolder holder;
    public final PortraitFullScreenAdapter adapter;
    public final int position;
    public final File imageFile;
    public final File maskFile;

    /**
     * Receiving a GlideException always hides the badge, whatever the template's pro state.
     */
    @Override
    public final void a(GlideException e, u5.g_2 target) {
        View icon = (ImageView)holder.binding.imgTypeIcon;
        icon.setVisibility(View.GONE);
    }

    @Override
    public final void b(Drawable resource, Object model, u5.g_2 target, DataSource dataSource) {
        PortraitFullScreenAdapter portraitFullScreenAdapter = adapter;
        PortraitFullScreenAdapter.PortraitFullScreenViewHolder portraitFullScreenViewHolder = holder;
        // index is read outside the try below, so it must still be within dataList or get throws.
        int index = position;

        // Locked templates keep the badge; otherwise it is hidden once both files are on disk.
        if(portraitFullScreenAdapter.dataList.get(index).getPro() && !MainApplication.isPremium) {
            ((ImageView)portraitFullScreenViewHolder.binding.imgTypeIcon).setVisibility(View.VISIBLE);
        }else {
            // If exists() throws, the exception is logged and the badge keeps its previous
            // visibility.
            try {
                if(this.imageFile.exists() && this.maskFile.exists()) {
                    ImageView icon = (ImageView)portraitFullScreenViewHolder.binding.imgTypeIcon;
                    icon.setVisibility(View.GONE);
                }
                else {
                    ImageView icon = (ImageView)portraitFullScreenViewHolder.binding.imgTypeIcon;
                    icon.setVisibility(View.VISIBLE);
                }
            }catch(Exception e) {
                e.printStackTrace();
            }
        }
    }

    public ThumbIconLoadListener(PortraitFullScreenAdapter.PortraitFullScreenViewHolder holder, PortraitFullScreenAdapter adapter, int position, File imageFile, File maskFile) {
        super();
        this.holder = holder;
        this.adapter = adapter;
        this.position = position;
        this.imageFile = imageFile;
        this.maskFile = maskFile;
    }
}
