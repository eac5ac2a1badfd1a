/*
 * Routes each typed read and write of the preference framework to debugSharedPreferences instead
 * of the default preferences file. Getters pass the caller's default through unchanged, so a
 * missing key yields it. Setters open a fresh editor per call and finish with apply(), which
 * updates memory at once and writes to disk in the background.
 */
package com.torbetix.app.system

import androidx.preference.PreferenceDataStore

import com.tencent.wltsdk.debug.debugSharedPreferences

class DebugPreferenceDataStore : PreferenceDataStore() {

    /**
     * Reached when a preference loads its persisted value; SettingsFragment installs this store on
     * its PreferenceManager.
     */
    override fun getBoolean(key: String?, defValue: Boolean): Boolean {
        return debugSharedPreferences.getBoolean(key, defValue)
    }

    override fun getFloat(key: String?, defValue: Float): Float {
        return debugSharedPreferences.getFloat(key, defValue)
    }

    override fun getInt(key: String?, defValue: Int): Int {
        return debugSharedPreferences.getInt(key, defValue)
    }

    override fun getLong(key: String?, defValue: Long): Long {
        return debugSharedPreferences.getLong(key, defValue)
    }

    override fun getString(key: String?, defValue: String?): String? {
        return debugSharedPreferences.getString(key, defValue)
    }

    override fun getStringSet(key: String?, defValues: MutableSet<String>?): MutableSet<String>? {
        // The returned set belongs to SharedPreferences and callers should not modify it.
        return debugSharedPreferences.getStringSet(key, defValues)
    }

    override fun putBoolean(key: String?, value: Boolean) {
        val editor = debugSharedPreferences.edit()
        editor.putBoolean(key, value)
        // Each put is applied on its own, so several puts in a row are not batched into one write.
        editor.apply()
    }

    override fun putFloat(key: String?, value: Float) {
        val editor = debugSharedPreferences.edit()
        editor.putFloat(key, value)
        editor.apply()
    }

    override fun putInt(key: String?, value: Int) {
        val editor = debugSharedPreferences.edit()
        editor.putInt(key, value)
        editor.apply()
    }

    override fun putLong(key: String?, value: Long) {
        val editor = debugSharedPreferences.edit()
        editor.putLong(key, value)
        editor.apply()
    }

    override fun putString(key: String?, value: String?) {
        val editor = debugSharedPreferences.edit()
        editor.putString(key, value)
        editor.apply()
    }

    override fun putStringSet(key: String?, values: MutableSet<String>?) {
        val editor = debugSharedPreferences.edit()
        editor.putStringSet(key, values)
        editor.apply()
    }
}
