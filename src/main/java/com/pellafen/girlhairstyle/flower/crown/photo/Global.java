/*
 * One instance per process, reached by casting getApplication(), so every screen reads and writes
 * the same fields. Nothing is saved, so the values last only while the process lives, and each
 * setter overwrites the last value.
 */
package com.pellafen.girlhairstyle.flower.crown.photo;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * The application object: holds what the screens hand each other, the image being edited, the
 * picked category ("1" to "4"), and the text dialog's last text, font position and colour.
 */
public class Global extends Application {

    private Bitmap finalImage;
    /**
     * Starts empty rather than null, so reading the category before any button is pressed gives
     * "".
     */
    private String category = "";
    private String text;
    private int position;
    private int color = Color.BLACK;

    public Bitmap getfinalImage() {
        return finalImage;
    }

    public void setfinalImage(Bitmap finalImage) {
        this.finalImage = finalImage;
    }

    public String getcategory() {
        return category;
    }

    public void setcategory(String category) {
        this.category = category;
    }

    public String gettext() {
        return text;
    }

    public void settext(String text) {
        this.text = text;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
