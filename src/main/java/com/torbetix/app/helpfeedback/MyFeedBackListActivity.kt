/*
 * Shows the user's feedback history as a paged list, ten items per page. requestData asks
 * getFeedbackList for a page through the inherited fetchData, and the response comes back through
 * setupView. A refresh replaces the adapter's items and any other load appends them. mNetData
 * keeps the last page's pagination, which sets the next page number and whether the load-more
 * footer stays on. Tapping an item that has an id logs an event and opens MyFeedBackActivity for
 * it.
 */
package com.torbetix.app.helpfeedback

import android.content.Context
import android.graphics.Typeface
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.adapter.BaseRecyclerAdapter
import app.common.adapter.LoadMoreAdapter2
import app.common.adapter.WrapperAdapter
import app.analytics.Analytics
import app.extensions.launch
import app.helpfeedback.adapter2.FeedbackListAdapter
import app.network.ApiClient
import app.util.LanguageHelper
import app.util.ResourceUtils as ResUtils
import app.util.TypefaceHelper
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.helpfeedback.model.FeedbackListResponse
import kotlinx.android.synthetic.main.activity_my_feedback_list.*

class MyFeedBackListActivity : NetworkTempleteActivity() {

    companion object {
        fun launch(context: Context?) {
            // A null context does nothing.
            context ?: return
            context.launch(MyFeedBackListActivity::class.java)
        }
    }

    // Replaced by every response that has data. Its pagination picks the next page number and the
    // footer state.
    var mNetData: FeedbackListResponse.FeedbackListData? = null
    private lateinit var mViewAdapter: FeedbackListAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_my_feedback_list
    }

    override fun initView() {
        setWhiteImmersionBar(titleBar)
        titleBar.centerTxt?.typeface =
            if (LanguageHelper.isArabicLanguage()) Typeface.DEFAULT_BOLD else TypefaceHelper.INSTANCE.a(
                this
            )
        titleBar.backIv.setImageResource(R.drawable.ic_top_back_black)
        // Fills the inherited view fields; setupView uses mLoadingView for the empty state.
        mLoadingView = loadingView
        mRecyclerView = recyclerView
        mViewAdapter = FeedbackListAdapter(recyclerView)
        mViewAdapter.setItemClickListener(object :
            BaseRecyclerAdapter.ItemClickListener<FeedbackListResponse.FeedbackListItem> {
            override fun onItemClick(
                view: View?,
                model: FeedbackListResponse.FeedbackListItem,
                position: Int,
                subPosition: Int
            ) {
                val id = model.id
                // Items without an id are ignored: no event and no navigation.
                if (id != null) {
                    Analytics.INSTANCE.onEvent("click_help_and_feedback_feedback_list_detail", null, mapOf(
                            "feedback_id" to id,
                            "status" to model.status,
                        ), false, false)
                    MyFeedBackActivity.launch(this@MyFeedBackListActivity, id)
                }
            }
        })
        recyclerView?.apply {
            adapter = LoadMoreAdapter2(mViewAdapter, false, true)
            layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            setFootViewTextViewColor(ResUtils.getColor(R.color.color_text_757575))
        }
    }

    override fun onPause() {
        // Paired with the call in onResume, which uses the same page key.
        super.onPause()
        Analytics.INSTANCE.b(
            this,
            "arrive_help_and_feedback_feedback_list"
        )
    }

    override fun onResume() {
        super.onResume()
        Analytics.INSTANCE.a(this, "arrive_help_and_feedback_feedback_list")
    }

    override fun reSubmitData() {
        // Retrying always starts again from page 1.
        requestData(true)
    }

    override fun requestData(isRefresh: Boolean) {
        // A refresh asks for page 1; otherwise the page after current_page, e.g. 3 gives 4, or 2
        // when no pagination is known yet.
        fetchData(
            0,
            isRefresh,
            ApiClient.getApi().getFeedbackList(
                if (isRefresh) 1 else ((mNetData?.pagination?.current_page
                    ?: 1).plus(1)),
                10
            )
        )
    }

    override fun setupView(
        requestCode: Int,
        isRefresh: Boolean,
        response: BaseResponse,
    ) {
        (response as FeedbackListResponse).let {
            val data = it.data
            // Null data keeps the old mNetData, so the footer below is worked out from the
            // previous page.
            data ?: return@let
            mNetData = data
            data.list?.let { list ->
                if (isRefresh)
                    // An empty first page shows the no-data state and leaves the adapter's items
                    // unchanged.
                    if (list.size > 0)
                        mViewAdapter.setData(list)
                    else {
                        mLoadingView?.showNoData(ResUtils.getString(R.string.no_data) ?: "")
                    }
                else
                    mViewAdapter.addItems(list)
            }
            // Runs even when the list was null or empty.
            mViewAdapter.notifyDataSetChanged()
        }
        // More pages remain until the current page reaches the total page count
        val isHasMore =
            (mNetData?.pagination?.total_page ?: 1) != (mNetData?.pagination?.current_page ?: 1)
        // For example, total 5 and current 2 keeps the footer on; 3 and 3 turns it off, and so
        // does missing pagination, since both values default to 1.
        recyclerView?.setFootViewAddMore(isHasMore)
    }

    override fun initListener() {
    }
}
