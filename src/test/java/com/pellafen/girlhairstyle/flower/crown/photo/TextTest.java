/*
 * Robolectric test of the text dialog: font, bold, colour, overlay and opacity settings, adding
 * stickers while the dialog stays open, OK and cancel, and reopening a text sticker with a double
 * tap. What each sticker looks like is checked by drawing it alone on white and searching for the
 * expected pixels.
 */
package com.pellafen.girlhairstyle.flower.crown.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class TextTest {

    private static Dialog openTextDialog(EditActivity edit) {
        edit.findViewById(R.id.edit_text).performClick();
        Screens.idle();
        // Runs the main looper so the dialog is up before it is looked up.
        return ShadowDialog.getLatestDialog();
    }

    private static void tapRow(Dialog dialog, int list, int row) {
        RecyclerView recycler = (RecyclerView) dialog.findViewById(list);
        // Lets the list lay out its rows first. row is a child index, so it can only name a
        // visible row.
        Screens.idle();
        View child = recycler.getChildAt(row);
        Screens.tap(recycler, child.getLeft() + child.getWidth() / 2f, child.getTop() + child.getHeight() / 2f, 1000);
    }

    /** Whether some pixel of the bitmap is colour laid with this alpha over white. */
    private static boolean shows(Bitmap bitmap, int colour, int alpha) {
        // Scans pixel by pixel and stops at the first match; a bitmap with no match is scanned in
        // full.
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                int p = bitmap.getPixel(x, y);
                if (near(Color.red(p), Color.red(colour), alpha) && near(Color.green(p), Color.green(colour), alpha)
                        && near(Color.blue(p), Color.blue(colour), alpha)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The sticker drawn alone over white, on a bitmap of the canvas's size. */
    private static Bitmap drawn(TextSticker sticker) {
        // Canvas-sized so the sticker lands where it would on the canvas, with no photo or other
        // stickers in view.
        Bitmap bitmap = Bitmap.createBitmap(EditActivity.stickerView.getWidth(), EditActivity.stickerView.getHeight(),
                Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        sticker.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static boolean near(int seen, int channel, int alpha) {
        // The expected channel value of the colour at this alpha over white, with 3 of slack. For
        // 0xF44336 at alpha 128, red gives (244·128 + 255·127) / 255 = 249 and green gives (67·128
        // + 32385) / 255 = 160 in integer division.
        return Math.abs(seen - (channel * alpha + 255 * (255 - alpha)) / 255) <= 3;
    }

    @Test
    public void textDialogAddsStyledStickersAndReopensOnDoubleTap() {
        EditActivity edit = Screens.openEditor();
        StickerView canvas = EditActivity.stickerView;
        Dialog dialog = openTextDialog(edit);
        assertNotNull(((ImageView) dialog.findViewById(R.id.text_bg_image)).getDrawable());
        EditText input = (EditText) dialog.findViewById(R.id.text_user_input1);

        input.setText("Hi");
        dialog.findViewById(R.id.text_font).performClick();
        tapRow(dialog, R.id.text_recycler, 2);
        // The font row's position is kept in Global.
        assertEquals(2, ((Global) edit.getApplication()).getPosition());
        dialog.findViewById(R.id.text_bold).performClick();
        dialog.findViewById(R.id.text_color).performClick();
        Screens.idle();
        DialogFragment picker = (DialogFragment) edit.getSupportFragmentManager().findFragmentByTag("colorDialog1");
        ArrayList<View> swatches = new ArrayList<>();
        // The colour picker's swatches are found by their content description.
        picker.getView().findViewsWithText(swatches, "#F44336", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        swatches.get(0).performClick();
        assertEquals(0xFFF44336, input.getCurrentTextColor());
        dialog.findViewById(R.id.text_gradient).performClick();
        tapRow(dialog, R.id.sticker_recycler, 0);
        // Adds "Hi" with bold, font row 2, the picked colour and the first overlay.
        dialog.findViewById(R.id.add_stickerbtn).performClick();

        assertEquals("Hi", ((TextSticker) canvas.getCurrentSticker()).getText());
        assertTrue(dialog.isShowing());
        assertEquals("", input.getText().toString());
        int overlay = BitmapFactory.decodeResource(edit.getResources(), R.drawable.overlay1).getPixel(0, 0);
        // The overlay's own pixel shows on the canvas and the picked red does not, so the overlay
        // fills the text in place of the colour.
        assertTrue(shows(canvas.createBitmap(), overlay, 255));
        assertFalse(shows(canvas.createBitmap(), 0xFFF44336, 255));

        dialog.findViewById(R.id.textview_ok).performClick();
        assertEquals("Enter Some Text First!", ShadowToast.getTextOfLatestToast());
        // OK with empty input adds nothing: only the "Hi" sticker was ever added.
        assertEquals(1, Screens.logged("onStickerAdded"));
        dialog.findViewById(R.id.textView_cancel).performClick();
        assertFalse(dialog.isShowing());

        // Reopened, the overlay is gone: the next stickers take the picked colour and the bar's opacity.
        // Bold stays on from the first opening; italic joins it for the second and third sticker.
        Dialog second = openTextDialog(edit);
        EditText secondInput = (EditText) second.findViewById(R.id.text_user_input1);
        // Opens the opacity bar, which is then set to 128 of 255, so the picked colour later shows
        // blended at about half strength.
        second.findViewById(R.id.text_opacity).performClick();
        ((SeekBar) second.findViewById(R.id.seektext_opacity)).setProgress(128);
        secondInput.setText("Yo");
        second.findViewById(R.id.add_stickerbtn).performClick();
        TextSticker bold = (TextSticker) canvas.getCurrentSticker();
        second.findViewById(R.id.text_italic).performClick();
        secondInput.setText("Yo");
        second.findViewById(R.id.add_stickerbtn).performClick();
        TextSticker boldItalic = (TextSticker) canvas.getCurrentSticker();
        secondInput.setText("Yo");
        // OK with text adds one more sticker and closes the dialog.
        second.findViewById(R.id.textview_ok).performClick();
        assertFalse(second.isShowing());
        TextSticker yo = (TextSticker) canvas.getCurrentSticker();
        assertEquals("Yo", yo.getText());
        assertFalse(drawn(bold).sameAs(drawn(boldItalic)));
        // The third sticker matches the second pixel for pixel, so italic stayed on for it. The
        // first differs because it has bold alone.
        assertTrue(drawn(yo).sameAs(drawn(boldItalic)));
        assertTrue(shows(drawn(yo), 0xFFF44336, 128));

        // A double tap opens the text for editing: cancel keeps the sticker, OK puts the new text in its place.
        Bitmap before = canvas.createBitmap();
        // Two taps 100 ms apart at the canvas's middle column form the double tap that reopens the
        // sticker's text.
        Screens.tap(canvas, canvas.getWidth() / 2f, yo.getHeight() / 2f, 5000);
        Screens.tap(canvas, canvas.getWidth() / 2f, yo.getHeight() / 2f, 5100);
        Dialog reopened = ShadowDialog.getLatestDialog();
        assertNotSame(second, reopened);
        EditText edited = (EditText) reopened.findViewById(R.id.text_user_input1);
        assertEquals("Yo", edited.getText().toString());
        // The reopened dialog restores the sticker's text and its bold italic style.
        assertEquals(Typeface.BOLD_ITALIC, edited.getTypeface().getStyle());
        reopened.findViewById(R.id.textView_cancel).performClick();
        // Cancel leaves the canvas pixel for pixel as it was.
        assertTrue(canvas.createBitmap().sameAs(before));

        Screens.tap(canvas, canvas.getWidth() / 2f, yo.getHeight() / 2f, 6000);
        Screens.tap(canvas, canvas.getWidth() / 2f, yo.getHeight() / 2f, 6100);
        Dialog again = ShadowDialog.getLatestDialog();
        ((EditText) again.findViewById(R.id.text_user_input1)).setText("Ok");
        again.findViewById(R.id.textview_ok).performClick();
        assertEquals("Ok", ((TextSticker) canvas.getCurrentSticker()).getText());
        // remove returns false because the old sticker is no longer on the canvas: OK put the new
        // text in its place rather than beside it.
        assertFalse(canvas.remove(yo));
    }
}
