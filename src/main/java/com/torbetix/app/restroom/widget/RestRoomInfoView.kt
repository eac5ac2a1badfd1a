/*
 * Fills a restroom info card from a RestRoomDetailResponse.RestRoomDetailData: the name, opening
 * hours, address and distance. The whole card is hidden when the data is null. Each optional part
 * gets its visibility set both ways on every call, so the view can be bound again with different
 * data. Tapping the location row sends an analytics event and passes the map image, title,
 * coordinates, RESTROOM type and a mother-baby value to LocationTools.startIntent.
 */
package com.torbetix.app.restroom.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.analytics.Analytics
import app.extensions.onClick
import app.util.DensityUtils
import app.util.LocationHelper
import app.util.LocaleUtils
import app.util.TextFormatter
import app.util.TypefaceHelper
import com.torbetix.app.R
import com.torbetix.app.map.model.FacilityType
import com.torbetix.app.map.model.LocationTools
import com.torbetix.app.restroom.model.RestRoomDetailResponse
import com.torbetix.app.restroom.model.RestRoomShowModelUtil

/**
 * @Description: show Rest Room info.
 */
class RestRoomInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_restroom_info, this, true)
    }

    fun setData(data: RestRoomDetailResponse.RestRoomDetailData?) {
        if (data == null) {
            visibility = View.GONE
            return
        }
        // Shown again here because an earlier null call may have hidden the card.
        visibility = View.VISIBLE
        findViewById<TextView>(R.id.view_restroom_info_name)?.apply {
            text = TextFormatter.replaceSymbolTokens(data.title)

            val typeface = if (LocaleUtils.isEnglish()) {
                TypefaceHelper.INSTANCE.c(context)
            } else {
                TypefaceHelper.INSTANCE.e(context)
            }
            setTypeface(typeface)
            // Only non-English titles get the extra line spacing of DensityUtils.a(4F). English
            // titles keep their default spacing.
            if (!LocaleUtils.isEnglish()) {
                setLineSpacing(DensityUtils.a(4F), 1f)
            }
        }
        // A missing service time hides the divider, icon and text together, and when it is present
        // all three are made visible again.
        if (data.service_time == null) {
            findViewById<View>(R.id.view_restroom_info_time_divider)?.visibility = View.GONE
            findViewById<ImageView>(R.id.view_restroom_info_time_icon)?.visibility = View.GONE
            findViewById<TextView>(R.id.view_restroom_info_time_tv)?.visibility = View.GONE
        } else {
            findViewById<View>(R.id.view_restroom_info_time_divider)?.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.view_restroom_info_time_icon)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.view_restroom_info_time_tv)?.apply {
                // A service_time that is present but has null start or end still fills both format
                // arguments, using "" for the missing ones.
                text = context.getString(
                    R.string.rest_room_time_open,
                    data.service_time?.start ?: "",
                    data.service_time?.end ?: ""
                )
                val typeFace = if (LocaleUtils.isEnglish()) {
                    TypefaceHelper.INSTANCE.b(this)
                    Typeface.DEFAULT
                } else {
                    TypefaceHelper.INSTANCE.b(context)
                }
                setTypeface(typeFace)
            }
        }
        findViewById<TextView>(R.id.view_restroom_info_location_tv)?.apply {
            // A missing position gives an empty address line, not a hidden one.
            text = TextFormatter.replaceSymbolTokens(data.position?.address ?: "")
            val typeFace = if (LocaleUtils.isEnglish()) {
                TypefaceHelper.INSTANCE.b(this)
                Typeface.DEFAULT
            } else {
                TypefaceHelper.INSTANCE.b(context)
            }
            setTypeface(typeFace)
        }
        // A distance that is null or "" hides both the distance text and its arrow icon.
        if (data.position == null || data.position?.distance.isNullOrEmpty()) {
            findViewById<TextView>(R.id.view_restroom_info_location_distance_tv)?.visibility =
                View.GONE
            findViewById<ImageView>(R.id.view_restroom_info_location_arrow_icon)?.visibility =
                View.GONE
        } else {
            findViewById<TextView>(R.id.view_restroom_info_location_distance_tv)?.visibility =
                View.VISIBLE
            findViewById<ImageView>(R.id.view_restroom_info_location_arrow_icon)?.visibility =
                View.VISIBLE
        }
        findViewById<TextView>(R.id.view_restroom_info_location_distance_tv)?.apply {
            text = TextFormatter.formatDistance(context, data.position?.distance ?: "")
            val typeface = if (LocaleUtils.isEnglish()) {
                Typeface.DEFAULT
            } else {
                TypefaceHelper.INSTANCE.e(context)
            }
            setTypeface(typeface)

            // This visibility replaces the one set just above. The distance text shows only when
            // LocationTools.inPark() is true and isInDoor() is false, while the arrow icon keeps
            // the state decided above.
            visibility = if (LocationTools.inPark() && !LocationTools.isInDoor()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        // The lambda captures this call's data, so a tap reports and opens the restroom given to
        // setData at the time.
        findViewById<LinearLayout>(R.id.view_restroom_info_location_layout)?.onClick {
            Analytics.INSTANCE.onEvent(
                "click_restroom_detail_position",
                "",
                mapOf(
                    "ID" to data.material_id,
                    "title" to data.title
                ), false, false
            )
            // A null map_image or title is passed as "". The integer argument comes from
            // RestRoomShowModelUtil.INSTANCE.getMotherBabySupportData for the same data.
            LocationTools.startIntent(
                context,
                data.map_image ?: "",
                data.title ?: "",
                LocationHelper.toLatLng(data.position?.latitude, data.position?.longitude),
                FacilityType.RESTROOM,
                integer = RestRoomShowModelUtil.INSTANCE.getMotherBabySupportData(data)
            )
        }

    }
}
