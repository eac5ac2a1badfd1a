/*
 * Wraps one string value, the payload carried by ImageUploadResponse.
 */
package com.torbetix.app.helpfeedback.model

import androidx.annotation.Keep

@Keep
data class ImageData(
    val data: String,
)
