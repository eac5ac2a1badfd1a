/*
 * Shows a paged list of coupons that can be used on an order, lets the user pick some, and returns
 * the picks to the activity that opened it. start opens the screen for a result, passing the order
 * request and the current picks. retriveIntent takes those picks as the starting selection.
 * requestData loads coupons for the order and setupView fills the adapter, then marks the picks.
 * Item taps toggle coupons in mChooseCoupon, and both the confirm button and one dialog branch
 * send the selection back with result code 10000.
 */
package com.torbetix.app.order.edit

import app.extensions.extraOf
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.couponmall.model.UsercouponCountRequest
import com.torbetix.app.order.edit.model.UsercouponTicketResponse
import com.torbetix.app.widget.CommonDialog

import app.common.adapter.BaseRecyclerAdapter
import app.common.adapter.FooterLoadingListener
import app.common.adapter.HeaderRefreshListener
import app.common.adapter.LoadMoreAdapter2
import app.common.adapter.WrapperAdapter
import app.extensions.ExtraUtils
import app.extensions.ActivityLauncher
import app.extensions.onClick2
import app.network.ApiClient
import app.order.adapter.CouponChooseAdapter
import app.util.AppNative

import kotlinx.android.synthetic.main.activity_choose_coupon.*

class ChooseCouponActivity : NetworkTempleteActivity() {
    private val mData  by extraOf<UsercouponCountRequest>("data")
    private val chooseList by extraOf<ArrayList<UsercouponTicketResponse.UsercouponTicketModel>>("choose")
    private val hasNeedGovIdCoupon by ExtraUtils.extraOfDefault("hasNeedGovIdCoupon", false)
    // Holds the working selection; retriveIntent replaces it with the "choose" extra, and the
    // helpers below treat a null list as empty.
    private var mChooseCoupon: ArrayList<UsercouponTicketResponse.UsercouponTicketModel>? = ArrayList()
    private var mAdapter: CouponChooseAdapter? = null

    override fun getLayoutId() = R.layout.activity_choose_coupon

    override fun initView() {
        setWhiteImmersionBar(titleBar)
        titleBar.setBackIconBlack()
        mLoadingView = loadingView
        mRecyclerView = recyclerView
        mAdapter = CouponChooseAdapter(recyclerView)
        mRecyclerView?.let { rv ->
            val wrapper = WrapperAdapter(mAdapter!!)
            rv.adapter = LoadMoreAdapter2(wrapper, false, false)
            rv.layoutManager = LinearLayoutManager(rv.context, RecyclerView.VERTICAL, false)
            // Both footer callbacks pass false, but requestData ignores its argument, so paging
            // and refresh send the same request.
            rv.footerLoadingListener = object : FooterLoadingListener {
                override fun onLoading() {
                    requestData(false)
                }

                override fun onRefresh() {
                    requestData(false)
                }
            }
            rv.headerRefreshListener = object : HeaderRefreshListener {
                override fun onRefresh() {
                    requestData(true)
                }
            }
        }
        mAdapter?.setItemClickListener(object : BaseRecyclerAdapter.ItemClickListener<UsercouponTicketResponse.UsercouponTicketModel> {
            override fun onItemClick(
                view: View,
                entity: UsercouponTicketResponse.UsercouponTicketModel,
                position0: Int,
                i: Int) {
                // 收集订单中所有场次与观演人的 guest id
                val operatingCompanyIds = ArrayList<String>()
                // Gathers guest ids from the tickets and the guest entries; only whether the list
                // is empty matters, in the need_redeemer check below.
                mData?.ticket?.forEach {
                    if (it.guest_ids != null) {
                        operatingCompanyIds.addAll(it.guest_ids!!)
                    }
                }
                mData?.guest_ids?.forEach {
                    if (it.guests != null) {
                        operatingCompanyIds.addAll(it.guests!!)
                    }
                }
                // status 为 0 的代金券不可选
                if (entity.status != 0) {
                    // A tap on a picked coupon (same unique_code) removes every entry with that
                    // code.
                    if (containsUniqueCode(entity.unique_code)) {
                        removeByUniqueCode(entity.unique_code)
                    } else {
                        // When nothing is picked, any selectable coupon is accepted without a
                        // mutex check.
                        if (mChooseCoupon.isNullOrEmpty()) {
                            mChooseCoupon?.add(entity)
                        } else {
                            // A coupon whose mutex_type equals that of any picked coupon is
                            // ignored, with no redraw; two null mutex_type values also count as
                            // equal.
                            if (hasMutexType(entity.mutex_type)) {
                                return
                            } else {
                                mChooseCoupon?.add(entity)
                            }
                        }
                    }
                    // This runs after the toggle and only when the coupon is now selected, so
                    // deselecting a need_redeemer coupon does not show the dialog.
                    if (entity.need_redeemer == true && operatingCompanyIds.isNullOrEmpty() && containsUniqueCode(entity.unique_code)) {
                        (CommonDialog.Companion as CommonDialog.Companion).show(
                            this@ChooseCouponActivity,
                            AppNative.getString(R.string.order_edit_guest_coupon),
                            AppNative.getString(R.string.cancel),
                            AppNative.getString(R.string.sure),
                            {
                                // This callback clears the whole selection, not only this coupon,
                                // and returns the empty list just as the confirm button does.
                                mChooseCoupon?.clear()
                                val intent = Intent()
                                val bundle = Bundle()
                                bundle.putSerializable("data", mChooseCoupon)
                                intent.putExtra("bundle", bundle)
                                setResult(10000, intent)
                                finish()
                            },
                            {
                                // This callback undoes only this coupon and redraws, leaving
                                // earlier picks in place.
                                removeByUniqueCode(entity.unique_code)
                                mAdapter?.setCoupons(mChooseCoupon)
                                updateSureButton()
                            }
                        )
                        // The list is refreshed before returning so it matches the current selection.
                        mAdapter?.setCoupons(mChooseCoupon)
                        updateSureButton()
                        // Returning here skips the identical refresh at the end of the handler.
                        return
                    }
                    mAdapter?.setCoupons(mChooseCoupon)
                    updateSureButton()
                }
            }
        })
    }

    override fun initListener() {
        // The caller reads the list from the "bundle" extra under "data"; result code 10000
        // answers request code 10001 from start.
        but_sure.onClick2 {
            val intent = Intent()
            val bundle = Bundle()
            bundle.putSerializable("data", mChooseCoupon)
            intent.putExtra("bundle", bundle)
            setResult(10000, intent)
            finish()
        }
    }

    private fun updateSureButton(){
        // The button gets the same active colours whatever the selection, including none.
        but_sure.setTextColor(AppNative.getColor(R.color.white))
        but_sure.setBackgroundColor(AppNative.getColor(R.color.color_0368D9))
    }


    override fun requestData(isRefresh: Boolean) {
        // Always uses key 0, which setupView matches, and always passes true, whatever isRefresh
        // is.
        fetchData(0, true, ApiClient.getApi().getUsercouponTicket(mData))
    }


    override fun retriveIntent() {
        // The selection starts from the coupons the caller passed, so they show as picked once the
        // list loads.
        mChooseCoupon = chooseList
    }



    override fun setupView(key: Int, isRefresh: Boolean, response: BaseResponse) {
        if (key == 0) {
            // A response without data is dropped, leaving the list and selection as they were.
            val data = (response as UsercouponTicketResponse?)?.data ?: return
            if (isRefresh) {
                // On refresh an empty list shows the no-data view and keeps the old items;
                // otherwise the items are replaced.
                if (data.list.isNullOrEmpty()) {
                    mLoadingView?.showNoData(AppNative.getString(R.string.coupon_no_data_touse))
                } else {
                    mAdapter?.setData(data.list)
                }
            } else {
                // A load that is not a refresh adds the page to the items already shown.
                mAdapter?.run { addItems(data.list); notifyDataSetChanged() }
            }
            //使用原来的选项来对选定参数进行渲染
            mAdapter?.setCoupons(mChooseCoupon)
            // The picks are applied again after each load, so newly added rows that were picked
            // show as picked.
            mAdapter?.notifyDataSetChanged()
            updateSureButton()
        }
    }

    override fun reSubmitData() {
        requestData(true)
    }


    // Compares unique_code by equality, so a null code matches a picked coupon whose code is null.
    private fun containsUniqueCode(uniqueCode: String?): Boolean {
        mChooseCoupon?.let {
            for (couponsBean in it) {
                if (couponsBean.unique_code == uniqueCode) {
                    return true
                }
            }
        }
        return false
    }

    // Returns true if any picked coupon shares this mutex_type; a null list gives false.
    private fun hasMutexType(mutexType: String?): Boolean {
        mChooseCoupon?.let {
            for (couponsBean in it) {
                if (couponsBean.mutex_type == mutexType) {
                    return true
                }
            }
        }
        return false
    }

    private fun removeByUniqueCode(uniqueCode: String?) {
        mChooseCoupon?.let {
            // Removes every match, not just the first, so duplicate codes cannot remain.
            it.removeAll { couponsBean -> couponsBean.unique_code == uniqueCode }
        }
    }

    companion object {
        fun start(
            context: android.app.Activity?,
            data: UsercouponCountRequest?,
            chooseCoupon: ArrayList<UsercouponTicketResponse.UsercouponTicketModel>,
            hasNeedGovIdCoupon: Boolean?
        ) {
            // A null context does nothing, so no result ever comes back.
            if(context==null) return

            // The extra keys must match the names read by the extraOf fields above, and 10001 is
            // the request code the caller gets back.
            ActivityLauncher.startForResult(
                context,
                ChooseCouponActivity::class.java,
                10001,
                "data" to data,
                "choose" to chooseCoupon,
                "hasNeedGovIdCoupon" to hasNeedGovIdCoupon
            )
        }
    }

}
