/*
 * Pairs refund rule text with a type string; equality compares both values.
 */
package com.torbetix.app.order.detail.model

data class RefundRule(
    val content: String,
    val type: String
)
