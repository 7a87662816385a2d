// The project's small stand-in for the photo filter library (stubs/), written from the app's calls.
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * The library's Filter starts empty and is built up with addSubFilter. This one takes all its
 * settings in the constructor and has no list of sub-filters.
 */
public class Filter {

    private final int[][] curves = new int[3][256];
    private final float saturation;
    private final int tint;
    private final float tintStrength;

    /**
     * Brightness is added to each channel, contrast stretches around mid grey, then each channel
     * goes through its gamma curve; saturation and a blend toward the tint colour follow.
     */
    public Filter(int brightness, float contrast, float saturation, int tint, float tintStrength,
                  float gammaRed, float gammaGreen, float gammaBlue) {
        float[] gammas = {gammaRed, gammaGreen, gammaBlue};
        for (int c = 0; c < 3; c++) {
            for (int v = 0; v < 256; v++) {
                float x = clamp((v + brightness - 128) * contrast + 128) / 255f;
                curves[c][v] = Math.round(255f * (float) Math.pow(x, gammas[c]));
            }
        }
        this.saturation = saturation;
        this.tint = tint;
        this.tintStrength = tintStrength;
    }

    public Bitmap processFilter(Bitmap inputImage) {
        int width = inputImage.getWidth();
        int height = inputImage.getHeight();
        int[] pixels = new int[width * height];
        inputImage.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = apply(pixels[i]);
        }
        inputImage.setPixels(pixels, 0, width, 0, 0, width, height);
        return inputImage;
    }

    private int apply(int pixel) {
        float r = curves[0][Color.red(pixel)];
        float g = curves[1][Color.green(pixel)];
        float b = curves[2][Color.blue(pixel)];
        float grey = 0.299f * r + 0.587f * g + 0.114f * b;
        r = grey + (r - grey) * saturation;
        g = grey + (g - grey) * saturation;
        b = grey + (b - grey) * saturation;
        r += (Color.red(tint) - r) * tintStrength;
        g += (Color.green(tint) - g) * tintStrength;
        b += (Color.blue(tint) - b) * tintStrength;
        return Color.argb(Color.alpha(pixel), Math.round(clamp(r)), Math.round(clamp(g)),
                Math.round(clamp(b)));
    }

    private static float clamp(float v) {
        return v < 0 ? 0 : (v > 255 ? 255 : v);
    }
}
