/*
 * Binds coupon-mall list items into RecyclerView rows. Each row's look is chosen from the coupon's
 * stock, free and received flags, and taps are routed to detail screens. onBindItem sets text,
 * colours, backgrounds and the status label, then hands layout changes to applyApplicableState,
 * which calls applyStatusLayout and then applyBottomConstraints to reshape the bottom
 * ConstraintLayout. Receiving a free coupon is split between the caller and the adapter: the
 * label's tap forwards the coupon and position to the listener given through setReceiveListener,
 * and the caller passes the server response back through setReceiveState. The next free, in-stock,
 * unreceived row that is bound applies that response and clears the flag.
 */
package app.coupon.theme

import android.annotation.SuppressLint
import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.alarm.ToastUtils
import app.common.adapter.BaseRecyclerAdapter
import app.common.adapter.BaseViewHolder2
import f.l.a.couponmall.callback.CouponReceiveEvent
import f.l.a.coupon.track.CouponMallTracker
import app.extensions.onClick2
import app.extensions.onClickView
import app.login2.UserSession
import app.member.birthday.BirthdayPopupHelper
import app.util.CodeUtil
import app.util.DensityUtils
import app.util.LanguageHelper
import app.util.TextFormatter
import com.tencent.wltsdk.base.network.ApiErrorResponse
import com.tencent.wltsdk.base.network.ApiResponse
import com.tencent.wltsdk.base.network.ApiSuccessResponse
import com.torbetix.app.R
import com.torbetix.app.couponmall.CouponMallBuyDetailActivity
import com.torbetix.app.couponmall.CouponMallReceiveDetailActivity
import com.torbetix.app.couponmall.CouponMallViewFragment
import com.torbetix.app.couponmall.model.CouponMallListResponse
import com.torbetix.app.couponmall.model.CouponMallType
import com.torbetix.app.couponmall.model.CouponReceiveRequest
import com.torbetix.app.couponmall.model.CouponReceiveResponse
import com.torbetix.app.login.LoginActivity
import com.torbetix.app.member.widget.dialog.YesBirthDialog
import com.torbetix.app.ui.StopServingActivity

/**
 * Rows are inflated from one layout whatever the view type. ownerFragment is used only when a
 * receive attempt fails with error code 20001: the adapter then writes the fragment's
 * pendingRequest and uses its loadingView.
 */
class CouponMallAdapter(
    recyclerView: RecyclerView,
    adapterName: String,
    private val ownerFragment: CouponMallViewFragment
) : BaseRecyclerAdapter<CouponMallListResponse.CouponModel>(recyclerView) {

    /**
     * Called with the coupon and its adapter position when the receive label of a free, unreceived
     * coupon is tapped. The no-op default lets rows bind and be tapped before setReceiveListener
     * is called.
     */
    private var receiveListener: (CouponMallListResponse.CouponModel, Int) -> Unit = { _, _ -> }

    fun setReceiveListener(listener: (CouponMallListResponse.CouponModel, Int) -> Unit) {
        receiveListener = listener
    }

    /**
     * Last receive result handed in by the caller. It is read only while receiving is true, and
     * only for a free, in-stock coupon that is not yet marked received.
     */
    private var receiveResponse: ApiResponse<CouponReceiveResponse>? = null
    /**
     * Set by setReceiveState and reset by onBindItem once one row has consumed the response, so
     * later rebinds do not repeat the same toast or dialog.
     */
    private var receiving: Boolean = false

    /**
     * Both values are only stored and nothing is redrawn here, so the affected row must be rebound
     * for the response to take effect. A null response with isReceiving true matches neither
     * response branch, so the next qualifying bind just clears the flag and leaves the row
     * unchanged.
     */
    fun setReceiveState(response: ApiResponse<CouponReceiveResponse>?, isReceiving: Boolean) {
        receiveResponse = response
        receiving = isReceiving
    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_coupon_mall
    }

    /**
     * Fills one row. The outer split is on stock_status: 1 gets the in-stock look and any other
     * value gets the sold-out look. In stock, is_free == 1 shows a validity date and a receive or
     * received label; any other value shows a price, an optional struck-out base price and a buy
     * label. Each branch ends with applyApplicableState, and the row itself then gets a click that
     * goes to handleCouponClick. Each branch sets view properties explicitly because a recycled
     * row keeps whatever the previous binding left.
     */
    @SuppressLint("SetTextI18n", "ResourceType")
    override fun onBindItem(
        holder: BaseViewHolder2?,
        entity: CouponMallListResponse.CouponModel?,
        position: Int,
        viewType: Int
    ) {
        // A null item returns before anything is set, so the recycled row keeps its previous
        // content and click listeners.
        if (entity == null) return

        holder?.getView<TextView>(R.id.item_coupon_name)?.setText(entity.type_name)
        // Symbol tokens in the title are replaced before display. Chinese locales allow two lines
        // and others three, so a title that wraps to four lines shows only three under an English
        // locale.
        holder?.getView<TextView>(R.id.item_coupon_detail_name)?.apply {
            text = TextFormatter.replaceSymbolTokens(entity.title)
            val lines = if (LanguageHelper.isChineseLocale()) 2 else 3
            setMaxLines(lines)
        }
        holder?.getView<TextView>(R.id.item_coupon_detail_des)?.setText(entity.sub_title)

        // 有库存
        if (entity.stock_status == 1) {
            // The top area and card image backgrounds are chosen by coupon type through
            // CouponMallType. The sold-out look uses the matching Un and Used variants.
            holder?.getView<View>(R.id.item_coupon_top_content)?.background =
                ContextCompat.getDrawable(recyclerView.context, CouponMallType.getCouponTopBg(entity.type))
            holder?.getView<ImageView>(R.id.item_coupon_img)?.background =
                ContextCompat.getDrawable(recyclerView.context, CouponMallType.getCouponCardImg(entity.type))
            holder?.setTextColorRes(R.id.item_coupon_detail_name, R.color.color_text_333333)
            holder?.setTextColorRes(R.id.item_coupon_name, R.color.color_text_333333)
            holder?.setTextColorRes(R.id.item_coupon_detail_des, R.color.color_text_333333)
            // For a free coupon, the price slot shows the validity name in 12sp instead of a
            // price. A null validity_name is formatted as an empty string.
            if (entity.is_free == 1) {
                holder?.getView<TextView>(R.id.item_coupon_price)?.apply {
                    visibility = View.VISIBLE
                    text = CodeUtil.getString(
                        R.string.coupon_mall_validity_date,
                        entity.validity_name ?: ""
                    )
                    setTextColor(CodeUtil.getColor(R.color.color_text_333333))
                    textSize = 12f
                }
                holder?.getView<TextView>(R.id.item_coupon_status_name)?.apply {
                    // Only true counts as received; null or false falls through to the receive
                    // button.
                    if (entity.is_receive == true) {
                        // 已领取
                        setTextColor(CodeUtil.getColor(R.color.color_text_757575))
                        // Resource id 0 removes the pill background, and the height returns to
                        // wrap content so the label shrinks to plain text.
                        setBackgroundResource(0)
                        layoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
                        // Reassigning the params makes the view pick up the new height; changing
                        // the field alone does not request a layout.
                        setLayoutParams(layoutParams)
                        setPadding(0, 0, DensityUtils.a(5), 0)
                        onClickView {
                            handleCouponClick(entity)
                        }
                        text = CodeUtil.getStringFromResource(R.string.coupon_received)
                        setEnabled(false)
                    } else {
                        // 领取
                        setTextColor(CodeUtil.getColor(R.color.color_text_333333))
                        // The receive pill has a fixed height of DensityUtils.a(30) with
                        // DensityUtils.a(15) padding on each side, the same shape the buy label
                        // uses.
                        setBackgroundResource(R.drawable.bg_white_radius_15)
                        layoutParams.height = DensityUtils.a(30)
                        setLayoutParams(layoutParams)
                        setPadding(DensityUtils.a(15), 0, DensityUtils.a(15), 0)
                        text = CodeUtil.getStringFromResource(R.string.coupon_mall_receive)
                        setEnabled(true)

                        // A pending result is applied here, during the bind, to the first free,
                        // in-stock, unreceived row bound while receiving is true.
                        if (receiving) {
                            when (val response = receiveResponse) {
                                is ApiSuccessResponse -> {
                                    // The message in the body's data is shown as a birthday dialog
                                    // for birthday coupons and as a toast otherwise. If the body
                                    // has no data, nothing is shown, but the label still switches
                                    // to received.
                                    response.body.data?.let { data ->
                                        if (entity.isBirthdayCoupon()) {
                                            // The cast requires the label's context to be an
                                            // AppCompatActivity; any other context type throws
                                            // ClassCastException here.
                                            YesBirthDialog.show(
                                                context as AppCompatActivity,
                                                data.data ?: ""
                                            )
                                        } else {
                                            ToastUtils.show(data.data)
                                        }

                                    }
                                    // This is the same received look as a row bound as already
                                    // received, but it uses color_text_c2c2c2 instead of
                                    // color_text_757575.
                                    setTextColor(CodeUtil.getColor(R.color.color_text_c2c2c2))
                                    setBackgroundResource(0)
                                    layoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
                                    setPadding(0, 0, DensityUtils.a(5), 0)
                                    setOnClickListener(null)
                                    text = CodeUtil.getStringFromResource(R.string.coupon_received)
                                    setEnabled(false)
                                    // Marking the model itself means later binds of this item take
                                    // the received branch without another response.
                                    entity.is_receive = true
                                }

                                is ApiErrorResponse -> {
                                    // Error codes are matched by number. Codes without their own
                                    // branch are passed with their message to BirthdayPopupHelper.
                                    when (response.errorCode) {
                                        20001 -> {
                                            // The receive request for this coupon, built from its
                                            // id and birthday flag, is stored on the fragment
                                            // before the session is cleared and the login error
                                            // with a re-login action is shown. The label itself
                                            // stays in its receive state.
                                            ownerFragment.pendingRequest = (
                                                CouponReceiveEvent(
                                                    CouponReceiveRequest().apply {
                                                        id = entity.id
                                                        isBirthday = entity.isBirthdayCoupon()
                                                    }
                                                )
                                            )
                                            UserSession.getInstance().clear()
                                            ownerFragment.loadingView?.showLoginError(
                                                response.errorMessage,
                                                CodeUtil.getStringFromResource(R.string.re_login)
                                            ) {
                                                // The re-login action opens the login screen from
                                                // the label's context.
                                                LoginActivity.start(context)
                                            }
                                        }

                                        // Handled like a success, except that the server's message
                                        // is always toasted: the label becomes a disabled received
                                        // label and the model is marked received.
                                        80001 -> {
                                            // 已领取
                                            ToastUtils.show(response.errorMessage)
                                            setTextColor(CodeUtil.getColor(R.color.color_text_c2c2c2))
                                            layoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
                                            setBackgroundResource(0)
                                            setPadding(0, 0, DensityUtils.a(5), 0)
                                            setOnClickListener(null)
                                            text = CodeUtil.getStringFromResource(R.string.coupon_received)
                                            setEnabled(false)
                                            entity.is_receive = true
                                        }

                                        // Toasts the message and restyles the whole row in place
                                        // to match the sold-out branch at the end of onBindItem.
                                        // The model's flags are not changed, so a later bind draws
                                        // the row from them again.
                                        80002 -> {
                                            ToastUtils.show(response.errorMessage)
                                            holder?.setTextColorRes(R.id.item_coupon_detail_name, R.color.white_alpha_50)
                                            holder?.setTextColorRes(R.id.item_coupon_name, R.color.white_alpha_50)
                                            holder?.setTextColorRes(R.id.item_coupon_detail_des, R.color.white_alpha_50)
                                            holder?.getView<View>(R.id.item_coupon_top_content)?.apply {
                                                background = ContextCompat.getDrawable(
                                                    recyclerView.context,
                                                    CouponMallType.getCouponTopBgUn(entity.type)
                                                )
                                            }
                                            holder?.getView<ImageView>(R.id.item_coupon_img)?.apply {
                                                background = ContextCompat.getDrawable(
                                                    recyclerView.context,
                                                    CouponMallType.getCouponUsedCardImg(entity.type)
                                                )
                                            }
                                            holder?.getView<TextView>(R.id.item_coupon_price)
                                                ?.apply {
                                                    visibility = View.VISIBLE
                                                    text = CodeUtil.getString(
                                                        R.string.coupon_mall_validity_date,
                                                        entity.validity_name ?: ""
                                                    )
                                                    setTextColor(CodeUtil.getColor(R.color.color_text_c2c2c2))
                                                    textSize = 12f
                                                    setEnabled(entity.status == 0)
                                                }
                                            holder?.getView<TextView>(R.id.item_coupon_status_name)
                                                ?.apply {
                                                    text =
                                                        CodeUtil.getStringFromResource(R.string.coupon_mall_sold_out)
                                                    setTextColor(CodeUtil.getColor(R.color.color_text_c2c2c2))
                                                    setBackgroundResource(0)
                                                    setPadding(0, 0, DensityUtils.a(5), 0)
                                                    setEnabled(false)

                                                    layoutParams.height =
                                                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                                                }
                                            holder?.getView<TextView>(R.id.item_coupon_base_price)
                                                ?.apply {
                                                    visibility = View.GONE
                                                }
                                        }

                                        // Leaves the row as it is and opens the stop-serving
                                        // screen.
                                        120001 -> {
                                            StopServingActivity.start(recyclerView.context)
                                        }

                                        else -> {
                                            BirthdayPopupHelper.INSTANCE.showBirthdayPopup(
                                                recyclerView.context,
                                                response.errorCode,
                                                response.errorMessage, null
                                            )
                                        }
                                    }
                                }
                            }
                            // Cleared after both outcomes, and also when the response matched
                            // neither branch, so a result is applied to at most one row.
                            receiving = false
                        }
                        // Tapping the label does not call the server here. It forwards the coupon
                        // and position to receiveListener, and the result comes back through
                        // setReceiveState. This listener is set on every bind of this branch,
                        // including the bind that just applied a result.
                        onClick2 {
                            receiveListener(entity, position)
                        }
                    }
                }
                // Free coupons never show a base price.
                holder?.getView<TextView>(R.id.item_coupon_base_price)?.apply {
                    visibility = View.GONE
                }
                // Free and sold-out rows use the default free = false, so their fixed bottom
                // height depends on the locale.
                applyApplicableState(holder, entity.is_applicable)
            } else {
                // Paid coupon: the label reads buy and is a pill like the receive label. Tapping
                // it goes to handleCouponClick, just like tapping the row.
                holder?.getView<TextView>(R.id.item_coupon_status_name)?.apply {
                    text = CodeUtil.getStringFromResource(R.string.coupon_mall_buy)
                    setTextColor(CodeUtil.getColor(R.color.color_text_333333))
                    setBackgroundResource(R.drawable.bg_white_radius_15)
                    layoutParams.height = DensityUtils.a(30)
                    setLayoutParams(layoutParams)
                    setPadding(DensityUtils.a(15), 0, DensityUtils.a(15), 0)
                    setEnabled(true)
                    onClickView {
                        handleCouponClick(entity)
                    }
                }
                holder?.getView<TextView>(R.id.item_coupon_base_price)?.apply {
                    // Both prices are strings, and anything that fails to parse counts as 0.0. For
                    // example, base_price "100" with price "80" shows the struck-out base price.
                    // "80" against "80" hides it, and so does an unparseable base_price against a
                    // positive price.
                    val base = entity.base_price?.toDoubleOrNull() ?: 0.0
                    val price = entity.price?.toDoubleOrNull() ?: 0.0
                    if (base <= price) {
                        visibility = View.GONE
                    } else {
                        visibility = View.VISIBLE
                        text = CodeUtil.getString(
                            R.string.coupon_mall_base_price,
                            entity.base_price
                        )
                        // Strike-through is added to the other paint flags, anti-aliasing included.
                        paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
                    }
                }
                holder?.getView<TextView>(R.id.item_coupon_price)?.apply {
                    visibility = View.VISIBLE
                    // Paid rows show the price in 14sp, larger than the 12sp validity text used by
                    // the other looks.
                    text = CodeUtil.getString(R.string.coupon_mall_price, entity.price)
                    setTextColor(CodeUtil.getColor(R.color.color_text_333333))
                    textSize = 14f
                }
                // Passing true selects the fixed DensityUtils.a(50) bottom height regardless of
                // locale.
                applyApplicableState(holder, entity.is_applicable, true)
            }
        } else {
            // 售罄
            holder?.getView<View>(R.id.item_coupon_top_content)?.background =
                ContextCompat.getDrawable(recyclerView.context, CouponMallType.getCouponTopBgUn(entity.type))
            holder?.getView<ImageView>(R.id.item_coupon_img)?.background =
                ContextCompat.getDrawable(recyclerView.context, CouponMallType.getCouponUsedCardImg(entity.type))
            // Sold-out text fades to white_alpha_50, and the backgrounds switch to the faded
            // variants for this type.
            holder?.setTextColorRes(R.id.item_coupon_detail_name, R.color.white_alpha_50)
            holder?.setTextColorRes(R.id.item_coupon_name, R.color.white_alpha_50)
            holder?.setTextColorRes(R.id.item_coupon_detail_des, R.color.white_alpha_50)
            holder?.getView<TextView>(R.id.item_coupon_price)?.apply {
                visibility = View.VISIBLE
                text =
                    CodeUtil.getString(R.string.coupon_mall_validity_date, entity.validity_name ?: "")
                setTextColor(CodeUtil.getColor(R.color.color_text_c2c2c2))
                textSize = 12f
                // The validity text is enabled only when status is 0; in this adapter, only this
                // check and its copy in the 80002 branch read status.
                setEnabled(entity.status == 0)
            }
            // The label loses its pill and becomes disabled sold-out text. The row click is still
            // attached below, but handleCouponClick does nothing when stock_status is not 1.
            holder?.getView<TextView>(R.id.item_coupon_status_name)?.apply {
                text = CodeUtil.getStringFromResource(R.string.coupon_mall_sold_out)
                setTextColor(CodeUtil.getColor(R.color.color_text_c2c2c2))

                setBackgroundResource(0)
                setPadding(0, 0, DensityUtils.a(5), 0)
                setEnabled(false)

                layoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
                setLayoutParams(layoutParams)
            }
            holder?.getView<TextView>(R.id.item_coupon_base_price)?.apply {
                visibility = View.GONE
            }
            applyApplicableState(holder, entity.is_applicable)
        }

        // The row click is set last, after every branch, and handleCouponClick decides what it
        // does from the coupon's flags.
        holder?.itemView?.let { itemView ->
            itemView.onClick2 {
                handleCouponClick(entity)
            }
        }
    }

    /**
     * Does nothing unless stock_status is 1. A paid coupon opens the purchase detail with both
     * flags false and records four tracking events, one before starting the screen and three
     * after. A free coupon opens the receive detail and records one event. The third tracking
     * argument differs between events and is passed through unchanged.
     */
    fun handleCouponClick(entity: CouponMallListResponse.CouponModel) {
        if (entity.stock_status == 1) {
            if (entity.is_free != 1) {
                CouponMallTracker.trackCouponListClick("buy_coupon_detail_c", entity, 0)
                CouponMallBuyDetailActivity.Companion.startWithFlags(recyclerView.context, entity.id, false, false)
                CouponMallTracker.trackCouponListClick("click_coupon_center_card", entity, 2)
                CouponMallTracker.trackCouponListClick("click_coupon_center_buy", entity, 2)
                CouponMallTracker.trackCouponListClick("buy_coupon_center_card_b", entity, 0)
            } else {
                CouponMallReceiveDetailActivity.start(recyclerView.context, entity.id)
                CouponMallTracker.trackCouponListClick("click_coupon_center_card", entity, 1)
            }
        }
    }

    /**
     * Adjusts the bottom area from is_applicable. Any value but 0, including null, shows the
     * not-applicable note, gives the price a top margin and lets the area wrap its content with
     * bottom padding, then calls both constraint helpers with false. A value of 0 hides the note,
     * removes the margin and padding and gives the area a fixed height, then calls the helpers
     * with true. applyStatusLayout also sets the price margins again.
     */
    fun applyApplicableState(
        holder: BaseViewHolder2?,
        is_applicable: Int?,
        free: Boolean? = false
    ) {
        if (is_applicable != 0) {
            // 1. 设置价格文本的上边距
            val priceTextView = holder?.getView<TextView>(R.id.item_coupon_price)
            val params = priceTextView?.layoutParams as? ConstraintLayout.LayoutParams
            if (params != null) {
                // The as? cast yields null for any other params type, and the margin is then
                // skipped.
                params.topMargin = DensityUtils.a(15)
            }
            // 2. 调整底部区域高度
            holder?.getView<View>(R.id.item_coupon_bottom)?.let { bottomView ->
                val layoutParams = bottomView.layoutParams
                layoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
                bottomView.setPadding(0, 0, 0, DensityUtils.a(15))
                bottomView.setLayoutParams(layoutParams)
            }
            holder?.getView<TextView>(R.id.item_coupon_usable)?.apply {
                visibility = View.VISIBLE
                text = CodeUtil.getTextFromResource(R.string.coupon_date_not_applicable)
            }
            // 价格文本贴顶部，状态按钮贴底部
            applyStatusLayout(holder, false)
            applyBottomConstraints(holder, false)
        } else {
            // 1. 清除价格文本的上边距
            val priceTextView = holder?.getView<TextView>(R.id.item_coupon_price)
            val params = priceTextView?.layoutParams as? ConstraintLayout.LayoutParams
            if (params != null) {
                params.topMargin = DensityUtils.a(0)
            }
            // 2. 调整底部区域高度
            holder?.getView<View>(R.id.item_coupon_bottom)?.let { bottomView ->
                val layoutParams = bottomView.layoutParams
                // free is compared with true, so both the default false and null take the
                // locale-dependent height. For example, with free false a Chinese locale gets
                // DensityUtils.a(50) and any other locale DensityUtils.a(60).
                layoutParams.height = if (free == true) {
                    DensityUtils.a(50)
                } else {
                    val isChinese = LanguageHelper.isChineseLocale()
                    val height = if (isChinese) 50 else 60
                    DensityUtils.a(height)
                }
                bottomView.setPadding(0, 0, 0, 0)
                bottomView.setLayoutParams(layoutParams)
            }
            holder?.getView<TextView>(R.id.item_coupon_usable)?.apply {
                visibility = View.GONE
            }
            // 价格文本和状态按钮垂直居中
            applyStatusLayout(holder, true)
            applyBottomConstraints(holder, true)
        }
    }

    /**
     * Rebuilds the price text's constraints inside the bottom ConstraintLayout. With true, the
     * price is tied to the parent's top, bottom and start, which centres it vertically. With
     * false, its bottom link is cleared so it stays at the top.
     */
    fun applyBottomConstraints(holder: BaseViewHolder2?, isApplicable: Boolean) {
        val bottomView = holder?.getView<ConstraintLayout>(R.id.item_coupon_bottom)
        val constraintSet = ConstraintSet()
        if (bottomView != null) {
            // Cloning first keeps every other child's constraints, including the status label
            // links that applyStatusLayout has just applied when called from applyApplicableState.
            constraintSet.clone(bottomView)
            if (isApplicable) {
                // 可用状态：上下及起始边约束到父容器
                constraintSet.connect(R.id.item_coupon_price, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                constraintSet.connect(R.id.item_coupon_price, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                constraintSet.connect(R.id.item_coupon_price, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            } else {
                // 不可用状态：上及起始边约束到父容器，清除下约束
                constraintSet.connect(R.id.item_coupon_price, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                constraintSet.connect(R.id.item_coupon_price, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                constraintSet.clear(R.id.item_coupon_price, ConstraintSet.BOTTOM)
            }
        }
        constraintSet.applyTo(bottomView)
    }

    /**
     * Uses the same clone, edit and apply steps for the status label. With true, the label is tied
     * to the parent's top, bottom and end, so it sits vertically centred at the right, and the
     * price gets only a start margin. With false, its top link is dropped so it sits at the bottom
     * right, and the price gets start and top margins of DensityUtils.a(15).
     */
    fun applyStatusLayout(holder: BaseViewHolder2?, isApplicable: Boolean) {
        val bottomView = holder?.getView<ConstraintLayout>(R.id.item_coupon_bottom)
        val constraintSet = ConstraintSet()
        if (bottomView != null) {
            constraintSet.clone(bottomView)
            if (isApplicable) {
                // 可用状态：上下及结束边约束到父容器
                holder?.getView<TextView>(R.id.item_coupon_price)?.apply {
                    // The hard cast requires the price view's params to be ConstraintLayout
                    // params; any other type throws ClassCastException.
                    val params = layoutParams as ConstraintLayout.LayoutParams
                    params.setMargins(DensityUtils.a(15), 0, 0, 0)
                    layoutParams = params
                }
                constraintSet.connect(R.id.item_coupon_status_name, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                constraintSet.connect(R.id.item_coupon_status_name, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                constraintSet.connect(R.id.item_coupon_status_name, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            } else {
                // 不可用状态：下及结束边约束到父容器，清除上约束
                holder?.getView<TextView>(R.id.item_coupon_price)?.apply {
                    val params = layoutParams as ConstraintLayout.LayoutParams
                    params.setMargins(DensityUtils.a(15), DensityUtils.a(15), 0, 0)
                    layoutParams = params
                }
                constraintSet.connect(R.id.item_coupon_status_name, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                constraintSet.connect(R.id.item_coupon_status_name, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                constraintSet.clear(R.id.item_coupon_status_name, ConstraintSet.TOP)
            }
        }
        constraintSet.applyTo(bottomView)
    }

}
