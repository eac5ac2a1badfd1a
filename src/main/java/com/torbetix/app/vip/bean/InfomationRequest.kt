/*
 * Holds page and pageSize for a list query; the other four fields have defaults, so callers may
 * leave them out.
 */
package com.torbetix.app.vip.bean

import androidx.annotation.Keep

@Keep
data class InfomationRequest(
    val page: Int,
    val pageSize: Int,
    val preRelease: Boolean = false,
    val cover: Boolean = false,
    val source: String = "APP",
    val levelId: String = "",

    )
