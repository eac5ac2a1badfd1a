/*
 * Lets the user pick meal coupons for an order and hands the chosen ones back to the screen that
 * opened it. The caller passes a request and any coupons already chosen through start.
 * retriveIntent seeds the selection from those coupons, requestData loads the usable coupons, and
 * setupView fills the adapter and highlights the current selection. Each tap toggles a coupon in
 * mChooseCoupon, and the confirm button returns that list under RESULT_CODE.
 */
package com.torbetix.app.order.edit

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.order.edit.model.UsercouponTicketResponse
import com.torbetix.app.orderfood.model.UseCouponCountRequest
import app.analytics.AnalyticsTracker
import core.shared.app.ext.ActivityNavigator
import app.extensions.DelegateFactory
import app.extensions.onClick
import app.network.ApiClient
import app.order.adapter.CouponChooseAdapter as ChooseCouponAdapter
import app.util.CodeUtil
import app.deeplink.FontHelper
import app.deeplink.LanguageUtils
import com.torbetix.app.ui.adapter.BaseHeadAdapter
import app.common.adapter.WrapperAdapter as HeadAdapterWrapper
import app.common.adapter.LoadMoreAdapter2
import app.common.adapter.FooterLoadingListener as OnFooterLoadingListener
import app.common.adapter.HeaderRefreshListener as OnHeaderRefreshListener
import kotlinx.android.synthetic.main.activity_choose_coupon.*

class ChooseMealCouponActivity : NetworkTempleteActivity() {

    // The request sent on every load; it is read from the "data" extra that start always supplies.
    private val mData: UseCouponCountRequest by DelegateFactory.extra("data")

    // May be null when the caller passes no list; retriveIntent then starts mChooseCoupon as an
    // empty list.
    private val couponList: java.util.ArrayList<UsercouponTicketResponse.UsercouponTicketModel>? by DelegateFactory.extra("couponList")

    // The working selection, shared by the tap handler, the adapter's highlighting and the
    // returned result.
    private var mChooseCoupon: ArrayList<UsercouponTicketResponse.UsercouponTicketModel>? = arrayListOf()

    private var mAdapter: ChooseCouponAdapter? = null

    // Sets the same white-on-blue colors on every call, whatever the size of the selection.
    private fun updateSureButton() {
        but_sure.setTextColor(CodeUtil.getColor(R.color.white))
        but_sure.setBackgroundColor(CodeUtil.getColor(R.color.color_0368D9))
    }

    /**
     * uniqueCode相同的优惠券只能选择一个
     */
    fun hasUniqueCode(uniqueCode: String?): Boolean {
        // A linear scan over the selection; a null uniqueCode matches a chosen coupon whose
        // unique_code is also null.
        mChooseCoupon?.forEach { item -> if (item.unique_code == uniqueCode) return true }
        return false
    }

    // Used only when the selection is non-empty, so the first coupon picked never meets a mutex
    // check.
    fun hasMutexType(mutexType: String?): Boolean {
        mChooseCoupon?.forEach { item -> if (item.mutex_type == mutexType) return true }
        return false
    }

    // Removes every chosen coupon sharing the code, not just the first match.
    fun removeCoupon(code: String?) {
        mChooseCoupon?.removeAll { it.unique_code == code }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_choose_coupon
    }

    override fun initView() {
        setWhiteImmersionBar(titleBar)
        titleBar.centerTxt?.typeface =
            if (LanguageUtils.useDefaultBoldFont()) Typeface.DEFAULT_BOLD else FontHelper.getBoldTypeface(this)
        titleBar.backIv.setImageResource(R.drawable.ic_top_back_black)
        mLoadingView = loadingView
        mRecyclerView = recyclerView
        mAdapter = ChooseCouponAdapter(recyclerView)
        mRecyclerView?.run {
            // The !! relies on mAdapter being assigned just above; the adapter is wrapped first
            // for headers, then for footer loading.
            this.adapter = LoadMoreAdapter2(HeadAdapterWrapper(this@ChooseMealCouponActivity.mAdapter!!), false, true)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // Both footer callbacks request with isNewData false, which setupView treats as an
            // append.
            setFooterLoadingListener(object : OnFooterLoadingListener {
                override fun onRefresh() {
                    requestData(false)
                }

                override fun onLoading() {
                    requestData(false)
                }

            })
            setHeaderRefreshListener(object : OnHeaderRefreshListener {
                override fun onRefresh() {
                    requestData(true)
                }
            })
        }

        mAdapter?.setItemClickListener(object : BaseHeadAdapter.OnHeadClickListener<UsercouponTicketResponse.UsercouponTicketModel> {
            override fun onItemClick(
                view: View,
                data: UsercouponTicketResponse.UsercouponTicketModel,
                groupPosition: Int,
                childPosition: Int
            ) {

                //status为0的不允许点击
                if (data.status == 0) return

                // Example: tapping a chosen coupon deselects it. Tapping an unchosen coupon with
                // mutex_type "A" while a chosen one has "A" changes nothing. With an empty
                // selection, the coupon is added directly.
                if (hasUniqueCode(data.unique_code)) {
                    removeCoupon(data.unique_code)
                } else {
                    if (mChooseCoupon.isNullOrEmpty()) {
                        mChooseCoupon?.add(data)
                    } else {
                        //已选优惠券中有相同互斥类型的,那么返回
                        if (hasMutexType(data.mutex_type)) return

                        mChooseCoupon?.add(data)
                    }
                }
                // Pushes the updated selection to the adapter so the highlights follow each tap.
                mAdapter?.setCoupons(mChooseCoupon)
                updateSureButton()
            }

        })

    }

    override fun initListener() {
        but_sure.onClick {
            // The caller reads the list from the "data" extra after matching RESULT_CODE.
            setResult(RESULT_CODE, Intent().apply {
                putExtra("data", mChooseCoupon)
            })
            AnalyticsTracker.trackEvent(
                "click_restaurant_coupon_choose_ok"
                , ""
                , mapOf("coupon_num" to mChooseCoupon?.size)
            )
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.onPageStart(
            this
            , "arrive_restaurant_coupon_choose"
        )
    }

    override fun onPause() {
        super.onPause()
        AnalyticsTracker.onPageEnd(
            this
            , "arrive_restaurant_coupon_choose"
        )
    }

    override fun reSubmitData() {
        requestData(true)
    }


    // Refresh and load-more both send the same mData under caller id 0, the id that setupView
    // matches.
    override fun requestData(isNewData: Boolean) {
        fetchData(
            0,
            true,
            ApiClient.getApi().getMealUsercouponTicket(mData)
        )
    }

    // Replaces the default empty list with the caller's coupons, so earlier choices start
    // highlighted.
    override fun retriveIntent() {
        mChooseCoupon = couponList ?: arrayListOf()
    }

    override fun setupView(caller: Int, isNewData: Boolean, data: BaseResponse) {
        when (caller) {
            0 -> {
                val response = data as UsercouponTicketResponse
                response.data?.let { result ->
                    if (isNewData) {
                        // A fresh load with no coupons shows the no-data message and leaves the
                        // adapter's rows untouched.
                        if (result.list.isNullOrEmpty()) {
                            mLoadingView?.showNoData(CodeUtil.getString(R.string.coupon_no_data_touse))
                        } else {
                            mAdapter?.setData(result.list)
                        }
                    } else {
                        // The append path for load-more; the rows already shown stay in place.
                        mAdapter?.addItems(result.list)
                    }
                    // Re-applies the selection after every load, so newly bound rows show their
                    // chosen state.
                    mAdapter?.setCoupons(mChooseCoupon)
                    mAdapter?.notifyDataSetChanged()
                    updateSureButton()

                }
            }
        }
    }

    companion object {

        /**
         * The result code set on confirm; REQUEST_CODE is the code that start launches with.
         */
        const val RESULT_CODE = 10000
        const val REQUEST_CODE = 10001

        /**
         * Does nothing when activity is null; the extra keys must match the DelegateFactory.extra
         * names above.
         */
        fun start(
            activity: Activity?,
            data: UseCouponCountRequest,
            couponList: ArrayList<UsercouponTicketResponse.UsercouponTicketModel>?
        ) {
            activity?.run {
                ActivityNavigator.startForResult(
                    this,
                    ChooseMealCouponActivity::class.java,
                    REQUEST_CODE,
                    arrayOf(
                        "data" to data,
                        "couponList" to couponList
                    )
                )
            }
        }
    }
}
