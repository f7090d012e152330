/*
 * Glide callback for a SquareTemplatesAdapter row that settles the type badge when the thumbnail
 * request ends. A failed load hides the badge. A finished load shows it for a pro template while
 * MainApplication.isPremium is false, and otherwise shows it only until both given files exist on
 * disk. Both callbacks return false, so Glide still applies its own handling of the result to the
 * target.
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

public final class SquareTemplatesLoadListener implements RequestListener<Drawable> {
   public final SquareTemplatesAdapter.SquareViewHolder holder;
   public final SquareTemplatesAdapter adapter;
   /**
    * Position at bind time; the template is read again from the adapter's list at this index when
    * the load finishes.
    */
   public final int position;
   public final File imageFile;
   public final File maskFile;

   @Override
   public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
      this.holder.binding.imgTypeIcon.setVisibility(View.GONE);
      return false;
   }

   @Override
   public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
      SquareTemplatesAdapter squareTemplatesAdapter = this.adapter;
      SquareTemplatesAdapter.SquareViewHolder squareViewHolder = this.holder;
      int index = this.position;

      // Locked templates keep the badge; otherwise it is hidden once both files are on disk.
      if(squareTemplatesAdapter.templates.get(index).getPro() && !MainApplication.isPremium) {
         squareViewHolder.binding.imgTypeIcon.setVisibility(View.VISIBLE);
      }else {
         try {
            // Example: a free template whose first file exists but whose second does not keeps the
            // badge visible, and once both exist it is hidden. An exception from exists() is
            // swallowed and leaves visibility as it was.
            if(this.imageFile.exists() && this.maskFile.exists()) {
               squareViewHolder.binding.imgTypeIcon.setVisibility(View.GONE);
            } else {
               squareViewHolder.binding.imgTypeIcon.setVisibility(View.VISIBLE);
            }
         }catch(Exception ignored) {
            ;
         }

      }
      // Returning false lets Glide put the drawable into the ImageView.
      return false;
   }

   public SquareTemplatesLoadListener(SquareTemplatesAdapter.SquareViewHolder holder, SquareTemplatesAdapter adapter, int position, File imageFile, File maskFile) {
      super();
      this.holder = holder;
      this.adapter = adapter;
      this.position = position;
      this.imageFile = imageFile;
      this.maskFile = maskFile;
   }
}
