/*
 * Title and body text of one agreement section; either may be null.
 */
package com.torbetix.app.network.model

import androidx.annotation.Keep

@Keep
data class RegisterAgreementContentContent(
    val title: String?,
    val content: String?,
)
