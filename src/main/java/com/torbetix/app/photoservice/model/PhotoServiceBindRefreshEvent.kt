/*
 * Event data holding a mutable isBind flag, false by default, which @Keep preserves from
 * shrinking.
 */
package com.torbetix.app.photoservice.model

import androidx.annotation.Keep

@Keep
data class PhotoServiceBindRefreshEvent(var isBind: Boolean = false)
