/*
 * Shows a bottom card on the indoor map for one list item, laid out by its tab type. onViewCreated
 * reads a tab index and the item from the fragment arguments into two lateinit fields and sets the
 * default sub value visibility. It then calls one bind method per type, which fills image, title,
 * subtitle and values and makes the whole card open a detail screen. The navigation button is
 * wired and given its final visibility after the binder runs. Card and navigation clicks log
 * analytics events named by type, and lifecycle callbacks are passed on to EventBusRegistry.
 */
package com.torbetix.app.indoormap.widget

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.analytics.AnalyticsTracker
import app.extensions.onClickView
import app.util.CodeUtil
import app.util.ExpressIconRes
import app.util.TextFormatter
import app.util.ThemeHelper
import app.util.TypefaceHelper
import com.torbetix.app.R
import com.torbetix.app.facility.GridsDetailActivity
import com.torbetix.app.facility.ServiceDetailActivity
import com.torbetix.app.facility.ShowDetailActivity
import com.torbetix.app.hotel.HotelDetailActivity
import com.torbetix.app.indoormap.IndoorMapActivity
import com.torbetix.app.indoormap.model.IndoorMapListResponse
import com.torbetix.app.indoormap.model.IndoorMapTabType
import com.torbetix.app.indoormap.model.IndoorTextTools
import com.torbetix.app.map.model.GemStatus
import com.torbetix.app.map.model.LocationTools
import com.torbetix.app.map.widget.TitleTextView
import com.torbetix.app.orderfood.FoodDetailActivity
import com.torbetix.app.restroom.RestRoomDetailActivity
import com.torbetix.app.store.StoreDetailActivity
import kotlinx.android.synthetic.main.view_indoormap_btm_card.*
import kotlinx.android.synthetic.main.view_indoormap_btm_card.view.*
import f.g.a.g.h.h.ClickTracker
import f.g.a.g.h.h.EventBusRegistry

/**
 * Expects the arguments "type" (an Int tab index) and "bean" (a ListItem), and a host activity
 * that is an IndoorMapActivity for the navigation button to work.
 */
class BtmCardFragment : Fragment() {
    /**
     * Set in onViewCreated from the "type" argument; every binder and both event loggers branch on
     * it, so none of them may run before it is set.
     */
    private lateinit var type: IndoorMapTabType
    /**
     * The item shown, cast from the "bean" argument; click listeners read it again later, so they
     * see the same object the binder used.
     */
    private lateinit var data: IndoorMapListResponse.ListItem

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.view_indoormap_btm_card, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument bundle or missing "type" reads as index 1; an index that matches no
        // IndoorMapTabType entry falls back to RIDE.
        val typeIndex = arguments?.getInt("type") ?: 1
        type = IndoorMapTabType.values().firstOrNull { it.index == typeIndex }
            ?: IndoorMapTabType.RIDE
        // "bean" must hold a ListItem; if it is missing or of another type, this cast throws and
        // the card cannot be built.
        data = arguments?.get("bean") as IndoorMapListResponse.ListItem

        // Sets the default before any binder runs: the sub value shows only inside the park and
        // outdoors, and INVISIBLE keeps its space. Binders that fill card_sub_value may make it
        // visible anyway, and bindRestroomCard reads this visibility to pick its tag row.
        card_sub_value.visibility = if (LocationTools.inPark() && !LocationTools.isInDoor()) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }

        IndoorTextTools.INSTANCE.setAvenirNextLTPro_Medium(card_sub_value)
        IndoorTextTools.INSTANCE.setAvenirNextLTPro_Demi(indoor_map_navi)
        // Exactly one binder runs for each card, and each binder sets the click target of the
        // whole card.
        when (type) {
            IndoorMapTabType.RIDE -> {
                bindRideCard(view)
            }
            IndoorMapTabType.SHOW -> {
                bindShowCard(view)
            }
            IndoorMapTabType.EVENT -> {
                bindEventCard(view)
            }
            IndoorMapTabType.DINE -> {
                bindDineCard(view)
            }
            IndoorMapTabType.SHOP -> {
                bindShopCard(view)
            }
            IndoorMapTabType.RESTROOM -> {
                bindRestroomCard(view)
            }
            IndoorMapTabType.SERVICE -> {
                bindServiceCard(view)
            }
            IndoorMapTabType.HOTEL -> {
                bindHotelCard(view)
            }
            IndoorMapTabType.VIP -> {
                bindVipCard(view)
            }

        }

        // The host must be an IndoorMapActivity; a click hands the item to its getListener and
        // then logs a navigation event for this tab type.
        card_navigation.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                ClickTracker.trackViewOnClick(this, v)
                (activity as IndoorMapActivity).getListener(data)
                trackNavigationClick()
            }
        })

        // This runs after every binder, so it replaces any visibility a binder gave
        // card_navigation, but it keeps the parking rule of bindServiceCard.
        card_navigation.visibility =
            if (LocationTools.inPark() || (type == IndoorMapTabType.SERVICE && data.type == "parking")) View.VISIBLE else View.INVISIBLE

    }

    /**
     * Ride card with five face icons that rate thrilling_degree; for example, a degree of 3 gives
     * three yellow faces followed by two grey ones.
     */
    private fun bindRideCard(view: View) {
        view.card_image.loadUrlWithOptions(data.cover_image)
        view.card_title.setTitleText(data.formatTitle)
        view.card_sub_title.setText(R.string.show_info_degree)
        for (i in 0..4) {
            ImageView(view.context).apply {
                if (i < (data.thrilling_degree ?: 0)) {
                    setImageResource(R.drawable.face_yellow)
                } else {
                    setImageResource(R.drawable.face_grey)
                }
                // Right padding of 4 px spaces the faces apart in the ride_degree row.
                this.setPadding(0, 0, 4, 0)
                view.ride_degree.addView(this)
            }
        }

        // A null or zero degree hides both the degree label and the face row.
        if (data.thrilling_degree == null || data.thrilling_degree == 0) {
            view.card_sub_title.visibility = View.GONE
            view.ride_degree.visibility = View.GONE
        }
        // If the ride is open or running, waiting_time is -1 and next_time is set, the next show
        // time replaces the degree label and the faces are removed. A missing waiting_time counts
        // as 0, so the faces stay.
        if (data.gems_status == GemStatus.Open.status
            || data.gems_status == GemStatus.Running.status
        ) {
            if ((data.waiting_time ?: 0) == -1 && !data.next_time.isNullOrEmpty()) {
                view.card_sub_title.text =
                    getString(R.string.map_next_show).format(data.next_time)
                view.ride_degree.removeAllViews()
            }
        }
        // The express label shows only when is_support_express is 1 and getVersionEnvRelease
        // returns false.
        view.card_label_view.visibility =
            if (data.is_support_express == 1 && !CodeUtil.getVersionEnvRelease()) View.VISIBLE else View.INVISIBLE
        // The white icon is used in dark mode, the regular one otherwise.
        view.card_label_view.setImageResource(
            if (ThemeHelper.instance.isDarkMode(view.context))
                ExpressIconRes.instance.getOneWhiteIcon()
            else
                ExpressIconRes.instance.getOneIcon(true)
        )
        view.onClickView {
            GridsDetailActivity.start(view.context, data.material_id)
            logCardClick(type, data.material_id, data.formatTitle)
        }
    }

    /**
     * Restroom card: the address is the subtitle, the distance is the sub value, and icons show
     * for the "mother-baby" and "accessibility" tags.
     */
    private fun bindRestroomCard(view: View) {
        view.card_image.loadUrlWithOptions(data.cover_image)
        view.card_title.setTitleText(data.formatTitle)
        view.card_sub_title.text = data.position?.formatAddress
        // Must run before the tag row check below, which reads the text this writes.
        updateDistance()

        // A missing tag, or null tags, hides the icon with GONE so the row collapses.
        val showMotherBaby = if (data.tags?.contains("mother-baby") == true) View.VISIBLE else View.GONE
        val showAccess = if (data.tags?.contains("accessibility") == true) View.VISIBLE else View.GONE
        // The first tag row is used only when a sub value is shown, otherwise the second row
        val oldVisibility = view.card_sub_value.visibility == View.VISIBLE && !TextUtils.isEmpty(view.card_sub_value.text)
        if (oldVisibility) {
            view.card_tag_mother_baby.apply {
                visibility = showMotherBaby
                setImageResource(R.drawable.ic_map_infant_room)
            }
            view.card_tag_accessibility.apply {
                visibility = showAccess
                setImageResource(R.drawable.ic_map_accessibility)
            }
        } else {
            view.card_tag_mother_baby2.apply {
                visibility = showMotherBaby
                setImageResource(R.drawable.ic_map_infant_room)
            }
            view.card_tag_accessibility2.apply {
                visibility = showAccess
                setImageResource(R.drawable.ic_map_accessibility)
            }
        }

        view.onClickView {
            RestRoomDetailActivity.start(view.context, data.material_id)
            logCardClick(type, data.material_id, data.formatTitle)
        }
    }

    /**
     * Service card: address and distance as on the restroom card, plus a price for item types "4"
     * and "6" when the card is not outdoors in the park.
     */
    private fun bindServiceCard(view: View) {
        view.card_image.loadUrlWithOptions(data.cover_image)
        view.card_title.setTitleText(data.formatTitle)
        view.card_sub_title.text = data.position?.formatAddress
        updateDistance()
        view.card_navigation.visibility = if (LocationTools.inPark()) {
            View.VISIBLE
        } else {
            if (data.type == "parking") View.VISIBLE else View.INVISIBLE
        }

        // Inside the park and outdoors, the distance from updateDistance stays and the price is
        // not shown.
        if (LocationTools.inPark() && !LocationTools.isInDoor()) {
            view.findViewById<TextView>(R.id.card_sub_value).visibility = View.VISIBLE
        } else if (data.type == "4" || data.type == "6") {
            // With a price, card_value gets "¥" followed by the price, and card_sub_value replaces
            // the distance text with price_unit. Without a price, the distance text stays but
            // remains hidden.
            if (!data.price.isNullOrEmpty()) {
                view.findViewById<TextView>(R.id.card_value).text = String.format("¥%s", data.price)
                view.findViewById<TextView>(R.id.card_value).typeface =
                    TypefaceHelper.INSTANCE.a(view.context)
                view.findViewById<TextView>(R.id.card_sub_value).text = data.price_unit
                view.findViewById<TextView>(R.id.card_sub_value).visibility = View.VISIBLE
            }
        }

        view.onClickView {
            ServiceDetailActivity.start(view.context, data.material_id)
            logCardClick(type, data.material_id, data.formatTitle)
        }
    }

    /**
     * Maps the tab type to a navigation event name; HOTEL reaches else and gets an empty name, so
     * no event is sent for it.
     */
    private fun trackNavigationClick() {
        val eventName = when (type) {
            IndoorMapTabType.RIDE -> {
                "click_indoor_map_redis_card_navigation"
            }
            IndoorMapTabType.SHOW -> {
                "click_indoor_map_show_card_navigation"
            }
            IndoorMapTabType.DINE -> {
                "click_indoor_map_restaurant_card_navigation"
            }
            IndoorMapTabType.SHOP -> {
                "click_indoor_map_shop_card_navigation"
            }
            IndoorMapTabType.EVENT -> {
                "click_indoor_map_activity_card_navigation"
            }
            IndoorMapTabType.RESTROOM -> {
                "click_indoor_map_restroom_card_navigation"
            }
            IndoorMapTabType.SERVICE -> {
                "click_indoor_map_service_card_navigation"
            }
            IndoorMapTabType.VIP -> {
                "click_indoor_map_vip_card_navigation"
            }
            else -> {
                ""
            }
        }
        if (eventName.isNotEmpty()) {
            AnalyticsTracker.trackEvent(
                eventName,
                "",
                mapOf("material_id" to data.material_id, "title" to data.formatTitle)
            )
        }
    }

    /**
     * Writes into card_sub_value of the fragment's own view, so onViewCreated must already have
     * run. A null position or distance is passed to the formatter as an empty string.
     */
    private fun updateDistance() {
        val distanceString = data.position?.distance ?: ""
        card_sub_value.text =
            TextFormatter.formatDistance(requireContext(), distanceString)
    }

    /**
     * VIP card: subtitle text and distance; a click only logs an event and opens no page.
     */
    private fun bindVipCard(view: View) {
        view.card_image.loadUrlWithOptions(data.cover_image)
        view.card_title.setTitleText(data.formatTitle)
        view.card_sub_title.text = data.subtitle

        updateDistance()
        view.onClickView {
            logCardClick(type, data.material_id, data.formatTitle)
        }
    }

    /**
     * Show card subtitle, last write wins: the next show time when next_time is set, hidden
     * otherwise. Any non-empty gems_status other than Open replaces it with gems_copywriting. At
     * the end, getVersionEnvRelease returning true hides it regardless.
     */
    private fun bindShowCard(view: View) {
        view.card_image.loadUrlWithOptions(data.cover_image)
        view.card_title.setTitleText(data.formatTitle)

        view.card_sub_title.text =
            getString(R.string.map_next_show).format(data.next_time)
        view.card_label_view.visibility =
            if (data.is_support_express == 1 && !CodeUtil.getVersionEnvRelease()) View.VISIBLE else View.INVISIBLE
        view.card_sub_title.visibility =
            if (data.next_time.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        if (data.gems_status.isNullOrEmpty().not() && data.gems_status != GemStatus.Open.status) {
            view.card_sub_title.visibility = View.VISIBLE
            view.card_sub_title.text = data.gems_copywriting
        }
        // Unlike the ride card, this label icon does not depend on dark mode.
        view.card_label_view.setImageResource(ExpressIconRes.instance.getOneIcon(true))
        view.onClickView {
            ShowDetailActivity.start(view.context, data.material_id, "show")
            logCardClick(type, data.material_id, data.formatTitle)
        }

        if (CodeUtil.getVersionEnvRelease()) {
            view.card_sub_title.visibility = View.GONE
        }
    }

    /**
     * Card click event names for each tab type; HOTEL maps to an empty name, which the check below
     * turns into no event.
     */
    private fun logCardClick(type: IndoorMapTabType, materialId: String?, title: String?) {
        val eventName = when (type) {
            IndoorMapTabType.RIDE -> {
                "click_indoor_map_redis_card"
            }
            IndoorMapTabType.SHOW -> {
                "click_indoor_map_show_card"
            }
            IndoorMapTabType.DINE -> {
                "click_indoor_map_restaurant_card"
            }
            IndoorMapTabType.SHOP -> {
                "click_indoor_map_shop_card"
            }
            IndoorMapTabType.EVENT -> {
                "click_indoor_map_activity_card"
            }
            IndoorMapTabType.RESTROOM -> {
                "click_indoor_map_restroom_card"
            }
            IndoorMapTabType.SERVICE -> {
                "click_indoor_map_service_card"
            }
            IndoorMapTabType.HOTEL -> {
                ""
            }
            IndoorMapTabType.VIP -> {
                "click_indoor_map_vip_card"
            }
        }
        if (eventName.isNotEmpty()) {
            AnalyticsTracker.trackEvent(
                eventName,
                "",
                mapOf("material_id" to materialId, "title" to title)
            )
        }
    }

    /**
     * Dine card: business hours as subtitle, the gems_status override, a per-person price, and a
     * release check that runs last so it hides the subtitle and both value views after every
     * earlier step has set them.
     */
    private fun bindDineCard(view: View) {
        view.card_image.loadUrlWithOptions(data.cover_image)
        view.card_title.setTitleText(data.formatTitle)

        view.card_sub_title.text = getString(
            R.string.indoormap_business_hours,
            data.service_time?.open,
            data.service_time?.close
        )
        val open = data.service_time?.open
        val close = data.service_time?.close

        // Hidden only when both open and close are null or empty; for example, open "10:00" with
        // no close still shows.
        view.card_sub_title.visibility =
            if (open.isNullOrEmpty() && close.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        if (data.gems_status.isNullOrEmpty().not() && data.gems_status != GemStatus.Open.status) {
            view.card_sub_title.visibility = View.VISIBLE
            view.card_sub_title.text = data.gems_copywriting
        }
        // Without a price, card_value and card_sub_value keep what the layout and onViewCreated
        // gave them.
        if (!data.price.isNullOrEmpty()) {
            view.card_value.text = String.format("¥ %s", data.price)
            view.card_value.typeface = TypefaceHelper.INSTANCE.a(view.context)
            view.card_sub_value.text = view.resources.getText(R.string.indoor_per_person_card)
            view.card_sub_value.visibility = View.VISIBLE
        }
        view.onClickView {
            FoodDetailActivity.start(view.context, data.material_id)
            logCardClick(type, data.material_id, data.formatTitle)
        }

        if (CodeUtil.getVersionEnvRelease()) {
            view.card_sub_title.visibility = View.GONE
            view.card_value.visibility = View.INVISIBLE
            view.card_sub_value.visibility = View.INVISIBLE
        }
    }

    /**
     * Shop card: the same hours and gems_status rules as the dine card, but the distance as sub
     * value instead of a price, and the release check hides only the subtitle.
     */
    private fun bindShopCard(view: View) {
        view.card_title.setTitleText(data.formatTitle)
        view.card_image.loadUrlWithOptions(data.cover_image)
        view.card_sub_title.text = getString(
            R.string.indoormap_business_hours,
            data.service_time?.open,
            data.service_time?.close
        )
        val open = data.service_time?.open
        val close = data.service_time?.close
        view.card_sub_title.visibility =
            if (open.isNullOrEmpty() && close.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        if (data.gems_status.isNullOrEmpty().not() && data.gems_status != GemStatus.Open.status) {
            view.card_sub_title.visibility = View.VISIBLE
            view.card_sub_title.text = data.gems_copywriting
        }
        updateDistance()

        view.onClickView {
            StoreDetailActivity.start(view.context, data.material_id)
            logCardClick(type, data.material_id, data.formatTitle)
        }

        if (CodeUtil.getVersionEnvRelease()) {
            view.card_sub_title.visibility = View.GONE
        }
    }

    /**
     * Event card: an open or running event shows the start time label followed by next_time, or
     * hides the subtitle when next_time is empty. Any other status, including null, shows
     * gems_copywriting.
     */
    private fun bindEventCard(view: View) {
        view.card_image.loadUrlWithOptions(data.cover_image)
        view.card_title.setTitleText(data.formatTitle)
        val startTimeFormat = view.resources.getString(R.string.indoor_event_start_time)
        if (data.gems_status == GemStatus.Open.status || data.gems_status == GemStatus.Running.status) {
            if (data.next_time.isNullOrEmpty()) {
                view.card_sub_title.visibility = View.INVISIBLE
            } else {
                view.card_sub_title.visibility = View.VISIBLE
                view.card_sub_title.text =
                    String.format(startTimeFormat + " %s", data.next_time)
            }
        } else {
            view.card_sub_title.visibility = View.VISIBLE
            view.card_sub_title.text = data.gems_copywriting
        }
        // Called on every status path, so the distance text is always filled.
        updateDistance()
        view.onClickView {
            ShowDetailActivity.start(view.context, data.material_id, "activity")
            logCardClick(type, data.material_id, data.formatTitle)
        }
    }

    /**
     * Hotel card: card_value always gets "¥" followed by the price, and card_sub_value is always
     * shown with a fixed suffix. A click passes the raw title rather than formatTitle and logs no
     * event.
     */
    private fun bindHotelCard(view: View) {
        view.card_image.loadUrlWithOptions(data.cover_image)
        view.card_title.setTitleText(data.formatTitle)
        view.card_sub_title.text = data.tag
        view.card_value.text = String.format("¥%s", data.price)
        view.card_sub_value.text = "起"
        view.card_sub_value.visibility = View.VISIBLE
        view.onClickView {
            HotelDetailActivity.start(view.context, data.material_id, data.title)
        }
    }

    /**
     * On a TitleTextView the title is capped with setZhMaxLines(3) before the text and typeface
     * are set; other TextViews keep the line limits from their layout.
     */
    private fun TextView.setTitleText(text: String?) {
        if (this is TitleTextView) {
            setZhMaxLines(3)
        }
        this.text = text
        IndoorTextTools.INSTANCE.setMXiangHeHeiSCStd_XBlack(this)
    }

    /**
     * Each lifecycle callback below calls super first, then passes the same event, with this
     * fragment, to EventBusRegistry.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBusRegistry.onFragmentDestroyView(this)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        EventBusRegistry.onFragmentHiddenChanged(this, hidden)
    }

    override fun onResume() {
        super.onResume()
        EventBusRegistry.onFragmentResume(this)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        EventBusRegistry.setFragmentUserVisibleHint(this, isVisibleToUser)
    }

}
