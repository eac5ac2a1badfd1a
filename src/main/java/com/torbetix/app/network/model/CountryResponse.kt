/*
 * Extends BaseResponse with a nullable list of CountryData groups as its data.
 */
package com.torbetix.app.network.model

import androidx.annotation.Keep
import com.tencent.wltsdk.base.network.BaseResponse

@Keep
data class CountryResponse (val data:MutableList<CountryData>?): BaseResponse()
