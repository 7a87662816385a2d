// The project's small stand-in for the colour picker library (stubs/), written from the app's calls.
package com.enrico.colorpicker;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class colorDialog extends DialogFragment {

    public interface ColorSelectedListener {
        void onColorSelection(DialogFragment dialogFragment, int selectedColor);
    }

    private static final String PREFS = "colorpicker";
    private static final String ARG_ID = "pickerId";
    private static final int COLUMNS = 5;
    private static final int[] PALETTE = {
            0xFF000000, 0xFF555555, 0xFF999999, 0xFFDDDDDD, 0xFFFFFFFF,
            0xFFF44336, 0xFFFF9800, 0xFFFFEB3B, 0xFF8BC34A, 0xFF4CAF50,
            0xFF00BCD4, 0xFF2196F3, 0xFF3F51B5, 0xFF9C27B0, 0xFFE91E63,
            0xFF795548, 0xFF009688, 0xFFFFC107, 0xFFFF5722, 0xFF607D8B};

    public static void showColorPicker(AppCompatActivity activity, int pickerId) {
        colorDialog dialog = new colorDialog();
        Bundle args = new Bundle();
        args.putInt(ARG_ID, pickerId);
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), "colorDialog" + pickerId);
    }

    public static void setPickerColor(Activity activity, int pickerId, int color) {
        prefs(activity).edit().putInt(key(pickerId), color).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String key(int pickerId) {
        return "picker_" + pickerId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getContext();
        int pickerId = getArguments() == null ? 0 : getArguments().getInt(ARG_ID);
        // 0 is transparent and matches no swatch, so nothing is marked before a first pick.
        int kept = prefs(context).getInt(key(pickerId), 0);
        float density = context.getResources().getDisplayMetrics().density;
        int size = (int) (48 * density);
        int margin = (int) (4 * density);

        LinearLayout grid = new LinearLayout(context);
        grid.setOrientation(LinearLayout.VERTICAL);
        grid.setPadding(margin * 2, margin * 2, margin * 2, margin * 2);
        LinearLayout row = null;
        for (int i = 0; i < PALETTE.length; i++) {
            if (i % COLUMNS == 0) {
                row = new LinearLayout(context);
                grid.addView(row);
            }
            final int color = PALETTE[i];
            GradientDrawable swatch = new GradientDrawable();
            swatch.setColor(color);
            if (color == kept) {
                boolean light = Color.red(color) + Color.green(color) + Color.blue(color) > 382;
                swatch.setStroke(margin, light ? Color.BLACK : Color.WHITE);
            }
            View view = new View(context);
            view.setBackground(swatch);
            view.setContentDescription(String.format("#%06X", color & 0xFFFFFF));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() instanceof ColorSelectedListener) {
                        ((ColorSelectedListener) getActivity()).onColorSelection(colorDialog.this, color);
                    }
                    dismiss();
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(margin, margin, margin, margin);
            row.addView(view, params);
        }
        return grid;
    }
}
