/*
 * Holds a name, which is required, along with an optional phone and email that both default to
 * null.
 */
package com.torbetix.app.hotel.model

import androidx.annotation.Keep

@Keep
data class UserInfo(val name: String,
                    val phone: String? = null,
                    val email: String? = null)
