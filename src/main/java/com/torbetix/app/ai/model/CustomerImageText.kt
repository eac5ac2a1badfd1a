/*
 * Bundles a title, picture link, description and link, each defaulting to empty.
 */
package com.torbetix.app.ai.model

data class  CustomerImageText(
    var title: String? = "",
    var picurl: String? = "",
    var description: String? = "",
    var url: String? = ""
)
