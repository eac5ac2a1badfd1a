/*
 * Pairs a display text with a phone number, both nullable.
 */
package com.torbetix.app.ai.model

data class CustomerContact(
    var text: String? = "",
    var phone_num: String? = ""
)
