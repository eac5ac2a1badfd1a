/*
 * Holds one usage rule as content text plus a type string; equality uses both.
 */
package com.torbetix.app.order.detail.model

data class UseRule(
    val content: String,
    val type: String
)
