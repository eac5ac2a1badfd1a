/*
 * Checks whether a file's name equals AppNative.urlToFileName(url) followed by ".ok", matching by
 * name only.
 */
package com.torbetix.app.network

import androidx.annotation.Keep
import app.util.AppNative
import java.io.File

@Keep
data class CertificateData(val url: String = "") {

    fun fileExist(file: File): Boolean {
        return AppNative.urlToFileName(url) + ".ok" == file.name
    }

}
