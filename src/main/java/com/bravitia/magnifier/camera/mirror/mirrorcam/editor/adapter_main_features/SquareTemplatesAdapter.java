/*
 * Shows a list of templates in RecyclerView rows built from square_category_item, loading each
 * template's thumbnail with Glide and marking the row whose template file matches
 * EditorState.transparentPath. onCreateViewHolder checks the four required children and wraps them
 * in a SquareCategoryItemBinding, which SquareViewHolder keeps. onBindViewHolder works only
 * through that holder binding. Each bind gives a SquareTemplatesLoadListener the holder, this
 * adapter, the position and the two resolved files. The listener then sets the type badge's
 * visibility again when the thumbnail request ends.
 */
package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.adapter_main_features;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.R;
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.models.TemplatesModel;
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.utils.EditorState;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.gif.GifOptions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.io.File;
import java.util.ArrayList;

import app.dialog.AppUtilsKt;

import databinding.SquareCategoryItemBinding;

import util.ViewBindingUtils;

public final class SquareTemplatesAdapter extends RecyclerView.Adapter {
    /**
     * Every onCreateViewHolder call overwrites this field, so it only ever refers to the most
     * recently created row; binding code reads the holder's own binding instead.
     */
    public SquareCategoryItemBinding binding;
    public final Context context;
    public final ArrayList<TemplatesModel> templates;
    public final Function1<Integer, Unit> onItemClick;

    /**
     * dataList is a raw ArrayList stored as a TemplatesModel list without any check. Any element
     * that is not a TemplatesModel fails with a ClassCastException on get inside onBindViewHolder,
     * which the catch there absorbs.
     */
    public SquareTemplatesAdapter(Activity context, ArrayList dataList, Function1<Integer, Unit> onItemClick) {
        super();
        this.context = (Context)context;
        this.templates = dataList;
        this.onItemClick = onItemClick;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SquareTemplatesAdapter.SquareViewHolder holder = (SquareTemplatesAdapter.SquareViewHolder)viewHolder;
        Context context = this.context;
        ArrayList<TemplatesModel> templates = this.templates;

        SquareCategoryItemBinding binding = holder.binding;

        File templateFile;
        File thumbFile;
        boolean isSelected;
        try {
            // The click action is registered before any file lookup, so the row stays clickable
            // even if a later step throws and is caught below.
            AppUtilsKt.setClickAction(holder.itemView, new SquareTemplatesAdapterOnBindViewHolder1(this, position));
            // Both lookups pass the same arguments to resolveTemplateFiles. first is the template
            // file and second is its thumbnail.
            templateFile = AppUtilsKt
                .resolveTemplateFiles(context, templates.get(position).getName(), templates.get(position).getTransparent(), templates.get(position).getThumb()).getFirst();
            thumbFile = AppUtilsKt
                .resolveTemplateFiles(context, templates.get(position).getName(), templates.get(position).getTransparent(), templates.get(position).getThumb()).getSecond();
            // A thumbnail already on disk is loaded by its absolute path; otherwise the model's
            // getThumb value is handed to Glide as is. The loading drawable shows until the
            // request ends, GIF animation is off, and the result is center-cropped.
            Glide.with(context).load(thumbFile.exists() ? thumbFile.getAbsolutePath() : templates.get(position).getThumb()).listener(new SquareTemplatesLoadListener(holder, this, position, templateFile, thumbFile)).transform(new CenterCrop())
                    .placeholder(R.drawable.loading).set(GifOptions.DISABLE_ANIMATION, Boolean.TRUE).into(binding.image);
            // tick and blk show only for the selected template whose file exists; every other row,
            // a recycled one too, hides them.
            isSelected = templateFile.exists() && java.util.Objects.equals(EditorState.transparentPath, templateFile.getAbsolutePath());
            if(isSelected) {
                binding.tick.setVisibility(View.VISIBLE);
                binding.blk.setVisibility(View.VISIBLE);
            }

            else {
                binding.tick.setVisibility(View.GONE);
                binding.blk.setVisibility(View.GONE);
            }

            // The premium icon is chosen only for pro templates while PremiumHelper has no active
            // purchase. The listener reads MainApplication.isPremium instead.
            Glide.with(context).load(templates.get(position).getPro() && !com.telriro.premiumhelper.PremiumHelper.getInstance().hasActivePurchase() ? R.drawable.frames_premium_icon : R.drawable.frames_download_icon).into(binding.imgTypeIcon);
        }catch(Exception e) {
            // Any failure, such as a position outside the list or a failed file lookup, is only
            // printed, and the row keeps whatever views a previous bind left.
            e.printStackTrace();
        }

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.square_category_item, parent, false);
        int missingId;

        // Required children are checked in the order blk, image, img_type_icon, tick, and
        // missingId holds the first one not found. For example, with blk and image present but
        // img_type_icon absent, the chain ends with missingId = R.id.img_type_icon and the
        // exception below names it.
        View blk = ViewBindingUtils.findChildViewById(R.id.blk, inflate);
        if(blk == null) {
            missingId = R.id.blk;
        } else {
            missingId = R.id.image;
            ImageView image = (ImageView)ViewBindingUtils.findChildViewById(R.id.image, inflate);

            if(image == null) {
                missingId = R.id.image;
            }
            else {
                missingId = R.id.img_type_icon;
                ImageView imgTypeIcon = (ImageView)ViewBindingUtils.findChildViewById(R.id.img_type_icon, inflate);

                if(imgTypeIcon == null) {
                    missingId = R.id.img_type_icon;
                }
                else {
                    missingId = R.id.tick;
                    ImageView tick = (ImageView)ViewBindingUtils.findChildViewById(R.id.tick, inflate);

                    if(tick != null) {
                        // The layout root must be a RelativeLayout, or this cast throws
                        // ClassCastException.
                        RelativeLayout root = (RelativeLayout)inflate;
                        this.binding = new SquareCategoryItemBinding(root, blk, image, imgTypeIcon, tick);
                        return new SquareTemplatesAdapter.SquareViewHolder(this.binding);
                    }
                }
            }
        }
        // getResourceName returns the package:type/entry form, so the message names the exact
        // missing id.
        String name = inflate.getResources().getResourceName(missingId);
        String message = "Missing required view with ID: ".concat(name);
        throw new NullPointerException(message);
    }

    @Override
    public final int getItemCount() {
        // Reads the live list, so whoever changes it must notify the adapter for rows to match.
        return this.templates.size();
    }

    /**
     * Keeps the row's binding so onBindViewHolder and the load listener reach its views without
     * lookups.
     */
    public static final class SquareViewHolder extends RecyclerView.ViewHolder {
        public final SquareCategoryItemBinding binding;

        public SquareViewHolder(SquareCategoryItemBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }
}
