/*
 * Shows the detail page for one combined ticket product whose id arrives as the "id" extra,
 * requesting its detail on each resume and filling the title, labels, product list and tab view
 * from the response. Two tab bars are kept in step: an inline one inside the scroll content and a
 * pinned one that is shown only once the inline bar has scrolled away. Scrolling chooses which bar
 * is visible and which tab is selected, and tapping a tab smooth-scrolls to that section. The
 * tabClicked flag stops scroll-driven tab syncing after a tap until the next touch-down.
 */
package com.torbetix.app.expressticketdetail

import app.extensions.extraOf
import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.meldalin.adapter.ExpressProductAdapter
import app.extensions.ActivityLauncher
import app.extensions.ExtraUtils
import app.extensions.onClick2
import app.extensions.setTextWithGone
import app.network.ApiClient
import app.share.detail.ShareHelper
import app.util.DensityUtils
import app.util.NativeOrderBridge
import app.util.TypefaceHelper
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.expressticketdetail.model.QuickTicketDetailResponse
import com.torbetix.app.widget.LoadingView
import com.torbetix.app.widget.QuickTicketTabMsgView
import com.torbetix.app.widget.TitleBar

 class QuickTicketDetailActivity :NetworkTempleteActivity() {
    /**
     * Read through extraOf with the same "id" key that start passes; while it is null, requestData
     * sends nothing.
     */
    private val quickId by extraOf<String?>("id")
    private var productAdapter: ExpressProductAdapter? = null

    /**
     * Stays null until the first successful response, so analytics events and sharing before then
     * get null title and id.
     */
    private var ticketData: QuickTicketDetailResponse.QuickTicketDetailModel? = null
    /**
     * Set by selectTab and cleared on ACTION_DOWN, so the tab highlight is not overwritten while a
     * tap-driven smooth scroll is still moving.
     */
    private var tabClicked = false
    companion object {
        /**
         * A null context is silently ignored and nothing is launched.
         */
        fun start(context: Context?, id: String?) {
            if (context != null) {
                ActivityLauncher.start(context, QuickTicketDetailActivity::class.java,
                        "id" to id)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_express_product_details
    }

    /**
     * Left empty because quickId is read lazily through its delegate.
     */
    override fun retriveIntent() {

    }

    @SuppressLint("ClickableViewAccessibility", "RestrictedApi")
    override fun initListener() {
       findViewById<TitleBar>(R.id.titleBar).setBackClickListener {
            finish()
        }
        val aiIcon = findViewById<View>(R.id.order_edit_service)
        aiIcon.onClick2 {
            Analytics.INSTANCE.onEvent("click_combined_goods_details_ai_customer", mapOf(
                "material_title" to ticketData?.title,
                "material_id" to ticketData?.id
            ))
            // Opens the target screen by class name string, so a renamed or missing class fails
            // only at run time.
            this@QuickTicketDetailActivity.startActivity(android.content.Intent().setClassName(this@QuickTicketDetailActivity, "com.torbetix.app.ai.CustomerServiceActivity"))
        }
       val shareIcon = findViewById<View>(R.id.order_edit_share)
       shareIcon.onClick2 {
           ShareHelper.INSTANCE.a(this, ticketData)
       }
        
       val scrollView = findViewById<NestedScrollView>(R.id.scrollView)
       // Show the pinned tab bar once the inline one has scrolled under the title bar
       scrollView.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, scrollY, _, _ ->
            val firstTabView: View? = findViewById<View>(R.id.ticketTabMsgView)
            // Example: if the offset is 600 and DensityUtils.a(35) returns 100, the pinned bar
            // appears once scrollY passes 700 and hides again below it.
            val firstTabViewTopPlus: Float = getViewOffset(firstTabView)
            if (firstTabViewTopPlus < scrollY - DensityUtils.a(35)) {
                findViewById<QuickTicketTabMsgView>(R.id.hold_ticketTabMsgView).visibility = View.VISIBLE
                // Each branch passes one bar's tabCount as the index to selectTab on the other
                // bar, with false as the second argument.
                findViewById<QuickTicketTabMsgView>(R.id.hold_ticketTabMsgView).selectTab(findViewById<QuickTicketTabMsgView>(R.id.ticketTabMsgView).tabCount, false)
            } else {
                findViewById<QuickTicketTabMsgView>(R.id.hold_ticketTabMsgView).visibility = View.GONE
                findViewById<QuickTicketTabMsgView>(R.id.ticketTabMsgView).selectTab(findViewById<QuickTicketTabMsgView>(R.id.hold_ticketTabMsgView).tabCount, false)
            }
            // At the bottom the last tab is selected, otherwise the tab follows the visible section
            if (scrollView.scrollY + scrollView.height >= (scrollView?.computeVerticalScrollRange() ?: 0)) {
                findViewById<QuickTicketTabMsgView>(R.id.ticketTabMsgView).selectTab(2, false)
                findViewById<QuickTicketTabMsgView>(R.id.hold_ticketTabMsgView).selectTab(2, false)
            } else if (!tabClicked) {
                syncTabsWithScroll()
            }
        })
        // Returns false so the scroll view still handles the touch; the listener only resets
        // tabClicked.
        scrollView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                tabClicked = false
            }
            false
        }

        // A null index from either bar falls back to tab 0, then the opposite bar is updated so
        // both stay aligned.
        findViewById<QuickTicketTabMsgView>(R.id.ticketTabMsgView).setListener { index ->
            selectTab(index ?: 0)
            findViewById<QuickTicketTabMsgView>(R.id.hold_ticketTabMsgView).selectTab(
                findViewById<QuickTicketTabMsgView>(R.id.ticketTabMsgView).tabCount, false
            )
        }
        findViewById<QuickTicketTabMsgView>(R.id.hold_ticketTabMsgView).setListener { index ->
            selectTab(index ?: 0)
            findViewById<QuickTicketTabMsgView>(R.id.ticketTabMsgView).selectTab(
                findViewById<QuickTicketTabMsgView>(R.id.hold_ticketTabMsgView).tabCount, false
            )
        }

    }

    override fun initView() {
        setWhiteImmersionBar(findViewById<TitleBar>(R.id.titleBar))
        // mLoadingView is assigned here so the base class can use it while requests run.
        mLoadingView = findViewById<LoadingView>(R.id.loadingView)
        if (findViewById<TitleBar>(R.id.titleBar)!=null){
           findViewById<TitleBar>(R.id.titleBar).backIv.apply {
               setImageResource(R.drawable. ic_top_back_black)
           }
        }
       val textTitle= findViewById<TextView>(R.id.text_express_product_details)
        textTitle.typeface = TypefaceHelper.INSTANCE.a(this)
        // The adapter takes the same RecyclerView it is then attached to.
        productAdapter = ExpressProductAdapter(findViewById<RecyclerView>(R.id.rv_express_product_details))
        findViewById<RecyclerView>(R.id.rv_express_product_details).apply {
            layoutManager = LinearLayoutManager(this@QuickTicketDetailActivity)
            adapter = productAdapter
        }
    }


    /**
     * Checks the deepest section first so it wins. Example: useTop 800, cancelTop 1500 and scrollY
     * 1000 select tab 1. A missing section view gives offset 0, so any positive scroll passes that
     * test.
     */
    fun syncTabsWithScroll() {
        val scrollView = findViewById<NestedScrollView>(R.id.scrollView)
        val scrollY = scrollView.scrollY.toFloat()
        val useTop: Float = getViewOffset(scrollView.findViewById(R.id.tickettab_use_instruction))
        val cancelTop: Float = getViewOffset(scrollView.findViewById(R.id.tickettab_cancellation_rules))
        if (scrollY > cancelTop) {
           findViewById<QuickTicketTabMsgView>(R.id.ticketTabMsgView).selectTab(2, false)
           findViewById<QuickTicketTabMsgView>(R.id.hold_ticketTabMsgView).selectTab(2, false)
        } else if (scrollY > useTop) {
            findViewById<QuickTicketTabMsgView>(R.id.ticketTabMsgView).selectTab(1, false)
            findViewById<QuickTicketTabMsgView>(R.id.hold_ticketTabMsgView).selectTab(1, false)
        } else {
            findViewById<QuickTicketTabMsgView>(R.id.ticketTabMsgView).selectTab(0, false)
            findViewById<QuickTicketTabMsgView>(R.id.hold_ticketTabMsgView).selectTab(0, false)
        }
    }
    /**
     * While true, every onResume requests fresh data, and it is set back to true after each check.
     */
    private var autoRefresh = true

    override fun onPause() {
        super.onPause()
        // Paired with the call in onResume using the same page name.
        Analytics.INSTANCE.b(this, "arrive_combined_goods_detail")
    }

    override fun onResume() {
        super.onResume()
        if (autoRefresh) {
            requestData(true)
        }
        autoRefresh = true
        Analytics.INSTANCE.a(this, "arrive_combined_goods_detail")
    }

    /**
     * Retry hook from the base class that repeats the refreshing request.
     */
    override fun reSubmitData() {
        requestData(true)
    }

    override fun requestData(refresh: Boolean) {
        quickId?.let {
            // Request code 0 is the only code that setupView handles.
            fetchData(0, refresh, ApiClient.getApi().getQuickTicketDetail(it))
        }
    }

    @SuppressLint("SetTextI18n")
    override fun setupView(requestCode: Int, refresh: Boolean, response: BaseResponse) {
        when (requestCode) {
            0 -> {
                (response as? QuickTicketDetailResponse)?.data?.let {data->
                    ticketData = data
                   findViewById<TextView>(R.id.text_express_product_details).text = data.title
                  findViewById<TextView>( R.id.text_express_product_sub_title).setTextWithGone(data.introduction?:"")
                   findViewById<TextView>(R.id.text_personal_purchase).apply {
                        // The labels are joined with one space, so a single present label gives
                        // trailing or leading whitespace; if both are empty the view is hidden.
                        text = (data.label1 ?: "") + " " + (data.label2 ?: "")
                        if (data.label1.isNullOrEmpty() && data.label2.isNullOrEmpty()) visibility = View.GONE
                    }
                    productAdapter?.apply {
                        // Title and id are handed to the adapter before its items are replaced.
                        setMaterialTitle(data.title?:"")
                        setMaterialId(data.id?:"")
                        replaceItems(data.combination)
                    }
                    findViewById<QuickTicketTabMsgView>(R.id.ticketTabMsgView).bindDetail(data, true)

                    // Passes the id, a fixed category label, the title and 0, with empty strings
                    // substituted for null fields.
                    NativeOrderBridge.instance.a(data.id?:"", "组合商品", data.title?:"",0)
                }
            }
        }
    }
    /**
     * Logs the tap using the pinned bar's title for the index, sets tabClicked, then scrolls so
     * the chosen section's top lands under the header. An index other than 0, 1 or 2 only logs and
     * sets the flag.
     */
    fun selectTab(tab:Int){
        val ticketTabMsgView = findViewById<QuickTicketTabMsgView>(R.id.hold_ticketTabMsgView)
        Analytics.INSTANCE.onEvent("click_combined_goods_details_tab", mapOf(
            "material_title" to ticketData?.title,
            "material_id" to ticketData?.id,
            "tab_title" to ticketTabMsgView?.getTabTitle(tab)
        ))
        tabClicked = true
        when(tab){
            0->{
                val firstTabView: View? = findViewById<NestedScrollView>(R.id.scrollView).findViewById(R.id.tickettab_product_instruction)
                val firstTabViewTopPlus: Float = getViewOffset(firstTabView)
                findViewById<NestedScrollView>(R.id.scrollView).smoothScrollTo(
                    0,
                    firstTabViewTopPlus.toInt()
                )
            }
            1->{
                val firstTabView: View? = findViewById<NestedScrollView>(R.id.scrollView).findViewById(R.id.tickettab_use_instruction)
                val firstTabViewTopPlus: Float = getViewOffset(firstTabView)
                findViewById<NestedScrollView>(R.id.scrollView).smoothScrollTo(
                    0,
                    firstTabViewTopPlus.toInt()
                )

            }
            2->{
                val firstTabView: View? = findViewById<NestedScrollView>(R.id.scrollView).findViewById(R.id.tickettab_cancellation_rules)
                val firstTabViewTopPlus: Float = getViewOffset(firstTabView)
                findViewById<NestedScrollView>(R.id.scrollView).smoothScrollTo(
                    0,
                    firstTabViewTopPlus.toInt()
                )

            }
        }
    }

    // Top of the view summed over all parents, less the 107dp header
    fun getViewOffset(view: View?): Float {
        // Example: a view with top 40 inside a parent at 900 under a root at 0, with
        // DensityUtils.a(107) returning 300, gives 40 + 900 + 0 − 300 = 640. A null view gives 0,
        // which scrolls to the top.
        return if (view != null) {
            view.getTop() + getParentOffset(view.getParent()) - DensityUtils.a(107)
        } else {
            0.0f
        }
    }

    /**
     * Recurses up the hierarchy and stops at the first parent that is not a ViewGroup, or at null,
     * which contributes 0.
     */
    fun getParentOffset(parent: ViewParent?): Float {
        var offset = 0f
        if (parent is ViewGroup) {
            offset += parent.getTop()
            offset += getParentOffset(parent.getParent())
        }
        return offset
    }
}
