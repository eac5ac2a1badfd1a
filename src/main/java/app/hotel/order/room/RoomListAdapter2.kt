/*
 * Binds a list of RoomOrder entries to hotel room rows, decides for each row whether the room can
 * be booked, and styles the row to match. onBindItem first works out flags from the order and the
 * adapter's member level: full, level reached, quantity allowed and member hint. It then fills the
 * title, price, labels and quantity controller, and last of all greys out the row or restores it.
 * Quantity changes are written back into the RoomOrder and passed to the numberAddChange or
 * numberSubChange callback supplied by the owner. Tapping the member hint checks login and
 * membership through the network API, then either opens a route or shows a join dialog.
 */
package app.hotel.order.room

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.common.adapter.BaseRecyclerAdapter
import app.common.adapter.BaseViewHolder2
import app.dialog.text.DialogTexts
import hotel.booking.util.HotelEventTracker
import app.login2.LoginManager
import app.network.ApiClient
import app.order.detail.adapter.OrderDetailActionListener
import app.util.AppNative
import app.util.LanguageHelper
import app.util.TextFormatter
import app.util.UrlRouter
import com.tencent.wltsdk.base.network.ApiSuccessResponse
import com.torbetix.app.R
import com.torbetix.app.base.BaseResponse2
import com.torbetix.app.hotel.HotelDetailActivity
import com.torbetix.app.hotel.widget.label.RoomOperateLabel
import com.torbetix.app.hotel.widget.label.RoomPromotionLabelView
import com.torbetix.app.hotel.widget.label.RoomServerLabel
import com.torbetix.app.login.LoginActivity
import com.torbetix.app.memberCenter.model.UserInfoBean
import com.torbetix.app.order.detail.widget.OrderNoticeMenuDialog
import com.torbetix.app.park.widget.ParkCancelDialog
import com.torbetix.app.system.TORBETIXApplication
import com.torbetix.app.vip.VipJoinMemberActivity
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.NumberCalculateView

/**
 * Output depends on the screen-wide member state: an empty memberLevelId means the user has no
 * member level, levelFlag and levelHint choose the "level not reached" text, and only
 * calculateMode 2 enables the quantity controller.
 */
class RoomListAdapter2(
    val recyclerview: RecyclerView,
    private val calculateMode: Int,
    private val memberLevelId: String?,
    private val levelFlag: String?,
    private val levelHint: String?,
    roomId: String?,
    val numberAddChange: (RoomOrder) -> Unit,
    val numberSubChange: (RoomOrder) -> Unit
) : BaseRecyclerAdapter<RoomOrder>(recyclerview) {

    /**
     * Every view type uses this one row layout.
     */
    override fun getItemLayoutId(type: Int): Int {
        return R.layout.item_hotel_room_order_list
    }

    /**
     * The flags are computed first because the label views, the quantity controller and the final
     * styling all read isRoomFull. Rows are recycled, so the bookable branch at the end resets the
     * full, hint and card views that the unbookable branch may have changed.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindItem(holder: BaseViewHolder2, data: RoomOrder, index: Int, type: Int) {

        // 1.roomPlaceAble：是否满房，"0" 为满房
        val isFull = data.roomPlaceAble == "0"

        // 2. 是否达到会员等级
        var isMemberLevel = false
        // The level counts as reached when any entry in the limit list has the same id as
        // memberLevelId. A null or empty list leaves it false.
        if (!data.memberLevelLimit.isNullOrEmpty()) {
            data.memberLevelLimit?.forEach {
                if (it.id == memberLevelId) {
                    isMemberLevel = true
                }
            }
        }

        //判断是否可以显示购买数量按钮
        var canSelectNum = true
        // A member-only room needs the level before a count can be chosen. In the isRoomFull
        // expression below, && binds tighter than ||. For example, with memberLevelId "L2", member
        // goods and levelBuyNumber 0, the middle term is true, so the row cannot be booked even
        // when roomPlaceAble is "1".
        if (data.isMemberGoods)
            if (data.isMemberGoods && !isMemberLevel) canSelectNum = false

        //判断是否显示可选数量提示，(非会员&有会员专享价&未开通会员)
        val isShowVipHint =
            TextUtils.isEmpty(memberLevelId) && data.isMemberGoods && data.isDisplayMemberInfo == 2

        //满房、等级不足或需开通会员时不可选
        val isRoomFull =
            isFull || (!TextUtils.isEmpty(memberLevelId)) && data.isMemberGoods && (data.levelBuyNumber < 1 || !canSelectNum) || isShowVipHint
        val symbol = AppNative.getString(R.string.hotel_money_symbol)
        //房间标题
        (holder.getView(R.id.subRoomTitle) as AppTextView).apply {
            // The first roomNewLabel entry, or an empty tag when there is none, is shown as a tag
            // in front of the room title.
            TextFormatter.setProtocolText(
                this,
                data.roomNewLabel?.firstOrNull() ?: "",
                data.roomTitle
            )
        }
        //房间价格
        (holder.getView(R.id.subRoomMoney) as AppTextView).text =
            "$symbol " + data.roomOffset

        //会员价可选数量
        if (data.isMemberGoods && !TextUtils.isEmpty(memberLevelId) && isMemberLevel) {
            (holder.getView(R.id.ll_vipInfo) as LinearLayout).visibility = View.VISIBLE
            // Joins levelHint with the buy hint text. Chinese puts the hint first; other languages
            // put it last, after a space.
            var result="";
            if(LanguageHelper.isChinese()){
                result =
                    "$levelHint${AppNative.getString(R.string.hotel_room_buy_hint)}"
            }else{
                result =
                    "${AppNative.getString(R.string.hotel_room_buy_hint)} $levelHint"
            }
            // The buy hint string has to contain X, which becomes levelBuyNumber. For example, a
            // levelBuyNumber of 3 turns "…X…" into "…3…".
            val rouse = result.replace("X", "${data.levelBuyNumber}")
            val stringBuilder = SpannableString(rouse)
            val index:Int
            // Finds the number again so it can be styled. In Chinese the levelHint comes first, so
            // the last match is used, which skips over digits inside the hint. In other languages
            // the hint text comes first, so the first match is used.
            if(LanguageHelper.isChinese()){
                index = rouse.lastIndexOf("${data.levelBuyNumber}")
            }else{
                index = rouse.indexOf("${data.levelBuyNumber}")
            }
            // The bold span and the colour span below cover the same range, from index to index
            // plus the number's length. They are exclusive, so text inserted at either edge is not
            // styled.
            stringBuilder.setSpan(
                StyleSpan(Typeface.BOLD),
                index,
                index + "${data.levelBuyNumber}".length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            stringBuilder.setSpan(
                ForegroundColorSpan(AppNative.getColor(R.color.color_text_333333)),
                index,
                index + "${data.levelBuyNumber}".length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            (holder.getView(R.id.appTextView_card) as AppTextView).text = stringBuilder
        } else {
            (holder.getView(R.id.ll_vipInfo) as LinearLayout).visibility = View.GONE
        }

        //营销标签
        val operateLabelView = holder.getView(R.id.operate_label_view) as RoomOperateLabel?
        operateLabelView?.setData(data.roomOperateLabel, isRoomFull)

        //促销标签
        val promotionLabelView = holder.getView(R.id.promotion_label_view) as RoomPromotionLabelView?
        promotionLabelView?.setPromotionLabel(data.roomPromotionLabel, isRoomFull) {
            // A tap on the promotion label logs the click using the first title, or an empty
            // string, and then opens a notice dialog on the current activity. That activity must
            // be a FragmentActivity, or the cast fails.
            HotelEventTracker.instance.logRoomEvent(
                "click_hotel_detail_rp_label", data.roomId ?: "", data.roomTitle,
                data.roomPromotionLabel?.title_array?.firstOrNull()?.title ?: ""
            )
            OrderNoticeMenuDialog.newDialog(
                TORBETIXApplication.getCurrentActivity() as FragmentActivity, null,
                data.roomPromotionLabel?.content, data.roomPromotionLabel?.popup_title).setClickListener(
                object : OrderDetailActionListener {
                    // Both dialog actions only log an event, using the same room fields as the
                    // click.
                    override fun onPrimaryAction() {
                        HotelEventTracker.instance.logRoomEvent(
                            "click_rp_label_ups_ok", data.roomId ?: "", data.roomTitle,
                            data.roomPromotionLabel?.title_array?.firstOrNull()?.title ?: ""
                        )
                    }

                    override fun onSecondaryAction() {
                        HotelEventTracker.instance.logRoomEvent(
                            "click_rp_label_ups_close", data.roomId ?: "", data.roomTitle,
                            data.roomPromotionLabel?.title_array?.firstOrNull()?.title ?: ""
                        )
                    }
                }
            )
        }

        //服务标签
        val serverLabelView = holder.getView(R.id.server_label_view) as RoomServerLabel?
        serverLabelView?.setData(data.roomServiceLabel, isRoomFull)

        //房型标签
        val labelView = holder.getView(R.id.ll_room_label) as LinearLayout
        // A null list hides the label row. INVISIBLE keeps the row's space, and alpha 0.5 dims the
        // labels when the room cannot be booked.
        if (data.labelList != null) {
            labelView.visibility = View.VISIBLE
            labelView.alpha = if (isRoomFull) 0.5f else 1f
            // At most two labels are shown. With three labels, the first two appear and the third
            // is dropped. An empty list hides the whole row.
            when (data.labelList!!.size) {
                0 -> labelView.visibility = View.INVISIBLE
                1 -> {
                    (holder.getView(R.id.tv_room_label_1) as AppTextView).apply {
                        visibility = View.VISIBLE
                        text = data.labelList!![0]
                    }
                    (holder.getView(R.id.tv_room_label_2) as AppTextView).visibility = View.GONE
                }
                else -> {
                    (holder.getView(R.id.tv_room_label_1) as AppTextView).apply {
                        visibility = View.VISIBLE
                        text = data.labelList!![0]
                    }
                    (holder.getView(R.id.tv_room_label_2) as AppTextView).apply {
                        visibility = View.VISIBLE
                        text = data.labelList!![1]
                    }
                }
            }
        } else {
            labelView.visibility = View.INVISIBLE
        }



        //数量控制器
        val calculateView = holder.getView(R.id.calculateView) as NumberCalculateView
        // Only mode 2 lets the user change the quantity. In other modes the controller is held at
        // 0 with a maximum of 0.
        if (calculateMode == 2) {
            calculateView.setNumber(data.roomNumber, false)
            // On add, the controller is set to index - 1 and data.roomNumber is read back from it,
            // so the order holds what the controller shows before the owner is notified.
            calculateView.setAddChange { index ->
                calculateView.setNumber(index - 1, false)
                data.roomNumber = calculateView.getNumber()
                numberAddChange(data)
            }
            // On subtract, the reported value is stored directly before the owner is notified.
            calculateView.setSubChange { index ->
                data.roomNumber =index
                numberSubChange(data)
            }

        } else {
            calculateView.setMaxNumber(0)
            calculateView.setNumber(0, false)
        }
        (holder.getView(R.id.ll_vip_hint) as LinearLayout).setOnClickListener(View.OnClickListener {
            // A logged-in user gets fresh user info so membership can be checked; a logged-out
            // user is sent to login.
            val instance = LoginManager.getInstance()
            if (instance.isLogin()) {
                val api = ApiClient.getApi()
                // The observer is tied to the lifecycle owner taken from the context, so LiveData
                // removes it when that owner is destroyed. Any response that is not an
                // ApiSuccessResponse is ignored.
                api.getUserInfoBean("APP", "1").observe(AppNative.getLifecycleOwner(recyclerview.context),Observer{
                    if (it is ApiSuccessResponse<*>) {
                        // This is an unchecked cast. A null body or null data ends the handler
                        // without doing anything.
                        val response = it as ApiSuccessResponse<BaseResponse2<UserInfoBean>>
                        response.body?.getData()?.let { userInfo ->
                            val isMember = userInfo.member?.isMember
                            if (isMember == true) {
                                UrlRouter.INSTANCE.openUrl(recyclerview.context, "torbetix://exclusive", false)
                            } else {
                                // The shared DialogTexts fields are written before the
                                // ParkCancelDialog is created and shown.
                                DialogTexts.parkControlCancelTip = AppNative.getString(R.string.isnotmember)
                                DialogTexts.cancelText = AppNative.getString(R.string.cancel)
                                DialogTexts.sureText = AppNative.getString(R.string.sure_vip)
                                val cancelDialog = ParkCancelDialog()
                                cancelDialog.setCallback { it ->
                                    when (it) {
                                        // Only SURE opens the join-member screen; every other
                                        // choice does nothing.
                                        ParkCancelDialog.CancelChoice.SURE -> {
                                            //去入会
                                            val hotelDetailActivity =
                                                recyclerview.context as HotelDetailActivity
                                            VipJoinMemberActivity.start(hotelDetailActivity)
                                        }
                                        else -> {
                                        }
                                    }
                                }
                                // The RecyclerView's context must be a HotelDetailActivity, both
                                // here and in the SURE branch.
                                val mContext = recyclerview.context as HotelDetailActivity
                                cancelDialog.showDialog(mContext.supportFragmentManager)
                            }
                        }
                    }
                })
            } else {
                // A user who is not logged in goes to the login screen instead.
                LoginActivity.start(recyclerView.context)
            }
        })
        //可选房间样式更改
        if (isRoomFull) {
            (holder.getView(R.id.subRoomTitle) as AppTextView).setTextColor(
                ContextCompat.getColor(
                    recyclerview.context,
                    R.color.color_text_c2c2c2
                )
            )
            (holder.getView(R.id.subRoomMoney) as AppTextView).setTextColor(
                ContextCompat.getColor(
                    recyclerview.context,
                    R.color.color_text_c2c2c2
                )
            )
            (holder.getView(R.id.calculateView) as NumberCalculateView).visibility =
                View.GONE
            // When the member level blocks selection, the level hint replaces the buy-count card.
            if (!canSelectNum) {
                //非会员，有会员价未开通
                (holder.getView(R.id.ll_appTextView_notBuyHint) as LinearLayout).visibility =
                    View.VISIBLE
                (holder.getView(R.id.appTextView_notBuyHint) as AppTextView).visibility =
                    View.VISIBLE
                (holder.getView(R.id.appTextView_card) as AppTextView).visibility = View.GONE
            }
            // This check runs after the level check, so a full room shows only the full label even
            // if the level is also too low.
            if (isFull) {
                (holder.getView(R.id.subRoomFull) as AppTextView).visibility =
                    View.VISIBLE
                (holder.getView(R.id.appTextView_notBuyHint) as AppTextView).visibility =
                    View.GONE
                (holder.getView(R.id.ll_appTextView_notBuyHint) as LinearLayout).visibility =
                    View.GONE
                (holder.getView(R.id.appTextView_card) as AppTextView).visibility = View.GONE
            }

            //等级不足提示文案
            val appTexView = holder.getView(R.id.appTextView_notBuyHint) as AppTextView
            // The level-specific text is used only when levelFlag is not "1" and levelHint is not
            // empty. Otherwise the generic text is used, and both languages take the same string.
            if (levelFlag != "1" && !TextUtils.isEmpty(levelHint)) {
                if(LanguageHelper.isChinese()){
                    appTexView.text = "$levelHint${appTexView.resources.getString(R.string.hotel_room_level_not)}"
                }else{
                    appTexView.text = "${appTexView.resources.getString(R.string.hotel_room_level_not)} $levelHint"
                }
            } else {
                if(LanguageHelper.isChinese()){
                    appTexView.text =appTexView.resources.getString(R.string.hotel_room_level_not1)
                }else{
                    appTexView.text =appTexView.resources.getString(R.string.hotel_room_level_not1)
                }
            }
            // The hint is greyed like the title and price so the whole row reads as unavailable.
            appTexView.setTextColor(appTexView.resources.getColor(R.color.color_text_c2c2c2))
        } else {
            (holder.getView(R.id.subRoomFull) as AppTextView).visibility = View.GONE
            (holder.getView(R.id.appTextView_notBuyHint) as AppTextView).visibility = View.GONE
            (holder.getView(R.id.ll_appTextView_notBuyHint) as LinearLayout).visibility = View.GONE
            (holder.getView(R.id.appTextView_card) as AppTextView).visibility = View.VISIBLE
            (holder.getView(R.id.subRoomTitle) as AppTextView).setTextColor(
                ContextCompat.getColor(
                    recyclerview.context,
                    R.color.color_text_333333
                )
            )
            (holder.getView(R.id.subRoomMoney) as AppTextView).setTextColor(
                AppNative.getColor(R.color.color_ff533c).toInt()
            )

            // For member goods when the user has no member level, the member hint takes the place
            // of the quantity controller. Otherwise the controller is shown and the hint is
            // hidden.
            if (data.isMemberGoods && TextUtils.isEmpty(memberLevelId)) {
                (holder.getView(R.id.ll_vip_hint) as LinearLayout).visibility =
                    View.VISIBLE
                (holder.getView(R.id.calculateView) as NumberCalculateView).visibility =
                    View.GONE
            } else {
                (holder.getView(R.id.ll_vip_hint) as LinearLayout).visibility =
                    View.GONE
                (holder.getView(R.id.calculateView) as NumberCalculateView).visibility =
                    View.VISIBLE
            }
        }

    }
}
