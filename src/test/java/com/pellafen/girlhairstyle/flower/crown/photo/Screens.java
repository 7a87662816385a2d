/*
 * Shared test helper. openEditor and pickSticker drive the real buttons, drag and tap send
 * MotionEvents straight to a view, and logged counts the sticker callbacks that EditActivity
 * writes to the log.
 */
package com.pellafen.girlhairstyle.flower.crown.photo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/** Test helper: opens the editor the way the launcher does, and touches views with real events. */
class Screens {

    static EditActivity openEditor() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Goes through the hair button so that the editor starts with a category set, as it would
        // from the launcher.
        main.findViewById(R.id.hair).performClick();
        return Robolectric.buildActivity(EditActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** The braces button, then a tap on that picture in TabbedDialog. */
    static void pickSticker(EditActivity edit, int position) {
        edit.findViewById(R.id.braces_pic).performClick();
        // The dialog fragment is shown asynchronously, so the main looper must run before the
        // fragment can be found by its tag.
        Screens.idle();
        DialogFragment picker = (DialogFragment) edit.getSupportFragmentManager().findFragmentByTag("dialog1");
        GridView grid = (GridView) picker.getView().findViewById(R.id.grid_boy);
        // A null view is enough here: the click listener uses only the position to add the sticker
        // and dismiss the picker.
        grid.performItemClick(null, position, 0);
        Screens.idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger pressed at x0, y0, moved to x1, y1 and lifted there, the gesture starting at time ms. */
    static void drag(View view, float x0, float y0, float x1, float y1, long time) {
        // Every event of one gesture shares the down time. The moves come 20 and 40 ms later and
        // the lift at 60.
        touch(view, MotionEvent.ACTION_DOWN, x0, y0, time, time);
        touch(view, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2, time, time + 20);
        touch(view, MotionEvent.ACTION_MOVE, x1, y1, time, time + 40);
        touch(view, MotionEvent.ACTION_UP, x1, y1, time, time + 60);
    }

    static void tap(View view, float x, float y, long time) {
        touch(view, MotionEvent.ACTION_DOWN, x, y, time, time);
        // Press and lift are 50 ms apart, so two taps started 100 ms apart form the double tap
        // TextTest relies on.
        touch(view, MotionEvent.ACTION_UP, x, y, time, time + 50);
    }

    private static void touch(View view, int action, float x, float y, long down, long time) {
        MotionEvent event = MotionEvent.obtain(down, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // Returns the event to the pool once the view has handled it.
        event.recycle();
    }

    /** How often EditActivity has logged this sticker callback. */
    static int logged(String callback) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("EditActivity")) {
            if (item.msg.equals(callback)) {
                count++;
            }
        }
        return count;
    }
}
