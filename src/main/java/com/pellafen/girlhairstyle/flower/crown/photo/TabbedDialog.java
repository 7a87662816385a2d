/*
 * Grid dialog that reads the host's picture ids and shows them through Custom_gridboy_adapter. On
 * a tap it wraps the chosen id as a DrawableSticker, adds it to the shared static sticker view and
 * dismisses itself.
 */
package com.pellafen.girlhairstyle.flower.crown.photo;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.xiaopo.flying.sticker.DrawableSticker;

/**
 * The sticker picker that the braces button opens: the grid of EditActivity's hr pictures. A tap
 * adds that picture to EditActivity.stickerView and closes the picker.
 */
public class TabbedDialog extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host must be EditActivity or the cast throws. The same array feeds the adapter and
        // the click handler, so a grid position indexes both.
        final Integer[] frameImages1 = ((EditActivity) getActivity()).frameImages1;
        GridView grid = (GridView) inflater.inflate(R.layout.grid_dialog, container, false);
        grid.setAdapter(new Custom_gridboy_adapter(getActivity(), frameImages1));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EditActivity.stickerView.addSticker(new DrawableSticker(ContextCompat.getDrawable(getActivity(), frameImages1[position])));
                dismiss();
            }
        });
        return grid;
    }
}
