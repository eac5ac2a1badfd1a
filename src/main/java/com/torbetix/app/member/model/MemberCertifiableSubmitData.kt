/*
 * Wraps a single nullable Boolean in a value-equality data class.
 */
package com.torbetix.app.member.model

import androidx.annotation.Keep

/**
 * Keeps code shrinking from removing this class.
 */
@Keep
data class MemberCertifiableSubmitData(
    val data: Boolean?
)
