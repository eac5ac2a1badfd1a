/*
 * Registration agreement record holding titles, a tab flag, content entries and raw H5 links,
 * where the two computed properties return the Chinese and English links URL-decoded.
 */
package com.torbetix.app.network.model

import androidx.annotation.Keep
import java.net.URLDecoder

/**
 * Each read decodes afresh, a null link yields an empty string, and escapes such as %2F or + turn
 * into / and a space.
 */
@Keep
data class RegisterAgreementData(
    val title: String?,
    val ch_title: String?,
    val en_title: String?,
    val is_have_tab: Boolean?,
    val content: ArrayList<RegisterAgreementContent>?,
    val h5_register_url: String?,
    val en_h5_register_url: String?,
    val ch_h5_register_url: String?,
) {

    /**
     * 中文h5链接
     */
    val chH5Url: String
        get() = URLDecoder.decode(ch_h5_register_url ?: "", "UTF-8")

    /**
     * 英文h5链接
     */
    val enH5Url: String
        get() = URLDecoder.decode(en_h5_register_url ?: "", "UTF-8")
}
