/*
 * Shows the user's collected tickets as a two-column grid, with a count line, a share action and a
 * button to buy tickets. The base NetworkTempleteActivity drives the flow. initView prepares the
 * title bar and adapter, initListener wires the clicks, requestData starts the repository call,
 * and setupView fills the screen from the response. mData keeps the last data received so the
 * share screen can be opened with it.
 */
package com.torbetix.app.my_ticket

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsTracker
import app.util.CodeUtil
import app.deeplink.DimenUtils
import core.shared.app.ext.ActivityNavigator
import app.extensions.setupRecyclerView
import app.extensions.onClick2
import app.network.ApiClient
import app.myticket.adapter.TicketCollectAdapter
import app.common.adapter.GridSpacingDecoration
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.my_ticket.model.MyTicketCollectResponse
import com.torbetix.app.ticket.TicketListActivity
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.LoadingView
import com.torbetix.app.widget.TitleBar

class CollectTicketActivity : NetworkTempleteActivity() {

    private lateinit var tabAdapter: TicketCollectAdapter


    private var mData: MyTicketCollectResponse.MyTicketCollectData? = null
    override fun initListener() {
        // Until the first successful response arrives, mData is null and the share screen is
        // opened with null.
        findViewById<TitleBar>(R.id.titleBar)?.setShowShareClickListener {
            CollectTicketShareActivity.Companion.start(this, mData)
        }

        findViewById<AppTextView>(R.id.buyTicket).onClick2 {
            TicketListActivity.launch(this@CollectTicketActivity, "Park Ticket")
        }
    }


    override fun initView() {
        // Hidden at start and kept in the inherited mLoadingView field.
        findViewById<LoadingView>(R.id.loadingView).visibility = View.GONE
        mLoadingView = findViewById(R.id.loadingView)
        // 白色的标题栏
        setWhiteImmersionBar(findViewById<TitleBar>(R.id.titleBar))
        // 返回图标
        findViewById<TitleBar>(R.id.titleBar).backIv.setImageResource(R.drawable.ic_top_back_black)
        // 分享样式
        findViewById<TitleBar>(R.id.titleBar).shareIv.setImageResource(R.drawable.ic_top_share_black)


        // 列表
        tabAdapter = TicketCollectAdapter(findViewById(R.id.recyclerView), DimenUtils.dp(30))
    }

    override fun onPause() {
        super.onPause()
        AnalyticsTracker.onPageEnd(this, "arrive_my_tickets_ticket_collection_detail")
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.onPageStart(this, "arrive_my_tickets_ticket_collection_detail")
    }

    override fun reSubmitData() {
        requestData(true)
    }

    override fun requestData(refresh: Boolean) {
        // The refresh flag is not passed on; every request uses type 0 and true.
        fetchData(0, true, ApiClient.getApi().getTicketFaceList())

    }


    /**
     * The response is cast directly, so it must be a MyTicketCollectResponse. If data is null, the
     * screen and mData keep their previous state.
     */
    override fun setupView(type: Int, success: Boolean, response: BaseResponse) {
        val myTicketCollectResponse: MyTicketCollectResponse =
            response as MyTicketCollectResponse
        val data = myTicketCollectResponse.data
        if (data != null) {
            mData = data


            // A null count counts as 0. For example, 3 uses the plural string, while 1 or 0 uses
            // the singular one. Each string gets the number as its format argument.
            val countTicketFace = data.count_ticket_face ?: 0

            findViewById<AppTextView>(R.id.text2).text = if(countTicketFace > 1){
                String.format(CodeUtil.getString(R.string.my_tickets_collected_des),countTicketFace)
            }else{
                String.format(CodeUtil.getString(R.string.my_tickets_collected_des_single),countTicketFace)
            }

            findViewById<RecyclerView>(R.id.recyclerView).setupRecyclerView(
                tabAdapter,
                GridLayoutManager(this@CollectTicketActivity, 2)
            )
            // Adds no outer edge spacing, a 20dp gap and a 15dp gap for the two-column grid.
            findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(
                GridSpacingDecoration(
                    0,
                    0,
                    DimenUtils.dp(20),
                    DimenUtils.dp(15),
                    2
                )
            )
            tabAdapter.setData(data.list)


        }

    }


    override fun getLayoutId(): Int {
        return R.layout.activity_my_ticket_collect
    }


    companion object {
        /**
         * A null context does nothing, and the screen is started with no extras.
         */
        fun start(context: Context?) {
            context?.let {
                ActivityNavigator.startActivity(it, CollectTicketActivity::class.java, arrayOf<Pair<String, Any>>())
            }
        }
    }

}
