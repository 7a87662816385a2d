/*
 * Robolectric tests of picking a photo in the editor: the picture button opens an image chooser,
 * the answer leads to a crop screen, and the cropped result is shown and its URI kept in
 * preferences. A file that cannot be read first triggers a storage permission request, and the
 * crop starts only once that is granted.
 */
package com.pellafen.girlhairstyle.flower.crown.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class PhotoTest {

    /** Taps the picture button and answers the picker with uri; gives the crop request that follows. */
    private static ShadowActivity.IntentForResult pickPhoto(EditActivity edit, Uri uri) {
        edit.findViewById(R.id.imagica).performClick();
        // The picker is started for a result wrapped in a chooser, so the GET_CONTENT intent sits
        // in its EXTRA_INTENT.
        ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE, pick.requestCode);
        Intent picker = pick.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        // Whatever the editor starts next for a result: the crop screen for a readable file,
        // otherwise the permission request.
        return shadowOf(edit).getNextStartedActivityForResult();
    }

    @Test
    public void aCroppedPartOfThePickedPhotoIsShownAndStored() throws Exception {
        EditActivity edit = Screens.openEditor();
        Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        Canvas canvas = new Canvas(photo);
        // Paints the right half blue over a red photo, so any crop taken from x 100 onward is all
        // blue.
        canvas.clipRect(100, 0, 200, 100);
        canvas.drawColor(Color.BLUE);
        File file = new File(edit.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        ShadowActivity.IntentForResult crop = pickPhoto(edit, Uri.fromFile(file));
        assertEquals(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, crop.requestCode);
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        ViewGroup layout = (ViewGroup) ((ViewGroup) cropper.findViewById(android.R.id.content)).getChildAt(0);
        View frame = layout.getChildAt(0);
        // Where the 200 by 100 picture sits in the crop view once fitted and centred: for a 400 by
        // 300 view, scale = min(2, 3) = 2, left = 0 and top = 50.
        float scale = Math.min(frame.getWidth() / 200f, frame.getHeight() / 100f);
        float left = (frame.getWidth() - 200 * scale) / 2, top = (frame.getHeight() - 100 * scale) / 2;
        // The frame starts at 80% of the picture: its top left corner is dragged past the middle.
        Screens.drag(frame, left + 20 * scale, top + 10 * scale, left + 120 * scale, top + 10 * scale, 1000);
        // The drag moved the corner from picture point (20, 10) to (120, 10), so the crop spans x
        // 120 to 180 and y 10 to 90, 60 by 80 and all blue. The layout's second child is taken as
        // the confirm button.
        layout.getChildAt(1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        Intent result = shadowOf(cropper).getResultIntent();
        shadowOf(edit).receiveResult(crop.intent, Activity.RESULT_OK, result);

        Bitmap shown = ((BitmapDrawable) ((ImageView) edit.findViewById(R.id.galaryimage)).getDrawable()).getBitmap();
        // Both sides under 100 and both corner samples blue confirm that the crop came from the
        // right half, not from the whole picture.
        assertTrue(shown.getWidth() < 100 && shown.getHeight() < 100);
        for (int pixel : new int[]{shown.getPixel(2, 2), shown.getPixel(shown.getWidth() - 3, shown.getHeight() - 3)}) {
            assertTrue(Color.blue(pixel) > 200 && Color.red(pixel) < 50);
        }
        // The editor keeps the crop result's URI under resulturi.
        assertEquals(result.getData().toString(), PreferenceUtil.getData(edit).getString("resulturi", null));

        // A cancelled crop leaves the photo as it was.
        ShadowActivity.IntentForResult again = pickPhoto(edit, Uri.fromFile(file));
        shadowOf(edit).receiveResult(again.intent, Activity.RESULT_CANCELED, null);
        // assertSame, not sameAs: the very same bitmap object must still be shown.
        assertSame(shown, ((BitmapDrawable) ((ImageView) edit.findViewById(R.id.galaryimage)).getDrawable()).getBitmap());
    }

    @Test
    public void cropStartsOnThePickedUriOnceTheReadPermissionIsGranted() {
        EditActivity edit = Screens.openEditor();
        Uri unreadable = Uri.fromFile(new File(edit.getCacheDir(), "needs-permission.jpg"));
        // Code 0 is the permission request the editor makes for a file it cannot read; no crop
        // starts yet.
        assertEquals(0, pickPhoto(edit, unreadable).requestCode);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(edit).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(edit).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Delivers the grant with code 0, matching the request, which is when the editor starts
        // the crop.
        edit.onRequestPermissionsResult(0, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult crop = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, crop.requestCode);
        // The crop screen receives the picked URI itself under the crop_source extra.
        assertEquals(unreadable, crop.intent.getParcelableExtra("crop_source"));
    }
}
