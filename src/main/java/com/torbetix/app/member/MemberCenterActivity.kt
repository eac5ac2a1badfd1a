/*
 * Shows the member center: a header view with the member card interests above a paged list of
 * member news, plus a calendar dialog for a card. A refresh merges two requests: type 0 for the
 * card interest list, which binds the header, and type 1 for the first news page. Load-more sends
 * only type 1 for the next page. setupView sorts the answers by request type, and page decides
 * whether news replaces the list or extends it. A calendar click in the header stores cardType and
 * submits a calendar request, and its success opens the dialog with that stored type.
 */
package com.torbetix.app.member

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.common.adapter.BaseRecyclerAdapter
import app.common.adapter.LoadMoreAdapter2
import app.common.adapter.WrapperAdapter
import app.analytics.Analytics
import app.analytics.AnalyticsTracker
import app.extensions.onClick2
import app.extensions.setTColor
import app.extensions.setupLayoutManager
import app.extensions.start
import app.member.adapter.MemberNewsAdapter
import app.member.adapter.MemberNewsData
import app.network.ApiClient
import app.util.ActivityStackUtil
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.BaseResponse2
import com.torbetix.app.base.NetworkTemplateActivity2
import com.torbetix.app.member.model.MemberCalendarModel
import com.torbetix.app.member.model.MemberCenterResp
import com.torbetix.app.member.model.MemberNewsModel
import com.torbetix.app.member.widget.MemberCenterHeadView
import com.torbetix.app.member.widget.dialog.MemberCalendarDialog
import kotlinx.android.synthetic.main.activity_member_center.*

class MemberCenterActivity : NetworkTemplateActivity2() {

    override fun getLayoutId(): Int = R.layout.activity_member_center

    override fun onCdpArriveEventId(): String = "arrive_passholder_center"

    companion object {
        /**
         * isUpdate travels as an intent extra; here only onNewIntent reads it.
         */
        fun launch(context: Context, isUpdate: Boolean = false) {
            start(context, MemberCenterActivity::class.java, "isUpdate" to isUpdate)
        }
    }

    // Nullable because onNewIntent stores the result of a safe call, which is null when the intent
    // is null.
    private var updateData: Boolean? = false

    // Back does not call super, so this screen is not finished here; ActivityStackUtil.gotoTab3 is
    // called instead.
    override fun onBackPressed() {
        ActivityStackUtil.gotoTab3()
    }

    override fun initListener() {
        // Each news click logs two events carrying the news id, title and article id, then opens
        // the detail screen by passholderNewsId.
        recyclerHelper.itemClickListener = object : BaseRecyclerAdapter.ItemClickListener<MemberNewsData> {
            override fun onItemClick(view: View?, item: MemberNewsData, position: Int, itemType: Int) {
                AnalyticsTracker.trackEvent(
                    "click_passholder_center_passholder_news",
                    "",
                    hashMapOf<String, String?>().apply {
                        this["news_id"] = item.passholderNewsId
                        this["news_title"] = item.title
                        this["article_id"] = item.newsId
                    })
                AnalyticsTracker.track(
                    "custom_article_or_news",
                    "",
                    hashMapOf<String, String?>().apply {
                        this["source"] = "passholder_center_interests"
                        this["title"] = item.title
                    })
                MemberNewsDetailActivity.start(this@MemberCenterActivity, item.passholderNewsId, item.title)
            }
        }

        auth_member.onClick2 {
            AnalyticsTracker.track("click_passholder_center_add")
            CertifiedMemberActivity.launch(this)
        }

        headView.pageBackGround = {
            title_background.loadUrlWithOptions(it)
        }

        // cardType is set before the submit because submitSucess reads it when the answer arrives
        // rather than taking it from the response.
        headView.availableCalendarClick = {
            cardType = it.cardType
            submitData(0, ApiClient.getApi().getMemberAvailableCalendar(it.cardSkuId, it.calendarStart, it.calendarEnd, it.cardId))
        }
    }

    override fun initView() {
        mLoadingView = loading_view

        title_bar.apply {
            setTransparentImmersionBar(this)

            centerTxt?.setTColor(R.color.white)

            backIv.onClick2 {
                onBackPressed()
            }
        }

        // The header view is added through WrapperAdapter so that it scrolls together with the
        // news rows from recyclerHelper.
        mRecyclerView = recycler_view.apply {
            setupLayoutManager()

            val wrapperAdapter = WrapperAdapter(recyclerHelper).apply {
                addHeaderView(this@MemberCenterActivity.headView)
            }

            adapter = LoadMoreAdapter2(wrapperAdapter, false, true)

            setFootViewTextViewColor(ContextCompat.getColor(this@MemberCenterActivity, R.color.color_text_333333))
        }
    }

    // A relaunch of the existing screen reloads from page 1 and uses the new isUpdate extra.
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        updateData = intent?.getBooleanExtra("isUpdate", false)
        requestData(true)
    }

    override fun reSubmitData() {
        requestData(true)
    }

    private var page = 1

    // Built on recycler_view, so it can be used only after the layout is in place.
    val recyclerHelper: MemberNewsAdapter by lazy { MemberNewsAdapter(recycler_view) }

    private var cardType = ""

    override fun requestData(refresh: Boolean) {
        // page is reset before the type 1 request is built, so a refresh always asks for page 1
        // with 20 items.
        if (refresh) {
            page = 1
            mergeRequest(
                0 to ApiClient.getApi().getMemberCardInterestsList(), // 会员卡权益列表
                1 to ApiClient.getApi().getMemberNewsList(page, 20),
            ) {
                // Yields true only when updateData is exactly false. An isUpdate of true gives
                // false, and a null intent gives null, which also yields false.
                updateData == false
            }
        } else {
            // page is incremented first so the request asks for the next page; setupView then sees
            // a page above 1 and appends.
            page++
            mergeRequest(
                1 to ApiClient.getApi().getMemberNewsList(page, 20),
            ) {
                false
            }
        }
    }

    val headView: MemberCenterHeadView by lazy { MemberCenterHeadView(this) }

    override fun setupView(requestType: Int, refer: Boolean, response: BaseResponse) {
        when (requestType) {
            0 -> {
                (response as? BaseResponse2<MemberCenterResp>)?.data?.let { data ->
                    data.list?.let { headView.bind(it, data.advertising) }
                }
            }
            1 -> {
                val data = (response as? BaseResponse2<MemberNewsModel>)?.data
                // 20 is the page size: a full page of 20 shows the load-more footer, and a page of
                // 13 hides it.
                if (!data?.list.isNullOrEmpty()) {
                    if (page == 1) {
                        empty_view?.isVisible = false
                        recyclerHelper.replaceItems(data!!.list)
                    } else {
                        recyclerHelper.addData(data!!.list)
                    }
                    recycler_view.setFootViewAddMore(data.list.size >= 20)
                } else {
                    // An empty first page shows the empty view. An empty later page only turns the
                    // footer off, since a null or empty list counts as 0, which is below 20.
                    if (page == 1) {
                        empty_view?.isVisible = true
                    } else {
                        recycler_view.setFootViewAddMore((data?.list?.size ?: 0) >= 20)
                    }
                }
            }
        }
    }

    override fun submitSucess(requestType: Int, response: BaseResponse) {
        super.submitSucess(requestType, response)

        (response as? MemberCalendarModel)?.run {
            MemberCalendarDialog.FACTORY.a(supportFragmentManager, cardType, data, "", "")
        }
    }
}
