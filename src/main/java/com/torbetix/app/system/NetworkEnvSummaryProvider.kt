/*
 * Presents the display label of the selected entry as a list preference's summary, through one
 * shared stateless instance.
 */
package com.torbetix.app.system

import androidx.preference.ListPreference
import androidx.preference.Preference

class NetworkEnvSummaryProvider<T : Preference?> : Preference.SummaryProvider<ListPreference> {

    companion object {
        private val instance =
            NetworkEnvSummaryProvider<Preference?>()
        fun getInstance() = instance
    }

    // 定义自己的SummaryProvider
    override fun provideSummary(preference: ListPreference): CharSequence? {
        // Null when the stored value matches none of the entry values.
        return preference.entry
    }
}
