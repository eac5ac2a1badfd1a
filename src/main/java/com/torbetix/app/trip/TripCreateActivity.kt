/*
 * Lets the user create or edit a trip of up to three days, shown one day at a time in a swipeable
 * list under a header with title, dates and day tabs. retriveIntent inflates the header and loads
 * the trip from one of three sources. distributeDayLists then copies the per-day data from
 * dayLists into listOne, listTwo and listThree, and the adapter always shows the list for
 * mSelectedDay. Tab clicks, swipe deletion and results from the sort and add screens change those
 * three lists. rebuildDayLists writes them back into dayLists so that later tab rebuilds keep the
 * edits. The confirm button turns the lists into a StrokeSaveRequest for fetchData, and setupView
 * handles the save (kid 0) or delete (kid 1) reply.
 */
package com.torbetix.app.trip

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.trip.canlendar.TripCalendarDialog
import com.torbetix.app.trip.model.StrokeDetailResponse
import com.torbetix.app.trip.model.StrokeSaveRequest
import com.torbetix.app.trip.model.StrokeSaveResponse
import com.torbetix.app.trip.model.TripSelectItemData
import com.torbetix.app.trip.model.TripStrokeSave
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.CommonDialog
import com.torbetix.app.widget.LoadingView
import com.torbetix.app.widget.swiperecycler.SwipeRecyclerView
import app.analytics.AnalyticsTracker
import app.extensions.onClick
import app.network.ApiClient
import app.trip.adapter.TripCreateAdapter
import f.l.a.c1.callback.ConfirmCallback
import app.util.CodeUtil
import app.util.DateHelper
import app.util.DensityUtils
import app.util.LanguageHelper
import app.util.TypefaceHelper
import app.alarm.ToastUtils
import core.lib.app.widget.adapter.HeaderAndFooterWrapper
import core.lib.app.widget.adapter.LoadMoreWrapper
import app.alarm.calendar.model.ConfirmItem
import app.alarm.locale.MonthNames
import app.common.core.widget.swipe.OnItemMenuClickListener
import app.common.core.widget.swipe.SwipeMenu
import app.common.core.widget.swipe.SwipeMenuCreator
import app.common.core.widget.swipe.SwipeMenuItem
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList

/**
 * 行程详情创建
 *
 */
class TripCreateActivity : NetworkTempleteActivity(), ConfirmCallback {
    /**
     * Holds the rows of the selected day only; tab clicks and activity results swap its content
     * with replaceItems.
     */
    private var mAdapter: TripCreateAdapter? = null
    /**
     * Container for the day tabs. refreshDayTabs fills it, and DayTabClickListener finds each tab
     * by its Integer tag.
     */
    private var trip_detail_days: LinearLayout? = null

    // 右滑删除 Item
    private val swipeMenuCreator =
        SwipeMenuCreator { swipeLeftMenu: SwipeMenu, swipeRightMenu: SwipeMenu, _: Int ->
            val height: Int = DensityUtils.dp2px(60)
            // Every row gets a single right-side delete item, 40dp wide and 60dp tall, with a
            // white background.
            swipeRightMenu.addMenuItem(SwipeMenuItem(this)
                .setImage(R.drawable.ic_trip_swipe_delete)
                .setTextSize(19)
                .setWidth(DensityUtils.dp2px(40))
                .setIconHeight(DensityUtils.dp2px(40))
                .setHeight(height)
                .setBackgroundColor(Color.WHITE))
        }

    // Item 点击监听
    private val itemMenuClickListener = OnItemMenuClickListener { bridge, position ->
        showConfirmDialog {
            // Runs only after the user presses the dialog's right button. The open swipe menu is
            // closed before any data is removed.
            bridge.closeMenu()
            // The analytics values are read before removeAt, while position still points at the
            // row being deleted.
            AnalyticsTracker.track("click_itinerary_edit_card_delete", "", mapOf("material_id" to mAdapter?.items?.get(position)?.material_id, "title" to  mAdapter?.items?.get(position)?.title))
            // Only the list backing the selected day is edited here. The tab switch decides which
            // one that is.
            when (mSelectedDay) {
                1 -> listOne.removeAt(position)
                2 -> listTwo.removeAt(position)
                3 -> listThree.removeAt(position)
            }
            // The adapter's own items and the day list are both updated, and the removal is
            // announced with notifyItemRemoved rather than a full refresh.
            mAdapter?.items?.removeAt(position)
            mAdapter?.notifyItemRemoved(position)
            // Writes the change back into dayLists, so that a later date change or tab rebuild
            // does not bring the row back.
            rebuildDayLists()
        }
    }

    /**
     * Per-day trip data as received or as last rebuilt. It stays null if the intent had no usable
     * list, and then refreshDayTabs and rebuildDayLists do nothing.
     */
    private var dayLists: ArrayList<ArrayList<TripSelectItemData>>? = null
    /**
     * Fixed slots for day one to three, with no slot for a fourth day. Each slot is cleared and
     * refilled in place rather than reassigned.
     */
    private var listOne = ArrayList<TripSelectItemData>()
    private var listTwo = ArrayList<TripSelectItemData>()
    private var listThree = ArrayList<TripSelectItemData>()
    // 日期数量，默认为1
    private var countDay = 1
    // 选中第几天
    private var mSelectedDay = 1
    // 计划来源
    private var journeyId: String? = null
    // 开始日期
    private var startDate: String? = ""
    // 结束日期
    private var endDate: String? = ""
    // 标题
    private var tripTitle: String? = null
    // id
    private var mId: String? = null
    // 日期
    private var mDate: ArrayList<ConfirmItem>? = null
    // 区分从那个页面跳转来的，0:选择景点行程创建 1：计划来源 2：行程详情
    private var sourceType = 0
    // 行程详情数据
    private var detailData: StrokeDetailResponse.StrokeDetailData? = null
    // Header
    private var headerView: View? = null
    private var create_title: EditText? = null
    private var startDateView: AppTextView? = null
    private var endDateView: AppTextView? = null
    private var imgCalendar: AppCompatImageView? = null
    private var newAdd: AppTextView? = null
    private var tripSortView: AppTextView? = null

    /**
     * Shared by row deletion and trip deletion. The passed block runs only on the right button,
     * and the left button just closes the dialog.
     */
    private fun showConfirmDialog(invoke: () -> Unit) {
        val confirmDialog1 =
            (CommonDialog.Companion as CommonDialog.Companion).newInstance(getString(R.string.trip_deleted_dialog), getString(R.string.cancel), getString(R.string.sure), false)

        confirmDialog1.setCallback(object : CommonDialog.Callback {
            override fun onRight() = invoke.invoke()
            override fun onLeft() {
            }
        })

        confirmDialog1.showSafely(supportFragmentManager)
    }

    /**
     * With one date, both start and end take that date. With more, start takes the first and end
     * takes the last, and an empty list leaves both unchanged. countDay is always set to the list
     * size, so three items give 3 and an empty list gives 0, which builds no tabs and an empty
     * save list.
     */
    @SuppressLint("")
    private fun updateDateViews(date: ArrayList<ConfirmItem>) {
        if (date.size == 1) {
            startDate = formatDate(date[0])
            // startDate keeps the yyyyMMdd form that the save request sends. Only the text in the
            // view passes through the DateHelper calls.
            startDateView?.setText(DateHelper.instance.a(DateHelper.instance.b(startDate.toString(), "yyyyMMdd"), CodeUtil.getStringFromResource(R.string.trip_month_day2)))
            endDate =  formatDate(date[0])
            endDateView?.setText(DateHelper.instance.a(DateHelper.instance.b(endDate.toString(), "yyyyMMdd"), CodeUtil.getStringFromResource(R.string.trip_month_day2)))
        } else if (date.size > 1) {
            startDate =  formatDate(date[0])
            startDateView?.setText(DateHelper.instance.a(DateHelper.instance.b(startDate.toString(), "yyyyMMdd"), CodeUtil.getStringFromResource(R.string.trip_month_day2)))
            endDate =  formatDate(date[date.size - 1])
            endDateView?.setText(DateHelper.instance.a(DateHelper.instance.b(endDate.toString(), "yyyyMMdd"), CodeUtil.getStringFromResource(R.string.trip_month_day2)))
        }
        countDay = date.size
    }

    /**
     * Builds a yyyyMMdd string from the year, month and day in getYearMonthDay. A month of 3 and a
     * day of 9 are padded to 03 and 09 after the year. Values of 10 or more are appended as they
     * are.
     */
    private fun formatDate(date: ConfirmItem): String {
        var sb = StringBuilder()
        sb.append("${date.getYearMonthDay()[0]}")
        sb.append( if (date.getYearMonthDay()[1] < 10) "0${date.getYearMonthDay()[1]}" else {"${date.getYearMonthDay()[1]}" })
        sb.append( if (date.getYearMonthDay()[2] < 10) "0${date.getYearMonthDay()[2]}" else {"${date.getYearMonthDay()[2]}" })
        return sb.toString()
    }

    // 按天拆分行程数据
    private fun distributeDayLists(dayLists: ArrayList<ArrayList<TripSelectItemData>>){
        // The lists are cleared first so that repeated calls replace the content instead of adding
        // to it.
        listOne.clear()
        listTwo.clear()
        listThree.clear()
        // Index 0, 1 and 2 go to day one, two and three. Any further inner lists are ignored.
        dayLists.forEachIndexed { index, tripSelectItemDatas ->
            when (index) {
                0 -> listOne.addAll(tripSelectItemDatas)
                1 -> listTwo.addAll(tripSelectItemDatas)
                2 -> listThree.addAll(tripSelectItemDatas)
            }
        }
    }

    /**
     * Fills the screen state from a saved trip: the dates, the id used for the update and delete
     * requests, the title, and the per-day items. countDay is the DateHelper result for the start
     * and end dates plus one.
     */
    private fun bindDetailData(data: StrokeDetailResponse.StrokeDetailData) {
        startDate = data.start_date.toString()
        startDateView?.setText(DateHelper.instance.a(DateHelper.instance.b(startDate.toString(), "yyyyMMdd"), CodeUtil.getStringFromResource(R.string.trip_month_day2)))
        endDate = data.end_date.toString()
        endDateView?.setText(DateHelper.instance.a(DateHelper.instance.b(endDate.toString(), "yyyyMMdd"), CodeUtil.getStringFromResource(R.string.trip_month_day2)))
        countDay = DateHelper.instance.a(DateHelper.instance.b(data.start_date.toString(), "yyyyMMdd"), DateHelper.instance.b(data.end_date.toString(), "yyyyMMdd")) + 1
        mId = data.id
        tripTitle = data.title
        // dayLists refers to the same list object as data.list, so the item changes below apply to
        // the detail data too.
        dayLists = data.list
        dayLists?.forEach { tripSelectItemDatas ->
            tripSelectItemDatas.forEach {
                // Items without a map image fall back to their cover image, so the save request
                // still has an image for them.
                if (it.map_image.isNullOrEmpty()) {
                    it.map_image = it.cover_image
                }
                // Type "2" makes toSaveList send all descriptive fields of these items, not only
                // their ids.
                it.type = "2"
                it.show_time = joinShowTimes(it.show_time_array)
            }
        }
    }

    /**
     * Builds mDate for a saved trip so the calendar dialog can open on its range. Each value from
     * DateHelper.c for the start and end dates becomes one ConfirmItem through
     * MonthNames.fromTime.
     */
    private fun setDatesFromDetail(data: StrokeDetailResponse.StrokeDetailData) {
        val confirmItems = ArrayList<ConfirmItem>()
        DateHelper.instance.c(DateHelper.instance.a(DateHelper.instance.b(data.start_date.toString(), "yyyyMMdd"), "yyyy-MM-dd"), DateHelper.instance.a(DateHelper.instance.b(data.end_date.toString(), "yyyyMMdd"), "yyyy-MM-dd")).let {
            it.forEach { times ->
                confirmItems.add(MonthNames.fromTime(times))
            }
        }
        mDate = confirmItems
    }

    /**
     * Joins the times with " | ", so a list of "a" and "b" gives "a | b", and wraps the result in
     * the trip_detail_perform_time string. A null list gives an empty string, while an empty list
     * still gives the resource text with nothing inserted.
     */
    private fun joinShowTimes(mStringBuilder: ArrayList<String>?) : String {
        return mStringBuilder?.let { list ->
            val sb = StringBuffer()
            list.forEachIndexed { index, s ->
                sb.append(s)
                if (index != list.size - 1) {
                    sb.append(" | ")
                }
            }
            CodeUtil.getStringFromResource(R.string.trip_detail_perform_time, sb.toString())
        } ?: ""
    }

    /**
     * Called by the calendar dialog. It stores the new dates, then trims dayLists to the new day
     * count so that dropped days lose their items. When the count grows, dayLists is not extended,
     * so the added days start with empty lists.
     */
    override fun onConfirm(date: ArrayList<ConfirmItem>, startCity: String?) {
        this.mDate = date
        updateDateViews(date)
        if (countDay == 1) {
            // The last index is removed first, so going from three days to one removes index 2 and
            // then index 1 while both indexes are still valid.
            if (dayLists?.size == 3) dayLists?.removeAt(2)
            if (dayLists?.size == 2) dayLists?.removeAt(1)
        }
        if (countDay == 2) {
            if (dayLists?.size == 3) dayLists?.removeAt(2)
        }
        // Rebuilding the tabs also resets the selection to day one and shows its items.
        refreshDayTabs()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_trip_create
    }

    /**
     * Needs retriveIntent to have run first, because create_title, headerView and the tab
     * container are only found there.
     */
    override fun initView() {
        mLoadingView = findViewById<LoadingView>(R.id.loadingView)
        setWhiteImmersionBar(findViewById<ConstraintLayout>(R.id.titleBarView))

        // 设置标题样式(不同语言不同字体)
        create_title?.typeface =
            if (LanguageHelper.isChinese()) TypefaceHelper.INSTANCE.c(this) else TypefaceHelper.INSTANCE.c(
                this
            )

        // 设置确认按钮文字标题
        findViewById<AppTextView>(R.id.trip_confirm)?.text = CodeUtil.getStringFromResource(R.string.trip_confirm)

        // 主列表
        val mRecyclerView = findViewById<SwipeRecyclerView>(R.id.trip_recycler)
        // The adapter is created before refreshDayTabs below, because that call hands listOne to
        // it.
        mAdapter = TripCreateAdapter(mRecyclerView)
        mRecyclerView.layoutManager = LinearLayoutManager(this)

        mRecyclerView.setSwipeMenuCreator(swipeMenuCreator)

        mRecyclerView.setOnItemMenuClickListener(itemMenuClickListener)
        // The adapter is wrapped for a header and a load-more footer, so layout positions are
        // shifted by one by the header.
        mRecyclerView.adapter = LoadMoreWrapper(HeaderAndFooterWrapper(mAdapter!!), false, true)

        mRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val lp = view.layoutParams as RecyclerView.LayoutParams
                // The header takes position 0, so with four items they sit at positions 1 to 4.
                // The last item's position therefore equals itemCount, and only that row gets the
                // 30dp bottom gap.
                val position = lp.viewLayoutPosition

                // 列表最后一项增加底部间距
                if (position == (mAdapter?.itemCount ?: 0)) {
                    outRect.bottom = DensityUtils.dp2px(30)
                }
            }
        })
        // 本地数据来源
        tripTitle?.let {
            // The title is only known for the journey source and the detail source; the
            // scenic-spot source leaves the field empty.
            create_title?.setText(it)
        }

        // Builds the day tabs and shows day one's items before the header is attached.
        refreshDayTabs()

        mRecyclerView.addHeaderView(headerView)
    }

    /**
     * Trips opened from the detail screen close at once. New trips ask first, and only the right
     * button closes the screen.
     */
    private fun confirmGiveUp() {
        // 来源为行程详情时，不用弹窗直接退出
        if (sourceType == 2) {
            finish()
        } else {
            val confirmDialog1 =
                (CommonDialog.Companion as CommonDialog.Companion).newInstance(
                    CodeUtil.getStringFromResource(com.torbetix.app.R.string.trip_give_up_trip_tips),
                    CodeUtil.getStringFromResource(com.torbetix.app.R.string.cancel),
                    CodeUtil.getStringFromResource(com.torbetix.app.R.string.sure),
                    false
                )

            confirmDialog1.setCallback(object : CommonDialog.Callback {
                override fun onRight() {
                    finish()
                }

                override fun onLeft() {
                }
            })

            confirmDialog1.showSafely(supportFragmentManager)
        }
    }

    /**
     * Routes back presses through the same rule as the back icon, so unsaved new trips are not
     * dropped without asking.
     */
    override fun onBackPressed() {
        if (sourceType == 2) {
            super.onBackPressed()
        } else {
            confirmGiveUp()
        }
    }

    /**
     * Does nothing while dayLists is null. Otherwise it redistributes the days, shows day one, and
     * recreates one tab per day with day one highlighted.
     */
    private fun refreshDayTabs() {
        dayLists?.let { list ->
            distributeDayLists(list)
            mAdapter?.replaceItems(listOne)
            mSelectedDay = 1

            // 清空Tab布局
            if ((trip_detail_days?.childCount ?: 0) > 0) trip_detail_days?.removeAllViews()

            // 创建日期标题布局
            for (i in 1..countDay) {
                val v =
                    LayoutInflater.from(this)
                        .inflate(R.layout.item_trip_detail_top_days, null, false)
                val tv = v.findViewById<TextView>(R.id.day_text)
                // The tag holds the day number. DayTabClickListener reads it as the selected day
                // and uses it to find every tab again.
                tv.tag = i
                tv.text = getDayTitle(i)
                // Day one is styled as selected to match the reset of mSelectedDay above.
                if (i == 1) {
                    tv.setBackgroundResource(R.drawable.bg_trip_detail_days_blue)
                    tv.setTextColor(CodeUtil.getColorFromResource(R.color.color_text_0368D9))
                    tv.typeface =
                        if (LanguageHelper.isChinese()) Typeface.defaultFromStyle(Typeface.BOLD) else TypefaceHelper.INSTANCE.c(
                            this
                        )
                } else {
                    tv.setBackgroundResource(R.drawable.bg_trip_detail_days_gray)
                    tv.setTextColor(ContextCompat.getColor(this, R.color.color_text_333333))
                    tv.typeface =
                        if (LanguageHelper.isChinese()) Typeface.defaultFromStyle(Typeface.NORMAL) else TypefaceHelper.INSTANCE.a(
                            this
                        )
                }
                // 添加点击监听
                tv.setOnClickListener(DayTabClickListener(tv, i, this))
                // A tab view is inflated for every counted day, but only days one to three are
                // added to the layout. Further days would also get an empty title from
                // getDayTitle.
                if (i <= 3) {
                    trip_detail_days?.addView(v)
                }
            }
        }
    }

    // 把当前三天的数据按天数重新写回 dayLists
    private fun rebuildDayLists() {
        // Refills dayLists with fresh copies of the three lists, sized by countDay: one day adds
        // listOne, and three days add all three. A countDay outside 1 to 3 leaves dayLists empty.
        dayLists?.clear()
        val first = ArrayList<TripSelectItemData>()
        first.addAll(listOne)
        val second = ArrayList<TripSelectItemData>()
        second.addAll(listTwo)
        val third = ArrayList<TripSelectItemData>()
        third.addAll(listThree)
        when (countDay) {
            1 -> {
                dayLists?.add(first)
            }
            2 -> {
                dayLists?.add(first)
                dayLists?.add(second)
            }
            3 -> {
                dayLists?.add(first)
                dayLists?.add(second)
                dayLists?.add(third)
            }
        }
    }

    /**
     * Inflates the header and binds its views, then loads the state for the screen source. Source
     * 0 and source 1 read the list and dates from extras, and source 2 reads a saved trip.
     */
    override fun retriveIntent() {
        headerView = LayoutInflater.from(this).inflate(R.layout.view_trip_create_header, null)
        create_title = headerView?.findViewById(R.id.create_title)
        startDateView = headerView?.findViewById(R.id.start_date)
        endDateView = headerView?.findViewById(R.id.end_date)
        imgCalendar = headerView?.findViewById(R.id.ic_calendar)
        newAdd = headerView?.findViewById(R.id.trip_new_add)
        tripSortView = headerView?.findViewById(R.id.trip_sort)
        tripSortView = headerView?.findViewById(R.id.trip_sort)
        trip_detail_days = headerView?.findViewById(R.id.trip_header_days_tabs)

        // 0 means created from chosen scenic spots, 1 means created from a plan, and 2 means
        // editing a saved trip. Any other value loads nothing.
        sourceType = intent.getIntExtra("source", 0)
        when (sourceType) {
            0 -> {
                // as? turns a missing or mismatched extra into null instead of throwing.
                dayLists = intent.getSerializableExtra("list") as? ArrayList<ArrayList<TripSelectItemData>>
                mDate = intent.getSerializableExtra("date") as? ArrayList<ConfirmItem>
                // Shows the passed dates and sets countDay before the tabs are built.
                mDate?.let { updateDateViews(it) }
                // There is nothing on the server to delete yet, so the delete icon is hidden.
                findViewById<ImageView>(R.id.create_delete)?.visibility = View.GONE
            }

            1 -> {
                // A non-empty journey_id later makes the save request use type "2" and carry this
                // id.
                journeyId = intent.getStringExtra("journey_id")
                tripTitle = intent.getStringExtra("title")
                dayLists = intent.getSerializableExtra("list") as? ArrayList<ArrayList<TripSelectItemData>>
                mDate = intent.getSerializableExtra("date") as? ArrayList<ConfirmItem>
                mDate?.let { updateDateViews(it) }
                findViewById<ImageView>(R.id.create_delete)?.visibility = View.GONE
            }

            2 -> {
                // A plain cast, so the source 2 path expects the data extra to be present.
                detailData = intent.getSerializableExtra("data") as StrokeDetailResponse.StrokeDetailData
                detailData?.let {
                    bindDetailData(it)
                    // Fills mDate from the saved range so that the calendar icon has dates to open
                    // with.
                    setDatesFromDetail(it)
                    tripTitle = it.title
                }
                // Only saved trips offer deletion.
                findViewById<ImageView>(R.id.create_delete)?.visibility = View.VISIBLE
            }
        }
    }

    override fun initListener() {
        findViewById<AppCompatImageView>(R.id.back).onClick { confirmGiveUp() }

        // Opens the calendar only when mDate has a first item. If MonthNames.toTime of that item
        // is negative, MonthNames.today() is passed as the date instead.
        imgCalendar?.setOnClickListener {
            AnalyticsTracker.track("click_itinerary_edit_calendar", "")
            CodeUtil.hideKeyboard(this)
            mDate?.let {
                it.firstOrNull()?.let { confirmItem ->
                    TripCalendarDialog.newInstance(
                        dates = mDate,
                        date = if (MonthNames.toTime(confirmItem) < 0) MonthNames.today() else confirmItem
                    )
                        .show(supportFragmentManager)
                }
            }
        }

        // 排序
        tripSortView?.onClick {
            AnalyticsTracker.track("click_itinerary_edit_sort", "")
            // Sends all days flattened, each day preceded by an isDay header item. The requestCode
            // 0 branch of onActivityResult splits this same shape back into days.
            TripSortActivity.start(this, buildItemsWithDayHeaders())
        }

        // 新增
        newAdd?.onClick {
            // Passes only the selected day's items. The requestCode 1 branch replaces that same
            // day's list with the result.
            AnalyticsTracker.track("click_itinerary_edit_add", "")
            (TripNewAddActivity.Companion).start(this, getCurrentDayItems())
        }

        // 确认创建行程
        findViewById<LinearLayout>(R.id.trip_confirm_layout).onClick {
            // Refuses to save while the first date gives a negative MonthNames.toTime.
            if (mDate?.firstOrNull()?.let { MonthNames.toTime(it) < 0 } == true) {
                ToastUtils.show(R.string.trip_create_choose_time)
                return@onClick
            }
            var title = create_title?.text?.toString() ?: "null"
            // A title made only of spaces counts as empty and blocks the save.
            if(title.trim().isEmpty()) {
                ToastUtils.show(R.string.trip_create_title_is_empty)
                return@onClick
            }
            AnalyticsTracker.track("click_itinerary_edit_sure", "")
            // 接口要参数
            val data = StrokeSaveRequest().also {
                it.id = mId
                // The title is sent trimmed, and mId is null for trips that have not been saved
                // yet.
                it.title = create_title?.text?.toString()?.trim() ?: "null"
                it.start_date = startDate
                it.end_date = endDate
                it.list = buildStrokeSaveList()
            }
            // Type "1" marks a trip without a journey_id, and type "2" also sends the journey_id.
            if (journeyId.isNullOrEmpty()) {
                data.type = "1"
            } else {
                data.journey_id = journeyId
                data.type = "2"
            }
            // The reply arrives in setupView with kid 0.
            fetchData(0, false, ApiClient.getApi().saveStroke(data))
        }

        // 删除行程
        findViewById<AppCompatImageView>(R.id.create_delete).onClick {
            AnalyticsTracker.track("click_itinerary_edit_delete", "")
            showConfirmDialog {
                // Without an id there is nothing stored, so the screen just closes. Otherwise the
                // delete reply comes back with kid 1.
                if (mId.isNullOrEmpty()) {
                    finish()
                } else {
                    fetchData(1, false, ApiClient.getApi().deleteStroke(mId))
                }
            }
        }
    }

    override fun reSubmitData() {
    }

    /**
     * kid 0 is the save reply. It posts events to close the detail screen and refresh trip data,
     * then opens the detail screen for the saved id and finishes; with null data it stays open.
     * kid 1 is the delete reply, which posts the same events and finishes.
     */
    override fun setupView(kid: Int, rs: Boolean, it: BaseResponse) {
        when (kid) {
            0 -> {
                EventBus.getDefault().post(TripMyOrHistoryDetailActivity.FinishDetailEvent())
                EventBus.getDefault().post(RefreshTripDataEvent())
                val strokeSaveResponse: StrokeSaveResponse = it as StrokeSaveResponse
                strokeSaveResponse.data?.let {
                    TripMyOrHistoryDetailActivity.start(
                        this@TripCreateActivity,
                        it.id
                    )
                    finish()
                }
            }

            1 -> {
                EventBus.getDefault().post(TripMyOrHistoryDetailActivity.FinishDetailEvent())
                EventBus.getDefault().post(RefreshTripDataEvent())
                finish()
            }
        }
    }

    override fun requestData(rs: Boolean) {
    }

    /**
     * requestCode 0 carries a flattened list with isDay headers. For H1, a, b, H2, c the headers
     * sit at 0 and 3, so listOne gets a and b (indexes 1 to 3) and listTwo gets c (index 4 to the
     * end).
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            val listData =
                data?.getSerializableExtra("list") as? ArrayList<TripSelectItemData>
            // 区分哪一天的数据
            val indices = ArrayList<Int>()
            // Items before the first header belong to no day and are skipped.
            listData?.forEachIndexed { index, tripSelectItemData ->
                if (tripSelectItemData.isDay) { indices.add(index) }
            }

            // The lists are cleared before the header count is checked. With no header, or with
            // more than three, all days end up empty.
            listOne.clear()
            listTwo.clear()
            listThree.clear()

            indices.size.let {
                // 超过三天的数据不处理
                if (it > 3) return@let
                if (it >= 1) {
                    if (listData != null) {
                        listOne.addAll(listData.subList(indices[0] + 1, if (it >= 2) indices[1] else listData.size))
                    }
                }
                if (it >= 2) {
                    if (listData != null) {
                        listTwo.addAll(listData.subList(indices[1] + 1, if (it >= 3) indices[2] else listData.size))
                    }
                }
                if (it >= 3) {
                    if (listData != null) {
                        listThree.addAll(listData.subList(indices[2] + 1, listData.size))
                    }
                }
            }

            // Shows whichever day is still selected, since the tabs are not rebuilt here.
            when (mSelectedDay) {
                1 -> mAdapter?.replaceItems(listOne)
                2 -> mAdapter?.replaceItems(listTwo)
                3 -> mAdapter?.replaceItems(listThree)
            }
            mAdapter?.notifyDataSetChanged()
        } else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // requestCode 1 replaces only the selected day's list with the returned items. A
            // missing list changes nothing.
            val listData =
                data?.getSerializableExtra("list") as? ArrayList<TripSelectItemData>
            listData?.let {
                listData.let {
                    when (mSelectedDay) {
                        1 -> {
                            listOne.clear()
                            listOne.addAll(listData)
                            mAdapter?.replaceItems(listOne)
                        }
                        2 -> {
                            listTwo.clear()
                            listTwo.addAll(listData)
                            mAdapter?.replaceItems(listTwo)
                        }
                        3 -> {
                            listThree.clear()
                            listThree.addAll(listData)
                            mAdapter?.replaceItems(listThree)
                        }
                        else -> {}
                    }
                }
                mAdapter?.notifyDataSetChanged()
            }
        }
        // Runs for every result, including cancelled ones, so dayLists always matches the three
        // lists afterwards.
        rebuildDayLists()
    }

    /**
     * Restyles every tab from 1 to countDay so that only the clicked one looks selected, then
     * shows that day's list. Tabs above three were never added, so findViewWithTag returns null
     * and the ?. calls skip them.
     */
    inner class DayTabClickListener(private val tabView: TextView, private val day: Int, private val activity: TripCreateActivity): View.OnClickListener {

        override fun onClick(v: View) {
            AnalyticsTracker.track("click_itinerary_edit_tab", "", mapOf("title" to tabView.text))
            mSelectedDay = v.tag as Int
            for (i in 1..countDay) {
                if ((v.tag as Int) == i) {
                    activity.trip_detail_days?.findViewWithTag<TextView>(i)?.setBackgroundResource(R.drawable.bg_trip_detail_days_blue)
                    activity.trip_detail_days?.findViewWithTag<TextView>(i)
                        ?.setTextColor(CodeUtil.getColorFromResource(R.color.color_text_0368D9))
                    activity.trip_detail_days?.findViewWithTag<TextView>(i)?.typeface =
                        if (LanguageHelper.isChinese()) Typeface.defaultFromStyle(Typeface.BOLD) else TypefaceHelper.INSTANCE.c(
                            activity
                        )
                } else {
                    activity.trip_detail_days?.findViewWithTag<TextView>(i)?.setBackgroundResource(R.drawable.bg_trip_detail_days_gray)
                    activity.trip_detail_days?.findViewWithTag<TextView>(i)
                        ?.setTextColor(CodeUtil.getColorFromResource(R.color.color_text_333333))
                    activity.trip_detail_days?.findViewWithTag<TextView>(i)?.typeface =
                        if (LanguageHelper.isChinese()) Typeface.defaultFromStyle(Typeface.NORMAL) else TypefaceHelper.INSTANCE.a(
                            activity
                        )
                }
            }
            when (v.tag as Int) {
                1 -> activity.mAdapter?.replaceItems(listOne)
                2 -> activity.mAdapter?.replaceItems(listTwo)
                3 -> activity.mAdapter?.replaceItems(listThree)
            }
            activity.mAdapter?.notifyDataSetChanged()
        }
    }

    // 按天数构建保存接口的行程列表
    private fun buildStrokeSaveList(): ArrayList<ArrayList<TripStrokeSave>> {
        // Builds one inner list per day in order: one day sends listOne, and three days send all
        // three. A countDay outside 1 to 3 sends an empty list.
        val list = ArrayList<ArrayList<TripStrokeSave>>()
        if (countDay == 1) {
            list.add(toSaveList(listOne))
        }
        if (countDay == 2) {
            list.add(toSaveList(listOne))
            list.add(toSaveList(listTwo))
        }
        if (countDay == 3) {
            list.add(toSaveList(listOne))
            list.add(toSaveList(listTwo))
            list.add(toSaveList(listThree))
        }
        return list
    }

    /**
     * Items of type "2" are sent with all their descriptive fields. Any other type sends only its
     * material type, id, type and area, with the rest null.
     */
    private fun toSaveList(items: ArrayList<TripSelectItemData>): ArrayList<TripStrokeSave> {
        val list = ArrayList<TripStrokeSave>()
        items.forEach {
            if (it.type == "2") {
                list.add(TripStrokeSave(it.material_type, it.material_id, it.map_image, it.title, it.thrilling, it.is_support_express, it.play_time, it.type, it.area, it.custom_label, it.label))
            } else {
                list.add(TripStrokeSave(it.material_type, it.material_id, null, null, null, null, null, it.type, it.area, null, null))
            }
        }
        return list
    }

    private fun getCurrentDayItems(): ArrayList<TripSelectItemData> {
        // Returns a new list holding the selected day's items, so the add screen gets its own list
        // rather than listOne and the others.
        val list = ArrayList<TripSelectItemData>()
        when (mSelectedDay) {
            1 -> {
                list.addAll(listOne)
            }
            2 -> {
                list.addAll(listTwo)
            }
            3 -> {
                list.addAll(listThree)
            }
        }
        return list
    }

    private fun getDayTitle(day: Int): String {
        // Only days one to three have titles; any other day gives an empty string.
        return when (day) {
            1 -> CodeUtil.getStringFromResource(R.string.trip_first_day)
            2 -> CodeUtil.getStringFromResource(R.string.trip_second_day)
            3 -> CodeUtil.getStringFromResource(R.string.trip_third_day)
            else -> ""
        }
    }

    // 构建Items
    private fun buildItemsWithDayHeaders(): ArrayList<TripSelectItemData> {
        // For two days the result is the day-one header, listOne's items, the day-two header, then
        // listTwo's items. If countDay is above three, the result is empty.
        val allItemList = ArrayList<TripSelectItemData>()

        val dayItemLists = listOf(listOne, listTwo, listThree)
        val dayNames = listOf(CodeUtil.getStringFromResource(R.string.trip_first_day), CodeUtil.getStringFromResource(R.string.trip_second_day), CodeUtil.getStringFromResource(R.string.trip_third_day))

        // 最多三天，超过时返回空列表
        if (countDay <= 3) {
            for (dayIndex in 0 until countDay) {
                val dayHeaderItem = TripSelectItemData().also {
                    it.isDay = true
                    it.day = dayNames[dayIndex]
                }

                allItemList.add(dayHeaderItem)
                allItemList.addAll(dayItemLists[dayIndex])
            }
        }

        return allItemList
    }

    companion object {
        // 0:选择景点行程创建 1：计划来源
        fun startWithLists(context: Context?, list: ArrayList<ArrayList<TripSelectItemData>>, journey_id: String, title: String, date: ArrayList<ConfirmItem>?, sourceType: Int) {
            // A null context starts nothing. journey_id and title are always put as extras, but
            // retriveIntent only reads them for source 1.
            context?.let {
                val intent = Intent(it, TripCreateActivity::class.java)
                intent.putExtra("list", list)
                intent.putExtra("journey_id", journey_id)
                intent.putExtra("title", title)
                intent.putExtra("date", date)
                intent.putExtra("source", sourceType)
                it.startActivity(intent)
            }
        }

        // 来自详情数据
        fun startWithDetail(context: Context?, data: StrokeDetailResponse.StrokeDetailData?, sourceType: Int) {
            // A null context starts nothing. retriveIntent only reads the data extra when the
            // source is 2.
            context?.let {
                val intent = Intent(it, TripCreateActivity::class.java)
                intent.putExtra("data", data)
                intent.putExtra("source", sourceType)
                it.startActivity(intent)
            }
        }
    }
}
