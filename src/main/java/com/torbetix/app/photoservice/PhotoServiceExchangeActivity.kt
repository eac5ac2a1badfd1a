/*
 * Shows a two-tab screen of the user's photo codes, split into unconverted and converted groups,
 * with a bottom bar showing a code count, a scan button and a download progress overlay. Loading
 * runs as two chained requests. requestData fetches the pass list as type 0, and its setupView
 * branch sets the count and then fetches the code list as type 1. The type 1 branch splits the
 * codes by order_id and posts each group as a sticky PhotoServiceListEvent, flagged false and
 * true. EventBus subscribers let other screens trigger a reload, suppress the next reload on
 * resume, and report download progress.
 */
package com.torbetix.app.photoservice

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.tencent.wltsdk.base.network.BaseResponse
import com.tencent.wltsdk.base.util.AppExecutors
import com.torbetix.app.R
import com.torbetix.app.ai.AiScanActivity
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.photoservice.dialog.PhotoExchangeDialog
import com.torbetix.app.photoservice.model.ClearPhotoServiceDataEvent
import com.torbetix.app.photoservice.model.CloseNoPhotoServiceEvent
import com.torbetix.app.photoservice.model.PhotoServiceBindRefreshEvent
import com.torbetix.app.photoservice.model.PhotoServiceDownloadStatusEvent
import com.torbetix.app.photoservice.model.PhotoServiceListEvent
import com.torbetix.app.photoservice.model.PhotoServiceNoRefreshEvent
import com.torbetix.app.photoservice.model.PhotoServiceResponse
import com.torbetix.app.photoservice.widget.PhotoServiceBottomView
import com.torbetix.app.utils.Timber
import com.torbetix.app.widget.LoadingView
import com.torbetix.app.widget.NoScrollViewPager
import com.torbetix.app.widget.PhotoLoadingView
import app.analytics.AnalyticsTracker
import app.login2.LoginManager
import app.network.ApiClient
import app.photoservice.adapter.FragmentListPagerAdapter
import app.util.CodeUtil
import app.extensions.click
import f.g.a.g.h.h.h
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList

class PhotoServiceExchangeActivity : NetworkTempleteActivity(), TabLayout.OnTabSelectedListener {

    /**
     * Set from PhotoServiceNoRefreshEvent and set back to true in initView and at the end of every
     * onResume, so a false value suppresses at most one reload.
     */
    private var refreshEnabled: Boolean = true
    /**
     * Stays false until the first onResume has run.
     */
    private var hasResumed: Boolean = false

    companion object {

        /**
         * A null context does nothing, so callers need not check it first.
         */
        fun start(context: Context?) {
            if (context != null){
                context.startActivity(Intent(context, PhotoServiceExchangeActivity::class.java))
            }
        }
    }

    override fun initListener() {
        // The pager and the tab bar are linked both ways: swiping or setCurrentItem moves the tab
        // indicator, and selecting a tab moves the pager. This activity is also added as a third
        // listener for tracking.
        findViewById<NoScrollViewPager>(R.id.photo_service_exchange_vp)
            .addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(findViewById(R.id.photo_service_exchange_tab)))
        findViewById<TabLayout>(R.id.photo_service_exchange_tab)
            .addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(findViewById<NoScrollViewPager>(R.id.photo_service_exchange_vp)))
        findViewById<TabLayout>(R.id.photo_service_exchange_tab).addOnTabSelectedListener(this)

        //1.1 点击绑定码
        findViewById<PhotoServiceBottomView>(R.id.photo_service_exchange_code_con).setExchangeCodeClick {
            PhotoExchangeDialog.start(this@PhotoServiceExchangeActivity, true, false)
        }

        // The explanation screen is opened after posting PhotoServiceNoRefreshEvent(false), so
        // returning from it does not reload the lists.
        findViewById<PhotoServiceBottomView>(R.id.photo_service_exchange_code_con).setExchangeCodeExplainClick {
            AnalyticsTracker.trackEvent("click_photo_service_introduce", "", null)
            EventBus.getDefault().post(PhotoServiceNoRefreshEvent(false))
            NoPhotoServiceActivity.start(this@PhotoServiceExchangeActivity, "type_desc")
        }

        findViewById<AppCompatImageView>(R.id.back).click { finish() }

        // The scan screen is started before the no-refresh event is posted. The subscriber runs in
        // POSTING mode, so the flag is already false by the time this activity resumes again.
        findViewById<AppCompatImageView>(R.id.photo_service_exchange_right).click {
            val item = LoginManager.getInstance().user
            AnalyticsTracker.trackEvent("click_photo_scan", "", mapOf("ciam_uuid" to item?.ciam_id))
            AiScanActivity.start(this@PhotoServiceExchangeActivity, "ai_scan_type_photo")
            EventBus.getDefault().post(PhotoServiceNoRefreshEvent(false))

        }
    }

    /**
     * Tabs are added with addTab(tab, false), so no tab starts out selected. The pager itself is
     * built later, in setupPager.
     */
    override fun initView() {
        setWhiteImmersionBar(findViewById<ConstraintLayout>(R.id.photo_service_exchange_con))
        mLoadingView = findViewById<LoadingView>(R.id.loadingView)

        //1.初始化 tab
        for (item in mutableListOf(CodeUtil.getString(R.string.photo_service_exchange_tab_unconverted),
            CodeUtil.getString(R.string.photo_service_exchange_tab_exchanged))) {
            // The string is kept as the tab tag, and also shown through the custom tab layout's
            // text view.
            val newTab = findViewById<TabLayout>(R.id.photo_service_exchange_tab).newTab()
            newTab.tag = item
            findViewById<TabLayout>(R.id.photo_service_exchange_tab).addTab(newTab,false)

            newTab.setCustomView(R.layout.view_photo_service_exchange_tab)
            val tabView = newTab.customView?.findViewById<TextView?>(R.id.photo_service_exchange_tab_tv)
            tabView?.text = item
        }
        findViewById<TabLayout>(R.id.photo_service_exchange_tab).tabMode = TabLayout.MODE_FIXED


        // The count starts at 0 until the pass-list response arrives.
        findViewById<PhotoServiceBottomView>(R.id.photo_service_exchange_code_con).setCodeNumber(0)
        findViewById<PhotoServiceBottomView>(R.id.photo_service_exchange_code_con).viewType = "normal"
        refreshEnabled = true
        // NetworkTempleteActivity.onCreate registers this screen with the EventBus.
    }

    /**
     * After the base handling, codes -1 and -2 hide the scan button, tabs and bottom bar, and post
     * a sticky ClearPhotoServiceDataEvent. Code 20001 hides only the scan button and tabs and
     * leaves the bottom bar visible.
     */
    override fun netError2(refresh: Boolean, type: Int, code: Int, errorMessage: String) {
        super.netError2(refresh, type, code, errorMessage)
        if (code == -1 || code == -2 ){
            findViewById<AppCompatImageView>(R.id.photo_service_exchange_right).visibility = View.INVISIBLE
            findViewById<TabLayout>(R.id.photo_service_exchange_tab).visibility = View.INVISIBLE
            findViewById<PhotoServiceBottomView>(R.id.photo_service_exchange_code_con).visibility = View.INVISIBLE
            EventBus.getDefault().postSticky(ClearPhotoServiceDataEvent(true))
        }else if (code == 20001){
            findViewById<AppCompatImageView>(R.id.photo_service_exchange_right).visibility = View.INVISIBLE
            findViewById<TabLayout>(R.id.photo_service_exchange_tab).visibility = View.INVISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        // The first onResume is skipped because initial loading is not started here; later resumes
        // reload only while refreshEnabled holds, which screens opened from this page set to false
        // through PhotoServiceNoRefreshEvent before leaving. It holds again after this return.
        if (refreshEnabled && hasResumed){
            requestData(true)
        }
        refreshEnabled = true
        hasResumed = true

        AnalyticsTracker.onPageStart(this, "arrive_photo_album_list")
    }

    override fun onPause() {
        super.onPause()
        AnalyticsTracker.onPageEnd(this, "arrive_photo_album_list")
    }

    /**
     * Stopping the download service here ties its lifetime to this screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        PhotoDownloadService.stopDownloadService(this)
    }

    override fun getLayoutId() = R.layout.activity_photo_service_exchange

    override fun retriveIntent() {

    }

    /**
     * Issued as type 1 with refresh always true, so its result reaches the second branch of
     * setupView.
     */
    private fun requestOrderList() {
        fetchData(1,true,ApiClient.getApi().getPhotoCodeList())
    }

    /**
     * The adapter check makes this run only once, even though each pass-list response can call it.
     * offscreenPageLimit equals the fragment count, which is 2, so both fragments stay alive while
     * the user switches tabs.
     */
    private fun setupPager() {
        //已存在就不在创建
        if (findViewById<NoScrollViewPager>(R.id.photo_service_exchange_vp).adapter != null) return

        val mFragmentList: MutableList<Fragment> = mutableListOf(PhotoServiceGalleryFragment(),
            PhotoServiceConvertedFragment()
        )
        //ViewPager 设置
        findViewById<NoScrollViewPager>(R.id.photo_service_exchange_vp).adapter = FragmentListPagerAdapter(supportFragmentManager, mFragmentList)
        findViewById<NoScrollViewPager>(R.id.photo_service_exchange_vp).noScroll = true
        findViewById<NoScrollViewPager>(R.id.photo_service_exchange_vp).offscreenPageLimit = mFragmentList.size
        findViewById<NoScrollViewPager>(R.id.photo_service_exchange_vp).setCurrentItem(0,false)
    }

    /**
     * Issued as type 0. Its response triggers requestOrderList, so each reload, including
     * reSubmitData and the bind-refresh event, fetches both lists.
     */
    override fun requestData(refresh: Boolean) {
        fetchData(0,refresh,ApiClient.getApi().getPhotoPassList(null, null))
    }

    override fun reSubmitData() {
        requestData(true)
    }

    /**
     * The type argument is the tag passed to fetchData: 0 is the pass list and 1 is the code list.
     */
    override fun setupView(type: Int, refresh: Boolean, response: BaseResponse) {
        when(type){
            0 ->{
                val order = response as PhotoServiceResponse.PhotoServiceOrderBean
                val data = order.data
                val resultList = data?.list

                // The pager is built only while the tabs are not yet visible, which means before
                // the first successful type 1 response has shown them.
                AppExecutors.mainThread.execute {
                    if (findViewById<TabLayout>(R.id.photo_service_exchange_tab).visibility != View.VISIBLE){
                        setupPager()
                    }
                }

                // On a refresh, an empty or null list forces the count to 0, whatever redem_total
                // says. Otherwise the count is redem_total, which may be null.
                if (refresh){
                    if (resultList == null || resultList.isEmpty()){
                        findViewById<PhotoServiceBottomView>(R.id.photo_service_exchange_code_con).setCodeNumber(0)
                    }else{
                        findViewById<PhotoServiceBottomView>(R.id.photo_service_exchange_code_con).setCodeNumber(data?.pagination?.redem_total)
                    }
                }else{
                    findViewById<PhotoServiceBottomView>(R.id.photo_service_exchange_code_con).setCodeNumber(data?.pagination?.redem_total)
                }

                // The loading view is shown again because the second request follows straight
                // away.
                mLoadingView?.visibility = View.VISIBLE
                requestOrderList()
            }

            1 ->{
                // CloseNoPhotoServiceEvent is posted before the result is checked, so it goes out
                // for both empty and non-empty responses.
                EventBus.getDefault().post(CloseNoPhotoServiceEvent())
                val userImageList = (response as PhotoServiceResponse.PhotoServiceListResponse).data
                // With no data, this screen closes and NoPhotoServiceActivity opens with
                // "type_no_data" in its place.
                if (userImageList == null || userImageList.isNullOrEmpty()) {
                    finish()
                    NoPhotoServiceActivity.start(this@PhotoServiceExchangeActivity, "type_no_data")
                    return
                } else {
                    val photoServiceList = mutableListOf<PhotoServiceResponse.PhotoServiceListItemResponse>()
                    // Codes with an empty order_id count as unconverted. For example, a date entry
                    // whose three codes have order_ids "", "" and "A" adds a group of two codes
                    // here and a group of one code in the second pass. Both groups carry that
                    // entry's date.
                    userImageList.forEach { imageItem ->
                        val codeList: MutableList<PhotoServiceResponse.PhotoServiceListItemCode>?  = imageItem.code_list?.filterTo(ArrayList()) {
                            TextUtils.isEmpty(it.order_id)
                        }

                        Timber.INSTANCE.a("图库 codeList --->> ${Gson().toJson(codeList)}")
                        if (codeList != null && codeList.isNotEmpty()) {
                            // Only unconverted codes get the entry's date copied into their own
                            // date field. Converted codes are passed on unchanged.
                            codeList.forEach { item ->
                                item.date = "${imageItem.date}"
                            }
                            // Entries with no unconverted codes are left out, so an entry appears
                            // in a list only if it has codes of that kind.
                            photoServiceList.add(PhotoServiceResponse.PhotoServiceListItemResponse(codeList, imageItem?.date))
                        }
                    }

                    val event = PhotoServiceListEvent(false, photoServiceList)
                    // Sticky posting keeps the last event, so a subscriber that registers later
                    // still receives the current list.
                    EventBus.getDefault().postSticky(event)

                    val convertedList = mutableListOf<PhotoServiceResponse.PhotoServiceListItemResponse>()
                    userImageList.forEach { imageItem ->
                        val codeList: MutableList<PhotoServiceResponse.PhotoServiceListItemCode>?  = imageItem.code_list?.filterTo(ArrayList()) {
                            !TextUtils.isEmpty(it.order_id)
                        }
                        if (codeList != null && codeList.isNotEmpty()) {
                            convertedList.add(PhotoServiceResponse.PhotoServiceListItemResponse(codeList, imageItem?.date))
                        }
                    }

                    val convertedEvent = PhotoServiceListEvent(true, convertedList)
                    EventBus.getDefault().postSticky(convertedEvent)

                    findViewById<AppCompatImageView>(R.id.photo_service_exchange_right).visibility = View.VISIBLE
                    findViewById<TabLayout>(R.id.photo_service_exchange_tab).visibility = View.VISIBLE

                    // If there is nothing unconverted but something converted, the pager jumps to
                    // the second tab.
                    if (photoServiceList.isEmpty() && convertedList.isNotEmpty()){
                        findViewById<NoScrollViewPager>(R.id.photo_service_exchange_vp).setCurrentItem(1)
                    }

                    findViewById<PhotoServiceBottomView>(R.id.photo_service_exchange_code_con).visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * The success state stays on screen for 1000 ms and is then hidden. showDownloadFailed follows
     * the same pattern with the error state.
     */
    private fun showDownloadSuccess() {
        //显示下载成功
        findViewById<PhotoLoadingView>(R.id.download_loading).visibility = View.VISIBLE
        findViewById<PhotoLoadingView>(R.id.download_loading).setTipText(CodeUtil.getString(R.string.photo_service_save_success))
        findViewById<PhotoLoadingView>(R.id.download_loading)?.showSuccess()
        findViewById<PhotoLoadingView>(R.id.download_loading)?.postDelayed({
            findViewById<PhotoLoadingView>(R.id.download_loading).hideLoading()
        },1000)
    }

    private fun showDownloadFailed() {
        //显示下载失败
        findViewById<PhotoLoadingView>(R.id.download_loading).visibility = View.VISIBLE
        findViewById<PhotoLoadingView>(R.id.download_loading)?.setTipText(CodeUtil.getString(R.string.photo_service_download_fail))
        findViewById<PhotoLoadingView>(R.id.download_loading)?.showCommonError("")
        findViewById<PhotoLoadingView>(R.id.download_loading)?.postDelayed({
            findViewById<PhotoLoadingView>(R.id.download_loading).hideLoading()
        },1000)
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun eventPhotoBindRefresh(bindEvent: PhotoServiceBindRefreshEvent) {
        if(bindEvent.isBind){
            requestData(true)
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun eventPhotoServiceRefresh(event: PhotoServiceNoRefreshEvent) {
        refreshEnabled = event.isRefresh
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventPhotoServiceDownloadStatusEvent(eventBean: PhotoServiceDownloadStatusEvent) {
        if (eventBean.type == "photo_service_list"){
            if (eventBean.isFail == true) {
                //显示下载失败
                showDownloadFailed()
            } else if (eventBean.isSuccess == true) {
                //显示下载成功
                showDownloadSuccess()
            } else if (eventBean.isRunning == true){
                //显示下载中
                val loadingView = findViewById<PhotoLoadingView>(R.id.download_loading)
                // The loading animation is restarted only if it was hidden. While it is already
                // showing, only the progress text changes; for example, progress 40 is formatted
                // as "40%".
                if (loadingView.isLoadingHidden || loadingView.visibility == View.GONE){
                    loadingView.visibility = View.VISIBLE
                    loadingView.showLoading()
                }
                findViewById<PhotoLoadingView>(R.id.download_loading).setTipText(CodeUtil.getStringFormatted(R.string.photo_service_download_progress,"${eventBean.progress}%"))
            }
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    /**
     * The pager moves without animation, to position 0 when tab is null. The tracked tab_title is
     * looked up by the same position in a freshly built list of the two tab strings.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        h.a(this, tab)
        findViewById<NoScrollViewPager>(R.id.photo_service_exchange_vp).setCurrentItem(tab?.position ?: 0,false)
        AnalyticsTracker.trackEvent(
            "click_photo_album_tab",
            "",
            mapOf(
                "tab_title" to mutableListOf(CodeUtil.getString(R.string.photo_service_exchange_tab_unconverted),
                    CodeUtil.getString(R.string.photo_service_exchange_tab_exchanged)
                )[tab?.position ?: 0]
            )
        )
    }
}
