/*
 * Shows a list preference's stored value, not its display label, as the summary; callers share one
 * stateless instance.
 */
package com.torbetix.app.system

import androidx.preference.ListPreference
import androidx.preference.Preference

class VersionSummaryProvider<T : Preference?> : Preference.SummaryProvider<ListPreference> {

    companion object {
        private val instance =
            VersionSummaryProvider<Preference?>()
        fun getInstance() = instance
    }

    // 定义自己的SummaryProvider
    override fun provideSummary(preference: ListPreference): String? {
        // Null while no value has been set or persisted.
        return preference.value
    }
}
