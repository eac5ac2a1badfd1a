package com.torbetix.app.network.model

import androidx.annotation.Keep

/**
 * 地址信息
 */
@Keep
data class Poi(
    var latitude: String=  "",
    var longitude: String= ""
)
