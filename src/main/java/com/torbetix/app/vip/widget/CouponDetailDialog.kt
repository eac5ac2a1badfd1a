package com.torbetix.app.vip.widget

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import app.extensions.onClick2
import com.torbetix.app.R
import com.torbetix.app.member.model.MemberCouponDetailModel
import com.torbetix.app.vip.bean.Coupon
import com.torbetix.app.widget.BaseFragmentDialog

/**
 * 会员券详情弹框: title, subtitle and rules of a member coupon, with one button that receives a
 * free coupon or buys a paid one. The button hands itself and the dialog to the caller.
 */
class CouponDetailDialog : BaseFragmentDialog() {

    companion object {
        fun show(
            context: Context?,
            data: MemberCouponDetailModel.MemberCouponDetailDataModel,
            coupon: Coupon,
            cardStatus: String,
            clickSure: (View, DialogFragment?) -> Unit
        ) {
            (context as? AppCompatActivity)?.run {
                CouponDetailDialog().apply {
                    detail = data
                    this.coupon = coupon
                    this.cardStatus = cardStatus
                    callback = clickSure
                }.showDialog(supportFragmentManager)
            }
        }
    }

    /** Held in fields, not arguments: after the fragment is recreated the dialog closes. */
    private var detail: MemberCouponDetailModel.MemberCouponDetailDataModel? = null
    private var coupon: Coupon? = null
    private var cardStatus: String = ""
    private var callback: ((View, DialogFragment?) -> Unit)? = null

    override fun getLayoutId() = R.layout.dialog_vip_coupon_detail

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val data = detail
        if (data == null) {
            dismissAllowingStateLoss()
            return
        }
        view.findViewById<TextView>(R.id.vip_coupon_detail_title).text = data.title
        view.findViewById<TextView>(R.id.vip_coupon_detail_subtitle).text = data.subtitle
        val rules = view.findViewById<LinearLayout>(R.id.vip_coupon_detail_rules)
        data.ruleList?.forEach { rule ->
            rules.addView(TextView(view.context).apply { text = rule.content })
        }
        view.findViewById<TextView>(R.id.vip_coupon_detail_sure).apply {
            setText(if (coupon?.isFree == true) R.string.coupon_receive_now else R.string.coupon_buy_now)
            // A card that is not yet enabled greys the button; the caller still gets the tap and
            // tells the user why.
            alpha = if (cardStatus.contains("UN_ENABLED")) 0.5f else 1f
            onClick2 { callback?.invoke(this, this@CouponDetailDialog) }
        }
        view.findViewById<View>(R.id.vip_coupon_detail_close).onClick2 { dismiss() }
    }
}
