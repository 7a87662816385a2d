// The project's small stand-in for the image crop library (stubs/), written from the app's calls.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

public class CropImageView extends View {

    /**
     * This enum lacks the library's ON_TOUCH value, which shows the guidelines only while the
     * frame is being touched.
     */
    public enum Guidelines {
        OFF, ON
    }

    private static final float TOUCH_SLOP = 40f;
    private static final float MIN_SIZE = 40f;
    private static final int NONE = -1, MOVE = 4, SCALE = 5;

    private final Bitmap bitmap;
    private final Guidelines guidelines;
    private final boolean multiTouch;
    private final Matrix matrix = new Matrix();
    private final RectF imageRect = new RectF();
    private final RectF frame = new RectF();
    private final RectF startFrame = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mode = NONE;
    private float lastX, lastY, startDistance;

    /**
     * The constructor is package-private, so this view can't be placed in a layout the way the
     * library's public view can.
     */
    CropImageView(Context context, Bitmap bitmap, Guidelines guidelines, boolean multiTouch) {
        super(context);
        this.bitmap = bitmap;
        this.guidelines = guidelines;
        this.multiTouch = multiTouch;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), new RectF(0, 0, w, h),
                Matrix.ScaleToFit.CENTER);
        matrix.mapRect(imageRect, new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()));
        frame.set(imageRect);
        frame.inset(imageRect.width() * 0.1f, imageRect.height() * 0.1f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, matrix, null);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.argb(128, 0, 0, 0));
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, frame.top, paint);
        canvas.drawRect(imageRect.left, frame.bottom, imageRect.right, imageRect.bottom, paint);
        canvas.drawRect(imageRect.left, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, imageRect.right, frame.bottom, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(3f);
        canvas.drawRect(frame, paint);
        if (guidelines == Guidelines.ON) {
            paint.setStrokeWidth(1f);
            for (int i = 1; i < 3; i++) {
                float x = frame.left + frame.width() * i / 3f;
                float y = frame.top + frame.height() * i / 3f;
                canvas.drawLine(x, frame.top, x, frame.bottom, paint);
                canvas.drawLine(frame.left, y, frame.right, y, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mode = cornerAt(x, y);
                if (mode == NONE && frame.contains(x, y)) {
                    mode = MOVE;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (multiTouch && event.getPointerCount() >= 2) {
                    mode = SCALE;
                    startDistance = distance(event);
                    startFrame.set(frame);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == SCALE && event.getPointerCount() >= 2 && startDistance > 0) {
                    scale(distance(event) / startDistance);
                } else if (mode == MOVE) {
                    frame.offset(x - lastX, y - lastY);
                    keepInside();
                } else if (mode >= 0 && mode < 4) {
                    resize(mode, x, y);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                break;
            default:
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }

    // Corners: 0 left-top, 1 right-top, 2 right-bottom, 3 left-bottom.
    private int cornerAt(float x, float y) {
        // Only the corners grab the frame here; the library also lets each edge of the frame be
        // dragged on its own.
        float[] xs = {frame.left, frame.right, frame.right, frame.left};
        float[] ys = {frame.top, frame.top, frame.bottom, frame.bottom};
        for (int i = 0; i < 4; i++) {
            if (Math.hypot(x - xs[i], y - ys[i]) <= TOUCH_SLOP) {
                return i;
            }
        }
        return NONE;
    }

    private void resize(int corner, float x, float y) {
        if (corner == 0 || corner == 3) {
            frame.left = clamp(x, imageRect.left, frame.right - MIN_SIZE);
        } else {
            frame.right = clamp(x, frame.left + MIN_SIZE, imageRect.right);
        }
        if (corner == 0 || corner == 1) {
            frame.top = clamp(y, imageRect.top, frame.bottom - MIN_SIZE);
        } else {
            frame.bottom = clamp(y, frame.top + MIN_SIZE, imageRect.bottom);
        }
    }

    private void scale(float factor) {
        float w = clamp(startFrame.width() * factor, MIN_SIZE, imageRect.width());
        float h = clamp(startFrame.height() * factor, MIN_SIZE, imageRect.height());
        float cx = startFrame.centerX(), cy = startFrame.centerY();
        frame.set(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2);
        keepInside();
    }

    private void keepInside() {
        frame.offset(Math.max(0, imageRect.left - frame.left) + Math.min(0, imageRect.right - frame.right),
                Math.max(0, imageRect.top - frame.top) + Math.min(0, imageRect.bottom - frame.bottom));
    }

    private static float clamp(float v, float min, float max) {
        return Math.max(min, Math.min(max, v));
    }

    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    Bitmap getCroppedBitmap() {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        RectF mapped = new RectF();
        inverse.mapRect(mapped, frame);
        Rect r = new Rect();
        mapped.round(r);
        if (!r.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight()) || r.isEmpty()) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
    }
}
