/*
 * Shows a bottom tab bar built from a fixed layout, with each tab's icons and text colours kept in
 * maps keyed by tab position. Construction runs initTabResources first to fill those maps, then
 * inflateTabs, which builds tabViews and selects tab 0. A tap reads the button's Int tag and calls
 * setSelectedStatus. That sets the bar background, repaints every other tab through refreshTabs,
 * paints the chosen tab with its selected icon and colour, and then tells the listener. Whether a
 * skin from SkinRepository is in use, and DarkUtil's dark state, decide which icon and colour
 * variant each tab gets. refreshSkin reloads the maps and repeats the repaint for the current
 * selection.
 */
package com.torbetix.app.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.torbetix.app.R
import lib.app.common.event.tab.HomeTabClickEvent
import app.skin.repo.SkinRepository
import app.util.CodeUtil
import app.deeplink.DarkUtil
import lib.app.common.widget.click.DebouncedClickListener
import lib.track.core.auto.view.click.ClickTrackAspect
import org.greenrobot.eventbus.EventBus

/**
 * These values are both map keys and the Int tags on the tab buttons. Release builds have only
 * three tabs, so there position 2 (tabMall) holds the mine button.
 */
private const val tabHome = 0
private const val tabMap = 1
private const val tabMall = 2
private const val tabMine = 3

/**
 * Every tab button, and the bar itself, shares this one click handler; the handler tells tabs
 * apart only by their view tag.
 */
class NavigationBar : LinearLayout, View.OnClickListener {
    /**
     * Stays null until setOnNavigationListener is called. Clicks still repaint the bar in that
     * case, but nobody is told.
     */
    private var listener: OnNavigationListener? = null
    /**
     * Only setSelectedStatus writes this, and only with an index inside tabViews. That is why
     * refreshSkin can index tabViews with it directly.
     */
    private var selectedPosition = 0

    /**
     * The list index equals the tab's tag. It holds four entries normally and three in release
     * builds, and inflateTabs clears and refills it.
     */
    private val tabViews = ArrayList<TabHolder>()

    /**
     * The selected icon goes on the chosen tab. Other tabs first get the base icon, which
     * refreshTabs then replaces with the light or normal icon. All reads go through iconKey.
     */
    private val normalIcons = hashMapOf<Int, Drawable>()
    private val selectedIcons = hashMapOf<Int, Drawable>()
    private val baseIcons = hashMapOf<Int, Drawable>()
    private val lightIcons = hashMapOf<Int, Drawable>()
    /**
     * These maps are written only in the no-skin branch of initTabResources. If a skin was active
     * from the start they stay empty, and every read through ?.let then leaves the title's current
     * colour. Unlike icons they are read by raw position, so in release the mine tab at position 2
     * gets the tabMall colours; in the no-skin branch those match the tabMine colours anyway.
     */
    private val normalTextColors = hashMapOf<Int, Int>()
    private val selectedTextColors = hashMapOf<Int, Int>()
    private val textColors = hashMapOf<Int, Int>()
    private val lightTextColors = hashMapOf<Int, Int>()

    // In release builds the mine tab sits at position tabMall, so its icons are keyed by tabMine.
    private fun iconKey(position: Int): Int =
            if (CodeUtil.getVersionEnvRelease() && position == tabMall) tabMine else position

    /**
     * Position 0 always gets a transparent background. Other positions get the bar's ground (white,
     * dark at night), or the skin image when a skin is in use. Empty skin content returns and
     * leaves the background unchanged.
     */
    private fun setBottomNavigationBatBg(position: Int) {
        // With a skin active, tapping map (position 1) or any later tab puts the skin's
        // "bottomBackgroundImageUrl" image behind the bar.
        if (SkinRepository.INSTANCE.isSkinUsed()) {
            if (position == 0) {
                val bottomBackgroundLayout = findViewById<FrameLayout>(R.id.framelayout_skin_bottom_bg)
                bottomBackgroundLayout?.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent_white))
            } else {
                if (SkinRepository.INSTANCE.getSkinContent().isEmpty()) {
                    return
                }
                val skin = SkinRepository.INSTANCE.parseSkinContent(SkinRepository.INSTANCE.getSkinContent())
                val data = skin.data
                if (data != null) {
                    data.bottomConfig
                }
                // A null drawable is still assigned, which removes the background. The mask below
                // is then left in whatever state it was.
                val drawable = SkinRepository.INSTANCE.loadSkinImage(context, "bottomBackgroundImageUrl")
                val bottomBackgroundLayout = findViewById<FrameLayout>(R.id.framelayout_skin_bottom_bg)
                bottomBackgroundLayout.background = drawable
                if (drawable != null) {
                    // In dark mode the mask frame is shown over the skin image, and it is hidden
                    // otherwise.
                    if (DarkUtil.isDark(context)) {
                        val bottomBackgroundMaskLayout =
                                findViewById<FrameLayout>(R.id.framelayout_skin_bottom_bg_mask)
                        bottomBackgroundMaskLayout.visibility = VISIBLE
                    } else {
                        val bottomBackgroundMaskLayout =
                                findViewById<FrameLayout>(R.id.framelayout_skin_bottom_bg_mask)
                        bottomBackgroundMaskLayout.visibility = GONE
                    }
                }
            }
        } else {
            // The frame is looked up with a safe call, so a layout without it just skips the
            // colour change.
            val layoutSkinBottomBg = findViewById<FrameLayout>(R.id.framelayout_skin_bottom_bg)
            if (position == 0) {
                layoutSkinBottomBg?.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent_white))
            } else {
                layoutSkinBottomBg?.setBackgroundColor(ContextCompat.getColor(context, R.color.navigation_bar_bg))
            }
        }
    }

    @SuppressLint("ResourceType")
    fun initTabResources() {

        // For each tab the plain, light and select skin images are loaded. That tab's four icon
        // maps are written only when all three are non-null, so a missing image keeps an entry
        // from an earlier call or leaves the key absent. The base icon reuses the plain image.
        // This branch writes no text colours.
        if (SkinRepository.INSTANCE.isSkinUsed()) {
            val tabHomeImageIc = SkinRepository.INSTANCE.loadSkinImage(context, "ic_tab_home")
            val tabHomeLightImageIc = SkinRepository.INSTANCE.loadSkinImage(context, "ic_tab_home_light")
            val tabHomeSelectImageIc = SkinRepository.INSTANCE.loadSkinImage(context, "ic_tab_home_select")
            if (tabHomeImageIc != null &&
                            tabHomeSelectImageIc != null &&
                            tabHomeLightImageIc != null
            ) {
                normalIcons[tabHome] = tabHomeImageIc
                selectedIcons[tabHome] = tabHomeSelectImageIc
                baseIcons[tabHome] = tabHomeImageIc
                lightIcons[tabHome] = tabHomeLightImageIc
            }

            val tabMapImageIc = SkinRepository.INSTANCE.loadSkinImage(context, "ic_tab_map")
            val tabMapLightImageIc = SkinRepository.INSTANCE.loadSkinImage(context, "ic_tab_map_light")
            val tabMapSelectImageIc = SkinRepository.INSTANCE.loadSkinImage(context, "ic_tab_map_select")
            if (tabMapImageIc != null && tabMapSelectImageIc != null && tabMapLightImageIc != null
            ) {
                normalIcons[tabMap] = tabMapImageIc
                selectedIcons[tabMap] = tabMapSelectImageIc
                baseIcons[tabMap] = tabMapImageIc
                lightIcons[tabMap] = tabMapLightImageIc
            }
            val tabMallImageIc = SkinRepository.INSTANCE.loadSkinImage(context, "ic_tab_store")
            val tabMallLightImageIc = SkinRepository.INSTANCE.loadSkinImage(context, "ic_tab_store_light")
            val tabMallSelectImageIc = SkinRepository.INSTANCE.loadSkinImage(context, "ic_tab_store_select")
            if (tabMallImageIc != null &&
                            tabMallSelectImageIc != null &&
                            tabMallLightImageIc != null
            ) {
                normalIcons[tabMall] = tabMallImageIc
                selectedIcons[tabMall] = tabMallSelectImageIc
                baseIcons[tabMall] = tabMallImageIc
                lightIcons[tabMall] = tabMallLightImageIc
            }
            val tabMineImageIc = SkinRepository.INSTANCE.loadSkinImage(context, "ic_tab_me")
            val tabMineLightImageIc = SkinRepository.INSTANCE.loadSkinImage(context, "ic_tab_me_light")
            val tabMineSelectImageIc = SkinRepository.INSTANCE.loadSkinImage(context, "ic_tab_me_select")

            if (tabMineImageIc != null &&
                            tabMineSelectImageIc != null &&
                            tabMineLightImageIc != null
            ) {
                normalIcons[tabMine] = tabMineImageIc
                selectedIcons[tabMine] = tabMineSelectImageIc
                baseIcons[tabMine] = tabMineImageIc
                lightIcons[tabMine] = tabMineLightImageIc
            }

            if (SkinRepository.INSTANCE.getSkinContent().isEmpty()) {
                return
            }
            val skin = SkinRepository.INSTANCE.parseSkinContent(SkinRepository.INSTANCE.getSkinContent())
            skin.data!!.tabConfig
        } else {
            // Bundled drawables are used here, and `!!` throws if a resource cannot be loaded.
            // Base and normal come from the same resource through separate getDrawable calls.
            normalIcons[tabHome] = ContextCompat.getDrawable(context, R.drawable.ic_tab_home)!!
            selectedIcons[tabHome] =
                    ContextCompat.getDrawable(context, R.drawable.ic_tab_home_select)!!
            baseIcons[tabHome] = ContextCompat.getDrawable(context, R.drawable.ic_tab_home)!!
            lightIcons[tabHome] = ContextCompat.getDrawable(context, R.drawable.ic_tab_home_light)!!

            normalIcons[tabMap] = ContextCompat.getDrawable(context, R.drawable.ic_tab_map)!!
            selectedIcons[tabMap] =
                    ContextCompat.getDrawable(context, R.drawable.ic_tab_map_select)!!
            baseIcons[tabMap] = ContextCompat.getDrawable(context, R.drawable.ic_tab_map)!!
            lightIcons[tabMap] = ContextCompat.getDrawable(context, R.drawable.ic_tab_map_light)!!

            normalIcons[tabMall] = ContextCompat.getDrawable(context, R.drawable.ic_tab_store)!!
            selectedIcons[tabMall] =
                    ContextCompat.getDrawable(context, R.drawable.ic_tab_store_select)!!
            baseIcons[tabMall] = ContextCompat.getDrawable(context, R.drawable.ic_tab_store)!!
            lightIcons[tabMall] =
                    ContextCompat.getDrawable(context, R.drawable.ic_tab_store_light)!!

            normalIcons[tabMine] = ContextCompat.getDrawable(context, R.drawable.ic_tab_me)!!
            selectedIcons[tabMine] =
                    ContextCompat.getDrawable(context, R.drawable.ic_tab_me_select)!!
            baseIcons[tabMine] = ContextCompat.getDrawable(context, R.drawable.ic_tab_me)!!
            lightIcons[tabMine] = ContextCompat.getDrawable(context, R.drawable.ic_tab_me_light)!!

            // Tab 文字颜色，随深色模式切换
            normalTextColors[tabHome] =
                    if (DarkUtil.isDark(context)) ContextCompat.getColor(context, R.color.white)
                    else ContextCompat.getColor(context, R.color.color_text_333333)
            // Home's selected colour is white in both modes. Map, mall and mine use a different
            // selected resource for dark and for light mode.
            selectedTextColors[tabHome] = ContextCompat.getColor(context, R.color.white)
            textColors[tabHome] =
                    if (DarkUtil.isDark(context)) ContextCompat.getColor(context, R.color.white)
                    else ContextCompat.getColor(context, R.color.color_text_333333)
            lightTextColors[tabHome] = ContextCompat.getColor(context, R.color.white)

            normalTextColors[tabMap] =
                    if (DarkUtil.isDark(context)) ContextCompat.getColor(context, R.color.white)
                    else ContextCompat.getColor(context, R.color.color_text_333333)
            selectedTextColors[tabMap] =
                    if (DarkUtil.isDark(context)) ContextCompat.getColor(context, R.color.color_0368d9)
                    else ContextCompat.getColor(context, R.color.color_text_0368D9)
            textColors[tabMap] =
                    if (DarkUtil.isDark(context)) ContextCompat.getColor(context, R.color.white)
                    else ContextCompat.getColor(context, R.color.color_text_333333)
            lightTextColors[tabMap] = ContextCompat.getColor(context, R.color.white)

            normalTextColors[tabMall] =
                    if (DarkUtil.isDark(context)) ContextCompat.getColor(context, R.color.white)
                    else ContextCompat.getColor(context, R.color.color_text_333333)
            selectedTextColors[tabMall] =
                    if (DarkUtil.isDark(context)) ContextCompat.getColor(context, R.color.color_0368d9)
                    else ContextCompat.getColor(context, R.color.color_text_0368D9)
            textColors[tabMall] =
                    if (DarkUtil.isDark(context)) ContextCompat.getColor(context, R.color.white)
                    else ContextCompat.getColor(context, R.color.color_text_333333)
            lightTextColors[tabMall] = ContextCompat.getColor(context, R.color.white)

            normalTextColors[tabMine] =
                    if (DarkUtil.isDark(context)) ContextCompat.getColor(context, R.color.white)
                    else ContextCompat.getColor(context, R.color.color_text_333333)
            selectedTextColors[tabMine] =
                    if (DarkUtil.isDark(context)) ContextCompat.getColor(context, R.color.color_0368d9)
                    else ContextCompat.getColor(context, R.color.color_text_0368D9)
            textColors[tabMine] =
                    if (DarkUtil.isDark(context)) ContextCompat.getColor(context, R.color.white)
                    else ContextCompat.getColor(context, R.color.color_text_333333)
            lightTextColors[tabMine] = ContextCompat.getColor(context, R.color.white)
        }
    }

    /**
     * Delegates with null attributes, so the two constructors run the same setup.
     */
    constructor(context: Context) : this(context, null)

    /**
     * initTabResources must run first, because inflateTabs reads normalTextColors and its closing
     * setSelectedStatus(0) reads the icon maps.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initTabResources()
        inflateTabs(context)
    }

    /**
     * Repaints every tab except the selected one. With a skin active, unselected tabs get light
     * icons and colours when home is selected and normal ones otherwise. Without a skin they get
     * normal ones only when a non-home tab is selected in light mode, and light ones otherwise.
     * Example: no skin, dark mode, position 2 selected, so tabs 0, 1 and 3 get light icons and
     * light text colours. An out-of-range argument such as -1 repaints every tab.
     */
    fun refreshTabs(selectPostion: Int) {
        repeat(tabViews.size) {
            if (it != selectPostion) {
                val tabHolder = tabViews[it]
                tabHolder.iconView?.visibility = View.VISIBLE
                // The base icon set here is always replaced by one of the branches below. A key
                // missing from that branch's map passes null to setImageDrawable.
                tabHolder.iconView?.let { imageView ->
                    imageView.setImageDrawable(baseIcons[iconKey(it)])
                    // 如果皮肤被使用，按当前选中位置选择图标
                    if (SkinRepository.INSTANCE.isSkinUsed()) {
                        // 首页选中时使用 light 图标
                        if (selectPostion == 0) {
                            imageView.setImageDrawable(lightIcons[iconKey(it)])
                        } else {
                            // 否则使用普通图标
                            imageView.setImageDrawable(normalIcons[iconKey(it)])
                        }
                        // 未使用皮肤、非首页且非深色模式时使用普通图标
                    } else if (selectPostion != 0 && !DarkUtil.isDark(context)) {
                        imageView.setImageDrawable(normalIcons[iconKey(it)])
                    } else {
                        // 否则使用 light 图标
                        imageView.setImageDrawable(lightIcons[iconKey(it)])
                    }
                }
                // textColors is applied first, and then the branch below overrides it whenever its
                // own map has an entry for this position.
                textColors[it]?.let { tabHolder.titleView?.setTextColor(it) }
                // 如果皮肤被使用
                if (SkinRepository.INSTANCE.isSkinUsed()) {
                    // 首页选中时使用 light 文字颜色，否则使用普通文字颜色
                    if (selectPostion == 0) {
                        lightTextColors[it]?.let { color -> tabHolder.titleView?.setTextColor(color) }
                    } else {
                        normalTextColors[it]?.let { color -> tabHolder.titleView?.setTextColor(color) }
                    }
                } else if (selectPostion != 0 && !DarkUtil.isDark(context)) {
                    normalTextColors[it]?.let { tabHolder.titleView?.setTextColor(it) }
                } else {
                    lightTextColors[it]?.let { tabHolder.titleView?.setTextColor(it) }
                }
            }
        }
    }
    
    // 设置是否可以点击导航栏
    var mClickEnabled = true

    /**
     * The tapped view's tag must be an Int, since it is cast directly. The listener receives
     * selectedPosition rather than the tag. So a tag outside tabViews, for example 5 with four
     * tabs, changes only the background, and the listener is handed the old selection.
     */
    override fun onClick(view: View?) {
        ClickTrackAspect.trackClick(this, view)
        // 检查是否可以点击
        if (!mClickEnabled) {
            return
        }
        
        if (view != null) {
            if (view.tag != null) {
                val position = view.tag as Int
                setSelectedStatus(position)
                listener?.onOnNavigationBarClick(selectedPosition)
            }
        }
    }

    /**
     * The background is set before the range check, so it changes even for an out-of-range
     * position. Afterwards the home tab's listener is swapped. While home is selected, its taps go
     * through DebouncedClickListener; otherwise they come straight to onClick.
     */
    fun setSelectedStatus(position: Int) {
        // 设置底部导航栏背景
        setBottomNavigationBatBg(position)
        if (position >= 0 && position < tabViews.size) {
            // 刷新tab
            refreshTabs(position)
            // 设置选中状态
            selectedPosition = position
            val tabHolder = tabViews[position]
            tabHolder.iconView?.setImageDrawable(selectedIcons[iconKey(position)])
            // Colour is read by raw position while the icon goes through iconKey, matching the
            // split described at the map fields.
            selectedTextColors[position]?.let { color -> tabHolder.titleView?.setTextColor(color) }
        }
        // 如果tabViews不为空
        if (tabViews.isNotEmpty()) {
            // 如果position不是0
            if (position != 0) {
                // 设置第一个tabViews的点击监听
                tabViews[0].rootView?.setOnClickListener(this)
            } else {
                // 设置第一个tabViews的点击监听
                tabViews[0].rootView?.setOnClickListener(
                        DebouncedClickListener(
                                object : DebouncedClickListener.ClickCallback {
                                    // The intercepted path posts HomeTabClickEvent for other
                                    // subscribers and does not reselect. The allowed path runs the
                                    // normal onClick, which reselects home and notifies the
                                    // listener.
                                    override fun onTabClickIntercepted(view: View?) {
                                        EventBus.getDefault().post(HomeTabClickEvent())
                                    }

                                    override fun onTabClickAllowed(view: View?) {
                                        onClick(view)
                                    }
                                }
                        )
                )
            }
        }
    }

    /**
     * Replaces any earlier listener; there is only one at a time.
     */
    fun setOnNavigationListener(listener: OnNavigationListener) {
        this.listener = listener
    }

    /**
     * Map entries are overwritten but never cleared, so a tab whose skin images failed to load
     * keeps its old drawables. The steps repeat setSelectedStatus for selectedPosition, except
     * that the home tab's click listener is left unchanged.
     */
    fun refreshSkin() {
        // 重新加载 drawable 和 color
        initTabResources()

        // 触发背景更新
        setBottomNavigationBatBg(selectedPosition)

        // 手动更新那 4 个 TextView 的颜色
        normalTextColors[tabHome]?.let { findViewById<TextView>(R.id.navigation_home_txt).setTextColor(it) }
        // The titles are found by id rather than through tabViews, so the mall title is recoloured
        // even in release builds, where it is not a tab.
        normalTextColors[tabMap]?.let { findViewById<TextView>(R.id.navigation_map_txt).setTextColor(it) }
        normalTextColors[tabMall]?.let { findViewById<TextView>(R.id.navigation_mall_txt).setTextColor(it) }
        normalTextColors[tabMine]?.let { findViewById<TextView>(R.id.navigation_mine_txt).setTextColor(it) }

        // 这里的 refreshTabs 会根据 Dark Mode 的状态切换图标
        refreshTabs(selectedPosition)

        // 设置当前选中 Tab 的图标与文字颜色
        val tabHolder = tabViews[selectedPosition]
        // selectedPosition is always an index already inside tabViews, so this lookup stays in
        // range once inflateTabs has run.
        tabHolder.iconView?.setImageDrawable(selectedIcons[iconKey(selectedPosition)])
        selectedTextColors[selectedPosition]?.let { tabHolder.titleView?.setTextColor(it) }
    }


    /**
     * Inflates the layout into this bar and builds one holder per tab. Each holder gets its views,
     * its normal title colour, its position tag and this click handler, in that order. The normal
     * colours must already be loaded, or titles keep the layout's colour.
     */
    fun inflateTabs(context: Context) {
        tabViews.clear()
        this.orientation = VERTICAL
        // 初始化视图
        LayoutInflater.from(context).inflate(R.layout.layout_navigation_bar, this, true)
        // 初始化首页 home
        val homeTab = TabHolder()
        homeTab.rootView = findViewById(R.id.navigation_btn_home)
        homeTab.iconView = findViewById(R.id.navigation_home_img)
        homeTab.titleView = findViewById(R.id.navigation_home_txt)
        normalTextColors[tabHome]?.let { homeTab.titleView?.setTextColor(it) }
        homeTab.rootView?.tag = tabHome
        tabViews.add(homeTab)
        homeTab.rootView?.setOnClickListener(this)
        // 初始化地图 map
        val mapTab = TabHolder()
        mapTab.rootView = findViewById(R.id.navigation_btn_map)
        mapTab.iconView = findViewById(R.id.navigation_map_img)
        mapTab.titleView = findViewById(R.id.navigation_map_txt)
        normalTextColors[tabMap]?.let { mapTab.titleView?.setTextColor(it) }
        mapTab.rootView?.tag = tabMap
        tabViews.add(mapTab)
        mapTab.rootView?.setOnClickListener(this)
        // In release builds the mine button is tagged tabMall, so its index in tabViews still
        // equals its tag. The mall button gets no holder, no click handler and no visibility
        // change there.
        if (CodeUtil.getVersionEnvRelease()) {
            // 发布环境下第三个 tab 为我的 mine
            val mineTab = TabHolder()
            mineTab.rootView = findViewById(R.id.navigation_btn_mine)
            mineTab.iconView = findViewById(R.id.navigation_mine_img)
            mineTab.titleView = findViewById(R.id.navigation_mine_txt)
            normalTextColors[tabMine]?.let { mineTab.titleView?.setTextColor(it) }
            mineTab.rootView?.tag = tabMall
            tabViews.add(mineTab)
            mineTab.rootView?.setOnClickListener(this)
        } else {
            // 初始化商家 store mall
            val mallTab = TabHolder()
            mallTab.rootView = findViewById(R.id.navigation_btn_mall)
            mallTab.iconView = findViewById(R.id.navigation_mall_img)
            mallTab.titleView = findViewById(R.id.navigation_mall_txt)
            normalTextColors[tabMall]?.let { mallTab.titleView?.setTextColor(it) }
            mallTab.rootView?.tag = tabMall
            tabViews.add(mallTab)
            // Only non-release builds make the mall button visible here.
            mallTab.rootView?.visibility = View.VISIBLE
            mallTab.rootView?.setOnClickListener(this)
            // 初始化我的 mine
            val mineTab = TabHolder()
            mineTab.rootView = findViewById(R.id.navigation_btn_mine)
            mineTab.iconView = findViewById(R.id.navigation_mine_img)
            mineTab.titleView = findViewById(R.id.navigation_mine_txt)
            normalTextColors[tabMine]?.let { mineTab.titleView?.setTextColor(it) }
            mineTab.rootView?.tag = tabMine
            tabViews.add(mineTab)
            mineTab.rootView?.setOnClickListener(this)
        }
        // Selecting home last runs refreshTabs over the finished list and installs the debounced
        // listener on the home button.
        setSelectedStatus(0)
        mapTab.rootView?.setOnClickListener(this)

        // A click on the bar itself passes this bar as the view. onClick ignores it unless the bar
        // carries a tag.
        setOnClickListener(this)
    }

    /**
     * Views are nullable because they come from findViewById, and every use goes through a safe
     * call.
     */
    class TabHolder {
        var rootView: View? = null
        var titleView: TextView? = null
        var iconView: ImageView? = null
    }

    /**
     * The argument is the tab position: 0 to 3, with 2 standing for mine in release builds.
     */
    interface OnNavigationListener {
        fun onOnNavigationBarClick(buttonRes: Int)
    }
}
