/*
 * Robolectric tests of the editor's save button and the share screen it leads to. A successful
 * save writes the sticker canvas as a JPEG to a folder on external storage, registers it with
 * MediaStore, shows a toast and opens ShareActivity, which shares a content URI copy. A save that
 * cannot write the file stops after its toast.
 */
package com.pellafen.girlhairstyle.flower.crown.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SaveShareTest {

    /**
     * JPEG is lossy, so pixels are compared per channel with a difference of up to 11 instead of
     * exactly.
     */
    private static boolean near(int a, int b) {
        return Math.abs(Color.red(a) - Color.red(b)) < 12 && Math.abs(Color.green(a) - Color.green(b)) < 12
                && Math.abs(Color.blue(a) - Color.blue(b)) < 12;
    }

    @Test
    public void saveWritesTheCanvasAsJpegAndShareHandsItOn() throws Exception {
        Bitmap photo = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(40, 90, 160));
        ((Global) RuntimeEnvironment.getApplication()).setfinalImage(photo);
        EditActivity edit = Screens.openEditor();
        Screens.pickSticker(edit, 0);
        Screens.pickSticker(edit, 9);
        Bitmap before = EditActivity.stickerView.createBitmap();
        // Drags from the centre 70 pixels left, so one sticker moves and the other stays, giving
        // two distinct spots to sample.
        Screens.drag(EditActivity.stickerView, before.getWidth() / 2f, before.getHeight() / 2f,
                before.getWidth() / 2f - 70, before.getHeight() / 2f, 1000);
        // Taken after the drag; this is what the JPEG, the share screen and the sent file are
        // compared with.
        Bitmap canvas = EditActivity.stickerView.createBitmap();

        edit.findViewById(R.id.edit_menu).performClick();
        File[] saved = new File(Environment.getExternalStorageDirectory(), "GirlHairStylePhotoEditor").listFiles();
        assertEquals(1, saved.length);
        // One file, whose name is the folder name followed by fourteen digits and .jpg.
        assertTrue(saved[0].getName().matches("GirlHairStylePhotoEditor\\d{14}\\.jpg"));
        Bitmap jpeg = BitmapFactory.decodeFile(saved[0].getPath());
        // The same width shows that the canvas was saved at its own size, not scaled.
        assertEquals(canvas.getWidth(), jpeg.getWidth());
        int cx = canvas.getWidth() / 2, cy = canvas.getHeight() / 2;
        // The white margin, the photo, and the middles of the moved and of the other sticker.
        for (int[] at : new int[][]{{5, 5}, {cx, cy + 100}, {cx - 70, cy}, {cx + 20, cy}}) {
            assertTrue(near(canvas.getPixel(at[0], at[1]), jpeg.getPixel(at[0], at[1])));
        }
        ContentValues row = shadowOf(edit.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(edit.getContentResolver()).getInsertStatements().get(0).getUri());
        // The MediaStore row's DATA column points at the saved file's absolute path.
        assertEquals(saved[0].getAbsolutePath(), row.getAsString(MediaStore.Images.Media.DATA));
        assertEquals("File Saved", ShadowToast.getTextOfLatestToast());

        Intent next = shadowOf(edit).getNextStartedActivity();
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, next).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.share_image)).getDrawable()).getBitmap();
        // An exact match, unlike the JPEG checks, so the share screen gets the canvas pixels
        // rather than the decoded file.
        assertTrue(shown.sameAs(canvas));
        share.findViewById(R.id.share_btn).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // A content URI rather than a file URI; reading it back through the content resolver shows
        // that a receiving app can open it.
        assertEquals("content", stream.getScheme());
        Bitmap sent = BitmapFactory.decodeStream(share.getContentResolver().openInputStream(stream));
        assertTrue(near(canvas.getPixel(cx - 70, cy), sent.getPixel(cx - 70, cy)));
    }

    @Test
    public void aSaveThatCannotWriteTheFileSaysSoAndGoesNoFurther() throws Exception {
        EditActivity edit = Screens.openEditor();
        // A plain file stands where the folder goes, so the JPEG cannot be created.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "GirlHairStylePhotoEditor").createNewFile());
        edit.findViewById(R.id.edit_menu).performClick();
        // The failed write produces only its toast: no MediaStore row and no share screen.
        assertEquals("File not saved", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(edit.getContentResolver()).getInsertStatements().isEmpty());
        assertNull(shadowOf(edit).getNextStartedActivity());
    }
}
