/*
 * Watches indoor-border API responses and, on success, serializes a non-empty indoorBorder with
 * gson and passes it to NativePrefs.b under the "indoorBorder" keys; error and other responses do
 * nothing. The observer holds no state, so one shared INSTANCE can serve every caller.
 */
package com.torbetix.app.indoormap

import androidx.lifecycle.Observer
import app.nativestore.NativePrefs
import com.tencent.wltsdk.base.json.gson
import com.tencent.wltsdk.base.network.ApiErrorResponse
import com.tencent.wltsdk.base.network.ApiResponse
import com.tencent.wltsdk.base.network.ApiSuccessResponse
import com.torbetix.app.indoormap.model.IndoorBoarderResponse

class IndoorBorderObserver : Observer<ApiResponse<IndoorBoarderResponse>> {
    companion object {
        val INSTANCE = IndoorBorderObserver()
    }

    override fun onChanged(apiResponse: ApiResponse<IndoorBoarderResponse>) {
        when (apiResponse) {
            is ApiSuccessResponse -> {
                val indoorBorder = apiResponse.body.data.indoorBorder
                // Skips the write when the border is null or an empty list.
                if (indoorBorder?.isNotEmpty() == true) {
                    NativePrefs.b("indoorBorder", "indoorBorder", gson.toJson(indoorBorder))
                }
            }
            is ApiErrorResponse -> {
            }
            else -> {
            }
        }
    }
}
