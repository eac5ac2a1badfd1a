package com.torbetix.app.photopass.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.torbetix.app.R
import com.torbetix.app.couponmall.model.UsercouponCountResponse
import com.torbetix.app.ticket.model.CalcCouponBean

/**
 * The coupon row of the photo pass order: it shows the discount of the chosen coupons, or how
 * many coupons can be used, and a tap opens the coupon choice.
 */
class PhotoChooseCouponView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_photo_choose_coupon, this, true)
    }

    fun setOnCouponClickListener(click: () -> Unit) {
        setOnClickListener { click() }
    }

    fun updateCouponInfo(
        countData: UsercouponCountResponse.UsercouponCountData?,
        coupons: ArrayList<CalcCouponBean>?,
        discount: String? = null
    ) {
        val info = findViewById<TextView>(R.id.photo_choose_coupon_info)
        val count = countData?.count ?: 0
        info.text = when {
            !coupons.isNullOrEmpty() && !discount.isNullOrEmpty() ->
                context.getString(R.string.photo_coupon_discount, discount)
            !coupons.isNullOrEmpty() -> context.getString(R.string.photo_coupon_chosen, coupons.size)
            count > 0 -> context.getString(R.string.photo_coupon_available, count)
            else -> context.getString(R.string.photo_coupon_none)
        }
        // With nothing to choose and nothing chosen, the row takes no taps.
        isEnabled = count > 0 || !coupons.isNullOrEmpty()
    }
}
