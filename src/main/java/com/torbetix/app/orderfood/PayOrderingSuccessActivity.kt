/*
 * Shows the success screen after a food order is paid, driven by the id, product id and type
 * extras that start passes in. requestData issues two calls through the base class's fetchData,
 * tagged with flags 0 and 3, and setupView picks what to do by that flag. Flag 0 stores the order
 * info that the analytics and the detail button read, and fills the remark, the progress grid and
 * the dishes card. Flag 3 keeps the first recommendation and binds it to the recommend view. Page
 * analytics start in onResume and end in onPause under the same page name.
 */
package com.torbetix.app.orderfood

import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.analytics.AnalyticsTracker
import app.analytics.payment.PaymentTracker
import app.catering.list.PayProgressAdapter
import app.extensions.ActivityLauncher
import app.extensions.ExtraUtils
import app.extensions.onClick2
import app.network.ApiClient
import app.order.event.OrderUpdateEvent
import app.util.ActivityStackUtil
import app.util.AppNative
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.home.model.HomeRecommendResponse
import com.torbetix.app.order.pay.commen.RefreshGoodsDetail
import com.torbetix.app.order.pay.widget.PayRecommendView
import com.torbetix.app.orderfood.model.FoodOrderPaySuccessInfoResponse
import com.torbetix.app.orderfood.model.OrderSuccessInfo
import com.torbetix.app.orderfood.model.ProgressModel
import com.torbetix.app.orderfood.widget.DishesCardView
import com.torbetix.app.system.TORBETIXApplication
import com.torbetix.app.widget.AppTextView
import org.greenrobot.eventbus.EventBus

class PayOrderingSuccessActivity : NetworkTempleteActivity() {

    /**
     * Each extra falls back to an empty string when it is absent, and the keys must match the ones
     * start writes.
     */
    private val mId by ExtraUtils.extraOfDefault("id", "")
    private val mProductId by ExtraUtils.extraOfDefault("product_id", "")
    private val mType by ExtraUtils.extraOfDefault("type", "")

    /**
     * Stays null until a flag 3 response with at least one item arrives, and is passed as it is to
     * the recommend tracking.
     */
    private var recommendData: HomeRecommendResponse.HomeRecommendData? = null
    /**
     * Stays null until the flag 0 response arrives, so tracking and the detail button read null
     * values before then.
     */
    private var mData: OrderSuccessInfo? = null

    /**
     * The RecyclerView is looked up on first use in setupView, not when the activity is
     * constructed.
     */
    private val progressAdapter: PayProgressAdapter by lazy {
        PayProgressAdapter(findViewById(R.id.result_recycler))
    }

    companion object {
        fun start(context: Context, id: String, productId: String, type: String) {
            ActivityLauncher.start(
                context,
                PayOrderingSuccessActivity::class.java,
                "id" to id,
                "product_id" to productId,
                "type" to type
            )
        }
    }

    override fun retriveIntent() {
    }

    /**
     * order_id and total_money are put in as null when the order info has not loaded.
     */
    fun trackPayEvent(eventName: String) {
        AnalyticsTracker.trackEvent(eventName, "", mutableMapOf<String, Any?>().apply {
            put("order_id", mData?.orderSn)
            put("total_money", mData?.totalAmt)
        })
    }

    fun trackRecommendEvent(eventName: String) {
        PaymentTracker.INSTANCE.reportRecommendEvent(eventName, mId, recommendData)
    }

    override fun initListener() {

        // Finishes activities of the detail class, posts both refresh events, then starts a detail
        // screen for this order and closes this screen.
        findViewById<AppTextView>(R.id.goto_meal_order_detail_tv).onClick2 {
            ActivityStackUtil.finishActivityOf(
                TORBETIXApplication.getInstance(),
                FoodOrderingDetailActivity::class.java
            )
            EventBus.getDefault().post(OrderUpdateEvent())
            EventBus.getDefault().post(RefreshGoodsDetail())

            // Passes an empty order number if the success info never arrived.
            FoodOrderingDetailActivity.start(this, mData?.orderSn ?: "")
            finish()
        }

        findViewById<AppTextView>(R.id.back_home).onClick2 {
            trackPayEvent("click_pay_sucess_back_home")
            ActivityStackUtil.gotoTab0()
        }

        findViewById<DishesCardView>(R.id.dishes_card_view).apply {
            setExpandClick { isMore ->
                if (isMore) {
                    trackPayEvent("click_pay_sucess_more")
                } else {
                    trackPayEvent("click_pay_sucess_less")
                }
            }
        }
    }

    override fun initView() {
        setWhiteImmersionBar()
        mLoadingView = findViewById(R.id.loadingView)
        findViewById<TextView>(R.id.result_tv).apply {
            text = AppNative.getString(R.string.order_food_success)
        }
        // This initial tip is overwritten with progressCopy once the flag 0 response loads.
        findViewById<TextView>(R.id.result_remark).apply {
            text = AppNative.getString(R.string.order_food_success_qr_code_tip)
        }
    }

    override fun onPause() {
        super.onPause()
        AnalyticsTracker.onPageEnd(this, "arrive_orderonline_pay_success")
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.onPageStart(this, "arrive_orderonline_pay_success")
    }

    /**
     * Only the success-info request follows isRefresh, while the recommendation request always
     * passes false, and the flags 0 and 3 must match the branches in setupView.
     */
    override fun requestData(isRefresh: Boolean) {
        fetchData(
            0,
            isRefresh,
            ApiClient.getApi().getFoodCashierPaySuccess(mId, "paid")
        )
        fetchData(
            3,
            false,
            ApiClient.getApi()
                .getPayRecommend(Analytics.INSTANCE.b(), mType, mProductId, 1)
        )
    }

    override fun setupView(fetchFlag: Int, isRefresh: Boolean, response: BaseResponse) {
        // Responses with any flag other than 0 or 3 are ignored.
        when (fetchFlag) {
            0 -> {
                (response as FoodOrderPaySuccessInfoResponse).data?.apply {
                    mData = this
                    //二维码下面的提示信息
                    findViewById<TextView>(R.id.result_remark).apply {
                        // A null progressCopy clears the remark rather than keeping the initial
                        // tip.
                        text = progressCopy ?: ""
                    }

                    //订单/核销码 进度条
                    findViewById<RecyclerView>(R.id.result_recycler)?.apply {
                        val progressList = ProgressModel.INSTANCE.getOrderingProgress(progressBar)
                        // The span count equals the number of progress steps, so every step sits
                        // in one row; four steps give four columns.
                        layoutManager = GridLayoutManager(this@PayOrderingSuccessActivity, progressList.size)
                        setHasFixedSize(true)
                        adapter = progressAdapter
                        progressAdapter.setData(progressList)
                    }

                    //菜品卡片
                    findViewById<DishesCardView>(R.id.dishes_card_view).apply {
                        setDishesData(goodsInfo)
                    }
                }
            }
            3 -> {
                // The safe cast turns a response of another type into a count of 0, so nothing is
                // shown, and the size check guarantees that index 0 exists.
                if ((response as? HomeRecommendResponse)?.data?.size ?: 0 > 0) {
                    recommendData = (response as HomeRecommendResponse).data[0]
                    // The show event is reported once per response, before the view is bound.
                    trackRecommendEvent("show_pay_sucess_recommend")
                    findViewById<PayRecommendView>(R.id.pay_recommend_view)?.apply {
                        // The click callback reports a separate click event with the same order id
                        // and recommendation.
                        bind(recommendData) {
                            trackRecommendEvent("click_pay_sucess_recommend")
                        }
                    }
                }

            }
        }
    }

    override fun reSubmitData() {
    }

    override fun getLayoutId() = R.layout.activity_pay_ordering_success
}
