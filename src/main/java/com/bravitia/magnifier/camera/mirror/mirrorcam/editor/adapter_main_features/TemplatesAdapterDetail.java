/*
 * Shows templates in rows built from item_templates. Each bind resolves the template and thumbnail
 * files, sets the click action, loads the thumbnail with Glide and picks the badge drawable from
 * the model's pro flag and MainApplication.isPremium. onCreateViewHolder builds an
 * AllCategoryItemBinding from two required children and stores it on the TemplatesViewHolder,
 * where onBindViewHolder and TemplatesDetailLoadListener read it. The listener receives the same
 * holder, position and files and checks the badge's visibility again after the thumbnail load.
 */
package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.adapter_main_features;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.R;
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.advert.MainApplication;
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.models.TemplatesModel;
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.utils.EditorState;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.gif.GifOptions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import binding.AllCategoryItemBinding;

import java.io.File;
import java.util.ArrayList;

import app.dialog.AppUtilsKt;

import util.ViewBindingUtils;

public  final class TemplatesAdapterDetail extends RecyclerView.Adapter {
   public  final ArrayList<TemplatesModel> templates;
   public  final Context context;
   public  final Function1<Integer, Unit> onItemClick;

   /**
    * The wildcard callback is cast to Function1<Integer, Unit>; any function that accepts a
    * supertype of Integer still accepts the Integer it is called with.
    */
   public TemplatesAdapterDetail(Context context, ArrayList<TemplatesModel> dataList, Function1<? super Integer, Unit> onItemClick) {
      super();
      this.context = context;
      this.templates = dataList;
      this.onItemClick = (Function1<Integer, Unit>)onItemClick;
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      TemplatesAdapterDetail.TemplatesViewHolder holder = (TemplatesAdapterDetail.TemplatesViewHolder)viewHolder;
      Context context = this.context;
      ArrayList<TemplatesModel> templates = this.templates;

      File templateFile=null;
      File thumbFile=null;
      AllCategoryItemBinding binding=null;

      // This block must succeed before any loading. If a file lookup or the click setup throws,
      // the method returns early, so the null binding and files are never used.
      try {
         // Both lookups pass identical arguments. first is the template file and second is its
         // thumbnail.
         templateFile = AppUtilsKt
            .resolveTemplateFiles(context, templates.get(position).getName(), templates.get(position).getTransparent(), templates.get(position).getThumb()).getFirst();
         thumbFile = AppUtilsKt
            .resolveTemplateFiles(context, templates.get(position).getName(), templates.get(position).getTransparent(), templates.get(position).getThumb()).getSecond();
         // Logs the currently selected template path on every bind, under the tag
         // completeFileName.
         Log.d("completeFileName",String.valueOf(EditorState.transparentPath));

         AppUtilsKt.setClickAction(holder.itemView, new TemplatesAdapterDetailOnBindViewHolder1(this, position));
          binding = holder.binding;

      }catch (Exception e) {
         e.printStackTrace();
         return;
      }

     try {
        if(templates.size() > position) {

          // A thumbnail already on disk is loaded by its absolute path, otherwise the model's
          // getThumb value. dontAnimate and DISABLE_ANIMATION keep the row static, and the
          // listener sets the badge's visibility when the request ends.
          Glide.with(context).load(thumbFile.exists() ? thumbFile.getAbsolutePath() : (templates.get(position) != null ? templates.get(position).getThumb() : null)).placeholder(R.drawable.loading)
                  .set(GifOptions.DISABLE_ANIMATION, Boolean.TRUE).dontAnimate().listener(new TemplatesDetailLoadListener(holder, this, position, templateFile, thumbFile)).transform(new CenterCrop()).into(binding.image);
       }
        if(templates.size() > position) {
           try {
              // The premium drawable is chosen only for a pro template while
              // MainApplication.isPremium is false; every other case gets the download drawable. A
              // failure here is printed and ends the bind after the thumbnail request has already
              // started.
              Glide.with(context).load(templates.get(position) != null && templates.get(position).getPro() && !MainApplication.isPremium ? R.drawable.frames_premium_icon : R.drawable.frames_download_icon).into(binding.imgTypeIcon);
           } catch (Exception e) {
              e.printStackTrace();
              return;
           }
        }
     }catch (Exception e) {
        e.printStackTrace();
        return;
     }

   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_templates, parent, false);
      int missingId;

      // image is checked before img_type_icon, and the first one missing is named in the exception
      // below. For example, a layout without img_type_icon fails with that id's resource name.
      ImageView image = (ImageView)ViewBindingUtils.findChildViewById(R.id.image,inflate);
      if(image == null) {
         missingId = R.id.image;
      } else {
         ImageView imgTypeIcon = (ImageView)ViewBindingUtils.findChildViewById(R.id.img_type_icon,inflate);
         if(imgTypeIcon == null) {
            missingId = R.id.img_type_icon;
         } else {
           // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
           ConstraintLayout root = (ConstraintLayout) inflate;
           AllCategoryItemBinding itemBinding = new AllCategoryItemBinding(root, image, imgTypeIcon);

           // binding is assigned right after construction; holders this adapter binds must come
           // from here so that field is set.
           TemplatesAdapterDetail.TemplatesViewHolder vh = new TemplatesAdapterDetail.TemplatesViewHolder(root);
           vh.binding = itemBinding;
           return vh;
         }
      }

      String name = inflate.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
   }

   @Override
   public final int getItemCount() {
      return this.templates.size();
   }

   public static final class TemplatesViewHolder extends RecyclerView.ViewHolder {
      /**
       * Not final because onCreateViewHolder assigns it after the constructor has run.
       */
      public AllCategoryItemBinding binding;

      public TemplatesViewHolder(View view) {
         super(view);
      }
   }
}
