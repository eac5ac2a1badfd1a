/*
 * BaseResponse carrying one nullable version upgrade record.
 */
package com.torbetix.app.network.model

import androidx.annotation.Keep
import com.tencent.wltsdk.base.network.BaseResponse

@Keep
data class VersionResponse(
    val data: VersionData?
) : BaseResponse()
