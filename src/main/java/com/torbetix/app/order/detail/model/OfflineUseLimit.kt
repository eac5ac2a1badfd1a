/*
 * Pairs a content string with a type string as plain data.
 */
package com.torbetix.app.order.detail.model

data class OfflineUseLimit (
    val content: String,
    val type: String
)
