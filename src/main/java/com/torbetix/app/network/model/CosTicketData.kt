/*
 * Credential payload with Long start and expiry times, an expiration string, a request id and
 * nullable credentials.
 */
package com.torbetix.app.network.model

import androidx.annotation.Keep

@Keep
data class CosTicketData(
    val expiredTime: Long,
    val expiration: String,
    val credentials: CosTicketCredentials?,
    val requestId: String,
    val startTime: Long
)
