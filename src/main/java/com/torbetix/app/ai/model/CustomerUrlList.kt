/*
 * Pairs a title with a link, both nullable and defaulting to empty.
 */
package com.torbetix.app.ai.model

data class CustomerUrlList(
    var title: String? = "",
    var url: String? = ""
)
