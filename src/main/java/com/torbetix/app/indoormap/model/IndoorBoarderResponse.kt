/*
 * Border response model: each border is a nullable list of points, every point a list of doubles.
 */
package com.torbetix.app.indoormap.model

import androidx.annotation.Keep
import com.tencent.wltsdk.base.network.BaseResponse

@Keep
data class IndoorBoarderResponse(
        val data: Data
) : BaseResponse() {
    @Keep
    data class Data(
        val parkBorder: List<List<Double>>?,
        val indoorBorder: List<List<Double>>?,
        val cityAvenueBorder: List<List<Double>>?,
        val waitingBorder: List<List<Double>>?
    )
}
