/*
 * Accepts a location choice only when it differs from the current value, so reselecting the same
 * entry writes nothing.
 */
package com.torbetix.app.system

import androidx.preference.ListPreference
import androidx.preference.Preference

class LocationChangeListener : Preference.OnPreferenceChangeListener {

    companion object {
        private val instance =
            LocationChangeListener()
        fun getInstance() = instance
    }

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        return newValue != (preference as ListPreference).value
    }
}
