/*
 * Shows every member interest and the cards of one chosen interest, opened through launch with an
 * article id and a right id. requestData sends two merged requests, and setupView handles each
 * answer by its request type. Type 0 fills the interest list and picks the starting selection.
 * Type 1 rebuilds the tabs, one PrivilegeAllCouponFragment per card, and the pager. Picking
 * another interest sends a new type 1 request, and the rebuilt fragments read selectedInterests,
 * so the selection is set before that request goes out.
 */
package com.torbetix.app.member

import android.content.Context
import androidx.viewpager.widget.ViewPager
import app.analytics.AnalyticsTracker
import app.extensions.extraOfDefault
import app.extensions.start
import app.member.interests.InterestsTracker
import app.network.ApiClient
import app.myticket.adapter.TicketPagerAdapter
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.BaseResponse2
import com.torbetix.app.base.NetworkTemplateActivity2
import com.torbetix.app.member.fragment.PrivilegeAllCouponFragment
import com.torbetix.app.member.model.Interests
import com.torbetix.app.member.model.MemberPrivilegeModel
import kotlinx.android.synthetic.main.activity_member_all_privilege.*

/**
 * 查看全部权益
 */
class MemberAllPrivilegeActivity : NetworkTemplateActivity2() {

    override fun getLayoutId(): Int = R.layout.activity_member_all_privilege

    override fun onCdpArriveEventId(): String = "arrive_passholder_new_interests_detail"

    companion object {
        /**
         * Both ids go into the intent extras that articleId and rightId read back; articleId may
         * be null.
         */
        fun launch(context: Context, articleId: String?, rightId: String) {
            start(
                context,
                MemberAllPrivilegeActivity::class.java, "articleId" to articleId,
                "rightId" to rightId,
            )
        }
    }

    // Written in the type 0 branch and by list clicks; read when building fragments and when
    // tracking tab clicks.
    var selectedInterests: Interests? = null

    val articleId by extraOfDefault("articleId", "")
    val rightId by extraOfDefault("rightId", "")
    private var currentPosition = 0

    override fun initView() {
        setTransparentImmersionBar(title_bar)
        mLoadingView = loading_view
    }

    override fun initListener() {
        // Swipes move the tab strip, and tab clicks move the pager, which calls back here; this
        // listener is the only writer of currentPosition.
        view_pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                currentPosition = position
                tab_layout.setPosition(position)
            }
        })

        // it is the clicked tab index; the tracked id and name come from the selected interest,
        // not from the tab.
        tab_layout.onTabClick = {
            view_pager.currentItem = it
            InterestsTracker.INSTANCE.trackInterestTab(selectedInterests?.rightId ?: "", selectedInterests?.name ?: "")
        }
    }

    // The refresh flag is ignored: both requests are sent each time, and type 1 asks for the cards
    // of the launched article and right.
    override fun requestData(refresh: Boolean) {
        mergeRequest(
            0 to ApiClient.getApi().getMemberInterests(),
            1 to ApiClient.getApi().getMemberPrivilegeBase(articleId, rightId)
        )
    }

    override fun setupView(requestType: Int, refresh: Boolean, response: BaseResponse) {
        when (requestType) {
            0 -> {
                (response as? BaseResponse2<ArrayList<Interests>>)?.data
                    ?.let { interests ->
                        AnalyticsTracker.track("arrive_passholder_new_interests_detail_a")

                        interests.forEach {
                            // Only the interest whose rightId matches the launched rightId starts
                            // out selected; if none matches, selectedInterests stays null and the tabs
                            // and fragments get "" for rightId and name.
                            it.isSelect = rightId == it.rightId

                            if (it.isSelect) {
                                selectedInterests = it
                            }
                        }

                        view_privilege_list.setInterests(interests) {
                            InterestsTracker.INSTANCE.trackInterestButton(it)

                            // Clicking the interest that is already selected does nothing; a
                            // different one becomes selected and its cards are fetched as type 1.
                            // Example: with nothing selected, null differs from "", so even an
                            // interest with a null rightId triggers a fetch.
                            if (selectedInterests?.rightId != it.rightId.orEmpty()) {
                                selectedInterests = it
                                fetchData(
                                    1, false, ApiClient.getApi().getMemberPrivilege(
                                        selectedInterests?.articleId ?: "",
                                        selectedInterests?.rightId ?: "",
                                        null, null, null
                                    )
                                )
                            }
                        }
                    }
            }
            1 -> {
                (response as? BaseResponse2<MemberPrivilegeModel>)?.data
                    ?.let { model ->
                        model.cardList?.let { cards ->
                            fragments.clear()
                            tab_layout.setData(cards)

                            cards.forEach { card ->
                                fragments.add(
                                    PrivilegeAllCouponFragment.newInstance(
                                        selectedInterests?.rightId ?: "",
                                        selectedInterests?.name ?: "",
                                        model.article,
                                        card
                                    )
                                )
                            }

                            // A new adapter is set on every rebuild; page 0 is the default, so
                            // only a non-zero saved page is restored.
                            view_pager.adapter = TicketPagerAdapter(supportFragmentManager, fragments)
                            if (currentPosition != 0) {
                                view_pager.currentItem = currentPosition
                            }
                        }
                    }
            }
        }
    }

    val fragments: ArrayList<PrivilegeAllCouponFragment> = arrayListOf()
}
