/*
 * A ConstraintLayout that inflates a catering detail layout and fills it from one
 * CateringDetailData: order button, price, title, service time row, labels, phone, address and
 * distance. bindData does all the filling and stores the data in dataTemp, which the coupon click
 * handler in showCouponEntry reads later. If showCouponEntry's handler fires before any bind, it
 * tracks null id and title. The order button's listener reads orderingFoodClick when clicked, so
 * setOrderingFoodClick works whether it is called before or after bindData. Phone and navigation
 * clicks report analytics through trackEvent.
 */
package com.torbetix.app.orderfood.widget

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.analytics.AnalyticsTracker
import app.extensions.StringListUtils
import app.extensions.onClick2
import app.util.AppNative
import app.util.DensityUtils
import app.util.LocaleUtils
import app.util.LocationHelper
import app.util.TextFormatter
import app.util.TypefaceHelper
import com.torbetix.app.R
import com.torbetix.app.catering.model.CateringDetailResponse.CateringDetailData
import com.torbetix.app.facility.model.GemStatusEnum
import com.torbetix.app.map.model.FacilityType
import com.torbetix.app.map.model.LocationTools
import com.torbetix.app.orderfood.GetFoodCouponsListActivity
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.CallPhoneDialog

class FoodInfoView : ConstraintLayout {
    /**
     * The last data passed to bindData. It is read only by the coupon click handler, at click
     * time, so that handler always sees the most recent bind.
     */
    private var dataTemp: CateringDetailData? = null
    /**
     * Defaults to a no-op, so tapping the order button before setOrderingFoodClick is called does
     * nothing.
     */
    private var orderingFoodClick: () -> Unit = { }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(context, attrs, defStyle) {
        // Inflating with attachToRoot true adds the layout's views directly under this view, which
        // is what lets the findViewById calls in bindData and showCouponEntry find them.
        LayoutInflater.from(context).inflate(R.layout.view_food_info, this, true)
    }

    fun setOrderingFoodClick(orderFoodClick: () -> Unit) {
        orderingFoodClick = orderFoodClick
    }

    /**
     * The id is used only as an analytics parameter. Every field of data is read null-safely, so a
     * null data hides the order container and price and leaves the title empty.
     */
    fun bindData(id: String?, data: CateringDetailData?) {
        dataTemp = data

        findViewById<ConstraintLayout>(R.id.view_catering_info_order_con)?.apply {
            // Only an explicit true shows the booking container; false and null both hide it.
            visibility = if (data?.is_show_book_button == true) VISIBLE else GONE
        }
        findViewById<AppTextView>(R.id.tv_tips)?.apply {
            text = data?.button_copy
        }
        findViewById<AppTextView>(R.id.view_catering_detail_order)?.apply {
            // The button looks active (blue background, white text) only when is_business_hours is
            // true and is_business equals 1; otherwise it is grey. The click listener set at the
            // end of bindData is attached either way.
            val isOpen = data?.is_business_hours == true && data?.is_business == 1
            setBackgroundResource(if (isOpen) R.drawable.bg_blue_radius_24 else R.drawable.bg_ececec_radius_24)
            setTextColor(AppNative.getColor(if (isOpen) R.color.color_text_ffffff else R.color.color_text_c2c2c2))
            text = AppNative.getString(R.string.catering_detail_order)
        }
        findViewById<TextView>(R.id.view_catering_info_price)?.apply {
            // A null or empty price clears the text as well as hiding the view, so a rebind cannot
            // leave an old price behind.
            if (data?.price.isNullOrEmpty()) {
                this.text = ""
                this.visibility = GONE
            } else {
                this.visibility = VISIBLE
                this.text = TextFormatter.formatCateringPrice(context, data?.price)
            }
        }
        findViewById<TextView>(R.id.view_catering_info_title)?.apply {
            text = TextFormatter.replaceSymbolTokens(data?.title ?: "")
            typeface = if (LocaleUtils.isChineseLocale()) TypefaceHelper.INSTANCE.c(context) else TypefaceHelper.INSTANCE.b(context)
            // This must run after the price block above, because it reads the visibility that
            // block just set. When the price is hidden, the title's right margin becomes
            // DensityUtils.a(20).
            val price = this@FoodInfoView.findViewById<TextView>(R.id.view_catering_info_price)
            if (price != null && price.visibility != VISIBLE) {
                // The cast holds because ConstraintLayout.LayoutParams extends MarginLayoutParams.
                val params = layoutParams as ViewGroup.MarginLayoutParams
                params.rightMargin = DensityUtils.a(20)
                layoutParams = params
            }
            if (!LocaleUtils.isChineseLocale()) {
                // Adds 4dp of extra line spacing with multiplier 1, for non-Chinese locales only.
                setLineSpacing(DensityUtils.dpToPxFloat(4f), 1f)
            }
        }
        // isOpen chooses the branch in the when below, and isDefaultColor chooses the time icon
        // here and the time text colour later.
        val isOpen = GemStatusEnum.isCateringOpen(data?.gems_status)
        val isDefaultColor = GemStatusEnum.isCateringDefaultColor(data?.gems_status)
        findViewById<ImageView>(R.id.view_catering_info_time_icon).setImageResource(if (isDefaultColor) R.drawable.ic_details_time else R.drawable.ic_details_close)
        // The time row is configured only when service_time is non-null; with null service_time
        // the icon, text and divider are hidden.
        if (data?.service_time == null) {
            findViewById<ImageView>(R.id.view_catering_info_time_icon).visibility = GONE
            findViewById<TextView>(R.id.view_catering_info_time_tv).visibility = GONE
            findViewById<View>(R.id.view_catering_info_time_divider).visibility = GONE
        }
        data?.service_time?.let { serviceTime ->
            var msg = ""
            // The branches are checked in order. An empty gems_status hides the row. A closed
            // status shows gems_copywriting when it is non-empty. An open status with both open
            // and close times shows them through catering_detail_time. Anything else hides the
            // row.
            when {
                TextUtils.isEmpty(data?.gems_status) -> {
                    findViewById<ImageView>(R.id.view_catering_info_time_icon).visibility = GONE
                    findViewById<TextView>(R.id.view_catering_info_time_tv).visibility = GONE
                    findViewById<View>(R.id.view_catering_info_time_divider).visibility = GONE
                }
                !isOpen -> {
                    msg = data?.gems_copywriting ?: ""
                    if (TextUtils.isEmpty(data?.gems_copywriting)) {
                        findViewById<ImageView>(R.id.view_catering_info_time_icon).visibility = GONE
                        findViewById<TextView>(R.id.view_catering_info_time_tv).visibility = GONE
                        findViewById<View>(R.id.view_catering_info_time_divider).visibility = GONE
                    } else {
                        findViewById<ImageView>(R.id.view_catering_info_time_icon).visibility = VISIBLE
                        findViewById<TextView>(R.id.view_catering_info_time_tv).visibility = VISIBLE
                        findViewById<View>(R.id.view_catering_info_time_divider).visibility = VISIBLE
                    }
                }
                // This branch shows the row, undoing any GONE set on a previous bind.
                !serviceTime.open.isNullOrEmpty() && !serviceTime.close.isNullOrEmpty() -> {
                    // open and close are passed as the first and second format arguments of
                    // catering_detail_time.
                    msg = context.getString(R.string.catering_detail_time, serviceTime.open, serviceTime.close)
                    findViewById<ImageView>(R.id.view_catering_info_time_icon).visibility = VISIBLE
                    findViewById<TextView>(R.id.view_catering_info_time_tv).visibility = VISIBLE
                    findViewById<View>(R.id.view_catering_info_time_divider).visibility = VISIBLE
                }
                else -> {
                    findViewById<ImageView>(R.id.view_catering_info_time_icon).visibility = GONE
                    findViewById<TextView>(R.id.view_catering_info_time_tv).visibility = GONE
                    findViewById<View>(R.id.view_catering_info_time_divider).visibility = GONE
                }
            }
            // Text and colour are applied even in the branches that hide the row. In those
            // branches msg is still empty.
            findViewById<TextView>(R.id.view_catering_info_time_tv).apply {
                TypefaceHelper.INSTANCE.a(this)
                typeface = Typeface.DEFAULT
                this.text = msg
                // The text is dark grey for the default colour state and red otherwise, matching
                // the icon chosen above.
                setTextColor(ContextCompat.getColor(context, if (isDefaultColor) R.color.color_text_333333 else R.color.color_ff533c))
            }
        }
        // This mutates the label list held by data; cuisine entries already in the list are not
        // appended again, so binding the same object twice does not repeat them.
        data?.apply {
            // A null or empty label list is replaced with a new list so cuisine entries can be
            // appended. If label_info itself is null, nothing in this block runs.
            if (label_info?.label.isNullOrEmpty()) {
                label_info?.label = arrayListOf()
            }
            label_info?.cuisine?.let {
                // filterNot checks against the list as it was before addAll. If one cuisine value
                // appears twice in cuisine but not in label, both copies are added.
                label_info?.label?.addAll(it.filterNot { c -> label_info?.label?.contains(c) == true })
            }
        }
        // The label view is hidden when there are no labels and shown otherwise.
        findViewById<AppTextView>(R.id.view_catering_info_label)?.apply {
            if (data?.label_info?.label.isNullOrEmpty()) {
                visibility = GONE
            } else {
                visibility = VISIBLE
                // The labels are joined with a single space as separator.
                this.text = data?.label_info?.label?.let { StringListUtils.joinStrings(it, " ") }
            }
        }
        // An empty or null telephone hides the icon, number and divider. The else branch only sets
        // typeface and text and changes no visibility.
        if (data?.telephone.isNullOrEmpty()) {
            findViewById<ImageView>(R.id.view_catering_info_phone_icon)?.visibility = GONE
            findViewById<TextView>(R.id.view_catering_info_phone_tv)?.visibility = GONE
            findViewById<View>(R.id.view_catering_info_phone_divider)?.visibility = GONE
        } else {
            findViewById<TextView>(R.id.view_catering_info_phone_tv)?.apply {
                // Chinese locales end up with Typeface.DEFAULT. Other locales use whatever
                // TypefaceHelper.INSTANCE.a(context) returns.
                this.typeface = if (LocaleUtils.isChineseLocale()) {
                    TypefaceHelper.INSTANCE.a(this)
                    Typeface.DEFAULT
                } else {
                    TypefaceHelper.INSTANCE.a(context)
                }
                this.text = TextFormatter.removeDoubleZeroPrefix(data?.telephone ?: "")
            }
        }
        // The listener is attached whether or not a number exists, and passes an empty string when
        // telephone is null.
        findViewById<TextView>(R.id.view_catering_info_phone_tv)?.onClick2 {
            CallPhoneDialog.show(context, 3, data?.telephone ?: "")
            trackEvent("click_restaurant_detail_phonenum", id, data)
        }

        findViewById<TextView>(R.id.view_catering_info_location_tv)?.apply {
            text = TextFormatter.replaceSymbolTokens(data?.position?.getAddressTitle())
            typeface = if (LocaleUtils.isChineseLocale()) {
                TypefaceHelper.INSTANCE.a(this)
                Typeface.DEFAULT
            } else {
                TypefaceHelper.INSTANCE.a(context)
            }
        }
        // This sets the distance text and arrow together by whether a distance exists. The block
        // below then resets the distance text's visibility from LocationTools alone. So the arrow
        // follows the data, and the distance text shows only in the park and not indoors.
        if (data?.position?.distance.isNullOrEmpty()) {
            findViewById<TextView>(R.id.view_catering_info_location_distance_tv)?.visibility = GONE
            findViewById<ImageView>(R.id.view_catering_info_location_arrow_icon)?.visibility = GONE
        } else {
            findViewById<TextView>(R.id.view_catering_info_location_distance_tv)?.visibility = VISIBLE
            findViewById<ImageView>(R.id.view_catering_info_location_arrow_icon)?.visibility = VISIBLE
        }
        findViewById<TextView>(R.id.view_catering_info_location_distance_tv)?.apply {
            text = TextFormatter.formatDistance(context, data?.position?.distance ?: "")
            typeface = if (LocaleUtils.isChineseLocale()) Typeface.DEFAULT else TypefaceHelper.INSTANCE.e(context)
            visibility = if (LocationTools.inPark() && !LocationTools.isInDoor()) VISIBLE else GONE
        }
        findViewById<ConstraintLayout>(R.id.view_catering_info_location_layout)?.onClick2 {
            // Opens navigation with the map image, the title, coordinates converted by
            // LocationHelper.toLatLng and FacilityType.DINE. Missing strings are passed as empty
            // strings.
            LocationTools.startIntent(context, data?.map_image ?: "",
                    data?.title ?: "",
                    LocationHelper.toLatLng(data?.position?.latitude, data?.position?.longitude), FacilityType.DINE)

            trackEvent("click_restaurant_detail_navigation", id, data)
        }
        findViewById<AppTextView>(R.id.view_catering_detail_order)?.onClick2 {
            orderingFoodClick.invoke()
        }
    }

    /**
     * Sends the event with an ID entry, which may be null, and a title entry, which falls back to
     * an empty string.
     */
    private fun trackEvent(event: String, id: String?, data: CateringDetailData?) {
        val paramsMap = mutableMapOf<String, String?>()
        paramsMap["ID"] = id
        paramsMap["title"] = data?.title ?: ""
        AnalyticsTracker.track(event, "", paramsMap)
    }

    /**
     * Passing false hides the coupon container. A listener attached by an earlier true call stays
     * on the view but cannot be tapped while it is gone.
     */
    fun showCouponEntry(showCouponEntryPoint: Boolean, fromPageId: String?) {
        if (showCouponEntryPoint) {
           findViewById<ConstraintLayout>(R.id.view_catering_detail_coupon_con)?.visibility = VISIBLE
            findViewById<ConstraintLayout>(R.id.view_catering_detail_coupon_con)?.onClick2 {
                // The restaurant id and title come from dataTemp when tapped, not from the data in
                // place when this method ran.
                AnalyticsTracker.track("click_restaurant_details_coupon", "", mutableMapOf(
                        "restaurant_id" to dataTemp?.id,
                        "restaurant_title" to dataTemp?.title))
                GetFoodCouponsListActivity.start(context, fromPageId)
            }
        } else {
            findViewById<ConstraintLayout>(R.id.view_catering_detail_coupon_con)?.visibility = GONE
        }
    }
}
