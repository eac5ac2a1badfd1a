/*
 * Shows one membership privilege. initView sets up a list with a mixed item adapter, loadData
 * requests the privilege using the ids that newInstance stored, and onResult fills the list with
 * the article and shows the coupon view only when there are cards.
 */
package com.torbetix.app.vip.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.member.mixed.MixedItemAdapter
import app.member.mixed.MixedItemSpacingDecoration
import app.network.ApiClient
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.BaseResponse2
import com.torbetix.app.base.NetworkTempleteFragment
import com.torbetix.app.member.model.MemberPrivilegeModel
import com.torbetix.app.member.widget.PrivilegeCouponView

/**
 * One benefit of the member's level on the benefits page (every tab after the overview): its
 * article and, when it has any, its coupons.
 */
class VipOtherFragment : NetworkTempleteFragment() {

    private var adapter: MixedItemAdapter? = null

    /**
     * A missing bundle or key becomes an empty string, so the request always gets five non-null
     * values.
     */
    private fun arg(key: String): String = arguments?.getString(key) ?: ""

    override fun getLayoutId(): Int = R.layout.fragment_vip_other

    override fun initData() {
    }

    override fun initView() {
        view?.findViewById<RecyclerView>(R.id.vip_other_list)?.let {
            it.layoutManager = LinearLayoutManager(it.context)
            // The adapter is kept in a field so onResult can replace its items. If the list view
            // is absent, the adapter stays null and the article is not shown.
            adapter = MixedItemAdapter(it)
            it.adapter = adapter
            it.addItemDecoration(MixedItemSpacingDecoration(adapter))
        }
    }

    override fun loadData(isRefresh: Boolean) {
        // Request id 0 is the only id this fragment uses.
        fetchData(0, isRefresh, ApiClient.getApi().getMemberPrivilege(arg("articleId"), arg("rightId"),
            arg("type_level_id"), arg("type_level_type"), arg("type_ticket_code")), true)
    }

    /**
     * A response of another type, or one with no data, leaves the screen as it was.
     */
    override fun onResult(requestId: Int, isRefresh: Boolean, response: BaseResponse) {
        (response as? BaseResponse2<MemberPrivilegeModel>)?.data?.let { model ->
            adapter?.replaceItems(model.article?.toMixed())
            val coupons = view?.findViewById<PrivilegeCouponView>(R.id.vip_other_coupon_list)
            val cards = model.cardList
            // Visibility is set on every result, so a refresh that returns no cards hides coupons
            // shown earlier.
            coupons?.visibility = if (cards.isNullOrEmpty()) View.GONE else View.VISIBLE
            if (!cards.isNullOrEmpty()) {
                coupons?.bindCoupons(arg("rightId"), arg("levelTabName"), cards)
            }
        }
    }

    companion object {
        fun newInstance(
            levelId: String,
            levelType: String,
            rightId: String,
            articleId: String,
            ticketCode: String,
            levelTabName: String,
            currentCardStatus: String
        ): VipOtherFragment = VipOtherFragment().apply {
            arguments = Bundle().apply {
                putString("type_level_id", levelId)
                putString("type_level_type", levelType)
                putString("rightId", rightId)
                putString("articleId", articleId)
                putString("type_ticket_code", ticketCode)
                putString("levelTabName", levelTabName)
                putString("type_current_year_card_status", currentCardStatus)
            }
        }
    }
}
