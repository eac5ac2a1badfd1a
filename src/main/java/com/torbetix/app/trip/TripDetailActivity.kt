/*
 * Shows a recommended trip's detail, fetched by id once a location request returns. The detail
 * response (key 0) is written to browsing history, and each journey day becomes a pager page; the
 * first days also get tabs, which stay in sync with the pager through selectedPage and clickedDay.
 * Those two fields also pick the day for the map screen and the share dialog. Both the set-as-mine
 * flow (a count request under key 9527) and the edit button open a calendar dialog that answers
 * through onConfirm. There, clickTag, set by whichever button opened the dialog, decides between
 * saving the trip under key 1, which posts a refresh event and closes, and opening the trip-create
 * screen.
 */
package com.torbetix.app.trip

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import app.alarm.ToastUtils
import app.alarm.calendar.model.ConfirmItem
import app.network.ApiClient
import app.trip.adapter.TripDetailPagerAdapter
import f.l.a.c1.callback.ConfirmCallback
import app.util.CodeUtil
import app.util.DateHelper
import app.util.LanguageHelper
import app.util.TextFormatter
import app.util.TypefaceHelper
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.BaseResponse2
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.browsinghistory.model.BrowsingHistoryEntity
import com.torbetix.app.browsinghistory.model.BrowsingHistpryType
import com.torbetix.app.browsinghistory.model.DbController
import com.torbetix.app.map.MapItineraryActivity
import com.torbetix.app.share.activity.trip.TripShareActivity
import com.torbetix.app.trip.canlendar.TripCalendarDialog
import com.torbetix.app.trip.model.StrokeSaveRequest
import com.torbetix.app.trip.model.TripCountResponse
import com.torbetix.app.trip.model.TripDetailResponse
import com.torbetix.app.trip.model.TripSelectItemData
import com.torbetix.app.trip.model.TripStrokeSave
import com.torbetix.app.utils.LocationUtils
import com.torbetix.app.widget.LoadingView
import com.torbetix.app.widget.ScrollHeightViewPager
import com.torbetix.app.widget.ShareDialog
import f.g.a.g.h.h.h
import org.greenrobot.eventbus.EventBus

class TripDetailActivity : NetworkTempleteActivity(), ConfirmCallback {

    companion object {
        /**
         * Puts the id and title under the same extra keys that retriveIntent reads back; a null
         * context starts nothing.
         */
        fun start(context: Context?, id: String, title: String) {
            context?.let {
                val intent = Intent(it, TripDetailActivity::class.java)
                intent.putExtra("id", id)
                intent.putExtra("title", title)
                it.startActivity(intent)
            }
        }
    }

    /**
     * Handles a click on a day tab: the clicked view's tag holds the day index, which becomes both
     * clickedDay and the pager's current page with smooth scrolling.
     */
    private class DayClickListener(
        index: Int,
        detailFragmentList: ArrayList<TripDetailViewFragment>,
        private val activity: TripDetailActivity
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            h.a(this, v)
            // The tag is set to the Int day index when the tab is built in setupView, so the cast
            // holds for those tabs.
            activity.clickedDay = v.tag as Int
            activity.findViewById<ScrollHeightViewPager>(R.id.trip_detail_view_pager).setCurrentItem(v.tag as Int, true)
            activity.findViewById<ScrollHeightViewPager>(R.id.trip_detail_view_pager).scrollToPage(v.tag as Int)
        }
    }

    /**
     * Stays null until a key 0 response arrives, so sharing, set-as-mine and the save payload have
     * no journey days to work with before then.
     */
    private var tripData: TripDetailResponse.TripDetailData? = null
    private var tripId: String = ""
    private var tripTitle: String = ""
    /**
     * Index of the tab currently drawn highlighted; onPageSelected uses it to find the tab to
     * reset, and the share dialog shares the journey day at this index.
     */
    private var selectedPage = 0
    /**
     * Day index handed to the map screen; updated both by tab clicks and by page selection.
     */
    private var clickedDay = 0
    /**
     * Chooses the onConfirm branch: 0 when the calendar came from the set-as-mine count check, 1
     * when it came from the edit button.
     */
    private var clickTag = 0
    /**
     * Assigned only when the response carries a journey list, so it stays uninitialised otherwise.
     */
    private lateinit var pagerAdapter: TripDetailPagerAdapter

    override fun retriveIntent() {
        // Missing extras become empty strings rather than null.
        tripId = intent.getStringExtra("id") ?: ""
        tripTitle = intent.getStringExtra("title") ?: ""
    }

    override fun initView() {
        mLoadingView = findViewById<LoadingView>(R.id.loadingView)
        setWhiteImmersionBar(findViewById<ConstraintLayout>(R.id.titleBarView))
        findViewById<TextView>(R.id.trip_detail_title).apply {
            // Shows the title passed in the intent until setupView replaces it with the response's
            // title.
            text = TextFormatter.replaceSymbolTokens(tripTitle)
            typeface = if (LanguageHelper.isChinese()) {
                TypefaceHelper.INSTANCE.c(context)
            } else {
                TypefaceHelper.INSTANCE.c(context)
            }
        }
        findViewById<TextView>(R.id.trip_detail_browse_map).apply {
            text = CodeUtil.getStringFromRes(R.string.trip_detail_browse_map)
            typeface = if (LanguageHelper.isChinese()) {
                TypefaceHelper.INSTANCE.a(this)
                Typeface.DEFAULT
            } else {
                TypefaceHelper.INSTANCE.b(context)
            }
        }
        findViewById<TextView>(R.id.editView)?.text = CodeUtil.getStringFromRes(R.string.trip_plan_edit)
        findViewById<TextView>(R.id.trip_detail_set_as_my)?.text = CodeUtil.getStringFromRes(R.string.trip_detail_set_as_my)
    }

    @SuppressLint("InflateParams")
    override fun setupView(key: Int, isCache: Boolean, response: BaseResponse) {
        when (key) {
            0 -> {
                // A response of another type leaves tripData null; the history entry below is
                // still written, with a null title and an empty image.
                tripData = (response as? TripDetailResponse)?.data
                val dao = DbController.getInstance(this)
                val browsingHistoryEntity = BrowsingHistoryEntity().also {
                    it.detail_id = tripId
                    it.title = tripData?.title
                    // Date and month are stored as strings formatted by the given patterns, day
                    // and month granularity respectively.
                    it.date = DateHelper.instance.b("yyyy-MM-dd")
                    it.month = DateHelper.instance.b("yyyy-MM")
                    it.typeName = BrowsingHistpryType.getName("推荐行程")
                    it.type = "推荐行程"
                    // Prefers the map image, then the cover image, then an empty string.
                    it.image = tripData?.map_image ?: tripData?.cover_image ?: ""
                }
                // Runs on every key 0 response, including each retry through reSubmitData.
                dao.insertOrReplace(browsingHistoryEntity)
                tripData?.journey?.let {
                    // The tab row shows only for trips longer than one day; a one-day trip still
                    // gets its single page but no tabs.
                    findViewById<LinearLayout>(R.id.trip_detail_days).visibility = if (it.size > 1) View.VISIBLE else View.GONE
                    val detailFragmentList = ArrayList<TripDetailViewFragment>()
                    // Every day gets a fragment page, and a tab view is inflated for every day,
                    // though only the first ones are added to the row.
                    for ((index, detail) in it.withIndex()) {
                        detailFragmentList.add(TripDetailViewFragment(detail, findViewById(R.id.trip_detail_view_pager), index))
                        val dayView = LayoutInflater.from(this).inflate(R.layout.item_trip_detail_top_days, null, false)
                        dayView.findViewById<TextView>(R.id.day_text).apply {
                            tag = index
                            text = getDayLabel(index)
                            // Day 0 starts highlighted, which matches selectedPage's initial value
                            // of 0.
                            if (index == 0) {
                                setBackgroundResource(R.drawable.bg_trip_detail_days_blue)
                                setTextColor(CodeUtil.getColorFromRes(R.color.color_text_0368D9))
                                typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                            } else {
                                setBackgroundResource(R.drawable.bg_trip_detail_days_gray)
                                setTextColor(CodeUtil.getColorFromRes(R.color.color_text_333333))
                                typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                            }
                            setOnClickListener(DayClickListener(index, detailFragmentList, this@TripDetailActivity))
                        }
                        // Only the first three days get a tab
                        if (index < 3) findViewById<LinearLayout>(R.id.trip_detail_days).addView(dayView)
                    }
                    pagerAdapter = TripDetailPagerAdapter(supportFragmentManager, detailFragmentList)
                    findViewById<ScrollHeightViewPager>(R.id.trip_detail_view_pager).run {
                        adapter = pagerAdapter
                        // Setting the limit to the number of days keeps every day's fragment held
                        // by the pager instead of letting it drop pages as the user switches days.
                        offscreenPageLimit = it.size
                    }
                    findViewById<ScrollHeightViewPager>(R.id.trip_detail_view_pager).scrollToPage(0)
                }
                // Replaces the intent title with the response title; tripTitle itself keeps the
                // intent value, which is what onConfirm and the share dialog send.
                tripData?.title?.let {
                    findViewById<TextView>(R.id.trip_detail_title).apply {
                        text = TextFormatter.replaceSymbolTokens(it)
                        typeface = if (LanguageHelper.isChinese()) {
                            TypefaceHelper.INSTANCE.c(context)
                        } else {
                            TypefaceHelper.INSTANCE.getDemiBoldTypeface(context)
                        }
                    }
                }
            }
            1 -> {
                // The refresh event is posted before finish so that subscribers hear about the
                // saved trip.
                EventBus.getDefault().post(RefreshTripDataEvent())
                finish()
            }
        }
    }

    override fun submitSucess(key: Int, response: BaseResponse) {
        super.submitSucess(key, response)
        when (key) {
            // Answer to the count request sent by the set-as-mine button.
            9527 -> {
                // A null payload counts as 0; a count of 0 or 1 opens the calendar, while anything
                // above 1 shows the limit toast instead.
                val count = (response as BaseResponse2<TripCountResponse>).data?.data ?: 0
                if (count > 1) {
                    ToastUtils.show(R.string.trip_create_date_limit)
                } else {
                    // Resetting clickTag to 0 makes onConfirm save the trip instead of opening
                    // trip creation.
                    clickTag = 0
                    tripData?.journey?.let {
                        // The dialog receives the trip id and the number of days; nothing opens if
                        // the journey list is null.
                        TripCalendarDialog.newInstance(tripId, it.size, true, isEdit = false).show(supportFragmentManager)
                    }
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_trip_detail
    }

    override fun initListener() {
        findViewById<AppCompatImageView>(R.id.back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                h.a(this, v)
                finish()
            }
        })
        findViewById<AppCompatImageView>(R.id.shareView).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                h.a(this, v)
                showShareDialog()
            }
        })
        findViewById<ScrollHeightViewPager>(R.id.trip_detail_view_pager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                findViewById<LinearLayout>(R.id.trip_detail_days).apply {
                    // Tabs are restyled only while the row is visible; with a one-day trip
                    // selectedPage stays 0, which is the only page.
                    if (visibility == View.VISIBLE) {
                        // Looks up the tab whose tag equals the new position; for days without a
                        // tab in the row the lookup is null and no tab is highlighted, yet
                        // selectedPage still moves to that day.
                        findViewWithTag<TextView>(position)?.apply {
                            setBackgroundResource(R.drawable.bg_trip_detail_days_blue)
                            setTextColor(CodeUtil.getColorFromRes(R.color.color_text_0368D9))
                            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                        }
                        // The previously selected tab is reset after the new one is highlighted,
                        // found by the old selectedPage tag.
                        findViewWithTag<TextView>(selectedPage)?.apply {
                            setBackgroundResource(R.drawable.bg_trip_detail_days_gray)
                            setTextColor(CodeUtil.getColorFromRes(R.color.color_text_333333))
                            typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                        }
                        selectedPage = position
                    }
                }
                // Updated even when the tab row is hidden, so the map always opens on the page
                // being shown.
                clickedDay = position
                findViewById<ScrollHeightViewPager>(R.id.trip_detail_view_pager).scrollToPage(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        findViewById<LinearLayout>(R.id.trip_detail_view_map_enter).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                h.a(this, v)
                MapItineraryActivity.start(this@TripDetailActivity, tripId, clickedDay)
            }
        })
        findViewById<TextView>(R.id.trip_detail_set_as_my).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                h.a(this, v)
                // Only sends the count request; the calendar dialog opens from submitSucess once
                // the count is known.
                submitData(9527, ApiClient.getApi().getStrokeCount())
            }
        })
        findViewById<TextView>(R.id.editView).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                h.a(this, v)
                // clickTag 1 routes the dialog's confirmation to the trip-create screen; this
                // dialog gets only the trip id.
                clickTag = 1
                TripCalendarDialog.newInstance(tripId).show(supportFragmentManager)
            }
        })
    }

    private fun showShareDialog() {
        // Shares the chosen platform's name with the journey day at selectedPage; nothing happens
        // if no journey list has arrived.
        ShareDialog.companion.show(this) { pType ->
            tripData?.journey?.let {
                TripShareActivity.start(this, pType.name, 1, tripTitle, tripData?.cover_image ?: "", "", it[selectedPage], tripData?.share_info)
            }
        }
    }

    /**
     * Gives labels only for indexes 0 to 2 and an empty string for any later day.
     */
    private fun getDayLabel(index: Int): String {
        return when (index) {
            0 -> CodeUtil.getStringFromRes(R.string.trip_first_day)
            1 -> CodeUtil.getStringFromRes(R.string.trip_second_day)
            2 -> CodeUtil.getStringFromRes(R.string.trip_third_day)
            else -> ""
        }
    }

    override fun reSubmitData() {
        // A retry always asks for the loading state.
        requestData(true)
    }

    override fun requestData(isLoading: Boolean) {
        // The detail fetch runs only inside the location callback, so it waits for the location
        // request to finish.
        LocationUtils(this).requestLocation(true) {
            fetchData(0, true, ApiClient.getApi().getTripDetail(tripId, 0))
        }
    }

    override fun onConfirm(confirm: ArrayList<ConfirmItem>, journeyId: String?) {
        if (clickTag == 0) {
            val request = StrokeSaveRequest()
            request.id = tripId
            request.title = tripTitle
            // confirm must hold at least one item: the first is the start date and the last the
            // end date, so a single picked day gives equal start and end.
            request.start_date = format(confirm[0])
            request.end_date = format(confirm[if (confirm.size > 1) confirm.size - 1 else 0])
            // One group per journey day; a null journey list gives an empty list.
            request.list = buildStrokeSaveGroups(tripData?.journey)
            request.journey_id = journeyId
            request.type = "2"
            fetchData(1, false, ApiClient.getApi().saveStroke(request))
        } else {
            // Builds the same per-day groups as the save branch, but as selection items for the
            // trip-create screen.
            val dates = buildSelectItemGroups(tripData?.journey)
            TripCreateActivity.startWithLists(this, dates, tripId, tripTitle, confirm, 1)
            // This screen closes after handing its data to trip creation.
            finish()
        }
    }

    /**
     * Returns one inner list per day, in the order hotel, lunch, dinner, morning; a missing
     * category is skipped, and a day with none still adds an empty list, so outer indexes match
     * day indexes.
     */
    private fun buildSelectItemGroups(journeys: ArrayList<TripDetailResponse.TripDetail>?): ArrayList<ArrayList<TripSelectItemData>> {
        val ret = ArrayList<ArrayList<TripSelectItemData>>()
        journeys?.forEach { detail ->
            val temp = ArrayList<TripSelectItemData>()
            detail.hotel?.let { list ->
                list.forEach { item ->
                    temp.add(toSelectItem(item))
                }
            }
            detail.lunch?.let { list ->
                list.forEach { item ->
                    temp.add(toSelectItem(item))
                }
            }
            detail.dinner?.let { list ->
                list.forEach { item ->
                    temp.add(toSelectItem(item))
                }
            }
            detail.morning?.let { list ->
                list.forEach { item ->
                    temp.add(toSelectItem(item))
                }
            }
            ret.add(temp)
        }
        return ret
    }

    /**
     * Groups items exactly as buildSelectItemGroups does, so both flows see the same per-day order
     * of hotel, lunch, dinner, then morning.
     */
    private fun buildStrokeSaveGroups(journeys: ArrayList<TripDetailResponse.TripDetail>?): ArrayList<ArrayList<TripStrokeSave>> {
        val ret = ArrayList<ArrayList<TripStrokeSave>>()
        journeys?.forEach { detail ->
            val temp = ArrayList<TripStrokeSave>()
            detail.hotel?.let { list ->
                list.forEach { item ->
                    temp.add(toStrokeSave(item))
                }
            }
            detail.lunch?.let { list ->
                list.forEach { item ->
                    temp.add(toStrokeSave(item))
                }
            }
            detail.dinner?.let { list ->
                list.forEach { item ->
                    temp.add(toStrokeSave(item))
                }
            }
            detail.morning?.let { list ->
                list.forEach { item ->
                    temp.add(toStrokeSave(item))
                }
            }
            ret.add(temp)
        }
        return ret
    }

    /**
     * A null link leaves both material fields null; every item is marked type "2".
     */
    private fun toSelectItem(data: TripDetailResponse.DetailItem): TripSelectItemData {
        return TripSelectItemData().also {
            it.material_type = data.link?.material_type
            it.material_id = data.link?.material_id
            it.cover_image = data.cover_image
            it.title = data.title
            it.type = "2"
        }
    }

    /**
     * A null area is sent as an empty string, and the last two fields are always null.
     */
    private fun toStrokeSave(data: TripDetailResponse.DetailItem): TripStrokeSave {
        return TripStrokeSave(data.link?.material_type, data.link?.material_id, data.cover_image,
                data.title, data.thrilling, data.is_support_express,
                data.remain_time, "2", data.area ?: "", null, null)
    }

    // Formats the picked day as yyyyMMdd
    private fun format(confirmItem: ConfirmItem): String {
        // Takes the first three entries of dateParts as year, month and day.
        val list = confirmItem.dateParts()
        var date = ""
        // The first part is appended as is, with no padding.
        date += list[0]
        // Month and day below 10 get one leading zero, so 3 becomes "03" while 11 stays "11".
        date += if (list[1] < 10) "0${list[1]}" else "${list[1]}"
        date += if (list[2] < 10) "0${list[2]}" else "${list[2]}"
        return date
    }
}
