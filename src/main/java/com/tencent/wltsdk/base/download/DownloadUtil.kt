@file:JvmName("DownloadUtilKt")

package com.tencent.wltsdk.base.download

import android.os.Environment
import com.tencent.wltsdk.base.log.LogUtil
import com.tencent.wltsdk.base.network.HttpManager
import com.tencent.wltsdk.base.storage.getExternalPrivateFile
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.RandomAccessFile

fun getRemoteFileLength(url: String): Long {
    val request = Request.Builder()
        .url(url)
        .head()
        .build()

    return try {
        HttpManager.httpClient?.newCall(request)?.execute()?.use { response ->
            headersContentLength(response)
        } ?: -1L
    } catch (e: Exception) {
        LogUtil.e("getRemoteFileLength ERROR", e)
        -1L
    }
}

fun headersContentLength(response: Response): Long {
    // A missing or non-numeric Content-Length gives -1.
    return response.headers()["Content-Length"]?.toLongOrDefault(-1L) ?: -1L
}

fun String.toLongOrDefault(defaultValue: Long): Long {
    return this.toLongOrNull() ?: defaultValue
}

fun getDownloadFile(url: String): File {
    val filename = getDownloadFileName(url)

    return getExternalPrivateFile(filename, Environment.DIRECTORY_DOWNLOADS)!!
}

/**
 * Name is the two half-url hashes followed by the url's extension (from its last dot); a url
 * without a dot throws here.
 */
fun getDownloadFileName(url: String): String {
    val half = url.length / 2

    val leftUrl = url.substring(0, half).hashCode().toString()
    val rightUrl = url.substring(half).hashCode().toString()
    val suffix = url.substring(url.lastIndexOf("."))

    return leftUrl + rightUrl + suffix
}

fun initTargetFile(file: File, fileSize: Long): RandomAccessFile {
    val raf = RandomAccessFile(file, "rw")
    // Sets the full length up front, when known, so that each worker can seek to its own offset and write.
    if (fileSize >= 0) {
        raf.setLength(fileSize)
    }
    raf.close()
    return raf
}
