/*
 * Header for a seasonal ticket detail page that inflates its own layout and shows the ticket
 * title, its labels and up to five selectable season cards. setData binds it all: it hides every
 * card, rebinds one card per season_types entry through bindSeasonCard, marks card_one as chosen
 * and shows the first season's validity text. Tapping an unchosen card passes its SeasonTypeInfo
 * to the listener and moves the chosen mark there. The listener is read at tap time, so it may be
 * set before or after setData.
 */
package com.torbetix.app.ticket.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import app.extensions.onClick2
import app.util.ComboItemInfo
import app.util.TextFormatter
import com.torbetix.app.R
import com.torbetix.app.ticket.model.TicketDetailResponse
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.CommonLabelListView

/**
 * 季票详情头布局
 */
class SeasonalTicketDetailHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Null until setOnChooseDateListener is called. While it is null, taps still move the chosen
     * mark but report nothing.
     */
    private var onChooseDateListener: ((TicketDetailResponse.SeasonTypeInfo)-> Unit)? = null

    init {
        // attachToRoot is true, so the layout's views become children of this view and the later
        // findViewById calls can find them.
        LayoutInflater.from(context)
            .inflate(R.layout.view_seasonal_ticket_detail_header, this, true)
        orientation = VERTICAL
    }

    private fun setHeadInfo(data: TicketDetailResponse.TicketDetailData) {

        val title: AppTextView? = findViewById(R.id.item_ticket_detail_title)
        val tag: CommonLabelListView? = findViewById(R.id.item_ticket_detail_tag_recycler)

        title?.text = TextFormatter.replaceSymbolTokens(data.ticket_name)

        tag?.setLabels(data.ticket_label, 5)
    }

    fun setData(data: TicketDetailResponse.TicketDetailData?) {
        // Null data hides the whole header and leaves the cards as they were.
        if (null == data) {
            visibility = View.GONE
            return
        } else {
            visibility = View.VISIBLE
        }
        setHeadInfo(data)

        // All five cards are hidden first, so cards shown by an earlier call with more seasons do
        // not stay visible. bindSeasonCard makes each bound card visible again.
        findViewById<TicketDateView>(R.id.card_one).visibility = View.GONE
        findViewById<TicketDateView>(R.id.card_two).visibility = View.GONE
        findViewById<TicketDateView>(R.id.card_three).visibility = View.GONE
        findViewById<TicketDateView>(R.id.card_four).visibility = View.GONE
        findViewById<TicketDateView>(R.id.card_five).visibility = View.GONE
        // Only sizes 1 to 5 bind cards. A null list, an empty one or one with more than five
        // entries matches no branch and leaves every card hidden. For size 3, card_one to
        // card_three get indexes 0 to 2, and cards four and five stay hidden.
        when (data.season_types?.size) {
            1 -> {
                data.season_types?.let {
                    val card: TicketDateView = findViewById(R.id.card_one)
                    bindSeasonCard(data, card, 0)
                }
            }

            2 -> {
                data.season_types?.let {
                    val card: TicketDateView = findViewById(R.id.card_one)
                    bindSeasonCard(data, card, 0)
                    val card2: TicketDateView = findViewById(R.id.card_two)
                    bindSeasonCard(data, card2, 1)
                }
            }

            3 -> {
                data.season_types?.let {
                    val card: TicketDateView = findViewById(R.id.card_one)
                    bindSeasonCard(data, card, 0)
                    val card2: TicketDateView = findViewById(R.id.card_two)
                    bindSeasonCard(data, card2, 1)
                    val card3: TicketDateView = findViewById(R.id.card_three)
                    bindSeasonCard(data, card3, 2)
                }
            }

            4 -> {
                data.season_types?.let {
                    val card: TicketDateView = findViewById(R.id.card_one)
                    bindSeasonCard(data, card, 0)
                    val card2: TicketDateView = findViewById(R.id.card_two)
                    bindSeasonCard(data, card2, 1)
                    val card3: TicketDateView = findViewById(R.id.card_three)
                    bindSeasonCard(data, card3, 2)
                    val card4: TicketDateView = findViewById(R.id.card_four)
                    bindSeasonCard(data, card4, 3)
                }
            }

            5 -> {
                data.season_types?.let {
                    val card: TicketDateView = findViewById(R.id.card_one)
                    bindSeasonCard(data, card, 0)
                    val card2: TicketDateView = findViewById(R.id.card_two)
                    bindSeasonCard(data, card2, 1)
                    val card3: TicketDateView = findViewById(R.id.card_three)
                    bindSeasonCard(data, card3, 2)
                    val card4: TicketDateView = findViewById(R.id.card_four)
                    bindSeasonCard(data, card4, 3)
                    val card5: TicketDateView = findViewById(R.id.card_five)
                    bindSeasonCard(data, card5, 4)
                }
            }
        }



        // card_one is marked chosen on every call, matching the validity text set for index 0, and
        // the others are cleared. This also runs when no branch matched and card_one is hidden.
        findViewById<TicketDateView>(R.id.card_one).setChosen(true)
        findViewById<TicketDateView>(R.id.card_two).setChosen(false)
        findViewById<TicketDateView>(R.id.card_three).setChosen(false)
        findViewById<TicketDateView>(R.id.card_four).setChosen(false)
        findViewById<TicketDateView>(R.id.card_five).setChosen(false)
    }

    fun setOnChooseDateListener(listener: ((TicketDetailResponse.SeasonTypeInfo) -> Unit)?) {
        onChooseDateListener = listener
    }

    /**
     * TextUtils.isEmpty treats null and empty alike, so the tip shows only when both the start and
     * end dates have text. The shown text is validity_date filled into ticket_term_of_validity.
     */
    fun setValidDate(info: TicketDetailResponse.SeasonTypeInfo){
        if (!TextUtils.isEmpty(info.validity_date_start) &&
            !TextUtils.isEmpty(info.validity_date_end)
        ) {
            findViewById<AppTextView>(R.id.time_tip).visibility = View.VISIBLE
            findViewById<AppTextView>(R.id.time_tip).text =
                ComboItemInfo.formatString(
                    R.string.ticket_term_of_validity,
                    arrayOf(info.validity_date)
                )
        } else {
            findViewById<AppTextView>(R.id.time_tip).visibility = View.GONE
        }
    }

     /**
      * Does nothing when season_types or its entry at chooseIndex is null, so that card stays
      * hidden. setData only passes indexes below the list size.
      */
     fun bindSeasonCard(data: TicketDetailResponse.TicketDetailData, card: TicketDateView, chooseIndex: Int) {
        data.season_types?.get(chooseIndex)?.let { info ->
            card.visibility = View.VISIBLE
            card.applyType(TicketDateType.TYPE_Normal)
            card.setTimeOrVisible("")
            card.setSeasonalTip(info.name ?: "")
            card.setMsg(info.price)
            card.onClick2 {
                // The is_choose image's visibility serves as the chosen state, so tapping the
                // already chosen card neither calls the listener again nor changes the selection.
                val visible =
                    card.findViewById<AppCompatImageView>(R.id.is_choose).visibility == View.VISIBLE
                if (visible) return@onClick2
                onChooseDateListener?.invoke(info)
                // All five marks are cleared, then the child of card_ll at chooseIndex is marked.
                // This relies on card_ll holding the five cards in order from position 0; any
                // other view at that position would fail the cast.
                findViewById<TicketDateView>(R.id.card_one).setChosen(false)
                findViewById<TicketDateView>(R.id.card_two).setChosen(false)
                findViewById<TicketDateView>(R.id.card_three).setChosen(false)
                findViewById<TicketDateView>(R.id.card_four).setChosen(false)
                findViewById<TicketDateView>(R.id.card_five).setChosen(false)
                (findViewById<LinearLayout>(R.id.card_ll).getChildAt(chooseIndex) as TicketDateView).setChosen(
                    true
                )
            }
            // Only the first card sets the initial validity text at bind time, matching card_one
            // being marked chosen.
            if (chooseIndex == 0) setValidDate(info)
        }

    }

}
