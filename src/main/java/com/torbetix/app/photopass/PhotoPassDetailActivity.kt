/*
 * Shows the detail page for one photo pass: it loads the detail by the id passed to start, fills
 * the header carousel, the info tabs and the SKU list, and prices the chosen SKU and count on the
 * server. Selecting a SKU and count leads through requestPrice and the request-2 submission, then
 * either submitSucess updates the bottom total or netError2 restores the last priced count. The
 * scroll listener and the tab listeners share currentTab and tabSelecting, so the two tab strips,
 * the scroll position and the fading title background stay in step. The confirm button checks the
 * price and the member level before it opens order editing.
 */
package com.torbetix.app.photopass

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.alarm.ToastUtils
import app.extensions.ActivityLauncher
import app.extensions.ExtraUtils
import app.extensions.requireLogin
import app.network.ApiClient
import app.share.detail.ShareHelper
import app.ticketlabel.adapter.PhotoPassSkuAdapter
import app.util.CodeUtil
import com.tencent.bugly.crashreport.BuglyLog
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.order.pay.commen.RefreshGoodsDetail
import com.torbetix.app.photopass.model.PhotoPassCalculationResponse
import com.torbetix.app.photopass.model.PhotoPassDetailResponse
import com.torbetix.app.photopass.model.PhotoPassPriceRequest
import com.torbetix.app.photopass.widget.PhotoBottomTotalView
import com.torbetix.app.photopass.widget.PhotoDetailMenuView
import com.torbetix.app.photopass.widget.PhotoPassHeaderView
import com.torbetix.app.photopass.widget.PhotoPassServiceDialog
import com.torbetix.app.photopass.widget.PhotoTabMsgView
import com.torbetix.app.ticket.widget.dialog.HintDialog
import com.torbetix.app.vip.bean.UserLevelResponse
import com.torbetix.app.widget.AsyncImageView
import com.torbetix.app.widget.LoadingView
import com.torbetix.app.widget.TitleBar
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.abs

/**
 * Screen state lives in the nullable fields below and fills in as responses arrive, so every
 * reader handles null or an uninitialized value.
 */
class PhotoPassDetailActivity : NetworkTempleteActivity() {

    /**
     * Reads the "id" extra from the launching intent and falls back to "" when it is absent; mId
     * reads through this delegate.
     */
    private val mIdDelegate = ExtraUtils.extraOfDefault("id", "")
    val mId by mIdDelegate

    private var dataModel: PhotoPassDetailResponse.DataModel? = null

    private var skuAdapter: PhotoPassSkuAdapter? = null

    //tab切换，不处理滑动监听
    private var tabSelecting = false

    /**
     * SKU and count from the last adapter callback; both stay null until the user picks one.
     */
    private var selectedSku: PhotoPassDetailResponse.PhotoPassSkuModel? = null
    private var selectCount: Int? = null
    /**
     * Last count the server priced successfully. netError2 rolls the selection back to this value.
     */
    private var pricedCount = 0

    /**
     * Last price breakdown; requestPrice clears it when nothing valid is selected, and the detail
     * toggle does nothing while it is null.
     */
    private var calculationData: PhotoPassCalculationResponse.PhotoCalculationData? = null

    /**
     * Set only by the type-1 response; checkMemberPermission checks isInitialized before it reads
     * this.
     */
    private lateinit var userLevelResponse: UserLevelResponse

    companion object {
        /**
         * A null context launches nothing; otherwise the id is passed under the same "id" key the
         * delegate reads.
         */
        fun start(context: Context?, id: String) {
            context?.let {
                ActivityLauncher.launch(it, PhotoPassDetailActivity::class.java, "id" to id)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_photo_pass_detail

    override fun requestData(isRefresh: Boolean) {
        // Type 0 is the SPU detail; its answer asks for type 1, the user level list, and
        // setupView tells them apart by type. Type 2 is reserved for the price submission.
        fetchData(0, isRefresh, ApiClient.getApi().getPhotoSpuDetail(mId))
    }


    override fun initView() {

        // The transparent immersion bar is tied to the title bar, so the page content can sit
        // under it while its background fades in on scroll.
        setTransparentImmersionBar(findViewById(R.id.photo_detail_tb))

        findViewById<TitleBar>(R.id.photo_detail_tb).showLeftService(null)

        mLoadingView = findViewById<LoadingView>(R.id.photo_detail_loading)

        // Creates skuAdapter here, before any data arrives, so setupView can feed it; if the
        // recycler is missing, every skuAdapter?. call quietly does nothing.
        initRecycler()

        findViewById<PhotoBottomTotalView>(R.id.bottom_total_view).updateRemindButton()

    }

    @SuppressLint("RestrictedApi")
    override fun initListener() {

        //分享
        findViewById<TitleBar>(R.id.photo_detail_tb).setShowShareClickListener {
            ShareHelper.INSTANCE.a(this, dataModel?.spu_data)
        }

        // When the carousel page changes, the title background loads the matching image; the list
        // check keeps get(it) away from an empty carousel.
        findViewById<PhotoPassHeaderView>(R.id.photo_header_view)
            ?.setOnPageChangedListener {
                if (!dataModel?.spu_data?.carousel.isNullOrEmpty()) {
                    findViewById<AsyncImageView>(R.id.detail_tb_bg)?.loadUrl(
                        dataModel?.spu_data?.carousel?.get(
                            it
                        )?.url, 25
                    )
                }
            }

        findViewById<NestedScrollView>(R.id.scrollView).setOnScrollChangeListener(object :
            View.OnScrollChangeListener {
            override fun onScrollChange(
                v: View?,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
                // Alpha grows with scroll distance, so scrollY 140 gives 140 / 280 = 0.5. The
                // banner stops while scrolled and restarts once back at the top.
                if (scrollY > 0) {
                    findViewById<AsyncImageView>(R.id.detail_tb_bg)?.alpha =
                        abs(scrollY) / 280f

                    findViewById<PhotoPassHeaderView>(R.id.photo_header_view)
                        ?.stopBanner()
                } else {
                    findViewById<AsyncImageView>(R.id.detail_tb_bg)?.alpha = 0f

                    findViewById<PhotoPassHeaderView>(R.id.photo_header_view)
                        ?.startBanner()
                }

                //1.手机滑动到tab组件、滚动条到顶端
                if (findViewById<PhotoTabMsgView>(R.id.photoTabMsgView).top
                    <= findViewById<TitleBar>(R.id.photo_detail_tb).bottom
                    + scrollY
                ) {
                    // The in-page tab strip has reached the title bar, so the pinned copy is shown
                    // and given the tabCount of the strip it replaces; otherwise it is hidden and
                    // the in-page strip takes the pinned copy's tabCount.
                    findViewById<PhotoTabMsgView>(R.id.hold_photoTabMsgView)?.visibility =
                        View.VISIBLE
                    findViewById<PhotoTabMsgView>(R.id.hold_photoTabMsgView)?.selectTab(
                        findViewById<PhotoTabMsgView>(R.id.photoTabMsgView)!!.tabCount
                    )
                } else {
                    findViewById<PhotoTabMsgView>(R.id.hold_photoTabMsgView)?.visibility =
                        View.INVISIBLE
                    findViewById<PhotoTabMsgView>(R.id.photoTabMsgView)?.selectTab(
                        findViewById<PhotoTabMsgView>(R.id.hold_photoTabMsgView)!!
                            .tabCount
                    )
                }

                //检测是否滚动到最下方
                if ((findViewById<NestedScrollView>(R.id.scrollView)!!.scrollY +
                            findViewById<NestedScrollView>(R.id.scrollView)!!.height) >=
                    (findViewById<NestedScrollView>(R.id.scrollView)?.computeVerticalScrollRange() ?: 0)
                ) {
                    //滚动至底部
                    BuglyLog.e("bug", "------滚动到最下方------")
                    // Scrolled to the bottom: the last tab is forced on both strips, because the
                    // last section may be too short to pass its offset in updateTabByScroll.
                    currentTab = 2
                    findViewById<PhotoTabMsgView>(R.id.photoTabMsgView).selectTab(currentTab)
                    findViewById<PhotoTabMsgView>(R.id.hold_photoTabMsgView).selectTab(currentTab)
                } else {
                    // After a tab tap, tabSelecting stays true during the programmatic smooth
                    // scroll, so scroll-based selection does not override the tapped tab.
                    if (!tabSelecting) {
                        //监听滑动位置，改变tab选中状态
                        updateTabByScroll()
                    }
                }
            }
        })
        findViewById<NestedScrollView>(R.id.scrollView).setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                //监听到了touch_down事件
                tabSelecting = false
            }
            // Returning false lets the scroll view still handle the gesture; the listener only
            // clears tabSelecting on ACTION_DOWN so a manual scroll drives the tabs again.
            false
        }

        // Each strip gets a listener that syncs the other one, so a tap on either the pinned or
        // the in-page strip leaves both showing the same tab.
        findViewById<PhotoTabMsgView>(R.id.hold_photoTabMsgView)?.setListener(
            tabListener(R.id.photoTabMsgView, R.id.hold_photoTabMsgView)
        )
        findViewById<PhotoTabMsgView>(R.id.photoTabMsgView).setListener(
            tabListener(R.id.hold_photoTabMsgView, R.id.photoTabMsgView)
        )

        initBottomBar()
    }

    /**
     * Index of the selected tab, 0 to 2. getTabOffset may change it as it falls back to an earlier
     * section.
     */
    private var currentTab = 0

    //tab点击后滚动到对应内容，并同步另一个tab的选中状态
    private fun tabListener(syncTabId: Int, sourceTabId: Int) = object : PhotoTabMsgView.OnTabSelectListener {
        override fun onTabSelected(tab: Int?) {
            currentTab = tab ?: 0
            // Set before the scroll so the scroll listener skips updateTabByScroll until the next
            // touch.
            tabSelecting = true
            val scroll = findViewById<NestedScrollView>(R.id.scrollView)
            when (tab) {
                0 -> scroll.smoothScrollTo(
                    0, getTabOffset(
                        scroll.findViewById(
                            R.id.tickettab_product_instruction
                        )
                    ).toInt()
                )

                1 -> scroll.smoothScrollTo(
                    0, getTabOffset(
                        scroll.findViewById(
                            R.id.tickettab_use_instruction
                        )
                    ).toInt()
                )

                2 -> scroll.smoothScrollTo(
                    0, getTabOffset(
                        scroll.findViewById(
                            R.id.tickettab_cancellation_rules
                        )
                    ).toInt()
                )

            }
            // A tab value other than 0, 1 or 2 scrolls nowhere, but the other strip is still
            // synced.
            findViewById<PhotoTabMsgView>(syncTabId).selectTab(
                findViewById<PhotoTabMsgView>(sourceTabId)!!
                    .tabCount
            )
        }
    }

    override fun setupView(type: Int, isRefresh: Boolean, baseResponse: BaseResponse) {
        if (type == 0) {
            // The user-level request starts only after the detail arrives, so a failed detail
            // never leaves userLevelResponse set on its own.
            fetchData(1, true, ApiClient.getApi().userLevelList, false)
            val response = baseResponse as PhotoPassDetailResponse
            dataModel = response.data
            dataModel?.let { dataResponse ->
                findViewById<PhotoPassHeaderView>(R.id.photo_header_view)
                    ?.setData(dataResponse.spu_data)

                findViewById<PhotoTabMsgView>(R.id.photoTabMsgView)
                    .bindDetailData(dataResponse.spu_data, true)

                if (!dataResponse.spu_data?.carousel.isNullOrEmpty()) {
                    findViewById<AsyncImageView>(R.id.detail_tb_bg)?.loadUrl(
                        dataResponse.spu_data?.carousel?.firstOrNull()?.url, 25
                    )
                }

                // A null or empty sku_list leaves the adapter holding whatever it held before.
                if (!dataResponse.sku_list.isNullOrEmpty()) {

                    // With more than one SKU the adapter leaves ticket mode and the shared count
                    // chooser is shown; with exactly one, ticket mode is used and the chooser is
                    // hidden.
                    if((dataResponse.sku_list?.size ?: 0) > 1) {
                        skuAdapter?.setTicketMode(false)
                        findViewById<ConstraintLayout>(R.id.layout_choose_num).visibility = View.VISIBLE
                    }else {
                        skuAdapter?.setTicketMode(true)
                        findViewById<ConstraintLayout>(R.id.layout_choose_num).visibility = View.GONE
                    }

                    skuAdapter?.setData(dataResponse.sku_list)
                    skuAdapter?.notifyDataSetChanged()
                }
            }
        } else if (type == 1) {
            // Any other type passes through without changing the screen.
            val noneResponse = baseResponse as UserLevelResponse
            userLevelResponse = noneResponse
        }

    }

    /**
     * 获取对应tab的位置,距离scrollview顶端的距离（已包含tab组件高度！！）
     */
    private fun getTabOffset(v: View?): Float {
        v?.apply {
            val offset = top + getParentOffset(parent)
            // Inside apply, this means the view, so the qualified call is needed to reach the
            // pinned tab strip in the activity rather than searching v's children.
            return (offset + 0f) - this@PhotoPassDetailActivity.findViewById<PhotoTabMsgView>(R.id.hold_photoTabMsgView)!!.bottom
        }
        // When the section view is missing, the code steps back one tab and retries that section.
        // With currentTab 1 it tries tab 0's view; if that is missing as well, currentTab becomes
        // -1 and 0f is returned, so the recursion always ends.
        currentTab = if (currentTab > 0) currentTab - 1 else -1
        when (currentTab) {
            0 -> findViewById<NestedScrollView>(R.id.scrollView)?.apply {
                return getTabOffset(findViewById(R.id.tickettab_product_instruction))
            }

            1 -> findViewById<NestedScrollView>(R.id.scrollView)?.apply {
                return getTabOffset(findViewById(R.id.tickettab_use_instruction))
            }

            2 -> findViewById<NestedScrollView>(R.id.scrollView)?.apply {
                return getTabOffset(findViewById(R.id.tickettab_cancellation_rules))
            }
        }
        return 0f
    }

    /**
     * 获取父视图的距离顶部的距离
     */
    private fun getParentOffset(parent: ViewParent?): Float {
        // Adds up the top of each ViewGroup ancestor. It stops at the first parent that is not a
        // ViewGroup, such as the window root.
        if (parent != null && parent is ViewGroup) {
            return parent.top + getParentOffset(parent.parent)
        }
        return 0f
    }

    /**
     * Picks the last section whose offset the scroll has passed. With offsets of 800 and 1500,
     * scrollY 1000 selects tab 1 and scrollY 1600 selects tab 2.
     */
    private fun updateTabByScroll() {
        val scroll = findViewById<NestedScrollView>(R.id.scrollView)
        val offsetY = scroll!!.scrollY + 0f
        val mOffset2 =
            getTabOffset(scroll.findViewById(R.id.tickettab_cancellation_rules))

        var tab = 0
        when {
            offsetY > mOffset2 -> {
                tab = 2
                currentTab = tab
                findViewById<PhotoTabMsgView>(R.id.photoTabMsgView)!!.selectTab(tab)
                findViewById<PhotoTabMsgView>(R.id.hold_photoTabMsgView)!!.selectTab(tab)
            }
            offsetY > getTabOffset(scroll.findViewById(R.id.tickettab_use_instruction)) -> {
                tab = 1
                currentTab = tab
                findViewById<PhotoTabMsgView>(R.id.photoTabMsgView)!!.selectTab(tab)
                findViewById<PhotoTabMsgView>(R.id.hold_photoTabMsgView)!!.selectTab(tab)
            }
            else -> {
                tab = 0
                currentTab = tab
                findViewById<PhotoTabMsgView>(R.id.photoTabMsgView)!!.selectTab(tab)
                findViewById<PhotoTabMsgView>(R.id.hold_photoTabMsgView)!!.selectTab(tab)
            }
        }
    }

    /**
     * The first callback reports a SKU and count, and only runs its body once requireLogin lets it
     * through; the second shows that SKU's user guide in a dialog.
     */
    private fun initRecycler() {
        findViewById<RecyclerView>(R.id.photo_pass_recycler)?.let {
            skuAdapter = PhotoPassSkuAdapter(it,
                { sku, count ->
                    requireLogin {
                        selectedSku = sku
                        selectCount = count
                        requestPrice()
                    }

                }, { sku ->
                    PhotoPassServiceDialog.show6(
                        this,
                        sku.user_guide,
                        CodeUtil.getString(R.string.photo_pass_exchange_rules_title)
                    )
                })

            it.adapter = skuAdapter
            it.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        }
    }

    private fun requestPrice() {
        val count = selectCount ?: 0
        val sku = selectedSku
        // A zero or missing count, or no SKU, clears the price locally without a request and
        // records 0 as the priced count.
        if (count <= 0 || sku == null) {
            calculationData = null
            findViewById<PhotoBottomTotalView>(R.id.bottom_total_view).setTotalPriceAndSure("0.00")
            refreshSkuSelection(0)
            return
        }

        // selectCount cannot be null here, since count > 0 came from it; the response arrives in
        // submitSucess or netError2 under code 2.
        submitData(2, ApiClient.getApi().getPhotoCalculation(
            PhotoPassPriceRequest(
                selectCount.toString(),
                sku.sku_id,
                "App",
                null
            )
        ))
    }

    override fun netError2(isSubmit: Boolean, requestCode: Int, code: Int, message: String) {
        super.netError2(isSubmit, requestCode, code, message)
        if (requestCode == 2) {
            // On a failed price request the adapter count and the selected count go back to the
            // last priced count, which undoes the change that triggered it.
            selectCount = pricedCount
            skuAdapter?.updateSelection(true, pricedCount)
            ToastUtils.show(message)
        }
        // This check runs for every failed request, not only for pricing: error code 11000 opens
        // the photo pass list and closes this screen.
        if(code==11000) {
            PhotoPassListActivity.start(this)
            finish()

        }
    }

    //初始化底部栏
    private fun initBottomBar() {
        // Collapses the breakdown and hides the menu first, so neither stays open under the dialog
        // or the next screen.
        findViewById<PhotoBottomTotalView>(R.id.bottom_total_view)?.setSureClickListener {
            findViewById<PhotoBottomTotalView>(R.id.bottom_total_view)?.setDetailsExpanded(false)
            findViewById<PhotoDetailMenuView>(R.id.orderDetail).hideMenu()

            // The total is compared as text, so only the exact strings "0.00" and "0" count as
            // zero.
            val priceTag = findViewById<PhotoBottomTotalView>(R.id.bottom_total_view).totalPrice
            // 判断价格是否为0
            if (priceTag == "0.00" || priceTag == "0") {
                ToastUtils.show(CodeUtil.getString(R.string.error_price_tips))
                return@setSureClickListener
            }

            // 1 goes on to order editing; 0 and 2 show a hint dialog with the level-too-low or
            // not-a-member message, which its button closes.
            val vipStatus = checkMemberPermission()

              if (vipStatus == 0 || vipStatus==2) {
                  HintDialog.Companion.show(
                      this,
                      if(vipStatus==0) CodeUtil.getString(R.string.insufficient_membership_level) else if(vipStatus==2) CodeUtil.getString(R.string.photo_pass_not_vip) else ""
                  ) {
                      HintDialog.Companion.dismiss()
                  }
            }else gotoOrderEdit()
        }

        // The apply on calculationData means nothing expands before a successful price.
        findViewById<PhotoBottomTotalView>(R.id.bottom_total_view)?.setDetailClickListener { isExpand ->
            calculationData?.apply {
                findViewById<PhotoBottomTotalView>(R.id.bottom_total_view)?.setDetailsExpanded(isExpand)
                if (isExpand) {
                    findViewById<PhotoDetailMenuView>(R.id.orderDetail)?.showDetail(
                        this
                    )
                } else {
                    findViewById<PhotoDetailMenuView>(R.id.orderDetail).hideMenu()
                }
            }
        }
        // Keeps the bottom bar's expanded flag in step when the menu opens or closes by itself.
        findViewById<PhotoDetailMenuView>(R.id.orderDetail)?.setOnStateChangeListener(object :
            PhotoDetailMenuView.OnStateChangeListener {
            override fun onOpen() {
                findViewById<PhotoBottomTotalView>(R.id.bottom_total_view)?.setDetailsExpanded(true)
            }

            override fun onClose() {
                findViewById<PhotoBottomTotalView>(R.id.bottom_total_view)?.setDetailsExpanded(false)
            }
        })
    }

    /**
     * 检查是否有权限购买
     * 返回 1：可购买，0：会员等级不足，2：非会员
     */
    private fun checkMemberPermission(): Int {
        // The Kotlin equals on a nullable String returns false for null, so a missing is_memeber
        // or an unknown value falls through to 0.
        if (dataModel?.spu_data?.is_memeber.equals("all", true)) {
            return 1
        } else if ("level".equals(dataModel?.spu_data?.is_memeber, true)) {
            // userLevelResponse is lateinit and is only set when request 1 succeeds. Until then
            // the user is treated as a non-member.
            if (!::userLevelResponse.isInitialized || userLevelResponse.data == null) return 2
            // Purchase is allowed only if the user's levelId appears in member_level; a null
            // levelId matches only a null entry.
            val userId = userLevelResponse.data?.levelId

            // 判断会员等级
            dataModel?.spu_data?.member_level?.let { levels ->
                for (level in levels) {
                    if (level == userId) {
                        return 1
                    }
                }

            }
            // The level-gated product has no matching level, or it lists no levels at all.
            return 0
        }
        return 0
    }

    fun gotoOrderEdit() {
        val start = selectedSku?.validity_date?.start_date
        val end = selectedSku?.validity_date?.end_date

        // Start and end are joined with "-" as the date range, and the selected count is passed as
        // a string together with the SKU and the last calculation.
        var date = "$start-$end"
        var count = selectCount.toString()

        PhotoPassOrderEditActivity.start(this, date, count, selectedSku?.sku_name, selectedSku?.sku_id, calculationData)
    }

    /**
     * Type 2 is the price response; a missing total_price shows as "0.00".
     */
    override fun submitSucess(type: Int, baseResponse: BaseResponse) {
        super.submitSucess(type, baseResponse)
        if (type == 2) {
            val response = baseResponse as PhotoPassCalculationResponse
            calculationData = response.data
            val price = calculationData?.total_price ?: "0.00"

            //刷新底部栏数据
            findViewById<PhotoBottomTotalView>(R.id.bottom_total_view)?.apply {
                setTotalPrice(price)
                setSureEnable(true)
                showTicketDetails()
            }

            // Records the now-priced count as pricedCount, which a later failure rolls back to.
            refreshSkuSelection(selectCount ?: 0)
        }
    }

    /**
     * Stores the count as the priced baseline and rebinds the whole list, so every row shows the
     * new count.
     */
    private fun refreshSkuSelection(count: Int) {
        pricedCount = count
        skuAdapter?.skuCount = count
        skuAdapter?.notifyDataSetChanged()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only logs the new screen size; the activity keeps its state.
        Log.i("test", "newConfig.screenHeightDp:${newConfig.screenHeightDp}, newConfig.screenWidthDp${newConfig.screenWidthDp}")
    }

    //收到刷新事件后重新请求详情并滚动到顶部
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshGoodsDetail(refreshTicketUser: RefreshGoodsDetail) {
        // Runs on the main thread; the detail is fetched again with isRefresh true and the page
        // returns to the top.
        requestData(true)
        findViewById<NestedScrollView>(R.id.scrollView)?.smoothScrollTo(0, 0)
    }

    override fun onResume() {
        super.onResume()
        // Pairs with onStop so the carousel runs only while the screen is visible.
        findViewById<PhotoPassHeaderView>(R.id.photo_header_view)?.startBanner()
    }

    override fun onStop() {
        super.onStop()
        // The scroll listener can also start the banner again at scrollY 0, but only while scroll
        // events arrive.
        findViewById<PhotoPassHeaderView>(R.id.photo_header_view)?.stopBanner()
    }
}
