/*
 * Bottom-sheet confirmation for cancelling an order, run through static state in the companion.
 * show() stores the caller's listener in callback and the new instance in current, and dismiss()
 * closes whichever instance current holds. The two buttons get click listener objects that receive
 * this dialog.
 */
package com.torbetix.app.order.detail.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.torbetix.app.R
import com.torbetix.app.widget.BottomSheetDialogFragment
import java.util.UUID

/**
 * Asks before an order is cancelled; the caller hears SURE or CANCEL and closes the dialog through
 * dismiss() (like TipsOrderDialog). Without a listener, cancel closes it at once.
 */
class CancelOrderDialog : BottomSheetDialogFragment() {

    enum class Action { SURE, CANCEL }

    override fun inflateContentView(inflater: LayoutInflater, container: ViewGroup): View =
        inflater.inflate(R.layout.widget_cancel_booking_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set again here so that an instance whose view is rebuilt, as after recreation, is the
        // one dismiss() closes.
        current = this
        view.findViewById<TextView>(R.id.msg)?.setText(R.string.order_detail_cancel_order)
        view.findViewById<View>(R.id.sure)?.setOnClickListener(ConfirmClickListener(this))
        view.findViewById<View>(R.id.cancel)?.setOnClickListener(DismissClickListener(this))
    }

    companion object {
        /** The listener of the dialog on screen. */
        var callback: ((Action) -> Unit)? = null
        private var current: CancelOrderDialog? = null

        fun show(activity: FragmentActivity?, listener: (Action) -> Any?) {
            // A null activity leaves callback and current untouched.
            if (activity == null) return
            // Wraps the listener so that any value it returns is dropped, which fits the
            // Unit-returning callback type.
            callback = { listener(it) }
            val dialog = CancelOrderDialog()
            current = dialog
            dialog.show(activity.supportFragmentManager, UUID.randomUUID().toString())
        }

        fun dismiss() {
            val dialog = current
            // Cleared before dismissing, so a second dismiss() call finds nothing and returns.
            current = null
            // isAdded skips an instance not attached to a fragment manager, and
            // dismissAllowingStateLoss still works after the activity has saved its state.
            if (dialog != null && dialog.isAdded) {
                dialog.dismissAllowingStateLoss()
            }
        }

        fun dismissDialog() = dismiss()
    }
}
