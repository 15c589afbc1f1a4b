/*
 * Reads and writes string values in one private preferences file named by PREFS_NAME. putString
 * commits with apply, so a getString that follows in the same process already sees the new value.
 */
package com.bytedance.android.libui.utils

import android.content.Context

object SharedPrefsHelper {
    private const val PREFS_NAME = "app_prefs"

    fun getString(context: Context, key: String, defaultValue: String): String =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, defaultValue) ?: defaultValue

    fun putString(context: Context, key: String, value: String) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply()
    }
}
