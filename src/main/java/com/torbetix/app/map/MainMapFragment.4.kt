package com.torbetix.app.map

import android.os.Handler
import android.util.Log
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory
import com.tencent.tencentmap.mapsdk.maps.model.GroundOverlay
import com.tencent.tencentmap.mapsdk.maps.model.GroundOverlayOptions
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds
import com.tencent.tencentmap.mapsdk.maps.model.RestrictBoundsFitMode
import com.tencent.wltsdk.location.LocationCallback
import com.torbetix.app.R
import com.torbetix.app.fragment.ImmersionFragment
import com.torbetix.app.map.model.MapModeType
import com.torbetix.app.ui.MainActivity
import com.torbetix.app.widget.NavigationBar
import app.map.list.MapBtmCardViewPagerAdapter
import core.app.common.map.support.MapSupportFragment
import app.deeplink.DarkUtil
import app.deeplink.DimenUtils

class MainMapFragment : ImmersionFragment<MainActivity?>(), LocationCallback {
    private lateinit var mapSupportFragment: MapSupportFragment
    private lateinit var mapBtmCardViewPagerAdapter: MapBtmCardViewPagerAdapter
    private var groundOverlay: GroundOverlay? = null
    private var gestureEnabled = false
    private var mapMode: MapModeType = MapModeType.MAP
    private var selectedPosition = -1
    private var cardStates: HashMap<String, Int> = HashMap()
    private val selectedIconNames: Map<Int, String> = mapOf()
    private val facilityTypeNames: Map<Int, String> = mapOf()
    private val handler = Handler()

    companion object

    fun initTabLayout() {
        mapSupportFragment.getMap().addOnMapLoadedCallback(object : TencentMap.OnMapLoadedCallback {
            override fun onMapLoaded() {
                refreshMapView()
                // Corners of the area the camera may not leave
                val latLngList = ArrayList<LatLng>()
                latLngList.add(LatLng(39.865041, 116.671552))
                latLngList.add(LatLng(39.865041, 116.688970))
                latLngList.add(LatLng(39.84116, 116.671552))
                latLngList.add(LatLng(39.84116, 116.688970))
                // include() takes the extremes of the four corners, so their order does not
                // matter.
                val bounds = LatLngBounds.builder().include(latLngList).build()
                mapSupportFragment.getMap()
                    .setRestrictBounds(bounds, RestrictBoundsFitMode.FIT_WIDTH);
                // The target lies inside the restricted bounds set above (lat 39.84116 to
                // 39.865041, lng 116.671552 to 116.688970), so the bounds never push the camera
                // off it.
                mapSupportFragment.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(39.855353, 116.683041),
                    mapSupportFragment.getZoomLevel()))
            }
        })
    }

    fun showBottomCard() {
        Log.d("devlog-3705", "markerIndex=$selectedPosition")
        val topbar = requireView().findViewById<ConstraintLayout>(R.id.map_active_topbar)
        // Read once before animating; if the top bar has not been laid out yet, this is 0 and it
        // does not move.
        val topbarHeight: Int = topbar.height
        var mainNavigationBarHeight: Int?
        cardStates.put("map_active_topbar", View.INVISIBLE)
        requireView().findViewById<ConstraintLayout>(R.id.map_active_topbar)
            .animate()
            .translationYBy(-topbarHeight.toFloat())
            .withEndAction({
                requireView().findViewById<ConstraintLayout>(R.id.map_active_topbar)
                    .visibility = View.INVISIBLE
                // Move the hidden top bar back to its place
                requireView().findViewById<ConstraintLayout>(R.id.map_active_topbar)
                    .animate()
                    .translationYBy(topbarHeight.toFloat())
                    .withEndAction({ })
                    .start()
            })
            .start()
        activity?.findViewById<NavigationBar>(R.id.main_navigation_bar)?.setMClickEnabled(true)
        if (activity?.findViewById<NavigationBar?>(R.id.main_navigation_bar) != null) {
            mainNavigationBarHeight = activity?.findViewById<NavigationBar?>(R.id.main_navigation_bar)!!.height
        } else {
            mainNavigationBarHeight = null
        }
        // Skipped when the activity has no navigation bar, so no height is ever assumed.
        if (mainNavigationBarHeight != null) {
            cardStates.put("main_navigation_bar", View.GONE)
            activity?.findViewById<NavigationBar?>(
                R.id.main_navigation_bar
            )?.animate()?.translationYBy(mainNavigationBarHeight.toFloat())
                ?.withEndAction({
                    activity?.findViewById<NavigationBar?>(R.id.main_navigation_bar)?.setVisibility(
                        View.GONE
                    )
                    // Translation is reset after hiding so the bar appears in place when it is
                    // shown again.
                    activity?.findViewById<NavigationBar?>(R.id.main_navigation_bar)
                        ?.animate()?.translationY(0f)
                        ?.withEndAction({ })?.start()
                })?.start()
        }
        // -1 means no marker is selected, so none is highlighted.
        if (selectedPosition != -1) {
            mapSupportFragment.selectMarker(selectedPosition, true)
        }
        // The page index is offset by ten rounds of getRealCount(), so with a real count of 5,
        // position 2 opens item 52; with no selection (-1) it opens item 49.
        requireView().findViewById<ViewPager>(R.id.map_btm_card_view_pager).setCurrentItem(selectedPosition + mapBtmCardViewPagerAdapter.getRealCount() * 10, false)

        cardStates.put("map_btm_card_view_pager", View.VISIBLE)
        activity?.findViewById<ViewPager?>(R.id.map_btm_card_view_pager)?.visibility =
            View.VISIBLE
        val btmCardViewPagerTranslationY = activity?.findViewById<ViewPager?>(
            R.id.map_btm_card_view_pager
        )?.height
        if (btmCardViewPagerTranslationY != null) {
            // Jump below the screen, then slide the cards up
            activity?.findViewById<ViewPager?>(
                R.id.map_btm_card_view_pager
            )?.animate()?.translationYBy(btmCardViewPagerTranslationY.toFloat())?.setDuration(0)
                ?.withEndAction({
                    activity?.findViewById<ViewPager?>(
                        R.id.map_btm_card_view_pager
                    )?.animate()?.translationY(0f)?.setDuration(300)?.withEndAction({ })?.start()
                })?.start()
        }
        val leveLFilterWrap = DimenUtils.dpToPx(155)
        val levelFilter =
            requireView().findViewById<AppCompatImageView>(R.id.position_btn)
        val levelFilterParams = levelFilter.layoutParams as ConstraintLayout.LayoutParams
        // Sets position_btn's bottom margin to 155 dp while the cards are shown.
        levelFilterParams.bottomMargin = leveLFilterWrap
        val levelFilter1 =
            requireView().findViewById<AppCompatImageView>(R.id.position_btn)
        // Assigning layoutParams again makes the view lay out with the new margin.
        levelFilter1.layoutParams = levelFilterParams

        requireView().findViewById<ConstraintLayout>(R.id.btn_map_filter_map).visibility = View.INVISIBLE
        requireView().findViewById<CardView>(R.id.service_type_filter_map).visibility = View.GONE
    }

    fun addTemporaryOverlay() {
        // This area reaches past the camera bounds on every side, so the overlay covers the whole
        // reachable map.
        val latlngBounds = LatLngBounds(
            LatLng(39.876719, 116.692845),
            LatLng(39.826320, 116.667826)
        )
        // The bitmap is picked from dark mode at the time of adding and is not changed while the
        // overlay is shown.
        val groundOverlayOptions: GroundOverlayOptions = GroundOverlayOptions()
            .bitmap(BitmapDescriptorFactory.fromResource(if (DarkUtil.isDarkMode(requireContext())) R.drawable.map_bg_overlay_night else R.drawable.map_bg_overlay))
            .latLngBounds(latlngBounds)
        // Kept in the field so the delayed task can remove it; it is cleared there so remove runs
        // at most once.
        groundOverlay =
            mapSupportFragment.getMap().addGroundOverlay(groundOverlayOptions)
        // Remove the overlay again after five seconds
        handler.postDelayed(object : Runnable {
            override fun run() {
                groundOverlay?.remove()
                groundOverlay = null
            }
        }, 5000)
    }

    fun applyMapStyle() {
        mapSupportFragment.getMap().setMapStyle(
            if (DarkUtil.isDarkMode(requireContext())) 2 else 1
        );
    }
}
