/*
 * Binds member coupon cards in a list and turns taps on each card's status button into toasts or
 * into calls to the constructor's received and gotoBuy callbacks, while a tap on the card itself
 * passes the card and its current button label to readCouponDetail. Each bind works out the card's
 * look from three inputs: the adapter-wide enableState, whether the coupon is an entry challenge
 * that is still locked, and the coupon's own couponState, couponNumber and isFree. Tapping a free
 * coupon stores it in currentItem, so that later calls to updateTip or consumeCoupon can lower its
 * count and redraw. setEnableState and both of those methods redraw the whole list, so every
 * visible card is rebound from its data rather than patched.
 */
package app.member.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.alarm.ToastUtils
import app.common.adapter.BaseRecyclerAdapter
import app.common.adapter.BaseViewHolder2
import app.extensions.onClick
import app.util.AppNative
import com.torbetix.app.R
import com.torbetix.app.couponmall.model.CouponMallType
import com.torbetix.app.vip.widget.CouponReceiveRulesDialog

class MemberCouponAdapter(
    recyclerView: RecyclerView,
    val received: (CouponItemData) -> Unit,
    val gotoBuy: (CouponItemData) -> Unit,
    val readCouponDetail: (CouponItemData, String) -> Unit
) : BaseRecyclerAdapter<CouponItemData>(recyclerView) {
    /**
     * Holds the last free coupon whose status button was tapped. Until that happens it is null,
     * and updateTip and consumeCoupon do nothing. Its fields are changed in place, and the redraw
     * that follows shows the new values.
     */
    private var currentItem: CouponItemData? = null
    private var enableState: String? = ""

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_member_coupon_view
    }

    /**
     * Lowers the stored coupon's count by one and saves tip as its explain text. For example, an
     * ENABLED free coupon with couponNumber 1 drops to 0 and is rebound with the received label in
     * the disabled style.
     */
    fun updateTip(tip: String) {
        currentItem?.let {
            it.couponNumber--
            it.obtainExplainContent = tip
            notifyDataSetChanged()
        }
    }

    /**
     * Makes the same count decrease as updateTip but leaves the explain text unchanged.
     */
    fun consumeCoupon() {
        currentItem?.let {
            it.couponNumber--
            notifyDataSetChanged()
        }

    }

    /**
     * True only for the exact string UN_ENABLED, so a null or empty enableState counts as enabled.
     */
    private val isUnenabledState: Boolean
        get() = enableState.equals("UN_ENABLED")

    /**
     * This flag changes the labels, tips and click results of every card, which is why the whole
     * list is redrawn.
     */
    fun setEnableState(enableState: String?) {
        this.enableState = enableState
        notifyDataSetChanged()
    }

    /**
     * A coupon is locked only when its right type is ENTRY_CHALLENGE and its unlock state is 0.
     * Any other unlock value or right type counts as unlocked.
     */
    private val CouponItemData.isEntryChallengeLocked: Boolean
        get() = "ENTRY_CHALLENGE" == rightType && entryChallengeUnlockState == 0

    /**
     * Sets both the background and the text color, so calling it with false resets a recycled view
     * that was last styled as enabled.
     */
    fun TextView.styleButton(isEnable: Boolean) {
        if (isEnable) {
            setBackgroundResource(R.drawable.bg_coupon_enable_radius_25)
            setTextColor(AppNative.getColor(R.color.color_text_ffffff))
        } else {
            setBackgroundResource(R.drawable.bg_coupon_disable_radius_25)
            setTextColor(AppNative.getColor(R.color.color_text_c2c2c2))
        }
    }

    /**
     * Changes the view only in night mode. In day mode the disabled style that was set earlier
     * stays.
     */
    fun TextView.applyDarkStyle() {
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            setBackgroundResource(R.drawable.bg_333333_radius_25)
            setTextColor(AppNative.getColor(R.color.color_757575))
        }
    }

    /**
     * Most properties are set for both outcomes of their condition, because views are recycled and
     * would otherwise keep the previous card's look.
     */
    override fun onBindItem(holder: BaseViewHolder2, data: CouponItemData, position: Int, viewType: Int) {
        if (data.isEntryChallengeLocked) {
            holder.getView<View>(R.id.item_coupon_top_bg).background = ContextCompat.getDrawable(
                recyclerView.context, CouponMallType.getCouponTopBgUn("member")
            )
        } else {
            holder.getView<View>(R.id.item_coupon_top_bg).background = ContextCompat.getDrawable(
                recyclerView.context, CouponMallType.getCouponTopBg("member")
            )
        }

        holder.setText(R.id.item_coupon_type_name, data.couponTypeName)
        holder.setText(R.id.item_coupon_title, data.couponTitle)
        holder.setText(R.id.item_coupon_sub_title, data.couponSubTitle)
        holder.setText(R.id.item_coupon_data, data.couponDate)
        // The label is read at tap time, so it is the status text worked out further down in this
        // bind, not a field of the item.
        holder.itemView?.onClick {
            readCouponDetail.invoke(data, (holder.getView<TextView>(R.id.item_coupon_status_name)).text as String)
        }
        val couponDateView: TextView = holder.getView(R.id.item_coupon_data)
        couponDateView?.run {
            if (data.isEntryChallengeLocked) {
                setTextColor(AppNative.getColor(R.color.color_text_757575))
            } else {
                setTextColor(AppNative.getColor(R.color.color_black_white))
            }
        }

        holder.getView<TextView>(R.id.item_coupon_title)?.apply {
            alpha = if (data.isEntryChallengeLocked) {
                0.5f
            } else {
                1f
            }
        }
        holder.getView<TextView>(R.id.item_coupon_sub_title)?.apply {
            alpha = if (data.isEntryChallengeLocked) {
                0.5f
            } else {
                1f
            }
        }
        holder.getView<TextView>(R.id.item_coupon_type_name)?.apply {
            alpha = if (data.isEntryChallengeLocked) {
                0.5f
            } else {
                1f
            }
        }

        // The tip line first follows the adapter state. UN_ENABLED always shows the fixed
        // description. Otherwise the line shows obtainExplainContent only when it is non-empty.
        // The applicability block at the end can still hide the line.
        holder.getView<TextView>(R.id.item_coupon_not_available_tip)?.run {
            if (data.isEntryChallengeLocked) {
                setTextColor(AppNative.getColor(R.color.color_CDE1F7))
            } else {
                setTextColor(AppNative.getColor(R.color.color_0468D9))
            }
            if (isUnenabledState) {
                visibility = View.VISIBLE
                setText(R.string.year_card_un_enabled_des)
            } else {
                if (data.obtainExplainContent != null && data.obtainExplainContent?.length!! > 0) {
                    visibility = View.VISIBLE
                    text = data.obtainExplainContent
                } else {
                    visibility = View.GONE
                }

            }
            // The info icon and the rules dialog are offered only when ruleList has entries. With
            // a null or empty list, a tap does nothing.
            if (data.ruleList != null && !data.ruleList.isNullOrEmpty()) {
                setCompoundDrawablesWithIntrinsicBounds(context.getDrawable(R.drawable.ic_cell_info), null, null, null)
            } else {
                setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
            onClick {
                if (data.ruleList != null && !data.ruleList.isNullOrEmpty()) {
                    CouponReceiveRulesDialog.show(context, data.ruleList) {}
                }
            }
        }

        // Starts from the disabled style. Only an ENABLED coupon with stock left switches to the
        // enabled style below.
        val itemStatesTv: TextView = holder.getView(R.id.item_coupon_status_name)
        itemStatesTv.styleButton(false)

        // Labels are chosen in this order: the UN_ENABLED state first, then a locked entry
        // challenge, then couponState.
        if (isUnenabledState) {
            itemStatesTv.text =  if (data.isFree) {
                AppNative.getString(R.string.coupon_receive)
            } else {
                AppNative.getString(R.string.vip_detail_buy)
            }

        } else if (data.isEntryChallengeLocked) {
            itemStatesTv.text = AppNative.getString(R.string.coupon_unget)
            itemStatesTv.applyDarkStyle()

        } else {
            // Examples: ENABLED with couponNumber 0 shows the received label in the disabled
            // style. RECEIVED shows received for free coupons and the use label for paid ones.
            // Unknown states fall back to receive now or buy now, depending on isFree.
            itemStatesTv.text = when (data.couponState) {
                "ENABLED" -> if (data.couponNumber > 0) {
                    itemStatesTv.styleButton(true)
                    if (data.isFree) {
                        AppNative.getString(R.string.coupon_receive_now)
                    } else {
                        AppNative.getString(R.string.coupon_buy_now)
                    }
                } else {
                    AppNative.getString(R.string.coupon_received)
                }

                "MEMBER_NOTACTIVE" -> if (data.isFree) {
                    AppNative.getString(R.string.coupon_receive_now)
                } else {
                    AppNative.getString(R.string.coupon_buy_now)
                }

                "RECEIVED" -> if (data.isFree) {
                    AppNative.getString(R.string.coupon_received)
                } else {
                    AppNative.getString(R.string.order_pass_use)
                }

                "ZERO_INVENTORY" -> AppNative.getString(R.string.member_coupon_run_out)
                else -> {
                    if (data.isFree) {
                        AppNative.getString(R.string.coupon_receive_now)
                    } else {
                        AppNative.getString(R.string.coupon_buy_now)
                    }
                }
            }
        }

        // Clicks are checked in the same order as the labels. A free coupon always goes to
        // received and is remembered as currentItem, whatever its couponState. A paid coupon goes
        // to gotoBuy only when ENABLED. In other states it shows an out-of-stock toast, or the
        // explain text if there is one.
        itemStatesTv.onClick {
            if (data.isEntryChallengeLocked) {
                ToastUtils.show(R.string.coupon_unget_click)
                return@onClick
            }
            if (isUnenabledState) {
                if (data.isFree) {
                    ToastUtils.show(R.string.year_card_un_enabled_toast_tip2)
                } else {
                    ToastUtils.show(R.string.year_card_un_enabled_toast_tip1)
                }
            } else {
                if (data.isFree) {
                    currentItem = data
                    received.invoke(data)
                } else if (data.couponState == "ENABLED") {
                    gotoBuy.invoke(data)
                } else {
                    if ("ZERO_INVENTORY" == data.couponState) {
                        ToastUtils.show(R.string.toast_coupon_is_out_of_stock)
                    } else {
                        if (data.obtainExplainContent != null) {
                            ToastUtils.showText(data.obtainExplainContent!!)
                        }
                    }
                }
            }
        }

        // If non-applicable, remove applicable area from bottom
        if (data.isApplicable == 0) {
            holder.getView<View>(R.id.item_coupon_bottom)?.let { cardView ->
                val layoutParams = cardView.layoutParams
                cardView.layoutParams = layoutParams
            }
            holder.getView<TextView>(R.id.item_coupon_usable)?.run {
                visibility = View.GONE
            }
        } else {
            // Applicable cards give the bottom area a wrap-content height.
            holder.getView<View>(R.id.item_coupon_bottom)?.let { cardView ->
                val layoutParams = cardView.layoutParams
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                cardView.layoutParams = layoutParams
            }
            if (!data.isEntryChallengeLocked) {
                holder.getView<TextView>(R.id.item_coupon_usable)?.run {
                    visibility = View.VISIBLE
                    text = AppNative.getText(R.string.coupon_date_not_applicable)
                    // The not-available tip is made invisible rather than gone, so it keeps its
                    // space while the usable line is shown. This overrides the visibility chosen
                    // earlier in this bind.
                    holder.getView<TextView>(R.id.item_coupon_not_available_tip)?.run {
                        visibility = View.INVISIBLE
                    }
                }
            }

        }
    }
}
