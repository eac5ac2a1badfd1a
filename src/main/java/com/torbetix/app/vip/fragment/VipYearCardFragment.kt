/*
 * Builds the annual-pass membership card as a RelativeLayout that inflates its layout into itself
 * and fills it from one CardData during construction. The card shows a title, a description, a
 * background image or remote Lottie effect, and a buy button that opens a routed URL and logs a
 * click event. A horizontal RecyclerView lists the card's rights through AnnualPassAdapter, and
 * tapping one opens an article dialog. A scrollbar below the list follows its horizontal scroll
 * percentage. After construction the host can resize the card and set its margins with
 * updateCardMargins, or call updateNavigationScroll again with a new list.
 */
package com.torbetix.app.vip.fragment

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.adapter.BaseRecyclerAdapter
import app.analytics.AnalyticsTracker
import app.extensions.addHorizontalScrollChangeListener
import app.util.DensityUtils
import app.util.DrawableFactory
import app.util.ListUtils
import app.util.TypefaceHelper
import app.util.UrlRouter
import app.vip.adapter.AnnualPassAdapter
import app.vip.model.CardData
import app.vip.model.RightRespData
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.torbetix.app.R
import com.torbetix.app.vip.widget.ArticleDetailDialog
import com.torbetix.app.vip.widget.CustomRecyclerView
import com.torbetix.app.widget.HorizontalScrollbar
import com.torbetix.app.widget.layout.QMUILinearLayout

class VipYearCardFragment(private val cardData: CardData, context: Context) :
    RelativeLayout(context, null) {

    /** 最外层容器 */
    var cardLayout: View

    /**
     * setData runs inside init, so every view is filled before the caller gets the instance;
     * cardLayout must be assigned first because setData reads it.
     */
    init {
        val ll = LayoutInflater.from(context).inflate(R.layout.member_annualpass, this, true)
        cardLayout = ll
        setData(cardData)
    }

    private fun setData(
        cardData: CardData
    ) {
        // Title and description both take their text color from titleFontColor.
        cardLayout.findViewById<TextView>(R.id.tv_title).text = cardData.cardTitle
        cardLayout.findViewById<TextView>(R.id.tv_title)
            .setTextColor(DrawableFactory.INSTANCE.parseHexColor(cardData.titleFontColor))
        cardLayout.findViewById<TextView>(R.id.tv_hint).text = cardData.cardDescription
        cardLayout.findViewById<TextView>(R.id.tv_hint)
            .setTextColor(DrawableFactory.INSTANCE.parseHexColor(cardData.titleFontColor))
        context?.let {
            // A null background URL leaves the image view untouched, and the Lottie effect is only
            // requested when its URL is non-empty.
            cardData.backgroundImageUrl?.let { backgroundUrl ->
                Glide.with(it).load(backgroundUrl).into(cardLayout.findViewById<ImageView>(R.id.iv_back))
            }
            if (!TextUtils.isEmpty(cardData.backgroundEffect)) {
                cardLayout.findViewById<LottieAnimationView>(R.id.badge_home_bg)
                    .setAnimationFromUrl(cardData.backgroundEffect)
            }
        }
        cardLayout.findViewById<TextView>(R.id.tv_button).text = cardData.buttonTitle
        cardLayout.findViewById<TextView>(R.id.tv_button)
            .setTextColor(DrawableFactory.INSTANCE.parseHexColor(cardData.buttonTitleColor))
        // Without buttonColor the button keeps its layout background; otherwise the drawable from
        // createRoundedStroke(25, buttonColor) replaces it.
        cardData.buttonColor?.let { buttonColor ->
            cardLayout.findViewById<TextView>(R.id.tv_button)
                .background = DrawableFactory.INSTANCE.createRoundedStroke(25, buttonColor)
        }
        TypefaceHelper.a(cardLayout.findViewById(R.id.tv_button), 5, 5)
        // The click handler is attached only when a target URL exists; each tap routes to that URL
        // and then records the purchase click event.
        cardData.buttonTargetAppurl?.let { buttonTargetAppurl ->
            cardLayout.findViewById<TextView>(R.id.tv_button)
                .setOnClickListener { openUrl(buttonTargetAppurl)
                AnalyticsTracker.track("click_member_introduction_buy")}
        }
        val linearLayoutManager = LinearLayoutManager(context)
        // 设置水平方向布局
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        cardLayout.findViewById<RecyclerView>(R.id.rec_view).layoutManager = linearLayoutManager
        // The adapter receives the RecyclerView and the whole CardData, and its items are the
        // card's rights list.
        val adapter = AnnualPassAdapter(cardLayout.findViewById(R.id.rec_view), cardData)
        adapter.replaceItems(cardData.rightRespData)
        adapter.setItemClickListener(object : BaseRecyclerAdapter.ItemClickListener<RightRespData> {
            override fun onItemClick(
                view: View,
                data: RightRespData,
                position: Int,
                itemViewType: Int
            ) {
                // Tapping a right opens its article in ArticleDetailDialog, keyed by articleId and
                // titled with the right's name.
                context?.let { ArticleDetailDialog.Companion.show(it, data.articleId, data.name) }
            }
        })
        cardLayout.findViewById<RecyclerView>(R.id.rec_view).adapter = adapter
        // The scrollbar is configured after the adapter is set, and the listener below maps the
        // list's horizontal scroll onto the bar's progress.
        updateNavigationScroll(cardData.rightRespData)
        addHorizontalScrollChangeListener(cardLayout.findViewById<CustomRecyclerView>(R.id.rec_view)) { scrollPercentage ->
            cardLayout.findViewById<HorizontalScrollbar>(R.id.view_vip_navigation_scroll)
                .setProgress(scrollPercentage)
        }

    }

    /**
     * Mutates the inner card's width in place, then replaces the loading card's params with a
     * RelativeLayout.LayoutParams built from the current ones plus the given margins; reassigning
     * the params applies the margins.
     */
    fun updateCardMargins(width: Int, left: Int, top: Int, right: Int, bottom :Int) {
        cardLayout.findViewById<QMUILinearLayout>(R.id.layout_card).layoutParams.width = width
        val layoutParams = cardLayout.findViewById<CardView>(R.id.card_loading).layoutParams
        val layoutParams_ = (LayoutParams(layoutParams)).also { layoutParams ->
            layoutParams.setMargins(left, top, right, bottom)
        }
        cardLayout.findViewById<CardView>(R.id.card_loading).layoutParams = layoutParams_
    }

    /**
     * Shows the scrollbar only for lists of four or more rights; a null, empty or shorter list
     * hides it with GONE so it takes no space.
     */
    fun updateNavigationScroll(list: List<RightRespData>?) {
        if (ListUtils.isNotEmpty(list) && (list?.size ?: 0) >= 4) {
            cardLayout.findViewById<HorizontalScrollbar>(R.id.view_vip_navigation_scroll).visibility =
                VISIBLE
            cardLayout.findViewById<HorizontalScrollbar>(R.id.view_vip_navigation_scroll)
                .setBarColor(DrawableFactory.INSTANCE.parseHexColor("#ffffff"))
            // The track is fixed at 18 by 4 dp.
            val scrollParam =
                cardLayout.findViewById<HorizontalScrollbar>(R.id.view_vip_navigation_scroll).layoutParams as ViewGroup.LayoutParams
            scrollParam.width = DensityUtils.dpToPx(18)
            scrollParam.height = DensityUtils.dpToPx(4)
            cardLayout.findViewById<HorizontalScrollbar>(R.id.view_vip_navigation_scroll).layoutParams =
                scrollParam
            // The thumb is 3/size of the 18 dp track in integer math: where 18 dp is 54 px, 6
            // items give 54*3/6 = 27 px, and 4 items give 162/4 = 40 px with the fraction dropped.
            // The !! cannot fail because this branch already required a non-null list.
            cardLayout.findViewById<HorizontalScrollbar>(R.id.view_vip_navigation_scroll)
                .setScrollbarWidth((DensityUtils.dpToPx(18) * 3 / list?.size!!).toFloat())
        } else {
            cardLayout.findViewById<HorizontalScrollbar>(R.id.view_vip_navigation_scroll).visibility =
                View.GONE
        }
    }

    /**
     * Routes the URL through UrlRouter with this view's context, passing false as the third
     * argument.
     */
    fun openUrl(url: String){
        UrlRouter.INSTANCE.openUrl(context, url, false)
    }
}
