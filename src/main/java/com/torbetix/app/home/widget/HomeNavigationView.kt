/*
 * Builds the home screen's navigation block, inflated from one layout in the constructor: a
 * horizontally scrolling icon list, a ticket-buying entry, an itinerary card and a theme section.
 * After construction the host fills it through setAppcoreData, setItineraryData and
 * setNavigationData. Until setItineraryData runs, itineraryData stays null, so a tap on the
 * itinerary card opens trip planning. The icon list's scroll progress drives a custom scrollbar,
 * and updateScrollbar recomputes that scrollbar's size and visibility each time navigation items
 * arrive.
 */
package com.torbetix.app.home.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.alarm.ToastUtils
import app.common.adapter.SpaceItemDecoration
import app.analytics.Analytics
import app.extensions.addHorizontalScrollChangeListener
import app.extensions.onClick2
import app.home.recommend.NavigationAdapter
import app.extensions.LoginGuardKt
import app.media.storage.ScreenUtil
import app.util.AppNative
import app.util.DensityUtils
import app.util.LanguageHelper
import app.util.ListUtils
import app.util.TypefaceHelper
import app.util.UrlRouter
import com.torbetix.app.R
import com.torbetix.app.home.model.HomeResponse
import com.torbetix.app.login.LoginActivity
import com.torbetix.app.mine.model.ItineraryModel
import com.torbetix.app.trip.TripMyOrHistoryDetailActivity
import com.torbetix.app.trip.TripPlanActivity
import com.torbetix.app.trip.model.StrokeDetailResponse
import com.torbetix.app.widget.HorizontalScrollbar
import com.torbetix.app.widget.layout.QMUIConstraintLayout

class HomeNavigationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var adapter: NavigationAdapter? = null
    private val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    /**
     * Holds the last value given to setItineraryData; the route click handler reads it when
     * tapped, and null sends the user to TripPlanActivity instead of a detail page.
     */
    private var itineraryData: StrokeDetailResponse.StrokeDetailData? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_home_navigation, this, true)

        // Top padding follows the screen width scaled by a fixed aspect ratio
        val topPadding = ScreenUtil.getScreenWidth() / 1.3297873F - DensityUtils.a(16)
        // Left and right padding use the same value and the bottom has none; clipChildren is
        // turned off so children can draw outside this view's bounds.
        setPadding(DensityUtils.a(20), topPadding.toInt(), DensityUtils.a(20), 0)
        clipChildren = false

        findViewById<QMUIConstraintLayout>(R.id.view_home_navigation_buy_tickets)
                ?.findViewById<TextView>(R.id.view_home_navigation_buy_tickets_text)
                ?.apply {
                    // Chinese locales get the platform bold face; every other language gets the
                    // helper's typeface.
                    typeface = if (LanguageHelper.isChinese())
                        Typeface.DEFAULT_BOLD
                    else
                        TypefaceHelper.INSTANCE.a(context)
                }
        findViewById<TextView>(R.id.view_home_navigation_theme_more)?.apply {
            // The size is given in pixels because the helper's result is already a pixel value; it
            // is 12 for Chinese and 10 otherwise.
            setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    if (LanguageHelper.isChinese()) DensityUtils.a(12F).toFloat()
                    else DensityUtils.a(10F).toFloat(),
            )
            typeface = if (LanguageHelper.isChinese()) {
                TypefaceHelper.d(this)
                Typeface.DEFAULT
            } else {
                TypefaceHelper.INSTANCE.a(context)
            }
        }
        // The analytics event fires on every tap, before the login check, so taps by logged-out
        // users are counted too.
        findViewById<ConstraintLayout>(R.id.view_home_navigation_route)?.onClick2 {
            Analytics.INSTANCE.onEvent("click_home_itinerary_remind", null)
            if (!LoginGuardKt.isLoggedIn()) {
                LoginActivity.start(context)
                return@onClick2
            }
            itineraryData?.let {
                TripMyOrHistoryDetailActivity.start(context, it.id)
            } ?: TripPlanActivity.start(context)
        }

        // The list's horizontal scroll progress is passed straight to the scrollbar so the thumb
        // follows the icons.
        findViewById<RecyclerView>(R.id.view_home_navigation_icon).addHorizontalScrollChangeListener{
            findViewById<HorizontalScrollbar>(R.id.view_home_navigation_scroll).setProgress(it)
        }
        // The adapter is created with the RecyclerView, then attached to it, along with the shared
        // horizontal layoutManager field.
        adapter = NavigationAdapter(findViewById(R.id.view_home_navigation_icon)).also {
            findViewById<RecyclerView>(R.id.view_home_navigation_icon)?.apply {
                adapter = it
                layoutManager = this@HomeNavigationView.layoutManager
                addItemDecoration(SpaceItemDecoration(0, 0, DensityUtils.a(10), DensityUtils.a(5)))
            }
        }

        findViewById<ConstraintLayout>(R.id.view_home_navigation_container)
                ?.apply {
                    // The container is shown only outside the release environment.
                    visibility = if (AppNative.isReleaseEnv()) View.GONE else View.VISIBLE
                }
    }

    fun setAppcoreData(appcore: HomeResponse.Appcore?) {
        findViewById<QMUIConstraintLayout>(R.id.view_home_navigation_buy_tickets)
                ?.let {
                    // The listener is set again on each call and captures that call's appcore; a
                    // null or empty jump_url shows a toast instead of opening a URL.
                    it.onClick2 {
                        Analytics.INSTANCE.onEvent("click_home_buy_tickets", null)
                        if (appcore?.jump_url.isNullOrEmpty()) {
                            ToastUtils.show(AppNative.getString(R.string.home_function_not_available_for_now))
                            return@onClick2
                        }
                        UrlRouter.INSTANCE.openUrl(it.context, appcore?.jump_url, false)
                    }
                    it.findViewById<TextView>(R.id.view_home_navigation_buy_tickets_text)
                            ?.apply {
                                text = appcore?.title
                            }
                }
    }

    @SuppressLint("SetTextI18n")
    fun setItineraryData(data: StrokeDetailResponse.StrokeDetailData?) {
        // The field is updated first so the route click handler uses the new data even if the view
        // update below changes nothing.
        itineraryData = data
        ItineraryModel.setItineraryViewHomeInfo(
                findViewById(R.id.view_home_navigation_route_title),
                findViewById(R.id.view_home_navigation_route_detail),
                findViewById(R.id.view_home_navigation_route),
                data)
    }

    fun setViewPagerVisible(visible: Boolean) {
        findViewById<HomeThemeView>(R.id.view_home_navigation_theme)
                .setViewPagerVisible(visible)
    }

    fun setNavigationData(list: List<HomeResponse.Navigation>?, themeStory: HomeResponse.ThemeStory?) {
        findViewById<HomeThemeView>(R.id.view_home_navigation_theme)
                ?.setData(themeStory)
        // A null list clears the adapter by passing an empty list, while updateScrollbar still
        // receives the raw list and hides the scrollbar for null.
        adapter?.setItems(list ?: emptyList())
        updateScrollbar(list)
    }

    // The scrollbar is only shown when there are more than four items
    fun updateScrollbar(list: List<HomeResponse.Navigation>?) {
        // The scrollbar appears only with five or more items; with exactly four it is hidden.
        if (ListUtils.isNotEmpty(list) && (list?.size ?: 0) > 4) {
            findViewById<HorizontalScrollbar>(R.id.view_home_navigation_scroll).visibility = VISIBLE
            findViewById<HorizontalScrollbar>(R.id.view_home_navigation_scroll).let {
                it.layoutParams.let { lp ->
                    lp.width = DensityUtils.a(18)
                    lp.height = DensityUtils.a(4)
                    it.layoutParams = lp
                }
            }
            // The thumb shrinks as the item count grows. If the track is 54 px wide, 8 items give
            // 54*4/8 = 27 px, half the track, and 5 items give 43 px because integer division
            // drops the .2. The non-null assertion holds because the size check above passes only
            // for a non-null list.
            val scrollbarWidth = DensityUtils.a(18) * 4 / list!!.size
            findViewById<HorizontalScrollbar>(R.id.view_home_navigation_scroll).setScrollbarWidth(scrollbarWidth.toFloat())
        } else {
            findViewById<HorizontalScrollbar>(R.id.view_home_navigation_scroll).visibility = GONE
        }
    }
}
