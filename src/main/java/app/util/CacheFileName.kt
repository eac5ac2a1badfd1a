@file:JvmName("CacheFileNameKt")

package app.util

/** File name for caching a download: the MD5 of the URL plus the URL's file extension, if any. */
fun cacheFileName(url: String?): String {
    val path = url?.substringBefore('?').orEmpty()
    val ext = path.substringAfterLast('/').substringAfterLast('.', "")
    val hash = HashUtil.getMD5String(url ?: "")
    return if (ext.isEmpty() || ext.length > 5) hash else "$hash.$ext"
}
