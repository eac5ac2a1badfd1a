/*
 * A sliding panel that shows a planned indoor route. bindRoute fills the destination title and
 * image, a distance and time summary, and a step list, all taken from the first route. The panel
 * moves between a collapsed and an expanded position by changing its top margin inside a
 * ConstraintLayout parent. setLayout should run first so the collapsed margin reflects the real
 * screen height. Drags move the margin directly, and on release the panel snaps open or closed.
 * expand and collapse share the expanded flag, and each logs an analytics event built from the
 * start and end items stored by bindRoute.
 */
package com.torbetix.app.indoormap.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.analytics.AnalyticsTracker
import app.hotel.indoormap.roomlist.RouteStepAdapter
import app.device.DisplayUtils
import app.util.LanguageHelper
import app.util.TypefaceHelper
import app.util.dp
import com.torbetix.app.R
import com.torbetix.app.indoormap.model.IndoorHotSearchResponse
import com.torbetix.app.indoormap.model.IndoorRoutePlanResponse
import com.torbetix.app.indoormap.model.IndoorTextTools
import com.torbetix.app.map.widget.TitleTextView
import com.torbetix.app.widget.AsyncImageView
import java.text.DecimalFormat

class IndoorRoutePlanView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Raw screen Y of the previous touch event, so each MOVE applies only the change since the
     * last event.
     */
    private var lastRawY: Int = 0
    private var expanded = false
    /**
     * View-local coordinates at ACTION_DOWN, compared exactly on ACTION_UP to detect a tap with no
     * movement.
     */
    private var touchDownY = 0f
    private var touchDownX = 0f
    private var startItem: IndoorHotSearchResponse.DataItem? = null
    private var endItem: IndoorHotSearchResponse.DataItem? = null
    /**
     * Created lazily by findCachedView; a null entry is treated as a miss and looked up again.
     */
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Stays 0 until setLayout sets it, and computeCollapsedMargin reads it.
     */
    private var screenHeight: Int = 0

    //收起状态上下偏移
    private var collapsedTopMargin = 630.dp
    //展开状态上下偏移
    private val expandedTopMargin = 98.dp

    /**
     * Only routes[0] is used, so result.routes must be non-null and non-empty or this throws. The
     * step list starts GONE and is shown by expand or by dragging.
     */
    @SuppressLint("SetTextI18n")
    fun bindRoute(start: IndoorHotSearchResponse.DataItem?, end: IndoorHotSearchResponse.DataItem?, result: IndoorRoutePlanResponse.Result) {
        startItem = start
        endItem = end
        val endTitle = end?.formatTitle
        val endImgUrl = end?.image
        (findCachedView(R.id.indoor_route_plan_title) as TitleTextView).text = endTitle
        (findCachedView(R.id.indoor_route_plan_img) as AsyncImageView).loadUrlWithOptions(endImgUrl)
        (findCachedView(R.id.indoor_route_plan_title) as TitleTextView).typeface = TypefaceHelper.INSTANCE.a(context)

        val routes = result.routes!!
        // Distances below 1000 show as whole metres (e.g. 850.7 gives "850"); otherwise
        // one-decimal kilometres, so 1530 gives "1.5", with the separator of the default locale.
        val distance =
            if (routes[0].distance < 1000) context.getString(R.string.indoormap_route_plan_distance_m, routes[0].distance.toInt().toString())
            else {
                val distanceInKm = routes[0].distance / 1000f
                context.getString(R.string.indoormap_route_plan_distance_km, String.format("%.1f", distanceInKm))
            }

        val time =
            when {
                // A duration below 60 uses the minute string. Exact multiples of 60 give whole
                // hours (120 gives "2"); otherwise one decimal (90 gives "1.5").
                routes[0].duration < 60 -> context.getString(R.string.indoormap_route_plan_time_min, routes[0].duration.toString())
                routes[0].duration % 60 == 0 -> context.getString(R.string.indoormap_route_plan_time_hour, (routes[0].duration / 60).toString())
                else -> context.getString(R.string.indoormap_route_plan_time_hour, DecimalFormat("0.0").format(routes[0].duration / 60.0))
            }
        //en和zh字体不一致
        //区分中文版本和其他
        if (LanguageHelper.isChinese()) {
            (findCachedView(R.id.indoor_route_plan_title) as TitleTextView).typeface = TypefaceHelper.INSTANCE.a(context)
        } else {
            (findCachedView(R.id.indoor_route_plan_title) as TitleTextView).typeface = TypefaceHelper.INSTANCE.a(context)
        }
        if(findCachedView(R.id.indoor_route_plan_title) is TitleTextView){
            (findCachedView(R.id.indoor_route_plan_title) as TitleTextView).setZhMaxLines(2)
        }
        (findCachedView(R.id.indoor_route_plan_distance) as TextView).text = "$distance  $time"
        IndoorTextTools.INSTANCE.setAvenirNextLTPro_Regular(findCachedView(R.id.indoor_route_plan_distance) as TextView)
        val adapter = RouteStepAdapter(start, end, result)
        (findCachedView(R.id.indoormap_route_plan_list) as RecyclerView).apply {
            layoutManager = LinearLayoutManager(this@IndoorRoutePlanView.context)
            this.adapter = adapter
        }
        findCachedView(R.id.indoormap_route_plan_list)!!.visibility = View.GONE
    }

    /**
     * The event name follows the current expanded flag, so expand and collapse set the flag before
     * calling this. Missing items send null values.
     */
    fun reportRouteEvent() {
        val eventName = if (expanded) "click_route_planning_detail_unfold" else "click_route_planning_detail_fold"
        AnalyticsTracker.trackEvent(eventName, "", mapOf(
            "outset_id" to startItem?.material_id,
            "outset_title" to startItem?.title,
            "outset_type" to startItem?.material_type,
            "end_id" to endItem?.material_id,
            "end_title" to endItem?.title,
            "end_type" to endItem?.material_type
        ))
    }

    /**
     * Picks a Settings.Global key name by device brand, falling back to the default key when the
     * brand is empty or unmatched.
     */
    private fun getDeviceInfo(): String {
        var value = "navigationbar_is_min"
        if (TextUtils.isEmpty(Build.BRAND)) {
            return value
        }

        if (Build.BRAND.equals("HUAWEI", ignoreCase = true)) {
            value = "navigationbar_is_min"
        } else if (Build.BRAND.equals("XIAOMI", ignoreCase = true)) {
            value = "force_fsg_nav_bar"
        } else if (Build.BRAND.equals("VIVO", ignoreCase = true) || Build.BRAND.equals("OPPO", ignoreCase = true)) {
            value = "navigation_gesture_on"
        }
        return value
    }

    fun isExpanded(): Boolean {
        return expanded
    }

    /**
     * Collapsing first resets the flag and list visibility, and logs the fold event before the
     * view is hidden.
     */
    fun hide() {
        collapse()
        this.visibility = View.GONE
    }

    fun expand() {
        Analytics.INSTANCE.c(context, "arrive_route_planning_detail")
        // The cast requires ConstraintLayout.LayoutParams, i.e. a ConstraintLayout parent.
        val layoutParams = this.layoutParams as LayoutParams
        layoutParams.topMargin = expandedTopMargin
        findCachedView(R.id.indoormap_route_plan_list)!!.visibility = View.VISIBLE
        expanded = true
        reportRouteEvent()
        requestLayout()
    }
    //根据屏幕高度计算收起状态的上下偏移
    fun computeCollapsedMargin() {
        Settings.Global.getInt(context.contentResolver, getDeviceInfo(), 0)
        DisplayUtils.getRealScreenHeight(context)
        val id = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        //navigationBar的高度
        resources.getDimensionPixelSize(id)
        // Puts the panel's top 144dp above the bottom of the real screen; for example, a 2400px
        // screen at density 3 gives 2400 - 432 = 1968.
        collapsedTopMargin = screenHeight - 144.dp
    }

    fun collapse() {
        val layoutParams = this.layoutParams as LayoutParams
        layoutParams.topMargin = collapsedTopMargin
        findCachedView(R.id.indoormap_route_plan_list)!!.visibility = View.INVISIBLE
        expanded = false
        reportRouteEvent()
        requestLayout()
    }

    /**
     * Returns true for every action, so the panel consumes the whole gesture.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        var y = event.rawY.toInt()
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownY = event.y
                touchDownX = event.x
            }
            MotionEvent.ACTION_MOVE -> {
                val offsetY = y - lastRawY
                val layoutParams = this.layoutParams as LayoutParams
                // The margin is written on every move, but layout is only requested while the new
                // top is below expandedTopMargin and at or above collapsedTopMargin.
                layoutParams.topMargin = (this.top + offsetY)
                //只在展开和收起位置之间显示列表
                if (this.top + offsetY > expandedTopMargin && this.top + offsetY <= collapsedTopMargin) {
                    findCachedView(R.id.indoormap_route_plan_list)!!.visibility = View.VISIBLE
                    requestLayout()
                }
            }
            // Release expands only a collapsed panel, either on an unmoved tap or when its top is
            // above 80% of the screen height (e.g. top 1500 on a 2000px screen is under 1600).
            // Every other release, including a tap on the expanded panel, collapses.
            MotionEvent.ACTION_UP -> if ((!expanded && touchDownY == event.y && touchDownX == event.x) || (top < DisplayUtils.getScreenHeight() * 0.8 && !expanded)) {
                expand()
            } else {
                collapse()
            }
            // Cancel ignores the current state and snaps by position alone.
            MotionEvent.ACTION_CANCEL -> if (top < DisplayUtils.getScreenHeight() * 0.8) {
                expand()
            } else {
                collapse()
            }
            else -> {
            }
        }
        // Updated for every action, including DOWN, so the first MOVE measures from the press
        // point.
        lastRawY = y
        return true
    }

    /**
     * Changes only the flag: no margin, list visibility, layout request or event.
     */
    fun setExpand(expand: Boolean) {
        expanded = expand
    }

    //获取实际屏幕的高度,用以计算收起状态的上下偏移
    fun setLayout(activity: Activity) {
        // Height is set to MATCH_PARENT so the panel can reveal more content as its top margin
        // shrinks, and it starts at the collapsed margin.
        screenHeight = DisplayUtils.getRealScreenHeight(activity)
        computeCollapsedMargin()
        val layoutParams = this.layoutParams as LayoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.topMargin = collapsedTopMargin
        requestLayout()
    }

    //缓存 findViewById 的结果
    fun findCachedView(i: Int): View? {
        // Each id is resolved by findViewById once; while the result is non-null, later calls
        // return the cached view without searching the hierarchy.
        if (null == viewCache) viewCache = HashMap()
        val view = viewCache!![i]
        if (null == view) {
            val findViewById = findViewById<View>(i)
            viewCache!!.put(i, findViewById)
            return findViewById
        }
        return view
    }
}
