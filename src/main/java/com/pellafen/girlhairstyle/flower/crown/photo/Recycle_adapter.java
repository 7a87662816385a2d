/*
 * Font list adapter: each bound row takes its text from the row layout and only its typeface from
 * the asset path at that position. The count is the array length, so an empty array shows no rows.
 */
package com.pellafen.girlhairstyle.flower.crown.photo;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Feeds the text dialog's font list one sample text per font file in fonts, in the given order,
 * so that a row's position indexes the same array.
 */
public class Recycle_adapter extends RecyclerView.Adapter<Recycle_adapter.ViewHolder> {
    Context context;
    String[] fonts;

    public Recycle_adapter(Context context, String[] fonts) {
        this.context = context;
        this.fonts = fonts;
    }

    @Override
    public Recycle_adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // The row layout's root must be a TextView, since the holder is built around the cast
        // view.
        TextView v = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_of_font, parent, false);
        return new Recycle_adapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(Recycle_adapter.ViewHolder holder, int position) {
        // Builds a new Typeface from the assets on every bind, including when a recycled row is
        // bound again.
        holder.font_text.setTypeface(Typeface.createFromAsset(context.getAssets(), fonts[position]));
    }

    @Override
    public int getItemCount() {
        return fonts.length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView font_text;

        public ViewHolder(TextView v) {
            super(v);
            font_text = v;
        }
    }
}
