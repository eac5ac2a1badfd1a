/*
 * Marketing content with its own title, description and image, plus optional Chinese and English
 * variants.
 */
package com.torbetix.app.login.model

import androidx.annotation.Keep

@Keep
data class MarketingInformationData(
    val title: String?,
    val desc: String?,
    /** 图片地址*/
    val image: String?,

    /** 中文数据*/
    val ch_data: MarketingInformationDataItem?,
    /** 英文数据*/
    val en_data: MarketingInformationDataItem?
)
