/*
 * Serializable avatar record; theme_color has no default and must always be passed.
 */
package com.torbetix.app.login.model

import androidx.annotation.Keep

import java.io.Serializable
import java.util.ArrayList

/**
 * The url and ring colour fields default to empty strings.
 */
@Keep
data class MineAvatar(
    var url: String? = "",
    var theme_color: ArrayList<Int>?,
    var head_portrait_ring_background_color: String? = ""
) : Serializable
