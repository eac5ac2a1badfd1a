/*
 * Shows the member center header: a horizontal row of member cards above the privileges of the
 * card in view, with a background image that follows that card. bind fills the cards and shows the
 * first card's background and privileges. With two or more cards, the gallery's preloader reports
 * page changes to onPageChange, which swaps the background and privileges. currentPosition is
 * shared between paging and the privilege click handler, which uses it to pick the card for the
 * calendar callback.
 */
package com.torbetix.app.member.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.torbetix.app.R
import com.torbetix.app.member.MemberAllPrivilegeActivity
import com.torbetix.app.member.MemberPrivilegeActivity
import app.member.adapter.MemberCardAdapter
import app.member.adapter.MemberCardData
import app.member.adapter.PrivilegeAdapter
import app.member.adapter.PrivilegeData
import app.member.interests.InterestsTracker
import com.torbetix.app.member.model.MemberCenterModelItem
import com.torbetix.app.member.pass.widget.PassEntranceView
import app.member.privilege.adapter.PrivilegeDecoration
import app.member.privilege.decoration.ScrollPreloader
import app.member.privilege.decoration.RecyclerViewBuilder
import com.torbetix.app.network.model.Advertising
import app.page.type.PageType
import app.analytics.AnalyticsTracker
import app.common.adapter.BaseRecyclerAdapter
import app.util.dp
import app.extensions.dpf
import app.extensions.setupRecyclerView
import app.util.UrlRouter
import com.torbetix.app.widget.AsyncImageView
import kotlinx.android.synthetic.main.item_member_center_head_view.view.*

class MemberCenterHeadView @JvmOverloads constructor(context: Context,
                                                     attrs: AttributeSet? = null,
                                                     defStyle: Int = 0) : FrameLayout(context,
    attrs,
    defStyle), ScrollPreloader.OnPageChangeListener {
    // Lazy, so the adapter is built only after init has inflated the layout that holds
    // card_recycler_view; the other lazy fields rely on the same order.
    private val cardAdapter by lazy {
        MemberCardAdapter(card_recycler_view)
    }
    private val privilegeAdapter by lazy { PrivilegeAdapter(privilege_recycler_view) }

    // Set by the host and called with the current card when a USE_DATE privilege is clicked; the
    // default does nothing.
    var availableCalendarClick: (MemberCardData) -> Unit = {}
    // Set by the host; receives the current card's background URL on bind and on each page change.
    var pageBackGround: ((String) -> Unit) = {}

    private val galleryHelper by lazy { RecyclerViewBuilder.factory.create(card_recycler_view) }
    private val layoutManager by lazy { LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) }

    // Index into cardAdapter.data of the card whose privileges are shown; bind resets it to 0.
    private var currentPosition = 0

    init {
        LayoutInflater.from(context).inflate(R.layout.item_member_center_head_view, this, true)
        card_recycler_view.setupRecyclerView(cardAdapter, layoutManager)

        privilege_recycler_view.addItemDecoration(PrivilegeDecoration(privilegeAdapter, false))
        privilegeAdapter.setOnItemClickListener(object : BaseRecyclerAdapter.ItemClickListener<PrivilegeData> {
            override fun onItemClick(view: View, data: PrivilegeData, position: Int, viewType: Int) {


                // Routes by the category string; any category not listed opens the item's scheme
                // URL.
                when (data.getPrivilegeCategory()) {
                    "PSEUDO_JUMP" -> {
                        UrlRouter.INSTANCE.openUrl(context, data.jumpPath, false)
                    }

                    "NEW_RIGHT" -> {
                        MemberAllPrivilegeActivity.launch(context, data.getPrivilegeArticleId(), data.getRightIdStr())
                    }

                    "RIGHT" -> {
                        AnalyticsTracker.trackEvent("custom_article_or_news", "", mapOf("source" to "passholder_center_news", "title" to data.privilegeName))
                        MemberPrivilegeActivity.start(context, data.privilegeName ?: "", data.getPrivilegeArticleId(), data.getRightIdStr())
                    }

                    "USE_DATE" -> {
                        // The calendar opens for the current page's card, which is the same card
                        // the privilege list was built from in onPageChange.
                        val item = cardAdapter.data[currentPosition]
                        availableCalendarClick(item)
                    }

                    else ->{
                        UrlRouter.INSTANCE.openUrl(context, data.getSchemeUrl(), false)
                    }
                }

                // Runs after every branch, so each click is tracked whatever its category.
                InterestsTracker.INSTANCE.trackPrivilegeClick(data)
            }
        })
    }

    override fun onPageChange(position: Int) {
        val firstPosition = position
        // Only a change in the current page reloads the background and privileges; repeated
        // callbacks for the same card are ignored.
        if (currentPosition == firstPosition) return
        currentPosition = firstPosition

        // The card is looked up by the callback position, so the background and privileges match
        // the paged card.
        val cardData = cardAdapter.data[firstPosition]
        val url = cardData.cardBackground
        pageBackGround(url)
        banner_background.setUrl2(url)
        setUp(cardAdapter.data[firstPosition].cardPrivilege)
    }

    private fun setUp(data: List<PrivilegeData>?) {
        // With no privileges the method returns early, leaving the adapter's previous list and
        // layout manager in place.
        if (data.isNullOrEmpty()) {
            return
        }
        val recyclerView = privilege_recycler_view

        // More than four items scroll horizontally; four or fewer fill one grid row with one
        // column each, e.g. three items give a three-span grid.
        val manager = if (data.size > 4) {
            LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
        } else {
            GridLayoutManager(recyclerView.context, data.size)
        }
        recyclerView.setupRecyclerView(privilegeAdapter, manager)
        privilegeAdapter.setData(data)
    }

    fun bind(data: List<MemberCenterModelItem>, advertising: Advertising?) {
        // The entrance is shown only when is_show is true, so a null advertising hides it.
        pass_Entrance_view?.setEntrance(advertising?.is_show == true,
            advertising?.image,
            PageType.MemberCenter,
            advertising?.jump_url,
            true)
        galleryHelper.reset()
        cardAdapter.setData(data)

        val recyclerView = card_recycler_view
        // A single card only gets padding; several cards are paged as a gallery
        if (data.size < 2) {
            // updateLayoutParams runs the block and then reassigns the layout params, so the view
            // is laid out again with the new padding.
            recyclerView.updateLayoutParams<ViewGroup.LayoutParams> {
                val space = 20.dp
                recyclerView.setPadding(space, 0, space, 0)
            }
        } else {
            recyclerView.updateLayoutParams<ViewGroup.LayoutParams> {
                val space = 20.5f.dpf.toInt()
                recyclerView.setPadding(space, 0, space, 0)
            }

            // Paging is configured and the listener attached only for two or more cards, so a
            // single card never calls onPageChange.
            galleryHelper.configure(300, 8.67f.dpf.toInt(), 0.867f, 0.51f)
            galleryHelper.preloader.setOnPageChangeListener(this)
        }

        // Empty data skips this block, keeping the previous background and privileges. Because
        // currentPosition is set to 0, a later page callback for position 0 is ignored by
        // onPageChange.
        data.firstOrNull()?.let {
            currentPosition = 0
            banner_background.loadUrl(it.cardBackground)

            pageBackGround(it.cardBackground)
            setUp(it.interestsList)
        }
    }
}
