/*
 * Shows the list of ticket packets. start opens the screen through ActivityLauncher. initView
 * wires the title bar, the inherited mLoadingView and mRecyclerView, and a PacketListAdapter.
 * requestData asks ApiClient for the list through the inherited fetchData, and setupView takes the
 * BaseResponse and either fills the adapter or switches the loading view to its no-data state.
 * Analytics events fire when initView runs and on each resume and pause.
 */
package com.torbetix.app.packet

import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.extensions.ActivityLauncher
import app.network.ApiClient
import app.packet.adapter.PacketListAdapter
import app.util.DensityUtils
import app.util.LocaleUtils
import app.util.TypefaceHelper
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.packet.model.PacketListResponse
import com.torbetix.app.widget.TitleBar
import com.torbetix.app.widget.recyclerview.PullToRefreshRecyclerView

/**
 * Description: 票包列表页面
 *
 */
class PacketListActivity : NetworkTempleteActivity() {

    //打开票包列表页面
    companion object {

        /**
         * A null context is ignored, so nothing is opened.
         */
        fun start(context: Context?) {
            context?.let {
                ActivityLauncher.launch(
                    it,
                    PacketListActivity::class.java
                )
            }
        }

    }


    /**
     * Stays null until initView builds it, so setupView and the item decoration reach it only
     * through safe calls.
     */
    private var mAdapter: PacketListAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_ticket_list
    }

    override fun initView() {
        Analytics.INSTANCE.onEvent("buy_package_arrive_list_a", null)
        setWhiteImmersionBar(findViewById(R.id.ticket_list_tb))
        findViewById<TitleBar>(R.id.ticket_list_tb)?.apply {
            centerTxt?.text = getString(R.string.ticket_packet_title)
            centerTxt?.typeface = if (LocaleUtils.isSystemLocale()) {
                Typeface.DEFAULT_BOLD
            } else {
                TypefaceHelper.INSTANCE.c(this@PacketListActivity)
            }
            backIv.setImageResource(R.drawable.ic_top_back_black)
        }
        mLoadingView = findViewById(R.id.ticket_list_loading)
        // The adapter gets the same view that is stored in mRecyclerView next, and it is created
        // first so it already exists when it is attached to that view below.
        findViewById<PullToRefreshRecyclerView>(R.id.ticket_list_recycler_view).let {
            mAdapter = PacketListAdapter(it)
        }
        mRecyclerView = findViewById(R.id.ticket_list_recycler_view)
        mRecyclerView?.let {
            it.layoutManager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
            it.adapter = mAdapter
            it.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    val layoutParams = view.layoutParams as RecyclerView.LayoutParams
                    val position = layoutParams.viewLayoutPosition
                    // Only the last row gets a bottom offset: with 5 items, position 4 matches 5 -
                    // 1. With no adapter the target is -1 - 1 = -2, which no row has, so no offset
                    // is added.
                    if (position == (mAdapter?.itemCount ?: -1) - 1) {
                        //最后一个条目
                        outRect.bottom=DensityUtils.a(20)
                    }
                }
            })
        }
    }

    override fun initListener() {
    }

    override fun onPause() {
        super.onPause()
        Analytics.INSTANCE.b(this, "arrive_package_list")
    }

    override fun onResume() {
        super.onResume()
        Analytics.INSTANCE.a(this, "arrive_package_list")
    }

    override fun reSubmitData() {
        // Retries by reloading the list as a refresh.
        requestData(true)
    }

    override fun requestData(refresh: Boolean) {
        fetchData(
            0,
            true,
            ApiClient.getApi().getPacketList(1, 20)
        )
    }

    override fun setupView(page: Int, isRefresh: Boolean, response: BaseResponse) {
        val listResponse = (response as? PacketListResponse)
        val data = listResponse?.data
        val list = data?.list
        // A wrong response type, a missing data block and an empty list all leave list null or
        // empty, so each of them shows the no-data view.
        if (list.isNullOrEmpty()) {
            mLoadingView?.showNoData()
        } else {
            // The elvis falls back to the no-data view when mAdapter is null.
            mAdapter?.replaceItems(list) ?: mLoadingView?.showNoData()
        }
    }


}
