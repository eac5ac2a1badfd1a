/*
 * Shows a member-center screen: a list whose header holds profile, grade benefits, annual cards
 * and ads, followed by paged news items. Loading is chained: submitDataOnce asks for user info
 * under key 0, and that reply stores levelId and calls loadMemberCenterData(true), which merges
 * keys 1 to 4. setupView then fills the header and list for each key, while submitSucess handles
 * keys 0, 5 and 6. pageIndex is shared between the request side and setupView to choose between
 * replacing and appending news. requestCount gates the user-info request and is reset on pause,
 * stop and destroy.
 */
package com.torbetix.app.memberCenter

import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.torbetix.app.R
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.base.BaseResponse2
import com.torbetix.app.base.NetworkTemplateActivity2
import com.torbetix.app.member.CertifiedMemberActivity
import com.torbetix.app.member.model.MemberCalendarModel
import com.torbetix.app.member.widget.dialog.MemberCalendarDialog
import com.torbetix.app.memberCenter.model.LotteryFloatBean
import com.torbetix.app.memberCenter.model.MemberBannerSuggestListBean
import com.torbetix.app.memberCenter.model.MemberCardRightsTotalBean
import com.torbetix.app.memberCenter.model.MemberGradeEquityBean
import com.torbetix.app.memberCenter.model.MemberNewsInfoListBean
import com.torbetix.app.memberCenter.model.UserInfoBean
import com.torbetix.app.memberCenter.widget.MemberCenterAdView
import com.torbetix.app.memberCenter.widget.MemberCenterConsultationTitleView
import com.torbetix.app.memberCenter.widget.MemberCenterNewHeadView
import com.torbetix.app.vip.EquityComparisonActivity
import com.torbetix.app.vip.VipInfoActivity
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.AsyncImageView
import com.torbetix.app.widget.TitleBar
import com.torbetix.app.widget.recyclerview.BetterHorizontalPullToRefreshRecyclerView
import app.member.benefit.MemberNewsAdapter
import app.network.ApiClient
import app.common.adapter.LoadMoreAdapter2
import app.common.adapter.WrapperAdapter
import app.common.adapter.FooterLoadingListener
import app.extensions.launch
import app.extensions.onClick
import app.extensions.setupRecyclerView
import app.extensions.setupLayoutManager
import app.util.UrlRouter
import app.analytics.Analytics
import app.member.util.MemberHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MemberCenterNewActivity : NetworkTemplateActivity2() {
    companion object {
        /**
         * 会员中心
         */
        fun start(context: Context, isUpdate: Boolean = false) {
            // The "isUpdate" extra is what onNewIntent later reads back into updateData.
            launch(context, MemberCenterNewActivity::class.java, arrayOf("isUpdate" to isUpdate))
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_member_center_new

    override fun onCdpArriveEventId(): String = "arrive_member_center"

    //请求次数计算
    private var requestCount = 0

    /**
     * One header instance is used throughout: initView adds it to the wrapper adapter, and
     * initListener and setupView look up its child views by id.
     */
    private val mHeadView by lazy {
        MemberCenterNewHeadView(this)
    }

    /**
     * First accessed in initView, so the adapter binds to the same recycler view that initView
     * configures.
     */
    private val adapterLazy by lazy {
        val mRecyclerView = findViewById<BetterHorizontalPullToRefreshRecyclerView>(R.id.bhrv_member_center)
        MemberNewsAdapter(mRecyclerView)
    }

    /**
     * Nullable because intent?.getBooleanExtra yields null for a null intent; it is read only by
     * the mergeRequest lambda in loadMemberCenterData.
     */
    private var updateData: Boolean? = false
    /**
     * Empty until the key 0 reply; it is then sent with the grade-equity and news requests and
     * passed to the header setters.
     */
    private var levelId: String = ""
    private var currentParam: String = ""
    /**
     * One-based news page number, reset by a full load and incremented by each load-more;
     * setupView compares it with 1 to decide replace versus append.
     */
    private var pageIndex = 1
    override fun initView() {
        findViewById<TitleBar>(R.id.member_center_title).run {
            setWhiteImmersionBar(this)
            setBackIconBlack()
        }
        mLoadingView = findViewById(R.id.loading_view)
        // Runs before the recycler view is set up; nothing else loads until the user-info reply
        // arrives.
        submitDataOnce()

        mRecyclerView = findViewById<BetterHorizontalPullToRefreshRecyclerView>(R.id.bhrv_member_center)
        mRecyclerView!!.let {
            it.setupLayoutManager()
            val wrapperAdapter = WrapperAdapter(adapterLazy)
            wrapperAdapter.addHeaderView(mHeadView) //添加HeaderView
            it.adapter = LoadMoreAdapter2(wrapperAdapter, false, true)
            val color = ContextCompat.getColor(this, R.color.color_text_333333)
            it.setFootViewTextViewColor(color)
            // Both callbacks ask for the next news page; a full reload of keys 1 to 4 happens only
            // through the key 0 reply.
            it.setFooterLoadingListener(object : FooterLoadingListener {
                override fun onRefresh() {
                    requestData(false)
                }

                override fun onLoading() {
                    requestData(false)
                }
            })
        }
    }

    override fun initListener() {
        mHeadView.findViewById<AppTextView>(R.id.atv_equity_comparison).onClick {
            EquityComparisonActivity.launch(this, true)
            Analytics.INSTANCE.onEvent("click_member_center_benefits_compare", null)
        }
        mHeadView.findViewById<AsyncImageView>(R.id.aiv_avatar).onClick {
            VipInfoActivity.start(this, true)
            Analytics.INSTANCE.onEvent("click_member_center_profile", null)
        }
        findViewById<AppTextView>(R.id.atv_bind_card).onClick {
            CertifiedMemberActivity.launch(this)

        }
        findViewById<ConstraintLayout>(R.id.cl_bind_card_bottom).onClick {
            CertifiedMemberActivity.launch(this)
        }
    }

    /**
     * Only the first call after requestCount was reset fires the user-info request (key 0).
     * Later calls just increment the counter until onPause, onStop or onDestroy sets it back to 0.
     * So initView, onNewIntent, reSubmitData and the MemberHelper event start at most one request
     * per visible session.
     */
    private fun submitDataOnce() {
        if (requestCount == 0) {
            mLoadingView?.hide()
            submitData(0, ApiClient.getApi().getUserInfoBean("APP", "1"))
        }
        requestCount++
    }

    override fun onStop() {
        super.onStop()
        requestCount = 0

    }

    /**
     * onPause runs before onStop, so the counter is already 0 at stop; either reset lets the next
     * trigger after returning fire a fresh user-info request.
     */
    override fun onPause() {
        super.onPause()
        requestCount = 0
    }

    override fun onResume() {
        super.onResume()
        // Asked again on every resume under key 5, so the floating image is rebuilt each time the
        // screen comes back.
        submitData(5, ApiClient.getApi().getLotteryFloat(0))
    }

    override fun onDestroy() {
        super.onDestroy()
        requestCount = 0
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        updateData = intent?.getBooleanExtra("isUpdate", false)
        submitDataOnce()
    }

    override fun reSubmitData() {
        super.reSubmitData()
        submitDataOnce()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For request code 10 on Android M and later, overlay permission is checked: denied shows
        // a toast, granted reruns initView. Below M nothing happens.
        if (requestCode == 10) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(applicationContext)) {
                    Toast.makeText(this, "请设置权限", Toast.LENGTH_SHORT).show()
                } else {
                        initView()
                }
            }
        }
    }

    /**
     * With clearOld true, pageIndex returns to 1 and keys 1 to 4 go out in one merged request;
     * otherwise only key 4 is requested for the next page. Example: after the first load pageIndex
     * is 1, so the first load-more asks for page 2 with size 10.
     */
    private fun loadMemberCenterData(clearOld: Boolean) {
        if (clearOld) {
            //初始化请求页码为1
            pageIndex = 1
            mergeRequest(
                1 to ApiClient.getApi().getMemberGradeEquity("APP", levelId, "1", currentParam),
                2 to ApiClient.getApi().getMemberCardRights("APP", "1", "20", "ACTIVATED", "0"),
                3 to ApiClient.getApi().getMemberBannerSuggestList("APP"),
                4 to ApiClient.getApi().getMemberNewsInfoList("", false, pageIndex, 10, levelId, "APP")
            ) {
                // Evaluates to true only when updateData is exactly false; null or true both give
                // false.
                updateData == false
            }
        } else {
            //加载更多页时，页码加1
            pageIndex += 1
            mergeRequest(
                4 to ApiClient.getApi().getMemberNewsInfoList("", false, pageIndex, 10, levelId, "APP")
            ) {
                // The load-more merge always passes false here.
                false
            }
        }
    }

    /**
     * Runs on the main thread for every MemberHelper event, but only fires a request when
     * requestCount is 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStatusChangeEventReceived(event: MemberHelper) {
        submitDataOnce()
    }

    /**
     * NetworkTempleteActivity registers the screen on EventBus after this and unregisters it on
     * destroy.
     */
    override fun retriveIntent() {
    }

    override fun submitSucess(apiKey: Int, response: BaseResponse) {
        super.submitSucess(apiKey, response)
        when (apiKey) {
            0 -> {
                // A null data field or a response that is not a BaseResponse2 makes the
                // non-nullable cast throw.
                val userInfoBean = (response as? BaseResponse2<*>)?.data as UserInfoBean
                mHeadView.setPerInfoData(userInfoBean)
                // levelId must be set before loadMemberCenterData so that keys 1 and 4 carry the
                // member's level.
                levelId = userInfoBean.member.levelId
                mLoadingView?.hide()
                //获取数据
                loadMemberCenterData(true)
            }
            // Key 6 here is the available calendar submitted from the annual-card callback in
            // setupView (a key setupView's own replies do not use). Its data, when present, opens the calendar dialog.
            6 -> {
                val model = response as MemberCalendarModel
                model.data?.let {
                    MemberCalendarDialog.FACTORY.a(supportFragmentManager, "AnnualPass", it, "", "")
                }
            }
            5 -> {
                // Only isShow equal to "1" shows the image loaded from pic, and tapping it opens
                // the url captured at this reply; any other value hides it.
                val response = (response as? BaseResponse2<*>)?.data as LotteryFloatBean
                Log.d("unimp----", "right/lottery/float=" + response.toString())
                val uniappImageview = findViewById<ImageView>(R.id.uniappImageview)
                if (response.isShow == "1") {
                    val url = response.url
                    uniappImageview.visibility = View.VISIBLE
                    Glide.with(this).load(response.pic).into(uniappImageview)
                    uniappImageview.setOnClickListener {
                        UrlRouter.INSTANCE.openUrl(this, url, false)
                    }
                } else {
                    uniappImageview.visibility = View.GONE
                }
            }
        }

    }

    override fun requestData(clearOld: Boolean) {
        // clearOld true does nothing here because full reloads start from the key 0 reply.
        if (!clearOld) {
            //加载更多页时，页码加1
            loadMemberCenterData(false)
        }
    }

    /**
     * Handles the merged replies for keys 1 to 4. Each reply is cast straight to its bean, so
     * missing data throws as in submitSucess.
     */
    override fun setupView(apiKey: Int, clearOld: Boolean, response: BaseResponse) {
        when (apiKey) {
            1 -> {
                val memberGradeEquityBean =
                    (response as? BaseResponse2<*>)?.data as MemberGradeEquityBean
                mHeadView.setGradeEquityData(memberGradeEquityBean.list, levelId, "", currentParam)
            }
            2 -> {
                val memberCardRightsTotalBean =
                    (response as? BaseResponse2<*>)?.data as MemberCardRightsTotalBean
                // The first callback submits key 6 with the chosen card's sku and prices; the
                // trailing second callback is empty.
                mHeadView.setAnnualCardData(
                    levelId,
                    currentParam,
                    memberCardRightsTotalBean,
                    { skuId, oldPrice, salePrice, ticketCode ->
                        submitData(
                            6,
                            ApiClient.getApi().getMemberAvailableCalendar(skuId, oldPrice, salePrice, ticketCode)
                        )

                    }) {
                }
                // The two views are always set opposite: a non-empty card list shows the bind-card
                // text and hides the bottom bar, while a null pageData or list, or an empty list,
                // does the reverse.
                findViewById<AppTextView>(R.id.atv_bind_card).visibility =
                    if (memberCardRightsTotalBean.pageData?.list?.isNotEmpty() == true) View.VISIBLE else View.GONE
                findViewById<ConstraintLayout>(R.id.cl_bind_card_bottom).visibility =
                    if (memberCardRightsTotalBean.pageData?.list?.isNotEmpty() == true) View.GONE else View.VISIBLE
            }
            3 -> {
                val bannerSuggestListBean =
                    (response as? BaseResponse2<*>)?.data as MemberBannerSuggestListBean
                mHeadView.setAdData(bannerSuggestListBean)
                // The listener is set again on every key 3 reply, so a tap always opens the URL
                // from the latest banner data.
                mHeadView.findViewById<MemberCenterAdView>(R.id.mcav_ad).onClick {
                    UrlRouter.INSTANCE.openUrl(this, bannerSuggestListBean.bannerTargetAppUrl, false)
                }
                mHeadView.setMemberExclusiveData(bannerSuggestListBean.suggestList)
            }
            4 -> {
                val memberNewsInfoListBean =
                    (response as? BaseResponse2<*>)?.data as MemberNewsInfoListBean
                val list = memberNewsInfoListBean.list
                // With items, the title view gets true and page 1 hides the empty view and
                // replaces the data, while later pages append. The footer offers more only when
                // the page is full, for example 7 items on page 3 are appended and load-more
                // stops.
                if (!list.isNullOrEmpty()) {
                    //标题
                    mHeadView.findViewById<MemberCenterConsultationTitleView>(R.id.mcct_consultation)
                        .setData(true)
                    if (pageIndex == 1) {
                        //空页面
                        findViewById<AppTextView>(R.id.empty_view)?.isVisible = false
                        adapterLazy.setData(list)
                    } else {
                        adapterLazy.addItems(list)
                    }
                    findViewById<BetterHorizontalPullToRefreshRecyclerView>(R.id.bhrv_member_center).setFootViewAddMore(
                        list.size >= 10
                    )
                    adapterLazy.notifyDataSetChanged()
                } else if (pageIndex == 1) {
                    // An empty first page passes false to the title view and leaves the adapter
                    // untouched.
                    mHeadView.findViewById<MemberCenterConsultationTitleView>(R.id.mcct_consultation)
                        .setData(false)
                } else {
                    // An empty later page keeps the title, and since its size of 0 is below 10,
                    // the footer stops offering more.
                    mHeadView.findViewById<MemberCenterConsultationTitleView>(R.id.mcct_consultation)
                        .setData(true)
                    findViewById<BetterHorizontalPullToRefreshRecyclerView>(R.id.bhrv_member_center).setFootViewAddMore(
                        list.size >= 10
                    )
                }
            }

        }
    }
}
