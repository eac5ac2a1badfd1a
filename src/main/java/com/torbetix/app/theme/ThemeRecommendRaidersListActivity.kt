/*
 * Shows the strategy recommendations for the theme id and title passed as intent extras, in a
 * single list with no load-more wrapper. retriveIntent copies both extras into fields, and
 * requestData fetches by themeId through the base class's fetchData. setupView stamps themeTitle
 * onto each returned item before handing the list to RaidersThemeAdapter, then sets the footer
 * from the pagination. onResume requests the list on every resume, including the first.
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
import app.analytics.Analytics
import app.network.ApiClient
import app.theme.adapter.RaidersThemeAdapter
import app.util.AppNative
import app.util.DensityUtils
import app.util.LanguageHelper
import app.util.TypefaceHelper
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.theme.model.ThemeRecommendResponse
import com.torbetix.app.widget.recyclerview.PullToRefreshRecyclerView
import kotlinx.android.synthetic.main.activity_theme_recommend_list.*

class ThemeRecommendRaidersListActivity : NetworkTempleteActivity() {

    companion object {
        /**
         * A null context starts nothing; title may be null and is read back in retriveIntent.
         */
        fun start(context: Context?, id: String, title: String?) {
            context?.run {
                val intent = Intent(this, ThemeRecommendRaidersListActivity::class.java)
                intent.putExtra("id", id)
                intent.putExtra("title", title)
                startActivity(intent)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_theme_recommend_list
    }

    override fun initView() {
        setTransparentImmersionBar(theme_list_tb)
        theme_list_tb?.run {
            setCenterTxt(R.string.theme_recommend_raiders_list_title)
            centerTxt?.setTextColor(Color.WHITE)
            centerTxt?.typeface = if (LanguageHelper.useSystemBold()) Typeface.DEFAULT_BOLD else TypefaceHelper.INSTANCE.a(
                this@ThemeRecommendRaidersListActivity
            )
            backIv.setImageResource(R.drawable.ic_back_white)
            setBackgroundColor(AppNative.getColor(R.color.color_0368d9))
        }

        adapter = RaidersThemeAdapter(this, theme_list_recycler_view)

        mRecyclerView = theme_list_recycler_view
        mLoadingView = theme_list_loading
        mRecyclerView?.run {
            layoutManager = LinearLayoutManager(this@ThemeRecommendRaidersListActivity, RecyclerView.VERTICAL, false)
            setAdapter(this@ThemeRecommendRaidersListActivity.adapter)
            addItemDecoration(BottomSpacingDecoration(this))
        }
    }

    // Adds bottom space, from DensityUtils.a(15), below the last row only. The count comes from
    // the adapter of the view passed in: with 4 items, position 3 matches. With no adapter the
    // target is -1, which no position equals.
    private class BottomSpacingDecoration(private val recyclerView: PullToRefreshRecyclerView) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val params = view.layoutParams as RecyclerView.LayoutParams
            val position = params.viewLayoutPosition
            if (position == (recyclerView.adapter?.itemCount ?: 0) - 1) {
                outRect.bottom = DensityUtils.a(15)
            }
        }
    }

    override fun initListener() {

    }


    private var adapter: RaidersThemeAdapter? = null
    private var themeId: String? = ""
    private var themeData: ThemeRecommendResponse.ThemeRecommendData? = null
    private var themeTitle: String? = ""

    override fun reSubmitData() {
        requestData(true)
    }

    override fun retriveIntent() {
        // These overwrite the "" defaults and can set null when an extra is absent; requestData
        // and setupView both accept null.
        themeId = intent.getStringExtra("id")
        themeTitle = intent.getStringExtra("title")
    }

    override fun requestData(isClean: Boolean) {
        // isClean is ignored and the clean flag is always true; a null themeId is sent as an empty
        // id.
        fetchData(0, true, ApiClient.getApi().getStrategyRecommend(themeId ?: ""))
    }

    override fun setupView(rc: Int, showLoading: Boolean, response: BaseResponse) {
        themeData = (response as? ThemeRecommendResponse)?.data
        adapter?.run {
            // also changes each item in place before the list reaches setList; a null list is
            // passed to setList as null.
            setList(themeData?.list?.also { list ->
                list.forEach {
                    it.themeTitle = themeTitle
                }
            })
            notifyDataSetChanged()
            // The footer shows while total_page differs from current_page; missing pagination
            // gives 0 and 0, so it hides.
            mRecyclerView?.setFootViewAddMore(
                (themeData?.pagination?.total_page ?: 0) != (themeData?.pagination?.current_page ?: 0)
            )
        }
    }

    override fun onPause() {
        super.onPause()
        Analytics.INSTANCE.b(this, "arrive_strategy_list")
    }

    override fun onResume() {
        super.onResume()
        // Unlike the nearby list, the first resume also requests, so each return to this screen
        // refetches.
        requestData(true)
        Analytics.INSTANCE.a(this, "arrive_strategy_list")
    }
}
