/*
 * Launcher screen whose buttons all call pickCategory, which passes the choice to the editor
 * through Global rather than through the intent.
 */
package com.pellafen.girlhairstyle.flower.crown.photo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * The launcher screen: each button stores its category ("1" Eyes to "4" Makeup, its tag) in
 * Global and opens the editor.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    /**
     * The tag must be a String or the cast throws. It is stored before startActivity so that the
     * editor finds it when it starts.
     */
    public void pickCategory(View view) {
        ((Global) getApplication()).setcategory((String) view.getTag());
        startActivity(new Intent(this, EditActivity.class));
    }
}
