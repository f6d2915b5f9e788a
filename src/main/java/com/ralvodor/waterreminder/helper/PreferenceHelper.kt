/*
 * Gets the app's default SharedPreferences and adds typed [] reading and writing for Int, Long,
 * Float, Boolean and String.
 */
package com.ralvodor.waterreminder.helper

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

object PreferenceHelper {

    fun defaultPrefs(context: Context?): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
}

/**
 * Null when the key was never written.
 */
inline operator fun <reified T : Any> SharedPreferences.get(key: String): T? {
    // Because the key is checked first, the defaults passed below are never returned for a present
    // key. A key stored under another type makes the typed getter throw.
    if (!contains(key)) return null
    return when (T::class) {
        Int::class -> getInt(key, 0) as T
        Long::class -> getLong(key, 0L) as T
        Float::class -> getFloat(key, 0f) as T
        Boolean::class -> getBoolean(key, false) as T
        String::class -> getString(key, null) as T?
        else -> throw UnsupportedOperationException("Unsupported preference type")
    }
}

/**
 * A null value or any other type, such as Double, matches no branch and throws before anything is
 * written.
 */
operator fun SharedPreferences.set(key: String, value: Any?) {
    val editor = edit()
    when (value) {
        is Int -> editor.putInt(key, value)
        is Long -> editor.putLong(key, value)
        is Float -> editor.putFloat(key, value)
        is Boolean -> editor.putBoolean(key, value)
        is String -> editor.putString(key, value)
        else -> throw UnsupportedOperationException("Unsupported preference type")
    }
    // apply updates the in-memory values at once and writes to disk in the background.
    editor.apply()
}
