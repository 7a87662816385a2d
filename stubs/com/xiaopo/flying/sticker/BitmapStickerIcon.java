// The project's small stand-in for the sticker canvas library (stubs/), written from the app's calls.
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

/** An icon on a corner of the selected sticker; gravity 0 top left, 1 top right, 2 bottom left, 3 bottom right. */
public class BitmapStickerIcon {

    static final float RADIUS = 30f;
    private final Drawable drawable;
    private final int gravity;
    private StickerIconEvent iconEvent;

    /**
     * This icon is not a Sticker here, while the library's BitmapStickerIcon extends
     * DrawableSticker.
     */
    public BitmapStickerIcon(Drawable drawable, int gravity) {
        this.drawable = drawable;
        this.gravity = gravity;
    }

    public void setIconEvent(StickerIconEvent iconEvent) {
        this.iconEvent = iconEvent;
    }

    StickerIconEvent getIconEvent() {
        return iconEvent;
    }

    int getGravity() {
        return gravity;
    }

    void draw(Canvas canvas, Paint paint, float x, float y) {
        canvas.drawCircle(x, y, RADIUS, paint);
        int half = (int) (RADIUS * 0.6f);
        drawable.setBounds((int) x - half, (int) y - half, (int) x + half, (int) y + half);
        drawable.draw(canvas);
    }

    boolean hit(float cx, float cy, float x, float y) {
        float dx = x - cx, dy = y - cy;
        return dx * dx + dy * dy <= RADIUS * RADIUS;
    }
}
