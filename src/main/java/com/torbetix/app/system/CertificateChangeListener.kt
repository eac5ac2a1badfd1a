/*
 * Reacts to a certificate choice by switching ApiClient's certificate mode and clearing its cache,
 * then decides whether the choice is saved.
 */
package com.torbetix.app.system

import androidx.preference.ListPreference
import androidx.preference.Preference

import app.network.ApiClient

class CertificateChangeListener : Preference.OnPreferenceChangeListener {

    companion object {
        private val instance =
            CertificateChangeListener()
        fun getInstance() = instance
    }

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        // Only the exact string "打开证书" turns it on; any other value, including null, turns it off.
        ApiClient.setCertOpen(newValue == "打开证书")
        ApiClient.clearCache()
        // Runs after the side effects, so reselecting the current value still resets ApiClient but
        // persists nothing.
        return newValue != (preference as ListPreference).value
    }
}
