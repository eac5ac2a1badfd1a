/*
 * One language's title, description and image for MarketingInformationData, all nullable.
 */
package com.torbetix.app.login.model

import androidx.annotation.Keep

@Keep
data class MarketingInformationDataItem(
    val title: String?,
    val desc: String?,
    val image: String?
)
