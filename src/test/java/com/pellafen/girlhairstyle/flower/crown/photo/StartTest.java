/*
 * Robolectric test that each launcher button opens the editor with the matching label and braces
 * icon.
 */
package com.pellafen.girlhairstyle.flower.crown.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void eachCategoryButtonOpensTheEditorWithItsLabelAndIcon() {
        // Three arrays matched by index: the button, the label the editor must show for it and the
        // icon the braces button must carry.
        int[] buttons = {R.id.eyes, R.id.flowers, R.id.hair, R.id.makeup};
        String[] labels = {"Eyes", "Flowers", "Hair", "Makeup"};
        int[] icons = {R.drawable.eyebtn1, R.drawable.flowerbtn1, R.drawable.hairbtn, R.drawable.makeup};
        for (int i = 0; i < 4; i++) {
            // A fresh launcher each round, so the next started activity is always the one this
            // button opened.
            MainActivity main = Robolectric.setupActivity(MainActivity.class);
            main.findViewById(buttons[i]).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(EditActivity.class.getName(), next.getComponent().getClassName());
            EditActivity edit = Robolectric.buildActivity(EditActivity.class, next).setup().get();
            assertEquals(labels[i], ((TextView) edit.findViewById(R.id.style)).getText().toString());
            BitmapDrawable icon = (BitmapDrawable) ((ImageView) edit.findViewById(R.id.braces_pic)).getDrawable();
            // sameAs compares size and pixels, so the icon must be exactly the decoded resource.
            assertTrue(icon.getBitmap().sameAs(BitmapFactory.decodeResource(edit.getResources(), icons[i])));
        }
    }
}
