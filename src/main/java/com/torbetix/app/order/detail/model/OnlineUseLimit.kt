/*
 * Pairs a content string with a type string, and equality compares both.
 */
package com.torbetix.app.order.detail.model

data class OnlineUseLimit (
    val content: String,
    val type: String
)
