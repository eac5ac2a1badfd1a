/*
 * Shows a membership explanation page made of a title header above a list of mixed content items,
 * with buttons to become a certified member or to buy an annual ticket. The overridden hooks
 * supply the layout, wire the buttons and views, and issue a single request for the member
 * description. setupView takes the response and fills the header and the list. It also uses the
 * response's buy_button flag to choose which button area is shown.
 */
package com.torbetix.app.member

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.view.isVisible
import app.analytics.AnalyticsTracker
import app.extensions.ActivityLauncher
import app.extensions.onClick2
import app.extensions.setupRecyclerView
import app.member.mixed.MixedItemAdapter
import app.member.mixed.MixedItemSpacingDecoration
import app.network.ApiClient
import app.util.TextFormatter
import app.util.UrlRouter
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.raidercommend.model.RaiderRecommendResponse
import kotlinx.android.synthetic.main.activity_member_explain.*

/**
 * 会员说明
 */
class MemberExplainActivity : NetworkTempleteActivity() {

    // Inflated against recycler_view without attaching it, so it picks up the list's layout
    // params; initView then adds it as the list header.
    val headerView by lazy { LayoutInflater.from(this).inflate(R.layout.item_detail_head_title_view, recycler_view, false) as TextView }
    val adapter by lazy { MixedItemAdapter(recycler_view) }

    override fun getLayoutId(): Int {
        return R.layout.activity_member_explain
    }

    override fun initListener() {
        auth_button.onClick2 {
            //【认证成为会员】
            AnalyticsTracker.track("click_passholder_certified_as_a_membership")
            // The click is tracked before the certification page is launched.
            CertifiedMemberActivity.launch(this@MemberExplainActivity)
        }
        buy_ticket.onClick2 {
            //【购买年票】
            AnalyticsTracker.track("click_passholder_interests_purchase_pass")
            UrlRouter.INSTANCE.openUrl(this@MemberExplainActivity, "torbetix://customYearTicket", false)
        }
        // Delegates to auth_button so the tracking event and launch live in one handler.
        single_auth_button.onClick2 {
            //【认证成为会员】
            auth_button.performClick()
        }
    }

    // The event id for arriving on this page.
    override fun onCdpArriveEventId(): String {
        return "arrive_passholder_interests"
    }

    override fun initView() {
        // Hands the layout's loading view to the inherited mLoadingView field.
        mLoadingView = loading_view
        setWhiteImmersionBar(title_bar)
        title_bar.updateCenterTypeface()
        recycler_view.addItemDecoration(MixedItemSpacingDecoration(adapter))
        recycler_view.setupRecyclerView(adapter).addHeaderView(headerView)
    }

    override fun requestData(isRefresh: Boolean) {
        // Only request type 0 is issued, and isRefresh does not change the call.
        fetchData(0, liveData = ApiClient.getApi().getMemberDescription())
    }

    // If the response is not a RaiderRecommendResponse or its data is null, nothing on screen
    // changes.
    override fun setupView(requestType: Int, isRefresh: Boolean, response: BaseResponse) {
        (response as? RaiderRecommendResponse)?.data?.apply {
            // The two areas are mutually exclusive: with buy_button true, button_layout shows and
            // single_auth_button hides; with it false, the reverse.
            single_auth_button.isVisible = !buy_button
            button_layout.isVisible = buy_button
            // The title goes through replaceSymbolTokensLite before display; a null detail passes
            // null.
            headerView.text = TextFormatter.replaceSymbolTokensLite(detail?.title)
            adapter.replaceItems(toMixed())
        }
    }

    /**
     * 启动器
     */
    companion object {
        /**
         * Opens this page with no extras, since everything shown comes from the request.
         */
        fun start(context: Context) {
            ActivityLauncher.launch(
                context,
                MemberExplainActivity::class.java
            )
        }
    }

}
