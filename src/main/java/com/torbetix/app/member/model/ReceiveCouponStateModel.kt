/*
 * Picks the message to show and the success or refresh flag from a claim status string.
 */
package com.torbetix.app.member.model

import androidx.annotation.Keep

@Keep
data class ReceiveCouponStateModel(
    val status: String,
    val success_msg: String? = null,
    val error_msg: String? = null,
    val timeout_msg: String? = null,
    val obtainExplainContent: String,
    val skuId: Int,
) {
    /**
     * Any status other than the two named ones falls back to timeout_msg, so status "EXPIRED" with
     * a null timeout_msg yields "".
     */
    val msg
        get() = when (status) {
            "RECEIVE_FAILED" ->error_msg ?: ""
            "UNUSED" -> success_msg ?: ""
            else -> {
                timeout_msg ?: ""
            }
        }


    /**
     * Only "UNUSED" counts as success and only "RECEIVE_FAILED" sets isRefresh, so both flags are
     * never true together.
     */
    val isSuccess get() = (status == "UNUSED")
    val isRefresh get() = (status == "RECEIVE_FAILED")
}
