/*
 * Holds a text plus newline-joined titles and links, split into lists on read.
 */
package com.torbetix.app.ai.model

data class CustomerTextUrl(
    var text_standard: String? = "",
    var title_standard: String? = "",
    var url_standard: String? = ""
) {
    // Line-separated values; empty list when absent
    val titleStandard: List<String>
        get() = try {
            // "a\nb" yields two entries, and the empty default yields one empty entry.
            title_standard?.split("\n") ?: arrayListOf()
        } catch (e: Exception) {
            arrayListOf()
        }
    /**
     * Tracks later writes to url_standard.
     */
    val urlStandard: List<String>
        get() = try {
            url_standard?.split("\n") ?: arrayListOf()
        } catch (e: Exception) {
            arrayListOf()
        }

}
