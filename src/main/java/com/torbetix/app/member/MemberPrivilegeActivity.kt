/*
 * Shows one member privilege: the privilege name in the title bar, an article header and mixed
 * items, and an optional coupon section. It extends NetworkTemplateActivity2 and reads its
 * response as BaseResponse2 carrying a MemberPrivilegeModel. The privilege id, coupon id and name
 * all come from extras written by start. The id and coupon id are sent in the request, and the
 * coupon id and name are also passed on to the coupon list.
 */
package com.torbetix.app.member

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.view.isVisible
import app.extensions.ActivityLauncher
import app.extensions.setupRecyclerView
import app.member.mixed.MixedItemAdapter
import app.member.mixed.MixedItemSpacingDecoration
import app.network.ApiClient
import app.util.TextFormatter
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.BaseResponse2
import com.torbetix.app.base.NetworkTemplateActivity2
import com.torbetix.app.member.model.MemberPrivilegeModel
import kotlinx.android.synthetic.main.activity_member_privilege.*

/**
 * 会员权益
 */
class MemberPrivilegeActivity : NetworkTemplateActivity2() {

    override fun getLayoutId(): Int = R.layout.activity_member_privilege

    // Inflated against member_privilege_info_list without attaching it; initView adds it as the
    // list header.
    val headerView by lazy { LayoutInflater.from(this).inflate(R.layout.item_detail_head_title_view, member_privilege_info_list, false) as TextView }
    val adapter by lazy { MixedItemAdapter(member_privilege_info_list) }
    // Each extra falls back to an empty string when absent, and the empty value is still used in
    // the request and title.
    val privilegeId by lazy { intent?.getStringExtra("MEMBER_PRIVILEGE_ID") ?: "" }
    val couponId by lazy { intent?.getStringExtra("MEMBER_PRIVILEGE_COUPON_ID") ?: "" }
    val privilegeName: String by lazy { intent?.getStringExtra("MEMBER_PRIVILEGE_NAME") ?: "" }

    override fun onCdpArriveEventId() = "arrive_passholder_interests_detail"

    override fun initListener() {

    }

    override fun initView() {
        mLoadingView = loading_view
        setWhiteImmersionBar(title_bar)
        title_bar.updateCenterTypeface()
        // The title bar is set from the intent straight away, before any response arrives.
        title_bar.getCenterTxt()?.text = privilegeName
        member_privilege_info_list.apply {
            addItemDecoration(MixedItemSpacingDecoration(this@MemberPrivilegeActivity.adapter))
            setupRecyclerView(this@MemberPrivilegeActivity.adapter).addHeaderView(headerView)
        }
    }

    override fun requestData(isRefresh: Boolean) {
        // The three trailing arguments are always passed as null here.
        fetchData(0, liveData = ApiClient.getApi().getMemberPrivilege(privilegeId, couponId, null, null, null))
    }

    override fun setupView(requestType: Int, isRefresh: Boolean, response: BaseResponse) {
        when (requestType) {
            // Type 0 is the only request requestData issues; any other type is ignored.
            0 -> {
                (response as? BaseResponse2<MemberPrivilegeModel>)?.data?.let { model ->
                    headerView.text = TextFormatter.replaceSymbolTokensLite(model.article?.title)
                    adapter.replaceItems(model.article?.toMixed())
                    // A null cardList leaves the coupon views as the layout defines them. An empty
                    // list hides both the tab and the list. With, say, two cards, both become
                    // visible and bindCoupons gets all the cards.
                    model.cardList?.let { card ->
                        val isVisible = card.isNotEmpty()
                        member_privilege_coupon_tab.isVisible = isVisible
                        member_privilege_coupon_list.isVisible = isVisible
                        if (isVisible)
                            // The coupon id from the intent is passed along with the privilege
                            // name and the card list.
                            member_privilege_coupon_list.bindCoupons(couponId, privilegeName, card)
                    }
                }
            }
            else -> {}
        }

    }

    /**
     * 启动器
     */
    companion object {
        /**
         * The parameter order (name, id, coupon id) differs from a natural id-first order, so
         * positional callers must follow it exactly.
         */
        fun start(context: Context, privilegeName: String, privilegeId: String, couponId: String) {
            ActivityLauncher.launch(context, MemberPrivilegeActivity::class.java,"MEMBER_PRIVILEGE_NAME" to privilegeName,"MEMBER_PRIVILEGE_ID" to privilegeId,"MEMBER_PRIVILEGE_COUPON_ID" to couponId)
        }
    }

}
