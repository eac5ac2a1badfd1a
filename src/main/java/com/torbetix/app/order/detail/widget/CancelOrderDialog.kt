package com.torbetix.app.order.detail.widget

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.torbetix.app.R
import com.torbetix.app.widget.CommonDialog

/**
 * The "cancel this order?" confirmation. One dialog at a time: the callback gets SURE for the
 * confirm button and CANCEL for the other; the caller closes the dialog with dismiss().
 */
class CancelOrderDialog private constructor() {

    enum class Action { SURE, CANCEL }

    companion object {
        private var dialog: CommonDialog? = null

        @JvmStatic
        fun show(activity: FragmentActivity, callback: Function1<Action, Any?>) {
            dismiss()
            val d = CommonDialog()
            d.arguments = bundleOf(
                "content" to activity.getString(R.string.order_detail_cancel_order),
                "left" to activity.getString(R.string.cancel),
                "right" to activity.getString(R.string.list_confirm),
                "single" to false
            )
            d.setCallback(object : CommonDialog.Callback {
                override fun onLeft() {
                    callback.invoke(Action.CANCEL)
                }

                override fun onRight() {
                    callback.invoke(Action.SURE)
                }
            })
            dialog = d
            d.show(activity.supportFragmentManager, "CancelOrderDialog")
        }

        @JvmStatic
        fun dismiss() {
            dialog?.dismissAllowingStateLoss()
            dialog = null
        }

        @JvmStatic
        fun dismissDialog() = dismiss()
    }
}
