/*
 * Robolectric tests of the effects screen, always reached from a real editor: a plain 160 by 120
 * photo plus one sticker, then the effects button. They check the 15 filter previews, tapping and
 * resetting them, saving back to a new editor, the back and like buttons, and how assets are
 * scaled down.
 */
package com.pellafen.girlhairstyle.flower.crown.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EffectsTest {

    /**
     * Assumes the image view holds a BitmapDrawable; any other drawable makes the cast throw.
     */
    private static Bitmap shown(Effect_acivity effects, int id) {
        return ((BitmapDrawable) ((ImageView) effects.findViewById(id)).getDrawable()).getBitmap();
    }

    /** The editor with a photo and a sticker, then the effects button: the screen that opens. */
    private static Effect_acivity openEffects() {
        Bitmap photo = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(200, 150, 100));
        ((Global) RuntimeEnvironment.getApplication()).setfinalImage(photo);
        EditActivity edit = Screens.openEditor();
        Screens.pickSticker(edit, 4);
        edit.findViewById(R.id.effact).performClick();
        Intent next = shadowOf(edit).getNextStartedActivity();
        assertEquals(Effect_acivity.class.getName(), next.getComponent().getClassName());
        // Built from the intent the editor issued, so the effects screen sees the same extras the
        // app would pass.
        return Robolectric.buildActivity(Effect_acivity.class, next).setup().get();
    }

    @Test
    public void filtersPreviewAndApplyAndSaveHandsTheResultToANewEditor() {
        Effect_acivity effects = openEffects();
        Bitmap canvas = ((Global) effects.getApplication()).getfinalImage();
        // Once the screen is open, both the large view and the ef10 thumbnail show whatever Global
        // holds, and later checks use that as the unfiltered picture.
        assertTrue(shown(effects, R.id.effect_image1).sameAs(canvas));
        assertTrue(shown(effects, R.id.ef10).sameAs(canvas));
        int[] previews = {R.id.effect1, R.id.effect2, R.id.effect3, R.id.effect4, R.id.effect5, R.id.effect6, R.id.effect7,
                R.id.effect8, R.id.effect9, R.id.effect10, R.id.effect11, R.id.effect12, R.id.effect13, R.id.effect14, R.id.effect15};
        // Each preview must differ from the original and from every earlier preview. The inner
        // loop checks every pair once, which makes 105 comparisons for 15 previews.
        for (int i = 0; i < previews.length; i++) {
            assertFalse(shown(effects, previews[i]).sameAs(canvas));
            for (int j = 0; j < i; j++) {
                assertFalse(shown(effects, previews[i]).sameAs(shown(effects, previews[j])));
            }
        }
        for (int preview : previews) {
            effects.findViewById(preview).performClick();
            assertTrue(shown(effects, R.id.effect_image1).sameAs(shown(effects, preview)));
        }
        // ef10 acts as the reset: it puts the unfiltered picture back in the large view.
        effects.findViewById(R.id.ef10).performClick();
        assertTrue(shown(effects, R.id.effect_image1).sameAs(canvas));

        effects.findViewById(R.id.effect7).performClick();
        ImageView large = (ImageView) effects.findViewById(R.id.effect_image1);
        large.buildDrawingCache();
        // A copy of what the large view draws, taken before saving, to compare with the photo in
        // the editor that saving starts.
        Bitmap filtered = large.getDrawingCache().copy(Bitmap.Config.ARGB_8888, false);
        effects.findViewById(R.id.effectsave_btn).performClick();
        assertTrue(effects.isFinishing());
        Intent next = shadowOf(effects).getNextStartedActivity();
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, next).setup().get();
        Bitmap photo = ((BitmapDrawable) ((ImageView) edit.findViewById(R.id.galaryimage)).getDrawable()).getBitmap();
        assertTrue(photo.sameAs(filtered));
    }

    @Test
    public void backClosesAndLikeOpensThePage() {
        Effect_acivity effects = openEffects();
        effects.findViewById(R.id.like3).performClick();
        Intent page = shadowOf(effects).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(Uri.parse("https://www.facebook.com/sample.page"), page.getData());
        effects.findViewById(R.id.effect_back_btn1).performClick();
        assertTrue(effects.isFinishing());
    }

    @Test
    public void assetsDecodeScaledDownByAPowerOfTwo() {
        // The asserts pin a scale factor of 2: the same asset comes back 400 wide for a 400 by 400
        // request, but 200 by 150 for 100 by 100 rather than 100 by 75.
        Bitmap demo = Effect_acivity.getBitmapFromAssets(RuntimeEnvironment.getApplication(), Effect_acivity.IMAGE_NAME, 100, 100);
        assertEquals(200, demo.getWidth());
        assertEquals(150, demo.getHeight());
        assertEquals(400, Effect_acivity.getBitmapFromAssets(RuntimeEnvironment.getApplication(), Effect_acivity.IMAGE_NAME, 400, 400).getWidth());
    }
}
