/*
 * Wraps the BaseResponse fields with an optional PreRemindData payload under data.
 */
package com.torbetix.app.photopass.widget

import androidx.annotation.Keep
import com.tencent.wltsdk.base.network.BaseResponse

@Keep
data class PreRemindResponse(val data: PreRemindData?) : BaseResponse()
