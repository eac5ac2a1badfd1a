/*
 * Pages through the message list for one request type, which is fixed when the fragment is created
 * through newInstance. initView wraps the type-specific adapter in a load-more adapter, and
 * initData wires footer load-more, header pull-to-refresh and item clicks. loadData moves page and
 * hands the request to fetchData; the response returns through onResult, which replaces or appends
 * items and sets the footer. The fragment registers with EventBus at construction, unregisters in
 * onDestroy, and reloads from page 1 on delete and refresh events. Clicking an unread item first
 * sends a read request, and the message opens only if that request succeeds.
 */
package com.torbetix.app.message

import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wltsdk.base.network.ApiErrorResponse
import com.tencent.wltsdk.base.network.ApiSuccessResponse
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteFragment
import com.torbetix.app.message.model.MessageListResponse
import com.torbetix.app.widget.LottieAnimView
import com.torbetix.app.widget.recyclerview.PullToRefreshRecyclerView
import app.alarm.ToastUtils
import app.common.adapter.BaseRecyclerAdapter
import app.common.adapter.FooterLoadingListener
import app.common.adapter.HeaderRefreshListener
import app.common.adapter.LoadMoreAdapter2
import app.common.adapter.WrapperAdapter
import app.message.adapter.MessageAccountAdapter
import app.message.adapter.MessageDiscountAdapter
import app.message.adapter.MessageOrderAdapter
import app.network.response.DataResponse
import app.network.ApiClient
import app.util.CodeUtil
import app.util.DensityUtils
import app.util.UrlRouter
import app.util.badge.BadgeTipManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MessageFragment : NetworkTempleteFragment() {

    companion object Factory {
        fun newInstance(type: Int): MessageFragment {
            val fragment = MessageFragment()
            val bundle = Bundle()
            bundle.putInt("MESSAGE_REQUEST_TYPE", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Holds the page most recently requested. loadData changes it before each request, so onResult
     * sees the page that was just fetched.
     */
    private var page = 1

    init {
        // Registration happens before any view exists. An event that arrives too early reaches
        // loadData, which returns without a view.
        EventBus.getDefault().register(this)
    }

    private val requestType: Int by lazy { requireArguments().getInt("MESSAGE_REQUEST_TYPE") }
    /**
     * The lazy block needs the fragment's view, so first access must come after the view is
     * created. Type 2 maps to the account adapter and types 1 and 4 to the order adapter; any
     * other value, for example 3, gets the discount adapter.
     */
    private val adapter: BaseRecyclerAdapter<MessageListResponse.MessageModel> by lazy {
        val view = requireView().findViewById<PullToRefreshRecyclerView>(R.id.recyclerView)
        when (requestType) {
            2 -> MessageAccountAdapter(view)
            1, 4 -> MessageOrderAdapter(view)
            else -> MessageDiscountAdapter(view)
        }
    }

    override fun getLayoutId() = R.layout.fragment_message_base

    override fun onViewReady() {

    }

    override fun initData() {
        recyclerView?.apply {
            setFooterLoadingListener(object : FooterLoadingListener {
                override fun onLoading() {
                    loadData(false)
                }

                override fun onRefresh() {
                    // Decrementing here cancels the increment in loadData, so a footer retry
                    // requests the same page again. For example, if page 3 failed, page goes to 2
                    // and then back to 3.
                    page--
                    loadData(false)
                }

            })
            setHeaderRefreshListener(object : HeaderRefreshListener {
                override fun onRefresh() {
                    // loadData(false) raises page to 1, so pull-to-refresh fetches the first page
                    // after a 1400 ms delay. onResult still replaces the list because page equals
                    // 1.
                    page = 0
                    loadingView?.postDelayed({ loadData(false) }, 1400)
                }
            })
            addItemDecoration(TopSpacingDecoration())
            setFootViewTextViewColor(CodeUtil.getColor(R.color.color_text_757575))
        }
        adapter.setItemClickListener(object : BaseRecyclerAdapter.ItemClickListener<MessageListResponse.MessageModel> {
            override fun onItemClick(
                view: View,
                data: MessageListResponse.MessageModel,
                position: Int,
                itemType: Int
            ) {

                // Status 3 counts as read here. Any other status goes through markAsRead, which
                // sets 3 only after the server confirms.
                if (data.status != 3) {
                    // do read request
                    markAsRead(position, data)
                } else {
                    openMessage(data)
                }
            }

        })
    }

    /**
     * Both this handler and onReSubmitData reload from page 1 on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeleteMsg(event: MessageActivity.DeleteDoneEvent) {
        loadData(true)
    }

    override fun initView() {
        loadingView = view?.findViewById(R.id.loadingView)
        recyclerView = view?.findViewById(R.id.recyclerView)
        recyclerView?.apply {
            // The wrapper holds the same adapter instance that initData and onResult update.
            val loadMoreAdapter = LoadMoreAdapter2(this@MessageFragment.adapter, true, true)
            setAdapter(loadMoreAdapter)
            // The list keeps the load-more adapter; only the vertical layout is set up here.
            layoutManager = LinearLayoutManager(context)
        }
    }

    override fun loadData(isRefresh: Boolean) {
        // Returning before the page is touched keeps the counter unchanged when there is no view.
        if (view == null) return
        if (isRefresh) {
            page = 1
        } else {
            page++
        }
        // Request code 0 and a page size of 20 are passed with the current type and page.
        fetchData(
            0, isRefresh, ApiClient.getApi().getMessageList(requestType, page, 20)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onResult(requestCode: Int, isRefresh: Boolean, response: BaseResponse) {
        (response as MessageListResponse).data?.let {
            // An empty first page shows the no-data message. A non-empty one posts
            // DeleteMsgEvent(true) and replaces the items; later pages are appended.
            if (isRefresh || page == 1) {
                if (it.list.isNullOrEmpty()) {
                    loadingView?.showNoData(CodeUtil.getString(R.string.message_no_message))
                } else {
                    // refresh Message Activity
                    EventBus.getDefault().post(MessageActivity.DeleteMsgEvent(true))
                    adapter.setData(it.list)
                }
            } else {
                adapter.addItems(it.list)
            }
            adapter.notifyDataSetChanged()
            recyclerView?.apply {
                // Elvis binds tighter than !=, so the check is (total ?: 0) != (current ?: 0).
                // With total 5 and current 3 the footer offers more, while a null pagination gives
                // 0 != 0, which is false.
                setFootViewAddMore(it.pagination?.total_page ?: 0 != (it.pagination?.current_page ?: 0))
                finishRefresh()
            }
        } ?: run {
            // A response with null data, on any page, shows the no-data message and ends the
            // refresh spinner.
            loadingView?.showNoData(CodeUtil.getString(R.string.message_no_message))
            recyclerView?.finishRefresh()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReSubmitData(event: MessageActivity.MessageRefreshEvent) {
        loadData(true)
    }


    private fun openMessage(data: MessageListResponse.MessageModel) {
        if (TextUtils.isEmpty(data.url)) {
            // open activity
            MessageDetailActivity.start(activity, data)
        } else {
            // open address
            UrlRouter.INSTANCE.openUrl(context, data.url, false)
        }
    }

    /**
     * 更新一条已读
     */
    private fun markAsRead(position: Int, data: MessageListResponse.MessageModel) {
        view?.findViewById<LottieAnimView>(R.id.message_loading)?.apply {
            playAnimation()
            visibility = View.VISIBLE
        }
        // The request is observed with the fragment as lifecycle owner. The loading animation
        // stops whichever way the request ends.
        ApiClient.getApi().getMessageEditInfo(data.id).observe(this, Observer { apiResponse ->
            view?.findViewById<LottieAnimView>(R.id.message_loading)?.apply {
                cancelAnimation()
                visibility = View.GONE
            }
            when (apiResponse) {
                is ApiSuccessResponse<*> -> {
                    // On success the message opens and is marked read locally, its row is redrawn,
                    // and the badge is updated through BadgeTipManager.updateTips(0).
                    openMessage(data)
                    data.status = 3
                    adapter.notifyItemChanged(position)
                    (apiResponse.body as DataResponse).data
                    BadgeTipManager.updateTips(0)
                }
                is ApiErrorResponse<*> -> {
                    // On failure only a toast is shown. The status stays unread, so the next click
                    // sends the read request again.
                    ToastUtils.show(apiResponse.errorMessage)
                }
            }
        })

    }


    class TopSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val params: RecyclerView.LayoutParams = view.layoutParams as RecyclerView.LayoutParams
            // Only the row at layout position 0 gets a top offset, from DensityUtils.a(10). Every
            // other row keeps zero offsets.
            if (params.viewLayoutPosition == 0) {
                outRect.top = DensityUtils.a(10)
            }
        }

    }

}
