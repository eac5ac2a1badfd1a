/*
 * Carries a nullable favourited flag and a non-null share URL that defaults to an empty string.
 */
package com.torbetix.app.network.model

import androidx.annotation.Keep

@Keep
data class DetailExtra(var favourited: Boolean? = false, var share_url: String = "")
