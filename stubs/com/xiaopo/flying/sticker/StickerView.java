// The project's small stand-in for the sticker canvas library (stubs/), written from the app's calls.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/** A frame whose children are drawn under a stack of stickers that can be picked, moved, zoomed and flipped. */
public class StickerView extends FrameLayout {

    public interface OnStickerOperationListener {
        void onStickerAdded(@NonNull Sticker sticker);

        void onStickerClicked(@NonNull Sticker sticker);

        void onStickerDeleted(@NonNull Sticker sticker);

        void onStickerDragFinished(@NonNull Sticker sticker);

        void onStickerZoomFinished(@NonNull Sticker sticker);

        void onStickerFlipped(@NonNull Sticker sticker);

        void onStickerDoubleTapped(@NonNull Sticker sticker);
    }

    private static final int NONE = 0, DRAG = 1, PINCH = 2, ICON = 3;

    private final List<Sticker> stickers = new ArrayList<>();
    /**
     * The list starts empty here, while the library's view sets up delete, zoom and flip icons by
     * itself.
     */
    private final List<BitmapStickerIcon> icons = new ArrayList<>();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix downMatrix = new Matrix();
    private final int touchSlop;
    private OnStickerOperationListener listener;
    private Sticker current, lastClicked;
    private BitmapStickerIcon currentIcon;
    private boolean locked, constrained, hideSelection, moved;
    private int mode = NONE;
    private float downX, downY, midX, midY, downDistance, downAngle;
    private long downTime, lastClickTime;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        // The attributes are ignored here; the library reads showIcons, showBorder and
        // bringToFrontCurrentSticker from them.
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2f);
        framePaint.setColor(Color.GRAY);
        iconPaint.setColor(Color.DKGRAY);
    }

    public void setIcons(List<BitmapStickerIcon> icons) {
        this.icons.clear();
        this.icons.addAll(icons);
        invalidate();
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.listener = listener;
    }

    public Sticker getCurrentSticker() {
        return current;
    }

    public void addSticker(Sticker sticker) {
        addSticker(sticker, Sticker.Position.CENTER);
    }

    /** Adds the sticker centred, or at the top and centred across for Sticker.Position.TOP; shrunk to fit if larger than the view. */
    public void addSticker(Sticker sticker, int position) {
        // Stickers are only shrunk to fit here. On a view not yet laid out (size 0), a sticker
        // lands unscaled at the top left. The library instead scales each sticker, up or down, to
        // half the size that fits. It also posts the add until layout.
        float vw = getWidth(), vh = getHeight(), sw = sticker.getWidth(), sh = sticker.getHeight();
        float scale = vw > 0 && vh > 0 ? Math.min(1f, Math.min(vw / sw, vh / sh)) : 1f;
        sticker.matrix.reset();
        sticker.matrix.postScale(scale, scale);
        sticker.matrix.postTranslate(Math.max(0, (vw - sw * scale) / 2f),
                position == Sticker.Position.TOP ? 0 : Math.max(0, (vh - sh * scale) / 2f));
        stickers.add(sticker);
        current = sticker;
        invalidate();
        if (listener != null) {
            listener.onStickerAdded(sticker);
        }
    }

    public boolean remove(Sticker sticker) {
        // There is no onStickerDeleted call here; the library's remove notifies the listener
        // itself. Here only deleteCurrentSticker reports deletions.
        if (!stickers.remove(sticker)) {
            return false;
        }
        if (current == sticker) {
            current = null;
        }
        invalidate();
        return true;
    }

    /** The view as drawn, background, children and stickers, without the selection frame and icons. */
    public Bitmap createBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        // The selection survives here; the library's createBitmap clears the current sticker
        // before drawing.
        hideSelection = true;
        try {
            draw(new Canvas(bitmap));
        } finally {
            hideSelection = false;
        }
        return bitmap;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (hideSelection || current == null) {
            return;
        }
        float[] p = current.getCorners();
        canvas.drawLine(p[0], p[1], p[2], p[3], framePaint);
        canvas.drawLine(p[2], p[3], p[6], p[7], framePaint);
        canvas.drawLine(p[6], p[7], p[4], p[5], framePaint);
        canvas.drawLine(p[4], p[5], p[0], p[1], framePaint);
        for (BitmapStickerIcon icon : icons) {
            icon.draw(canvas, iconPaint, p[2 * icon.getGravity()], p[2 * icon.getGravity() + 1]);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(event);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (mode == DRAG && event.getPointerCount() == 2) {
                    mode = PINCH;
                    downMatrix.set(current.matrix);
                    midX = (event.getX(0) + event.getX(1)) / 2f;
                    midY = (event.getY(0) + event.getY(1)) / 2f;
                    downDistance = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    downAngle = angle(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == ICON && currentIcon.getIconEvent() != null) {
                    currentIcon.getIconEvent().onActionMove(this, event);
                } else if (mode == DRAG) {
                    drag(event);
                } else if (mode == PINCH && event.getPointerCount() >= 2) {
                    scaleAndRotate(distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1)),
                            angle(event.getX(0), event.getY(0), event.getX(1), event.getY(1)));
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (mode == PINCH) {
                    mode = NONE;
                    zoomFinished();
                }
                break;
            case MotionEvent.ACTION_UP:
                onUp(event);
                break;
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                currentIcon = null;
                break;
        }
        return true;
    }

    private void onDown(MotionEvent event) {
        downX = event.getX();
        downY = event.getY();
        downTime = event.getEventTime();
        moved = false;
        mode = NONE;
        currentIcon = current == null ? null : iconAt(downX, downY);
        if (currentIcon != null) {
            mode = ICON;
        } else {
            current = null;
            for (int i = stickers.size() - 1; i >= 0 && current == null; i--) {
                if (stickers.get(i).contains(downX, downY)) {
                    current = stickers.get(i);
                    mode = DRAG;
                }
            }
        }
        if (current != null) {
            downMatrix.set(current.matrix);
            PointF center = current.getCenter();
            midX = center.x;
            midY = center.y;
            downDistance = distance(midX, midY, downX, downY);
            downAngle = angle(midX, midY, downX, downY);
        }
        if (mode == ICON && currentIcon.getIconEvent() != null) {
            currentIcon.getIconEvent().onActionDown(this, event);
        }
        invalidate();
    }

    private void onUp(MotionEvent event) {
        if (mode == ICON && currentIcon.getIconEvent() != null) {
            currentIcon.getIconEvent().onActionUp(this, event);
        } else if (mode == DRAG && current != null) {
            Sticker sticker = current;
            if (moved) {
                lastClicked = null;
                if (listener != null) {
                    listener.onStickerDragFinished(sticker);
                }
            } else {
                boolean second = sticker == lastClicked
                        && downTime - lastClickTime <= ViewConfiguration.getDoubleTapTimeout();
                lastClicked = second ? null : sticker;
                lastClickTime = event.getEventTime();
                if (listener != null) {
                    listener.onStickerClicked(sticker);
                    if (second) {
                        listener.onStickerDoubleTapped(sticker);
                    }
                }
            }
        }
        mode = NONE;
        currentIcon = null;
    }

    private BitmapStickerIcon iconAt(float x, float y) {
        float[] p = current.getCorners();
        for (BitmapStickerIcon icon : icons) {
            if (icon.hit(p[2 * icon.getGravity()], p[2 * icon.getGravity() + 1], x, y)) {
                return icon;
            }
        }
        return null;
    }

    private void drag(MotionEvent event) {
        float dx = event.getX() - downX, dy = event.getY() - downY;
        if (!moved && Math.hypot(dx, dy) < touchSlop) {
            return;
        }
        moved = true;
        current.matrix.set(downMatrix);
        current.matrix.postTranslate(dx, dy);
        // This keeps the whole bounds inside the view; the library only keeps the sticker's centre
        // inside.
        if (constrained) {
            RectF b = current.getBounds();
            float fx = b.left < 0 ? -b.left : b.right > getWidth() ? getWidth() - b.right : 0;
            float fy = b.top < 0 ? -b.top : b.bottom > getHeight() ? getHeight() - b.bottom : 0;
            current.matrix.postTranslate(fx, fy);
        }
        invalidate();
    }

    /** Scales the current sticker about midX, midY by distance / downDistance and turns it by the change of angle. */
    private void scaleAndRotate(float distance, float angle) {
        if (current == null || downDistance < 1f) {
            return;
        }
        float scale = distance / downDistance;
        current.matrix.set(downMatrix);
        current.matrix.postScale(scale, scale, midX, midY);
        current.matrix.postRotate(angle - downAngle, midX, midY);
        invalidate();
    }

    void zoomCurrentSticker(MotionEvent event) {
        scaleAndRotate(distance(midX, midY, event.getX(), event.getY()), angle(midX, midY, event.getX(), event.getY()));
    }

    void zoomFinished() {
        if (current != null && listener != null) {
            listener.onStickerZoomFinished(current);
        }
    }

    void flipCurrentSticker() {
        if (current != null) {
            current.flipped = !current.flipped;
            invalidate();
            if (listener != null) {
                listener.onStickerFlipped(current);
            }
        }
    }

    void deleteCurrentSticker() {
        Sticker sticker = current;
        if (sticker != null && remove(sticker) && listener != null) {
            listener.onStickerDeleted(sticker);
        }
    }

    private static float distance(float x0, float y0, float x1, float y1) {
        return (float) Math.hypot(x1 - x0, y1 - y0);
    }

    private static float angle(float x0, float y0, float x1, float y1) {
        return (float) Math.toDegrees(Math.atan2(y1 - y0, x1 - x0));
    }
}
