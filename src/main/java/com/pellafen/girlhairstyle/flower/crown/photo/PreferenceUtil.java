/*
 * Both helpers open the same private file by name. putData returns a new editor on each call, so
 * writes must be applied on the editor it returned.
 */
package com.pellafen.girlhairstyle.flower.crown.photo;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences file.
 */
public class PreferenceUtil {

    private static final String PREFS = "GirlHairStylePhotoEditor";

    public static SharedPreferences getData(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor putData(Context context) {
        return getData(context).edit();
    }
}
