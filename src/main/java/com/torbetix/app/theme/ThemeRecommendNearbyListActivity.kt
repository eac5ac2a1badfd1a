/*
 * Shows a paged list of nearby themes for the id passed in the "id" extra. requestData picks a
 * page and records in refreshing whether the request is clean. The base class's fetchData later
 * calls setupView, which reads refreshing to reset or advance currentPage and to replace or append
 * the adapter's items. It then keeps the load-more footer on while the response's total_page
 * differs from current_page. The recycler view holds a LoadMoreAdapter2 wrapping the
 * NearbyThemeAdapter, and its footer callbacks request the next page.
 */
package com.torbetix.app.theme

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.adapter.FooterLoadingListener
import app.common.adapter.LoadMoreAdapter2
import app.common.adapter.WrapperAdapter
import app.analytics.Analytics
import app.extensions.ExtraUtils
import app.network.ApiClient
import app.theme.adapter.NearbyThemeAdapter
import app.util.AppNative
import app.util.DensityUtils
import app.util.LanguageHelper
import app.util.TypefaceHelper
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.theme.model.ThemeRecommendResponse
import kotlinx.android.synthetic.main.activity_theme_recommend_list.*
import androidx.core.content.ContextCompat

class ThemeRecommendNearbyListActivity : NetworkTempleteActivity() {

    companion object {
        /**
         * A null context starts nothing; the id travels in the "id" extra that mId reads.
         */
        fun start(context: Context?, id: String) {
            context?.let {
                val intent = Intent(it, ThemeRecommendNearbyListActivity::class.java)
                intent.putExtra("id", id)
                it.startActivity(intent)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_theme_recommend_list
    }

    override fun initView() {
        setTransparentImmersionBar(theme_list_tb)
        theme_list_tb?.run {
            setCenterTxt(R.string.theme_recommend_nearby_list_title)
            centerTxt?.setTextColor(Color.WHITE)
            centerTxt?.typeface = if (LanguageHelper.useSystemBold()) Typeface.DEFAULT_BOLD else TypefaceHelper.INSTANCE.a(
                this@ThemeRecommendNearbyListActivity
            )
            backIv.setImageResource(R.drawable.ic_back_white)
            setBackgroundColor(AppNative.getColor(R.color.color_0368d9))
        }

        // Sets the activity's own adapter field; it must be assigned before the wrap below, which
        // dereferences it with !!.
        adapter = NearbyThemeAdapter(this, theme_list_recycler_view)


        mRecyclerView = theme_list_recycler_view
        // Retry from the loading view restarts from page 1.
        theme_list_loading.setRetryListener {
            requestData(true)
        }
        mLoadingView = theme_list_loading
        mRecyclerView?.run {
            layoutManager = LinearLayoutManager(this@ThemeRecommendNearbyListActivity, RecyclerView.VERTICAL, false)
            val loadMoreAdapter = LoadMoreAdapter2(this@ThemeRecommendNearbyListActivity.adapter!!, false, true)
            // Inside run, the unqualified adapter is the recycler view's property. The view
            // therefore shows the LoadMoreAdapter2 wrapper, while the activity keeps the inner
            // NearbyThemeAdapter.
            adapter = loadMoreAdapter
            setFootViewTextViewColor(ContextCompat.getColor(context, R.color.color_text_757575))
            setFooterViewTxtContainerPaddingTop(20)
            // Both footer callbacks request the next page, and each successful call raises
            // currentPage by one.
            setFooterLoadingListener(object : FooterLoadingListener {
                override fun onRefresh() {
                    requestData(false)
                }

                override fun onLoading() {
                    requestData(false)
                }
            })
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    val params: RecyclerView.LayoutParams = view.layoutParams as RecyclerView.LayoutParams
                    val position = params.viewLayoutPosition
                    // Only the first row gets top spacing, from DensityUtils.a(15).
                    if (position == 0) {
                        outRect.top = DensityUtils.a(15)
                    }
                }
            })
        }
    }

    override fun initListener() {

    }


    private var adapter: NearbyThemeAdapter? = null
    private var themeData: ThemeRecommendResponse.ThemeRecommendData? = null
    private val mId by ExtraUtils.extraOfDefault("id", "")
    /**
     * Last page shown on screen; requestData asks for currentPage + 1 when loading more.
     */
    private var currentPage = 1
    /** Whether the latest fetch is a clean one; setupView's own flag is true for every page. */
    private var refreshing = true


    override fun reSubmitData() {
        requestData(true)
    }

    override fun retriveIntent() {

    }

    override fun requestData(isClean: Boolean) {
        // A clean request asks for page 1. Otherwise the page after the last loaded one is
        // fetched, so load-more calls ask for 2, 3 and so on.
        refreshing = isClean
        val page = if (isClean) 1 else currentPage + 1
        fetchData(0, isClean, ApiClient.getApi().getNearbyThemeRecommend(mId, page))
    }

    override fun setupView(rc: Int, showLoading: Boolean, response: BaseResponse) {
        themeData = (response as? ThemeRecommendResponse)?.data
        // Example: a clean load sets 1, and a load-more after it sets 2, matching the page 2 that
        // requestData asked for.
        currentPage = if (refreshing) 1 else currentPage + 1
        adapter?.run {
            // A clean fetch replaces the adapter list; a later page is appended to it.
            if (refreshing) {
                setData(themeData?.list)
            } else {
                // A missing list appends nothing, though the page count above has already
                // advanced.
                addItems(themeData?.list ?: arrayListOf())
            }
            notifyDataSetChanged()
            // The footer keeps offering more while the pages differ: total_page 3 and current_page
            // 2 give true. With no pagination, both sides are 0 and the footer stops.
            mRecyclerView?.setFootViewAddMore(
                (themeData?.pagination?.total_page ?: 0) != (themeData?.pagination?.current_page ?: 0)
            )
        }
    }

    override fun onPause() {
        super.onPause()
        Analytics.INSTANCE.b(this, "arrive_nearby_list")
    }

    private var hasResumed = false

    override fun onResume() {
        super.onResume()
        // The first resume does not reload. Every later return to this screen reloads from page 1
        // and discards the appended pages.
        if (hasResumed) {
            requestData(true)
        }
        hasResumed = true
        // The same key goes to Analytics.INSTANCE.a here and to b in onPause.
        Analytics.INSTANCE.a(this, "arrive_nearby_list")
    }
}
