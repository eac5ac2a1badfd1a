package com.torbetix.app.map

import android.graphics.drawable.Drawable
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import com.tencent.tencentmap.mapsdk.maps.model.ScaleAnimation
import com.tencent.wltsdk.location.LocationCallback
import com.torbetix.app.R
import com.torbetix.app.fragment.ImmersionFragment
import com.torbetix.app.map.model.FacilityType
import com.torbetix.app.map.model.LocationTools
import com.torbetix.app.ui.MainActivity
import com.torbetix.app.utils.permission.StoragePermissionsTipsDialog
import com.torbetix.app.widget.NavigationBar
import lib.common.core.analytics.report.EventReporter
import app.event.model.BarStateEvent
import app.map.list.MapListViewPagerAdapter
import lib.common.core.map.support.MapAdapter
import lib.common.core.map.support.MapSupportFragment
import app.skin.repo.SkinRepository
import app.deeplink.DimenUtils
import org.greenrobot.eventbus.Subscribe

class MainMapFragment : ImmersionFragment<MainActivity>(), LocationCallback {
    //请求存储权限框
    private lateinit var storageTipsDialog: StoragePermissionsTipsDialog
    /**
     * Remembers the last visibility set per view key, so each slide animation runs only when that
     * view's state actually changes.
     */
    private var cardStates = HashMap<String, Int>()

    private var selectedPosition = -1

    private var dismissCount = 0

    private var darkFontEnabled = false

    private var isAnimating = false

    private lateinit var handler: Handler

    private var currentFilterKey: String? = null

    private var destinationMarker: Marker? = null

    private var bottomFilterDialog: MapAdapter?=null

    private var currentTabIndex = 0

    private lateinit var mapSupportMapFragment: MapSupportFragment

    private lateinit var mapListViewPagerAdapter: MapListViewPagerAdapter

    private var isDisplayingList = false

    private var pageIndex = 0

    companion object

    //非沉倾模式向沉浸模式切换时的动画
    fun setMapSwitchMode() {
        Log.d("devlog-", "13077")
        EventReporter.onEvent(context,"arrive_outdoor_map_immersed")
        prepareMapSwitchMode()
        // A missing key reads as null, which never equals GONE, so the first call always runs the
        // slide-out.
        if (cardStates["map_btm_card_view_pager"] != View.GONE) {
            cardStates["map_btm_card_view_pager"] = View.GONE
            // The pager's own height is the slide distance. It is pushed down by that much,
            // hidden, and then reset to translation 0 at once, so its next show starts from its
            // layout position.
            val originalYValue = activity?.findViewById<ViewPager>(R.id.map_btm_card_view_pager)?.height

            originalYValue?.let {
                activity?.findViewById<ViewPager>(R.id.map_btm_card_view_pager)?.animate()?.translationYBy(it.toFloat())?.setDuration(300)
                    ?.withEndAction {
                                requireView().findViewById<ViewPager>(R.id.map_btm_card_view_pager).visibility = View.GONE
                        activity?.findViewById<ViewPager>(R.id.map_btm_card_view_pager)?.animate()?.translationY(0f)
                            ?.setDuration(0)?.withEndAction {}?.start()

                    }?.start()


            }
        }

        requireView().findViewById<ConstraintLayout>(R.id.srvname_filter_bar).visibility = View.INVISIBLE
        requireView().findViewById<TabLayout>(R.id.map_tab).visibility = View.VISIBLE
        val layoutParams = requireView().findViewById<ConstraintLayout>(R.id.map_active_topbar).layoutParams
        // The active top bar is 104dp tall in this mode, and the position button sits 82dp above
        // the bottom.
        layoutParams.height = DimenUtils.dp2px(104)
        requireView().findViewById<ConstraintLayout>(R.id.map_active_topbar).setLayoutParams(layoutParams)


        if (cardStates["map_active_topbar"] != View.VISIBLE) {
            cardStates["map_active_topbar"] = View.VISIBLE
            // The bar jumps up by its own height with no delay, is made visible while the initial
            // bar is hidden, and the next animation brings it back down.
            requireView().findViewById<ConstraintLayout>(R.id.map_active_topbar).animate()
                .translationYBy(-requireView().findViewById<ConstraintLayout>(R.id.map_active_topbar).height.toFloat()).setDuration(
                    0
                ).withStartAction {

                    requireView().findViewById<ConstraintLayout>(R.id.map_active_topbar).visibility = View.VISIBLE
                    requireView().findViewById<ConstraintLayout>(R.id.map_init_topbar).visibility = View.INVISIBLE
                }.start()
            // translationY(0f) follows translationYBy, so this 300 ms slide ends with the bar at
            // its layout position.
            requireView().findViewById<ConstraintLayout>(R.id.map_active_topbar).animate()
                .translationYBy(requireView().findViewById<ConstraintLayout>(R.id.map_active_topbar).height.toFloat()).translationY(0f)
                .setDuration(300).withStartAction {}.start()
        }
        requireView().findViewById<AppCompatImageView>(R.id.position_btn).run {
            val layoutParams = layoutParams as ConstraintLayout.LayoutParams
            layoutParams.bottomMargin = DimenUtils.dp2px(82)
            this.layoutParams = layoutParams
            // The position button is only ever made visible here, and only inside the park.
            // Otherwise its visibility is left as it was.
            if (LocationTools.inPark()) {
                requireView().findViewById<AppCompatImageView>(R.id.position_btn).visibility = View.VISIBLE
            }
        }
        // Applies a pending selection once, then sets -1 again so it is not applied twice.
        if (selectedPosition != -1) {
            mapSupportMapFragment.selectItem(selectedPosition, false)
            selectedPosition = -1
        }

        requireView().findViewById<ConstraintLayout>(R.id.category_filter_bar).visibility = View.GONE
        requireView().findViewById<RadioGroup>(R.id.switch_group_btn).visibility = View.VISIBLE

        // Tab positions run one below the FacilityType index, so the service filter card is shown
        // only on the tab just before SERVICE.index.
        if ( requireView().findViewById<TabLayout>(R.id.map_tab).selectedTabPosition == FacilityType.SERVICE.index -1){
            requireView().findViewById<CardView>(R.id.service_type_filter_map).visibility = View.VISIBLE
            Log.d("devlog-0811","1305, setMapSwitchMode...service_type_filter_map.visibility = View.VISIBLE")
        }else{
            requireView().findViewById<CardView>(R.id.service_type_filter_map).visibility = View.INVISIBLE
        }
        requireView().findViewById<ConstraintLayout>(R.id.btn_map_filter_map).visibility = View.VISIBLE

        (activity?.findViewById<NavigationBar>(R.id.main_navigation_bar))?.setMClickEnabled(true)
        Log.d("devlog-0901", "11305, main_navigation_bar.height=${(activity?.findViewById<NavigationBar>(R.id.main_navigation_bar))?.height}")


        if (cardStates["main_navigation_bar"] != View.VISIBLE) {
            (activity?.findViewById<NavigationBar>(R.id.main_navigation_bar))?.visibility = View.VISIBLE
            cardStates["main_navigation_bar"] = View.VISIBLE
            // The bar starts half its height minus one pixel lower. For example, a height of 112
            // px starts it 55 px down, and it then slides to 0 over 300 ms.
            val originalYValue = (activity?.findViewById<NavigationBar>(R.id.main_navigation_bar))?.height?.times(0.5f)?.minus(1.0f)
            originalYValue?.let {
                (activity?.findViewById<NavigationBar>(R.id.main_navigation_bar))?.animate()?.translationYBy(it)?.setDuration(0)
                    ?.withEndAction {
                        (activity?.findViewById<NavigationBar>(R.id.main_navigation_bar))?.animate()?.translationY(0f)
                            ?.setDuration(300)?.withEndAction {}?.start()
                    }?.start()
            }
        }


    }

    @Subscribe
    fun changeBarState(navigation: BarStateEvent?) {
        // A null event falls back to a dark status bar font.
        val isDarkModel = navigation?.isDarkFont() ?: true
        darkFontEnabled = isDarkModel

        immersionBar()?.statusBarDarkFont(darkFontEnabled)?.init()
    }

    /**
     * 更新单选按钮文字颜色
     */
    fun updateRadioTextColors() {
        // Mode 2 is AppCompatDelegate.MODE_NIGHT_YES. The text colours are forced only in night
        // mode with no skin in use.
        if (AppCompatDelegate.getDefaultNightMode() == 2 && !SkinRepository.isSkinUsed()) {
            requireView().findViewById<RadioButton>(R.id.radio_map).setTextColor(
                ContextCompat.getColor(
                    requireContext(), if (requireView().findViewById<RadioButton>(R.id.radio_map).isChecked)
                        R.color.static_white else R.color.color_text_333333
                )
            )

            requireView().findViewById<RadioButton>(R.id.radio_list).setTextColor(
                ContextCompat.getColor(
                    requireContext(), if (requireView().findViewById<RadioButton>(R.id.radio_list).isChecked)
                        R.color.static_white else R.color.color_text_333333
                )
            )
        }
    }


    /**
     * 设置主题颜色
     */
    fun applyThemeColors() {
        // requireView and requireContext throw when the fragment is not added, so this returns
        // before either is reached.
        if (!isAdded) return
        if (SkinRepository.isSkinUsed()) {
            // The skin data accessor never returns, so the skin branch ends here
            SkinRepository.parseSkinContent(SkinRepository.getSkinContent()).data!!.primaryColor
        }
        val primary = ContextCompat.getColor(requireContext(), R.color.color_theme)
        val deepText = ContextCompat.getColor(requireContext(), R.color.color_text_333333)
        val frontground = ContextCompat.getColor(requireContext(), R.color.bg_FFFFFF_232323)
        val white = ContextCompat.getColor(requireContext(), R.color.static_white)


        listOf(R.id.radio_map, R.id.radio_list).forEach { btnId ->
            requireView().findViewById<RadioButton>(btnId).background = createCheckStateDrawable(primary)
            requireView().findViewById<RadioButton>(btnId).setTextColor(createTextColorStates(white, deepText))
        }

        mapListViewPagerAdapter.setThemeColors(ContextCompat.getColor(requireContext(), R.color.white), primary)
        requireView().findViewById<TextView>(R.id.btn_map_filter_list_text).setTextColor(deepText)
        requireView().findViewById<TextView>(R.id.btn_map_filter_map_text).setTextColor(deepText)

        // This one tinted drawable is set as the background of both filter buttons below.
        val mapSO: Drawable? = ContextCompat.getDrawable(requireContext(), R.drawable.group_radio_shape_bg)
        mapSO?.setTint(frontground)

        // The category background is loaded again on its own and left untinted.
        val service_so = ContextCompat.getDrawable(requireContext(), R.drawable.group_radio_shape_bg)

        requireView().findViewById<ConstraintLayout>(R.id.map_list_category).background = service_so
        requireView().findViewById<ConstraintLayout>(R.id.btn_map_filter_list).background = mapSO
        requireView().findViewById<ConstraintLayout>(R.id.btn_map_filter_map).background = mapSO

        requireView().findViewById<TextView>(R.id.service_type_label_list).setTextColor(deepText)
        requireView().findViewById<TextView>(R.id.service_type_label_map).setTextColor(deepText)

        requireView().findViewById<CardView>(R.id.service_type_filter_map).setCardBackgroundColor(frontground)

    }

    /**
     * Backgrounds come first, then the colours that sit on top of them, then the tab theme with
     * -1.
     */
    fun applyTheme() {
        applyBackgroundColors()
        applyThemeColors()
        updateTabTheme(-1)
    }

    fun applyBackgroundColors() {
        if (!isAdded) return
        if (SkinRepository.isSkinUsed()) {
            // The skin data accessor never returns, so the skin branch ends here
            SkinRepository.parseSkinContent(SkinRepository.getSkinContent()).data!!.backgroundColor
        }
        requireView().findViewById<ConstraintLayout>(R.id.map_layout).background = resources.getDrawable(R.color.bg_white)
        requireView().findViewById<ConstraintLayout>(R.id.category_filter_bar).background = resources.getDrawable(R.color.bg_F9F9F9)
        // Without a context, the three theme-colour backgrounds and the white label text are all
        // skipped.
        val themeColor = context?.let { ContextCompat.getColor(it, R.color.color_theme) }
        themeColor?.let {
            requireView().findViewById<ConstraintLayout>(R.id.map_active_topbar).setBackgroundColor(it)
        }
        themeColor?.let {
            requireView().findViewById<ConstraintLayout>(R.id.srvname_filter_bar).setBackgroundColor(it)
        }
        themeColor?.let {
            requireView().findViewById<TextView>(R.id.srvname_filter_bar_srvname).setBackgroundColor(it)
        }
        context?.let {
            requireView().findViewById<TextView>(R.id.srvname_filter_bar_srvname)
                .setTextColor(ContextCompat.getColor(it, R.color.white))
        }
    }

    fun startMarkerShrinkAnimation() {
        // The marker scales from full size to half over 1500 ms.
        val animation = ScaleAnimation(1.0f, 0.5f, 1.0f, 0.5f)
        animation.setDuration(1500L)
        destinationMarker?.startAnimation(animation)
        // Message 401 fires as the shrink ends at 1500 ms. Message 301 fires 1500 ms after that,
        // which is the length of the expand animation.
        handler.sendEmptyMessageDelayed(301, 3000L)
        handler.sendEmptyMessageDelayed(401, 1500L)
    }

    fun postMarkerAnimation() {
        // This runs the shrink on the handler's thread instead of the caller's.
        handler.post { startMarkerShrinkAnimation() }
    }

    fun startMarkerExpandAnimation() {
        // This is the reverse of the shrink, from half size back to full over the same 1500 ms.
        val animation = ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f)
        animation.setDuration(1500L)
        destinationMarker?.setAnimation(animation)
        destinationMarker?.startAnimation()
    }
}
