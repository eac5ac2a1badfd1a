package com.torbetix.app.orderfood

import app.order.model.OrderDetailInfo
import app.util.ClipboardHelper
import com.torbetix.app.widget.AppTextView

class FoodOrderingDetailActivity {
    /**
     * Copies the value from getCreateTime, not a phone field, into the clipboard when invoked.
     */
    class PhoneCopyAction(private val view: AppTextView, private val info: OrderDetailInfo) :
        () -> Unit {
        override fun invoke() {
            ClipboardHelper.copyText(view, info.getCreateTime())
        }
    }

    /**
     * Receives errors and ignores them entirely.
     */
    object ErrorCallback : (Int, Int, String) -> Unit {
        override fun invoke(
            errorCode: Int,
            extraCode: Int,
            errorMessage: String
        ) {
        }
    }
}
