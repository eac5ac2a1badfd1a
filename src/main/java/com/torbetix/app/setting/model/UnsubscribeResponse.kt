/*
 * Response that holds a single data string, which may be null.
 */
package com.torbetix.app.setting.model

data class UnsubscribeResponse(
    val data: String?,
)
