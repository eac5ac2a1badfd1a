/*
 * A ConstraintLayout that inflates the store info layout into itself and fills it from one
 * StoreDetailData in bindStoreDetail. That call sets the title, opening-time row, photo pass row,
 * label line, phone row and location row. It picks typefaces by whether the locale is Chinese and
 * hides rows whose data is absent. Taps on the phone and location rows first report an analytics
 * event through reportStoreClick. The phone tap then opens CallPhoneDialog, and the location tap
 * passes the store's map image, title and coordinates to LocationTools.startIntent.
 */
package com.torbetix.app.store.widget

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.torbetix.app.R
import com.torbetix.app.facility.model.GemStatusEnum
import com.torbetix.app.map.model.FacilityType
import com.torbetix.app.map.model.LocationTools
import com.torbetix.app.photopass.PhotoPassListActivity
import com.torbetix.app.store.model.StoreDetailResponse
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.CallPhoneDialog

import app.analytics.AnalyticsTracker
import app.extensions.StringListUtils
import app.extensions.onClick2
import app.util.DensityUtils
import app.util.LocaleUtils
import app.util.LocationHelper
import app.util.TextFormatter
import app.util.TypefaceHelper

class StoreInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // With attachToRoot set to true, the inflated views become children of this view, so the
        // findViewById calls in bindStoreDetail search them directly.
        LayoutInflater.from(context).inflate(R.layout.view_store_info, this, true)
    }

    fun bindStoreDetail(storeId: String?, data: StoreDetailResponse.StoreDetailData?) {
        findViewById<TextView>(R.id.view_store_info_title)?.apply {
            text = TextFormatter.replaceSymbolTokens(data?.title ?: "")
            typeface = if (LocaleUtils.isChinese()) TypefaceHelper.INSTANCE.c(context) else TypefaceHelper.INSTANCE.a(context)
            if (!LocaleUtils.isChinese()) {
                // Only non-Chinese locales get extra line spacing, from DensityUtils.a(4f), on top
                // of a multiplier of 1.
                setLineSpacing(DensityUtils.a(4f), 1f)
            }
        }

        // The two flags are taken separately from gems_status. statusOpen chooses between hours
        // and copywriting for the time text, and statusColor chooses the time icon and the time
        // text color.
        val statusOpen = GemStatusEnum.isStoreOpen(data?.gems_status)
        val statusColor = GemStatusEnum.isStoreDefaultColor(data?.gems_status)
        findViewById<ImageView>(R.id.view_store_info_time_icon)
            ?.setImageResource(if (statusColor) R.drawable.ic_details_time else R.drawable.ic_details_close)

        val isPhotoPass = data?.is_photo_pass

        val servicePhotoPassLayout = findViewById<ConstraintLayout>(R.id.view_service_info_photo_layout)
        // Only an exact 0 hides the row. A null is_photo_pass, including when data itself is null,
        // leaves it visible.
        if (isPhotoPass == 0) {
            servicePhotoPassLayout.visibility = View.GONE
        } else {
            servicePhotoPassLayout?.visibility = View.VISIBLE
        }
        // The listener is attached even when the row is hidden, but a GONE view receives no taps.
        findViewById<ConstraintLayout>(R.id.view_service_info_photo_layout)?.onClick2 {
            PhotoPassListActivity.start(context)
        }

        // The time row is configured only when service_time is present; with a null service_time
        // the icon, text and divider are hidden.
        if (data?.service_time == null) {
            findViewById<ImageView>(R.id.view_store_info_time_icon).visibility = View.GONE
            findViewById<TextView>(R.id.view_store_info_time_tv).visibility = View.GONE
            findViewById<View>(R.id.view_store_info_time_divider).visibility = View.GONE
        }
        data?.service_time?.apply {
            // timeShow decides the row's content. An empty gems_status yields "", an open status
            // formats catering_detail_time only when both times exist, and any other status shows
            // gems_copywriting. Example: open status with open "09:00" and close "" gives "", so
            // the text, divider and icon are all hidden below.
            val timeShow = if (TextUtils.isEmpty(data.gems_status)) {
                findViewById<ImageView>(R.id.view_store_info_time_icon).visibility = View.GONE
                findViewById<TextView>(R.id.view_store_info_time_tv).visibility = View.GONE
                findViewById<View>(R.id.view_store_info_time_divider).visibility = View.GONE
                ""
            } else if (statusOpen) {
                if (open.isNullOrEmpty() || close.isNullOrEmpty()) "" else context.getString(R.string.catering_detail_time, open, close)
            } else {
                data.gems_copywriting ?: ""
            }
            findViewById<TextView>(R.id.view_store_info_time_tv).apply {
                TypefaceHelper.INSTANCE.a(this)
                // The value assigned here, Typeface.DEFAULT, is the typeface left on the view
                // after the helper call.
                typeface = Typeface.DEFAULT
                text = timeShow
                setTextColor(ContextCompat.getColor(context, if (statusColor) R.color.color_text_333333 else R.color.color_ff533c))
                visibility = if (timeShow.isNotEmpty()) View.VISIBLE else View.GONE
            }
            // The divider and icon follow the text, so all three show only when timeShow is
            // non-empty.
            findViewById<View>(R.id.view_store_info_time_divider).visibility =
                if (timeShow.isNotEmpty()) View.VISIBLE else View.GONE
            findViewById<ImageView>(R.id.view_store_info_time_icon).visibility =
                if (timeShow.isNotEmpty()) View.VISIBLE else View.GONE

        }

        findViewById<AppTextView>(R.id.view_store_info_label)?.apply {
            val labelList = data?.label_info?.label
            // The label view is hidden when there are no labels and shown otherwise.
            if (labelList.isNullOrEmpty()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                // The labels are joined with a single space as the separator.
                text = StringListUtils.joinStrings(labelList, " ")
            }
        }

        findViewById<TextView>(R.id.view_store_info_phone_tv)?.apply {
            // In the Chinese branch, the block's value is its last expression, Typeface.DEFAULT;
            // the helper call before it runs only for its effect.
            typeface = if (LocaleUtils.isChinese()) {
                TypefaceHelper.INSTANCE.a(this)
                Typeface.DEFAULT
            } else {
                TypefaceHelper.INSTANCE.h(context)
            }
            // The displayed number goes through removeDoubleZeroPrefix, while the dialog below
            // receives the raw telephone string.
            text = TextFormatter.removeDoubleZeroPrefix(data?.telephone ?: "")
        }
        findViewById<TextView>(R.id.view_store_info_phone_tv)?.onClick2 {
            reportStoreClick("click_shop_detail_phonenum", storeId, data)
            CallPhoneDialog.show(context, 2, data?.telephone ?: "")//店铺详情页拨打电话传2
        }

        // A null or empty telephone hides the icon, number and divider; the click listener set
        // above stays attached.
        if (data?.telephone.isNullOrEmpty()) {
            findViewById<ImageView>(R.id.view_store_info_phone_icon)?.visibility = View.GONE
            findViewById<TextView>(R.id.view_store_info_phone_tv)?.visibility = View.GONE
            findViewById<View>(R.id.view_store_info_phone_divider)?.visibility = View.GONE
        }

        findViewById<TextView>(R.id.view_store_info_location_tv)?.apply {
            text = TextFormatter.replaceSymbolTokens(data?.position?.getAddressTitle())
            typeface = if (LocaleUtils.isChinese()) {
                TypefaceHelper.INSTANCE.a(this)
                Typeface.DEFAULT
            } else {
                TypefaceHelper.INSTANCE.h(context)
            }
        }
        // The distance text and arrow start hidden and are shown only when distance is non-empty.
        findViewById<TextView>(R.id.view_store_info_location_distance_tv)?.visibility = View.GONE
        findViewById<ImageView>(R.id.view_store_info_location_arrow_icon)?.visibility = View.GONE

        if (!data?.position?.distance.isNullOrEmpty()) {
            findViewById<TextView>(R.id.view_store_info_location_distance_tv)?.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.view_store_info_location_arrow_icon)?.visibility = View.VISIBLE
        }
        findViewById<TextView>(R.id.view_store_info_location_distance_tv)?.apply {
            text = TextFormatter.formatDistance(context, data?.position?.distance ?: "")
            typeface = if (LocaleUtils.isChinese()) Typeface.DEFAULT else TypefaceHelper.INSTANCE.e(context)
            // This overrides the earlier visibility for the text but not for the arrow. Example:
            // distance "120" outside the park hides the text but leaves the arrow visible.
            visibility = if (!LocationTools.inPark() || LocationTools.isInDoor()) View.GONE else View.VISIBLE
        }

        findViewById<ConstraintLayout>(R.id.view_store_info_location_layout)?.setOnClickListener {
            reportStoreClick("click_shop_detail_navigation", storeId, data)
            // Latitude and longitude may be null here and are passed to LocationHelper.toLatLng as
            // they are.
            LocationTools.startIntent(
                context,
                data?.map_image ?: "",
                data?.title ?: "",
                LocationHelper.toLatLng(
                    data?.position?.latitude,
                    data?.position?.longitude
                ),
                FacilityType.SHOP
            )
        }

    }


    /**
     * Sends the event with an empty second argument and a map holding the store ID, which may be
     * null, and the title, which defaults to "".
     */
    private fun reportStoreClick(name: String, storeId: String?, data: StoreDetailResponse.StoreDetailData?) {
        val maps = mapOf(
            "ID" to storeId,
            "title" to (data?.title ?: "")
        )
        AnalyticsTracker.trackEvent(name, "", maps)
    }
}
