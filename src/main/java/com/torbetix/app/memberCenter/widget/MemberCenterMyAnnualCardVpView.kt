/*
 * Shows a member's annual cards either as one promotional image that opens a link, or as a
 * swipeable pager of cards with a page indicator. bind() picks the mode: no card list means the
 * image, a non-empty list fills the pager, and a null result hides the whole view. The page
 * callback set up in init records the selected page, moves the indicator and reports the selected
 * card to the listener from the latest bind. currentPage outlives rebinds, so the last viewed page
 * is restored when the new list is still long enough.
 */
package com.torbetix.app.memberCenter.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.torbetix.app.R
import com.torbetix.app.mall.widget.BannerIndicatorView
import com.torbetix.app.memberCenter.model.MemberCardRightsBindingCardListBean
import com.torbetix.app.memberCenter.model.MemberCardRightsTotalBean
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.AsyncImageView
import app.member.benefit.AnnualCardAdapter
import app.util.AppResources
import app.util.LanguageHelper
import app.util.UrlRouter
import app.extensions.onClick2

/**
 * 年度卡/PASS详情：年度卡
 */
class MemberCenterMyAnnualCardVpView(context: Context,
                                     attrs: AttributeSet? = null,
                                     defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Selected page index kept across bind calls; with 3 new cards page 2 is restored, with 2
     * cards it falls back to 0.
     */
    private var currentPage = 0
    private val allCards = mutableListOf<MemberCardRightsBindingCardListBean>()  //所有卡
    /**
     * Handed to the adapter and indexed by the page callback, so its positions must match the
     * pager's pages.
     */
    private val visibleCards = mutableListOf<MemberCardRightsBindingCardListBean>()
    private val pagerAdapter = AnnualCardAdapter()
    /**
     * No-op default so page changes before the first bind report nothing.
     */
    private var vpScrollChangeListener: (MemberCardRightsBindingCardListBean) -> Unit = { _ ->
    }

    init {
        setPadding(0, 0, 0, 0)
        LayoutInflater.from(context).inflate(R.layout.view_member_center_my_annual_card_vp, this, true)
        val vp = findViewById<ViewPager2>(R.id.vp_my_annual_banner)
        // Keeping up to 3 pages attached, plus 15dp side padding on the inner RecyclerView with
        // clipToPadding off, lets neighbouring cards peek in at the edges.
        vp.offscreenPageLimit = 3
        (vp.getChildAt(0) as RecyclerView).apply {
            val padding = AppResources.dpToPx(15f).toInt()
            setPadding(padding, 0, padding, 0)
            clipToPadding = false
        }
        vp.adapter = pagerAdapter
        vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Runs for user swipes and also for the setCurrentItem calls in bind.
            override fun onPageSelected(position: Int) {
                currentPage = position
                findViewById<BannerIndicatorView>(R.id.mIndicator)!!.updateSelected(position)
                visibleCards[position]?.let { vpScrollChangeListener(it) }
            }
        })
    }

    /**
     * true shows only the image entry; false shows the pager, its title and indicator instead.
     */
    private fun setViewIsVisible(isVisible: Boolean) {
        findViewById<ConstraintLayout>(R.id.ll_my_annual_card).isVisible = isVisible
        findViewById<AppTextView>(R.id.atv_my_pass).isVisible = !isVisible
        findViewById<ViewPager2>(R.id.vp_my_annual_banner).isVisible = !isVisible
        findViewById<LinearLayout>(R.id.ll_indicator).isVisible = !isVisible
    }

    fun bind(levelId: String,
             ticketCode: String,
             rightsResult: MemberCardRightsTotalBean?,
             appointmentClick: () -> Unit,
             calendarClick: (String, Long, Long, String) -> Unit,
             vpScrollChangeListener: (MemberCardRightsBindingCardListBean) -> Unit) {
        this.vpScrollChangeListener = vpScrollChangeListener
        if (rightsResult != null) {
            isVisible = true
            // Empty or missing list: the image is chosen by language, Chinese picUrl otherwise
            // picUrlEn, and tapping it opens appUrl.
            if (rightsResult.pageData?.list.isNullOrEmpty()) {
                findViewById<AsyncImageView>(R.id.aiv_my_annual_card).loadUrlWithOptions(if (LanguageHelper.isZh()) rightsResult.picUrl else rightsResult.picUrlEn)
                findViewById<ConstraintLayout>(R.id.ll_my_annual_card).onClick2 {
                    UrlRouter.INSTANCE.openUrl(context, rightsResult.appUrl, false)
                }
                setViewIsVisible(true)
            } else {
                setViewIsVisible(false)
                try {
                    // Both lists are cleared first so a rebind replaces the old cards rather than
                    // appending to them.
                    allCards.clear()
                    visibleCards.clear()
                    rightsResult.pageData?.list?.let { allCards.addAll(it) }
                    allCards.forEach {
                        visibleCards.add(it)
                    }
                    pagerAdapter.setData(levelId, visibleCards, { appointmentClick() },
                        { skuId, startTime, endTime, ticket_code -> calendarClick(skuId, startTime, endTime, ticket_code) })
                    // A single card needs no indicator, so the row is hidden only when exactly one
                    // card is present.
                    findViewById<LinearLayout>(R.id.ll_indicator).isVisible = visibleCards.size != 1
                    findViewById<BannerIndicatorView>(R.id.mIndicator)?.count = visibleCards.size
                    //防止滑动位置超过集合最大值
                    if (currentPage < visibleCards.size) {
                        findViewById<BannerIndicatorView>(R.id.mIndicator)!!.updateSelected(currentPage)
                        findViewById<ViewPager2>(R.id.vp_my_annual_banner)!!.setCurrentItem(currentPage, false)
                    } else {
                        findViewById<BannerIndicatorView>(R.id.mIndicator)!!.updateSelected(0)
                        findViewById<ViewPager2>(R.id.vp_my_annual_banner)!!.setCurrentItem(0, false)
                    }
                } catch (e: Exception) {
                    // Any exception while filling the pager falls back to the image layout.
                    setViewIsVisible(true)
                }
            }
        } else {
            isVisible = false
        }
    }


}
