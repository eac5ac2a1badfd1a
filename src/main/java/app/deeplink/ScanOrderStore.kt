package app.deeplink

import app.storage.SpUtils

/** The last scan-to-order link (table ordering), kept in the app preferences until replaced. */
object ScanOrderStore {
    private const val PREFS = "sp_common_system"
    private const val KEY = "key_scan_order_uri"

    @JvmStatic
    fun save(uri: String?) = SpUtils.putString(PREFS, KEY, uri ?: "")

    @JvmStatic
    fun load(): String = SpUtils.getString(PREFS, KEY, "") ?: ""

    @JvmStatic
    fun getScanOrderUri(): String = load()
}
