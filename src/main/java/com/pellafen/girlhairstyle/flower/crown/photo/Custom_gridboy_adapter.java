/*
 * Fills a GridView cell for each entry of an Integer array of drawable resource ids, loading each
 * image with Glide. The count is the array length. Cells are reused when the grid passes one back.
 */
package com.pellafen.girlhairstyle.flower.crown.photo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class Custom_gridboy_adapter extends BaseAdapter {

    private Context context;

    Integer[] iconImages;

    public Custom_gridboy_adapter(Context context, Integer[] iconImages) {
        this.context = context;
        this.iconImages = iconImages;
    }

    @Override
    public int getCount() {
        return iconImages.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View grid;

        // Inflation happens only when the grid has no cell to recycle; otherwise the old cell is
        // rebound to the new position.
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            grid = layoutInflater.inflate(R.layout.grid_boy_adapter, parent, false);
        } else {
            grid = convertView;
        }


 ImageView imageView = (ImageView) grid.findViewById(R.id.grid_image);


 // Each bind replaces the image Glide put in the reused view for its previous position.
 Glide.with(context).load(iconImages[position]).fitCenter().thumbnail(0.5f).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);




        return grid;
    }
}
