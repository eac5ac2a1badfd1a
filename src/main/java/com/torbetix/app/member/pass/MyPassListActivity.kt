/*
 * Shows the signed-in user's renewal cards as a paged list, with an intro link and an optional
 * advertising tip above it. requestData keeps a page counter: a refresh resets it to 1, and any
 * other call moves it forward. setupView receives each response. It stores the data model that the
 * intro click reads, shows or hides the header views, replaces or appends list rows, and tells the
 * footer whether more pages remain. onResume and reSubmitData both request a refresh, so the list
 * reloads from page 1 every time the screen comes back to the front.
 */
package com.torbetix.app.member.pass

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.member.pass.model.RenewalCardResp
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.TitleBar
import com.torbetix.app.widget.text.RichTextView

import androidx.core.view.isVisible

import app.analytics.Analytics
import app.common.adapter.FooterLoadingListener
import app.common.adapter.LoadMoreAdapter2
import app.common.adapter.WrapperAdapter
import app.extensions.ActivityLauncher
import app.extensions.onClick2
import app.extensions.requireLogin
import app.member.pass.adapter.RenewalPassAdapter
import app.network.ApiClient
import app.util.CodeUtil
import app.util.DensityUtils
import app.util.WebPageOpener

/**
 * 续期列表页面
 */
class MyPassListActivity : NetworkTempleteActivity() {

    companion object {
        /**
         * A null context launches nothing; otherwise the launch runs only inside the block passed
         * to requireLogin.
         */
        fun start(context: Context?) {
            if (context != null) {
                context.requireLogin {
                    ActivityLauncher.launch(context, MyPassListActivity::class.java)
                }
            }
        }
    }

    /**
     * 续期列表适配器
     */
    private var passAdapter: RenewalPassAdapter? = null

    /**
     * 续期列表接口响应实体类
     */
    private var dataModel: RenewalCardResp.DataModel? = null


    override fun initListener() {
        findViewById<LinearLayout>(R.id.my_pass_intro_ll)?.onClick2 {
            Analytics.INSTANCE.onEvent("click_my_pass_list_instructions", null)
            // dataModel stays null until setupView has handled a response, so a tap before that
            // passes a null path.
            WebPageOpener.openUrl(this, dataModel?.explain_path)
        }

        findViewById<AppTextView>(R.id.bind_pass_tv).onClick2 {
            Analytics.INSTANCE.onEvent("click_my_pass_list_binding", null)
            CertifiedRenewalActivity.start(this)
        }
    }

    override fun initView() {
        Analytics.INSTANCE.onEvent("arrive_my_pass_list_a", null)
        setWhiteImmersionBar(findViewById(R.id.ticket_list_tb))
        findViewById<TitleBar>(R.id.ticket_list_tb)?.also {
            it.centerTxt?.text = CodeUtil.getString(R.string.my_renewal)
            it.updateCenterTypeface()
            it.setBackIconBlack()
        }
        mLoadingView = findViewById(R.id.ticket_list_loading)
        // passAdapter gets the same RecyclerView that the next line stores in mRecyclerView.
        passAdapter = RenewalPassAdapter(findViewById(R.id.ticket_list_recycler_view))
        mRecyclerView = findViewById(R.id.ticket_list_recycler_view)
        mRecyclerView?.also {
            it.layoutManager =
                LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            // The row adapter is wrapped twice: WrapperAdapter around passAdapter, then
            // LoadMoreAdapter2 around that wrapper, and only the outer adapter is set on the list.
            val wrapperAdapter = WrapperAdapter(passAdapter!!).also { wrapper ->
                val loadMore = LoadMoreAdapter2(wrapper, false, true)
                it.adapter = loadMore
            }
            it.setFootViewTextViewColor(
                ContextCompat.getColor(it.context, R.color.color_text_757575)
            )
            it.addItemDecoration(ItemSpacingDecoration())
            it.setFooterLoadingListener(object : FooterLoadingListener {
                // Example: if page 3 fails, page-- makes it 2, and requestData(false) raises it
                // back to 3.
                override fun onRefresh() {
                    // A footer retry requests the page that failed again; loading requests the
                    // next page.
                    page--
                    requestData(false)
                }

                // requestData(false) increments page before asking for it, so page 2 becomes 3.
                override fun onLoading() {
                    requestData(false)
                }

            })

        }
    }

    /**
     * 列表项间距装饰类
     */
    class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
        /**
         * The first row gets DensityUtils.a(10) above it and the last row gets DensityUtils.a(30)
         * below it; rows in between get no offset, and a single row gets both.
         */
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val layoutParams = view.layoutParams as RecyclerView.LayoutParams
            val position = layoutParams.viewLayoutPosition
            if (position == 0) {
                outRect.top = DensityUtils.a(10)
            }
            // The count comes from the adapter set on the RecyclerView, which is the outer
            // LoadMoreAdapter2, not passAdapter. With no adapter it falls back to -1, so the
            // target is -2 and no position matches.
            val adapterItemCount = parent.adapter?.itemCount ?: -1
            if (position == (adapterItemCount - 1)) {
                outRect.bottom = DensityUtils.a(30)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Resuming always reloads from page 1 and replaces the rows.
        requestData(true)
    }

    override fun reSubmitData() {
        super.reSubmitData()
        requestData(true)
    }

    /**
     * 分页变量
     */
    private var page = 1
    private val pageSize = 20
    override fun requestData(refresh: Boolean) {
        // Example: a refresh sets page to 1, and each later non-refresh call asks for 2, then 3.
        if (refresh) page = 1 else {
            page++
        }
        val request = ApiClient.getApi().getRenewalCardList(page, pageSize)
        fetchData(0, refresh, request)
    }

    override fun setupView(flags: Int, isRefresh: Boolean, resp: BaseResponse) {
        // A response of another type, or one with null data, goes on to the empty-state call at
        // the end.
        if (resp is RenewalCardResp && resp.data != null) {
            resp.data?.also {
                dataModel = it

                //处理上部提示语样式
                findViewById<LinearLayout>(R.id.my_pass_intro_ll).apply {
                    // The intro row is hidden when explain_path is null or empty.
                    visibility = if (it.explain_path.isNullOrEmpty()) View.GONE else View.VISIBLE
                }

                //处理广告样式
                findViewById<RichTextView>(R.id.my_renewal_tip_tv).apply {
                    visibility = if (it.advertising?.is_show == true) View.VISIBLE else View.GONE
                }
                findViewById<RichTextView>(R.id.my_renewal_tip_tv).apply {
                    // The tip text is set even when is_show leaves the view hidden.
                    setText(it.advertising?.content,null)
                }
                val list = it.list
                // On a refresh, an empty list shows the empty state; otherwise the loading view is
                // hidden and the rows are replaced.
                if (isRefresh) {
                    if (list.isNullOrEmpty()) {
                        mLoadingView?.showNoData(CodeUtil.getString(R.string.my_renewal_list_empty))
                    } else {
                        mLoadingView?.let { loading -> loading.isVisible = false }
                        passAdapter?.replaceItems(list)
                    }
                } else {
                    if (list.isNullOrEmpty()) {
                        // An empty later page switches to the empty-state view only when the
                        // adapter holds no items.
                        if ((passAdapter?.itemCount ?: 0) == 0) {
                            mLoadingView?.showNoData(CodeUtil.getString(R.string.my_renewal_list_empty))
                        }
                    } else {
                        mLoadingView?.let { loading -> loading.isVisible = false }
                        passAdapter?.run { addItems(list); notifyDataSetChanged() }
                        passAdapter?.notifyDataSetChanged()
                    }
                }
                // More pages are offered while totalPage differs from currentPage. For example, 3
                // and 2 give true, and both missing give 0 == 0, which is false. The return skips
                // the empty-state call below only when mRecyclerView is non-null.
                mRecyclerView?.also { rv ->
                    rv.setFootViewAddMore(
                        (it.pagination?.totalPage ?: 0) != (it.pagination?.currentPage ?: 0)
                    )
                    return
                }
            }
        }
        //数据为空的情况下处理
        mLoadingView?.showNoData(CodeUtil.getString(R.string.my_renewal_list_empty))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_my_pass_list
    }

    //CDP到达事件埋点
    override fun onCdpArriveEventId(): String {
        // This is the id of the arrival event reported for this screen.
        return "arrive_my_pass_list"
    }

}
