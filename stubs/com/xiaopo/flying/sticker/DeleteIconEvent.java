// The project's small stand-in for the sticker canvas library (stubs/), written from the app's calls.
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

public class DeleteIconEvent implements StickerIconEvent {

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        stickerView.deleteCurrentSticker();
    }
}
