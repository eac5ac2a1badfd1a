/*
 * Shows a member news item or an article as a title header above mixed content items. The id, the
 * title-bar text and the isArticle flag come from intent extras written by start. isArticle picks
 * which endpoint requestData calls with that same id. The keys read here must match the ones start
 * writes.
 */
package com.torbetix.app.member

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import app.extensions.ActivityLauncher
import app.extensions.ExtraUtils
import app.extensions.setupRecyclerView
import app.member.mixed.MixedItemAdapter
import app.member.mixed.MixedItemSpacingDecoration
import app.network.ApiClient
import app.util.AppNative
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.raidercommend.model.RaiderRecommendResponse
import kotlinx.android.synthetic.main.activity_member_news_detail.*

/**
 * 会员新闻详情
 */
class MemberNewsDetailActivity : NetworkTempleteActivity() {

    val headerView by lazy { LayoutInflater.from(this).inflate(R.layout.item_detail_head_title_view, recycler_view, false) as TextView }
    val adapter by lazy { MixedItemAdapter(recycler_view) }
    //新闻id
    val articleId by lazy {
        // A missing extra becomes an empty string, and that empty id is still sent in the request.
        intent?.getStringExtra("Member_News_id") ?: ""
    }
    // An empty value makes initView fall back to the my_renewal_des string for the title bar.
    val newsTitle: String by lazy { intent?.getStringExtra("MEMBER_NEWS_TITLE") ?: "" }

    override fun getLayoutId(): Int {
        return R.layout.activity_member_news_detail
    }

    override fun initListener() {}

    override fun onCdpArriveEventId(): String {
        return "arrive_passholder_news_detail"
    }

    override fun initView() {
        mLoadingView = loading_view
        setWhiteImmersionBar(title_bar)
        title_bar.updateCenterTypeface()
        //toolbar title
        title_bar.getCenterTxt()?.text =
            if (newsTitle.isEmpty()) AppNative.getString(R.string.my_renewal_des) else newsTitle

        recycler_view?.apply {
            // The this@ qualifier is needed because inside apply a bare adapter would resolve to
            // the RecyclerView's own adapter property.
            addItemDecoration(MixedItemSpacingDecoration(this@MemberNewsDetailActivity.adapter))
            setupRecyclerView(this@MemberNewsDetailActivity.adapter).addHeaderView(headerView)
        }
    }

    override fun requestData(isRefresh: Boolean) {
        // Defaults to false, so without the extra the member news endpoint is used.
        if (isArticle) {
            fetchData(0, liveData = ApiClient.getApi().getArticleDetail(articleId))
        } else {
            fetchData(0, liveData = ApiClient.getApi().getMemberNewsDetail(articleId))
        }
    }

    override fun setupView(requestType: Int, isRefresh: Boolean, response: BaseResponse) {
        (response as? RaiderRecommendResponse)?.data?.apply {
            // Unlike the explanation and privilege pages, the title is shown as received, without
            // replaceSymbolTokensLite.
            headerView.text = detail?.title
            adapter.replaceItems(toMixed())
        }
    }

    /**
     * 启动器
     */
    companion object {
        /**
         * Writes the extras under the exact keys the lazy properties and isArticle read. Leaving
         * isArticle at false routes to the member news detail request.
         */
        fun start(
            context: Context,
            articleId: String,
            newsTitle: String,
            isArticle: Boolean = false
        ) {
            ActivityLauncher.launch(
                context,
                MemberNewsDetailActivity::class.java,
                "Member_News_id" to articleId,
                "MEMBER_NEWS_TITLE" to newsTitle,
                "isArticle" to isArticle
            )
        }
    }

    // Read through the ExtraUtils delegate with false as the default when the extra is absent.
    val isArticle: Boolean by ExtraUtils.extraOfDefault("isArticle", false)

}
