/*
 * Shows a pull-to-refresh list of recommended tickets under a title bar that displays the title
 * extra. initView wires the title bar, loading view, adapter and recycler view, so it must run
 * before any data arrives. requestData always loads the recommended list, and setupView either
 * fills the adapter or shows a no-data message. reSubmitData simply reloads, and onResume and
 * onPause report the same page name to Analytics.
 */
package com.torbetix.app.ticket

import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import app.util.AppNative
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.ticket.model.StoreTicketListResponse
import com.torbetix.app.widget.TitleBar
import com.torbetix.app.widget.recyclerview.PullToRefreshRecyclerView
import app.analytics.Analytics
import app.extensions.ActivityLauncher
import app.extensions.ExtraUtils
import app.network.ApiClient
import app.ticket.adapter2.TicketListAdapter
import app.ticket.adapter3.NoticeLauncher
import app.util.CodeUtil
import app.util.DensityUtils
import app.util.LanguageHelper
import app.util.TypefaceHelper

class StoreTicketListActivity : NetworkTempleteActivity() {

    /**
     * Read from the "title" intent extra, falling back to an empty string.
     */
    val title: String by ExtraUtils.extraOfDefault("title", "")


    private var mAdapter: TicketListAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_ticket_list
    }

    override fun initView() {
        setWhiteImmersionBar(findViewById(R.id.ticket_list_tb))

        findViewById<TitleBar>(R.id.ticket_list_tb)?.apply {
            centerTxt?.text = this@StoreTicketListActivity.title
            // English text uses the default bold face; other languages get the typeface from
            // TypefaceHelper.
            centerTxt?.typeface = if (LanguageHelper.isEnglish()) Typeface.DEFAULT_BOLD else TypefaceHelper.INSTANCE.c(this@StoreTicketListActivity)
            backIv.setImageResource(R.drawable.ic_top_back_black)
        }

        mLoadingView = findViewById(R.id.ticket_list_loading)
        // Each list the adapter sends back is passed to NoticeLauncher together with the booking
        // tips text.
        mAdapter = TicketListAdapter(findViewById(R.id.ticket_list_recycler_view)) { list ->
            NoticeLauncher.instance.a(this@StoreTicketListActivity, null, list, AppNative.getString(R.string.ticket_book_tips), true)
        }

        mRecyclerView = findViewById<PullToRefreshRecyclerView>(R.id.ticket_list_recycler_view)
        mRecyclerView?.apply {
            layoutManager = LinearLayoutManager(this@StoreTicketListActivity, RecyclerView.VERTICAL, false)
            adapter = mAdapter

            addItemDecoration(object: RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    // Only the last item gets the extra bottom offset: with 5 items that is
                    // position 4; if mAdapter is null the target is -2, which no position matches.
                    if ((view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition == (mAdapter?.itemCount ?: -1) - 1) {
                        outRect.bottom = DensityUtils.a(30)
                    }
                }
            })
        }
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the call in onResume, both using the same page name.
        Analytics.INSTANCE.b(this, "arrive_tickets_and_expresspasses_list")
    }

    override fun onResume() {
        super.onResume()
        Analytics.INSTANCE.a(this, "arrive_tickets_and_expresspasses_list")
    }

    override fun initListener() {

    }

    override fun reSubmitData() {
        requestData(true)
    }

    override fun requestData(isRefresh: Boolean) {
        // isRefresh is ignored; every call reloads the whole list as load type 0 with the loading
        // view.
        fetchData(0, true, ApiClient.getApi().getRecommendTicketList())
    }

    override fun setupView(loadType: Int, showLoading: Boolean, response: BaseResponse) {
        // A response of any other type casts to null and falls into the no-data branch below.
        val listWrapper = response as? StoreTicketListResponse
        val list = listWrapper?.data?.list
        if (list.isNullOrEmpty()) {
            mLoadingView?.showNoData(CodeUtil.getString(R.string.no_data))
            return
        }

        // The no-data message also shows whenever the left side is null, which includes mAdapter
        // not having been created yet.
        mAdapter?.replaceItems(listWrapper?.data?.list) ?: mLoadingView?.showNoData(CodeUtil.getString(R.string.no_data))
    }

    companion object {
        /**
         * A null context is ignored, while a null title is still passed on as the extra.
         */
        fun start(context: Context?, title: String?) {
            context?.let {
                ActivityLauncher.start(it, StoreTicketListActivity::class.java, "title" to title)
            }
        }
    }

}
