package com.torbetix.app.order.detail.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.torbetix.app.order.detail.model.TicketInfoData
import com.torbetix.app.widget.AppTextView

/**
 * The venue of a VIP order on the refund page: ticket name, validity and quantity. Built in code;
 * a null ticket info hides the view.
 */
class RefundVipOrderDetailView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val nameView = AppTextView(context)
    private val validityView = AppTextView(context)
    private val quantityView = AppTextView(context)

    init {
        orientation = VERTICAL
        addView(nameView)
        addView(validityView)
        addView(quantityView)
    }

    fun setData(data: TicketInfoData?) {
        if (data == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        nameView.text = data.ticket_name
        validityView.text = data.validity_name ?: data.validity_date_new
        quantityView.text = data.quantity?.let { "x$it" } ?: ""
    }
}
