package com.torbetix.app.map

import android.graphics.Typeface
import android.util.Log
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewpager.widget.ViewPager
import app.analytics.AnalyticsTracker
import app.map.list.MapBtmCardViewPagerAdapter
import app.map.list.MapListViewPagerAdapter
import base.common.core.map.widget.MapAdapter
import base.common.core.map.widget.MapBtmCardAdapter
import base.common.core.map.widget.MapSupportFragment
import app.skin.repo.SkinRepository
import app.deeplink.DimenUtils
import app.deeplink.ExitTipsHelper
import app.deeplink.FontHelper
import app.deeplink.LanguageUtils
import com.google.android.material.tabs.TabLayout
import com.tencent.wltsdk.location.LocationCallback
import com.torbetix.app.R
import com.torbetix.app.fragment.ImmersionFragment
import com.torbetix.app.indoormap.model.IndoorTextTools
import com.torbetix.app.map.model.FacilityType
import com.torbetix.app.map.model.LocationTools
import com.torbetix.app.map.model.MapCustomerServiceResponse
import com.torbetix.app.map.model.MapFilterConfig
import com.torbetix.app.map.model.MapModeListScrollType
import com.torbetix.app.map.model.MapModeType
import com.torbetix.app.map.model.MapTcTools
import com.torbetix.app.ui.MainActivity
import com.torbetix.app.widget.NavigationBar
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation

class MainMapFragment : ImmersionFragment<MainActivity>(), LocationCallback {

    companion object

    lateinit var adapter: MapBtmCardAdapter
    lateinit var bottomFilterDialog: MapAdapter
    var isAnimating: Boolean = false
    lateinit var mapSupportMapFragment: MapSupportFragment
    private lateinit var mapBtmCardViewPagerAdapter: MapBtmCardViewPagerAdapter
    private lateinit var mapListViewPagerAdapter: MapListViewPagerAdapter
    /**
     * -1 means no marker is selected; hideCard deselects and resets it to -1.
     */
    var selectedPosition: Int = -1
    var selectedPosition2 = 0
    var isMapLoaded: Boolean = false
    var hasLoadedOnce = false
    var mapMode = MapModeType.MAP
    var listScrollType = MapModeListScrollType.DOWN
    var facilityType = FacilityType.RIDE
    var searchKeyword = ""

    var serviceItems: List<MapCustomerServiceResponse.ItemData> = listOf()
    lateinit var filterConfig: MapFilterConfig

    /**
     * Maps a view id name to the visibility last given to it; hideCard and showListMode write
     * here, so it must be assigned before either runs or the lateinit access throws.
     */
    private lateinit var cardStates: HashMap<String, Int>

    fun hideCard() {
        Log.d("mapdebug-", "1307")
        AnalyticsTracker.onEvent(context, "arrive_outdoor_map_immersed")
        clearFilter()
        cardStates.put("map_active_topbar", View.VISIBLE)
        requireView().findViewById<ConstraintLayout>(R.id.map_active_topbar).apply {
            visibility = View.VISIBLE
        }
        // The initial top bar is hidden only in the end action, after the active bar's slide has
        // finished.
        requireView().findViewById<ConstraintLayout>(R.id.map_active_topbar).animate().translationYBy(
            -requireView().findViewById<ConstraintLayout>(R.id.map_active_topbar).height.toFloat()
        ).translationY(0f).withEndAction {
            requireView().findViewById<ConstraintLayout>(R.id.map_init_topbar).visibility = View.INVISIBLE
        }.start()
        //关闭底部导航栏点击
        activity?.findViewById<NavigationBar>(R.id.main_navigation_bar)?.mClickEnabled = false
        activity?.findViewById<NavigationBar>(R.id.main_navigation_bar)?.apply {
            animate().translationY(height.toFloat()).start()
        }
        SpringAnimation(
            requireView().findViewById<ConstraintLayout>(R.id.map_active_topbar),
            DynamicAnimation.TRANSLATION_Y,
            0f
        ).start()
        ExitTipsHelper.show(requireView().findViewById<TextView>(R.id.map_exit_tips))

        requireView().findViewById<AppCompatImageView>(R.id.position_btn)
            .apply {
                (layoutParams as ConstraintLayout.LayoutParams).apply {
                    // Changing the params in place does not relayout; assigning them back does, so
                    // the 82dp margin takes effect.
                    bottomMargin = DimenUtils.dp2px(82)
                }.also {
                    layoutParams = it
                }
            }
        // The position button is shown only inside the park; otherwise its visibility is left as
        // it was.
        if (LocationTools.inPark()) {
            requireView().findViewById<AppCompatImageView>(R.id.position_btn).visibility =
                View.VISIBLE
        }

        // Deselect the marker, then reset to -1 so a later call does not deselect it again.
        if (selectedPosition != -1) {
            mapSupportMapFragment.selectMarker(selectedPosition, false)
            selectedPosition = -1
        }
        // Each visibility change is mirrored in cardStates under the same id name; keep the two in
        // step.
        cardStates.put("map_btm_card_view_pager", View.GONE)
        requireView().findViewById<ViewPager>(R.id.map_btm_card_view_pager).apply {
            visibility = View.GONE
        }
        //重新打开导航栏点击

        activity?.findViewById<NavigationBar>(R.id.main_navigation_bar)?.mClickEnabled = true

        cardStates.put("main_navigation_bar", View.VISIBLE)
        // The bar slides back to translationY 0; toggling GONE then VISIBLE in the end action
        // forces a layout pass at the restored position.
        activity?.findViewById<NavigationBar>(R.id.main_navigation_bar)
            ?.animate()?.translationY(0f)?.withEndAction {
                activity?.findViewById<NavigationBar>(R.id.main_navigation_bar)
                    ?.visibility = View.GONE
                activity?.findViewById<NavigationBar>(R.id.main_navigation_bar)
                    ?.visibility = View.VISIBLE
                Log.d("mapdebug-", "21307")
            }?.start()
        // The active top bar is 104dp and the blank bar 44dp in this state; showListMode uses the
        // same 104dp.
        requireView().findViewById<ConstraintLayout>(R.id.map_active_topbar)
            .apply {
                layoutParams.apply {
                    height = DimenUtils.dp2px(104)
                }.also {
                    layoutParams = it
                }
            }

        requireView().findViewById<ConstraintLayout>(R.id.top_blank_bar)
            .apply {
                layoutParams.apply {
                    height = DimenUtils.dp2px(44)
                }.also {
                    layoutParams = it
                }
            }

        requireView().findViewById<ConstraintLayout>(R.id.srvname_filter_bar).visibility =
            View.INVISIBLE
        requireView().findViewById<ConstraintLayout>(R.id.btn_map_filter_map).visibility =
            View.VISIBLE
        requireView().findViewById<ConstraintLayout>(R.id.category_filter_bar).visibility =
            View.GONE
    }

    fun initViews() {
        mapSupportMapFragment = MapSupportFragment(context)
        initMapOverlays()
        mapBtmCardViewPagerAdapter = MapBtmCardViewPagerAdapter(childFragmentManager, listener = this@MainMapFragment)
        requireView().findViewById<ViewPager>(R.id.map_btm_card_view_pager).apply {
            adapter = mapBtmCardViewPagerAdapter
        }
        // Keeps up to 3 pages on each side of the current one alive instead of recreating them.
        requireView().findViewById<ViewPager>(R.id.map_btm_card_view_pager).setOffscreenPageLimit(3)
        mapListViewPagerAdapter = MapListViewPagerAdapter(childFragmentManager)
        requireView().findViewById<ViewPager>(R.id.map_list_view_pager).apply {
            visibility = View.INVISIBLE
            adapter = mapListViewPagerAdapter
        }
        requireView().findViewById<ViewPager>(R.id.map_list_view_pager).setOffscreenPageLimit(3)

        // Background, typeface and padding follow the language. Chinese uses the default typeface
        // with no padding; other languages use FontHelper's typeface with 12dp left and 10dp right
        // padding.
        requireView().findViewById<TextView>(R.id.map_exit_tips).setBackgroundResource(
            if (LanguageUtils.isChinese())
                R.drawable.guide_bg
            else
                R.drawable.guide_bg_en
        )
        if (LanguageUtils.isChinese()) {
            requireView().findViewById<TextView>(R.id.map_exit_tips).setTypeface(Typeface.DEFAULT)
            requireView().findViewById<TextView>(R.id.map_exit_tips).setPadding(0,0,0,0)
        } else {
            requireView().findViewById<TextView>(R.id.map_exit_tips).setTypeface(
                FontHelper.getTypeface(
                    requireView().findViewById<TextView>(R.id.textView)
                        .context
                )
            )
            requireView().findViewById<TextView>(R.id.map_exit_tips).setPadding(DimenUtils.dp2px(12), 0, DimenUtils.dp2px(10), 0)
        }

        IndoorTextTools.setAvenirNextLTPro_Regular(requireView().findViewById<TextView>(R.id.service_type_label_map))
        IndoorTextTools.setAvenirNextLTPro_Regular(requireView().findViewById<TextView>(R.id.service_type_label_list))
        IndoorTextTools.setAvenirNextLTPro_Regular(requireView().findViewById<TextView>(R.id.map_active_exit))

        // Both adapters take selectedPosition2 as it is now, 0 unless it was changed before
        // initViews runs.
        bottomFilterDialog = MapAdapter(requireContext(), selectedPosition2)
        adapter = MapBtmCardAdapter(requireContext(), selectedPosition2)

        mapListViewPagerAdapter.setListener(this)

        SkinRepository.isSkinUsed()
    }

    fun isListVisible(): Boolean {
        return isMapLoaded
    }

    fun showListMode() {
        mapMode = MapModeType.LIST
        // Filters are cleared before the tab event is sent and the views switch to list mode.
        clearFilter()

        MapTcTools.tabEvents(
            context,
            facilityType,
            mapMode,
            true
        )

        // The exit label fades to alpha 0 and is set GONE only when the fade ends, so it does not
        // vanish mid-fade.
        requireView().findViewById<ConstraintLayout>(R.id.map_active_topbar)
            .findViewById<TextView>(R.id.map_active_exit)
            .animate()
            .alpha(0f)
            .withEndAction {
                requireView().findViewById<ConstraintLayout>(R.id.map_active_topbar)
                    .findViewById<TextView>(R.id.map_active_exit).visibility = View.GONE
            }
            .start()
        requireView().findViewById<FragmentContainerView>(R.id.support_map_fragment).visibility =
            View.GONE

        // The card pager is hidden and recorded as GONE in cardStates, the same as in hideCard.
        cardStates.put("map_btm_card_view_pager", View.GONE)
        requireView().findViewById<ViewPager>(R.id.map_btm_card_view_pager).visibility =
            View.GONE

        requireView().findViewById<AppCompatImageView>(R.id.position_btn).visibility = View.GONE

        //重新打开导航栏点击

        activity?.findViewById<NavigationBar>(R.id.main_navigation_bar)?.mClickEnabled = true

        cardStates.put("main_navigation_bar", View.VISIBLE)
        activity?.findViewById<NavigationBar>(R.id.main_navigation_bar)
            ?.animate()?.translationY(0f)?.withEndAction {
                activity?.findViewById<NavigationBar>(R.id.main_navigation_bar)
                    ?.visibility = View.GONE
                activity?.findViewById<NavigationBar>(R.id.main_navigation_bar)
                    ?.visibility = View.VISIBLE
            }?.start()

        requireView().findViewById<AppCompatImageView>(R.id.map_top_list).visibility = View.INVISIBLE
        requireView().findViewById<AppCompatImageView>(R.id.map_top_map).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.map_exit_tips).visibility = View.INVISIBLE
        requireView().findViewById<ViewPager>(R.id.map_list_view_pager).visibility =
            View.VISIBLE
        requireView().findViewById<RadioGroup>(R.id.switch_group_btn).visibility =
            View.VISIBLE
        requireView().findViewById<CardView>(R.id.service_type_filter_map).visibility =
            View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.category_filter_bar).visibility =
            View.VISIBLE
        // Tab positions start at 0, so the service tab is at SERVICE.index - 1; the category bar
        // is shown only on that tab.
        if (requireView().findViewById<TabLayout>(R.id.map_tab).selectedTabPosition == FacilityType.SERVICE.index - 1) {
            requireView().findViewById<ConstraintLayout>(R.id.map_list_category).visibility =
                View.VISIBLE
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.map_list_category).visibility =
                View.INVISIBLE
        }

        requireView().findViewById<ConstraintLayout>(R.id.map_active_topbar)
            .apply {
                layoutParams.apply {
                    height = DimenUtils.dp2px(104)
                }.also {
                    layoutParams = it
                }
            }

        requireView().findViewById<TabLayout>(R.id.map_tab).visibility = View.VISIBLE
        // The filter bar is hidden only once the tab bar has slid back to translationY 0.
        requireView().findViewById<TabLayout>(R.id.map_tab).animate().translationY(0f)
            .withEndAction {
                requireView().findViewById<ConstraintLayout>(R.id.srvname_filter_bar).visibility =
                    View.INVISIBLE
            }.start()

        requireView().findViewById<ConstraintLayout>(R.id.map_active_topbar).invalidate()
        requireView().findViewById<ViewPager>(R.id.map_list_view_pager).invalidate()

        requireView().findViewById<ConstraintLayout>(R.id.btn_map_filter_map).visibility =
            View.INVISIBLE

        // The filter config is reset after the views have switched, then hasLoadedOnce is cleared
        // on every entry into list mode.
        resetFilterConfig()

        hasLoadedOnce = false
    }

}
