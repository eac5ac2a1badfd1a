/*
 * Shows a list of the user's own trips and recommended trips, filled by a chain of network
 * requests that all report back through setupView by request code. requestData sends request 0.
 * Its result rebuilds the adapter with a type-0 section and then always sends request 1, whose
 * result may append a type-1 section and chooses between the no-data view and hiding the loading
 * view. The calendar confirm callback sends request 2, and the date-picker event sends request 4;
 * their results open the create screen or the calendar dialog. Request 0 must be handled first,
 * because it sets the flag that request 1 reads.
 */
package com.torbetix.app.trip

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.trip.canlendar.TripCalendarDialog
import com.torbetix.app.trip.model.LabelInfo
import com.torbetix.app.trip.model.StrokeJourneyResponse
import com.torbetix.app.trip.model.TripDetailResponse
import com.torbetix.app.trip.model.TripPlanModel
import com.torbetix.app.trip.model.TripPlanResponse
import com.torbetix.app.trip.model.TripSelectItemData
import app.trip.adapter.TripPlanSectionAdapter
import app.util.AppNative
import app.alarm.ToastUtils
import app.alarm.calendar.model.ConfirmItem
import app.extensions.launchActivity
import app.extensions.onClick2
import app.extensions.dpToPx
import app.analytics.AnalyticsTracker
import app.network.ApiClient
import f.l.a.c1.callback.ConfirmCallback
import kotlinx.android.synthetic.main.activity_trip_plan.*
import org.greenrobot.eventbus.Subscribe

/**
 * 行程规划/我的行程列表页
 */
class TripPlanActivity : NetworkTempleteActivity(), ConfirmCallback {
    private var adapter: TripPlanSectionAdapter? = null
    /**
     * Stored by onConfirm and kept until request 2 returns, then passed on to TripCreateActivity.
     */
    private var confirmItems: ArrayList<ConfirmItem>? = null
    /**
     * Set by request 0 and read by request 1; the no-data view needs both this flag and
     * isPlanEmpty to be true.
     */
    private var isStrokeEmpty = false
    private var isPlanEmpty = false
    /**
     * Set only by onConfirm when it is given a non-empty id; it is the id that request 2 fetches.
     */
    private var materialId = ""
    /**
     * Set only by onShowDatePicker and read when request 2 returns; it stays empty if that event
     * never arrived.
     */
    private var journeyTitle = ""

    override fun retriveIntent() {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_trip_plan
    }

    override fun initView() {
        // Hands the layout's loading view to the inherited field, which setupView later uses for
        // showNoData or hides.
        mLoadingView = loadingView
        setWhiteImmersionBar(titleBarView)

        trip_history?.text = AppNative.getText(R.string.trip_plan_history)
        trip_plan_create?.text = AppNative.getText(R.string.trip_plan_create)

        adapter = TripPlanSectionAdapter(recyclerView)
        recyclerView?.run {
            adapter = this@TripPlanActivity.adapter
            layoutManager = LinearLayoutManager(this.context)

            // Adds a 10dp bottom gap to the last row only. With itemCount 2, only position 1 gets
            // it. A null adapter gives 0 - 1 = -1, which no row matches.
            this.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    val params = view.layoutParams as RecyclerView.LayoutParams
                    if (params.viewLayoutPosition == (this@TripPlanActivity.adapter?.itemCount ?: 0) - 1) {
                        outRect.bottom = 10.dpToPx
                    }
                }
            })
        }
    }

    override fun initListener() {
        back.onClick2 {
            this.finish()
        }

        trip_plan_create.onClick2 {
            AnalyticsTracker.track("click_my_itinerary_list_itinerary_create")
            // A null adapter makes the check null, not false, so in that case the dialog still
            // opens.
            if (adapter?.hasFewMyJourneys() == false) {
                ToastUtils.show(getString(R.string.trip_create_date_limit))
                return@onClick2
            }
            val dialog = TripCalendarDialog.newInstance()
            dialog.show(supportFragmentManager)
        }

        trip_history.onClick2 {
            AnalyticsTracker.track("click_my_itinerary_list_itinerary_history")
            TripHistoryActivity.start(this)
        }
    }

    override fun requestData(isHandle: Boolean) {
        val url = ApiClient.getApi().getStrokeList()
        // Request code 0 starts the chain; setupView sends request 1 after this one returns.
        fetchData(0, true, url)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.onResume(this, "arrive_my_itinerary_list")
    }

    override fun onPause() {
        super.onPause()
        AnalyticsTracker.onPause(this, "arrive_my_itinerary_list")
    }

    override fun setupView(requestCode: Int, isHandle: Boolean, response: BaseResponse) {
        when (requestCode) {
            // Both branches clear the adapter, so sections from an earlier load never remain after
            // a refresh.
            0 -> {
                val response = response as? StrokeJourneyResponse
                /** 拿到行程灵感之后再拿数据 */
                val dataSize = response?.data?.size ?: 0
                if(dataSize > 0){
                    adapter?.clearItems()
                    adapter?.addItems(arrayOf(TripPlanModel(0, response?.data)).asList())
                    adapter?.notifyDataSetChanged()
                    isStrokeEmpty = false
                }else{
                    adapter?.clearItems()
                    adapter?.notifyDataSetChanged()
                    isStrokeEmpty = true
                }
                // Sent whether or not strokes were found, so the plan list is always loaded after
                // the stroke list.
                val url = ApiClient.getApi().getTripPlanList()
                fetchData(1, true, url)

            }
            1 -> {
                val response = response as? TripPlanResponse
                val dataSize = response?.data?.journey_list?.size ?: 0

                if (dataSize > 0) {
                    // The plan section is added after the strokes' section (my trips) unless the
                    // first item is already of type 1, so both sections show.
                    if (adapter?.items?.firstOrNull()?.let { (it as TripPlanModel).type } != 1) {
                        // When the stroke section was empty, the list has no first item and the
                        // check yields null. The plan section is then added and becomes the only
                        // section.
                        adapter?.addItems(
                            arrayOf(
                                TripPlanModel(
                                    1,
                                    response?.data?.journey_list
                                )
                            ).asList()
                        )
                        adapter?.notifyDataSetChanged()
                    }
                    isPlanEmpty = false
                } else {
                    isPlanEmpty = true
                }

                // The no-data view appears only when both lists came back empty; if either list
                // has data, the loading view is simply hidden.
                if(isStrokeEmpty && isPlanEmpty){
                    mLoadingView?.showNoData(AppNative.getString(R.string.no_data))
                }else{
                    mLoadingView?.visibility = View.GONE
                }

            }
            // Converts the detail's journey into item groups and opens the create screen with the
            // materialId and confirmItems that onConfirm stored.
            2 -> {
                val response = response as? TripDetailResponse
                response?.data?.apply {
                    val modelists = buildSelectGroups(journey)

                    TripCreateActivity.startWithLists(
                        this@TripPlanActivity,
                        modelists,
                        this@TripPlanActivity.materialId,
                        this@TripPlanActivity.journeyTitle,
                        this@TripPlanActivity.confirmItems,
                        1
                    )
                }
            }
            // The dialog is built only when the journey list is non-null. Its size is passed
            // along, and a null material_id becomes an empty string.
            4 -> {
                val response = response as? TripDetailResponse
                response?.data?.apply {
                    val dialog =
                        journey?.let {
                            TripCalendarDialog.newInstance(
                                material_id ?: "",
                                it.size,
                                true
                            )
                        }
                    dialog?.show(supportFragmentManager)
                }
            }
        }
    }

    /**
     * Restarts the whole chain from request 0.
     */
    override fun reSubmitData() {
        requestData(true)
    }

    /**
     * With no material id, the confirmed items go straight to item selection. Otherwise the id and
     * items are stored, and the detail is fetched before TripCreateActivity opens.
     */
    override fun onConfirm(items: ArrayList<ConfirmItem>,materialId: String?) {
        if (materialId.isNullOrEmpty()) {
            TripSelectItemActivity.launch(this, items)
        } else {
            this.materialId = materialId
            this.confirmItems = items

            /** 查询已选钉釘集锦的详情 */
            val url = ApiClient.getApi().getTripDetail(this.materialId, 1)
            fetchData(2, true, url)
        }
    }

    /**
     * Builds one inner list per journey entry, in the order hotel, morning, lunch, afternoon,
     * dinner, night. Null slots are skipped, and a null input gives an empty outer list. For
     * example, an entry with one hotel and two morning items yields an inner list of three.
     */
    fun buildSelectGroups(journeyLists: ArrayList<TripDetailResponse.TripDetail>?): ArrayList<ArrayList<TripSelectItemData>> {
        val modelLists = arrayListOf<ArrayList<TripSelectItemData>>()

        journeyLists?.forEach {
            val list = arrayListOf<TripSelectItemData>()

            it.hotel?.forEach { list.add(toSelectItem(it)) }

            it.morning?.forEach { list.add(toSelectItem(it)) }
            it.lunch?.forEach { list.add(toSelectItem(it)) }
            it.afternoon?.forEach { list.add(toSelectItem(it)) }
            it.dinner?.forEach { list.add(toSelectItem(it)) }
            it.night?.forEach { list.add(toSelectItem(it)) }

            modelLists.add(list)
        }

        return modelLists
    }

    /**
     * Copies the display fields one by one. label_info is set only when the item has a label, and
     * type is always "2".
     */
    fun toSelectItem(item: TripDetailResponse.DetailItem): TripSelectItemData {
        val model = TripSelectItemData()

        model.material_type = item.material_type
        model.material_id = item.material_id
        model.map_image = item.imageArray?.map_image
        model.title = item.title
        model.thrilling = item.thrilling
        model.play_time = item.play_time
        model.product_label = item.product_label
        item.label?.run {
            model.label_info = LabelInfo(this, null, null)
        }

        model.type = "2"

        return model
    }

    @Subscribe
    fun onRefreshData(e: RefreshTripDataEvent) {
        requestData(true)
    }

    @Subscribe
    fun onShowDatePicker(e: ShowDatePickerEvent) {
        // Applies the same limit check as the create button before fetching the detail for the
        // calendar.
        if(adapter?.hasFewMyJourneys() == false){
            ToastUtils.show(AppNative.getString(R.string.trip_create_date_limit))
            return
        }

        this.journeyTitle = e.journeyTitle

        val url = ApiClient.getApi().getTripDetail(e.journeyId, 1)
        // Request code 4, whose result shows TripCalendarDialog with the journey list's size.
        fetchData(4, false, url)
    }

    @Subscribe
    fun onItemTripClickEvent(e: OnItemTripClickEvent) {
        // Type 0 opens the user's own trip detail and type 1 opens a recommended trip; any other
        // type is ignored.
        when (e.type) {
            0 -> {
                /** 点击我的行程 */
                TripMyOrHistoryDetailActivity.start(
                    this@TripPlanActivity,
                    e.journeyId
                )
            }
            1 -> {
                /** 点击推荐行程 */
                TripDetailActivity.start(
                    recyclerView.context,
                    e.journeyId,
                    e.title
                )
            }
        }
    }

    override fun showBlackBack(isBlack: Boolean) {
        super.showBlackBack(isBlack)
        // The create button is hidden whenever the black back style is shown, and shown again
        // otherwise.
        trip_plan_create?.visibility = if(isBlack) View.GONE else View.VISIBLE
    }

    companion object
    {
        fun start(context: Context?) {
            // A null context launches nothing.
            context?.let { launchActivity(it, TripPlanActivity::class.java) }
        }
    }
}
