package com.torbetix.app.setting.model

import androidx.annotation.Keep
import com.tencent.wltsdk.base.network.BaseResponse

/** Reply to sending or checking an operation (two-factor) code; the id ties the check to the send. */
@Keep
class OperateCodeResponse : BaseResponse() {
    var data: OperateCodeData? = null

    @Keep
    class OperateCodeData(var two_factor_id: String? = null)
}
