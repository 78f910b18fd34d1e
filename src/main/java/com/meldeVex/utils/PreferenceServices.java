/*
 * Clears every entry of the private "preference_services" file through one shared instance that
 * holds no state, so each call supplies its context.
 */
package com.meldeVex.utils;

import android.content.Context;

/** A second, separate preferences file ("preference_services"). */
public class PreferenceServices {
    private static final PreferenceServices INSTANCE = new PreferenceServices();

    public static PreferenceServices getInstance() {
        return INSTANCE;
    }

    public void removeAllPreference(Context context) {
        context.getSharedPreferences("preference_services", Context.MODE_PRIVATE).edit().clear().apply();
    }
}
