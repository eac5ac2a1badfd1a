/*
 * Builds the member-centre head in code as one vertical column and fills each part through its own
 * setter. setPerInfoData fills the member row, setGradeEquityData the benefit grid,
 * setAnnualCardData the passes and setAdData the banner. setMemberExclusiveData rebuilds the
 * exclusive rows. The exclusives title and the news title start hidden: setMemberExclusiveData
 * shows the first when there are items, and the second only changes through its own setData.
 */
package com.torbetix.app.memberCenter.widget

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.extensions.onClick2
import app.member.benefit.RecommendAdapter
import app.util.UrlRouter
import com.torbetix.app.R
import com.torbetix.app.memberCenter.model.MemberBannerSuggestListBean
import com.torbetix.app.memberCenter.model.MemberCardRightsTotalBean
import com.torbetix.app.memberCenter.model.MemberGradeEquityItemBean
import com.torbetix.app.memberCenter.model.MemberSuggestListBean
import com.torbetix.app.memberCenter.model.UserInfoBean
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.AsyncImageView

/**
 * Head of the member centre list, top to bottom: the member (avatar, nickname, level, the way to
 * the level comparison), the benefits of the level, the member's passes, the banner, the
 * passholder exclusives and the title over the news. The page fills each part from its own reply.
 */
class MemberCenterNewHeadView(context: Context) : LinearLayout(context) {

    private val avatar = AsyncImageView(context).apply { id = R.id.aiv_avatar }
    private val nickname = AppTextView(context).apply { textSize = 18f }
    private val levelName = AppTextView(context)
    private val equityComparison = AppTextView(context).apply {
        id = R.id.atv_equity_comparison
        setText(R.string.member_all_equity)
    }
    private val equityList = RecyclerView(context)
    /**
     * The adapter is built with the grid it fills and is set on that grid in init.
     */
    private val recommendAdapter = RecommendAdapter(equityList)
    private val annualCards = MemberCenterMyAnnualCardVpView(context)
    private val adView = MemberCenterAdView(context).apply { id = R.id.mcav_ad }
    private val exclusiveTitle = AppTextView(context).apply { setText(R.string.member_exclusives_title) }
    private val exclusiveList = LinearLayout(context).apply { orientation = VERTICAL }
    private val consultationTitle = MemberCenterConsultationTitleView(context).apply { id = R.id.mcct_consultation }

    init {
        orientation = VERTICAL
        // RecyclerView layout params fit a head placed in a RecyclerView: full width, with the
        // height taken from the content.
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The avatar is a 56dp square, for example 112 pixels at density 2.
        val size = (56 * resources.displayMetrics.density).toInt()
        addView(LinearLayout(context).apply {
            orientation = HORIZONTAL
            addView(avatar, LayoutParams(size, size))
            addView(LinearLayout(context).apply {
                orientation = VERTICAL
                addView(nickname)
                addView(levelName)
            }, LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            addView(equityComparison)
        })
        // The benefits are shown four to a row.
        equityList.layoutManager = GridLayoutManager(context, 4)
        equityList.adapter = recommendAdapter
        addView(equityList)
        addView(annualCards)
        addView(adView)
        addView(exclusiveTitle)
        addView(exclusiveList)
        addView(consultationTitle)
        // Both titles stay hidden until data says there is something under them.
        exclusiveTitle.visibility = GONE
        consultationTitle.setData(false)
    }

    fun setPerInfoData(bean: UserInfoBean) {
        avatar.loadUrl(bean.member.avatarImageUrl)
        nickname.text = bean.member.nickname
        levelName.text = bean.member.levelName
    }

    /**
     * The benefits of the level; their taps carry the level and the pass (ticket code) shown.
     */
    fun setGradeEquityData(list: MutableList<MemberGradeEquityItemBean>, levelId: String, unused: String, ticketCode: String) {
        // The whole grid is redrawn after the adapter takes the new data.
        recommendAdapter.updateData(list, levelId, unused, ticketCode)
        recommendAdapter.notifyDataSetChanged()
    }

    fun setAnnualCardData(
        levelId: String,
        ticketCode: String,
        bean: MemberCardRightsTotalBean,
        calendarClick: (String, Long, Long, String) -> Unit,
        appointmentClick: () -> Unit
    ) {
        // The two click handlers are passed in the opposite order from this method's parameters,
        // and the last handler does nothing.
        annualCards.bind(levelId, ticketCode, bean, appointmentClick, calendarClick) { }
    }

    fun setAdData(bean: MemberBannerSuggestListBean) {
        adView.setData(bean)
    }

    /**
     * One row a passholder exclusive: its picture and title, opening its link.
     */
    fun setMemberExclusiveData(list: MutableList<MemberSuggestListBean>) {
        // Old rows are removed first, so each call replaces the list instead of adding to it.
        exclusiveList.removeAllViews()
        // An empty list hides the title and leaves no rows.
        exclusiveTitle.visibility = if (list.isEmpty()) GONE else VISIBLE
        list.forEach { item ->
            exclusiveList.addView(LinearLayout(context).apply {
                orientation = HORIZONTAL
                // The picture is a 64dp square.
                val size = (64 * resources.displayMetrics.density).toInt()
                addView(AsyncImageView(context).apply { loadUrl(item.imageUrl) }, LayoutParams(size, size))
                addView(AppTextView(context).apply { text = item.suggestionTitle })
                // A tap opens the item's app link through UrlRouter.
                onClick2 { UrlRouter.INSTANCE.openUrl(context, item.suggestionTargetAppUrl, false) }
            })
        }
    }
}
