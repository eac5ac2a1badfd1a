/*
 * Lets the user pick trip items from six category tabs and builds an itinerary from the picks.
 * Tabs and pager pages stay in step through HelpFeedTypeView.ClickEvent posts on the default
 * EventBus, which the activity joins in initView and leaves in onDestroy. Pick changes arrive as
 * TripSelectItemEvent, TripBoxItemEvent and TripBoxClear. Each one edits selectedList, keeps
 * boxCount and its label in step, and refreshes the create button. Creating splits selectedList
 * into day groups by play time and hands them, with the dates, to TripCreateActivity.
 */
package com.torbetix.app.trip

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import app.analytics.AnalyticsTracker
import app.extensions.onClick2
import app.trip.adapter.TripSelectPagerAdapter
import app.util.CodeUtil

import com.torbetix.app.R
import com.torbetix.app.base.BaseActivity
import com.torbetix.app.helpfeedback.model.Category
import com.torbetix.app.helpfeedback.widget.HelpFeedTypeView
import com.torbetix.app.trip.model.TripBoxClear
import com.torbetix.app.trip.model.TripBoxItemEvent
import com.torbetix.app.trip.model.TripSelectItemData
import com.torbetix.app.trip.model.TripSelectItemEvent
import com.torbetix.app.trip.widget.TripBoxView
import app.alarm.calendar.model.ConfirmItem

import kotlinx.android.synthetic.main.activity_trip_select_item.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

//选择景点、酒店的入口界面
class TripSelectItemActivity : BaseActivity() {

    private lateinit var pagerAdapter: TripSelectPagerAdapter
    /**
     * Tab order is the page order: a pager position is used directly as an index into this list.
     */
    private var categories = ArrayList<Category>()
    /**
     * Picked items, kept unique by material_id because every add first checks containsItem.
     */
    var selectedList = ArrayList<TripSelectItemData>()

    /**
     * Shown in trip_box_count. Every handler changes it together with selectedList, so it tracks
     * selectedList.size.
     */
    private var boxCount = 0
    private var date: ArrayList<ConfirmItem>? = null
    /**
     * Number of trip days, taken from the size of the date extra. It limits how many day groups
     * groupByPlayTime opens.
     */
    private var dayCount = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_trip_select_item)
        initView()
        initListener()
    }


    fun initView() {
        // Registered before the first post at the end of this method. The matching unregister is
        // in onDestroy.
        EventBus.getDefault().register(this)
        setWhiteImmersionBar(titleBarView)
        // Read back from the extra that launch puts under the same "date" key.
        date =  intent.getSerializableExtra("date") as ArrayList<ConfirmItem>

        dayCount = date?.size ?: 1
        trip_create_itinerary?.setText(CodeUtil.getText(R.string.trip_create_itinerary))

        //热门
        Category().apply {
            id = "0"
            type_content = CodeUtil.getString(R.string.trip_select_item_hot)
            categories.add(this)
        }
        //娱乐设施
        Category().apply {
            id = "1"
            type_content = CodeUtil.getString(R.string.trip_select_item_amusement_facilities)
            categories.add(this)
        }
        //演出
        Category().apply {
            id = "2"
            type_content = CodeUtil.getString(R.string.trip_select_item_show)
            categories.add(this)
        }
        //活动
        Category().apply {
            id = "3"
            type_content = CodeUtil.getString(R.string.trip_select_item_activity)
            categories.add(this)
        }
        //餐饮
        Category().apply {
            id = "4"
            type_content = CodeUtil.getString(R.string.trip_select_item_restaurant)
            categories.add(this)
        }
        //住宿
        Category().apply {
            id = "5"
            type_content = CodeUtil.getString(R.string.trip_select_item_hotel)
            categories.add(this)
        }


        trip_select_item_titles.setCategories(categories)
        // Fragment order must match the category ids 0 to 5, so that page n shows category n.
        val fragments = arrayListOf<Fragment>().apply {
            add(TripSelectItemHotFragment())
            add(TripSelectItemScenicFragment())
            add(TripSelectItemShowFragment())
            add(TripSelectItemActivityFragment())
            add(TripSelectItemRestaurantFragment())
            add(TripSelectItemHotelFragment())

        }
        pagerAdapter = TripSelectPagerAdapter(supportFragmentManager, fragments)
        trip_select_item_viewpager.adapter = pagerAdapter
        // A limit equal to the tab count keeps all six pages alive, so switching tabs does not
        // rebuild them.
        trip_select_item_viewpager.offscreenPageLimit = categories.size
        trip_select_item_viewpager.currentItem = 0
        // Position -1 makes onClickEventReceived ignore this event, so other subscribers learn
        // that the first tab is active with no analytics event and no pager move.
        categories[0].let {
            EventBus.getDefault().post(HelpFeedTypeView.ClickEvent(-1, it))
        }
    }

    fun initListener() {
        back?.onClick2 {
            finish()
        }
        // Opening and closing the bag toggle the status bar style and bracket an analytics page
        // for the bag.
        trip_box_view?.setOnClickListener(object : TripBoxView.TripBoxListener {
            override fun onOpen() {
                setTransparentImmersionBar(titleBarView)
                AnalyticsTracker.onPageStart(this@TripSelectItemActivity,"arrive_itinerary_bag")
            }

            override fun onClose() {
                setWhiteImmersionBar(titleBarView)
                AnalyticsTracker.onPageEnd(this@TripSelectItemActivity,"arrive_itinerary_bag")
            }

        })

        trip_create_layout.onClick2 {
            AnalyticsTracker.trackEvent("click_itinerary_select_item_build", "")
            // updateCreateButton also makes the layout unclickable when nothing is picked. This
            // check keeps an empty list from ever reaching TripCreateActivity.
            if (selectedList.size > 0) {
                val list = groupByPlayTime()
                TripCreateActivity.startWithLists(
                    this,
                    list, "", "",
                    date,
                    0
                )
                // Finishes so that back from the created itinerary does not return to this picker.
                finish()
            }
        }

        trip_box.onClick2 {
            AnalyticsTracker.trackEvent("click_itinerary_select_item_bag", "")
            // The bag view is only filled when at least one item is picked.
            if (selectedList.size > 0) {
                trip_box_view?.setDate(selectedList)
            }
        }

        trip_select_item_viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }


            override fun onPageSelected(position: Int) {
                val category = categories[position]
                // Posted with -1 so that onClickEventReceived does not set currentItem again,
                // which would send pager and tabs back and forth.
                EventBus.getDefault().post(HelpFeedTypeView.ClickEvent(-1, category))

            }
        })

        // Sets the disabled look at start, since selectedList begins empty.
        updateCreateButton()
    }

    /**
     * Enables and colors the create button only while at least one item is picked. Every handler
     * that changes selectedList calls it.
     */
    fun updateCreateButton() {
        if (selectedList.size > 0) {
            trip_create_layout?.isClickable = true
            trip_create_itinerary?.setTextColor(CodeUtil.getColor(R.color.white))
            trip_create_layout?.setBackgroundColor(CodeUtil.getColor(R.color.color_theme))
        } else {
            trip_create_layout?.isClickable = false
            trip_create_itinerary?.setTextColor(CodeUtil.getColor(R.color.color_text_c2c2c2))
            trip_create_layout?.setBackgroundColor(CodeUtil.getColor(R.color.bg_ECECEC))
        }
    }


    //根据游玩时长分组
    fun groupByPlayTime(): ArrayList<ArrayList<TripSelectItemData>> {
        // Splits picks into up to three day groups by summing play_time hours. For example, with
        // dayCount 2 and times "5", "8", "3": 5 goes to day 1, 13 also goes to day 1 and starts
        // day 2, and 3 goes to day 2, giving [[5,8],[3]].
        val lists = arrayListOf<ArrayList<TripSelectItemData>>()
        val list0 = arrayListOf<TripSelectItemData>()
        val list1 = arrayListOf<TripSelectItemData>()
        val list2 = arrayListOf<TripSelectItemData>()
        selectedList.let { listTemp ->
            var count = 0.0
            var index = 1
            listTemp.forEach { item ->
                item.type = "1"
                item.play_time?.run {
                    if (isNotEmpty()) {
                        // Empty strings add nothing but still place the item in the current group.
                        count += toDouble()
                    }

                    // Index 1 and 2 pick the first two groups. Any higher index falls into list2,
                    // so there are never more than three groups.
                    when (index) {
                        1 -> {
                            list0
                        }
                        2 -> {
                            list1
                        }
                        else -> {
                            list2
                        }
                    }.add(item).apply {
                        // Checked after adding, so the item that pushes the total past 12 stays on
                        // the current day. A new day starts only while days remain.
                        if (count > 12 && index < dayCount) {
                            index++
                            count = 0.0
                        }
                    }
                }
            }
            // Empty groups are dropped, so the result may have fewer groups than dayCount.
            if (list0.size > 0) {
                lists.add(list0)
            }
            if (list1.size > 0) {
                lists.add(list1)
            }
            if (list2.size > 0) {
                lists.add(list2)
            }
        }
        return lists
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClickEventReceived(event: HelpFeedTypeView.ClickEvent) {
        // Only real tab taps, with a position other than -1, are tracked and move the pager.
        if (event.position != -1) {
            AnalyticsTracker.trackEvent("click_itinerary_select_item_tab","", mapOf("title" to event.category.type_content))
            // Depends on Category equality. A category that is not found falls back to the first
            // page.
            val index = categories.indexOf(event.category)
            if (index != -1) {
                trip_select_item_viewpager.currentItem = index
            } else {
                trip_select_item_viewpager.currentItem = 0
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClickSelectItem(event: TripSelectItemEvent) {
        // A null item changes nothing, but the button is still refreshed.
        event.data?.let { data ->
            if (event.isAdd) {
                if (containsItem(data)) {
                    boxCount--
                    selectedList.removeAt(indexOfItem(data))
                    trip_box_count.text = boxCount.toString()
                }
            } else {
                if (!containsItem(data)) {
                    boxCount++
                    selectedList.add(data)
                    trip_box_count.text = boxCount.toString()
                }
            }
        }
        updateCreateButton()
    }

    /**
     * Returns the index of the last entry with the same material_id, or 0 if none. Callers check
     * containsItem first, so the 0 fallback is never used as a match.
     */
    fun indexOfItem(data: TripSelectItemData): Int {
        var index = 0
        selectedList.forEachIndexed { i, tripSelectItemData ->
            if (data.material_id == tripSelectItemData.material_id) {
                index = i
            }
        }
        return index
    }

    /**
     * Compares only material_id, so two separate objects with the same id count as the same pick.
     */
    fun containsItem(data: TripSelectItemData): Boolean {
        var isContains = false
        selectedList.forEachIndexed { i, tripSelectItemData ->
            if (data.material_id == tripSelectItemData.material_id) {
                isContains = true
            }
        }
        return isContains
    }

    companion object {
        /**
         * A null context starts nothing.
         */
        fun launch(context: Context?, date: ArrayList<ConfirmItem>) {
            context?.run {
                val intent = Intent(this, TripSelectItemActivity::class.java)
                // ArrayList is Serializable, which lets initView read it back with
                // getSerializableExtra.
                intent.putExtra("date", date)
                startActivity(intent)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClickSelectItem(event: TripBoxItemEvent) {
        // Removal only: the bag view can take items out but never adds them. An item that is not
        // in the list is ignored.
        event.data?.let { data ->
            if (containsItem(data)) {
                boxCount--
                selectedList.removeAt(indexOfItem(data))
                trip_box_count.text = boxCount.toString()
            }
        }
        updateCreateButton()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops event delivery to this finished activity.
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPageEnd in onPause, so each visible stretch is one analytics page visit.
        AnalyticsTracker.onPageStart(this,"arrive_itinerary_select_item")
    }


    override fun onPause() {
        super.onPause()
        AnalyticsTracker.onPageEnd(this,"arrive_itinerary_select_item")
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClickTripBoxClear(event: TripBoxClear) {
        // Resets the list, the counter and the label together, so boxCount keeps matching
        // selectedList.
        selectedList.clear()
        boxCount = 0
        trip_box_count.text = boxCount.toString()
        updateCreateButton()
    }

}
