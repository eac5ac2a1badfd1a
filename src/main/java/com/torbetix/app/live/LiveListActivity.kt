/*
 * Pages through the live broadcast list ten items at a time and shows it in a RecyclerView wrapped
 * by LoadMoreAdapter2. requestData asks for page 1 on refresh, or otherwise for the page after the
 * last one received. setupView stores each response in listData, replaces or appends items, and
 * turns the load-more footer on while pages remain. A refresh that returns exactly one item opens
 * LiveDetailActivity for it and closes this list. The activity also subscribes to LiveStatusEvent
 * on the main thread, so status changes posted from the detail page update the adapter.
 */
package com.torbetix.app.live

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.adapter.LoadMoreAdapter2
import app.common.adapter.WrapperAdapter
import app.analytics.Analytics
import app.live.adapter.LiveListAdapter
import app.network.ApiClient
import app.util.CodeUtil
import app.util.DensityUtils
import app.util.LocaleUtils
import app.util.TypefaceHelper
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.live.model.LiveListResponse
import com.torbetix.app.live.model.LiveStatusEvent
import com.torbetix.app.widget.TitleBar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 直播的列表
 *
 * 逻辑：
 * 1. 请求直播列表接口
 * 2. 如果返回 list.size == 1 -> 直接跳转直播详情页
 * 3. 如果 list.size > 1 -> 显示列表
 * 4. 如果 list.size == 0 -> 显示无数据
 */
class LiveListActivity : NetworkTempleteActivity() {
    /**
     * Holds only the most recent response, so the next page number and the footer state are both
     * computed from its pagination.
     */
    private var listData: LiveListResponse.LiveListData? = null
    private var mAdapter: LiveListAdapter? = null

    override fun getLayoutId(): Int = R.layout.activity_live_list

    override fun initListener() {
        // 注：返回按钮点击由 initView() 中的 setBackClickListener 处理。
    }

    override fun initView() {
        // 设置状态栏
        setTransparentImmersionBar(findViewById(R.id.live_list_tb))
        // Registered here so that liveStatusChangeEvent receives the events posted by
        // LiveDetailActivity.
        EventBus.getDefault().register(this)
        mImmersionBar?.keyboardEnable(true)?.init()

        findViewById<TitleBar>(R.id.live_list_tb)?.centerTxt?.apply {
            setTextColor(ContextCompat.getColor(context, R.color.white))
            // 直播列表标题使用固定 18dp。
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)

            val boldTypeface = if (LocaleUtils.isChinese()) {
                Typeface.DEFAULT_BOLD
            } else {
                TypefaceHelper.INSTANCE.b(this@LiveListActivity)
            }
            typeface = boldTypeface
        }

        mAdapter = LiveListAdapter(findViewById(R.id.live_list_recycler_view))
        mRecyclerView = findViewById(R.id.live_list_recycler_view)
        mLoadingView = findViewById(R.id.live_list_loading)

        mRecyclerView?.let {
            it.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            
            it.adapter = LoadMoreAdapter2(mAdapter!!, false, true)

            it.setFootViewTextViewColor(ContextCompat.getColor(it.context, R.color.color_text_757575))
            it.setFooterViewTxtContainerPaddingTop(20)

            // 列表间距：首项顶部增加 5dp，末项底部增加 20dp。
                    it.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    // Example: with 7 items, position 0 gets the top offset and position 6 gets
                    // the bottom offset; with a null adapter the target is -2, which no position
                    // matches.
                    val position = (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
                    if (position == 0) {
                        outRect.top = DensityUtils.a(5)
                    }
                    if (position == (mAdapter?.itemCount ?: -1) - 1) {
                        outRect.bottom = DensityUtils.a(20)
                    }
                }
            })
        }

    }

    override fun retriveIntent() {}

    override fun requestData(isRefresh: Boolean) {
        // Example: after page 3 has loaded, load-more asks for page 4, and before any response it
        // would ask for page 2; a refresh always asks for page 1 with a page size of 10.
        val page = (listData?.pagination?.current_page ?: 1) + 1
        fetchData(0, isRefresh, ApiClient.getApi().getLiveList(if (isRefresh) 1 else page, 10))
    }

    override fun reSubmitData() {
        requestData(true)
    }

    override fun setupView(type: Int, isRefresh: Boolean, response: BaseResponse) {
        val data = response as? LiveListResponse
        // Overwritten even when the cast fails; the shown items then stay as they were, and the
        // footer falls back to page 1 of 1.
        listData = data?.data

        // 核心逻辑
        listData?.let {
            val list = it.list

            if (list != null) {
                if (isRefresh) {
                    // The single-item jump happens only on refresh; a one-item page from load-more
                    // is appended like any other. A missing material_id is passed on as an empty
                    // string.
                    if (list.size == 1) {
                        // 长度为 1，直接跳转详情，不显示列表
                        LiveDetailActivity.start(this, list[0].material_id ?: "")
                        finish()
                    } else if (list.size > 0) {
                        // 长度 >1：只显示 list 里的数据
                        mAdapter?.replaceItems(list)
                    } else {
                        // 长度 0：显示无数据
                        mLoadingView?.showNoData(CodeUtil.getStringFromRes(R.string.no_data) ?: "")
                    }
                } else {
                    // Load-more pages are appended as they come, an empty page included.
                    mAdapter?.addItems(list)
                }
            }
            // Runs for every response with data, even in the single-item case right after finish.
            mAdapter?.notifyDataSetChanged()
        }

        // 处理加载更多
        val totalPage = listData?.pagination?.total_page ?: 1
        val currentPage = listData?.pagination?.current_page ?: 1
        // Example: total_page 3 with current_page 2 keeps load-more on, and 3 with 3 turns it off;
        // missing pagination gives 1 and 1, so it is off.
        mRecyclerView?.setFootViewAddMore(totalPage != currentPage)
    }

    override fun onResume() {
        super.onResume()
        Analytics.INSTANCE.a(this, "arrive_live_broadcast_list")
    }

    override fun onPause() {
        super.onPause()
        Analytics.INSTANCE.b(this, "arrive_live_broadcast_list")
    }

    //直播状态变化后，刷新列表中的状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun liveStatusChangeEvent(event: LiveStatusEvent) {
        // A missing id or status is passed on as an empty string or 0.
        mAdapter?.updateLiveStatus(event.id ?: "", event.status ?: 0)
    }

    companion object {
        fun start(context: Context?) {
            context?.let {
                val intent = Intent(context, LiveListActivity::class.java)
                context.startActivity(intent)
            }
        }
    }
}
