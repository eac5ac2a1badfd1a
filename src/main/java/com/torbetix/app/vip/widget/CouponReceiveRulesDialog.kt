/*
 * Shows a dialog that lists coupon-receiving rules in a height-capped vertical list with one
 * confirm button. The companion show builds the dialog from an activity context. It packs the
 * rules into the fragment arguments as a serializable ArrayList and registers a callback that runs
 * the caller's lambda. When the view is created, the rules are read lazily from those arguments
 * and bound by the nested adapter, which styles each row by its code. Confirming runs the callback
 * first and then dismisses the dialog.
 */
package com.torbetix.app.vip.widget

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.adapter.BaseRecyclerAdapter
import app.common.adapter.BaseViewHolder2
import app.extensions.onClick2
import app.util.AppNative
import com.torbetix.app.R
import com.torbetix.app.member.adapter.CouponReceiveRule
import com.torbetix.app.member.widget.MaxHeightRecyclerView
import com.torbetix.app.widget.BaseFragmentDialog

/**
 * 会员页获取优惠券弹框
 * 传入需要展示的规则，code = 1 的规则加粗显示
 * */
class CouponReceiveRulesDialog : BaseFragmentDialog() {

    companion object {

        fun show(
            context: Context,
            receiveRulesList: List<CouponReceiveRule>,
            clickRight: () -> Unit
        ) {
            (context as? AppCompatActivity)?.run {
                // Nothing is shown when the context is not an AppCompatActivity, since the
                // fragment manager comes from that activity.
                CouponReceiveRulesDialog()
                    .apply {
                        arguments = Bundle().apply {
                            // Copying into an ArrayList gives putSerializable a Serializable list,
                            // whatever List type the caller passed.
                            putSerializable("receiveRules", ArrayList(receiveRulesList))
                        }
                        setConfirmCallback(object : Callback {
                            override fun onConfirm() {
                                clickRight()
                            }
                        })
                    }
                    .showDialog(supportFragmentManager)
            }
        }
    }

    /**
     * Set through setConfirmCallback before showing; while it is null, confirming only dismisses.
     */
    private var callback: Callback? = null

    /**
     * The lazy read happens on first use in onViewCreated, after show has attached the arguments.
     */
    val rules by lazy { (arguments?.getSerializable("receiveRules") as ArrayList<CouponReceiveRule>) }


    override fun getLayoutId() = R.layout.widget_coupon_receive_rule_dialog

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.receive_btn_sure_tv).onClick2 {
            callback?.onConfirm()
            dismiss()
        }
        view.findViewById<MaxHeightRecyclerView>(R.id.coupon_receive_tips_recycler).run {
            adapter = CouponReceiveRuleAdapter(this).apply {
                replaceItems(rules)
            }
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }
    }

    fun setConfirmCallback(callback: Callback) {
        this.callback = callback
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface Callback {
        fun onConfirm()
    }

    class CouponReceiveRuleAdapter(recyclerView: RecyclerView) :
        BaseRecyclerAdapter<CouponReceiveRule>(recyclerView) {

        override fun getItemLayoutId(viewType: Int) = R.layout.item_coupon_receive_rule_dialog_list

        override fun onBindItem(
            holder: BaseViewHolder2?,
            data: CouponReceiveRule?,
            position: Int,
            itemViewType: Int
        ) {
            // Both branches set typeface and color explicitly because row views are recycled and
            // would otherwise keep the previous row's style. Code 1 gets bold dark text, and every
            // other code gets normal, lighter text.
            if (data != null && holder != null) {
                (holder.getView(R.id.item_receive_rule_content) as TextView?)?.apply {
                    text = data.content
                    if (data.code == 1) {
                        setTypeface(null, Typeface.BOLD)
                        setTextColor(AppNative.getColor(R.color.color_text_333333))
                    } else {
                        setTypeface(null, Typeface.NORMAL)
                        setTextColor(AppNative.getColor(R.color.color_text_757575))
                    }
                }
            }
        }
    }

}
