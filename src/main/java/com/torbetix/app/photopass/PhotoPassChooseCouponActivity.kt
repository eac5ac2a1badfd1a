/*
 * Lets the user pick coupons for a photo pass order and sends the picks back to the screen that
 * opened it. start opens it for a result with the request, the coupons already chosen and a flag.
 * retriveIntent puts the chosen list into mChooseCoupon, which item clicks, the adapter marks and
 * the confirm result all share. requestData loads the coupon list and setupView fills the adapter.
 * Each click adds or removes one coupon by unique_code and refuses a second coupon of the same
 * mutex_type.
 */
package com.torbetix.app.photopass

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.order.edit.model.UsercouponTicketResponse
import com.torbetix.app.photopass.model.PhotoPassCouponCountRequest
import com.torbetix.app.widget.CommonDialog
import app.common.adapter.BaseRecyclerAdapter
import app.common.adapter.FooterLoadingListener
import app.common.adapter.HeaderRefreshListener
import app.common.adapter.WrapperAdapter
import app.common.adapter.LoadMoreAdapter2
import app.extensions.ActivityLauncher
import app.extensions.extraOf
import app.extensions.extraOfDefault
import app.extensions.onClick2
import app.network.ApiClient
import app.order.adapter.CouponChooseAdapter
import app.util.CodeUtil
import kotlinx.android.synthetic.main.activity_choose_coupon.*

class PhotoPassChooseCouponActivity : NetworkTempleteActivity() {

    companion object {
        fun start(
            activity: Activity?,
            data: PhotoPassCouponCountRequest?,
            chooseCoupon: ArrayList<UsercouponTicketResponse.UsercouponTicketModel>,
            hasNeedGovIdCoupon: Boolean?
        ) {
            // With a null activity nothing is launched and no error is raised. The caller must
            // match request code 10001.
            if (activity != null) {
                ActivityLauncher.startForResult(activity,
                    PhotoPassChooseCouponActivity::class.java,
                    10001,
                    "data" to data,
                    "choose" to chooseCoupon,
                    "hasNeedGovIdCoupon" to hasNeedGovIdCoupon
                )
            }
        }
    }

    private val mData by extraOf<PhotoPassCouponCountRequest>("data")

    // Falls back to false when the extra is absent.
    private val hasNeedGovIdCoupon by extraOfDefault("hasNeedGovIdCoupon", false)

    private val chooseList by extraOf<ArrayList<UsercouponTicketResponse.UsercouponTicketModel>>("choose")

    // The current selection. This empty list is replaced by the launcher's list in retriveIntent.
    private var mChooseCoupon: ArrayList<UsercouponTicketResponse.UsercouponTicketModel>? = ArrayList()

    private var mAdapter: CouponChooseAdapter? = null

    override fun getLayoutId(): Int = R.layout.activity_choose_coupon

    /**
     * 是否已经选择了相同编码的优惠券，
     */
    fun containsUniqueCode(code: String?): Boolean {
        // A null code matches a chosen coupon whose unique_code is also null. The `== true` turns
        // a null list into false.
        return mChooseCoupon?.any { it.unique_code == code } == true
    }

    /**
     * 是否选择了相同互斥的优惠券，
     */
    fun hasMutexType(mutex: String?): Boolean {
        // Same null rule as containsUniqueCode: a null mutex matches chosen coupons with a null
        // mutex_type.
        return mChooseCoupon?.any { it.mutex_type == mutex } == true
    }
    fun removeCoupon(code: String?){
        // Drops every entry with that code, duplicates included.
        mChooseCoupon?.removeAll { model -> model.unique_code == code }
    }

    override fun initListener() {
        but_sure.onClick2 {
            val intent = Intent()
            val bundle = Bundle()
            // The receiver must read the list from key "data" inside the "bundle" extra, under
            // result code 10000.
            bundle.putSerializable("data", mChooseCoupon)
            intent.putExtra("bundle", bundle)
            setResult(10000, intent)
            finish()
        }
    }

    override fun initView() {

        setWhiteImmersionBar(titleBar)

        titleBar.setBackIconBlack()

        mLoadingView = loadingView
        // Hands the layout's views to the inherited fields.
        mRecyclerView = recyclerView

        mAdapter =
            CouponChooseAdapter(recyclerView)
        mRecyclerView?.also {
            val wrapperAdapter = WrapperAdapter(mAdapter!!)
            // The adapter is wrapped twice, so mAdapter is not the adapter the RecyclerView holds
            // directly.
            it.adapter = LoadMoreAdapter2(wrapperAdapter, false, false)
            it.layoutManager = LinearLayoutManager(it.context, RecyclerView.VERTICAL, false)
            it.footerLoadingListener = object : FooterLoadingListener {
                override fun onRefresh() {
                    requestData(false)
                }

                override fun onLoading() {
                    requestData(false)
                }
            }
            it.headerRefreshListener = object : HeaderRefreshListener {
                override fun onRefresh() {
                    requestData(true)
                }
            }
        }
        mAdapter?.setOnItemClickListener(object : BaseRecyclerAdapter.ItemClickListener<UsercouponTicketResponse.UsercouponTicketModel> {
            override fun onItemClick(
                view: View,
                data: UsercouponTicketResponse.UsercouponTicketModel,
                type: Int,
                position: Int
            ) {
                val multiChooseList = ArrayList<UsercouponTicketResponse.UsercouponTicketModel>()
                // Items with status 0 ignore clicks entirely.
                if (data.status != 0) {
                    // The order of the cases matters. Removal comes first, so clicking a chosen
                    // coupon deselects it even though its mutex_type matches itself. Example: with
                    // A (mutex "x") chosen, clicking B (mutex "x") returns and changes nothing,
                    // while clicking A again removes it.
                    when {
                        //已经包含，则删除
                        containsUniqueCode(data.unique_code) -> removeCoupon(data.unique_code)
                        //未选择过优惠券
                        mChooseCoupon.isNullOrEmpty() -> mChooseCoupon?.add(data)
                        //相同优惠券互斥
                        hasMutexType(data.mutex_type) -> return
                        else -> mChooseCoupon?.add(data)
                    }
                    //需要使用人的优惠券，弹窗提示
                    if (data.need_redeemer == true && multiChooseList.isEmpty() && containsUniqueCode(data.unique_code)) {
                        // The return below skips the adapter and button refresh for this click.
                        CommonDialog.Companion().show(
                            this@PhotoPassChooseCouponActivity,
                            CodeUtil.getString(R.string.order_edit_guest_coupon),
                            CodeUtil.getString(R.string.cancel),
                            CodeUtil.getString(R.string.sure),
                            {
                                // The first callback undoes just this pick.
                                removeCoupon(data.unique_code)
                            },
                            {
                                // The second callback clears the whole selection and returns an
                                // empty list, not only this coupon.
                                mChooseCoupon?.clear()
                                val intent = Intent()
                                val bundle = Bundle()
                                bundle.putSerializable("data", mChooseCoupon)
                                intent.putExtra("bundle", bundle)
                                setResult(10000, intent)
                                finish()
                            }
                        )
                        return
                    }

                    mAdapter?.setCoupons(mChooseCoupon)
                    updateConfirmButton()
                }
            }
        })
    }

    fun updateConfirmButton() {
        // The colors are set unconditionally, even when the selection is empty.
        but_sure.setTextColor(CodeUtil.getColor(R.color.white))
        but_sure.setBackgroundColor(CodeUtil.getColor(R.color.color_0368D9))
    }

    override fun reSubmitData() {
        requestData(true)
    }

    override fun retriveIntent() {
        mChooseCoupon = chooseList

    }

    override fun requestData(isRefresh: Boolean) {
        // Type 0 is the only case setupView handles.
        fetchData(0, true, ApiClient.getApi().getPhotoCouponList(mData))
    }


    override fun setupView(type: Int, isRefresh: Boolean, response: BaseResponse) {
        when (type) {
            0 -> {
                response as UsercouponTicketResponse
                // A response without data leaves the list and the selection untouched.
                val res = response.data ?: return
                if (isRefresh) {
                    // An empty first page shows the no-data view and leaves the adapter's old rows
                    // in place.
                    if (res.list.isNullOrEmpty()) {
                        mLoadingView?.showNoData(CodeUtil.getString(R.string.coupon_no_data_touse))
                    } else {
                        mAdapter?.setData(res.list)
                    }
                } else {
                    // A later page is appended to the rows already shown.
                    mAdapter?.addData(res.list)
                }
                // The chosen coupons are marked again after each page, so picks passed in through
                // start show as selected once their rows load.
                mAdapter?.setCoupons(mChooseCoupon)
                mAdapter?.notifyDataSetChanged()
                updateConfirmButton()
            }
        }


    }


}
