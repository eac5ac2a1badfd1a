/*
 * Parsed reply listing, for each sign-in method, whether it is bound. Phone and e-mail states also
 * carry the bound number with its region and the address.
 */
package com.torbetix.app.setting.model

import androidx.annotation.Keep
import com.tencent.wltsdk.base.network.BaseResponse

/** Which sign-in methods the account has bound (WeChat, Alipay, phone, e-mail, password). */
@Keep
class AuthsResponse : BaseResponse() {
    /**
     * Null when the reply has no data.
     */
    var data: AuthsData? = null

    @Keep
    class AuthsData(
        var app_wx: BindState? = null,
        var app_alipay: BindState? = null,
        var mobile: MobileState? = null,
        var email: EmailState? = null,
        var password: Boolean = false
    )

    @Keep
    class BindState(var binded: Boolean = false)

    @Keep
    class MobileState(var binded: Boolean = false, var region: String? = null, var phone: String? = null)

    @Keep
    class EmailState(var binded: Boolean = false, var email: String? = null)
}
