/*
 * Turns a list preference's selected display label into its summary, using one shared stateless
 * instance.
 */
package com.torbetix.app.system

import androidx.preference.ListPreference
import androidx.preference.Preference

class LocationSummaryProvider<T : Preference?> : Preference.SummaryProvider<ListPreference> {

    companion object {
        private val instance =
            LocationSummaryProvider<Preference?>()
        fun getInstance() = instance
    }

    // 定义自己的SummaryProvider
    override fun provideSummary(preference: ListPreference): CharSequence? {
        // Null when the stored value matches none of the entry values.
        return preference.entry
    }
}
