package com.torbetix.app.order.detail.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.torbetix.app.R
import com.torbetix.app.network.model.Notice
import com.torbetix.app.order.detail.model.OrderDetailResponse

/**
 * Product block of a photo-pass order: the product name and count, and a "usage notes" row that
 * is shown when the order has usage rules and asks the screen to open them.
 */
class PhotoPassOrderDetailView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /** Told when the usage-notes row is tapped. */
    interface ActionListener {
        fun onAction()
    }

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_photo_pass_order_detail, this, true)
    }

    fun setData(data: OrderDetailResponse.OrderDetailData?) {
        data ?: return
        findViewById<TextView>(R.id.photo_pass_name)?.text = data.product_name
        findViewById<TextView>(R.id.photo_pass_quantity)?.let { view ->
            view.text = data.quantity ?: ""
            view.visibility = if (data.quantity.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    fun bindBookTips(rules: ArrayList<Notice>?, listener: ActionListener?) {
        findViewById<View>(R.id.photo_pass_book_tips)?.let { row ->
            row.visibility = if (rules.isNullOrEmpty()) View.GONE else View.VISIBLE
            row.setOnClickListener { listener?.onAction() }
        }
    }
}
