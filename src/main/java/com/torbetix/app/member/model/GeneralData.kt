/*
 * Holds a single url and is Serializable, so Content and ExplainContent can be serialized with it
 * nested inside.
 */
package com.torbetix.app.member.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class GeneralData(
    val url: String
): Serializable
