/*
 * Robolectric tests of sticker handling in the editor: moving, zooming, flipping, deleting and
 * selecting stickers with real touches, checked through pixels and logged callbacks. They also
 * cover the opacity bar and the back button.
 */
package com.pellafen.girlhairstyle.flower.crown.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.SeekBar;

import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StickerTest {

    @Test
    public void pickedStickersAreMovedZoomedFlippedAndDeletedByTouch() {
        EditActivity edit = Screens.openEditor();
        Screens.pickSticker(edit, 0);
        Screens.pickSticker(edit, 1);
        assertEquals(2, Screens.logged("onStickerAdded"));

        StickerView canvas = EditActivity.stickerView;
        float cx = canvas.getWidth() / 2f, cy = canvas.getHeight() / 2f;
        // Both stickers start at the centre, so the centre pixel shows the second one, which is on
        // top.
        int second = canvas.createBitmap().getPixel((int) cx, (int) cy);
        // The drag grabs the top sticker and moves it 40 left and 20 down, leaving the first at
        // the centre.
        Screens.drag(canvas, cx, cy, cx - 40, cy + 20, 1000);
        assertEquals(1, Screens.logged("onStickerDragFinished"));
        Bitmap moved = canvas.createBitmap();
        float sx = cx - 40, sy = cy + 20;
        assertEquals(second, moved.getPixel((int) sx, (int) sy));
        int first = moved.getPixel((int) cx + 45, (int) cy);
        assertNotEquals(second, first);
        // The point 75 below the moved centre lies outside the unzoomed sticker.
        assertNotEquals(second, moved.getPixel((int) sx, (int) sy + 75));

        // Dragged from 60, 60 to 90, 90 off the moved centre: the zoom grows the sticker, so the
        // point 75 below now falls inside it.
        Screens.drag(canvas, sx + 60, sy + 60, sx + 90, sy + 90, 2000);
        assertEquals(1, Screens.logged("onStickerZoomFinished"));
        assertEquals(second, canvas.createBitmap().getPixel((int) sx, (int) sy + 75));

        // The zoomed sticker's corners sit about 90 out: the top right one flips and the top left
        // one deletes.
        Screens.tap(canvas, sx + 90, sy - 90, 3000);
        assertEquals(1, Screens.logged("onStickerFlipped"));
        Sticker zoomed = canvas.getCurrentSticker();
        Screens.tap(canvas, sx - 90, sy - 90, 4000);
        assertEquals(1, Screens.logged("onStickerDeleted"));
        assertNull(canvas.getCurrentSticker());
        // Once the sticker is deleted, the spot below no longer shows it.
        assertNotEquals(second, canvas.createBitmap().getPixel((int) sx, (int) sy + 75));

        // Tapping the first sticker selects it, so the current sticker is no longer the deleted
        // one.
        Screens.tap(canvas, cx + 45, cy, 5000);
        assertEquals(1, Screens.logged("onStickerClicked"));
        assertNotEquals(zoomed, canvas.getCurrentSticker());
    }

    @Test
    public void opacityNeedsASelectedStickerAndSetsItsAlpha() {
        EditActivity edit = Screens.openEditor();
        SeekBar bar = (SeekBar) edit.findViewById(R.id.seek);
        edit.findViewById(R.id.opacity).performClick();
        assertEquals("Please Add Braces", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, bar.getVisibility());

        Screens.pickSticker(edit, 2);
        edit.findViewById(R.id.opacity).performClick();
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(255, bar.getMax());
        // The bar runs from 0 to 255, and its progress becomes the selected sticker's alpha
        // directly.
        bar.setProgress(100);
        assertEquals(100, EditActivity.stickerView.getCurrentSticker().getAlpha());
    }

    @Test
    public void backClosesTheEditor() {
        EditActivity edit = Screens.openEditor();
        edit.findViewById(R.id.edit_back).performClick();
        assertTrue(edit.isFinishing());
    }
}
