/*
 * Shows a titled, vertical list of reminder entries that the caller passes in when starting the
 * screen, so no data is fetched here. The list and title given to launch come back through
 * delegated properties under the keys "data" and "title". initView then sets the toolbar title,
 * binds the list to the adapter and adds per-item spacing. onResume and onPause report entering
 * and leaving the page through trackArrival.
 */
package com.torbetix.app.facility

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.facility.UnsuitableCrowdAdapter
import app.analytics.Analytics
import app.extensions.ActivityLauncher
import app.extensions.ExtraUtils
import app.util.AppNative
import app.util.DensityUtils
import app.util.TypefaceHelper
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.network.model.CommonModelReminder
import kotlinx.android.synthetic.main.activity_unsuitable_crowd_list.*

/**
 * 不适宜人群列表页面
 */
class UnsuitableCrowdListActivity : NetworkTempleteActivity() {

    companion object {
        /**
         * A null context starts nothing; the keys must match those read by the title and dataList
         * properties.
         */
        fun launch(context: Context?, title: String?, dataList: ArrayList<CommonModelReminder>) {
            context?.let { ctx ->
                ActivityLauncher.start(
                    ctx,
                    UnsuitableCrowdListActivity::class.java,
                    "data" to dataList,
                    "title" to title
                )
            }
        }
    }

    // Falls back to the unsuitable-crowd title string resource when no "title" extra is found.
    val title: String by ExtraUtils.extra("title", AppNative.getString(R.string.unsuitable_crowd_title))

    // Has no default, so launching without "data" leaves nothing to show.
    val dataList: ArrayList<CommonModelReminder> by ExtraUtils.extra("data")

    private var mAdapter: UnsuitableCrowdAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_unsuitable_crowd_list
    }

    override fun onPause() {
        super.onPause()
        trackArrival(false)
    }

    override fun onResume() {
        super.onResume()
        trackArrival(true)
    }

    // Receives true from onResume and false from onPause, so each visible period is reported as an
    // arrive/leave pair.
    fun trackArrival(flag: Boolean) {
        // 到达/离开某一活动页的埋点
        Analytics.INSTANCE.a(this, "arrive_unsuitable_detail", flag)
    }

    override fun retriveIntent() {
    }

    override fun initView() {
        setWhiteImmersionBar(ticket_list_tb)

        ticket_list_tb?.apply {
            centerTxt?.text = this@UnsuitableCrowdListActivity.title
            centerTxt?.let { TypefaceHelper.a(it, 4, 4) }
            backIv.setImageResource(R.drawable.ic_top_back_black)
        }
        // The adapter gets the list before the RecyclerView gets its layout manager and adapter.
        mAdapter = UnsuitableCrowdAdapter(ticket_list_recycler_view)
        mAdapter?.setData(dataList)
        ticket_list_recycler_view?.apply {
            layoutManager = LinearLayoutManager(this@UnsuitableCrowdListActivity, LinearLayoutManager.VERTICAL, false)
            adapter = mAdapter
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    val lp = view.layoutParams as RecyclerView.LayoutParams
                    val position = lp.viewLayoutPosition
                    // If the adapter is null, -1 makes the last-item check compare against -2,
                    // which no position matches.
                    val childCount = mAdapter?.itemCount ?: -1;
                    // With one item, position 0 is also the last, so it gets only the 30 bottom
                    // offset and no 30 top offset; with three items, positions 0, 1 and 2 get top
                    // 30 and bottom 25, bottom 25, and bottom 30.
                    if (position == childCount - 1) {
                        outRect.bottom = DensityUtils.a(30)
                    } else {
                        outRect.bottom = DensityUtils.a(25)
                        if (position == 0) {
                            outRect.top = DensityUtils.a(30)
                        }
                    }
                }
            })
        }
    }

    override fun initListener() {
    }

    // Left empty because the list arrives in extras and no request is made.
    override fun requestData(isInit: Boolean) {
    }

    override fun setupView(reqCode: Int, isSuccess: Boolean, response: BaseResponse) {

    }

    override fun reSubmitData() {
    }

}
