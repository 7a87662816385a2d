/*
 * Reads the picture from Global once, in onCreate. The click handler captures that bitmap, writes
 * it to a fixed cache file and starts a chooser for a send intent that points at the file's
 * content URI.
 */
package com.pellafen.girlhairstyle.flower.crown.photo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the saved picture that Global holds and hands it to other apps. The picture is shared as a
 * JPEG copy in the cache, through the app's FileProvider, so the receiving app can open it.
 */
public class ShareActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        final Bitmap picture = ((Global) getApplication()).getfinalImage();
        ((ImageView) findViewById(R.id.share_image)).setImageBitmap(picture);
        findViewById(R.id.share_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fixed name, so each share overwrites the copy left by the previous one.
                File file = new File(getCacheDir(), "GirlHairStylePhotoEditor.jpg");
                try {
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    picture.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    fileOutputStream.close();
                } catch (IOException e) {
                    // A failed write stops here, so no chooser opens for a missing or partial
                    // file.
                    e.printStackTrace();
                    return;
                }
                // The authority must match the provider declared for the package name plus
                // ".fileprovider". The read flag lets the chosen app open that URI.
                Intent share = new Intent(Intent.ACTION_SEND).setType("image/jpeg")
                        .putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(ShareActivity.this, getPackageName() + ".fileprovider", file))
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(share, "Share"));
            }
        });
    }
}
