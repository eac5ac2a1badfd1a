/*
 * Shows a paged list of meal coupons for the group id passed in the "id" extra, and lets the user
 * receive one. initView wraps the adapter in a load-more adapter whose footer callbacks call
 * requestData, which fetches with request type 0 so results land in setupView. Receiving uses
 * tempEvent as the pending request: receiveCouponWithLogin submits it as type 1, and submitSucess
 * or the failure callback reports the outcome and clears it. reSubmitData reloads the list and
 * retries any pending receive, and a CouponEventMarker on the event bus reloads from page 0.
 */
package com.torbetix.app.orderfood

import android.content.Context
import android.graphics.Typeface
import androidx.recyclerview.widget.LinearLayoutManager
import app.alarm.ToastUtils
import app.common.adapter.FooterLoadingListener
import app.common.adapter.LoadMoreAdapter2
import app.common.adapter.WrapperAdapter
import app.analytics.Analytics
import app.catering.list.CouponReceiveTracker
import app.catering.list.FoodCouponAdapter
import f.l.a.couponmall.callback.CouponEventMarker
import f.l.a.couponmall.callback.CouponReceiveEvent
import app.extensions.ActivityLauncher
import app.extensions.ExtraUtils
import app.extensions.requireLogin
import app.network.ApiClient
import app.util.AppNative
import app.util.LanguageHelper
import app.util.TypefaceHelper
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.couponmall.model.CouponMallListResponse
import com.torbetix.app.couponmall.model.CouponReceiveResponse
import com.torbetix.app.widget.TitleBar
import com.torbetix.app.widget.recyclerview.PullToRefreshRecyclerView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GetFoodCouponsListActivity : NetworkTempleteActivity() {

    private var adapter: FoodCouponAdapter?=null
    /**
     * Replaced on every load, so it holds only the latest page; its pagination picks the next page
     * and its list is searched when tracking a receive.
     */
    var mNetData: CouponMallListResponse.CouponList? = null
    val groupId by ExtraUtils.extraOf<String>("id")
    /**
     * While non-null, reSubmitData retries the receive; both the success and failure paths set it
     * back to null.
     */
    var tempEvent: CouponReceiveEvent? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_get_food_coupons_list
    }

    override fun retriveIntent() {
    }

    override fun initView() {
        mLoadingView = findViewById(R.id.loadingView)
        setWhiteImmersionBar(findViewById<TitleBar>(R.id.titleBar))

        findViewById<TitleBar>(R.id.titleBar)?.apply {
            centerTxt?.typeface = if (LanguageHelper.isBoldLocale()) {
                Typeface.DEFAULT_BOLD
            } else {
                TypefaceHelper.INSTANCE.a(this@GetFoodCouponsListActivity)
            }
            backIv.setImageResource(R.drawable.ic_top_back_black)
        }
        findViewById<PullToRefreshRecyclerView>(R.id.recyclerView)?.apply {

            // Built only once, so a second initView call reuses the existing adapter and its data.
            if(this@GetFoodCouponsListActivity.adapter==null){
                this@GetFoodCouponsListActivity.adapter = FoodCouponAdapter(this,"food",this@GetFoodCouponsListActivity)
            }

            val wrapAdapter = WrapperAdapter(this@GetFoodCouponsListActivity.adapter!!)
            setAdapter(LoadMoreAdapter2(wrapAdapter, false, true))
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // Both callbacks pass false, so a pull to refresh also asks for the next page rather
            // than page 0.
            setFooterLoadingListener(object : FooterLoadingListener {
                override fun onLoading() {
                    requestData(false)
                }

                override fun onRefresh() {
                    requestData(false)
                }

            })

            setFootViewTextViewColor(AppNative.getColor(R.color.bg_white))


        }
    }

    override fun initListener() {
    }

    override fun reSubmitData() {
        requestData(true)
        if(tempEvent!=null){
            receiveCouponWithLogin()
        }

    }

    override fun requestData(isRefresh: Boolean) {
        var page = 0
        // Refresh asks for page 0; otherwise, with current_page 2 the next request is page 3, and
        // with no data loaded yet it is page 1.
        if (!isRefresh) page = (mNetData?.pagination?.current_page ?: 0) + 1
        fetchData(0, isRefresh, ApiClient.getApi().getMealCouponMallList(groupId,page, 20, "list"))
    }


    override fun  setupView(type: Int, isRefresh: Boolean, result: BaseResponse) {
        if (type == 0) {
            val bean = result as CouponMallListResponse
            mNetData = bean.data
            bean.data?.let {
                if (isRefresh) {
                    // The empty-list check happens only on refresh; an empty appended page goes
                    // straight to addData.
                    if (it.list.isNullOrEmpty()) {
                        mLoadingView?.showNoData(AppNative.getString(R.string.coupon_no_data_touse))
                    } else adapter?.setData(it.list)
                }else{
                    adapter?.addData(it.list)
                }
                adapter?.notifyDataSetChanged()
                findViewById<PullToRefreshRecyclerView>(R.id.recyclerView).apply {
                    // The footer offers more only while the page numbers differ: total 3 and
                    // current 2 gives true, total 3 and current 3 gives false, and missing
                    // pagination gives 0 against 0, so false.
                    this?.setFootViewAddMore((it.pagination?.total_page ?: 0) != (it.pagination?.current_page?:0))
                }

            }?:run{
                // A null data field shows the empty view whether this was a refresh or an append.
                mLoadingView?.showNoData(AppNative.getString(R.string.coupon_no_data_touse))
            }
        }
    }

    override fun submitSucess(type: Int, result: BaseResponse) {
        if (type == 1) {
            val response = result as? CouponReceiveResponse
            response?.data?.apply {
                ToastUtils.show(data)
            }
            requestData(true)
            // The lookup has to run before tempEvent is cleared, because it matches on the pending
            // request's id.
            val couponModel = mNetData?.list?.find { it.id == tempEvent?.request?.id }
            CouponReceiveTracker.trackReceiveResult(true, couponModel)
            tempEvent = null
        }
    }

    // Submits the pending coupon request once logged in; on failure shows the message and reports it.
    fun receiveCouponWithLogin(){
        requireLogin {
            submitData(1, ApiClient.getApi().receiveCoupon(tempEvent?.request)){
                    _, _, msg ->
                ToastUtils.show(msg)
                val couponModel = mNetData?.list?.find { it.id == tempEvent?.request?.id }
                CouponReceiveTracker.trackReceiveResult(false, couponModel)
                tempEvent = null
            }
        }
    }
    override fun onPause() {
        super.onPause()
        // Uses the same page name as onResume so the two calls bracket the time the list is
        // visible.
        Analytics.INSTANCE.b(this,"arrive_restaurant_coupon_list")
    }

    override fun onResume() {
        super.onResume()
        Analytics.INSTANCE.a(this,"arrive_restaurant_coupon_list")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshDataEventReceived(event: CouponEventMarker) {
        // Runs on the main thread and reloads from page 0 for any CouponEventMarker posted.
        requestData(true)
    }

    companion object {
        fun start(context: Context?, id: String?) {
            // A null context launches nothing; the id goes into the "id" extra that groupId reads.
            context?.let {
                ActivityLauncher.launch(it, GetFoodCouponsListActivity::class.java, arrayOf("id" to id))
            }
        }

    }
}
