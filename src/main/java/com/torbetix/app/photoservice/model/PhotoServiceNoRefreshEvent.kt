/*
 * Event data holding a mutable isRefresh flag, false by default, which @Keep preserves from
 * shrinking.
 */
package com.torbetix.app.photoservice.model

import androidx.annotation.Keep

@Keep
data class PhotoServiceNoRefreshEvent(var isRefresh: Boolean = false)
