/*
 * Shows one map facility as a bottom card inside the map screen. The hosting MainMapFragment
 * supplies a type index, a list item and its list position through the arguments bundle, and
 * onViewCreated reads them into the lateinit fields before anything else uses them. A shared
 * navigation button either opens a play route or asks the parent to plan a walking route. A
 * per-type bind method then fills the image, title, subtitle, value fields and labels, and sets
 * the card's click to report analytics and, for most types, open a detail screen. On resume, an
 * indoor card that the parent has selected shows and shakes an exit tip while the parent's touch
 * handling is suppressed, and the fragment registers with EventBusRegistry, which also receives
 * its hidden and user-visible changes.
 */
package com.torbetix.app.map.widget

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.torbetix.app.R
import com.torbetix.app.facility.GridsDetailActivity
import com.torbetix.app.facility.ServiceDetailActivity
import com.torbetix.app.facility.ShowDetailActivity
import com.torbetix.app.hotel.HotelDetailActivity
import com.torbetix.app.indoormap.IndoorMapActivity
import com.torbetix.app.map.MainMapFragment
import com.torbetix.app.map.MapRouteActivity
import com.torbetix.app.map.model.FacilityType
import com.torbetix.app.map.model.GemStatus
import com.torbetix.app.map.model.LocationTools
import com.torbetix.app.map.model.MapListResponse
import com.torbetix.app.map.model.MapTcTools
import com.torbetix.app.map.model.ServiceType
import com.torbetix.app.orderfood.FoodDetailActivity
import com.torbetix.app.restroom.RestRoomDetailActivity
import com.torbetix.app.store.StoreDetailActivity
import com.torbetix.app.widget.AsyncImageView
import f.g.a.g.h.h.EventBusRegistry
import com.torbetix.app.utils.permission.PermissionUtils2
import app.util.AppNative
import app.util.ExpressIconRes
import app.util.GpsPermissionHelper
import app.util.LanguageHelper
import app.util.TextFormatter
import app.util.ThemeHelper
import app.util.TypefaceHelper
import app.util.ViewAnimationHelper
import app.analytics.AnalyticsTracker
import app.alarm.ToastUtils
import app.extensions.onClickView

/**
 * Card fragment for a single map list entry. All its state comes from the arguments bundle and the
 * parent fragment, so it must be created with "type", "bean" and "position" arguments and added as
 * a child of MainMapFragment.
 */
class BtmCardFragment : Fragment() {

    /**
     * Resolved once from the "type" argument in onViewCreated. It selects which bind method fills
     * the card and is passed to every analytics call.
     */
    private lateinit var facilityType: FacilityType
    /**
     * The facility data shown on the card. It is lateinit, so onResume and every click handler
     * depend on onViewCreated having assigned it first.
     */
    private lateinit var listItem: MapListResponse.ListItem
    /**
     * The hosting map fragment, taken from parentFragment; used for selection state, touch
     * suppression and route planning.
     */
    private lateinit var parentMapFragment: MainMapFragment

    //当前位置
    private var position: Int = -1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates one shared layout for all facility types; the bind methods decide which of its
        // views get text, icons and visibility.
        return inflater.inflate(R.layout.map_btm_card_base, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Only indoor items can show the exit tip. They show it only while the user has not yet
        // left the indoor view and this card's position equals the parent's selected position, so
        // cards that are not selected stay quiet.
        if (listItem.indoor == true) {
            if (!parentMapFragment.hasLeftIndoor()) {
                if (position == parentMapFragment.getSelectedPosition()) {
                    requireView().findViewById<TextView>(R.id.map_exit_tips).visibility =
                            View.VISIBLE
                    parentMapFragment.setSuppressTouch(true)
                    ViewAnimationHelper.instance.shakeView(requireView().findViewById<TextView>(R.id.map_exit_tips))
                }
            }
        }
        // Pairs with the unregister call in onDestroyView.
        EventBusRegistry.register(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bundle.getInt returns 0 for a missing key when a bundle exists, so the default 1 applies
        // only when arguments is null. An index that matches no FacilityType falls back to RIDE.
        facilityType = (arguments?.getInt("type") ?: 1)
            .let { type ->
                FacilityType.values().find { it.index == type }
            } ?: FacilityType.RIDE

        // The cast is not null-safe, so a missing bundle or a missing "bean" entry throws here;
        // the item must be supplied in the arguments.
        listItem =
            arguments?.get("bean") as MapListResponse.ListItem
        // As with "type", -1 results only when arguments is null; a bundle without the key gives
        // 0.
        position = arguments?.getInt("position") ?: -1
        // Throws ClassCastException unless this fragment is a child of MainMapFragment.
        parentMapFragment = parentFragment as MainMapFragment
        // Maps the item's numeric type string to a ServiceType, so type "4" becomes CAR_PARKS. Any
        // other value, including null, gives ALL. The result feeds route planning and the indoor
        // map launch.
        val serviceType = when (listItem.type) {
            "1" -> ServiceType.TOURIST_SERVICE_OFFICE
            "2" -> ServiceType.LOCKER
            "3" -> ServiceType.DEPOSITORY_SERVICE
            "4" -> ServiceType.CAR_PARKS
            "5" -> ServiceType.INFIRMARY
            "6" -> ServiceType.RENTAL_STATION
            "7" -> ServiceType.LOST_AND_FOUND
            "8" -> ServiceType.SMOKING
            "9" -> ServiceType.ATM
            "10" -> ServiceType.FOOD_TRUCK
            "11" -> ServiceType.RETAIL_CAR
            "12" -> ServiceType.TICKET
            "13" -> ServiceType.AED
            "14" -> ServiceType.INFORMATION_VERSION
            "15" -> ServiceType.PHOTO_CAPTURE
            "16" -> ServiceType.UNIVERSAL_PASSP
            "17" -> ServiceType.FAMILY_CENTER
            "18" -> ServiceType.GUIDE_DOG
            "19" -> ServiceType.POWER_BANK
            "20" -> ServiceType.OTHER_SERVICE
            else -> ServiceType.ALL
        }
        view.findViewById<ConstraintLayout>(R.id.card_navigation).apply {
            // Shown for play-route items (map_type "2") or when the user is inside the park.
            // INVISIBLE keeps the card layout fixed. The hotel and service binds later overwrite
            // this visibility.
            visibility = if (listItem.map_type == "2" || LocationTools.inPark()) View.VISIBLE else View.INVISIBLE
            onClickView {
                // Analytics are sent before branching, so both route taps and walking-navigation
                // taps are counted.
                MapTcTools.mapCardClickNavigation(
                    facilityType, listItem.material_id,
                    listItem.formatTitle
                )
                // Items with map_type "2" carry map_data for a predefined route, which is handed
                // to MapRouteActivity. The parent is then told that a route screen was opened.
                val isRide =
                    "2" == listItem.map_type
                if (isRide) {
                    //游玩路线
                    MapRouteActivity.start(
                        context,
                        listItem.map_data?.scenicId,
                        listItem.map_data?.types,
                        listItem.map_data?.ids,
                        listItem.map_data?.tourroute
                    )
                    parentMapFragment.onRouteOpened()
                } else {
                    // Without the GPS permission flag the tap ends here. The toast appears only
                    // when GpsPermissionHelper reports that location can be used; otherwise the
                    // tap does nothing visible.
                    if (!PermissionUtils2.isGranted("permission_gps_open")) {
                        if (GpsPermissionHelper.canUseLocation()) ToastUtils.show(R.string.map_no_gps)
                        return@onClickView
                    }
                    // Missing position fields fall back to coordinate 0.0, so an item without a
                    // position still produces a LatLng.
                    parentMapFragment.showRoutePlanningCard(
                        listItem.cover_image,
                        listItem.title,
                        LatLng(
                            listItem.position?.latitude?.toDouble() ?: 0.0,
                            listItem.position?.longitude?.toDouble() ?: 0.0
                        ),
                        facilityType, serviceType, listItem.position?.poi_id,
                        listItem.is_mother_baby
                    )
                }
            }
        }
        // The click reports analytics and launches IndoorMapActivity from the parent fragment with
        // this item's poi_id (an empty string when absent) and both type indexes. The chained
        // visibility then sets the view INVISIBLE.
        view.findViewById<TextView>(R.id.indoor_enter)
            .apply {
                onClickView {
                    MapTcTools.mapCardIndoorClick(
                        facilityType,
                        listItem.material_id, listItem.formatTitle
                    )
                    IndoorMapActivity.launch(
                        parentMapFragment, listItem.position?.poi_id?:"", facilityType.index,
                        serviceType.index, null, null, null, null, 0, 101
                    )
                }
            }.visibility = View.INVISIBLE
        // Dispatches to the per-type binder. Any other FacilityType value leaves the card with
        // only the shared navigation setup.
        when (facilityType) {
            FacilityType.RIDE -> bindRideCard(view)
            FacilityType.SHOW -> bindShowCard(view)
            FacilityType.EVENT -> bindEventCard(view)
            FacilityType.SHOP -> bindShopCard(view)
            FacilityType.HOTEL -> bindHotelCard(view)
            FacilityType.DINE -> bindDineCard(view)
            FacilityType.VIP -> bindVipCard(view)
            FacilityType.RESTROOM -> bindRestroomCard(view)
            FacilityType.SERVICE -> bindServiceCard(view)
            else -> {}
        }
    }

    /**
     * Ride card. The subtitle starts empty and is filled either with a thrill label plus a row of
     * face icons, or, for open rides with waiting_time -1 and a next_time, with the next-show
     * text.
     */
    private fun bindRideCard(view: View) {
        view.findViewById<AsyncImageView>(R.id.card_image).apply {
            loadUrl(listItem.cover_image)
        }
        view.findViewById<TitleTextView>(R.id.card_title).apply {
            setTitleText(this, listItem.formatTitle)
        }
        view.findViewById<TextView>(R.id.card_sub_title).apply {
            text = ""
        }
        // Cleared first so that rebinding never appends a second row of icons.
        view.findViewById<LinearLayout>(R.id.ride_degree).removeAllViews()
        // Null and negative degrees become 0, which shows no label and no icons.
        var degree = listItem.thrilling_degree ?: 0
        if (degree < 0) {
            degree = 0
        }
        if (degree > 0) {
            view.findViewById<TextView>(R.id.card_sub_title).setText(R.string.map_degree_of_irritation)
            // Always five icons, where the first `degree` icons are yellow and the rest grey. For
            // example, degree 3 gives yellow, yellow, yellow, grey, grey, and any degree above 5
            // gives five yellow.
            for (i in 0..4) {
                val imageView = ImageView(view.context)
                if (i < degree) {
                    imageView.setImageResource(R.drawable.face_yellow)
                } else {
                    imageView.setImageResource(R.drawable.face_grey)
                }
                imageView.setPadding(0, 0, 4, 0)
                view.findViewById<LinearLayout>(R.id.ride_degree).addView(imageView)
            }
        }
        if (listItem.gems_status == GemStatus.Open.status || listItem.gems_status == GemStatus.Running.status) {
            val time = listItem.waiting_time ?: 0
            // waiting_time -1 with a next_time replaces the thrill rating with the next-show time
            // and removes the icons. A null waiting_time becomes 0 and never takes this path.
            if (time == -1 && !listItem.next_time.isNullOrEmpty()) {
                view.findViewById<TextView>(R.id.card_sub_title).apply {
                    text = String.format(getString(R.string.map_next_show), listItem.next_time)
                }
                view.findViewById<LinearLayout>(R.id.ride_degree).removeAllViews()
            }
        }
        // The express label shows only when is_support_express is 1 and AppNative does not report
        // express as hidden; otherwise it is INVISIBLE.
        view.findViewById<AppCompatImageView>(R.id.card_label_view).apply {
            visibility =
                if (listItem.is_support_express == 1 && !AppNative.isExpressHidden()) View.VISIBLE else View.INVISIBLE
        }
        // The icon is set whatever the visibility, using the white variant in dark mode.
        view.findViewById<AppCompatImageView>(R.id.card_label_view).apply {
            setImageResource(
                if (ThemeHelper.instance.isDarkMode(view.context))
                    ExpressIconRes.instance.getOneWhiteIcon()
                else
                    ExpressIconRes.instance.getOneIcon(true)
            )
        }
        // The whole card root is clickable. It reports the tap with position and area, then opens
        // the grid detail screen.
        view.onClickView {
            MapTcTools.mapCardClick(
                facilityType, listItem.material_id, listItem.formatTitle,
                position, listItem.area
            )
            GridsDetailActivity.start(view.context, listItem.material_id)
        }
    }

    /**
     * Show card. The subtitle is the next-show time, hidden when next_time is empty, unless a
     * status other than Open replaces it.
     */
    private fun bindShowCard(view: View) {
        view.findViewById<AsyncImageView>(R.id.card_image).apply {
            loadUrl(listItem.cover_image)
        }
        view.findViewById<TitleTextView>(R.id.card_title).apply {
            setTitleText(this, listItem.formatTitle)
        }
        view.findViewById<TextView>(R.id.card_sub_title).apply {
            // Formatted before visibility is decided, so with an empty next_time the text is still
            // set but hidden.
            text = String.format(getString(R.string.map_next_show), listItem.next_time)
        }
        view.findViewById<AppCompatImageView>(R.id.card_label_view).apply {
            visibility =
                if (listItem.is_support_express == 1 && !AppNative.isExpressHidden()) View.VISIBLE else View.INVISIBLE
        }
        view.findViewById<TextView>(R.id.card_sub_title).apply {
            visibility = if (listItem.next_time.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        }
        // Unlike the ride and event cards, only Open is exempt here. Any other non-empty status
        // forces the subtitle visible with gems_copywriting, even when next_time is empty.
        if (!listItem.gems_status.isNullOrEmpty() && listItem.gems_status != GemStatus.Open.status) {
            view.findViewById<TextView>(R.id.card_sub_title).apply {
                visibility = View.VISIBLE
                text = listItem.gems_copywriting
            }
        }
        view.findViewById<AppCompatImageView>(R.id.card_label_view).apply {
            setImageResource(
                if (ThemeHelper.instance.isDarkMode(view.context))
                    ExpressIconRes.instance.getOneWhiteIcon()
                else
                    ExpressIconRes.instance.getOneIcon(true)
            )
        }
        view.onClickView {
            MapTcTools.mapCardClick(
                facilityType, listItem.material_id, listItem.formatTitle,
                position, listItem.area
            )
            ShowDetailActivity.start(view.context, listItem.material_id, "show")
        }
    }
    

    /**
     * Event card. It is like the show card, but the subtitle is labelled as a start time, the
     * distance is shown, and the click sends different analytics by map_type.
     */
    private fun bindEventCard(view: View) {
        view.findViewById<AsyncImageView>(R.id.card_image).apply {
            loadUrl(listItem.cover_image)
        }
        view.findViewById<TitleTextView>(R.id.card_title).apply {
            setTitleText(this, listItem.formatTitle)
        }
        // Read once and used as a prefix inside the format pattern below.
        val startTimeText = view.resources.getString(R.string.indoor_event_start_time)
        view.findViewById<TextView>(R.id.card_navigation_text).apply {
            // map_type "1" gets the navigation label; any other value gets the route label.
            text =  getString( if(listItem.map_type == "1") R.string.map_navigation else R.string.indoormap_route)
        }
        view.findViewById<TextView>(R.id.card_sub_title).apply {
            // Open or Running with a next_time shows the start-time prefix followed by next_time.
            // Open or Running without one hides the subtitle. Any other status, including null,
            // shows gems_copywriting.
            if (listItem.gems_status == GemStatus.Open.status || listItem.gems_status == GemStatus.Running.status) {
                if (!listItem.next_time.isNullOrEmpty()) {
                    visibility = View.VISIBLE
                    text = String.format("$startTimeText %s", listItem.next_time)
                } else {
                    visibility = View.INVISIBLE
                }
            } else {
                visibility = View.VISIBLE
                text = listItem.gems_copywriting
            }
        }
        // Distance shows only when the user is in the park and not indoors; otherwise the value
        // field is cleared.
        if (LocationTools.inPark() && !LocationTools.isInDoor()) {
            view.findViewById<TextView>(R.id.card_sub_value).apply {
                text = TextFormatter.formatDistance(
                    view.context,
                    listItem.position?.distance ?: ""
                )
            }
        } else {
            view.findViewById<TextView>(R.id.card_sub_value).apply {
                text = ""
            }
        }

        // Opens the detail screen before sending analytics, the reverse of the order used by the
        // other cards.
        view.onClickView {
            ShowDetailActivity.start(view.context, listItem.material_id, "activity")
            onCardClick()
        }
    }

    /**
     * map_type "1" items use the common card-click event. Others send the outdoor route event,
     * with formatTitle used for both title and route_title, the route id taken from map_data, and
     * an in-park or out-of-park label chosen by LocationTools.inPark().
     */
    private fun onCardClick() {
        if(listItem.map_type == "1") {
            MapTcTools.mapCardClick(
                facilityType, listItem.material_id, listItem.formatTitle,
                position, listItem.area
            )
        } else {
            val positionType = if (LocationTools.inPark()) "园区内" else "园区外"
            AnalyticsTracker.trackEvent(
                "click_outdoor_map_activity_card_route",
                "",
                mapOf(
                    "material_id" to listItem.material_id,
                    "title" to listItem.formatTitle,
                    "route_title" to listItem.formatTitle,
                    "route_id" to listItem.map_data?.scenicId,
                    "position" to positionType
                )
            )
        }
    }

    /**
     * VIP card. The subtitle comes straight from subtitle, the distance follows the same park rule
     * as other cards, and the click reports analytics without opening another screen.
     */
    private fun bindVipCard(view: View) {
        view.findViewById<AsyncImageView>(R.id.card_image).apply {
            loadUrl(listItem.cover_image)
        }
        view.findViewById<TitleTextView>(R.id.card_title).apply {
            setTitleText(this, listItem.formatTitle)
        }
        view.findViewById<TextView>(R.id.card_sub_title).apply {
            text = listItem.subtitle
        }
        if (LocationTools.inPark() && !LocationTools.isInDoor()) {
            view.findViewById<TextView>(R.id.card_sub_value).apply {
                text = TextFormatter.formatDistance(
                    view.context,
                    listItem.position?.distance ?: ""
                )
            }
        } else {
            view.findViewById<TextView>(R.id.card_sub_value).apply {
                text = ""
            }
        }

        view.onClickView {
            MapTcTools.mapCardClick(
                facilityType, listItem.material_id, listItem.formatTitle,
                position, listItem.area
            )
        }
    }

    /**
     * Hotel card. It shows a subtitle built from star rating and labels, a price with its "from"
     * label, and navigation that is always visible.
     */
    private fun bindHotelCard(view: View) {
        view.findViewById<AsyncImageView>(R.id.card_image).apply {
            loadUrl(listItem.cover_image)
        }
        view.findViewById<TitleTextView>(R.id.card_title).apply {
            setTitleText(this, listItem.formatTitle)
        }
        // Stays "" when label_info is null. For example, star "5" with labels ["A","B"] gives "5
        // A"; no star with the same labels gives "A B"; a single label gives just that label.
        var subtitle = ""
        listItem.label_info?.run {
            val starNum = this.star
            val labelNum = this.label
            subtitle = if (!starNum.isNullOrEmpty()) {
                if (!labelNum.isNullOrEmpty()) {
                    "$starNum ${labelNum[0]}"
                } else {
                    starNum
                }
            } else if (!labelNum.isNullOrEmpty()) {
                if (labelNum.size >= 2) {
                    "${labelNum[0]} ${labelNum[1]}"
                } else {
                    labelNum[0]
                }
            } else {
                ""
            }
        }
        view.findViewById<TextView>(R.id.card_sub_title).apply {
            text = subtitle
        }
        // Written again in the language branches below, which decide the final text and styling.
        view.findViewById<TextView>(R.id.card_value).apply {
            text = String.format("¥ %s ", listItem.price)
        }
        view.findViewById<TextView>(R.id.card_sub_value).apply {
            text = getString(R.string.map_price_start)
        }
        // In Chinese, card_value holds "¥ price " in the 14sp #ff533c style with the h typeface,
        // and card_sub_value holds the "from" text in the 12sp #757575 style. Other languages swap
        // the roles: card_sub_value holds " ¥ price" in the 14sp style and card_value holds the
        // "from" text.
        if (LanguageHelper.isChinese()) {
            view.findViewById<TextView>(R.id.card_value).apply {
                textSize = 14f
                setTextColor(Color.parseColor("#ff533c"))
                typeface = TypefaceHelper.INSTANCE.h(view.context)
            }
            view.findViewById<TextView>(R.id.card_sub_value).apply {
                textSize = 12f
                setTextColor(Color.parseColor("#757575"))
            }
            view.findViewById<TextView>(R.id.card_value).apply {
                text = String.format("¥ %s ", listItem.price)
            }
            view.findViewById<TextView>(R.id.card_sub_value).apply {
                text = getString(R.string.map_price_start)
            }
        } else {
            view.findViewById<TextView>(R.id.card_value).apply {
                textSize = 12f
                setTextColor(Color.parseColor("#757575"))
            }
            view.findViewById<TextView>(R.id.card_sub_value).apply {
                textSize = 14f
                setTextColor(Color.parseColor("#ff533c"))
                typeface = TypefaceHelper.INSTANCE.h(view.context)
            }
            view.findViewById<TextView>(R.id.card_sub_value).apply {
                text = String.format(" ¥ %s", listItem.price)
            }
            view.findViewById<TextView>(R.id.card_value).apply {
                text = getString(R.string.map_price_start)
            }
        }
        // A null or empty price clears both fields after the styling, so neither the currency sign
        // nor the "from" text remains.
        if (listItem.price.isNullOrEmpty()) {
            view.findViewById<TextView>(R.id.card_value).apply {
                text = ""
            }
            view.findViewById<TextView>(R.id.card_sub_value).apply {
                text = ""
            }
        }
        // Overrides the visibility set in onViewCreated, so hotels always show navigation.
        view.findViewById<ConstraintLayout>(R.id.card_navigation).apply {
            visibility = View.VISIBLE
        }
        view.onClickView {
            MapTcTools.mapCardClick(
                facilityType, listItem.material_id, listItem.formatTitle,
                position, listItem.area
            )
            HotelDetailActivity.start(view.context, listItem.material_id, listItem.title)
        }
    }

    /**
     * Shop card. It shows business hours, replaced by status copywriting when the status is not
     * Open, plus in-park distance; the click opens the store detail.
     */
    private fun bindShopCard(view: View) {
        view.findViewById<TitleTextView>(R.id.card_title).apply {
            setTitleText(this, listItem.formatTitle)
        }
        view.findViewById<AsyncImageView>(R.id.card_image).apply {
            loadUrl(listItem.cover_image)
        }
        // service_time may be null, so this@run may be null and every field access is null-safe.
        // The subtitle hides only when both open and close are null or empty.
        listItem.service_time.run {
            view.findViewById<TextView>(R.id.card_sub_title).apply {
                text =
                    getString(R.string.indoormap_business_hours, this@run?.open,
                        this@run?.close)
                visibility = if (this@run?.open.isNullOrEmpty() &&
                    this@run?.close.isNullOrEmpty()
                ) View.INVISIBLE else View.VISIBLE
            }
        }
        // A non-empty status other than Open overrides the hours and forces the subtitle visible.
        if (!listItem.gems_status.isNullOrEmpty()) {
            if (listItem.gems_status != GemStatus.Open.status) {
                view.findViewById<TextView>(R.id.card_sub_title).apply {
                    visibility = View.VISIBLE
                    text = listItem.gems_copywriting
                }
            }
        }
        if (LocationTools.inPark() && !LocationTools.isInDoor()) {
            view.findViewById<TextView>(R.id.card_sub_value).apply {
                text = TextFormatter.formatDistance(
                    view.context,
                    listItem.position?.distance ?: ""
                )
            }
        } else {
            view.findViewById<TextView>(R.id.card_sub_value).apply {
                text = ""
            }
        }

        view.onClickView {
            MapTcTools.mapCardClick(
                facilityType, listItem.material_id, listItem.formatTitle,
                position, listItem.area
            )
            StoreDetailActivity.start(
                view.context,
                listItem.material_id
            )
        }
    }

    /**
     * Dine card. It uses the same hours and status logic as shops, plus a per-person price in
     * place of distance.
     */
    private fun bindDineCard(view: View) {
        view.findViewById<AsyncImageView>(R.id.card_image).apply {
            loadUrl(listItem.cover_image)
        }
        view.findViewById<TitleTextView>(R.id.card_title).apply {
            setTitleText(this, listItem.formatTitle)
        }
        listItem.service_time.run {
            view.findViewById<TextView>(R.id.card_sub_title).apply {
                text = getString(R.string.indoormap_business_hours, this@run?.open,
                    this@run?.close)
                visibility = if (this@run?.open.isNullOrEmpty() &&
                    this@run?.close.isNullOrEmpty()
                ) View.INVISIBLE else View.VISIBLE
            }
        }
        if (!listItem.gems_status.isNullOrEmpty()) {
            if (listItem.gems_status != GemStatus.Open.status) {
                view.findViewById<TextView>(R.id.card_sub_title).apply {
                    visibility = View.VISIBLE
                    text = listItem.gems_copywriting
                }
            }
        }
        // The price fields are left untouched when price is null or empty, so they keep what the
        // layout defines.
        if (!listItem.price.isNullOrEmpty()) {
            view.findViewById<TextView>(R.id.card_value).apply {
                text = String.format("¥ %s", listItem.price)
                typeface = TypefaceHelper.INSTANCE.h(view.context)
            }
            view.findViewById<TextView>(R.id.card_sub_value).apply {
                text = getString(R.string.indoor_per_person_card)
            }
        }
        view.onClickView {
            MapTcTools.mapCardClick(
                facilityType, listItem.material_id, listItem.formatTitle,
                position, listItem.area
            )
            FoodDetailActivity.start(view.context, listItem.material_id)
        }
    }

    /**
     * Restroom card. It uses the raw title rather than formatTitle, the formatted address as
     * subtitle, the in-park distance, and two tag icons.
     */
    private fun bindRestroomCard(view: View) {
        view.findViewById<AsyncImageView>(R.id.card_image).apply {
            loadUrl(listItem.cover_image)
        }
        view.findViewById<TitleTextView>(R.id.card_title).apply {
            setTitleText(this, listItem.title)
        }
        view.findViewById<TextView>(R.id.card_sub_title).apply {
            text = listItem.position?.formatAddress
        }
        if (LocationTools.inPark() && !LocationTools.isInDoor()) {
            view.findViewById<TextView>(R.id.card_sub_value).apply {
                text = TextFormatter.formatDistance(
                    view.context,
                    listItem.position?.distance ?: ""
                )
            }
        } else {
            view.findViewById<TextView>(R.id.card_sub_value).apply {
                text = ""
            }
        }
        //先确定婴儿标签是否出现
        val showBaobaoTag = if (listItem.tags?.contains("mother-baby") == true) View.VISIBLE else
            View.GONE
        //先确定无障碍标签是否出现
        val showAccessibilityTag = if (listItem.tags?.contains("accessibility") == true) View.VISIBLE else
            View.GONE
        // The distance text picks the tag slot. Empty distance shows tags in the second pair of
        // views; non-empty distance uses the first pair, and the other pair is left as the layout
        // has it. For example, tags with only "accessibility" while outside the park show
        // card_tag_accessibility2 and set card_tag_mother_baby2 to GONE, which frees its space.
        view.findViewById<TextView>(R.id.card_sub_value).apply {
            //距离文字为空时显示第二组标签
            if (TextUtils.isEmpty(text)) {
                view.findViewById<ImageView>(R.id.card_tag_mother_baby2).apply {
                    visibility = showBaobaoTag
                    setImageResource(R.drawable.ic_map_infant_room)
                }
                view.findViewById<ImageView>(R.id.card_tag_accessibility2).apply {
                    visibility = showAccessibilityTag
                    setImageResource(R.drawable.ic_map_accessibility)
                }
            } else {
                //否则显示第一组标签
                view.findViewById<ImageView>(R.id.card_tag_mother_baby).apply {
                    visibility = showBaobaoTag
                    setImageResource(R.drawable.ic_map_infant_room)
                }
                view.findViewById<ImageView>(R.id.card_tag_accessibility).apply {
                    visibility = showAccessibilityTag
                    setImageResource(R.drawable.ic_map_accessibility)
                }
            }
        }
        view.onClickView {
            MapTcTools.mapCardClick(
                facilityType, listItem.material_id, listItem.formatTitle,
                position, listItem.area
            )
            RestRoomDetailActivity.start(view.context, listItem.material_id)
        }
    }

    /**
     * Service card. It shows an address subtitle, the distance inside the park, and outside the
     * park a price for car parks or rental stations.
     */
    private fun bindServiceCard(view: View) {
        view.findViewById<AsyncImageView>(R.id.card_image).apply {
            loadUrl(listItem.cover_image)
        }
        view.findViewById<TitleTextView>(R.id.card_title).apply {
            setTitleText(this, listItem.formatTitle)
        }
        view.findViewById<TextView>(R.id.card_sub_title).apply {
            text = listItem.position?.formatAddress
        }
        if (LocationTools.inPark() && !LocationTools.isInDoor()) {
            view.findViewById<TextView>(R.id.card_sub_value).apply {
                text = TextFormatter.formatDistance(
                    view.context,
                    listItem.position?.distance ?: ""
                )
            }
        } else {
            view.findViewById<TextView>(R.id.card_sub_value).apply {
                text = ""
            }
            // Types "4" and "6" show their price only outside the park, where the distance field
            // has just been cleared. price_unit then fills card_sub_value.
            if ((listItem.type == "4" || listItem.type == "6") && !listItem.price.isNullOrEmpty()) {
                view.findViewById<TextView>(R.id.card_value).apply {
                    text = String.format("¥%s", listItem.price)
                    typeface = TypefaceHelper.INSTANCE.h(view.context)
                }
                view.findViewById<TextView>(R.id.card_sub_value).apply {
                    text = listItem.price_unit
                }
            }
        }
        // Overrides the rule from onViewCreated. Navigation shows in the park or, for type "4",
        // anywhere; map_type "2" alone no longer makes it visible.
        view.findViewById<ConstraintLayout>(R.id.card_navigation).apply {
            visibility = if (LocationTools.inPark() || "4" == listItem.type) View.VISIBLE else View.INVISIBLE
        }
        // Logs the type, the park state and the final navigation visibility for this card.
        Log.i(
            "mapcard",
            "serviceCardBindData :  ${listItem.type} - ${LocationTools.inPark()} - " +
                    "${view.findViewById<ConstraintLayout>(R.id.card_navigation).visibility}"
        )
        view.onClickView {
            MapTcTools.mapCardClick(
                facilityType, listItem.material_id, listItem.formatTitle,
                position, listItem.area
            )
            ServiceDetailActivity.start(view.context, listItem.material_id)
        }
    }

    /**
     * Shared title setter. Every caller in this class passes a TitleTextView, so the
     * setZhMaxLines(2) call always runs; the typeface is c in Chinese and a otherwise.
     */
    private fun setTitleText(view: TextView, title: String?) {
        if (view is TitleTextView) {
            view.setZhMaxLines(2)
        }
        view.text = title
        if (LanguageHelper.isChinese()) {
            view.typeface = TypefaceHelper.INSTANCE.c(view.context)
        } else {
            view.typeface = TypefaceHelper.INSTANCE.a(view.context)
        }
    }

    /**
     * Unregisters once the view is gone, matching the registration made in onResume.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBusRegistry.unregister(this)
    }

    /**
     * Forwards hide and show changes so EventBusRegistry can follow this fragment's visibility.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        EventBusRegistry.onHiddenChanged(this, hidden)
    }

    /**
     * Forwards the user-visible hint to EventBusRegistry in the same way.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        EventBusRegistry.onUserVisibleHintChanged(this, isVisibleToUser)
    }
}
