/*
 * Groups one set of tip texts per language key; either may be null.
 */
package com.torbetix.app.network.model

import androidx.annotation.Keep

@Keep
data class CommonTip(
    val ch: CommonTipItem?,
    val en: CommonTipItem?

)
