/*
 * Binds each coupon row of a voucher purchase list: prices, stock state, member-only eligibility
 * and a quantity stepper. Only one coupon can be chosen at a time. The stepper callbacks record
 * the chosen row in selectedCoupon and its count in selectedIndex, and rows bound afterwards are
 * greyed when another coupon holds the choice. Changes of the choice go to onItemSelected, and the
 * view button goes to onItemClick. setMemberLevel should run before binding, since the level
 * decides eligibility and hint texts, and a tap on the member hint checks login and membership
 * before routing or offering to join.
 */
package app.coupon.theme

import android.annotation.SuppressLint
import android.graphics.Paint
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.common.adapter.BaseRecyclerAdapter
import app.common.adapter.BaseViewHolder2
import app.dialog.text.DialogTexts
import app.extensions.onClick2
import app.login2.LoginManager
import app.network.ApiClient
import app.util.AppNative
import app.util.LocaleUtils
import app.util.TextFormatter
import app.util.UrlRouter
import com.tencent.wltsdk.base.network.ApiResponse
import com.tencent.wltsdk.base.network.ApiSuccessResponse
import com.torbetix.app.R
import com.torbetix.app.base.BaseResponse2
import com.torbetix.app.coupon.model.CouponDetailResponse
import com.torbetix.app.couponmall.VoucherBuyDetailActivity
import com.torbetix.app.login.LoginActivity
import com.torbetix.app.memberCenter.model.UserInfoBean
import com.torbetix.app.park.widget.ParkCancelDialog
import com.torbetix.app.vip.VipJoinMemberActivity
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.NumberCalculateView
import f.g.a.g.h.h.ClickTracker

@SuppressLint("ClickableViewAccessibility")
class CouponChooseAdapter(recyclerView:RecyclerView) :BaseRecyclerAdapter<CouponDetailResponse.CouponData>(recyclerView) {
    /**
     * The coupon whose stepper count is above zero, or null when none is chosen; it is shared by
     * all rows and decides which rows stay enabled when they are rebound.
     */
    private var selectedCoupon: CouponDetailResponse.CouponData? = null
    /**
     * Stays empty until setMemberLevel runs; an empty id selects the no-level hint for member
     * goods that the user cannot buy.
     */
    private var memberLevelId = ""
    private var memberLevelName = ""
    /**
     * Keeps the id, which onBindItem matches against member_level_limit entries, and the name,
     * which goes into the hint and count texts.
     */
    fun setMemberLevel(memberLevelId: String, memberLevelCode: String, memberLevelType: String, memberLevelName: String) {
        this.memberLevelId = memberLevelId
        this.memberLevelName = memberLevelName
    }
    override fun getItemLayoutId(position: Int): Int {
        return R.layout.item_coupon_choose
    }
    private var onItemClick: ((data: CouponDetailResponse.CouponData) -> Unit)? = null
    private var onItemSelected: ((couponData: CouponDetailResponse.CouponData?, count: Int) -> Unit)? = null
    /**
     * Holds the stepper count of the chosen coupon rather than a row position; it goes back to 0
     * when that count drops to 0.
     */
    private var selectedIndex: Int = 0

    // 提供 getter 方法
    fun getOnItemClick(): ((data: CouponDetailResponse.CouponData) -> Unit)?  {
        return onItemClick
    }

    fun getOnItemSelected(): ((couponData: CouponDetailResponse.CouponData?, count: Int) -> Unit)? {
        return onItemSelected
    }

    fun getSelectedIndex(): Int {
        return selectedIndex
    }

    fun setSelectedIndex(index: Int) {
        this.selectedIndex = index
    }

    fun setOnItemClick(callback: ((data: CouponDetailResponse.CouponData)-> Unit)?) {
        this.onItemClick = callback
    }

    fun setOnItemSelected(callback: ((couponData: CouponDetailResponse.CouponData?, count: Int) -> Unit)?) {
        this.onItemSelected = callback
    }

    /**
     * Colours for rows that can still be chosen; setDisabledColors greys the same four views.
     */
    fun setNormalColors(title: TextView?, subTitle: AppTextView?, salePrice: AppTextView?, originalPrice: AppTextView?) {
        title?.setTextColor(AppNative.getColor(R.color.color_text_333333))
        subTitle?.setTextColor(AppNative.getColor(R.color.color_text_757575))
        salePrice?.setTextColor(AppNative.getColor(R.color.color_text_333333))
        originalPrice?.setTextColor(AppNative.getColor(R.color.color_text_757575))
    }

    override fun onBindItem(
        holder: BaseViewHolder2?,
        data: CouponDetailResponse.CouponData,
        position: Int,
        viewtype: Int
    ) {
        val voucherTitle: TextView? = holder?.getView(R.id.voucher_title) as TextView?
        val subTitle: AppTextView? = holder?.getView(R.id.voucher_subTitle) as AppTextView?
        // 绑定数据到视图
        val salePrice: AppTextView? = holder?.getView(R.id.voucher_price) as AppTextView?
        val originalPrice: AppTextView? = holder?.getView(R.id.price_d) as AppTextView?
        val soldOutText: TextView? = holder?.getView(R.id.voucher_price_by) as AppTextView?
        val btnViewCoupon: AppTextView? = holder?.getView(R.id.view_see) as AppTextView?
        val numberCalculate: NumberCalculateView? = holder?.getView(R.id.number_calculate) as NumberCalculateView?
        //vip文本
        val vipHint : AppTextView? = holder?.getView(R.id.vip_appTextView_hint) as AppTextView?
        val couponNumber : AppTextView? = holder?.getView(R.id.appTextView_card) as AppTextView?
        val llVipHint : LinearLayout? = holder?.getView(R.id.ll_vip_hint) as LinearLayout?
        val llVipInfo : LinearLayout? = holder?.getView(R.id.ll_vipInfo) as LinearLayout?

        var xian44 = 0
        // 遍历会员等级列表，检查是否包含当前等级
        data.member_level_limit?.takeIf { it.isNotEmpty() }?.forEach { level ->
            if (level.id == this.memberLevelId) {
                // Set when any member_level_limit entry carries the current level id; a null or
                // empty list leaves it 0.
                xian44 = 1
            }
        }

        // is_member_goods is compared as the string "1", so any other value, null included, marks
        // ordinary goods. xian45 is 0 only for member goods whose limit list lacks the user's
        // level: limits [A, B] with level C give 0, and non-member goods always give 1.
        val isMemberTorF = data.is_member_goods == "1"
        // 计算最终判断结果
       val xian45 = if (isMemberTorF && xian44 == 0) 0 else 1


        subTitle?.text = data.sub_title

        salePrice?.text = AppNative.getString(R.string.coupon_mall_base_price,data.price)
        originalPrice?.text = AppNative.getString(R.string.coupon_mall_base_price,data.base_price)

        // The stepper is reset to 0 on every bind because row views are reused, and further down
        // the stored count is restored only on the chosen coupon's row.
        numberCalculate?.setIsChangeNumberImmediately(false)
        numberCalculate?.setNumber(0, false)
        // Prices that fail to parse count as 0.0. The original price is shown only when present
        // and strictly above the sale price: 20 against 15 shows it, 15 against 15 hides it.
        val basePrice = data.base_price?.toDoubleOrNull() ?: 0.0
        val price = data.price?.toDoubleOrNull() ?: 0.0
        if(data.base_price.isNullOrEmpty() || basePrice <= price){
            originalPrice?.visibility = View.GONE
        }else{
            originalPrice?.visibility = View.VISIBLE
            originalPrice?.text = AppNative.getString(R.string.coupon_mall_base_price,data.base_price)
            // ORs the strike-through flag into the existing paint flags, so other paint flags are
            // kept.
            originalPrice?.paint?.let { it.flags = it.flags or Paint.STRIKE_THRU_TEXT_FLAG }
        }
        btnViewCoupon?.onClick2 {
            //查看券
            onItemClick?.invoke(data)
        }
        // A direct number change only records the count; it leaves selectedCoupon as it is and
        // does not notify the listener.
        numberCalculate?.setNumberChange { count ->
            setSelectedIndex(count)
        }
        // Incrementing makes this row the chosen coupon and reports it with the new count.
        numberCalculate?.setAddChange { count ->
            setSelectedIndex(count)
            selectedCoupon = data
            onItemSelected?.invoke(selectedCoupon, selectedIndex)
        }
        // Decrementing to zero clears the choice and reports null with count 0, while any count
        // above zero keeps this row chosen.
        numberCalculate?.setSubChange { count ->
            if (count == 0) {
                setSelectedIndex(0)
                selectedCoupon = null
            }else {
                setSelectedIndex(count)
                selectedCoupon = data
            }
            onItemSelected?.invoke(selectedCoupon, selectedIndex)
        }
        // Only stock_status 1 counts as in stock; every other value takes the sold-out branch.
        when(data.stock_status) {
            1 -> {
                //有货
                soldOutText?.visibility = View.GONE
                numberCalculate?.visibility = View.VISIBLE
                if(isMemberTorF != true ) {
                    llVipInfo?.visibility = View.GONE
                    vipHint?.visibility = View.GONE
                }else{
                    llVipInfo?.visibility = View.VISIBLE
                    vipHint?.visibility = View.GONE

                }
                // The row stays enabled when nothing is chosen or when it is the chosen row, and
                // the chosen row's stepper is set back to the stored count. Any other row is
                // greyed and its stepper is told it cannot exchange.
                if(selectedCoupon == null || selectedCoupon!!.id == data.id){
                    setNormalColors(voucherTitle, subTitle, salePrice, originalPrice)
                    numberCalculate?.setIsCanExchange(true)
                    if(selectedCoupon == null){
                    }else{
                        numberCalculate?.setNumber(selectedIndex,false)
                    }
                }else{
                    setDisabledColors(voucherTitle, subTitle, salePrice, originalPrice)
                    numberCalculate?.setIsCanExchange(false)
                }

                // For member goods, eligible users see the remaining-times text and the stepper.
                // Ineligible users lose the stepper and see either the join hint, when they have
                // no level, or a text naming their level as not matching.
                if(data.is_member_goods == "1"){
                    //vip商品的显示
                    if(xian45 == 1){
                        // 显示可以兑换的文案
                        val fmt = AppNative.getResString(R.string.member_coupon_number_buy)
                        // Under right-to-left layouts the level name is passed first and the count
                        // is searched from the end of the text; otherwise the count is passed
                        // first and searched from the start.
                        val fmtRightText = if (LocaleUtils.isRtl()) {
                            String.format(fmt, memberLevelName, data.availableTimes)
                        } else {
                            String.format(fmt, data.availableTimes, memberLevelName)
                        }
                        val wordSpan = SpannableString(fmtRightText)
                        val numTxt = data.availableTimes.toString()
                        val st = if (LocaleUtils.isRtl()) {
                            fmtRightText.lastIndexOf(numTxt)
                        } else {
                            fmtRightText.indexOf(numTxt)
                        }
                        // If availableTimes' text does not occur in the formatted string, st is -1
                        // and the text is shown without the count styling.
                        if (st >= 0) {
                            wordSpan.setSpan(StyleSpan(Typeface.BOLD), st, st + numTxt.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            wordSpan.setSpan(ForegroundColorSpan(AppNative.getColor(R.color.color_text_333333)), st, st + numTxt.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                        couponNumber?.setText(wordSpan)
                        numberCalculate?.visibility = View.VISIBLE
                        llVipHint?.visibility = View.GONE
                        vipHint?.visibility = View.GONE
                    }else{
                        numberCalculate?.visibility = View.GONE
                        if(TextUtils.isEmpty(memberLevelId)){
                            //暂无会员等级
                            llVipHint?.visibility = View.VISIBLE
                            vipHint?.visibility = View.GONE
                        }else{
                            //显示会员等级不符合
                            llVipHint?.visibility = View.GONE
                            vipHint?.visibility = View.VISIBLE
                            if (vipHint != null) {
                                // The level name goes in front of the not-matching text for
                                // right-to-left layouts and after it, with a space, otherwise.
                                if (LocaleUtils.isRtl()) {
                                    vipHint.text = memberLevelName + vipHint.resources.getString(R.string.member_coupon_level_not)
                                }else {
                                    vipHint.text = vipHint.resources.getString(R.string.member_coupon_level_not) + " " + memberLevelName
                                }
                            }
                        }
                    }
                }else{
                    llVipInfo?.visibility = View.GONE
                    llVipHint?.visibility = View.GONE
                    vipHint?.visibility = View.GONE
                }
            }
            else -> {
                //无货
                soldOutText?.visibility = View.VISIBLE
                numberCalculate?.visibility = View.GONE
                llVipInfo?.visibility = View.GONE
                llVipHint?.visibility = View.GONE
                vipHint?.visibility = View.GONE
                setDisabledColors(voucherTitle, subTitle, salePrice, originalPrice)
            }
        }

        //是否是会员
        llVipHint?.setOnClickListener(object :View.OnClickListener {
            override fun onClick(v: View) {
                ClickTracker.trackClick(this, v)
                // 判断用户是否登录
                val isLogin = LoginManager.getInstance().isLoggedIn()
                if (isLogin) {
                    //判断是否是会员
                    var liveData: LiveData<ApiResponse<BaseResponse2<UserInfoBean>>>
                    liveData = ApiClient.getApi().getUserInfoBean("APP", "1")
                    // Observes with the lifecycle owner taken from the list's context; only a
                    // success response with non-null data does anything, and other responses are
                    // ignored.
                    liveData.observe(AppNative.getLifecycleOwner(recyclerView.context), Observer { response ->
                        when (response) {
                            is ApiSuccessResponse -> {
                                val userInfo = response.body?.data
                                if (userInfo != null) {
                                    val isVipTor = userInfo.member?.isMember
                                    if (isVipTor == true) {
                                        // Members are sent straight to the exclusive page through
                                        // the app's URL router.
                                        UrlRouter.INSTANCE.openUrl(recyclerView.context, "exampleapp://exclusive", false)
                                    }else{
                                        //不是会员 弹框VIP
                                        DialogTexts.INSTANCE.setParkControlCancelTip(AppNative.getResString(R.string.isnotmember))
                                        DialogTexts.INSTANCE.setCancelText(AppNative.getResString(R.string.cancel))
                                        DialogTexts.INSTANCE.setSureText(AppNative.getResString(R.string.sure_vip))
                                        // Non-members get a confirm dialog whose texts were placed
                                        // on the shared DialogTexts just before; choosing sure
                                        // opens the member join screen and any other choice does
                                        // nothing.
                                        val dialog = ParkCancelDialog()
                                        dialog.setCallback { choice ->
                                            when (choice) {
                                                ParkCancelDialog.CancelChoice.SURE -> {
                                                    VipJoinMemberActivity.start(recyclerView.context)
                                                }
                                                else -> {
                                                    // 用户取消了操作
                                                }
                                            }
                                        }
                                        // The list's context is cast to VoucherBuyDetailActivity
                                        // to get its fragment manager, so this path needs the list
                                        // to be hosted in that activity.
                                        dialog.showDialog((recyclerView.context as VoucherBuyDetailActivity).supportFragmentManager)
                                    }
                                }
                            }
                            else -> {
                            }
                        }
                    })
                } else {
                    LoginActivity.start(recyclerView.context)
                }
            }
        })
        // The member background and icon are shown when is_member_coupon is 1.
        val isMember = data.is_member_coupon == 1
        // is_member_coupon is compared as a number, unlike the string is_member_goods; it controls
        // only the member background, the member icon and the icon beside the title.
        holder?.setVisible(R.id.view_bg_member,isMember)
        holder?.setVisible(R.id.view_voucher_member_ic,isMember)
        if (isMember) {
            TextFormatter.setIconText(voucherTitle, data.title, R.drawable.ic_order_center_year)
        } else {
            voucherTitle?.text = data.title
        }

    }

    /**
     * The grey used for sold-out rows and for rows blocked because another coupon is chosen.
     */
    fun setDisabledColors(title: TextView?, subTitle: AppTextView?, salePrice: AppTextView?, originalPrice: AppTextView?) {
        title?.setTextColor(AppNative.getColor(R.color.color_text_c2c2c2))
        subTitle?.setTextColor(AppNative.getColor(R.color.color_text_c2c2c2))
        salePrice?.setTextColor(AppNative.getColor(R.color.color_text_c2c2c2))
        originalPrice?.setTextColor(AppNative.getColor(R.color.color_text_c2c2c2))
    }
}
