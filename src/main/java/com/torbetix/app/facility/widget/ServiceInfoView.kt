/*
 * Fills a service-facility detail card with title, photo-pass entry, phone, open status and hours,
 * address and distance, and wires taps to the photo-pass list, a call dialog and a map location
 * screen. `bindServiceDetail` is the single entry point: null data hides the whole card, otherwise
 * each child is looked up through `findViewCached`, which memoizes `findViewById` results in a map
 * created on first use. Visibility of the time block is decided in several steps in a fixed order,
 * and later steps override earlier ones. Arabic language selects different typefaces, paddings and
 * line spacing throughout. `parseServiceType` turns the string type code into a `ServiceType` for
 * the car-park branch and for the location screen.
 */
package com.torbetix.app.facility.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.torbetix.app.R
import com.torbetix.app.facility.model.GemStatusEnum
import com.torbetix.app.facility.model.ServiceDetailResponse
import com.torbetix.app.map.model.FacilityType
import com.torbetix.app.map.model.LocationTools
import com.torbetix.app.map.model.ServiceType
import com.torbetix.app.photopass.PhotoPassListActivity
import com.torbetix.app.widget.CallPhoneDialog
import app.util.DensityUtils
import app.util.LanguageHelper
import app.util.LocationHelper
import app.util.TextFormatter
import app.util.TypefaceHelper
import app.analytics.AnalyticsTracker
import app.extensions.onClick2
import java.util.HashMap

class ServiceInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // Attaching to this view makes the inflated children direct descendants of this
        // `ConstraintLayout`, which is where `findViewById` in `findViewCached` searches.
        LayoutInflater.from(context).inflate(R.layout.view_service_info, this, true)
    }

    /**
     * Maps the string codes "0" to "20" to a `ServiceType`; null or any other string gives null,
     * so an unknown code is neither a car park nor a known type for the location screen.
     */
    private fun parseServiceType(type: String?): ServiceType? {
        return when (type) {
            "0" -> ServiceType.ALL
            "1" -> ServiceType.TOURIST_SERVICE_OFFICE //游客服务中心
            "2" -> ServiceType.LOCKER //置物柜
            "3" -> ServiceType.DEPOSITORY_SERVICE //寄存
            "4" -> ServiceType.CAR_PARKS //停车场
            "5" -> ServiceType.INFIRMARY //医疗中心
            "6" -> ServiceType.RENTAL_STATION
            "7" -> ServiceType.LOST_AND_FOUND //失物招领
            "8" -> ServiceType.SMOKING //吸烟区
            "9" -> ServiceType.ATM //ATM提款机
            "10" -> ServiceType.FOOD_TRUCK //移动餐车
            "11" -> ServiceType.RETAIL_CAR //零售车
            "12" -> ServiceType.TICKET //售票
            "13" -> ServiceType.AED //AED急救
            "14" -> ServiceType.INFORMATION_VERSION
            "15" -> ServiceType.PHOTO_CAPTURE //拍照处
            "16" -> ServiceType.UNIVERSAL_PASSP //通用护照
            "17" -> ServiceType.FAMILY_CENTER
            "18" -> ServiceType.GUIDE_DOG //导盲犬
            "19" -> ServiceType.POWER_BANK //行动电源
            "20" -> ServiceType.OTHER_SERVICE //其他
            else -> null
        }
    }

    /**
     * Rebinds every child from `info` on each call; `id` is used only in the analytics payloads.
     * Several views change visibility only on some paths, so their state can carry over from an
     * earlier bind.
     */
    @SuppressLint("SetTextI18n")
    fun bindServiceDetail(info: ServiceDetailResponse.ServiceDetailData?, id: String?) {
        if (info == null) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            findViewCached(R.id.view_service_info_name)?.let { view ->
                (view as TextView).text = TextFormatter.replaceSymbolTokens(info.title)
                // The Arabic title uses typeface `c`, other languages `b`, and only non-Arabic
                // text gets 4dp of extra line spacing.
                view.typeface = if (LanguageHelper.isArabic()) {
                    TypefaceHelper.INSTANCE.c(view.context)
                } else {
                    TypefaceHelper.INSTANCE.b(view.context)
                }
                if (!LanguageHelper.isArabic()) {
                    view.setLineSpacing(DensityUtils.dp2pxFloat(4f), 1f)
                }
            }

            // The photo-pass entry hides only for an explicit 0; a null flag or any other value
            // shows it.
            if (info.is_photo_pass != null && info.is_photo_pass!! == 0) {
                (findViewCached(R.id.view_service_info_photo_layout) as ConstraintLayout).visibility =
                    View.GONE
            } else {
                (findViewCached(R.id.view_service_info_photo_layout) as ConstraintLayout?)?.visibility =
                    View.VISIBLE
            }

            // The divider follows the phone row, so an empty or null number removes both together.
            if (info.phone.isNullOrEmpty()) {
                (findViewCached(R.id.view_service_info_phone_layout) as ConstraintLayout?)?.visibility =
                    View.GONE
                findViewCached(R.id.view_service_info_phone_divider)?.visibility = View.GONE
            } else {
                (findViewCached(R.id.view_service_info_phone_layout) as ConstraintLayout?)?.visibility =
                    View.VISIBLE
                findViewCached(R.id.view_service_info_phone_divider)?.visibility = View.VISIBLE
            }
            findViewCached(R.id.view_service_info_phone_tv)?.let { view ->
                (view as TextView).text = TextFormatter.replaceSymbolTokens(info.phone)
                view.typeface = if (LanguageHelper.isArabic()) {
                    // The `when`-style `if` yields `Typeface.DEFAULT` for Arabic, so `a(view)`
                    // runs only for its own effect and its result is not assigned.
                    TypefaceHelper.INSTANCE.a(view)
                    Typeface.DEFAULT
                } else {
                    TypefaceHelper.INSTANCE.a(view.context)
                }
                if (LanguageHelper.isArabic()) {
                    // Non-Arabic text gets a top padding of `DensityUtils.a(1)`, while Arabic text
                    // has no padding. The same rule repeats for the hours and address texts.
                    view.setPadding(0, 0, 0, 0)
                } else {
                    view.setPadding(0, DensityUtils.a(1), 0, 0)
                }
            }
            val isCarPark = parseServiceType(info.type) == ServiceType.CAR_PARKS
            // `canUse` (open or not) and `canUseColor` (normal or red styling) are both derived
            // from `gems_status` but computed independently. The text, icon and colour can
            // therefore disagree with each other.
            val canUse = GemStatusEnum.isServiceOpen(info.gems_status)
            val canUseColor = GemStatusEnum.isServiceDefaultColor(info.gems_status)
            val closeText = info.gems_copywriting ?: ""
            var status = ""
            // Car parks show a live status instead of relying on hours. An empty status hides the
            // block. An open status shows the "open" string. A closed status shows
            // `gems_copywriting`, or hides the block when that is empty.
            if (isCarPark) {
                if (info.gems_status.isNullOrEmpty()) {
                    (findViewCached(R.id.view_service_info_time_con) as ConstraintLayout).visibility =
                        View.GONE
                } else if (canUse) {
                    (findViewCached(R.id.view_service_info_time_con) as ConstraintLayout).visibility =
                        View.VISIBLE
                    status = context.getString(R.string.wait_status_open)
                } else {
                    (findViewCached(R.id.view_service_info_time_con) as ConstraintLayout).visibility =
                        if (info.gems_copywriting.isNullOrEmpty()) View.GONE else View.VISIBLE
                    status = closeText
                }
                // The status text is recoloured on every bind, dark for default colour and red
                // otherwise, and the icon switches between the time and close drawables on the
                // same flag.
                val state = findViewCached(R.id.view_service_info_equipment_status_tv) as TextView
                state.text = status
                state.setTextColor(
                    ContextCompat.getColor(
                        state.context,
                        if (canUseColor) R.color.color_333333 else R.color.color_ff533c
                    )
                )
                state.typeface = if (LanguageHelper.isArabic()) {
                    TypefaceHelper.INSTANCE.a(state)
                    Typeface.DEFAULT
                } else {
                    TypefaceHelper.INSTANCE.a(state.context)
                }
                state.visibility = View.VISIBLE
                (findViewCached(R.id.view_service_info_time_icon) as ImageView).setImageResource(if (canUseColor) R.drawable.ic_details_time else R.drawable.ic_details_close)
                // Catches any path that left `status` empty, for example a closed car park with no
                // copy, so the block never shows a blank status.
                if (status.isEmpty()) {
                    (findViewCached(R.id.view_service_info_time_con) as ConstraintLayout).visibility =
                        View.GONE
                }
            } else {
                // For other services, an incomplete time range hides the block. Nothing on this
                // path sets it visible again.
                if (info.service_time == null || info.service_time?.start.isNullOrEmpty() || info.service_time?.end.isNullOrEmpty()) {
                    (findViewCached(R.id.view_service_info_time_con) as ConstraintLayout).visibility =
                        View.GONE
                }
                (findViewCached(R.id.view_service_info_time_icon) as ImageView).setImageResource(
                    R.drawable.ic_details_time
                )
            }
            (findViewCached(R.id.view_service_info_equipment_status_context_tv) as TextView?)?.let { view ->
                if (!info.service_time?.start.isNullOrEmpty() && !info.service_time?.end.isNullOrEmpty()) {
                    // With start "9:00" and end "17:30" this writes "9:00-17:30". If either end is
                    // missing, the previous text is left as it was.
                    view.text = "${info.service_time?.start}-${info.service_time?.end}"
                }
                // The hours line is hidden only for a car park that is not open. In every other
                // case it is shown.
                view.visibility = if (isCarPark && !canUse) View.GONE else View.VISIBLE
                view.setTextColor(
                    ContextCompat.getColor(
                        view.context,
                        R.color.color_333333
                    )
                )
                view.typeface = if (LanguageHelper.isArabic()) {
                    TypefaceHelper.INSTANCE.a(view)
                    Typeface.DEFAULT
                } else {
                    TypefaceHelper.INSTANCE.a(view.context)
                }
                if (LanguageHelper.isArabic()) {
                    view.setPadding(0, 0, 0, 0)
                } else {
                    view.setPadding(0, DensityUtils.a(1), 0, 0)
                }
            }
            // Open without a full time range hides the block; otherwise a closed state follows the status text
            if ((info.service_time?.start.isNullOrEmpty() || info.service_time?.end.isNullOrEmpty()) && canUse) {
                (findViewCached(R.id.view_service_info_time_con) as ConstraintLayout).visibility =
                    View.GONE
            } else if (!canUse) {
                // `status` is set only in the car-park branch, so for a closed non-car-park
                // service it is empty and the block is hidden.
                if (status.isEmpty()) {
                    (findViewCached(R.id.view_service_info_time_con) as ConstraintLayout).visibility =
                        View.GONE
                } else {
                    (findViewCached(R.id.view_service_info_time_con) as ConstraintLayout).visibility =
                        View.VISIBLE
                }
            }
            findViewCached(R.id.view_service_info_location_tv)?.let { view ->
                (view as TextView).text =
                    TextFormatter.replaceSymbolTokens(info.position?.getAddressTitle())
                view.typeface = if (LanguageHelper.isArabic()) {
                    TypefaceHelper.INSTANCE.a(view)
                    Typeface.DEFAULT
                } else {
                    TypefaceHelper.INSTANCE.a(view.context)
                }
                if (!LanguageHelper.isArabic()) {
                    view.setPadding(0, DensityUtils.a(1), 0, 0)
                } else {
                    view.setPadding(0, 0, 0, 0)
                }
            }
            // The distance text and the arrow appear together only when the position carries a
            // non-empty distance string.
            if (info.position != null && !info.position?.distance.isNullOrEmpty()) {
                (findViewCached(R.id.view_service_info_location_distance_tv) as TextView?)?.visibility =
                    View.VISIBLE
                (findViewCached(R.id.view_service_info_location_arrow_icon) as ImageView?)?.visibility =
                    View.VISIBLE
            } else {
                (findViewCached(R.id.view_service_info_location_distance_tv) as TextView?)?.visibility =
                    View.GONE
                (findViewCached(R.id.view_service_info_location_arrow_icon) as ImageView?)?.visibility =
                    View.GONE
            }
            findViewCached(R.id.view_service_info_location_distance_tv)?.let { view ->
                (view as TextView).text =
                    TextFormatter.formatDistance(view.context, info.position?.distance ?: "")
                view.typeface = if (LanguageHelper.isArabic()) {
                    Typeface.DEFAULT
                } else {
                    TypefaceHelper.INSTANCE.h(view.context)
                }
                // This narrows the visibility set from the distance check above. The distance
                // shows only when that check passed earlier and the visitor is in the park but not
                // indoors.
                view.visibility =
                    if (view.visibility == View.VISIBLE && LocationTools.inPark() && !LocationTools.isInDoor()) View.VISIBLE else View.GONE
            }
            (findViewCached(R.id.view_service_info_photo_layout) as ConstraintLayout?)?.onClick2 {
                // Listeners are reassigned on every bind, so each click uses the `info` and `id`
                // from the latest call.
                PhotoPassListActivity.start(context)
            }
            (findViewCached(R.id.view_service_info_phone_layout) as ConstraintLayout?)?.onClick2 {
                // Logs the phone tap with the service id and title before showing the call dialog
                // for this number.
                AnalyticsTracker.trackEvent(
                    "click_tourists_detail_phonenum", "", mapOf("ID" to id, "title" to info.title)
                )
                CallPhoneDialog.show(context, 0, info.phone ?: "")
            }
            // Logs the position tap, then opens the location screen with the map image, title,
            // coordinates converted by `LocationHelper.toLatLng`, the SERVICE facility type and
            // the parsed service type, which may be null.
            findViewCached(R.id.view_service_info_location_layout)?.setOnClickListener {
                AnalyticsTracker.trackEvent(
                    "click_tourists_detail_position", "", mapOf("ID" to id, "title" to info.title)
                )
                LocationTools.startIntent(
                    context,
                    info.map_image ?: "",
                    info.title ?: "",
                    LocationHelper.toLatLng(info.position?.latitude, info.position?.longitude),
                    FacilityType.SERVICE,
                    parseServiceType(info.type)
                )
            }
        }
    }

    /**
     * Created lazily and kept for the life of the view. Since the layout is inflated once in
     * `init`, each id keeps resolving to the same child.
     */
    private var viewCache: HashMap<Int, View?>? = null

    // Caches view lookups by id
    private fun findViewCached(id: Int): View? {
        if (viewCache == null) {
            viewCache = hashMapOf()
        }
        // `getOrPut` treats a stored null like a missing key, so an id with no matching view is
        // searched again on every call instead of being cached as absent.
        return viewCache!!.getOrPut(id) {
            findViewById(id)
        }
    }

}
