/*
 * Carries six string fields; @Keep keeps the class and its names when code is shrunk.
 */
package com.torbetix.app.webview

import androidx.annotation.Keep

@Keep
data class PhotoJsCallback(
    val name: String,
    val dataUrl: String,
    val width: String,
    val height: String,
    val size: String,
    val type: String
)
