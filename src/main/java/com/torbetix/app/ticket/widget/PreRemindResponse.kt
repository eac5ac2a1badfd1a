/*
 * BaseResponse whose data wraps the pre-sale flag. The companion's init block runs a fixed series
 * of vmppro.init calls once, when the class is first initialized.
 */
package com.torbetix.app.ticket.widget

import androidx.annotation.Keep
import com.tencent.wltsdk.base.network.BaseResponse
import shellsuperv.vmppro

@Keep
data class PreRemindResponse(val data: PreRemindData?) : BaseResponse(){
    companion object {
        // 注册加固壳保护的本地方法
        init {
            vmppro.init(2522)
            vmppro.init(2521)
            vmppro.init(2520)
            vmppro.init(2519)
            vmppro.init(2518)
            vmppro.init(2517)
            vmppro.init(2516)
        }
    }
}
