/*
 * Glide callback for a TemplatesAdapterDetail row that sets the type badge when the thumbnail
 * request ends. A failed load hides the badge. A finished load first checks that the bind-time
 * position still lies inside the adapter's list. It then shows the badge for a locked pro
 * template, and otherwise only while either of the two given files is missing. Every path returns
 * false, so Glide goes on to display the result.
 */
package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.adapter_main_features;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.advert.MainApplication;
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.models.TemplatesModel;

import java.io.File;

public final class TemplatesDetailLoadListener implements RequestListener<Drawable> {
   public final File imageFile;
   public final File maskFile;
   public final int position;
   public final TemplatesAdapterDetail.TemplatesViewHolder holder;
   public final TemplatesAdapterDetail adapter;

   @Override
   public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
      View icon = holder.binding.imgTypeIcon;
      icon.setVisibility(View.GONE);
      return false;
   }

   @Override
   public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
      // Skips everything if the list has shrunk below the bind-time position since the request
      // started, leaving the badge unchanged.
      if(this.adapter.templates.size() > this.position) {
         try {
            TemplatesAdapterDetail detailAdapter = this.adapter;
            int index = this.position;
            TemplatesAdapterDetail.TemplatesViewHolder viewHolder = this.holder;
            // A null list or a null model counts as not pro, and so does a pro template for a
            // premium user.
            boolean isProTemplate = false;

            if(detailAdapter.templates != null) {
               TemplatesModel templateModel = detailAdapter.templates.get(index);
               if(templateModel != null) {

                  if(templateModel.getPro() && !MainApplication.isPremium) {
                     isProTemplate = true;
                  }
               }
            }

            // Locked templates keep the badge; others hide it once both files are on disk.
            if(!isProTemplate) {
               try {
                  // Example: a free template with the first file present and the second absent
                  // keeps the badge visible, and with both present it is hidden. An exception from
                  // exists() is printed and leaves visibility as it was.
                  if(this.imageFile.exists() && this.maskFile.exists()) {
                     viewHolder.binding.imgTypeIcon.setVisibility(View.GONE);
                  } else {
                     viewHolder.binding.imgTypeIcon.setVisibility(View.VISIBLE);
                  }
               }catch(Exception e) {
                  e.printStackTrace();
               }

            } else {
               viewHolder.binding.imgTypeIcon.setVisibility(View.VISIBLE);
            }
         }catch(Exception e) {
            // Any other failure in this block is printed and leaves the badge as it was.
            e.printStackTrace();
         }
      }

      // Returning false lets Glide put the drawable into the target view.
      return false;
   }

   public TemplatesDetailLoadListener(TemplatesAdapterDetail.TemplatesViewHolder holder, TemplatesAdapterDetail adapter, int position, File imageFile, File maskFile) {
      super();
      this.holder = holder;
      this.adapter = adapter;
      this.position = position;
      this.imageFile = imageFile;
      this.maskFile = maskFile;
   }
}
