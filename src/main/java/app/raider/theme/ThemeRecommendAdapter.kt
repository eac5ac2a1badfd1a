/*
 * Renders a list of recommended entries for a theme screen and opens the matching detail screen
 * when an entry is tapped. viewTypeOf picks a view type from two inputs: the entry's material_type
 * and the total item count. getItemLayoutId maps that type to a layout, and onBindItem fills it.
 * Product types (values above 1000) are handed to TicketItemBinder together with the response
 * detail and the booking-notice callback. Lower values are bound here as one of three card
 * families: a single story card (type 0), small cards for one to three items (types 1 to 3), or
 * compact cards for four or more items. Favourite toggles go out through the callback that
 * setItemClickListener stores.
 */
package app.raider.theme

import app.extensions.LoginGuardKt
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.common.adapter.BaseRecyclerAdapter
import app.common.adapter.BaseViewHolder2
import app.extensions.onClick2
import app.extensions.setTextWithGone
import app.login2.UserSession
import app.media.storage.ScreenUtil
import ticket.list.adapter.TicketItemBinder
import app.raider.RaiderTracker
import app.util.AppNative
import app.util.DensityUtils
import app.util.LanguageHelper
import app.util.TextFormatter
import com.torbetix.app.R
import com.torbetix.app.facility.GridsDetailActivity
import com.torbetix.app.facility.ServiceDetailActivity
import com.torbetix.app.facility.ShowDetailActivity
import com.torbetix.app.hotel.HotelDetailActivity
import com.torbetix.app.login.LoginActivity
import com.torbetix.app.orderfood.FoodDetailActivity
import com.torbetix.app.raidercommend.model.RaiderRecommendResponse
import com.torbetix.app.restroom.RestRoomDetailActivity
import com.torbetix.app.store.StoreDetailActivity
import com.torbetix.app.theme.ThemeDetailActivity
import com.torbetix.app.ticket.FixedLimitTicketDetailActivity
import com.torbetix.app.ticket.QuickTicketActivity
import com.torbetix.app.ticket.ScrollLimitTicketDetailActivity
import com.torbetix.app.ticket.model.BookNotice
import com.torbetix.app.widget.AsyncImageView
import com.torbetix.app.widget.AutoResizeTextView

/**
 * The adapter's only item list is the base class's items. detail and clickBookTip are never read
 * in this class; they are only forwarded to TicketItemBinder for product rows. Every detail screen
 * is started with recyclerView.context.
 */
class ThemeRecommendAdapter(
    recyclerview: RecyclerView,
    private val detail: RaiderRecommendResponse.Detail?,
    private val clickBookTip: (bookNoticeList: ArrayList<BookNotice>, materialType: String) -> Unit
) : BaseRecyclerAdapter<RaiderRecommendResponse.ListChild>(recyclerview) {

    /**
     * Holds the favourite-icon callback registered by setItemClickListener. It stays null until
     * that call, and while it is null a tap on the icon in types 1 to 3, or a logged-in tap in
     * type 0, does nothing.
     */
    private var itemClickBlock: ((item: RaiderRecommendResponse.ListChild, position: Int) -> Unit)? =
        null

    /**
     * The chosen type depends on the whole list's size as well as on the item itself, so the same
     * item can change layout when the list grows or shrinks. Product material types map to a
     * family of three constants each. A story shown alone maps to 0. Every other case returns the
     * raw item count.
     */
    override fun viewTypeOf(position: Int): Int {
        val list = items
        // This value is itemCount, not a view type. It selects the size variant and is also the
        // fallback result when no rule matches.
        val viewType = itemCount
        list?.let {
            // If the list is null or the position is out of range, the item is skipped and the
            // plain item count is returned.
            if (it.size > position) {
                val item = list[position]
                // When material_type is null, neither the when block nor the story check runs, and
                // the item count is returned as the type.
                item.material_type?.let {
                    when (it) {
                        "combination" -> {
                            // Example with material_type "combination": a one-item list gives
                            // 1001, a two- or three-item list gives 1002, and a list of four or
                            // more gives 1003. Each product family below follows the same 1 / 2-3
                            // / else split.
                            return when (viewType) {
                                1 -> MUST_PLAY_FULL_ITEM_VIEW_TYPE
                                2, 3 -> MUST_PLAY_FULL_ITEM_VIEW_TYPE_02
                                else -> MUST_PLAY_FULL_ITEM_VIEW_TYPE_03
                            }
                        }
                        "quick_ticket", "single_express" -> {
                            // "quick_ticket" and "single_express" share the express family, so
                            // both get the same layouts and the same TicketItemBinder path.
                            return when (viewType) {
                                1 -> MUST_PLAY_FULL_ITEM_VIEW_TYPE_EXPRESS
                                2, 3 -> MUST_PLAY_FULL_ITEM_VIEW_TYPE_EXPRESS_02
                                else -> MUST_PLAY_FULL_ITEM_VIEW_TYPE_EXPRESS_03
                            }
                        }
                        "ticket" -> {
                            return when (viewType) {
                                1 -> MUST_PLAY_FULL_ITEM_VIEW_TYPE_TICKET
                                2, 3 -> MUST_PLAY_FULL_ITEM_VIEW_TYPE_TICKET_02
                                else -> MUST_PLAY_FULL_ITEM_VIEW_TYPE_TICKET_03
                            }
                        }
                        "MultiplePark" -> {
                            return when (viewType) {
                                1 -> MUST_PLAY_FULL_ITEM_VIEW_TYPE_TICKET_MULTIPLE
                                2, 3 -> MUST_PLAY_FULL_ITEM_VIEW_TYPE_TICKET_MULTIPLE_02
                                else -> MUST_PLAY_FULL_ITEM_VIEW_TYPE_TICKET_MULTIPLE_03
                            }
                        }
                        "package" -> {
                            return when (viewType) {
                                1 -> MUST_PLAY_FULL_ITEM_VIEW_TYPE_PACKAGE
                                2, 3 -> MUST_PLAY_FULL_ITEM_VIEW_TYPE_PACKAGE_02
                                else -> MUST_PLAY_FULL_ITEM_VIEW_TYPE_PACKAGE_03
                            }
                        }
                        "photoPass" -> {
                            return when (viewType) {
                                1 -> MUST_PLAY_FULL_ITEM_VIEW_TYPE_PHOTO_PASS
                                2, 3 -> MUST_PLAY_FULL_ITEM_VIEW_TYPE_PHOTO_PASS_02
                                else -> MUST_PLAY_FULL_ITEM_VIEW_TYPE_PHOTO_PASS_03
                            }
                        }
                        "annual_ticket", "seasonal_ticket" -> {
                            // Annual and seasonal tickets share one family of constants and
                            // therefore one set of layouts.
                            return when (viewType) {
                                1 -> MUST_PLAY_FULL_ITEM_VIEW_TYPE_ANNUAL_TICKET
                                2, 3 -> MUST_PLAY_FULL_ITEM_VIEW_TYPE_ANNUAL_TICKET_02
                                else -> MUST_PLAY_FULL_ITEM_VIEW_TYPE_ANNUAL_TICKET_03
                            }
                        }
                        "vip_ticket" -> {
                            return when (viewType) {
                                1 -> MUST_PLAY_FULL_ITEM_VIEW_TYPE_VIP
                                2, 3 -> MUST_PLAY_FULL_ITEM_VIEW_TYPE_VIP_02
                                else -> MUST_PLAY_FULL_ITEM_VIEW_TYPE_VIP_03
                            }
                        }
                    }
                    // A story gets the large card only when it is the only item. In a list of two
                    // stories, for example, each story falls through and gets type 2.
                    if (viewType == 1 && item.material_type == "story")
                        return MUST_PLAY_ITEM_VIEW_TYPE
                }
            }
        }
        // Example: a list of five "shop" items returns 5. That is above 3 and at most 1000, so
        // onBindItem binds it in the compact-card branch and getItemLayoutId falls back to
        // item_theme_detail_must_play.
        return viewType
    }

    /**
     * Product rows go to TicketItemBinder and return early. Every other row is bound by view type,
     * and each branch sets an image, a title, labels, an optional price or tag, and a click
     * handler that logs the tap through RaiderTracker before navigating.
     */
    override fun onBindItem(
        holder: BaseViewHolder2?,
        item: RaiderRecommendResponse.ListChild?,
        position: Int,
        viewType: Int
    ) {
        // Marking the holder non-recyclable means its views are not handed to other positions.
        // That matters because these rows change layout params and constraints in place.
        holder?.let { it.setIsRecyclable(false) }
        holder?.let {
            // The threshold works because all product constants in the companion are 1001 or
            // higher, while the types produced for story and small cards are 0 to 3.
            if (it.itemViewType > 1000) {
                val context = recyclerView.context
                TicketItemBinder.bindItemByMaterial(context, it, detail, item, clickBookTip)
                return
            }
        }
        when (holder?.itemViewType) {
            // Values outside 0..3 that reach this point come from viewTypeOf returning an item
            // count above 3. These rows use the compact item_theme_detail_must_play layout.
            !in MUST_PLAY_ITEM_VIEW_TYPE..MUST_PLAY_ITEM_VIEW_TYPE3 -> {
                item?.let { themeItem ->
                    val imgView =
                        holder?.findView<AsyncImageView>(R.id.item_theme_must_play_img)
                    imgView?.let {
                        it.loadUrl(themeItem.cover_image)
                        // With a single item, the image keeps the size it has in the layout.
                        // Otherwise it is made square at runtime.
                        if (itemCount > 1) {
                            val parentLayout =
                                holder?.findView<ConstraintLayout>(R.id.item_theme_must_play_layout)
                            // Cloning the layout first copies its existing constraints into the
                            // set, so only width and height change when the set is applied back.
                            val set = ConstraintSet()
                            parentLayout?.let { layout ->
                                set.clone(layout)
                                // Width and height receive the same value, which keeps the image
                                // square. Example for exactly two items: with screenWidth() of
                                // 1080 and DensityUtils.a(50) returning 150, both sides become
                                // (1080 - 150) / 2 = 465. With more than two items, both sides are
                                // DensityUtils.a(140).
                                set.constrainWidth(
                                    R.id.item_theme_must_play_img,
                                    if (itemCount > 2) {
                                        DensityUtils.a(140)
                                    } else {
                                        (ScreenUtil.screenWidth() - DensityUtils.a(50)) / 2
                                    }
                                )
                                set.constrainHeight(
                                    R.id.item_theme_must_play_img,
                                    if (itemCount > 2) {
                                        DensityUtils.a(140)
                                    } else {
                                        (ScreenUtil.screenWidth() - DensityUtils.a(50)) / 2
                                    }
                                )
                            }
                            // applyTo writes the modified constraints back onto the parent layout.
                            // Without it, the width and height set above would have no effect.
                            set.applyTo(parentLayout)
                        }
                    }
                    holder?.findView<AutoResizeTextView>(R.id.item_theme_must_play_title)?.let {
                        // The size is given in px because the value is already converted to px,
                        // so the density is applied only once.
                        it.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            DensityUtils.a(14.0f)
                        )
                        // The title passes through TextFormatter.replaceSymbolTokens before
                        // display, the same as the titles in the other branches.
                        it.setText(
                            TextFormatter.replaceSymbolTokens(
                                themeItem.title
                            )
                        )
                    }
                    // The label colour and text depend on material_type. Activity and shop show
                    // map_label, and hotel shows star. Restaurant shows the orderable text only
                    // when is_can_book is 1. Every other type shows the quick-ticket text only
                    // when is_support_express is 1.
                    holder?.findView<TextView>(R.id.item_theme_must_play_label)?.let {
                        // 原生类型筛选
                        when (themeItem.material_type) {
                            "activity" -> {
                                // 活动
                                it.background =
                                    it.context.getDrawable(R.drawable.bg_map_list_label_rose_red)
                                // In the activity, hotel and shop cases, visibility is not set
                                // here directly; it is left to setTextWithGone along with the
                                // text.
                                setTextWithGone(it, themeItem.map_label)
                            }
                            "hotel" -> {
                                // 酒店
                                it.background =
                                    it.context.getDrawable(R.drawable.bg_map_list_label_green)
                                setTextWithGone(it, themeItem.star)
                            }
                            "shop" -> {
                                // 店铺
                                it.background =
                                    it.context.getDrawable(R.drawable.bg_map_list_label_red)
                                setTextWithGone(it, themeItem.map_label)
                            }
                            "restaurant" -> {
                                // 餐厅
                                if (themeItem.is_can_book == 1) {
                                    it.background =
                                        it.context.getDrawable(R.drawable.bg_map_list_label_orange)
                                    it.text = AppNative.getString(R.string.hotel_food_orderable)
                                    it.visibility = View.VISIBLE
                                } else {
                                    it.visibility = View.GONE
                                }
                            }
                            else -> {
                                it.background =
                                    it.context.getDrawable(R.drawable.bg_map_list_label_orange)
                                // 非原生类型（商品）支持快速取票
                                if (themeItem.is_support_express == 1) {
                                    // In the fallback case the orange background is set even when
                                    // the label ends up hidden, so only the is_support_express
                                    // flag decides whether anything shows.
                                    it.visibility = View.VISIBLE
                                    it.text = it.context.getString(R.string.quick_ticket)  //默认值：快速取票
                                } else {
                                    it.visibility = View.GONE
                                }
                            }
                        }
                    }
                    // The price row is shown only for a non-empty price. Hotels use the
                    // theme_small_card_price format string, and all other types use
                    // catering_detail_price, each with the raw price inserted.
                    holder?.findView<TextView>(R.id.item_theme_must_play_money_number)?.let {
                        // 商品展示的价格
                        it.visibility =
                            if (!themeItem.price.isNullOrEmpty()) View.VISIBLE else View.GONE
                        if (it.visibility == View.VISIBLE && !themeItem.price.isNullOrEmpty()) {
                            it.text = if (themeItem.material_type == "hotel") {
                                // 酒店
                                it.context.getString(R.string.theme_small_card_price, themeItem.price)
                            } else {
                                it.context.getString(R.string.catering_detail_price, themeItem.price)
                            }
                        }
                    }
                    // A tap is always logged with the title and material_id before any routing.
                    // Types not listed below are logged but open nothing.
                    holder?.itemView?.setOnClickListener {
                        RaiderTracker.trackStrategyDetail(
                            themeItem.title,
                            themeItem.material_id
                        )
                        // Each detail screen receives material_id, or an empty string when it is
                        // null. Activity and perform open the same ShowDetailActivity and differ
                        // only by the "activity" or "show" mode string. The same table is repeated
                        // in the small-card branch, so a change here should be mirrored there.
                        when (themeItem.material_type) {
                            "shop" -> {
                                // 店铺详情
                                StoreDetailActivity.start(
                                    recyclerView.context,
                                    themeItem.material_id ?: ""
                                )
                            }
                            "restaurant" -> {
                                // 餐饮详情
                                FoodDetailActivity.start(
                                    recyclerView.context,
                                    themeItem.material_id ?: ""
                                )
                            }
                            "activity" -> {
                                // 活动详情
                                ShowDetailActivity.start(
                                    recyclerView.context,
                                    themeItem.material_id ?: "",
                                    "activity"
                                )
                            }
                            "scenic" -> {
                                // 景点详情
                                GridsDetailActivity.start(
                                    recyclerView.context,
                                    themeItem.material_id ?: ""
                                )
                            }
                            "perform" -> {
                                // 演出详情
                                ShowDetailActivity.start(
                                    recyclerView.context,
                                    themeItem.material_id ?: "",
                                    "show"
                                )
                            }
                            "service_type", "service" -> {
                                // 服务详情
                                ServiceDetailActivity.start(
                                    recyclerView.context,
                                    themeItem.material_id ?: ""
                                )
                            }
                            "hotel" -> {
                                // 酒店
                                HotelDetailActivity.start(
                                    recyclerView.context,
                                    themeItem.material_id ?: "",
                                    themeItem.title ?: ""
                                )
                            }
                            "restroom" -> {
                                // 厕所
                                RestRoomDetailActivity.start(
                                    recyclerView.context,
                                    themeItem.material_id ?: ""
                                )
                            }
                            "UEP_SIN_JW", "UEP_SIN_OT", "single_express" -> {
                                // 快速取票
                                QuickTicketActivity.start(
                                    recyclerView.context,
                                    themeItem.material_id ?: ""
                                )
                            }
                            "MultiplePark" -> {
                                // A null ticket_type leaves the lambda right after the tap is
                                // logged. Any value other than the two listed opens nothing.
                                when (themeItem.ticket_type ?: return@setOnClickListener) {
                                    "ROLLING_MULTIPLE" -> {
                                        // 滚动限流票
                                        ScrollLimitTicketDetailActivity
                                            .start(recyclerView.context, themeItem.material_id ?: "")
                                    }

                                    "STATIC_MULTIPLE" -> {
                                        // 固定限流票
                                        FixedLimitTicketDetailActivity.launch(
                                            recyclerView.context,
                                            themeItem.material_id ?: ""
                                        )
                                    }
                                }
                            }
                            "story" -> {
                                // 攻略
                                ThemeDetailActivity.start(
                                    recyclerView.context,
                                    themeItem.material_id ?: "",
                                    themeItem.story_type ?: ""
                                )
                            }
                        }
                    }
                }
            }

            // Small cards for lists of one to three items. Type 1 uses item_theme_detail_hotal,
            // and types 2 and 3 use item_theme_horizontal.
            MUST_PLAY_ITEM_VIEW_TYPE_01, MUST_PLAY_ITEM_VIEW_TYPE2, MUST_PLAY_ITEM_VIEW_TYPE3 -> {
                item?.let { themeItem ->
                    holder.findView<AsyncImageView>(R.id.theme_recommend_nearby_list_img)?.let {
                        it.loadUrl(themeItem.cover_image)
                        // 卡片宽度计划重新计算
                        if (holder.itemViewType == MUST_PLAY_ITEM_VIEW_TYPE2 || holder.itemViewType == MUST_PLAY_ITEM_VIEW_TYPE3) {
                            // Example: with screenWidth() of 1080 and DensityUtils.a(75) returning
                            // 155, w2 is 925 and h2 is 925 / 2.3076923 ≈ 400.8, which toInt
                            // truncates to 400.
                            val w2 =
                                ScreenUtil.screenWidth() - DensityUtils.a(75)
                            val h2 = w2 / 2.3076923f
                            // laps2 is the same params object that is edited through
                            // it.layoutParams. Assigning it back through the setter asks the view
                            // to lay out again with the new size.
                            val laps2 = it.layoutParams as ConstraintLayout.LayoutParams
                            it.layoutParams.width = w2
                            it.layoutParams.height = h2.toInt()
                            it.layoutParams = laps2
                        }
                    }
                    // 调整蒙层的高度
                    holder.findView<ConstraintLayout>(R.id.card_blank)?.let {
                        // The overlay height depends on the UI language: DensityUtils.a(70) for
                        // Chinese and DensityUtils.a(90) otherwise. The layout-params object is
                        // reassigned so the change takes effect.
                        val laps3 = it.layoutParams as ConstraintLayout.LayoutParams
                        if (LanguageHelper.isChineseLanguage()) {
                            it.layoutParams.height = DensityUtils.a(70)
                        } else {
                            it.layoutParams.height = DensityUtils.a(90)
                        }
                        it.layoutParams = laps3
                    }
                    holder.findView<AutoResizeTextView>(R.id.theme_recommend_nearby_list_title)
                        ?.let {
                            it.text = TextFormatter.replaceSymbolTokens(
                                themeItem.title
                            )
                            // The end margin shrinks from 15 to 8 when a price is present. That
                            // leaves room for the price text beside the title.
                            val laps2 = it.layoutParams as ConstraintLayout.LayoutParams
                            laps2.setMargins(
                                DensityUtils.a(15),
                                DensityUtils.a(12),
                                DensityUtils.a(if (!themeItem.price.isNullOrEmpty()) 8 else 15),
                                0
                            )
                            // Chinese titles are limited to one line and other languages to two,
                            // matching the taller overlay chosen for non-Chinese text above.
                            if (LanguageHelper.isChineseLanguage()) {
                                it.maxLines = 1
                            } else {
                                it.maxLines = 2
                            }
                        }
                    holder.findView<TextView>(R.id.theme_recommend_nearby_list_price)?.let {
                        if (!themeItem.price.isNullOrEmpty()) {
                            // In a release environment the price is hidden even when one is
                            // present. Only other environments format and show it.
                            if (AppNative.isVersionEnvRelease()) {
                                it.visibility = View.GONE
                            } else {
                                it.visibility = View.VISIBLE
                                // Non-hotel prices go through formatCateringPrice with the
                                // RecyclerView's context, and hotel prices through
                                // formatHotelPriceAlt with the TextView's context.
                                it.text = if (themeItem.material_type != "hotel") {
                                    TextFormatter.formatCateringPrice(
                                        recyclerView.context,
                                        themeItem.price
                                    )
                                } else {
                                    TextFormatter.formatHotelPriceAlt(
                                        it.context,
                                        themeItem.price
                                    )
                                }
                            }
                        } else {
                            it.visibility = View.GONE
                        }
                    }
                    // The icon reflects the current favourited flag only. The flag is not changed
                    // here; the registered callback receives the item and position so the caller
                    // can update it.
                    holder.findView<AsyncImageView>(R.id.theme_recommend_nearby_list_collect)
                        ?.let {
                            if (themeItem.favourited) {
                                it.setImageResource(R.drawable.like_select)
                            } else {
                                it.setImageResource(R.drawable.like_nor)
                            }
                            // Unlike the story card, this path does not check login before
                            // invoking the callback.
                            it.onClick2(500L) {
                                itemClickBlock?.invoke(themeItem, position)
                            }
                        }
                    // The rules are the same as in the compact-card branch: map_label for activity
                    // and shop, star for hotel, the orderable text for bookable restaurants, and
                    // the quick-ticket text for express-capable items.
                    holder.findView<TextView>(R.id.theme_recommend_nearby_list_label)?.let {
                        // 原生类型筛选
                        when (themeItem.material_type) {
                            "activity" -> {
                                // 活动
                                it.background =
                                    it.context.getDrawable(R.drawable.bg_map_list_label_rose_red)
                                setTextWithGone(it, themeItem.map_label)
                            }
                            "hotel" -> {
                                // 酒店
                                it.background =
                                    it.context.getDrawable(R.drawable.bg_map_list_label_green)
                                setTextWithGone(it, themeItem.star)
                            }
                            "shop" -> {
                                // 店铺
                                it.background =
                                    it.context.getDrawable(R.drawable.bg_map_list_label_red)
                                setTextWithGone(it, themeItem.map_label)
                            }
                            "restaurant" -> {
                                // 餐厅
                                if (themeItem.is_can_book == 1) {
                                    it.background =
                                        it.context.getDrawable(R.drawable.bg_map_list_label_orange)
                                    it.text = AppNative.getString(R.string.hotel_food_orderable)
                                    it.visibility = View.VISIBLE
                                } else {
                                    it.visibility = View.GONE
                                }
                            }
                            else -> {
                                it.background =
                                    it.context.getDrawable(R.drawable.bg_map_list_label_orange)
                                // 非原生类型（商品）支持快速取票
                                if (themeItem.is_support_express == 1) {
                                    it.visibility = View.VISIBLE
                                    it.text = it.context.getString(R.string.quick_ticket)  //默认值：快速取票
                                } else {
                                    it.visibility = View.GONE
                                }
                            }
                        }
                    }
                    // The subtitle source depends on material_type. Restaurant and hotel read the
                    // first entry of label, and shop shows that entry as-is. Vip and service use
                    // address, and restroom shows the baby-room text. Activity is always hidden.
                    // Any other type shows subtitle.
                    holder.findView<TextView>(R.id.theme_recommend_nearby_list_subtitle)?.let {
                        when (themeItem.material_type) {
                            "perform" -> {
                                // 演出
                                val performTimeStr = formatPerformTimes(themeItem.show_time)
                                // Visibility follows show_time, not the formatted string. A
                                // non-null but empty list therefore stays hidden, even though
                                // formatPerformTimes still returns the format string filled with
                                // an empty list.
                                it.visibility =
                                    if (!themeItem.show_time.isNullOrEmpty()) View.VISIBLE else View.GONE
                                it.text =
                                    TextFormatter.replaceSymbolTokens(
                                        performTimeStr
                                    )
                            }
                            "shop" -> {
                                // 店铺
                                if (themeItem.label.isNullOrEmpty()) {
                                    it.visibility = View.GONE
                                } else {
                                    // The subtitle shows only when the label list has a non-empty
                                    // first entry. Later entries are ignored here; the second one
                                    // feeds the tag row below.
                                    if ((themeItem.label?.size ?: 0) > 0 && !themeItem.label?.firstOrNull()
                                            .isNullOrEmpty()
                                    ) {
                                        it.visibility = View.VISIBLE
                                        it.text = themeItem.label?.firstOrNull()
                                    } else {
                                        it.visibility = View.GONE
                                    }
                                }
                            }
                            "restaurant" -> {
                                // 餐饮
                                it.visibility = View.VISIBLE
                                // Visibility starts as VISIBLE, and cuisine wins whenever it is
                                // non-empty. Otherwise the first label is used, and the row is
                                // hidden when that is missing or empty.
                                if (themeItem.cuisine.isNullOrEmpty()) {
                                    if (themeItem.label.isNullOrEmpty() || (themeItem.label?.size
                                            ?: 0) <= 0 || themeItem.label?.firstOrNull()
                                            .isNullOrEmpty()
                                    ) {
                                        it.visibility = View.GONE
                                    } else {
                                        it.text = TextFormatter.replaceSymbolTokens(
                                            themeItem.label?.firstOrNull()
                                        )
                                    }
                                } else {
                                    it.text =
                                        TextFormatter.replaceSymbolTokens(
                                            themeItem.cuisine
                                        )
                                }
                            }
                            "vip" -> {
                                // vip
                                if (themeItem.address.isNullOrEmpty()) {
                                    // The "vip" and "service" cases match those exact strings. So
                                    // "vip_ticket" and "service_type" items fall to the else
                                    // branch and show subtitle instead.
                                    it.visibility = View.GONE
                                } else {
                                    it.visibility = View.VISIBLE
                                    it.text = themeItem.address
                                }
                            }
                            "service" -> {
                                // 服务
                                if (themeItem.address.isNullOrEmpty()) {
                                    it.visibility = View.GONE
                                } else {
                                    it.visibility = View.VISIBLE
                                    it.text = themeItem.address
                                }
                            }
                            "restroom" -> {
                                // 厕所
                                if (themeItem.is_mother_baby == 1) {
                                    // 母婴室
                                    it.visibility = View.VISIBLE
                                    // Only an is_mother_baby value of exactly 1 shows the
                                    // baby-room text. Any other value hides the row.
                                    it.text = AppNative.getString(R.string.baby_room)
                                } else {
                                    it.visibility = View.GONE
                                }
                            }
                            "activity" -> {
                                // 活动
                                it.visibility = View.GONE
                            }
                            "hotel" -> {
                                // 酒店
                                it.visibility = if (!themeItem.label.isNullOrEmpty()) View.VISIBLE else View.GONE
                                // The first visibility assignment is refined here: the row is
                                // hidden again if the list exists but its first entry is null or
                                // empty.
                                if (!themeItem.label.isNullOrEmpty() && (themeItem.label?.size ?: 0) > 0) {
                                    if (!themeItem.label?.firstOrNull().isNullOrEmpty()) {
                                        it.text = TextFormatter.replaceSymbolTokens(themeItem.label?.firstOrNull())
                                    } else {
                                        it.visibility = View.GONE
                                    }
                                } else {
                                    it.visibility = View.GONE
                                }
                            }
                            else -> {
                                // Any type not listed shows the formatted subtitle only when
                                // subtitle is non-empty.
                                it.visibility =
                                    if (themeItem.subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
                                it.text = TextFormatter.replaceSymbolTokens(themeItem.subtitle)
                            }
                        }
                    }
                    // Tag2 collects the text, and the visibility decision is made once at the end.
                    // A case that leaves Tag2 empty or null hides the row.
                    holder.findView<TextView>(R.id.theme_recommend_nearby_list_tag)?.let {
                        // 原生类型筛选
                        var Tag2: CharSequence? = ""
                        // Sources by type: activity uses custom_label, hotel and shop use the
                        // second label entry, and a restaurant with a cuisine uses its first
                        // label. A restroom with is_accessibility set to 1 gets the accessibility
                        // text, and any other type uses custom_label. For a shop with a null label
                        // list, Tag2 becomes null, which also hides the row.
                        when (themeItem.material_type) {
                            "activity" -> {
                                // 活动
                                Tag2 = themeItem.custom_label
                                it.setTextColor(Color.parseColor("#FF3AA5"))
                            }
                            "hotel" -> {
                                // 酒店
                                themeItem.label?.let { label ->
                                    if (label.size > 1) Tag2 = label[1]
                                    // The green colour is applied whenever a hotel has a label
                                    // list, even one with a single entry that leaves Tag2 empty.
                                    it.setTextColor(
                                        ContextCompat.getColor(
                                            it.context,
                                            R.color.color_03a678
                                        )
                                    )
                                }
                            }
                            "shop" -> {
                                // 店铺
                                Tag2 = themeItem.label?.let { label ->
                                    if (label.size > 1) label[1] else Tag2
                                }
                                it.setTextColor(Color.parseColor("#FF533C"))
                            }
                            "restaurant" -> {
                                // 餐厅
                                if (!themeItem.cuisine.isNullOrEmpty()) {
                                    // Only a restaurant that shows its cuisine in the subtitle
                                    // puts its first label in the tag. Without a cuisine, that
                                    // label is already the subtitle, so Tag2 stays empty.
                                    if (themeItem.label.isNullOrEmpty() || (themeItem.label?.size ?: 0) <= 0 || themeItem.label?.firstOrNull()
                                            .isNullOrEmpty()
                                    ) {
                                        it.visibility = View.GONE
                                    } else {
                                        // The placeholders {1}, {2} and {3} become ™, ® and ©.
                                        // This substitution is done inline here rather than
                                        // through replaceSymbolTokens.
                                        Tag2 = themeItem.label?.firstOrNull()
                                            ?.replace("{1}", "™")
                                            ?.replace("{2}", "®")
                                            ?.replace("{3}", "©")
                                        it.setTextColor(Color.parseColor("#F08400"))
                                    }
                                }
                            }
                            "restroom" -> {
                                //残障人士
                                if (themeItem.is_accessibility == 1) {
                                    // The accessibility text and grey colour apply only when
                                    // is_accessibility equals 1. Otherwise Tag2 stays empty.
                                    Tag2 = AppNative.getString(R.string.rest_room_accessibility)
                                    it.setTextColor(
                                        ContextCompat.getColor(
                                            it.context,
                                            R.color.color_text_757575
                                        )
                                    )
                                }
                            }
                            else -> {
                                it.setTextColor(
                                    ContextCompat.getColor(
                                        it.context,
                                        R.color.color_f08400
                                    )
                                )
                                // This assignment follows the colour change, so the orange colour
                                // is set even when custom_label is null and the row ends up
                                // hidden.
                                Tag2 = themeItem.custom_label
                            }
                        }

                        // Example: a hotel whose label list is ["Spa"] has no second entry, so
                        // Tag2 stays empty and the tag is hidden.
                        if (Tag2.isNullOrEmpty()) {
                            it.visibility = View.GONE
                        } else {
                            it.visibility = View.VISIBLE
                            it.text = Tag2
                        }
                    }
                    // The distance text is always formatted, but it is shown only when
                    // AppNative.isShowPosition() is true.
                    holder.findView<TextView>(R.id.theme_recommend_nearby_list_distance)
                        ?.let {
                            it.text =
                                TextFormatter.formatDistance(recyclerView.context, themeItem.distance)
                            it.visibility =
                                if (AppNative.isShowPosition()) View.VISIBLE else View.GONE
                        }
                    // Same routing as the compact-card branch. The two handlers should be kept
                    // identical.
                    holder.itemView.setOnClickListener {
                        RaiderTracker.trackStrategyDetail(
                            themeItem.title,
                            themeItem.material_id
                        )
                        when (themeItem.material_type) {
                            "shop" -> {
                                // 店铺详情
                                StoreDetailActivity.start(
                                    recyclerView.context,
                                    themeItem.material_id ?: ""
                                )
                            }
                            "restaurant" -> {
                                // 餐饮详情
                                FoodDetailActivity.start(
                                    recyclerView.context,
                                    themeItem.material_id ?: ""
                                )
                            }
                            "activity" -> {
                                // 活动详情
                                ShowDetailActivity.start(
                                    recyclerView.context,
                                    themeItem.material_id ?: "",
                                    "activity"
                                )
                            }
                            "scenic" -> {
                                // 景点详情
                                GridsDetailActivity.start(
                                    recyclerView.context,
                                    themeItem.material_id ?: ""
                                )
                            }
                            "perform" -> {
                                // 演出详情
                                ShowDetailActivity.start(
                                    recyclerView.context,
                                    themeItem.material_id ?: "",
                                    "show"
                                )
                            }
                            "service_type", "service" -> {
                                // 服务详情
                                ServiceDetailActivity.start(
                                    recyclerView.context,
                                    themeItem.material_id ?: ""
                                )
                            }
                            "hotel" -> {
                                // 酒店
                                HotelDetailActivity.start(
                                    recyclerView.context,
                                    themeItem.material_id ?: "",
                                    themeItem.title ?: ""
                                )
                            }
                            "restroom" -> {
                                // 厕所
                                RestRoomDetailActivity.start(
                                    recyclerView.context,
                                    themeItem.material_id ?: ""
                                )
                            }
                            "UEP_SIN_JW", "UEP_SIN_OT", "single_express" -> {
                                // 快速取票
                                QuickTicketActivity.start(
                                    recyclerView.context,
                                    themeItem.material_id ?: ""
                                )
                            }
                            "MultiplePark" -> {
                                // As above, a null ticket_type ends the handler after the tap has
                                // been logged.
                                when (themeItem.ticket_type ?: return@setOnClickListener) {
                                    "ROLLING_MULTIPLE" -> {
                                        // 滚动限流票
                                        ScrollLimitTicketDetailActivity
                                            .start(recyclerView.context, themeItem.material_id ?: "")
                                    }

                                    "STATIC_MULTIPLE" -> {
                                        // 固定限流票
                                        FixedLimitTicketDetailActivity.launch(
                                            recyclerView.context,
                                            themeItem.material_id ?: ""
                                        )
                                    }
                                }
                            }
                            "story" -> {
                                // 攻略
                                ThemeDetailActivity.start(
                                    recyclerView.context,
                                    themeItem.material_id ?: "",
                                    themeItem.story_type ?: ""
                                )
                            }
                        }
                    }
                }
            }

            // Large card used only when a single story fills the list. A tap always opens
            // ThemeDetailActivity regardless of material_type.
            MUST_PLAY_ITEM_VIEW_TYPE -> {
                item?.let { themeItem ->
                    holder.findView<AsyncImageView>(R.id.item_theme_list_img).apply {
                        // All four margins are cleared on the image. Reassigning layoutParams
                        // applies the change.
                        val laps = layoutParams as ConstraintLayout.LayoutParams
                        laps.leftMargin = 0
                        laps.rightMargin = 0
                        laps.topMargin = 0
                        laps.bottomMargin = 0
                        layoutParams = laps
                    }
                    // Unlike the other branches, the image is loaded through the holder's
                    // setImageUrl helper rather than loadUrl on the view.
                    holder.setImageUrl(R.id.item_theme_list_img, themeItem.cover_image)
                    holder.findView<TextView>(R.id.item_theme_list_title)?.let {
                        it.text = TextFormatter.replaceSymbolTokens(themeItem.title, false)
                        // The title is 20 for Chinese and 16 otherwise before passing through
                        // DensityUtils.a. The result is applied with COMPLEX_UNIT_PX.
                        val px = if (LanguageHelper.isChineseLanguage()) {
                            DensityUtils.a(20.0f)
                        } else {
                            DensityUtils.a(16.0f)
                        }
                        it.setTextSize(TypedValue.COMPLEX_UNIT_PX, px)
                    }
                    holder.findView<AsyncImageView>(R.id.item_theme_list_collect)?.let {
                        if (themeItem.favourited) {
                            it.setImageResource(R.drawable.like_select)
                        } else {
                            it.setImageResource(R.drawable.like_nor)
                        }
                        it.onClick2(500L) {
                            // Logged-out users are sent to LoginActivity instead of the callback,
                            // so the favourite callback only fires for a logged-in session.
                            if (LoginGuardKt.isLoggedIn()) {
                                itemClickBlock?.invoke(themeItem, position)
                            } else {
                                LoginActivity.start(it.context)
                            }
                        }
                    }
                    // The tap is logged, then ThemeDetailActivity opens with material_id and
                    // story_type, each falling back to an empty string.
                    holder.itemView.onClick2 {
                        RaiderTracker.trackStrategyDetail(
                            themeItem.title,
                            themeItem.material_id
                        )
                        ThemeDetailActivity.start(
                            recyclerView.context,
                            themeItem.material_id ?: "",
                            themeItem.story_type ?: ""
                        )
                    }
                }
            }
        }
    }

    /**
     * Joins performance times into one line and inserts it into the trip_detail_perform_time
     * format string. It returns an empty string when the list is null.
     */
    fun formatPerformTimes(dateTimes: ArrayList<String>?): String {
        dateTimes?.let {
            val sb = StringBuffer()
            it.forEachIndexed { index, item ->
                sb.append(item)
                // The separator is skipped after the last entry. Example: ["10:00", "14:30"]
                // becomes "10:00 | 14:30", and a single entry has no separator.
                if (index != it.size - 1) {
                    sb.append(" | ")
                }
            }
            // The joined text is passed as the single format argument, so the string resource must
            // contain one placeholder for it.
            return AppNative.getFormattedString(
                R.string.trip_detail_perform_time,
                sb.toString()
            )
        }
        // Reached only for a null list. An empty list still takes the branch above and returns the
        // formatted string.
        return ""
    }


    /**
     * The two-item and three-item variants of ticket and multi-park tickets share layouts. The _03
     * product types, the item counts above 3 and any unmatched value all fall to the default
     * layout. Product rows and compact cards therefore share item_theme_detail_must_play but are
     * bound by different code in onBindItem.
     */
    override fun getItemLayoutId(viewType: Int): Int {
        return when (viewType) {
            MUST_PLAY_ITEM_VIEW_TYPE -> R.layout.item_raider_theme_list
            MUST_PLAY_ITEM_VIEW_TYPE2, MUST_PLAY_ITEM_VIEW_TYPE3 -> R.layout.item_theme_horizontal
            MUST_PLAY_ITEM_VIEW_TYPE_01 -> R.layout.item_theme_detail_hotal
            // 套票
            MUST_PLAY_FULL_ITEM_VIEW_TYPE -> R.layout.item_theme_quick_goods_list
            MUST_PLAY_FULL_ITEM_VIEW_TYPE_02 -> R.layout.item_theme_quick_goods_list_middle
            // 门票 & 多乐园门票
            MUST_PLAY_FULL_ITEM_VIEW_TYPE_TICKET, MUST_PLAY_FULL_ITEM_VIEW_TYPE_TICKET_MULTIPLE -> R.layout.item_theme_ticket_list
            MUST_PLAY_FULL_ITEM_VIEW_TYPE_TICKET_02, MUST_PLAY_FULL_ITEM_VIEW_TYPE_TICKET_MULTIPLE_02 -> R.layout.item_theme_ticket_list_middle
            // 快速取票
            MUST_PLAY_FULL_ITEM_VIEW_TYPE_EXPRESS -> R.layout.item_theme_ticket_list_express
            MUST_PLAY_FULL_ITEM_VIEW_TYPE_EXPRESS_02 -> R.layout.item_theme_ticket_list_express_middle
            // 年票、季票
            MUST_PLAY_FULL_ITEM_VIEW_TYPE_ANNUAL_TICKET -> R.layout.item_theme_ticket_list_annual
            MUST_PLAY_FULL_ITEM_VIEW_TYPE_ANNUAL_TICKET_02 -> R.layout.item_theme_ticket_list_annual_middle

            // VIP套餐产品
            MUST_PLAY_FULL_ITEM_VIEW_TYPE_VIP -> R.layout.item_theme_ticket_list_vip
            MUST_PLAY_FULL_ITEM_VIEW_TYPE_VIP_02 -> R.layout.item_theme_ticket_list_vip_middle

            // 套餐包
            MUST_PLAY_FULL_ITEM_VIEW_TYPE_PACKAGE -> R.layout.item_theme_ticket_list_packet
            MUST_PLAY_FULL_ITEM_VIEW_TYPE_PACKAGE_02 -> R.layout.item_theme_ticket_list_packet_middle

            // 照片通票
            MUST_PLAY_FULL_ITEM_VIEW_TYPE_PHOTO_PASS -> R.layout.item_theme_photo_list
            MUST_PLAY_FULL_ITEM_VIEW_TYPE_PHOTO_PASS_02 -> R.layout.item_theme_photo_list_middle


            // 其余类型（含各 _03 类型）使用默认布局
            else -> R.layout.item_theme_detail_must_play
        }
    }

    /**
     * Stores a single callback; a later call replaces the earlier one. It should be set before
     * favourite icons are tapped, or those taps are ignored.
     */
    fun setItemClickListener(block: (item: RaiderRecommendResponse.ListChild, position: Int) -> Unit) {
        this.itemClickBlock = block
    }

    /**
     * Two ranges of view types. Values 0 to 3 are bound in this class, and the product families
     * start at 1001 so that onBindItem's check for values above 1000 sends them to
     * TicketItemBinder. A new product family needs distinct values above 1000, three constants
     * following the 1 / 2-3 / else split, and entries in viewTypeOf and getItemLayoutId.
     */
    companion object {
        /**
         * Type 0 is the single-story card. Type 1 is the small card used when one non-story item
         * fills the list.
         */
        const val MUST_PLAY_ITEM_VIEW_TYPE = 0
        const val MUST_PLAY_ITEM_VIEW_TYPE_01 = 1

        // 横向卡片
        const val MUST_PLAY_ITEM_VIEW_TYPE2 = 2
        /**
         * Types 2 and 3 come from lists of two and three items and share the horizontal layout and
         * its width recalculation.
         */
        const val MUST_PLAY_ITEM_VIEW_TYPE3 = 3

        // 套票
        const val MUST_PLAY_FULL_ITEM_VIEW_TYPE = 1001
        const val MUST_PLAY_FULL_ITEM_VIEW_TYPE_02 = 1002
        const val MUST_PLAY_FULL_ITEM_VIEW_TYPE_03 = 1003

        // 门票
        const val MUST_PLAY_FULL_ITEM_VIEW_TYPE_TICKET = 1004
        const val MUST_PLAY_FULL_ITEM_VIEW_TYPE_TICKET_02 = 1005
        const val MUST_PLAY_FULL_ITEM_VIEW_TYPE_TICKET_03 = 1006

        // 快速取票
        const val MUST_PLAY_FULL_ITEM_VIEW_TYPE_EXPRESS = 1010
        const val MUST_PLAY_FULL_ITEM_VIEW_TYPE_EXPRESS_02 = 1011
        const val MUST_PLAY_FULL_ITEM_VIEW_TYPE_EXPRESS_03 = 1012

        // 年度卡
        const val MUST_PLAY_FULL_ITEM_VIEW_TYPE_ANNUAL_TICKET = 1013
        const val MUST_PLAY_FULL_ITEM_VIEW_TYPE_ANNUAL_TICKET_02 = 1014
        const val MUST_PLAY_FULL_ITEM_VIEW_TYPE_ANNUAL_TICKET_03 = 1015

        // VIP
        const val MUST_PLAY_FULL_ITEM_VIEW_TYPE_VIP = 1019
        const val MUST_PLAY_FULL_ITEM_VIEW_TYPE_VIP_02 = 1020
        const val MUST_PLAY_FULL_ITEM_VIEW_TYPE_VIP_03 = 1021

        // 多乐园票套售
        const val MUST_PLAY_FULL_ITEM_VIEW_TYPE_TICKET_MULTIPLE = 1022
        const val MUST_PLAY_FULL_ITEM_VIEW_TYPE_TICKET_MULTIPLE_02 = 1023
        const val MUST_PLAY_FULL_ITEM_VIEW_TYPE_TICKET_MULTIPLE_03 = 1024

        // 套餐包
        const val MUST_PLAY_FULL_ITEM_VIEW_TYPE_PACKAGE = 1007
        /**
         * The package family sits between the ticket and express values, so numeric order does not
         * follow the grouping in this block.
         */
        const val MUST_PLAY_FULL_ITEM_VIEW_TYPE_PACKAGE_02 = 1008
        const val MUST_PLAY_FULL_ITEM_VIEW_TYPE_PACKAGE_03 = 1009

        // 照片通票
        const val MUST_PLAY_FULL_ITEM_VIEW_TYPE_PHOTO_PASS = 1025
        const val MUST_PLAY_FULL_ITEM_VIEW_TYPE_PHOTO_PASS_02 = 1026
        const val MUST_PLAY_FULL_ITEM_VIEW_TYPE_PHOTO_PASS_03 = 1027
    }
}
