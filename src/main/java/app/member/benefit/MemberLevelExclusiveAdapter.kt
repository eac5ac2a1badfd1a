/*
 * Binds member-level exclusive products into rows whose layout and binding depend on each item's
 * productType: -1 is a group title, 1 to 5 are ticket cards, 6 is a hotel card with a nested room
 * strip and 7 is a voucher card. viewTypeOf turns a position into that type, getItemLayoutId picks
 * the layout, and onBindItem fills the views and sets the tap handlers. Card taps check
 * memberActive and then go through openTicketDetail, openVoucherDetail or the hotel start call.
 * Each of these passes the shared levelType, levelId, ticketCode and source values and records an
 * analytics event.
 */
package app.member.benefit

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.bugly.crashreport.BuglyLog
import com.torbetix.app.R
import com.torbetix.app.couponmall.VoucherBuyDetailActivity
import com.torbetix.app.hotel.HotelDetailActivity
import com.torbetix.app.indoormap.model.IndoorMapListResponse
import com.torbetix.app.map.model.LocationTools
import com.torbetix.app.memberCenter.model.MemberLevelExclusiveConBean
import com.torbetix.app.memberCenter.model.MemberLevelProductSpuBean
import com.torbetix.app.ticket.MeldaLinDetailActivity
import com.torbetix.app.ticket.FixedLimitTicketDetailActivity
import com.torbetix.app.ticket.QuickTicketActivity
import com.torbetix.app.ticket.ScrollLimitTicketDetailActivity
import com.torbetix.app.ticket.SeasonalTicketDetailActivity
import com.torbetix.app.ticket.TicketDetailActivity
import com.torbetix.app.ticket.VipTicketDetailActivity
import com.torbetix.app.ticket.YearTicketDetailActivity
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.AsyncImageView
import com.torbetix.app.widget.AutoResizeTextView
import com.torbetix.app.widget.CommonLabelListView
import app.alarm.ToastUtils
import app.common.adapter.BaseRecyclerAdapter
import app.common.adapter.BaseViewHolder2
import app.analytics.AnalyticsTracker
import app.extensions.onClick2
import app.extensions.setTextWithGone
import app.hotel.adapter.RoomListAdapter
import app.util.AppNative
import app.util.DensityUtils
import app.util.DrawableFactory
import app.util.ExpressIconRes
import app.util.LanguageHelper
import app.util.MemberLevelText
import app.util.TextFormatter
import app.util.TextLayoutHelper
import androidx.core.view.isVisible

/**
 * The constructor values are shared by every row. clickBookTip receives the tapped ticket bean.
 * clickRoom receives the hotel row's adapter position, the room's position in the strip and the
 * room. channel is used only to build the cardholder text for ticket pages.
 */
class MemberLevelExclusiveAdapter(
    recyclerView: RecyclerView,
    val levelType: String,
    val levelId: String,
    val ticketCode: String,
    val clickBookTip: (MemberLevelExclusiveConBean) -> Unit,
    clickCollect: (position: Int, storyId: String, isInCollect: Boolean) -> Unit,
    val clickRoom: (productPosition: Int, roomPosition: Int, bean: IndoorMapListResponse.RoomItem) -> Unit,
    val source: String?,
    private val channel: String?,
    val memberActive: Boolean
) : BaseRecyclerAdapter<MemberLevelExclusiveConBean>(recyclerView) {
    /**
     * The item's productType is used directly as the view type. Any exception while reading
     * data[position], such as an index out of range, gives -1, so that row is treated as a title
     * row.
     */
    override fun viewTypeOf(position: Int): Int = try {
        data[position].productType
    } catch (e: Exception) {
        -1
    }

    /**
     * Types 3 and 4 share the annual layout. Any type not listed also gets the title layout, but
     * onBindItem has no branch for it, so a type of 8 would show an unfilled title row.
     */
    override fun getItemLayoutId(viewType: Int): Int {
        return when (viewType) {
            -1 -> R.layout.item_member_level_exclusive_title
            1 -> R.layout.item_ticket_list
            2 -> R.layout.item_ticket_list_express
            3, 4 -> R.layout.item_ticket_list_annual
            5 -> R.layout.item_ticket_list_vip
            6 -> R.layout.item_mall_hotel_list
            7 -> R.layout.item_mall_voucher_list
            else -> R.layout.item_member_level_exclusive_title
        }
    }

    override fun onBindItem(holder: BaseViewHolder2?, bean: MemberLevelExclusiveConBean?, position: Int, viewType: Int) {
        // Binding stops when the bean or its productSpu is null. This applies to title rows as
        // well, so a title needs a non-null productSpu for its group name to appear.
        val productSpuBean = bean?.productSpu ?: return
        when (bean.productType) {
            -1 -> holder?.getView<AppTextView>(R.id.item_member_level_exclusive_group_name)?.apply {
                text = bean.productGroupName
                // Only the row at adapter position 0 hides the top spacer, so a title at the very
                // top has no gap above it.
                holder.getView<View>(R.id.view_top).isVisible = position != 0
            }
            // Types 1 to 5 first run a branch for their own type, which always sets the ticket
            // background. The cover, price, labels, title and tap handlers are then bound the same
            // way for all five types.
            1, 2, 3, 4, 5 -> {
                when (bean.productType) {
                    5 ->
                    {
                        applyTicketBackground(holder, productSpuBean)
                        val vipSpecialRight = productSpuBean.vip_special_right
                        if (vipSpecialRight != null){
                            // Each size shows one, two or three of the three label slots. Other
                            // sizes set no content, so the slots keep the icons and text left by
                            // the previous row bound to this holder.
                            holder?.getView<View>(R.id.ll_ticket_special_right)?.visibility = View.VISIBLE
                            holder?.getView<View>(R.id.item_ticket_list_label_1)?.visibility = View.VISIBLE
                            holder?.getView<View>(R.id.item_ticket_list_label_2)?.visibility = View.VISIBLE
                            holder?.getView<View>(R.id.item_ticket_list_label_3)?.visibility = View.VISIBLE
                            when (vipSpecialRight.size) {
                                1 -> {
                                    // A single entry goes into the middle slot, and both outer
                                    // slots are hidden.
                                    holder?.getView<AsyncImageView>(R.id.item_ticket_list_label_2_icon)?.loadUrl(vipSpecialRight[0].icon)
                                    holder?.getView<TextView>(R.id.item_ticket_list_label_2_content)?.text = vipSpecialRight[0].content
                                    holder?.getView<View>(R.id.item_ticket_list_label_1)?.visibility = View.GONE
                                    holder?.getView<View>(R.id.item_ticket_list_label_3)?.visibility = View.GONE
                                }
                                2 -> {
                                    // With two entries, the outer slots centre their content and
                                    // hold the entries in list order.
                                    holder?.getView<LinearLayout>(R.id.item_ticket_list_label_1)?.gravity =
                                        Gravity.CENTER
                                    holder?.getView<LinearLayout>(R.id.item_ticket_list_label_3)?.gravity =
                                        Gravity.CENTER
                                    holder?.getView<AsyncImageView>(R.id.item_ticket_list_lable_1_icon)?.loadUrl(vipSpecialRight[0].icon)
                                    holder?.getView<AsyncImageView>(R.id.item_ticket_list_label_3_icon)?.loadUrl(vipSpecialRight[1].icon)
                                    holder?.getView<TextView>(R.id.item_ticket_list_label_1_content)?.text = vipSpecialRight[0].content
                                    holder?.getView<TextView>(R.id.item_ticket_list_label_3_content)?.text = vipSpecialRight[1].content
                                    // Slots hidden here are made visible again before the size
                                    // switch of the next bind.
                                    holder?.getView<View>(R.id.item_ticket_list_label_2)?.visibility = View.GONE
                                }
                                // Three entries fill slots 1, 2 and 3 in list order, and all slots
                                // stay visible.
                                3 -> {
                                    holder?.getView<AsyncImageView>(R.id.item_ticket_list_lable_1_icon)?.loadUrl(vipSpecialRight[0].icon)
                                    holder?.getView<AsyncImageView>(R.id.item_ticket_list_label_2_icon)?.loadUrl(vipSpecialRight[1].icon)
                                    holder?.getView<AsyncImageView>(R.id.item_ticket_list_label_3_icon)?.loadUrl(vipSpecialRight[2].icon)
                                    holder?.getView<TextView>(R.id.item_ticket_list_label_1_content)?.text = vipSpecialRight[0].content
                                    holder?.getView<TextView>(R.id.item_ticket_list_label_2_content)?.text = vipSpecialRight[1].content
                                    holder?.getView<TextView>(R.id.item_ticket_list_label_3_content)?.text = vipSpecialRight[2].content
                                }
                            }
                        }else{
                            // The whole special-rights block is hidden when the list is null. An
                            // empty list is not null, so it reaches the size switch, matches no
                            // branch and leaves the block shown.
                            holder?.getView<View>(R.id.ll_ticket_special_right)?.visibility = View.GONE
                        }
                    }
                    4, 3 -> {
                        applyTicketBackground(holder, productSpuBean)
                        val special1 = productSpuBean.special_right1
                        val special2 = productSpuBean.special_right2
                        val special3 = productSpuBean.special_right3
                        // The block is hidden only when all three strings are null or empty. If
                        // any one of them has text, all three are passed on with the three slot
                        // containers and their text views.
                        if (special1.isNullOrEmpty() && special2.isNullOrEmpty() && special3.isNullOrEmpty()){
                            holder?.getView<View>(R.id.ll_ticket_special_right)?.visibility = View.GONE
                        }else{
                            holder?.getView<View>(R.id.ll_ticket_special_right)?.visibility = View.VISIBLE
                            TextLayoutHelper.instance.bindTexts(special1,special2,special3,
                                holder?.getView<LinearLayout>(R.id.item_ticket_list_label_1),
                                holder?.getView<LinearLayout>(R.id.item_ticket_list_label_2),
                                holder?.getView<LinearLayout>(R.id.item_ticket_list_label_3),
                                holder?.getView<TextView>(R.id.item_ticket_list_label_1_content),
                                holder?.getView<TextView>(R.id.item_ticket_list_label_2_content),
                                holder?.getView<TextView>(R.id.item_ticket_list_label_3_content))
                        }
                    }
                    2 -> {
                        applyTicketBackground(holder, productSpuBean)
                        holder?.getView<AppCompatImageView>(R.id.item_ticket_list_express_iv)?.apply {
                                        // return@apply leaves only this lambda. A null
                                        // ticket_type, or any type other than the four listed,
                                        // sets no icon, and the rest of the row is still bound.
                                        val type = bean.productSpu.ticket_type ?: return@apply
                                when(type){
                                            "UEP_SIN_JW","UEP_SIN_OT"-> setImageResource(ExpressIconRes.instance.getSingleWhiteIcon())
                                            "Limited Re-Entry"->setImageResource(ExpressIconRes.instance.getOneWhiteIcon())
                                            "Unlimited Re-Entry"->setImageResource(ExpressIconRes.instance.getUnlimitedWhiteIcon())
                                        }
                        }
                    }
                    // Plain tickets need nothing beyond the theme background.
                    1 -> applyTicketBackground(holder, productSpuBean)
                }
                // bg_view gets a gradient built from the same theme colour. This is in addition to
                // the flat colour that applyTicketBackground puts on item_ticket_list_bg.
                holder?.getView<AsyncImageView>(R.id.bg_view)?.setBackground(DrawableFactory.INSTANCE.createRadiusGradient(productSpuBean.ticket_image?.theme_color, 1, FloatArray(8) { 0f }, null))
                // memberActive is a constructor val. A change in the member's activation is only
                // seen by a new adapter; until then, every tap on this adapter shows the same
                // toast or the same navigation.
                holder?.itemView?.onClick2 {
                    if (memberActive){
                        openTicketDetail(bean)
                    }else{
                        ToastUtils.show(AppNative.getString(R.string.member_card_unactivity))
                    }
                }
                holder?.setImageUrl(R.id.item_ticket_list_cover, productSpuBean.ticket_image?.cover_image?.url)
                // The book area calls back with the whole bean and does not check memberActive,
                // unlike the card tap.
                holder?.getView<View>(R.id.item_ticket_list_book_ll)?.onClick2 {
                    clickBookTip.invoke(bean)
                }
                holder?.getView<TextView>(R.id.item_ticket_list_price)?.apply {
                    // A null or empty amount gives empty text. VIP rows (type 5) format the price
                    // with black colours and the 14/12 size pair, and the other ticket types use
                    // white with 16/12.
                    text = if (!productSpuBean.amount.isNullOrEmpty()) {
                        if (bean.productType == 5) {
                            TextFormatter.formatPacketPriceFixed(recyclerView.context, productSpuBean.amount,
                                R.color.black, R.color.black, 14, 12, 14, 12)
                        } else {
                            TextFormatter.formatPacketPriceFixed(recyclerView.context, productSpuBean.amount,
                                R.color.white, R.color.white, 16, 12, 16, 12)
                        }
                    } else {
                        ""
                    }
                }
                holder?.getView<CommonLabelListView>(R.id.item_ticket_list_tag_recycler)?.setLabels(productSpuBean.ticket_label, 5)
                holder?.getView<AppTextView>(R.id.atv_label)?.apply {
                    // The label is hidden whenever the text is missing, so a recycled holder does
                    // not keep the previous row's label.
                    if (!bean.memberMarketingLabel.isNullOrEmpty()) {
                        visibility = View.VISIBLE
                        text = bean.memberMarketingLabel
                    } else {
                        visibility = View.GONE
                    }
                }
                holder?.getView<AutoResizeTextView>(R.id.item_ticket_list_title)?.apply {
                    text = TextFormatter.replaceSymbolTokens(productSpuBean.ticket_name, false)
                    // VIP titles are limited to one line, with 18 as the largest size the
                    // auto-resize view may use. Other ticket types set a fixed 18sp size.
                    if (bean.productType == 5) {
                        setMaxTextSize(18)
                        maxLines = 1
                    } else {
                        textSize = 18f
                    }
                }
            }
            7 -> {
                // The voucher gradient is applied only when a non-empty theme colour exists.
                // Otherwise bg_view keeps whatever background the holder already had.
                productSpuBean.image?.theme_color?.let {
                    if (it.isNotEmpty()){
                        holder?.getView<AsyncImageView>(R.id.bg_view)?.setBackground(DrawableFactory.INSTANCE.createRadiusGradient(productSpuBean.image?.theme_color, 1, FloatArray(8) { 0f }, null))
                    }
                }
                holder?.itemView?.onClick2 {
                    if (memberActive){
                        openVoucherDetail(bean)
                    }else{
                        ToastUtils.show(AppNative.getString(R.string.member_card_unactivity))
                    }
                }
                holder?.setImageUrl(R.id.item_ticket_list_cover,productSpuBean.image?.cover_image?.url)
                // Voucher rows take their title from title, not ticket_name.
                holder?.getView<AutoResizeTextView>(R.id.item_ticket_list_title)?.text = TextFormatter.replaceSymbolTokens(productSpuBean.title, false)
                val iconView = holder?.getView<TextView>(R.id.item_ticket_list_label1)
                val spaceView = holder?.getView<View>(R.id.item_ticket_list_label1_bg2)
                val labelView = holder?.getView<AppTextView>(R.id.item_ticket_list_label)
                // Without a subtitle, the icon is hidden and the spacer is widened to cover the
                // label. With a subtitle, the spacer shrinks to 1dp and the icon shows the text.
                if (productSpuBean.sub_title.isNullOrEmpty()) {
                    if (iconView != null) iconView.isVisible = false
                    // the spacer takes the label's width once it has been laid out
                    labelView?.post {
                        // For example, if the label lays out 120px wide and dp2px(10) returns 30,
                        // the spacer becomes 150px.
                        val margin = DensityUtils.dp2px(10)
                        spaceView?.updateLayoutParams { width = labelView.width + margin }
                    }
                } else {
                    if (iconView != null) iconView.isVisible = true
                    iconView?.text = productSpuBean.sub_title
                    spaceView?.updateLayoutParams { width = DensityUtils.dp2px(1) }
                }
            }
            6 -> {
                holder?.getView<TextView>(R.id.item_hotel_list_title)?.apply {
                    text = TextFormatter.replaceSymbolTokens(productSpuBean.title)
                    // English titles are limited to one line; other languages allow two.
                    maxLines = if (LanguageHelper.isEnglish()) 1 else 2
                }
                holder?.itemView?.onClick2 {
                    // When the product id is null, a tap does nothing at all, not even the
                    // inactive-card toast, because the memberActive check sits inside this let.
                    productSpuBean.id?.let { productId ->
                        if (memberActive){
                            // The item view's context must be a FragmentActivity for this cast to
                            // succeed. The hotel page receives source directly as cardName, not
                            // the formatted cardholder text used for tickets.
                            HotelDetailActivity.start(holder.itemView.context as FragmentActivity,
                                productId,
                                productSpuBean.title.orEmpty(),
                                levelType = levelType,
                                levelId = levelId,
                                ticketCode = ticketCode,
                                cardName = source.orEmpty())
                        }else{
                            ToastUtils.show(AppNative.getString(R.string.member_card_unactivity))
                        }
                    }
                }
                holder?.getView<TextView>(R.id.item_hotel_list_value)?.apply {
                    text = TextFormatter.formatHotelPriceAlt(context, productSpuBean.price)
                }
                holder?.getView<TextView>(R.id.item_hotel_list_distance)?.apply {
                    text = TextFormatter.formatDistance(
                        context,
                        productSpuBean.position?.distance ?: ""
                    )
                    // The distance text is always set, but it is visible only when the user is in
                    // the park and not indoors.
                    isVisible = LocationTools.inPark() && !LocationTools.isInDoor()
                }
                holder?.getView<TextView>(R.id.item_hotel_list_sub_title)?.apply {
                    // The first label becomes the subtitle, and an empty list clears it. A null
                    // label_info or label list leaves the text unchanged.
                    productSpuBean.label_info?.label?.let { labels ->
                        text = if (labels.isNotEmpty()) labels.first() else ""
                    }
                }
                holder?.getView<TextView>(R.id.item_hotel_list_desc)?.apply {
                    // The second label is written only when at least two exist. The green colour
                    // is applied whenever the list is non-null.
                    productSpuBean.label_info?.label?.let { labels ->
                        if (labels.size > 1) {
                            text = labels[1]
                        }
                        setTextColor(ContextCompat.getColor(context, R.color.color_03a678))
                    }
                }
                holder?.getView<TextView>(R.id.item_hotel_label)?.apply {
                    setTextWithGone(productSpuBean.label_info?.star)
                }
                holder?.getView<RecyclerView>(R.id.item_hotel_list_recycler_view)?.also { roomRecyclerView ->
                    val isShowRooms = hasManyRooms(productSpuBean.rooms)
                    roomRecyclerView.isVisible = isShowRooms

                    if (isShowRooms) {
                        val rooms = productSpuBean.rooms.orEmpty()
                        // The room adapter and layout manager are created once per holder; after
                        // that, recycled holders receive the new data and a listener for the new
                        // position.
                        if (roomRecyclerView.adapter == null) {
                            val roomAdapter = RoomListAdapter(rooms)
                            // The listener captures this bind's position, so the callback reports
                            // the adapter position of the hotel row that was bound.
                            roomAdapter.setClickListener { _, roomItem, roomPosition, _ ->
                                clickRoom.invoke(position, roomPosition, roomItem)
                            }
                            roomRecyclerView.adapter = roomAdapter
                            roomRecyclerView.layoutManager =
                                GridLayoutManager(roomRecyclerView.context, 1, RecyclerView.HORIZONTAL, false)
                        } else {
                            // This cast relies on the holder's room adapter having been created by
                            // the branch above.
                            val roomAdapter = roomRecyclerView.adapter as RoomListAdapter
                            roomAdapter.setRooms(rooms)
                            roomAdapter.setClickListener { _, roomItem, roomPosition, _ ->
                                clickRoom.invoke(position, roomPosition, roomItem)
                            }
                            // The whole room list is refreshed, because setRooms may replace every
                            // item.
                            roomAdapter.notifyDataSetChanged()
                        }
                    }
                }
                // The hotel cover is loaded from cover_image directly, not from a nested image
                // object as on ticket and voucher rows.
                holder?.getView<AsyncImageView>(R.id.item_hotel_list_top)?.loadUrl(productSpuBean.cover_image)
            }
        }

    }

    /**
     * This returns true only for a non-null list with at least three rooms. Null, empty, one or
     * two rooms give false.
     */
    private fun hasManyRooms(list: List<IndoorMapListResponse.RoomItem>?) = !list.isNullOrEmpty() && list.size > 2



    /**
     * Two analytics events are sent in this order before the voucher page opens. A null product id
     * is passed as an empty string, and cardName receives source unformatted.
     */
    private fun openVoucherDetail(bean:MemberLevelExclusiveConBean) {
        trackThemeEvent("click_shop_gift_cover",bean)
        trackThemeEvent("buy_gift_voucher_click_card_b",bean)
        VoucherBuyDetailActivity.startWithParams(
            recyclerView.context,
            bean.productSpu.id?:"",
            levelId = levelId,
            levelType = levelType,
            cardName = source,
            ticketCode = ticketCode
        )
    }


    /**
     * Nothing is sent for a null or empty event name. Otherwise the theme title and id are sent,
     * and either one may be null.
     */
    private fun trackThemeEvent(event: String?,bean:MemberLevelExclusiveConBean?) {
        if (!event.isNullOrEmpty()) {
            AnalyticsTracker.onEvent(event, mapOf("theme_title" to bean?.productSpu?.title, "theme_id" to bean?.productSpu?.id))
        }
    }

    /**
     * The ticket type chooses both the analytics event and the detail page to open. A null type,
     * or any type not listed, is logged and returns without opening anything.
     */
    private fun openTicketDetail(bean:MemberLevelExclusiveConBean) {
        val ticketType = bean.productSpu.ticket_type
        if (ticketType == null) {
            BuglyLog.e(
                "TicketListAdapter",
                "点击item，类型错误：${bean.productSpu.ticket_type}"
            )
            return
        }

        val context = recyclerView.context
        val ticketId = bean.productSpu.ticket_id.orEmpty()
        // Only express rows (type 2) pass ticketCode through cardCode. For example, a type 3
        // "Gold" card passes an empty code, whereas the day-ticket branch always passes ticketCode
        // whatever the product type.
        val cardCode = if (bean.productType == 2) ticketCode else ""
        // The same cardholder text, built from source, channel and levelType, is given to every
        // ticket page.
        val cardholderText = MemberLevelText.formatCardholderText( source, channel, levelType)
        when (ticketType) {
            "1-Day","2-Day","1.5-Day" -> {
                trackMaterialEvent("click_tickets_list_card",bean)
                TicketDetailActivity.startWithParams(context, ticketId, levelType = levelType, levelId = levelId, ticket_code = ticketCode, cardName = cardholderText)
            }
            "UEP_SIN_JW","UEP_SIN_OT" -> {
                trackMaterialEvent("click_express_passes_list_card",bean)
                QuickTicketActivity.startWithLevel(context, ticketId, levelType = levelType, levelId = levelId, ticketCode = cardCode, cardName = cardholderText)
            }
            "Unlimited Re-Entry","Limited Re-Entry" -> {
                trackMaterialEvent("click_express_passes_list_card",bean)
                MeldaLinDetailActivity.startWithLevel(context, ticketId, levelId = levelId, levelType = levelType, ticketCode = cardCode, cardholderText = cardholderText)
            }
            "STATIC_MULTIPLE" -> {
                // The two multiple-visit types pass a null event, so trackMaterialEvent records
                // nothing for them.
                trackMaterialEvent(null,bean)
                FixedLimitTicketDetailActivity.launchWithLevel(context, ticketId, levelType = levelType, levelId = levelId, ticketCode = cardCode, cardName = cardholderText)
            }
            "ROLLING_MULTIPLE" -> {
                trackMaterialEvent(null,bean)
                ScrollLimitTicketDetailActivity.startWithCard(context, ticketId, levelType = levelType, levelId = levelId, ticketCode = cardCode, cardName = cardholderText)
            }
            "Seasonal" -> {
                trackMaterialEvent("click_seasoncard_list_card",bean)
                SeasonalTicketDetailActivity.startWithLevel(context, ticketId, levelId = levelId, levelType = levelType, ticketCode = cardCode, cardholderText = cardholderText)
            }
            "Gold" -> {
                trackMaterialEvent("click_annualcardcard_list_card",bean)
                YearTicketDetailActivity.startWithLevel(context, ticketId, level_type = levelType, level_id = levelId, ticket_code = cardCode, cardName = cardholderText)
            }
            "VIP_GRO","VIP_PRI" -> {
                trackMaterialEvent("click_vip_list_list_card",bean)
                VipTicketDetailActivity.startWithLevel(context, ticketId, levelId = levelId, levelType = levelType, ticketCode = cardCode, cardName = cardholderText)
            }
            else -> {
                BuglyLog.e(
                    "TicketListAdapter",
                    "点击item，类型错误：${bean.productSpu.ticket_type}"
                )
                return
            }
        }
    }

    /**
     * This works like trackThemeEvent but sends ticket_name and ticket_id under material keys. A
     * null or empty event name sends nothing.
     */
    private fun trackMaterialEvent(event: String?,bean:MemberLevelExclusiveConBean?) {
        if (!event.isNullOrEmpty()) {
            AnalyticsTracker.onEvent(event, mapOf("material_title" to bean?.productSpu?.ticket_name, "material_id" to bean?.productSpu?.ticket_id))
        }
    }
    /**
     * The ticket background takes the theme colour.
     */
    private fun applyTicketBackground(holder: BaseViewHolder2?, productSpuBean: MemberLevelProductSpuBean) {
        // The theme colour is converted to a flat colour here, which is separate from the gradient
        // set on bg_view.
        holder?.getView<AsyncImageView>(R.id.item_ticket_list_bg)?.setBackgroundColor(
            DrawableFactory.INSTANCE.toRgbColor(productSpuBean.ticket_image?.theme_color)
        )
    }
}
