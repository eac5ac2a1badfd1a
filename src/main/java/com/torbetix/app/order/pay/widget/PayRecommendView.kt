/*
 * Binds one HomeRecommendResponse.HomeRecommendData into a card inflated from
 * R.layout.view_play_recommend. bind chooses a layout by material_type. The coupon_theme, coupon
 * and photoPass types hide the shared play_recommend_layout and show their own sub-view. Every
 * other type fills the shared image, title and price views, then sets a label, subtitle and tag
 * for its type. Each branch that shows the card attaches, through onClick2, a block that calls the
 * caller's onClickTCListener first and then starts the detail activity for that type. All view
 * lookups go through findViewCached, whose map is the one field the class keeps.
 */
package com.torbetix.app.order.pay.widget

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import app.extensions.onClick2
import app.util.AppNative
import app.util.DensityUtils
import app.util.DrawableFactory
import app.util.TextFormatter
import com.torbetix.app.R
import com.torbetix.app.couponmall.CouponMallBuyDetailActivity
import com.torbetix.app.couponmall.VoucherMallListActivity
import com.torbetix.app.couponmall.model.CouponMallType
import com.torbetix.app.facility.GridsDetailActivity
import com.torbetix.app.facility.ShowDetailActivity
import com.torbetix.app.home.model.HomeRecommendResponse
import com.torbetix.app.hotel.HotelDetailActivity
import com.torbetix.app.orderfood.FoodDetailActivity
import com.torbetix.app.packet.PacketDetailActivity
import com.torbetix.app.photopass.PhotoPassDetailActivity
import com.torbetix.app.raidercommend.RaiderRecommendActivity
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
import com.torbetix.app.widget.layout.QMUIConstraintLayout

class PayRecommendView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    init {
        // This runs after the superclass constructor has read attrs and defStyle, so it overrides
        // any padding given in XML.
        setPadding(0, 0, 0, 0)
        // attachToRoot is true, so the layout's views become direct descendants of this card and
        // findViewById on this view reaches them.
        LayoutInflater.from(context).inflate(R.layout.view_play_recommend, this, true)
    }

    /**
     * Compares material_type with fixed strings in a set order, and each matched branch returns,
     * so at most one branch runs per call. A type matching none of them, null included, falls
     * through to the block at the end that uses map_label and RaiderRecommendActivity.
     * onClickTCListener is not called during binding, only from the attached blocks.
     */
    fun bind(data: HomeRecommendResponse.HomeRecommendData?, onClickTCListener: () -> Unit) {
        // Null data hides the whole card and leaves its children as they were.
        if (data == null) {
            this.visibility = View.GONE
            return
        }
        this.visibility = View.VISIBLE

        // This branch covers the coupon_theme layout only. Both the bottom mask and buy_now_btn
        // lead to VoucherMallListActivity.
        if (data.material_type == "coupon_theme") {
            findViewCached<QMUIConstraintLayout>(R.id.play_recommend_layout)?.visibility =
                View.GONE
            findViewCached<View>(R.id.view_pay_recommend_coupon_theme)?.visibility = View.VISIBLE

            findViewCached<AsyncImageView>(R.id.item_ticket_list_bottom_mask)?.apply {
                // The mask background is a gradient built from recommend_image_theme_color, with
                // eight zero values passed as the array argument.
                background = DrawableFactory.INSTANCE.createRadiusGradient(
                    data.recommend_image_theme_color,
                    1,
                    floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
                , null)
                onClick2 {
                    onClickTCListener.invoke()
                    VoucherMallListActivity.Companion.start(context)
                }
            }
            // The !! makes item_ticket_list_img required. If the layout lacks it, this line throws
            // NullPointerException instead of skipping the view as the ?. lookups do.
            findViewCached<AsyncImageView>(R.id.item_ticket_list_img)!!
                .loadUrl(data.recommend_image)
            findViewCached<AppTextView>(R.id.buy_now_btn)?.apply {
                onClick2 {
                    onClickTCListener.invoke()
                    VoucherMallListActivity.Companion.start(this@PayRecommendView.context)
                }
            }
            findViewCached<AutoResizeTextView>(R.id.item_ticket_list_title)?.apply {
                text = TextFormatter.replaceSymbolTokens(data.title, false)
            }
            val subTitleView = findViewCached<AppTextView>(R.id.sub_title)
            val placeholderView = findViewCached<View>(R.id.title_placeholder_view)
            val buyNowBtn = findViewCached<AppTextView>(R.id.buy_now_btn)
            // With no sub_title, the title row reserves room for the button. With a sub_title, the
            // subtitle shows and the placeholder shrinks to DensityUtils.a(1).
            if (data.sub_title.isNullOrEmpty()) {
                subTitleView?.isVisible = false
                // Once the button is laid out, reserve its width (plus a gap) beside the title
                buyNowBtn?.post {
                    // post defers the read until after layout, because the button's width is 0
                    // before its first layout pass. A direct read would reserve only the
                    // DensityUtils.a(10) part.
                    val placeholderWidth = buyNowBtn.width + DensityUtils.a(10)
                    placeholderView?.updateLayoutParams { width = placeholderWidth }
                }
                return
            }
            subTitleView?.isVisible = true
            subTitleView?.text = data.sub_title
            placeholderView?.updateLayoutParams { width = DensityUtils.a(1) }
            return
        }

        if (data.material_type == "coupon") {
            // updateLayoutParams casts this view's existing layoutParams, so bind must run after
            // the card has a parent or has been given params. Otherwise the cast fails here.
            updateLayoutParams { height = ViewGroup.LayoutParams.WRAP_CONTENT }
            findViewCached<QMUIConstraintLayout>(R.id.play_recommend_layout)?.visibility =
                View.GONE
            findViewCached<View>(R.id.view_pay_recommend_coupon)?.visibility = View.VISIBLE

            // The shadow view is hidden for coupon cards. The vip_ticket branch also hides it.
            findViewCached<AsyncImageView>(R.id.shadow)?.isVisible = false

            findViewCached<AppTextView>(R.id.pay_coupon_label)?.apply {
                // A null type_name becomes an empty text, and the label is hidden whenever
                // type_name is null or empty.
                text = TextFormatter.replaceSymbolTokens(data.type_name ?: "")
                visibility = if (data.type_name.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
            findViewCached<AutoResizeTextView>(R.id.pay_coupon_title)?.apply {
                text = TextFormatter.replaceSymbolTokens(data.title)
            }
            findViewCached<AppTextView>(R.id.pay_coupon_desc)?.apply {
                text = data.sub_title
            }

            // free, discount_coupon and any unlisted type, null included, all share color_03a678.
            // Only onsite_voucher, online_voucher and cash_coupon get their own colors.
            val couponColor = when (data.type) {
                "onsite_voucher" -> AppNative.getColor(R.color.color_f08400)
                "online_voucher" -> AppNative.getColor(R.color.color_ff533c)
                "free" -> AppNative.getColor(R.color.color_03a678)
                "discount_coupon" -> AppNative.getColor(R.color.color_03a678)
                "cash_coupon" -> AppNative.getColor(R.color.color_ffb100)
                else -> AppNative.getColor(R.color.color_03a678)
            }
            findViewCached<AsyncImageView>(R.id.pay_coupon_top_bg)?.apply {
                // The chosen color is applied as a color filter on the top background image rather
                // than as a background.
                setColorFilter(couponColor)
            }
            findViewCached<ImageView>(R.id.pay_coupon_card)?.apply {
                // The card drawable comes from CouponMallType.getCouponCardImg for the same type
                // string that picked the color above.
                background = ContextCompat.getDrawable(
                    this@PayRecommendView.context, CouponMallType.getCouponCardImg(data.type)
                )
            }

            findViewCached<AppTextView>(R.id.pay_coupon_price)?.apply {
                text = AppNative.getString(R.string.coupon_mall_price, data.price)
            }
            findViewCached<AppTextView>(R.id.pay_coupon_base_price)?.apply {
                // Both strings are parsed to Double, and a null or unparsable value counts as 0.0.
                // For example, base "120" and price "99" give 120.0 > 99.0, so the base price
                // shows struck through. A null base gives 0.0, so it hides for any price of 0 or
                // more.
                val basePrice = data.base_price?.toDoubleOrNull() ?: 0.0
                val realPrice = data.price?.toDoubleOrNull() ?: 0.0
                if (basePrice <= realPrice) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    text = AppNative.getString(R.string.coupon_mall_base_price, data.base_price)
                    // Strike-through is added to the other paint flags, anti-aliasing included.
                    paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
                    // Half alpha fades the struck-through base price next to the real price.
                    alpha = 0.5f
                }
            }
            findViewCached<AppTextView>(R.id.pay_coupon_status_name)?.apply {
                onClick2 {
                    onClickTCListener.invoke()
                    // A null material_id is passed as an empty string, and both boolean flags are
                    // false.
                    CouponMallBuyDetailActivity.Companion.startWithFlags(
                        this@PayRecommendView.context,
                        data.material_id ?: "", false, false
                    )
                }
            }
            return
        }

        // The photoPass layout reads subtitle and amount, not the sub_title field used by the two
        // coupon branches.
        if (data.material_type == "photoPass") {
            findViewCached<QMUIConstraintLayout>(R.id.play_recommend_layout)?.visibility =
                View.GONE
            findViewCached<View>(R.id.view_pay_recommend_photo)?.visibility = View.VISIBLE

            findViewCached<AsyncImageView>(R.id.item_photo_list_bottom_mask)?.apply {
                background = DrawableFactory.INSTANCE.createRadiusGradient(
                    data.recommend_image_theme_color,
                    1,
                    floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
                , null)
                onClick2 {
                    onClickTCListener.invoke()
                    // Inside apply, context is the mask view's context. A null material_id is
                    // passed as an empty string.
                    PhotoPassDetailActivity.start(context, data.material_id ?: "")
                }
            }
            // The !! makes item_photo_list_img required, as in the coupon_theme branch.
            findViewCached<AsyncImageView>(R.id.item_photo_list_img)!!
                .loadUrl(data.recommend_image)
            findViewCached<AppTextView>(R.id.item_photo_list_title)?.apply {
                text = data.title
            }
            // The !! here also requires item_photo_list_sub_title. Its text comes from
            // data.subtitle.
            findViewCached<AppTextView>(R.id.item_photo_list_sub_title)!!.text = data.subtitle
            findViewCached<AppTextView>(R.id.item_photo_list_price)?.apply {
                // An empty or null amount leaves an empty text, but this view stays visible.
                var priceText: CharSequence = ""
                if (!data.amount.isNullOrEmpty()) {
                    // This call uses the sizes 16, 12, 16, 12, while the shared layout below uses
                    // 14, 12, 14, 12 for every type.
                    priceText = TextFormatter.formatPacketPriceFixed(
                        context, data.amount, R.color.white, R.color.white, 16, 12, 16, 12
                    )
                }
                text = priceText
            }
            return
        }

        // The shared layout needs recommend_image. This check comes after the three special
        // branches, so they show even without one.
        if (data.recommend_image.isNullOrEmpty()) {
            this.visibility = View.GONE
            return
        }
        findViewCached<AsyncImageView>(R.id.play_recommend_img)?.apply {
            loadUrl(data.recommend_image)
        }
        findViewCached<AutoResizeTextView>(R.id.play_recommend_title)?.apply {
            // Every type except vip_ticket gets a white title. A vip_ticket title keeps the color
            // it already has.
            if (data.material_type != "vip_ticket") {
                this.setTextColor(ContextCompat.getColor(context, R.color.white))
            }

            // The seven ticket-like types, vip_ticket included, show ticket_name. Every other type
            // shows title.
            text = TextFormatter.replaceSymbolTokens(
                when (data.material_type) {
                    "annual_ticket",
                    "ticket",
                    "quick_ticket",
                    "MultiplePark",
                    "seasonal_ticket",
                    "vip_ticket",
                    "single_express" -> data.ticket_name
                    else -> data.title
                }
            )

        }
        // hotel and the default case read price, while the ticket types, vip_ticket and package
        // read amount. The text is set even when the view is hidden.
        findViewCached<TextView>(R.id.play_recommend_price)?.apply {
            when (data.material_type) {
                "hotel" -> {
                    // The comparison is on the string. "0" hides the price, but "0.0" or "0.00"
                    // stays visible.
                    visibility = if (data.price.isNullOrEmpty() || data.price == "0") {
                        View.GONE
                    } else {
                        View.VISIBLE

                    }
                    text = TextFormatter.formatPacketPriceFixed(
                        context, data.price, R.color.white, R.color.white, 14, 12, 14, 12
                    )
                }
                "ticket",
                "quick_ticket",
                "seasonal_ticket",
                "MultiplePark",
                "single_express",
                "annual_ticket"
                -> {
                    visibility = if (data.amount.isNullOrEmpty()) View.GONE else View.VISIBLE
                    text = TextFormatter.formatPacketPriceFixed(
                        context,
                        data.amount,
                        R.color.white,
                        R.color.white,
                        14, 12, 14, 12
                    )
                }
                "vip_ticket" -> {
                    visibility = if (data.amount.isNullOrEmpty()) View.GONE else View.VISIBLE
                    // vip_ticket formats its price with color_d2ac55 where the other types use
                    // white.
                    text = TextFormatter.formatPacketPriceFixed(
                        context,
                        data.amount,
                        R.color.color_d2ac55,
                        R.color.color_d2ac55,
                        14, 12, 14, 12
                    )
                }
                "package" -> {
                    visibility = if (data.amount.isNullOrEmpty()) View.GONE else View.VISIBLE
                    text = TextFormatter.formatPacketPriceFixed(
                        context, data.amount, R.color.white, R.color.white, 14, 12, 14, 12
                    )
                }
                else -> {
                    visibility = if (data.price.isNullOrEmpty()) View.GONE else View.VISIBLE
                    text = TextFormatter.formatPacketPriceFixed(
                        context, data.price, R.color.white, R.color.white, 14, 12, 14, 12
                    )
                }
            }
        }

        // A hotel card shows the star rating as its label and uses label entries for the subtitle
        // and tag.
        if (data.material_type == "hotel") {
            findViewCached<AppTextView>(R.id.play_recommend_label)?.apply {
                // A missing star hides the label. Otherwise the label gets the label_dining
                // background with white text.
                if (data.star.isNullOrEmpty()) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    text = data.star
                    background = ContextCompat.getDrawable(context, R.drawable.label_dining)
                    setTextColor(ContextCompat.getColor(context, R.color.white))
                }
            }

            // Only the first two entries are used: index 0 fills the subtitle and index 1 fills
            // the tag. A null or empty list leaves both views as they were.
            data.label?.forEachIndexed { index, it ->
                if (index == 0) {
                    findViewCached<AppTextView>(R.id.play_recommend_subtitle)?.apply {
                        text = TextFormatter.replaceSymbolTokens(it)
                        visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
                    }
                    // With only one label there is no tag, so the tag is hidden here; a second
                    // label shows it below.
                    if ((data.label?.size ?: 0) < 2) {
                        findViewCached<AppTextView>(R.id.play_recommend_tag)?.visibility = View.GONE
                    }
                } else if (index == 1) {
                    findViewCached<AppTextView>(R.id.play_recommend_tag)?.apply {
                        visibility = View.VISIBLE
                        text = TextFormatter.replaceSymbolTokens(it)
                        setTextColor(ContextCompat.getColor(context, R.color.color_03a678))
                    }
                }
            }
            // Here onClick2 is attached to the whole card, not to a child view, as in every branch
            // below.
            onClick2 {
                onClickTCListener.invoke()
                // A null material_id means only onClickTCListener runs. A null title is passed as
                // an empty string.
                data.material_id?.let { HotelDetailActivity.start(context, it, data.title ?: "") }
            }
            return
        }

        if (data.material_type == "restaurant") {
            findViewCached<AppTextView>(R.id.play_recommend_label)?.apply {
                // Only is_can_book == 1 shows the label. Null and any other value hide it.
                if (data.is_can_book == null) {
                    visibility = View.GONE
                } else data.is_can_book!!.let {
                    if (it == 1) {
                        visibility = View.VISIBLE
                        text = context.getString(R.string.search_tag_restaurant)
                        background = ContextCompat.getDrawable(context, R.drawable.label_express)
                        setTextColor(ContextCompat.getColor(context, R.color.white))
                    } else {
                        visibility = View.GONE
                    }
                }

            }
            findViewCached<AppTextView>(R.id.play_recommend_subtitle)?.apply {
                // The subtitle takes the first label entry. It is hidden when the list is null or
                // empty.
                text = TextFormatter.replaceSymbolTokens(data.label?.firstOrNull() ?: "")
                visibility = if (data.label.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
            // The tag shows custom_label in color_f08400. The perform and scenic branches repeat
            // this block.
            findViewCached<AppTextView>(R.id.play_recommend_tag)?.apply {
                text = data.custom_label ?: ""
                setTextColor(ContextCompat.getColor(context, R.color.color_f08400))
                visibility = if (data.custom_label.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
            onClick2 {
                onClickTCListener.invoke()
                data.material_id?.let { FoodDetailActivity.start(context, it) }
            }
            return
        }
        // A vip_ticket card shows up to three special-right rows, filled from vip_special_right.
        if (data.material_type == "vip_ticket") {
            findViewCached<AsyncImageView>(R.id.shadow)?.isVisible = false

            // All three rows are made visible first, so each size case below only hides the rows
            // it does not use.
            findViewCached<LinearLayout>(R.id.play_recommend_label_1)?.visibility = View.VISIBLE
            findViewCached<LinearLayout>(R.id.play_recommend_label_2)?.visibility = View.VISIBLE
            findViewCached<LinearLayout>(R.id.play_recommend_label_3)?.visibility = View.VISIBLE

            data.vip_special_right?.run {
                // With size 1 only the middle row shows. With size 2 the outer rows show,
                // centered. With size 3 all rows are filled. A null list or any other size keeps
                // all three rows visible with whatever text they already hold.
                when (size) {
                    1 -> {
                        findViewCached<TextView>(R.id.play_recommend_label_2_value)?.text =
                            this[0].content
                        findViewCached<LinearLayout>(R.id.play_recommend_label_1)?.visibility =
                            View.GONE
                        findViewCached<LinearLayout>(R.id.play_recommend_label_3)?.visibility =
                            View.GONE
                    }
                    2 -> {
                        findViewCached<LinearLayout>(R.id.play_recommend_label_1)?.gravity =
                            Gravity.CENTER
                        findViewCached<LinearLayout>(R.id.play_recommend_label_3)?.gravity =
                            Gravity.CENTER
                        findViewCached<TextView>(R.id.play_recommend_label_1_value)?.text =
                            this[0].content
                        findViewCached<TextView>(R.id.play_recommend_label_3_value)?.text =
                            this[1].content
                        findViewCached<LinearLayout>(R.id.play_recommend_label_2)?.visibility =
                            View.GONE
                    }
                    3 -> {
                        findViewCached<TextView>(R.id.play_recommend_label_1_value)?.text =
                            this[0].content
                        findViewCached<TextView>(R.id.play_recommend_label_2_value)?.text =
                            this[1].content
                        findViewCached<TextView>(R.id.play_recommend_label_3_value)?.text =
                            this[2].content
                    }
                }
            }
            onClick2 {
                onClickTCListener.invoke()
                data.material_id?.let { VipTicketDetailActivity.start(context, it) }
            }
            return
        }

        // The six ticket types share the subtitle built from ticket_label. They split only in
        // which activity the tap opens.
        if (data.material_type == "annual_ticket" || data.material_type == "seasonal_ticket" || data.material_type == "ticket" || data.material_type == "single_express" || data.material_type == "quick_ticket" || data.material_type == "MultiplePark") {
            findViewCached<AppTextView>(R.id.play_recommend_subtitle)?.apply {
                var ticketTags = ""
                // Each tag is followed by three spaces, the last one included. For example,
                // ["A","B"] gives "A   B   ". A null or empty list gives "" and hides the
                // subtitle.
                data.ticket_label?.forEach {
                    ticketTags = "$ticketTags$it   "
                }
                text = ticketTags
                visibility = if (ticketTags.isEmpty()) View.GONE else View.VISIBLE

            }
            // annual_ticket and seasonal_ticket get their own block. The other four types are
            // handled in the else block.
            if (data.material_type == "annual_ticket" || data.material_type == "seasonal_ticket") {
                onClick2 {
                    onClickTCListener.invoke()
                    data.material_id?.let {
                        when (data.material_type) {
                            "seasonal_ticket" -> SeasonalTicketDetailActivity.start(context, it)
                            "annual_ticket" -> YearTicketDetailActivity.start(context, it)
                        }
                    }
                }
            } else {
                onClick2 {
                    onClickTCListener.invoke()
                    data.material_id?.let {
                        when (data.material_type) {
                            "ticket" -> {
                                TicketDetailActivity.start(context, it)
                            }
                            "quick_ticket" -> {
                                MeldaLinDetailActivity.start(context, it)
                            }
                            "MultiplePark" -> {
                                // MultiplePark picks its activity from ticket_type. Any value
                                // other than ROLLING_MULTIPLE or STATIC_MULTIPLE starts nothing,
                                // though onClickTCListener has already run.
                                when (data.ticket_type) {
                                    "ROLLING_MULTIPLE" -> {
                                        ScrollLimitTicketDetailActivity.start(context, it)
                                    }
                                    "STATIC_MULTIPLE" -> {
                                        FixedLimitTicketDetailActivity.launch(context, it)
                                    }
                                }

                            }
                            "single_express" -> {
                                QuickTicketActivity.start(context, it)
                            }
                        }
                    }
                }
            }
            return
        }

        if (data.material_type == "perform") {
            findViewCached<AppTextView>(R.id.play_recommend_label)?.apply {
                // The express label shows only when is_support_express is exactly 1.
                if (data.is_support_express == null || data.is_support_express != 1) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    text = context.getString(R.string.ticket_express_title)
                    background = ContextCompat.getDrawable(context, R.drawable.label_express)
                    setTextColor(ContextCompat.getColor(context, R.color.white))
                }

            }
            findViewCached<AppTextView>(R.id.play_recommend_subtitle)?.apply {
                val show = StringBuilder("")
                // The separator goes after every entry except the last. For example,
                // ["10:00","14:00"] gives "10:00 | 14:00", and a single entry gives no separator.
                data.show_time?.forEachIndexed { index, it ->
                    show.append(it)
                    val showTimes = data.show_time
                    if (showTimes == null || index != showTimes.lastIndex) {
                        show.append(" | ")
                    }
                }
                // The joined times are inserted into the show_time_open string. With no times the
                // old text stays, but the view is hidden.
                if (show.isNotEmpty()) {
                    text = this.context.getString(R.string.show_time_open, show)
                }
                visibility = if (show.isEmpty()) View.GONE else View.VISIBLE
            }
            findViewCached<AppTextView>(R.id.play_recommend_tag)?.apply {
                text = data.custom_label ?: ""
                setTextColor(ContextCompat.getColor(context, R.color.color_f08400))
                visibility = if (data.custom_label.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
            onClick2 {
                onClickTCListener.invoke()
                // The activity is started with the fixed "show" argument.
                data.material_id?.let { ShowDetailActivity.start(context, it, "show") }
            }
            return
        }

        // scenic uses the same express-label rule as perform, but takes its subtitle from
        // data.subtitle.
        if (data.material_type == "scenic") {
            findViewCached<AppTextView>(R.id.play_recommend_label)?.apply {
                if (data.is_support_express == null || data.is_support_express != 1) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    text = context.getString(R.string.ticket_express_title)
                    background = ContextCompat.getDrawable(context, R.drawable.label_express)
                    setTextColor(ContextCompat.getColor(context, R.color.white))
                }

            }
            findViewCached<AppTextView>(R.id.play_recommend_subtitle)?.apply {
                text = data.subtitle ?: ""
                // Visibility follows subtitle, the same field the text comes from.
                visibility = if (data.subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
            findViewCached<AppTextView>(R.id.play_recommend_tag)?.apply {
                text = data.custom_label ?: ""
                setTextColor(ContextCompat.getColor(context, R.color.color_f08400))
                visibility = if (data.custom_label.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
            onClick2 {
                onClickTCListener.invoke()
                data.material_id?.let { GridsDetailActivity.start(context, it) }
            }
            return
        }

        // A package card shows only a subtitle; its price was already set from amount above.
        if (data.material_type == "package") {
            findViewCached<AppTextView>(R.id.play_recommend_subtitle)?.apply {
                text = data.subtitle ?: ""
                visibility = if (data.subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
            onClick2 {
                onClickTCListener.invoke()
                // data.type is parsed with toInt when the block runs. Null gives 0, and a
                // non-numeric string throws NumberFormatException.
                data.material_id?.let { PacketDetailActivity.Companion.start(context, it, data.type?.toInt() ?: 0, false) }
            }
            return
        }

        // Every type without a branch above gets a map_label badge on label_red with white text.
        // Its tap opens RaiderRecommendActivity with material_id, or an empty string when it is
        // null.
        findViewCached<AppTextView>(R.id.play_recommend_label)?.apply {
            text = TextFormatter.replaceSymbolTokens(data.map_label ?: "")
            visibility = if (data.map_label.isNullOrEmpty()) View.GONE else View.VISIBLE
            background = ContextCompat.getDrawable(context, R.drawable.label_red)
            setTextColor(ContextCompat.getColor(context, R.color.white))
        }
        findViewCached<AppTextView>(R.id.play_recommend_subtitle)?.apply {
            text = data.subtitle ?: ""
            visibility = if (data.subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        onClick2 {
            onClickTCListener.invoke()
            RaiderRecommendActivity.start(context, data.material_id ?: "")
        }
    }

    /**
     * Returns the view for id, searching the tree once per id and serving later calls from
     * viewCache. The cast to T is unchecked, so asking for the wrong type fails where the caller
     * uses the result, not here.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> findViewCached(id: Int): T? {
        // The map is created lazily because viewCache's initializer is declared after the init
        // block and runs after it. Any entries stored during init would be wiped by that
        // initializer.
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById<View>(id)
            viewCache!![id] = view
        }
        return view as T?
    }

    /**
     * Maps view ids to the views found for them. Entries are never removed, which holds only while
     * the inflated children stay the same.
     */
    private var viewCache: HashMap<Int, View>? = null
}
