package com.torbetix.app.network.model

import androidx.annotation.Keep

/**
 * 注册协议内容
 **/
@Keep
data class RegisterAgreementContent(
    val tab_title: String?,
    val list: ArrayList<RegisterAgreementContentList>?,
)
