/*
 * Shows one trip itinerary fetched by id and lets the user switch between up to three day tabs,
 * each feeding its own item list into one shared adapter. requestData starts the getStrokeDetail
 * call, and setupView takes the response, binds the title and date range, splits the per-day lists
 * into listOne to listThree and builds the day tabs. DayClickListener then restyles the tabs and
 * swaps the adapter's list by the tapped tab's Int tag. The share and edit buttons reuse the
 * stored detail data, and a FinishDetailEvent closes the screen.
 */
package com.torbetix.app.trip

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.share.activity.trip.MyTripShareActivity
import com.torbetix.app.trip.model.StrokeDetailResponse
import com.torbetix.app.trip.model.TripSelectItemData
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.LoadingView
import com.torbetix.app.widget.ShareDialog
import com.torbetix.app.widget.recyclerview.PullToRefreshRecyclerView
import app.trip.adapter.TripSelectAdapter
import app.util.AppNative
import app.util.DateHelper
import app.util.LanguageHelper
import app.util.TypefaceHelper
import app.extensions.extraOf
import app.extensions.extraOfDefault
import app.extensions.LogUtils
import app.extensions.onClick2
import app.analytics.AnalyticsTracker
import app.network.ApiClient
import f.g.a.g.h.h.h_2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.text.SimpleDateFormat
import java.util.ArrayList

class TripMyOrHistoryDetailActivity : NetworkTempleteActivity() {
    /**
     * Trip id read from the launching intent's "id" extra, as put by start; it is passed straight
     * to getStrokeDetail on every request.
     */
    val mId by extraOf<String>("id")

    @Keep
    class FinishDetailEvent

    /**
     * Last detail received in setupView; it stays null until a response with data arrives, so the
     * edit button does nothing before then and sharing falls back to null-safe defaults.
     */
    private var strokeDetailData: StrokeDetailResponse.StrokeDetailData? = null
    private lateinit var mAdapter: TripSelectAdapter
    /**
     * True when opened with start(..., isMsg = true); read from the "type" extra with false as
     * default, and used only in netError.
     */
    val isMsg by extraOfDefault<Boolean>("type", false)
    
    /**
     * Items for days 1, 2 and 3 in that order; distributeLists fills them and the day tabs pick
     * one by tag, while items of a fourth or later day are kept nowhere.
     */
    private var listOne = arrayListOf<TripSelectItemData>()
    private var listTwo = arrayListOf<TripSelectItemData>()
    private var listThree = arrayListOf<TripSelectItemData>()

    /**
     * Day count of the last response, taken from the outer list size; it bounds both the
     * tab-building loop and the restyling loop in DayClickListener.
     */
    private var countDay = 1 //多少天

    override fun getLayoutId() = R.layout.activity_trip_my_or_history_detail
    override fun retriveIntent() {}

    /**
     * Retry path from the base screen; it always asks for a refresh.
     */
    override fun reSubmitData() {
        requestData(true)
    }

    override fun requestData(refresh: Boolean) {
        // Uses request code 0, the only one this screen issues, so setupView does not branch on
        // requestCode.
        fetchData(0, refresh, ApiClient.getApi().getStrokeDetail(mId))
    }

    override fun setupView(requestCode: Int, isSuccess: Boolean, response: BaseResponse) {
        // Any other response type, or one without data, leaves the screen unchanged.
        val formResponse = response as? StrokeDetailResponse
        if (formResponse == null) {
            return
        }

        val data = formResponse.data ?: return
        // Stored before binding so the share and edit actions can read it later.
        strokeDetailData = data

        bindTitleAndDate(data)

        if (strokeDetailData == null) {
            return
        }

        val list = strokeDetailData!!.list ?: return
        distributeLists(list) // 更新行程数据列表
        // Day 1 is shown first, matching the tab that is styled as selected below.
        mAdapter.replaceItems(listOne)

        // One tab per day; for a four-day trip four views are inflated, but only i = 1..3 are
        // attached to trip_detail_days, and dayTitle gives an empty label beyond day 3.
        for (i in 1..countDay) {
            val root = LayoutInflater.from(this).inflate(R.layout.item_trip_detail_top_days, null, false)
            val view: TextView = root.findViewById(R.id.day_text)
            // This Int tag is how DayClickListener and findViewWithTag find the tab again, so it
            // must stay an Int equal to the day number.
            view.tag = i
            view.text = dayTitle(i) // 这里用int类型区分第几天
            // Day 1 starts selected (blue background, accent colour, bold) and the rest start gray
            // and regular; the font comes from the system when LanguageHelper.useSystemFont() is
            // true, otherwise from TypefaceHelper.
            if (i == 1) {
                view.setBackgroundResource(R.drawable.bg_trip_detail_days_blue)
                view.setTextColor(AppNative.getColor(R.color.color_text_0368D9))
                view.typeface = if (LanguageHelper.useSystemFont()) Typeface.defaultFromStyle(Typeface.BOLD) else TypefaceHelper.getBoldTypeface(this)
            } else {
                view.setBackgroundResource(R.drawable.bg_trip_detail_days_gray)
                view.setTextColor(ContextCompat.getColor(this, R.color.color_text_333333))
                view.typeface = if (LanguageHelper.useSystemFont()) Typeface.defaultFromStyle(Typeface.NORMAL) else TypefaceHelper.getRegularTypeface(this)
            }
            view.setOnClickListener(DayClickListener(view, i, this))
            if (i <= 3) {
                findViewById<LinearLayout>(R.id.trip_detail_days).addView(root)
            }
        }
    }

    fun distributeLists(list: ArrayList<ArrayList<TripSelectItemData>>) {
        // Inner lists map by index: 0 to listOne, 1 to listTwo, 2 to listThree, while later ones
        // only raise countDay. For example inner lists of 4, 2 and 5 items give countDay = 3 and
        // lists of those sizes; items are appended to what the lists already hold.
        countDay = list.size
        list.forEachIndexed { index, listData ->
            when (index) {
                0 -> listOne.addAll(listData)
                1 -> listTwo.addAll(listData)
                2 -> listThree.addAll(listData)
            }
        }
    }

    /**
     * Maps day numbers 1 to 3 to their localized labels; any other number yields an empty string.
     */
    fun dayTitle(i: Int): String {
        return when (i) {
            1 -> AppNative.getString(R.string.trip_first_day)
            2 -> AppNative.getString(R.string.trip_second_day)
            3 -> AppNative.getString(R.string.trip_third_day)
            else -> ""
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindTitleAndDate(formData: StrokeDetailResponse.StrokeDetailData) {
        // Both dates go through the same two DateHelper calls, first with the pattern yyyyMMdd and
        // then with the localized trip_history_month_day pattern, so their texts can be compared
        // below.
        val startDate = DateHelper.instance.b(formData.start_date.toString(), "yyyyMMdd")
        val startDataResult = DateHelper.instance.a(startDate, AppNative.getString(R.string.trip_history_month_day))
        val endDate = DateHelper.instance.b(formData.end_date.toString(), "yyyyMMdd")
        val endDataResult = DateHelper.instance.a(endDate, AppNative.getString(R.string.trip_history_month_day))

        findViewById<AppTextView>(R.id.trip_detail_title).text = formData.title

        // When the start text contains the end text, as when both are equal for a one-day trip, a
        // single date is shown; otherwise it reads start-end.
        if (startDataResult.contains(endDataResult)) {
            findViewById<AppTextView>(R.id.trip_detail_date).text = startDataResult
        } else {
            findViewById<AppTextView>(R.id.trip_detail_date).text = "$startDataResult-$endDataResult"
        }
    }

    /**
     * One listener per tab; it reads the shared lists, countDay and the adapter through the
     * activity reference, so it relies on setupView having filled them.
     */
    class DayClickListener(private val tempView: TextView, index: Int, private val activity: TripMyOrHistoryDetailActivity) : View.OnClickListener {
        override fun onClick(v: View?) {
            h_2.a(this, v)
            // Reports the tab's current label as the title property.
            AnalyticsTracker.trackEvent("click_itinerary_detail_tab", "", mapOf("title" to tempView.text))
            // Every attached day tab (at most three) is restyled, so the tapped tab turns blue and
            // bold and all the others return to gray and regular. The tag must be the Int set when
            // the tab was built.
            for (i in 1..minOf(activity.countDay, 3)) {
                // Only the tab whose tag equals the tapped view's tag gets the selected style; for
                // example tapping day 2 with countDay = 3 turns tab 2 blue and tabs 1 and 3 gray.
                if ((v!!.tag as Int) == i) {
                    activity.findViewById<LinearLayout>(R.id.trip_detail_days).findViewWithTag<TextView>(i)
                        .setBackgroundResource(R.drawable.bg_trip_detail_days_blue)
                    activity.findViewById<LinearLayout>(R.id.trip_detail_days).findViewWithTag<TextView>(i)
                        .setTextColor(AppNative.getColor(R.color.color_text_0368D9))
                    activity.findViewById<LinearLayout>(R.id.trip_detail_days).findViewWithTag<TextView>(i).typeface = if (LanguageHelper.useSystemFont()) Typeface.defaultFromStyle(Typeface.BOLD) else TypefaceHelper.getBoldTypeface(activity)
                } else {
                    activity.findViewById<LinearLayout>(R.id.trip_detail_days).findViewWithTag<TextView>(i)
                        .setBackgroundResource(R.drawable.bg_trip_detail_days_gray)
                    activity.findViewById<LinearLayout>(R.id.trip_detail_days).findViewWithTag<TextView>(i)
                        .setTextColor(ContextCompat.getColor(activity, R.color.color_text_333333))
                    activity.findViewById<LinearLayout>(R.id.trip_detail_days).findViewWithTag<TextView>(i).typeface = if (LanguageHelper.useSystemFont()) Typeface.defaultFromStyle(Typeface.NORMAL) else TypefaceHelper.getRegularTypeface(activity)
                }
            }
            // Swaps in the list of the tapped day; a tag outside 1..3 leaves the current list in
            // place.
            when (v!!.tag as Int) {
                1 -> {
                    activity.mAdapter.replaceItems(activity.listOne)
                }
                2 -> {
                    activity.mAdapter.replaceItems(activity.listTwo)
                }
                3 -> {
                    activity.mAdapter.replaceItems(activity.listThree)
                }
            }
            activity.mAdapter.notifyDataSetChanged()
        }
    }

    override fun netError(isDatasError: Boolean, errorCode: Int, errorMessage: String) {
        super.netError(isDatasError, errorCode, errorMessage)
        // Runs after the base error handling; only a screen opened from a message with errorCode 0
        // goes on to the trip plan screen.
        if (errorCode == 0 && isMsg) {
            TripPlanActivity.start(this)
        }
    }

    override fun initView() {
        // NetworkTempleteActivity registers the screen on EventBus (and unregisters it), so
        // FinishDetailEvent can close the screen while it is alive.
        //设置白色状态栏
        setWhiteImmersionBar(findViewById<ConstraintLayout>(R.id.titleBarView))
        // Assigned here so the inherited loading-view field points at this layout's view.
        mLoadingView = findViewById<LoadingView>(R.id.loadingView)

        // The same recyclerView id is looked up as a PullToRefreshRecyclerView for the adapter and
        // as a RecyclerView for manager, adapter and decoration, so that view must be both.
        mAdapter = TripSelectAdapter(findViewById<PullToRefreshRecyclerView>(R.id.recyclerView))
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
        findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(object: RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Adds LogUtils.toPixelsInt(30) of bottom space under the last adapter position
                // only; every other item keeps zero offsets.
                val lp = view.layoutParams as RecyclerView.LayoutParams
                val position = lp.viewLayoutPosition.toInt()
                if (position == mAdapter.itemCount - 1) {
                    outRect.bottom = LogUtils.toPixelsInt(30)
                }
            }
        })
    }

    override fun initListener() {
        // Back only finishes; the edit button opens TripCreateActivity with the stored detail and
        // the argument 2, and does nothing until data has loaded.
        val backView: AppCompatImageView = findViewById(R.id.back)
        backView.onClick2 {
            finish()
        }
        val shareView: AppCompatImageView = findViewById(R.id.shareView)
        shareView.onClick2 {
            AnalyticsTracker.trackEvent("click_itinerary_detail_share","")
            showShareDialog()
        }
        val historyView: AppCompatImageView = findViewById(R.id.historyView)
        historyView.onClick2 {
            AnalyticsTracker.trackEvent("click_itinerary_detail_edit","")
            strokeDetailData?.let {
                TripCreateActivity.startWithDetail(this, it, 2)
            }
        }
    }

    /**
     * Every share type picked in the dialog opens MyTripShareActivity with the title, cover, a
     * date range, at most 15 items and share_info.
     */
    fun showShareDialog() {
        ShareDialog.companion.show(this) { shareType ->
            val startDate = DateHelper.instance.a(DateHelper.instance.b(strokeDetailData?.start_date.toString(), "yyyyMMdd"), "yyyy.MM.dd")
            val endDate = DateHelper.instance.a(DateHelper.instance.b(strokeDetailData?.end_date.toString(), "yyyyMMdd"), "yyyy.MM.dd")
            // Equal start and end texts give one date; otherwise the range reads yyyy.MM.dd -
            // yyyy.MM.dd with spaces around the dash.
            val sDateStr = if (startDate == endDate) startDate else "$startDate - $endDate"
            // Days are joined in order and cut to the first 15 items; for example 10 + 8 + 0 items
            // keeps the 10 day-1 items and the first 5 of day 2.
            var allList = (listOne + listTwo + listThree)
            allList = if (allList.size > 15) allList.take(15) else allList
            // A missing title or cover becomes an empty string, and if the joined list is not an
            // ArrayList an empty one is sent instead.
            MyTripShareActivity.start(this, shareType.name, strokeDetailData?.title ?: "", strokeDetailData?.cover_image
                ?: ""
                , sDateStr, allList as? ArrayList<TripSelectItemData> ?: ArrayList(), strokeDetailData?.share_info)
        }
    }


    // eventbus 收到消息后退出当前详情
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshData(event:FinishDetailEvent){
        finish()
    }

    companion object {
        /**
         * Does nothing when context is null; a null id is still put, and isMsg goes under "type",
         * the keys read by mId and isMsg.
         */
        fun start(context: Context?, id: String?,isMsg:Boolean = false) {
            context?.let {
                Intent(context, TripMyOrHistoryDetailActivity::class.java).also {
                    it.putExtra("id", id)
                    it.putExtra("type", isMsg)
                    context.startActivity(it)
                }
            }
        }
    }
}
