package com.torbetix.app.map

import android.content.res.ColorStateList
import android.graphics.drawable.StateListDrawable
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.tencent.tencentmap.mapsdk.maps.model.GroundOverlay
import com.tencent.wltsdk.location.LocationCallback
import com.tencent.wltsdk.location.LocationManager
import com.torbetix.app.R
import com.torbetix.app.fragment.ImmersionFragment
import com.torbetix.app.map.model.FacilityType
import com.torbetix.app.map.model.FilterTypeResponse
import com.torbetix.app.map.model.LocationTools
import com.torbetix.app.map.model.MapCustomerServiceResponse
import com.torbetix.app.map.model.MapFilterConfig
import com.torbetix.app.map.model.MapModeType
import com.torbetix.app.map.model.MapTcTools
import com.torbetix.app.ui.MainActivity
import app.lib.common.map.support.MapSupportFragment
import app.skin.repo.SkinRepository

class MainMapFragment : ImmersionFragment<MainActivity>(), LocationCallback{

    private lateinit var mapSupportMapFragment: MapSupportFragment
    private lateinit var groundOverlay: GroundOverlay
    private val selectedIconNames:Map<Int, String>
    private val facilityTypeNames:Map<Int, String>
    private var mapMode: MapModeType = MapModeType.MAP
    private var facilityType: FacilityType = FacilityType.RIDE
    private var cardExpanded: Boolean = false
    private var gestureEnabled: Boolean = false
    private var isMapLoaded: Boolean = false
    private var selectedPosition :Int= -1

    /** 卡片控制的信息，隐藏，显示 */
    private var cardStates: HashMap<String, Int>
    private var serviceItems: List<MapCustomerServiceResponse.ItemData?> = emptyList()

    private var pageIndex :Int= 0
    private var searchKeyword:String=""
    private var isAnimating :Boolean= false
    private var isCardVisible :Boolean= false
    /** 筛选项数据 */
    private var filterConfig : MapFilterConfig?=null
    private var selectedPosition2 :Int= 0
    /** 筛选项 */
    private var filterBeans: List<FilterTypeResponse.FilterBean>? = null
    /** 深浅色开关 */
    private var darkFontEnabled :Boolean= false


    fun requestLocation() {
        prepareLocation()
        LocationManager.startLocation(this, 3)
    }

    override fun setupStatusBar() {
        // The status bar font follows darkFontEnabled each time this runs.
        getImmersionBar()?.statusBarDarkFont(darkFontEnabled)?.init()
        if (cardExpanded && !gestureEnabled) {
            MapModeType.LIST
        }
        // gestureEnabled is cleared after each status bar setup, so it counts for one pass only.
        if (gestureEnabled) {
            gestureEnabled = false
        }
    }

    fun setSelectedPosition(position: Int){
        selectedPosition = position
    }

    fun setCardVisible(ifVisible : Boolean){
        isMapLoaded=ifVisible
    }

    /** 根据类型刷新tab及筛选图标 */
    public fun refreshTabIcons(position: Int) {
        if (!isAdded) return

        // 定义需要被选中和取消选中的类型数组
        val checkedTypes = if (SkinRepository.isSkinUsed()) {
            val info = SkinRepository.parseSkinContent(SkinRepository.getSkinContent())
            info.data!!.files
            throw NullPointerException()
        } else {
            intArrayOf(1, 2, 3, 4, 5, 6, 7, 8, 50, 51, 52)
        }


        // 遍历选中和取消选中的类型设置
        for (type in checkedTypes) {
            // A position of -1 refreshes every type; any other value refreshes only the type equal
            // to it.
            if (position == -1 || type == position) {
                val checkedColor = ContextCompat.getColor(requireContext(), R.color.color_theme)
                val uncheckedColor = ContextCompat.getColor(requireContext(), R.color.white)
                val uncheckedColor1 = ContextCompat.getColor(requireContext(), R.color.white_alpha_60)
                var color = uncheckedColor
                // getIdentifier returns 0 when no drawable has that name, and a type missing from
                // the map is looked up under the name "null"; these values are null only when
                // there is no context.
                val imageResourceSelected = getContext()?.getResources()?.getIdentifier(selectedIconNames[type].toString(), "drawable", getContext()?.getPackageName());
                val imageResource = getContext()?.getResources()?.getIdentifier(facilityTypeNames[type].toString(), "drawable", getContext()?.getPackageName());
                Log.i("--0326--iconType=", "${type}");


                // Types 1 to 8 map to tab indexes 0 to 7, so type 3 updates the tab at index 2.
                if (type in 1..8) {
                    val tab = requireView().findViewById<TabLayout>(R.id.map_tab)
                        .getTabAt(type - 1)
                    // Only a tab that exists and is not selected drops to the 60% white text; a
                    // selected tab keeps plain white.
                    if (tab != null && !tab.isSelected) {
                        color = uncheckedColor1
                    }
                    tab?.customView?.findViewById<TextView>(R.id.item_map_tab_tv)?.setTextColor(color)
                    if (imageResourceSelected != null && imageResource != null) {
                        val  imageResource1=if(tab != null && !tab.isSelected){
                            imageResource
                        }else{
                            imageResourceSelected
                        }
                        tab?.customView?.findViewById<ImageView>(R.id.item_map_tab_iv)
                            ?.setImageResource(imageResource1) // 替换选中状态的图片
                        val text = tab?.customView?.findViewById<TextView>(R.id.item_map_tab_tv)?.text
                        Log.i("--0326--text=", "text=${text}");

                    }


                }else if(type==50){
                    var filterConfigEmtry=filterConfig?.isEmptyValue()


                    if (imageResourceSelected != null && imageResource != null) {
                        // The plain icon shows only when a filter config exists and reports empty;
                        // with no config at all, or with a non-empty one, the selected icon is
                        // shown.
                        val imageResource = if (filterConfig != null &&
                            filterConfig?.isEmptyValue() == true) {
                            imageResource
                        }else{
                            imageResourceSelected
                        }

                        requireView().findViewById<AppCompatImageView>(R.id.btn_map_filter_list_image)
                            .setImageResource(imageResource)

                        requireView().findViewById<AppCompatImageView>(R.id.btn_map_filter_map_image)
                            .setImageResource(imageResource)

                    }

                }else if(type==51){
                    var filterConfigEmtry=filterConfig?.isEmptyValue()

                    if (imageResourceSelected != null && imageResource != null) {
                        val imageResource = if (filterConfig != null &&
                            filterConfig?.isEmptyValue() == true) {
                            imageResource
                        }else{
                            imageResourceSelected
                        }

                        Log.i("--04071--","imageResource="+imageResource)
                        requireView().findViewById<AppCompatImageView>(R.id.srvname_filter_bar_filter)
                            .setImageResource(imageResource)
                    }

                }else if(type==52){
                    var text3 = requireView().findViewById<ConstraintLayout>(R.id.map_list_category)
                        .findViewById<AppCompatImageView>(R.id.service_type_label_image_list)
                    // For type 52 the selected icon goes on both the list and map labels,
                    // regardless of whether a filter is set.
                    text3.setImageResource(imageResourceSelected!!)

                    var text4 = requireView().findViewById<CardView>(R.id.service_type_filter_map)
                        .findViewById<AppCompatImageView>(R.id.service_type_label_map_image)
                    text4.setImageResource(imageResourceSelected!!)
                }


            }
        }

        val imageResource = getContext()?.getResources()?.getIdentifier("arrow_down", "drawable", getContext()?.getPackageName())

        // This runs after the loop, so the list-side label always ends on the down arrow while the
        // map-side label keeps the type 52 image.
        var text3 = requireView().findViewById<ConstraintLayout>(R.id.map_list_category)
            .findViewById<AppCompatImageView>(R.id.service_type_label_image_list)
        text3.setImageResource(imageResource!!)  //这个是普通的向下的箭头，全部切换用的

    }

    /** 切换到地图模式 */
    fun setPermissionDenied(needRefreshMap: Boolean){
        // The mode is set before the tab event below so the event records MAP.
        mapMode = MapModeType.MAP

        clearFilter()
        //地图页面埋点
        MapTcTools.tabEvents(context, facilityType, mapMode, true)

        requireView().findViewById<ViewGroup>(R.id.map_list_view_pager).visibility=
            View.INVISIBLE

        // The start action makes the exit text visible at alpha 0 before it fades to 1, so it
        // fades in rather than appearing at once.
        requireView().findViewById<ConstraintLayout>(R.id.map_active_topbar).findViewById<TextView>(R.id.map_active_exit)
            .animate().alpha(1f).withStartAction(
            Runnable {
                requireView().findViewById<ConstraintLayout>(R.id.map_active_topbar).findViewById<TextView>(R.id.map_active_exit)
                    .visibility = View.VISIBLE
                requireView().findViewById<ConstraintLayout>(R.id.map_active_topbar).findViewById<TextView>(R.id.map_active_exit)
                    .alpha = 0f
            }
        ).start()
        requireView().findViewById<FrameLayout>(R.id.support_map_fragment).visibility=
            View.VISIBLE
        // The bottom card pager is brought back only when mapSupportMapFragment.i() is 0 or more,
        // and its state is recorded as 0 in cardStates.
        if (mapSupportMapFragment.i() >= 0) {
            cardStates["map_btm_card_view_pager"] = 0
            val mapBtmCardViewPager=requireView().findViewById<ViewPager>(R.id.map_btm_card_view_pager)
            mapBtmCardViewPager.animate().translationY(0f).withStartAction(
                Runnable {
                    requireView().findViewById<ViewGroup>(R.id.map_btm_card_view_pager).visibility =
                        View.VISIBLE
                }
            )
        }
        // 定位按钮在园区内时才显示
        if (LocationTools.inPark()) {
            requireView().findViewById<AppCompatImageView>(R.id.position_btn).visibility =
                View.VISIBLE
        }
        requireView().findViewById<AppCompatImageView>(R.id.map_top_map)
            .visibility = View.INVISIBLE
        requireView().findViewById<AppCompatImageView>(R.id.map_top_list)
            .visibility = View.VISIBLE


        requireView().findViewById<ViewGroup>(R.id.category_filter_bar).visibility =
            View.GONE
        requireView().findViewById<FrameLayout>(R.id.service_type_filter_map).visibility =
            View.VISIBLE

        refreshLayout()
        // The filter config is reset only when the caller asks for a map refresh; otherwise only
        // the filter cleared above changes.
        if(needRefreshMap)resetFilterConfig()
    }
    // 创建选中状态和默认状态的 Drawable
    fun createCheckStateDrawable(color: Int): StateListDrawable {
        val drawable = StateListDrawable()
        val checkedDrawable =
            ContextCompat.getDrawable(requireContext(), R.drawable.group_radio_shape_check_bg)
        checkedDrawable?.setTint(color)
        // StateListDrawable uses the first state set that matches, so the checked entry goes
        // first; the empty state set matches any state and must come last as the fallback.
        drawable.addState(intArrayOf(android.R.attr.state_checked), checkedDrawable)
        drawable.addState(
            IntArray(0),
            ContextCompat.getDrawable(requireContext(), R.drawable.group_radio_shape_nocheck_bg)
        )
        return drawable
    }
    // 创建字体颜色状态的 ColorStateList
    fun createTextColorStates(checkedColor: Int, uncheckedColor: Int): ColorStateList {
        // The empty state array is the catch-all, so it must follow the checked entry; colors are
        // matched by index, so checkedColor goes with checked and uncheckedColor with everything
        // else.
        val states =
            arrayOf(intArrayOf(android.R.attr.state_checked), IntArray(0))
        val colors = intArrayOf(
            checkedColor, uncheckedColor
        )

        return ColorStateList(states, colors)
    }

}
