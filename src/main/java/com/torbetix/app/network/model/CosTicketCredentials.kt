/*
 * Temporary credential triple: session token, secret id and secret key, each nullable.
 */
package com.torbetix.app.network.model

import androidx.annotation.Keep

@Keep
data class CosTicketCredentials(
    val sessionToken: String?,
    val tmpSecretId: String?,
    val tmpSecretKey: String?
)
