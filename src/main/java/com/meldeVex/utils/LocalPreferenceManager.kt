/*
 * Wraps one private preferences file behind a single shared instance. initialise must run before
 * any other call, because every method uses the lateinit field and throws while it is unset.
 * Writes use apply, so they reach memory at once and disk later.
 */
package com.meldeVex.utils

import android.content.Context
import android.content.SharedPreferences

/** The app's preferences, one SharedPreferences file ("local_prefs"); one shared instance. */
class LocalPreferenceManager {
    private lateinit var preferences: SharedPreferences

    fun initialise(context: Context) {
        preferences = context.getSharedPreferences("local_prefs", Context.MODE_PRIVATE)
    }

    fun setPreference(key: String, value: String?) {
        preferences.edit().putString(key, value).apply()
    }

    fun setPreference(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    fun getStringPreference(key: String): String = getStringPreference(key, "")

    /**
     * A missing key returns the given default, and "?:" also turns a null from the platform call
     * into that default.
     */
    fun getStringPreference(key: String, default: String): String = preferences.getString(key, default) ?: default

    fun getBooleanPreference(key: String): Boolean = getBooleanPreference(key, false)

    fun getBooleanPreference(key: String, default: Boolean): Boolean = preferences.getBoolean(key, default)

    fun clearAll() {
        preferences.edit().clear().apply()
    }

    /**
     * The three removals go in one edit, so they are applied together.
     */
    fun removeVideoPreferenceFromKey(titleKey: String, durationKey: String, sizeKey: String) {
        preferences.edit().remove(titleKey).remove(durationKey).remove(sizeKey).apply()
    }

    companion object {
        private val instance = LocalPreferenceManager()

        fun getInstance(): LocalPreferenceManager = instance
    }
}
