/*
 * Shows one itinerary entry as a bottom card on the map. The fragment reads a serialized list item
 * and a source string from its arguments, maps the item's type string to a FacilityType, and fills
 * a single shared card layout through one bind method per type. Each bind method fills the image,
 * title, subtitle and value fields from the item and from the park and indoor location state, and
 * most attach a listener that opens a detail screen and reports the click with the stored source.
 * A navigation area, wired for every type in onViewCreated, either opens a route screen or asks
 * the hosting MapItineraryActivity to plan a route.
 */
package com.torbetix.app.map.widget

import android.graphics.Color
import android.os.Bundle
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
import com.torbetix.app.map.MapItineraryActivity
import com.torbetix.app.map.MapRouteActivity
import com.torbetix.app.map.model.FacilityType
import com.torbetix.app.map.model.GemStatus
import com.torbetix.app.map.model.LocationTools
import com.torbetix.app.map.model.MapItineraryRes
import com.torbetix.app.map.model.MapTcTools
import com.torbetix.app.map.model.ServiceType
import com.torbetix.app.orderfood.FoodDetailActivity
import com.torbetix.app.restroom.RestRoomDetailActivity
import com.torbetix.app.store.StoreDetailActivity
import com.torbetix.app.widget.AsyncImageView
import f.g.a.g.h.h.ClickTracker
import f.g.a.g.h.h.EventBusRegistry
import app.alarm.ToastUtils
import app.analytics.AnalyticsTracker
import app.util.ExpressIconRes
import app.util.GpsPermissionHelper
import app.util.LanguageHelper
import app.util.TextFormatter
import app.util.TypefaceHelper
import com.torbetix.app.utils.permission.PermissionUtils2

/**
 * An instance built through this no-argument constructor alone carries no "bean" argument, so the
 * first read of listItem throws, either from requireArguments or from the cast of a null value to
 * a non-null type; cards must be created through the secondary constructor.
 */
class ItineraryBtmCardFragment() : Fragment() {

    // The item and source travel in the arguments, so the system can recreate the card after a
    // rotation or process death through the no-argument constructor.
    constructor(listItem: MapItineraryRes.ListItem, source: String?) : this() {
        arguments = Bundle().apply {
            // putSerializable requires ListItem to be Serializable; the key "bean" must match the
            // one read back in listItem.
            putSerializable("bean", listItem)
            putString("source", source)
        }
    }

    /**
     * Lazy, so the cast runs once, on the first read in onViewCreated or in a click listener, and
     * later changes to arguments are not seen.
     */
    private val listItem by lazy { requireArguments().getSerializable("bean") as MapItineraryRes.ListItem }
    /**
     * May be null, and is passed unchanged to MapTcTools.itineraryClick by every detail listener.
     */
    private val source by lazy { arguments?.getString("source") }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // All types share this one layout; the bind methods only fill, clear or hide views in it,
        // so every id they look up must exist in map_btm_card_base.
        return inflater.inflate(R.layout.map_btm_card_base, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Unknown or null type strings fall back to RIDE and get a ride card. "service" and
        // "parking" both become SERVICE, and bindServiceCard tells them apart again through the
        // raw type string.
        val type = when (listItem.type) {
            "scenic" -> FacilityType.RIDE
            "restaurant" -> FacilityType.DINE
            "perform" -> FacilityType.SHOW
            "activity" -> FacilityType.EVENT
            "hotel" -> FacilityType.HOTEL
            "shop" -> FacilityType.SHOP
            "restroom" -> FacilityType.RESTROOM
            "service", "parking" -> FacilityType.SERVICE
            "vip" -> FacilityType.VIP
            else -> FacilityType.RIDE
        }
        val navigation = view.findViewById<ConstraintLayout>(R.id.card_navigation)
        // INVISIBLE keeps the navigation area's space in the layout. bindServiceCard and
        // bindHotelCard overwrite this visibility afterwards, so this line must stay before the
        // bind call below.
        navigation.visibility = if (listItem.map_type == "2" || LocationTools.inPark()) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
        // The resolved type is handed over so that route planning uses the same facility class as
        // the card.
        navigation.setOnClickListener(NavigationClickListener(navigation, this, type))

        view.findViewById<TextView>(R.id.indoor_enter).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                ClickTracker.trackViewClick(this, v)
                // A null poi_id is sent as an empty string, and the category is passed as
                // type.index, so the indoor map gets the same facility class as the card.
                IndoorMapActivity.launch(this@ItineraryBtmCardFragment, listItem.position?.poi_id ?: "", type.index, 0, null, null, null, null, 0, 101)
            }
        })
        // The mapping above yields only these nine values; the else branch keeps the when
        // exhaustive for any other FacilityType constant.
        when (type) {
            FacilityType.RIDE -> bindRideCard(view)
            FacilityType.SHOW -> bindShowCard(view)
            FacilityType.SHOP -> bindShopCard(view)
            FacilityType.EVENT -> bindEventCard(view)
            FacilityType.RESTROOM -> bindRestroomCard(view)
            FacilityType.HOTEL -> bindHotelCard(view)
            FacilityType.SERVICE -> bindServiceCard(view)
            FacilityType.VIP -> bindVipCard(view)
            FacilityType.DINE -> bindDineCard(view)
            else -> {}
        }
    }

    private fun bindRideCard(view: View) {
        view.findViewById<AsyncImageView>(R.id.card_image).loadUrl(listItem.cover_image)
        applyTitle(view.findViewById(R.id.card_title), listItem.formatTitle ?: "")
        // The subtitle and degree row are reset first, so a card whose degree is zero or null
        // shows neither text nor faces.
        view.findViewById<TextView>(R.id.card_sub_title).text = ""
        view.findViewById<LinearLayout>(R.id.ride_degree).removeAllViews()
        // A positive thrilling_degree shows the degree label and exactly five faces: the first
        // thrilling_degree are yellow and the rest grey. For example, 3 gives yellow, yellow,
        // yellow, grey, grey, and any value of 5 or more gives five yellow faces.
        if ((listItem.thrilling_degree ?: 0) > 0) {
            view.findViewById<TextView>(R.id.card_sub_title).setText(R.string.show_info_degree)
            for (i in 0..4) {
                val imageView = ImageView(view.context)
                if (i < (listItem.thrilling_degree ?: 0)) {
                    imageView.setImageResource(R.drawable.face_yellow)
                } else {
                    imageView.setImageResource(R.drawable.face_grey)
                }
                imageView.setPadding(0, 0, 4, 0)
                view.findViewById<LinearLayout>(R.id.ride_degree).addView(imageView)
            }
        }
        // 营业中,但是不是有效waiting_time,计算展示
        if ((listItem.gems_status == GemStatus.Open.status || listItem.gems_status == GemStatus.Running.status) && (listItem.waiting_time ?: 0) == -1) {
            if (!listItem.next_time.isNullOrEmpty()) {
                view.findViewById<TextView>(R.id.card_sub_title).text = String.format(getString(R.string.map_next_show), listItem.next_time)
                view.findViewById<LinearLayout>(R.id.ride_degree).removeAllViews()
            }
        }
        // INVISIBLE keeps the label's space when express is not supported; the icon is set either
        // way.
        view.findViewById<AppCompatImageView>(R.id.card_label_view).visibility = if (listItem.is_support_express) View.VISIBLE else View.INVISIBLE
        view.findViewById<AppCompatImageView>(R.id.card_label_view).setImageResource(ExpressIconRes.instance.getOneIcon(true))

        view.setOnClickListener(RideClickListener(view, this))
    }

    private fun bindShowCard(view: View) {
        view.findViewById<AsyncImageView>(R.id.card_image).loadUrl(listItem.cover_image)
        applyTitle(view.findViewById(R.id.card_title), listItem.formatTitle ?: "")
        // String.format renders a null next_time as the text "null", but the next line hides the
        // subtitle in that case.
        view.findViewById<TextView>(R.id.card_sub_title).text = String.format(getString(R.string.map_next_show), listItem.next_time)
        view.findViewById<TextView>(R.id.card_sub_title).visibility = if (listItem.next_time.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE

        // Any status other than Open, including Running, lets non-empty copywriting replace the
        // next-show text and forces the subtitle visible.
        if (listItem.gems_status != GemStatus.Open.status && !listItem.gems_copywriting.isNullOrEmpty()) {
            view.findViewById<TextView>(R.id.card_sub_title).text = listItem.gems_copywriting
            view.findViewById<TextView>(R.id.card_sub_title).visibility = View.VISIBLE
        }

        view.findViewById<AppCompatImageView>(R.id.card_label_view).visibility = if (listItem.is_support_express) View.VISIBLE else View.INVISIBLE
        view.findViewById<AppCompatImageView>(R.id.card_label_view).setImageResource(ExpressIconRes.instance.getOneIcon(true))

        view.setOnClickListener(ShowClickListener(view, this))
    }

    private fun bindShopCard(view: View) {
        applyTitle(view.findViewById(R.id.card_title), listItem.formatTitle ?: "")
        view.findViewById<AsyncImageView>(R.id.card_image).loadUrl(listItem.cover_image)
        // The distance is shown only when the user is in the park and not indoors; a null distance
        // is passed to TextFormatter as an empty string.
        if (LocationTools.inPark() && !LocationTools.isInDoor()) {
            view.findViewById<TextView>(R.id.card_sub_value).text = TextFormatter.formatDistance(view.context, listItem.position?.distance ?: "")
        } else {
            view.findViewById<TextView>(R.id.card_sub_value).text = ""
        }
        view.setOnClickListener(StoreClickListener(view, this))
    }

    private fun bindDineCard(view: View) {
        view.findViewById<AsyncImageView>(R.id.card_image).loadUrl(listItem.cover_image)
        applyTitle(view.findViewById(R.id.card_title), listItem.formatTitle ?: "")
        // The first two business_hours entries fill the two placeholders of the hours string.
        // ["10:00","22:00"] shows the line, while a list with one entry leaves format2 empty and
        // hides it.
        val format = if (listItem.business_hours?.isNotEmpty() == true) listItem.business_hours?.get(0)
                ?: "" else ""
        var format2 = if ((listItem.business_hours?.size ?: 0) > 1) listItem.business_hours?.get(1)
                ?: "" else ""
        view.findViewById<TextView>(R.id.card_sub_title).text = getString(R.string.indoormap_business_hours, format, format2)
        view.findViewById<TextView>(R.id.card_sub_title).visibility = if (format.isNotEmpty() && format2.isNotEmpty()) View.VISIBLE else View.INVISIBLE
        // Checked after the hours, so a non-Open item with copywriting shows that text even when
        // the hours line was hidden.
        if (listItem.gems_status != GemStatus.Open.status && !listItem.gems_copywriting.isNullOrEmpty()) {
            view.findViewById<TextView>(R.id.card_sub_title).text = listItem.gems_copywriting
            view.findViewById<TextView>(R.id.card_sub_title).visibility = View.VISIBLE
        }
        // With a null or empty price, card_value and card_sub_value keep whatever the layout
        // holds.
        if (!listItem.price.isNullOrEmpty()) {
            view.findViewById<TextView>(R.id.card_value).text = String.format("¥%s", listItem.price)
            view.findViewById<TextView>(R.id.card_value).typeface = TypefaceHelper.INSTANCE.h(view.context)
            view.findViewById<TextView>(R.id.card_sub_value).text = getString(R.string.indoor_per_person_card)
        }
        view.setOnClickListener(DineClickListener(view, this))
    }

    private fun bindEventCard(view: View) {
        view.findViewById<AsyncImageView>(R.id.card_image).loadUrl(listItem.cover_image)
        applyTitle(view.findViewById(R.id.card_title), listItem.formatTitle ?: "")
        // The label is spliced into the pattern ahead of %s, so the subtitle reads as the label, a
        // space, then next_time.
        var format = view.resources.getString(R.string.indoor_event_start_time)
        // map_type "1" picks the navigation label, and every other value picks the route label.
        view.findViewById<TextView>(R.id.card_navigation_text).text = getString(if ("1" == listItem.map_type) R.string.map_navigation else R.string.indoormap_route)
        // For an open or running event, the subtitle shows the start time or is hidden when
        // next_time is empty. Any other status shows gems_copywriting, and a null value there
        // leaves the line visible but empty.
        if (listItem.gems_status == GemStatus.Open.status || listItem.gems_status == GemStatus.Running.status) {
            if (!listItem.next_time.isNullOrEmpty()) {
                view.findViewById<TextView>(R.id.card_sub_title).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.card_sub_title).text = String.format("$format %s", listItem.next_time)
            } else {
                view.findViewById<TextView>(R.id.card_sub_title).visibility = View.INVISIBLE
            }
        } else {
            view.findViewById<TextView>(R.id.card_sub_title).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.card_sub_title).text = listItem.gems_copywriting
        }
        if (LocationTools.inPark() && !LocationTools.isInDoor()) {
            view.findViewById<TextView>(R.id.card_sub_value).text = TextFormatter.formatDistance(view.context, listItem.position?.distance ?: "")
        } else {
            view.findViewById<TextView>(R.id.card_sub_value).text = ""
        }
        view.setOnClickListener(EventClickListener(view, this))
    }

    private fun bindRestroomCard(view: View) {
        view.findViewById<AsyncImageView>(R.id.card_image).loadUrl(listItem.cover_image)
        applyTitle(view.findViewById(R.id.card_title), listItem.formatTitle ?: "")
        // A null address sets empty text on the TextView.
        view.findViewById<TextView>(R.id.card_sub_title).text = listItem.position?.address
        if (LocationTools.inPark() && !LocationTools.isInDoor()) {
            view.findViewById<TextView>(R.id.card_sub_value).text = TextFormatter.formatDistance(view.context, listItem.position?.distance ?: "")
        } else {
            view.findViewById<TextView>(R.id.card_sub_value).text = ""
        }
        view.setOnClickListener(RestroomClickListener(view, this))
    }

    private fun bindServiceCard(view: View) {
        view.findViewById<AsyncImageView>(R.id.card_image).loadUrl(listItem.cover_image)
        applyTitle(view.findViewById(R.id.card_title), listItem.formatTitle ?: "")
        view.findViewById<TextView>(R.id.card_sub_title).text = listItem.position?.address
        if (LocationTools.inPark() && !LocationTools.isInDoor()) {
            view.findViewById<TextView>(R.id.card_sub_value).text = TextFormatter.formatDistance(view.context, listItem.position?.distance ?: "")
        } else {
            view.findViewById<TextView>(R.id.card_sub_value).text = ""
        }
        // This overrides the visibility from onViewCreated. Inside the park the area is always
        // shown. Outside it is shown only for "parking", and otherwise set to GONE, which, unlike
        // INVISIBLE, also frees its space.
        if (LocationTools.inPark()) {
            view.findViewById<ConstraintLayout>(R.id.card_navigation).visibility = View.VISIBLE
        } else {
            view.findViewById<ConstraintLayout>(R.id.card_navigation).visibility = if ("parking" == listItem.type) View.VISIBLE else View.GONE
        }
        view.setOnClickListener(ServiceClickListener(view, this))
    }

    private fun bindHotelCard(view: View) {
        view.findViewById<AsyncImageView>(R.id.card_image).loadUrl(listItem.cover_image)
        applyTitle(view.findViewById(R.id.card_title), listItem.formatTitle ?: "")
        // The subtitle combines star and label. Star "5" with ["A","B"] gives "5 A". With no star,
        // ["A","B"] gives "A B" and ["A"] gives "A".
        var format = if (listItem.star.isNullOrEmpty().not()) listItem.star ?: "" else ""
        if (listItem.label.isNullOrEmpty().not()) {
            if (listItem.star.isNullOrEmpty().not()) {
                format = "$format ${listItem.label?.get(0)}"
            } else {
                format = if (listItem.label!!.size < 2) {
                    listItem.label!![0]
                } else {
                    "${listItem.label!![0]} ${listItem.label!![1]}"
                }
            }
        }
        view.findViewById<TextView>(R.id.card_sub_title).text = format

        // These defaults are overwritten right away by both branches of the language check below.
        view.findViewById<TextView>(R.id.card_value).text = String.format("¥%s", listItem.price)
        view.findViewById<TextView>(R.id.card_sub_value).text = "起"
        // The branches swap roles. In Chinese, card_value holds the price at 14sp in the first
        // fixed color with the h typeface, and card_sub_value holds the start label at 12sp.
        // Otherwise card_sub_value holds the price with those styles and card_value the label.
        if (LanguageHelper.isChinese()) {
            view.findViewById<TextView>(R.id.card_value).textSize = 14f
            view.findViewById<TextView>(R.id.card_value).setTextColor(Color.parseColor("#ff533c"))
            view.findViewById<TextView>(R.id.card_value).typeface = TypefaceHelper.INSTANCE.h(view.context)
            view.findViewById<TextView>(R.id.card_sub_value).textSize = 12f
            view.findViewById<TextView>(R.id.card_sub_value).setTextColor(Color.parseColor("#757575"))
            view.findViewById<TextView>(R.id.card_value).text = String.format("¥%s", listItem.price)
            view.findViewById<TextView>(R.id.card_sub_value).text = getString(R.string.map_price_start)
        } else {
            view.findViewById<TextView>(R.id.card_value).textSize = 12f
            view.findViewById<TextView>(R.id.card_value).setTextColor(Color.parseColor("#757575"))
            view.findViewById<TextView>(R.id.card_sub_value).textSize = 14f
            view.findViewById<TextView>(R.id.card_sub_value).setTextColor(Color.parseColor("#ff533c"))
            view.findViewById<TextView>(R.id.card_sub_value).typeface = TypefaceHelper.INSTANCE.h(view.context)
            view.findViewById<TextView>(R.id.card_sub_value).text = String.format("¥%s", listItem.price)
            view.findViewById<TextView>(R.id.card_value).text = getString(R.string.map_price_start)
        }

        // This runs after the language branch so that an empty or null price clears both text
        // fields whatever the branch wrote.
        if (listItem.price.isNullOrEmpty()) {
            view.findViewById<TextView>(R.id.card_value).text = ""
            view.findViewById<TextView>(R.id.card_sub_value).text = ""
        }

        // Hotels always show navigation, overriding the check in onViewCreated.
        view.findViewById<ConstraintLayout>(R.id.card_navigation).visibility = View.VISIBLE
        view.setOnClickListener(HotelClickListener(view, this))
    }

    /**
     * No listener is set on the card view here, so a VIP card reacts only through its navigation
     * area and the indoor entry.
     */
    private fun bindVipCard(view: View) {
        view.findViewById<AsyncImageView>(R.id.card_image).loadUrl(listItem.cover_image)
        applyTitle(view.findViewById(R.id.card_title), listItem.formatTitle ?: "")
        view.findViewById<TextView>(R.id.card_sub_title).text = listItem.subtitle
        if (LocationTools.inPark() && !LocationTools.isInDoor()) {
            view.findViewById<TextView>(R.id.card_sub_value).text = TextFormatter.formatDistance(view.context, listItem.position?.distance ?: "")
        } else {
            view.findViewById<TextView>(R.id.card_sub_value).text = ""
        }
    }

    private fun applyTitle(titleView: TextView, title: String) {
        // Only a TitleTextView gets zhMaxLines set to 2; a plain TextView keeps its layout
        // settings.
        if (titleView is TitleTextView) {
            titleView.zhMaxLines = 2
        }
        titleView.text = title
        // Both language branches set the same typeface from TypefaceHelper.INSTANCE.c.
        if (LanguageHelper.isChinese()) {
            titleView.typeface = TypefaceHelper.INSTANCE.c(titleView.context)
        } else {
            titleView.typeface = TypefaceHelper.INSTANCE.c(titleView.context)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Each lifecycle hook calls super first and then reports the same fragment instance to
        // EventBusRegistry.
        EventBusRegistry.trackDestroyView(this)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        EventBusRegistry.trackHiddenChanged(this, hidden)
    }

    override fun onResume() {
        super.onResume()
        EventBusRegistry.trackResume(this)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        EventBusRegistry.trackUserVisibleHint(this, isVisibleToUser)
    }

    /**
     * Each detail listener keeps the card view for its context and the fragment for listItem and
     * source. A null material_id skips opening the detail screen, but the click is still reported,
     * with a fixed category label per listener as the third argument.
     */
    class ServiceClickListener(private val cardView: View, private val fragment: ItineraryBtmCardFragment) : View.OnClickListener {
        override fun onClick(v: View) {
            ClickTracker.trackViewClick(this, v)
            fragment.listItem.material_id?.let {
                ServiceDetailActivity.start(cardView.context, it)
            }
            MapTcTools.itineraryClick(fragment.listItem.material_id, fragment.listItem.title, "服务", fragment.listItem.title, fragment.source)
        }
    }

    class RestroomClickListener(private val cardView: View, private val fragment: ItineraryBtmCardFragment) : View.OnClickListener {
        override fun onClick(v: View) {
            ClickTracker.trackViewClick(this, v)
            fragment.listItem.material_id?.let {
                RestRoomDetailActivity.start(cardView.context, it)
            }
            MapTcTools.itineraryClick(fragment.listItem.material_id, fragment.listItem.title, "卫生间", fragment.listItem.title, fragment.source)
        }
    }

    class EventClickListener(private val cardView: View, private val fragment: ItineraryBtmCardFragment) : View.OnClickListener {
        override fun onClick(v: View) {
            ClickTracker.trackViewClick(this, v)
            fragment.listItem.material_id?.let {
                // Events and shows share ShowDetailActivity and are told apart by the "activity"
                // or "show" mode string.
                ShowDetailActivity.start(cardView.context, it, "activity")
            }
            MapTcTools.itineraryClick(fragment.listItem.material_id, fragment.listItem.title, "活动", fragment.listItem.title, fragment.source)
        }
    }

    class ShowClickListener(private val cardView: View, private val fragment: ItineraryBtmCardFragment) : View.OnClickListener {
        override fun onClick(v: View) {
            ClickTracker.trackViewClick(this, v)
            fragment.listItem.material_id?.let {
                ShowDetailActivity.start(cardView.context, it, "show")
            }
            MapTcTools.itineraryClick(fragment.listItem.material_id, fragment.listItem.title, "演出", fragment.listItem.title, fragment.source)
        }
    }

    class StoreClickListener(private val cardView: View, private val fragment: ItineraryBtmCardFragment) : View.OnClickListener {
        override fun onClick(v: View) {
            ClickTracker.trackViewClick(this, v)
            fragment.listItem.material_id?.let {
                StoreDetailActivity.start(cardView.context, it)
            }
            MapTcTools.itineraryClick(fragment.listItem.material_id, fragment.listItem.title, "商店", fragment.listItem.title, fragment.source)
        }
    }

    class RideClickListener(private val cardView: View, private val fragment: ItineraryBtmCardFragment) : View.OnClickListener {
        override fun onClick(v: View) {
            ClickTracker.trackViewClick(this, v)
            fragment.listItem.material_id?.let {
                GridsDetailActivity.start(cardView.context, it)
            }
            MapTcTools.itineraryClick(fragment.listItem.material_id, fragment.listItem.title, "玩乐", fragment.listItem.title, fragment.source)
        }
    }

    class NavigationClickListener(private val layout: ConstraintLayout, private val fragment: ItineraryBtmCardFragment, private val type: FacilityType) : View.OnClickListener {
        override fun onClick(v: View) {
            ClickTracker.trackViewClick(this, v)
            // Without the gps permission flag the click does nothing further, and the toast
            // appears only when GpsPermissionHelper.canUseLocation returns true.
            if (!PermissionUtils2.hasPermission("permission_gps_open")) {
                if (GpsPermissionHelper.canUseLocation()) {
                    ToastUtils.show(R.string.map_no_gps)
                }
                return
            }

            // For map_type "2", the map_data fields go to MapRouteActivity as they are, with nulls
            // when map_data is missing, and the click is logged before returning.
            if ("2" == fragment.listItem.map_type) {
                MapRouteActivity.start(layout.context,
                        fragment.listItem.map_data?.scenicId,
                        fragment.listItem.map_data?.types,
                        fragment.listItem.map_data?.ids,
                        fragment.listItem.map_data?.tourroute)
                AnalyticsTracker.trackEvent("click_stroke_map_card_route", "", null)
                return
            }
            (fragment.activity as? MapItineraryActivity)?.let {
                val coverImage = fragment.listItem.cover_image ?: ""
                val title = fragment.listItem.title ?: ""
                val latLng = LatLng(fragment.listItem.position?.latitude?.toDouble() ?: 0.0, fragment.listItem.position?.longitude?.toDouble() ?: 0.0)
                val serviceType = ServiceType.ALL
                val poiId = fragment.listItem.position?.poi_id
                it.routePlanning(coverImage, title, latLng, type, serviceType, poiId ?: "")
            }
        }
    }

    class HotelClickListener(private val cardView: View, private val fragment: ItineraryBtmCardFragment) : View.OnClickListener {
        override fun onClick(v: View) {
            ClickTracker.trackViewClick(this, v)
            fragment.listItem.material_id?.let {
                // A null title is passed as an empty string.
                HotelDetailActivity.start(cardView.context, it, fragment.listItem.title ?: "")
            }
            MapTcTools.itineraryClick(fragment.listItem.material_id, fragment.listItem.title, "酒店", fragment.listItem.title, fragment.source)
        }
    }

    class DineClickListener(private val cardView: View, private val fragment: ItineraryBtmCardFragment) : View.OnClickListener {
        override fun onClick(v: View) {
            ClickTracker.trackViewClick(this, v)
            fragment.listItem.material_id?.let {
                // Only a non-null material_id opens the food detail screen; the click is reported
                // either way.
                FoodDetailActivity.start(cardView.context, it)
            }
            MapTcTools.itineraryClick(fragment.listItem.material_id, fragment.listItem.title, "餐厅", fragment.listItem.title, fragment.source)
        }
    }
}
