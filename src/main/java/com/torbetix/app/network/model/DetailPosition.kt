/*
 * Holds an address, a distance and coordinates, all kept as nullable strings. getAddressTitle
 * gives the address in the form TextFormatter.replaceSymbolTokens produces.
 */
package com.torbetix.app.network.model

import androidx.annotation.Keep
import app.util.TextFormatter

@Keep
data class DetailPosition(
    var address: String? = "",
    var distance: String? = "",
    var longitude: String? = "",
    var latitude: String? = ""
) {
    /**
     * address is passed as it is, so a null address yields whatever replaceSymbolTokens returns
     * for null.
     */
    fun getAddressTitle(): String? {
        return TextFormatter.replaceSymbolTokens(address)
    }
}
