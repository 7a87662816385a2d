// The project's small stand-in for the photo filter library (stubs/), written from the app's calls.
package com.zomato.photofilters;

import android.content.Context;

import com.zomato.photofilters.imageprocessors.Filter;

// Arguments: brightness, contrast, saturation, tint colour, tint strength, red/green/blue gamma.
public class FilterPack {

    /**
     * Every method here ignores its context and returns a filter made from eight fixed numbers.
     * The library's FilterPack instead builds each filter from sub-filters such as tone curves,
     * saturation and colour overlays, so these looks only come close to its looks.
     */
    public static Filter getAprilFilter(Context context) {
        return new Filter(10, 1.05f, 1.2f, 0xFFFFB6C1, 0.2f, 1f, 1f, 1.1f);
    }

    public static Filter getAmazonFilter(Context context) {
        return new Filter(0, 1.1f, 1.1f, 0xFF2E8B57, 0.15f, 1.1f, 0.9f, 1f);
    }

    public static Filter getLimeStutterFilter(Context context) {
        return new Filter(5, 1f, 0.9f, 0xFF9ACD32, 0.2f, 1f, 0.95f, 1.1f);
    }

    public static Filter getAdeleFilter(Context context) {
        return new Filter(0, 1.1f, 0f, 0xFF606080, 0.15f, 1f, 1f, 1f);
    }

    public static Filter getHaanFilter(Context context) {
        return new Filter(0, 1.3f, 1.3f, 0xFFFFE4B5, 0.25f, 0.9f, 1f, 1.1f);
    }

    public static Filter getAudreyFilter(Context context) {
        return new Filter(0, 1.2f, 0.2f, 0xFFFF0000, 0.1f, 1f, 1f, 1f);
    }

    public static Filter getCruzFilter(Context context) {
        return new Filter(-10, 1.4f, 0f, 0xFF000000, 0.08f, 1f, 1f, 1f);
    }

    public static Filter getMarsFilter(Context context) {
        return new Filter(0, 1f, 1f, 0xFFFF4500, 0.25f, 0.9f, 1.1f, 1.3f);
    }

    public static Filter getStarLitFilter(Context context) {
        return new Filter(-20, 1.1f, 1f, 0xFF191970, 0.2f, 1f, 1f, 1f);
    }

    public static Filter getRiseFilter(Context context) {
        return new Filter(15, 0.9f, 1f, 0xFFFFD700, 0.15f, 0.9f, 0.95f, 1.1f);
    }

    public static Filter getNightWhisperFilter(Context context) {
        return new Filter(-25, 1f, 0.6f, 0xFF4B0082, 0.25f, 1f, 1f, 1f);
    }

    public static Filter getAweStruckVibeFilter(Context context) {
        return new Filter(0, 1.15f, 1.6f, 0xFFFF00FF, 0.12f, 1f, 1f, 1f);
    }

    public static Filter getMetropolis(Context context) {
        return new Filter(0, 1.25f, 0.3f, 0xFF4682B4, 0.2f, 1f, 1f, 1f);
    }

    public static Filter getOldManFilter(Context context) {
        return new Filter(10, 0.9f, 0f, 0xFF704214, 0.45f, 1f, 1f, 1f);
    }

    public static Filter getClarendon(Context context) {
        return new Filter(0, 1.2f, 1.35f, 0xFF00BFFF, 0.12f, 1f, 1f, 0.9f);
    }
}
