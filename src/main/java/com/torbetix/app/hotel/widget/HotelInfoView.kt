/*
 * Fills an inflated hotel header with one hotel's title, labels, early-pass note, phone number,
 * address and distance, and wires the phone and navigation rows to their actions. Each section is
 * hidden when its data is null or empty, so a null item leaves only a blank title and address. The
 * distance row also depends on the park and indoor state read from LocationTools at bind time, so
 * it stays as it is until bindHotelInfo runs again. Views are looked up by id on every call, so
 * binding again writes over every section.
 */
package com.torbetix.app.hotel.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.analytics.AnalyticsTracker
import app.extensions.onClick
import app.util.LanguageHelper
import app.util.LocationHelper
import app.util.CodeUtil
import app.util.DensityUtils
import app.util.TextFormatter
import app.util.TypefaceHelper
import com.torbetix.app.R
import com.torbetix.app.hotel.model.HotelDetailResponse.HotelDetailData
import com.torbetix.app.map.model.FacilityType
import com.torbetix.app.map.model.LocationTools
import com.torbetix.app.utils.SpanUtils
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.CallPhoneDialog
import androidx.core.view.isVisible

class HotelInfoView  @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    init {
        // The layout is attached to this view itself, so the findViewById calls in bindHotelInfo
        // find its children directly.
        LayoutInflater.from(context).inflate(R.layout.view_hotel_info, this, true)
    }
    /**
     * hotelId is used only in the analytics events sent from the two click handlers.
     */
    fun bindHotelInfo(hotelId: String?, item: HotelDetailData?) {
        findViewById<AppTextView>(R.id.view_hotel_info_title)?.apply {
            val title = item?.title ?: ""
            text = TextFormatter.replaceSymbolTokens(title)
            // Extra 4dp line spacing is added only for languages other than English.
            if (!LanguageHelper.isEnglish()) {
                setLineSpacing(DensityUtils.dpToPxFloat(4f),1f)
            }
        }
        // The price is hidden only in the release environment; otherwise it keeps whatever the
        // layout sets.
        if (CodeUtil.getVersionEnvRelease()) {
            findViewById<AppTextView>(R.id.view_hotel_info_price)?.visibility = View.GONE
        }
        findViewById<AppTextView>(R.id.label)?.apply {
            val labelList = item?.label_info?.label
            if (labelList.isNullOrEmpty()) {
                visibility = View.GONE
            }else{
                visibility = View.VISIBLE
                // Each label is followed by a 10dp gap converted to pixels, so ["Pool", "Spa"]
                // becomes Pool, gap, Spa, gap, with a gap after the last label too.
                val sp = SpanUtils()
                labelList.forEach {
                    sp.append(it)
                    sp.appendSpace(DensityUtils.dpToPx(10))
                }
                text = sp.create()
            }
        }
        if (item?.early_pass.isNullOrEmpty()) {
            findViewById<ConstraintLayout>(R.id.middle_layout)?.visibility = View.GONE
        }else{
            findViewById<ConstraintLayout>(R.id.middle_layout)?.visibility = View.VISIBLE
            findViewById<AppTextView>(R.id.early_pass)?.text = item?.early_pass
        }
        // A null or empty telephone hides the whole phone row.
        val hasPhone = !item?.telephone.isNullOrEmpty()
        if (!hasPhone) {
            findViewById<ConstraintLayout>(R.id.cl_phone)?.let { it.isVisible = false }
        } else {
            findViewById<ConstraintLayout>(R.id.cl_phone)?.let { it.isVisible = true }
            findViewById<AppTextView>(R.id.view_hotel_info_phone_tv)?.apply {
                // Only the shown text passes through removeDoubleZeroPrefix; the dialog below
                // receives the raw number.
                text = TextFormatter.removeDoubleZeroPrefix(item?.telephone ?: "")
            }
            findViewById<AppTextView>(R.id.view_hotel_info_phone_tv)?.apply {
                onClick {
                    // item is captured by the lambda, so the title is read when the user taps.
                    val title = item?.title ?: ""
                    AnalyticsTracker.trackEvent(
                        "click_hotel_detail_phonenum",
                        "",
                        mapOf("ID" to hotelId, "title" to title)
                    )
                    CallPhoneDialog.show(this@HotelInfoView.context, 1, item?.telephone ?: "")
                }
            }
        }
        findViewById<TextView>(R.id.view_hotel_info_location_tv)?.apply {
            text = TextFormatter.replaceSymbolTokens(item?.position?.address ?: "")
            typeface =
                (if (LanguageHelper.isEnglish()) Typeface.DEFAULT_BOLD else TypefaceHelper.getBoldTypeface(
                    this.context
                ))
        }
        // Both views are hidden first, so a second bind with no distance does not leave them
        // showing from an earlier one.
        findViewById<TextView>(R.id.view_hotel_info_location_distance_tv)?.visibility =
            View.GONE
        findViewById<ImageView>(R.id.view_hotel_info_location_arrow_icon)?.visibility =
            View.GONE
        if (!item?.position?.distance.isNullOrEmpty()) {
            findViewById<TextView>(R.id.view_hotel_info_location_distance_tv)?.visibility =
                View.VISIBLE
            findViewById<ImageView>(R.id.view_hotel_info_location_arrow_icon)?.visibility =
                View.VISIBLE
        }
        findViewById<TextView>(R.id.view_hotel_info_location_distance_tv)?.apply {
            // An empty string is formatted when there is no distance, but the row is hidden below
            // in that case.
            text = TextFormatter.formatDistance(this.context, item?.position?.distance ?: "")
            typeface =
                (if (LanguageHelper.isEnglish()) Typeface.DEFAULT else TypefaceHelper.getRegularTypeface(this.context))
            // This overrides the visibility just set above. The distance text and its arrow appear
            // only when a distance exists and the user is in the park and not indoors.
            visibility = if (!item?.position?.distance.isNullOrEmpty() && LocationTools.inPark() && !LocationTools.isInDoor()) View.VISIBLE else View.GONE
            // The arrow copies the distance text's final visibility, so the two always show or
            // hide together.
            this@HotelInfoView.findViewById<ImageView>(R.id.view_hotel_info_location_arrow_icon)?.visibility = visibility
        }
        findViewById<ConstraintLayout>(R.id.view_hotel_info_location_layout)?.onClick {
            val title = item?.title ?: ""
            AnalyticsTracker.trackEvent(
                "click_hotel_detail_navigation",
                "",
                mapOf("ID" to hotelId, "title" to title)
            )
            // The coordinates may be null here; they are handed to LocationHelper.toLatLng as they
            // are.
            LocationTools.startIntent(
                context = context,
                coverImage = item?.map_image ?: "",
                title = item?.title ?: "",
                poi = LocationHelper.toLatLng(item?.position?.latitude, item?.position?.longitude),
                facility_type = FacilityType.HOTEL
            )
        }
    }
}
