/*
 * Supplies a RecyclerView with one image cell per entry of a list of Integer values, which Glide
 * loads as drawable resource ids. The adapter keeps the caller's list itself, so the item count
 * and the bound images follow that list's current contents.
 */
package com.pellafen.girlhairstyle.flower.crown.photo;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

public class Adapter_of_Background extends RecyclerView.Adapter<Adapter_of_Background.ViewHolder> {
    Context context;
    ArrayList<Integer> fontimagelist = new ArrayList<>();
    public Adapter_of_Background(Context context, ArrayList<Integer> fontimagelist) {
        this.context = context;
        this.fontimagelist=fontimagelist;
    }

    @Override
    public Adapter_of_Background.ViewHolder onCreateViewHolder( ViewGroup parent, int i) {

        ViewGroup v = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_of_img, parent, false);

        Adapter_of_Background.ViewHolder viewHolder = new Adapter_of_Background.ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(Adapter_of_Background.ViewHolder holder, final int position) {

        // Glide first shows a half-size thumbnail and fades to the full image. It caches every
        // decoded form on disk, so a recycled cell can be reloaded from disk.
        Glide.with(context).load(fontimagelist.get(position))
                .fitCenter().thumbnail(0.5f).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.font_imageview);

    }

    @Override
    public int getItemCount() {
        return fontimagelist.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView font_imageview;

        public ViewHolder(final View v) {
            super(v);
            // The lookup runs once per holder, so binding a recycled cell reuses the found
            // ImageView.
            font_imageview = (ImageView) v.findViewById(R.id.imageview_font1);
        }
    }
}
