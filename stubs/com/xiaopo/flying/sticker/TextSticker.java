// The project's small stand-in for the sticker canvas library (stubs/), written from the app's calls.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class TextSticker extends Sticker {

    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final DisplayMetrics metrics;
    private final int pad;
    private final float minTextSize;
    private float maxTextSize;
    private Drawable drawable;
    private String text = "";
    private Layout.Alignment align = Layout.Alignment.ALIGN_CENTER;
    private int textColor = Color.BLACK;
    private StaticLayout layout;
    private int boxWidth, boxHeight;

    public TextSticker(Context context) {
        metrics = context.getResources().getDisplayMetrics();
        pad = Math.round(4 * metrics.density);
        minTextSize = sp(6);
        maxTextSize = sp(32);
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, metrics);
    }

    public TextSticker setDrawable(Drawable drawable) {
        this.drawable = drawable == null ? null : drawable.mutate();
        layout = null;
        return this;
    }

    public TextSticker setText(String text) {
        this.text = text == null ? "" : text;
        layout = null;
        return this;
    }

    public String getText() {
        return text;
    }

    public TextSticker setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        layout = null;
        return this;
    }

    public TextSticker setTextColor(int color) {
        textColor = color;
        return this;
    }

    public TextSticker setTextAlign(Layout.Alignment alignment) {
        align = alignment;
        layout = null;
        return this;
    }

    /** The largest text size, in sp, that resizeText may use. */
    public TextSticker setMaxTextSize(float size) {
        maxTextSize = sp(size);
        layout = null;
        return this;
    }

    @Override
    public TextSticker setAlpha(int alpha) {
        super.setAlpha(alpha);
        return this;
    }

    /** Fills the letters with the bitmap, repeated in both directions. */
    public TextSticker setTextshader(Bitmap bitmap) {
        paint.setShader(bitmap == null ? null
                : new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        return this;
    }

    private boolean hasBox() {
        return drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0;
    }

    @Override
    public int getWidth() {
        if (hasBox()) {
            return drawable.getIntrinsicWidth();
        }
        if (layout == null) {
            resizeText();
        }
        return boxWidth;
    }

    @Override
    public int getHeight() {
        if (hasBox()) {
            return drawable.getIntrinsicHeight();
        }
        if (layout == null) {
            resizeText();
        }
        return boxHeight;
    }

    /**
     * With a box, picks the largest size up to the maximum at which the text fits inside it.
     * Without one, the box is sized from the text at the maximum size.
     */
    public TextSticker resizeText() {
        if (hasBox()) {
            int w = Math.max(1, getWidth() - 2 * pad);
            int h = getHeight() - 2 * pad;
            for (float size = maxTextSize; ; size--) {
                paint.setTextSize(Math.max(size, minTextSize));
                layout = new StaticLayout(text, paint, w, align, 1f, 0f, false);
                if (size <= minTextSize || layout.getHeight() <= h) {
                    break;
                }
            }
        } else {
            // Without a usable drawable the box is measured from the text at the maximum size,
            // capped at the screen width. The library's TextSticker puts in a transparent
            // background drawable when it is given none, so its size always comes from that
            // drawable.
            paint.setTextSize(maxTextSize);
            int w = (int) Math.ceil(Layout.getDesiredWidth(text, paint));
            w = Math.max(1, Math.min(w, metrics.widthPixels - 2 * pad));
            layout = new StaticLayout(text, paint, w, align, 1f, 0f, false);
            boxWidth = w + 2 * pad;
            boxHeight = layout.getHeight() + 2 * pad;
        }
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        if (layout == null) {
            resizeText();
        }
        begin(canvas);
        if (drawable != null) {
            drawable.setBounds(0, 0, getWidth(), getHeight());
            drawable.setAlpha(getAlpha());
            drawable.draw(canvas);
        }
        paint.setColor(textColor);
        paint.setAlpha(Color.alpha(textColor) * getAlpha() / 255);
        canvas.translate(pad, (getHeight() - layout.getHeight()) / 2f);
        layout.draw(canvas);
        canvas.restore();
    }
}
