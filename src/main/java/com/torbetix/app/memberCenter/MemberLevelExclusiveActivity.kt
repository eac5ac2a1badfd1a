/*
 * Shows a member's own level and bound cards as swipeable tabs, one fragment per card. On start it
 * sends a single request (code 0); when that succeeds it builds cardList with the member's own
 * level first and then the bound cards. It creates one fragment per card in the same order and
 * gives them to the ViewPager through TicketPagerAdapter. It then opens the page whose card
 * matches the levelId and levelType extras. The pager and tab_layout stay in step through two-way
 * listeners that share currentPage.
 */
package com.torbetix.app.memberCenter

import android.content.Context
import androidx.viewpager.widget.ViewPager
import app.extensions.ExtraUtils
import app.extensions.launchActivity
import app.network.ApiClient
import app.myticket.adapter.TicketPagerAdapter
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.BaseResponse2
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.memberCenter.fragment.MemberLevelFragment
import com.torbetix.app.memberCenter.model.MemberLevelTabBean
import com.torbetix.app.memberCenter.model.MemberMyAnnualCardContentBean
import kotlinx.android.synthetic.main.activity_member_level_exclusive.*

/**
 * Description: one tab per member level and bound card, each shown by a [MemberLevelFragment]
 **/
class MemberLevelExclusiveActivity : NetworkTempleteActivity() {

    // Holds one fragment per cardList entry, in the same order, so a tab index and a page index
    // refer to the same card.
    private val fragments = ArrayList<MemberLevelFragment>()

    // Read from the extras that start() passes, defaulting to "" when absent; only used to choose
    // the initial page.
    val levelId by ExtraUtils.extraOfDefault("levelId", "")
    val levelType by ExtraUtils.extraOfDefault("levelType", "")

    override fun onCdpArriveEventId(): String = "arrive_member_shop_list"

    override fun getLayoutId(): Int = R.layout.activity_member_level_exclusive

    override fun initListener() {
        // Swipes update tab_layout and currentPage, while tab clicks move the pager, so both views
        // always show the same index.
        view_pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                currentPage = position
                tab_layout.setPosition(position)
            }
        })
        tab_layout.setOnTabClick {
            view_pager.currentItem = it
        }
    }

    override fun initView() {
        tb_exclusive_title.apply {
            setWhiteImmersionBar()
            setBackIconBlack()
        }
        // Request code 0 here is the only code that submitSucess handles.
        submitData(0, ApiClient.getApi().getMemberLevelTab("APP"))
    }

    override fun requestData(isRefresh: Boolean) {
    }

    override fun setupView(requestCode: Int, isRefresh: Boolean, response: BaseResponse) {
    }

    override fun submitSucess(requestCode: Int, response: BaseResponse) {
        when (requestCode) {
            0 -> {
                ((response as? BaseResponse2<MemberLevelTabBean>)?.data as? MemberLevelTabBean)?.let {
                    // Cleared first so that a repeated response replaces the list instead of
                    // appending to it.
                    cardList.clear()
                    // The member's own level becomes the first tab only when levelId is non-empty;
                    // a null or empty icon URL is stored as "".
                    if (!it.levelId.isNullOrEmpty()) {
                        val levelTab = MemberMyAnnualCardContentBean()
                        levelTab.cardLevelId = it.levelId
                        levelTab.cardLevelName = it.levelName
                        levelTab.cardLevelIconUrl = if (it.levelIconUrl.isNullOrEmpty()) "" else it.levelIconUrl
                        levelTab.levelType = it.levelType
                        levelTab.uid = it.uid
                        cardList.add(levelTab)
                    }
                    if (it.bindingCardList.isNullOrEmpty().not()) {
                        cardList.addAll(it.bindingCardList)
                    }
                    // With no level and no bound cards, the tabs and pager are left untouched.
                    if (cardList.isNotEmpty()) {
                        fragments.clear()
                        tab_layout.setData(cardList)
                        cardList.forEach { bean ->
                            val type = bean.levelType ?: ""
                            val ticketCode = bean.ticketCode ?: ""
                            val cardLevelId = bean.cardLevelId ?: ""
                            // Keeps the last four characters of govIdMask, e.g. "1234567890" gives
                            // "7890"; a shorter mask is used whole.
                            val code = if (bean.govIdMask.length >= 4) {
                                bean.govIdMask.substring(bean.govIdMask.length - 4, bean.govIdMask.length)
                            } else {
                                bean.govIdMask
                            }
                            // The tab title is cardLevelName when levelType is "1", otherwise the
                            // cardholder string plus the four-character code; the last argument is
                            // false only for status "UN_ENABLED".
                            fragments.add(
                                MemberLevelFragment.newInstance(
                                    type,
                                    ticketCode,
                                    cardLevelId,
                                    if (bean.levelType == "1") bean.cardLevelName else "${getString(R.string.member_cardholder)}${code}",
                                    bean.govIdMask,
                                    bean.status != "UN_ENABLED"
                                )
                            )
                        }

                        view_pager.adapter = TicketPagerAdapter(supportFragmentManager, fragments)
                        // The loop does not break, so the last card matching both id and type
                        // wins; with no match, currentPage keeps its previous value.
                        cardList.forEachIndexed { indexx, cardsBean ->
                            if (cardsBean.cardLevelId == levelId && cardsBean.levelType == levelType) {
                                currentPage = indexx
                            }
                        }
                        // Runs 50 ms after the adapter and tab data are set. Page 0 is skipped
                        // because the pager already shows it.
                        tab_layout.postDelayed({
                            if (currentPage != 0) {
                                view_pager.setCurrentItem(currentPage)
                                tab_layout.setPosition(currentPage)
                            }
                        }, 50)
                    }

                }
            }
        }
    }

    private val cardList = mutableListOf<MemberMyAnnualCardContentBean>()

    // Shared by the page listener, the matching loop and the delayed selection.
    private var currentPage = 0

    companion object {

        fun start(
            context: Context,
            levelId: String = "",
            levelType: String = "",
        ) {
            // Without arguments both extras are "", so the first tab is normally shown.
            context.launchActivity(MemberLevelExclusiveActivity::class.java, "levelId" to levelId, "levelType" to levelType)
        }
    }
}
