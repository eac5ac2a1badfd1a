/*
 * Builds a membership introduction screen: one merged request fetches card groups and the first
 * page of information, and the results are pushed through InformationViewModel, whose observers
 * swap fragments inside flFragment. Card group data is regrouped here into nested group, card and
 * right lists, each ordered by a ranking field. Later information pages are requested when the
 * information fragment calls back into requestData(false), and they arrive as data type 2, which
 * advances page and appends through the current informationFragment. The shared page counter and
 * the informationFragment reference tie these steps together, so a later page only works after a
 * first page has built that fragment.
 */
package com.torbetix.app.vip

import f.g.a.g.h.h.ClickTracker
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.extensions.ActivityLauncher
import app.network.ApiClient
import app.vip.model.CardData
import app.vip.model.InformationViewModel
import app.vip.model.OrdinaryMembersData
import app.vip.model.RightRespData
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.BaseResponse2
import com.torbetix.app.base.NetworkTemplateActivity2
import com.torbetix.app.member.CertifiedMemberActivity
import com.torbetix.app.vip.bean.InfomationRequest
import com.torbetix.app.vip.bean.InformationData
import com.torbetix.app.vip.bean.InformationList
import com.torbetix.app.vip.bean.InformationResponse
import com.torbetix.app.vip.bean.VipJoinMemberResponse
import com.torbetix.app.vip.fragment.CardVipInfomationFragment
import com.torbetix.app.vip.fragment.CardVipMemberFragment
import com.torbetix.app.vip.fragment.CardVipNameFragment
import com.torbetix.app.vip.fragment.CardVipYearFragment
import kotlinx.android.synthetic.main.activity_join_member.*

class VipJoinMemberActivity : NetworkTemplateActivity2(), View.OnClickListener {
    // Holds the card group list and the information list; the observers registered in initView
    // turn each new value into fragments.
    private lateinit var viewModel: InformationViewModel
    // Replaced on every showInformationFragment call; onLoadPageData with refresh false reads it
    // directly, so it must already exist by then.
    lateinit var informationFragment: CardVipInfomationFragment
    private val cardFragments = arrayListOf<Fragment>()

    // Last information page received: reset to 1 on refresh and raised only when a type 2 response
    // arrives.
    var page = 1
    // Number of information items asked for per request, used for both the first and later pages.
    var pageSize = 3

    companion object {
        /**
         * A null context is ignored and nothing is launched.
         */
        fun start(context: Context?) {
            if (context != null) {
                ActivityLauncher.startActivity(context, VipJoinMemberActivity::class.java)
            }
        }
    }

    // The fragment gets two callbacks: one forwards its refresh or load-more flag to requestData,
    // the other hands back its list view as mRecyclerView.
    fun showInformationFragment(infoList: ArrayList<InformationList>?, hasMore: Boolean) {
        // Each call builds a new fragment and adds it to flFragment in place of the previous one.
        val ft = supportFragmentManager.beginTransaction()
        // Skipped on the first call, when there is no earlier fragment to remove.
        if (::informationFragment.isInitialized) ft.remove(informationFragment)
        informationFragment = CardVipInfomationFragment(infoList, hasMore, { requestData(it) }, { mRecyclerView = it })
        ft.add(R.id.flFragment, informationFragment).commit()
    }

    override fun onCdpArriveEventId(): String = "arrive_member_introduction"

    override fun getLayoutId(): Int {
        return R.layout.activity_join_member
    }

    override fun initView() {
        // Scoped to this activity, so the observers below see the values set in setupView.
        viewModel = ViewModelProvider(this).get(InformationViewModel::class.java)
        titleBar.setBackIconBlack()
        setWhiteImmersionBar(titleBar)
        titleBar.visibility = View.VISIBLE
        // Each emission first removes every card fragment from the previous emission, so repeated
        // responses do not stack cards; levelType 1, 2 and 3 pick the fragment class and any other
        // value adds nothing.
        viewModel.ordinaryData.observe(this) {
            val fm = supportFragmentManager.beginTransaction()
            cardFragments.forEach { old -> fm.remove(old) }
            cardFragments.clear()
            it.forEach { card ->
                when (card.levelType) {
                    1 -> CardVipMemberFragment(card)
                    2 -> CardVipYearFragment(card)
                    3 -> CardVipNameFragment(card)
                    else -> null
                }?.let { f ->
                    cardFragments.add(f)
                    fm.add(R.id.flFragment, f)
                }
            }
            fm.commit()

        }
        // viewModel.isLoaded is passed as hasMore, as stored by setLoaded in onLoadPageData.
        viewModel.informationList.observe(this) {

            showInformationFragment(it, viewModel.isLoaded)
        }
        // Stays visible until setupView hides it after a response.
        loadingView.showLoading()
    }

    override fun initListener() {
        titleBar.setOnClickListener(this)
        btn_re_equity.setOnClickListener(this)
        btn_re_annual_pass.setOnClickListener(this)
        ll_vip_info.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        // The click is recorded before dispatch; ids not listed below do nothing.
        ClickTracker.trackClick(this, view)
        when (view!!.id) {
            R.id.btn_re_annual_pass -> CertifiedMemberActivity.launch(this)
            R.id.btn_re_equity -> EquityComparisonActivity.launch(this, false)

            R.id.ll_vip_info -> VipInfoActivity.start(this)

            R.id.titleBar -> finish()
        }
    }

    // hasMore compares pages, e.g. totalPage 5 and currentPage 2 gives true, while a missing
    // pagination gives 0 > 0, false. On refresh, an empty or null list changes nothing, so the
    // shown information fragment stays.
    fun onLoadPageData(refresh: Boolean, infoData: InformationData) {
        val hasMore = (infoData.pagination?.totalPage ?: 0) > (infoData.pagination?.currentPage ?: 0)
        if (refresh) {
            val infoList = infoData.list
            if ((infoList?.size ?: 0) > 0) {
                viewModel.setLoaded(hasMore)
                viewModel.setInformationList(infoData.list)
            }
        } else {
            informationFragment.refreshList(infoData.list, hasMore)
        }
    }

    // A refresh resets page to 1 and fetches both screen sections at once, tagged 0 and 1 for
    // setupView.
    override fun requestData(refreshData: Boolean) {
        if (refreshData) {
            page = 1
            mergeRequest(
                0 to ApiClient.getApi().getMemberIntroduction(),
                1 to ApiClient.getApi().getMemberInformation(InfomationRequest(page, pageSize))
            )
        } else {
            // The next page is requested; the page number is advanced only once that page arrives.
            fetchData(
                2,
                refreshData,
                ApiClient.getApi().getInformation(InfomationRequest(page + 1, pageSize)),
                false
            )
        }
    }

    // 0: membership card groups, 1: first page of information, 2: further pages of information
    override fun setupView(dataType: Int, refreshData: Boolean, response: BaseResponse) {
        // Type 0 joins three flat lists: each group takes the cards whose groupId equals its id,
        // and each card takes the rights matching both its levelId and levelType.
        when (dataType) {
            0 -> {
                // If the response is not a BaseResponse2, data is null, groupList is null and an
                // empty group list is still published.
                val introductionData = (response as? BaseResponse2<*>)?.data as VipJoinMemberResponse?
                val ordinaryData: ArrayList<OrdinaryMembersData> = arrayListOf()
                val groupList = introductionData?.introductionGroup?.groupList
                groupList?.forEach { group ->

                    var cardList: ArrayList<CardData> = arrayListOf()
                    introductionData?.introductionGroup?.cardList?.forEach { card ->

                        if (group.id == card.groupId) {
                            var rightRespData: ArrayList<RightRespData> = arrayListOf()
                            introductionData?.rightIntroduction?.forEach { right ->
                                if (card.levelId == right.levelId && card.levelType == right.levelType) {
                                    rightRespData.add(
                                        RightRespData(
                                            right.id,
                                            right.articleId,
                                            right.name,
                                            right.iconCn,
                                            right.iconCnDark,
                                            right.rank
                                        )
                                    )
                                }
                            }

                            // Rights are ordered by rank, highest first, e.g. ranks 1, 3, 2 become
                            // 3, 2, 1.
                            if (rightRespData.size > 1) {
                                rightRespData.sortByDescending { data3 ->
                                    data3.rank
                                }
                            }
                            cardList.add(
                                CardData(
                                    card.id,
                                    card.cardTitle,
                                    card.cardTitleUs,
                                    card.cardDescription,
                                    card.cardDescriptionUs,
                                    card.buttonTitle,
                                    card.buttonColor,
                                    card.buttonTargetAppurl,
                                    card.backgroundimageUrl,
                                    card.titleFontColor,
                                    card.buttonTitleColor,
                                    card.shareImg,
                                    card.topNum,
                                    card.backgroundEffect,
                                    card.promptContent,
                                    rightRespData
                                )
                            )
                        }
                    }
                    // Cards within a group are ordered by topNum, highest first.
                    if (cardList.size > 1) {
                        cardList.sortByDescending { data2 ->
                            data2.topNum
                        }
                    }
                    val ordinaryItem = OrdinaryMembersData(
                        group.levelType,
                        group.id,
                        group.categoryTitle,
                        group.categoryTitleUs,
                        group.categoryDescription,
                        group.categoryDescriptionUs,
                        group.topNum,
                        group.showIcon,
                        cardList
                    )
                    ordinaryData.add(ordinaryItem)
                }
                // Groups are ordered by topNum the same way, so the largest topNum is shown first.
                if (ordinaryData.size > 1) ordinaryData.sortByDescending { data1 ->
                    data1.topNum
                }
                // Publishing triggers the card observer in initView, which rebuilds the card
                // fragments.
                viewModel.setOrdinaryData(ordinaryData)
            }
            1 -> {
                // A null or non-matching payload is dropped without touching the information list.
                val careerData = (response as? BaseResponse2<*>)?.data as InformationData?
                careerData?.let { onLoadPageData(refreshData, it) }
            }
            2 -> {
                // The counter advances before the payload is checked, so a type 2 response with no
                // data still moves to the next page.
                page += 1
                (response as InformationResponse).data?.let { onLoadPageData(refreshData, it) }
            }
        }
        // Runs for every data type, so the loading view is hidden after the first handled
        // response.
        loadingView.visibility = View.GONE
    }
}
