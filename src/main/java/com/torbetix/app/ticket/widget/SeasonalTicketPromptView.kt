/*
 * Shows the ticket types of a TicketDetailModel as a vertical list, where each row has a name,
 * labels, a price and plus/minus quantity buttons. updateTicketPrompt hides the whole view when
 * there is no model or the model has no types. Otherwise it passes the model, keyword and member
 * level id to the nested adapter, which keeps them in fields that row binding and click handlers
 * read. Each row is bound in one of two ways: when the model's ticketNumber is 0, buyability is
 * worked out from stock, keyword and member level; otherwise the current per-type count is read
 * from ticketIds and a cap of five applies. Every quantity change goes through submitTicketChange,
 * which checks stock and then posts a TicketEvent on the default EventBus.
 */
package com.torbetix.app.ticket.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.extensions.onSingleClick
import app.extensions.requireLogin
import app.help.view.PriceTextBinder
import app.util.AppNative
import app.util.DensityUtils
import app.util.MemberLevelText
import app.util.TextFormatter
import app.alarm.LabelSpans
import app.alarm.ToastUtils
import app.common.adapter.BaseRecyclerAdapter
import app.common.adapter.BaseViewHolder2
import f.g.a.g.h.h.ClickTracker

import com.torbetix.app.R
import com.torbetix.app.memberCenter.model.MemberLevelLimitBean
import com.torbetix.app.ticket.model.Ticket
import com.torbetix.app.ticket.model.TicketDetailModel
import com.torbetix.app.ticket.model.TicketDetailResponse.TicketTypesInfo
import com.torbetix.app.ticket.model.TicketEvent
import com.torbetix.app.widget.AppTextView

import org.greenrobot.eventbus.EventBus

class SeasonalTicketPromptView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Set once in init; the item decoration reads its itemCount to find the last row.
     */
    private var adapter: TicketTypeAdapter? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_ticket_prompt, this, true)
        adapter = TicketTypeAdapter(context, findViewById(R.id.view_grids_warm_prompt_rl))
        findViewById<RecyclerView>(R.id.view_grids_warm_prompt_rl)?.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // The qualified reference is needed because a bare adapter inside run would mean the
            // RecyclerView's own adapter property, not this field.
            adapter = this@SeasonalTicketPromptView.adapter
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    // Each child of a RecyclerView carries RecyclerView.LayoutParams, so this cast
                    // holds for every item view.
                    val params = view.layoutParams as RecyclerView.LayoutParams
                    // extra bottom spacing below the last item only
                    if (params.viewLayoutPosition == (this@SeasonalTicketPromptView.adapter?.itemCount ?: -1) - 1) {
                        // With 3 items only position 2 gets the offset; with a null adapter the
                        // target is -2, which no position matches.
                        outRect.bottom = DensityUtils.a(10)
                    }
                }
            })
        }
        findViewById<LinearLayout>(R.id.view_grids_title_ll).run {
            // The params are changed and then assigned back so the zero top margin reaches the
            // layout.
            val params = layoutParams as ConstraintLayout.LayoutParams
            params.topMargin = 0
            layoutParams = params
        }
    }

    /**
     * iconId defaults to null, while keyword and memberLevelId are only stored here for the
     * adapter to read while binding rows and handling clicks.
     */
    fun updateTicketPrompt(
        t: TicketDetailModel?,
        iconId: Int? = null,
        keyword: String?,
        memberLevelId: String?
    ) {
        if (t == null || t.typesInfo.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        // The title and its icon are hidden on each call; a background from iconId is still
        // applied below, but the icon stays GONE here.
        findViewById<AppTextView>(R.id.view_grids_warm_prompt_title).visibility = View.GONE
        findViewById<ImageView>(R.id.view_grids_warm_prompt_title_icon).visibility = View.GONE
        iconId?.let {
            findViewById<ImageView>(R.id.view_grids_warm_prompt_title_icon).background =
                ContextCompat.getDrawable(context, it)
        }
        adapter?.bindModel(t, keyword, memberLevelId)
    }

    class TicketTypeAdapter(
        private val context: Context,
        recyclerView: RecyclerView
    ) : BaseRecyclerAdapter<TicketTypesInfo>(recyclerView) {

        /**
         * These fields are read when rows are bound and again inside click lambdas when they fire,
         * so a later bindModel changes what existing listeners see.
         */
        private var detailModel: TicketDetailModel? = null
        private var keyword: String? = ""
        private var memberLevelId: String? = ""

        /**
         * The fields are stored before replaceItems so that any binding triggered by the new list
         * reads the new keyword, level and model.
         */
        fun bindModel(reminderList: TicketDetailModel, keyword: String?, memberLevelId: String?) {
            this.keyword = keyword
            this.memberLevelId = memberLevelId
            detailModel = reminderList
            replaceItems(reminderList.typesInfo)
        }

        override fun getItemLayoutId(position: Int): Int = R.layout.item_ticket_prompt

        /**
         * A null item leaves the holder exactly as it was.
         */
        override fun onBindItem(holder: BaseViewHolder2?, item: TicketTypesInfo?, position: Int, type: Int) {
            item?.let { b ->
                holder?.setText3(R.id.title, b.ticket_type_name)
                // With no labels the text is cleared so a recycled row does not keep another
                // type's labels.
                val labels: ArrayList<String>? = b.ticket_type_label
                if (labels != null) {
                    holder?.findView<AppTextView>(R.id.label)?.let {
                        LabelSpans.setupLabel(it, labels)
                    }
                } else {
                    holder?.findView<AppTextView>(R.id.label)?.text = ""
                }
                holder?.findView<TextView>(R.id.price)?.let {
                    it.setText(AppNative.formatString(R.string.ticket_ticket_amount, b.ticket_type_amount))
                    // INVISIBLE rather than GONE keeps the price's space in the row when
                    // is_show_price is not 1.
                    it.visibility = when (b.is_show_price) {
                        1 -> View.VISIBLE
                        else -> View.INVISIBLE
                    }
                }

                // A null model skips this branch and falls to the count-based branch below.
                if (this.detailModel != null && this.detailModel!!.ticketNumber == 0) {
                    // whether the member's level is one of the levels allowed for this ticket type
                    var level = false
                    // level becomes true when any limit id equals memberLevelId; a null or empty
                    // limit list leaves it false.
                    if (!b.member_level_limit.isNullOrEmpty()) {
                        b.member_level_limit?.let { limits ->
                            for (limit in limits) {
                                if (limit.id == this.memberLevelId) {
                                    level = true
                                }
                            }
                        }
                    }
                    val keywordEmpty = this.keyword.isNullOrEmpty()
                    val available = b.getAvailableTimes
                    // Example: in stock with an empty keyword gives true whatever the level; in
                    // stock with keyword "x", 2 available times and level false gives false; out
                    // of stock always gives false.
                    val canBuy = if (b.isInStock) {
                        if (keywordEmpty) true else if (available > 0 && level) true else false
                    } else {
                        false
                    }
                    holder?.findView<TextView>(R.id.title)?.let {
                        // This replaces the plain name set at the top with the version returned by
                        // replaceSymbolTokens.
                        it.setText(TextFormatter.replaceSymbolTokens(b.ticket_type_name))
                        it.setTextColor(
                            AppNative.getColor(
                                if (canBuy) R.color.color_text_333333
                                else R.color.color_text_c2c2c2
                            )
                        )
                    }
                    // The labels are set up again after the colour change, once the colour is
                    // already in place.
                    if (labels != null) {
                        holder?.findView<AppTextView>(R.id.label)?.let {
                            it.setTextColor(
                                AppNative.getColor(
                                    if (canBuy) R.color.color_text_757575
                                    else R.color.color_text_c2c2c2
                                )
                            )
                            LabelSpans.setupLabel(it, labels)
                        }
                    }
                    // The price is bound again here with the inverse of canBuy and with whether
                    // is_show_price equals 1.
                    holder?.findView<AppTextView>(R.id.price)?.let {
                        PriceTextBinder.INSTANCE.bindPrice(
                            it,
                            b.ticket_type_amount,
                            !canBuy,
                            this.detailModel?.isFirst,
                            b.is_show_price == 1
                        )
                    }
                    // The quantity controls show only for rows that can be bought.
                    holder?.findView<LinearLayout>(R.id.ticket_prompt_count_linear)?.let {
                        it.visibility = if (canBuy) View.VISIBLE else View.GONE
                    }
                    holder?.findView<TextView>(R.id.status)?.let {
                        // The status text appears only for out-of-stock rows; a row blocked only
                        // by keyword or level keeps it hidden.
                        when {
                            canBuy -> it.visibility = View.GONE
                            else -> {
                                it.visibility = when (b.isInStock) {
                                    true -> View.GONE
                                    else -> View.VISIBLE
                                }
                                it.setText(AppNative.getText(R.string.ticket_sold_out))
                            }
                        }
                    }
                    // A null limit list becomes empty and a null memberLevelId becomes "" before
                    // the member-level text is bound.
                    var memberLevelLimit: List<MemberLevelLimitBean> = b.member_level_limit ?: ArrayList()
                    holder?.findView<AppTextView>(R.id.atv_limitation_two_year)?.let {
                        MemberLevelText.bindMemberLevelText(
                            it,
                            this.keyword,
                            b.availableTimes,
                            b.isInStock,
                            memberLevelLimit,
                            memberLevelId ?: ""
                        )
                    }
                    // In this branch ticketNumber is 0, so the count shows "0", minus is disabled
                    // and plus submits one more than the displayed count.
                    if (b.ticketStock != 0) {
                        holder?.setImageResource2(R.id.ticket_cut_disable, R.drawable.ic_ticket_cut_disable)
                        holder?.findView<ImageView>(R.id.ticket_cut_disable)?.setOnClickListener(null)
                        holder?.setText3(R.id.ticket_count, (detailModel?.ticketNumber ?: 0).toString())
                        holder?.setImageResource2(R.id.ticket_add, R.drawable.ic_ticket_add)
                        holder?.setOnClickListener(R.id.ticket_add, object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                ClickTracker.trackClick(this, v)
                                // The count is parsed from the TextView at click time, e.g. "0"
                                // becomes 1.
                                val num = holder.findView<TextView>(R.id.ticket_count)?.text.toString().toInt() + 1
                                submitTicketChange(true, b, num.toString())
                            }
                        })
                    }
                } else {
                    // ticketIds maps ticket_type_id to a count stored as a string; a type missing
                    // from the map counts as "0".
                    var ticketNumberForType = "0";
                    if (detailModel?.ticketIds?.containsKey(b.ticket_type_id) == true) {
                        ticketNumberForType = detailModel?.ticketIds?.get(b.ticket_type_id) ?: "0"
                        // Negative counts are clamped, e.g. "-2" is shown and used as "0".
                        if (ticketNumberForType.toInt() <= 0) {
                            ticketNumberForType = "0"
                        }
                        holder?.setText3(R.id.ticket_count, ticketNumberForType)
                        if (ticketNumberForType.toInt() <= 0) {
                            holder?.setImageResource2(R.id.ticket_cut_disable, R.drawable.ic_ticket_cut_disable)
                            holder?.findView<ImageView>(R.id.ticket_cut_disable)?.setOnClickListener(null)
                        } else {
                            // Minus is enabled only for a positive count and submits the count
                            // captured at bind time minus one, e.g. "3" sends "2".
                            holder?.findView<ImageView>(R.id.ticket_cut_disable)?.let {
                                it.setImageResource(R.drawable.ic_ticket_cut)
                                it.onSingleClick {
                                    val quantity = (ticketNumberForType.toInt() - 1).toString()
                                    submitTicketChange(false, b, quantity)
                                }
                            }
                        }
                        // Once this type has reached 5, plus only shows the quota toast.
                        if (ticketNumberForType.toInt() >= 5) {
                            holder?.findView<ImageView>(R.id.ticket_add)?.let {
                                it.setImageResource(R.drawable.ic_ticket_add)
                                it.onSingleClick {
                                    showQuotaToast();
                                }
                            }
                        } else {
                            holder?.findView<ImageView>(R.id.ticket_add)?.let {
                                it.setImageResource(R.drawable.ic_ticket_add)
                                it.onSingleClick {
                                    // The total ticketNumber is checked when the click fires: with
                                    // this type at 2 and a total of 5 the toast shows, and with a
                                    // total of 4 "3" is submitted.
                                    if (detailModel?.ticketNumber?:0 >= 5) {
                                        showQuotaToast()
                                    } else {
                                        submitTicketChange(true, b, (ticketNumberForType.toInt() + 1).toString())
                                    }
                                }
                            }
                        }
                    } else {
                        // For a type not yet in ticketIds, minus is disabled and plus submits "1"
                        // unless the total has already reached 5.
                        holder?.setImageResource2(R.id.ticket_cut_disable, R.drawable.ic_ticket_cut_disable)
                        holder?.findView<ImageView>(R.id.ticket_cut_disable)?.setOnClickListener(null)
                        holder?.setText3(R.id.ticket_count, ticketNumberForType)
                        holder?.findView<ImageView>(R.id.ticket_add)?.let {
                            it.setImageResource(R.drawable.ic_ticket_add)
                            it.onSingleClick {
                                if (detailModel?.ticketNumber?:0 >= 5) {
                                    showQuotaToast()
                                } else {
                                    submitTicketChange(true, b, (ticketNumberForType.toInt() + 1).toString())
                                }
                            }
                        }
                    }

                }
                // This runs after both branches, so in pre-sale the buttons get the disabled
                // images and listeners that only call ClickTracker.trackClick.
                if (detailModel != null && detailModel!!.is_pre_sale == 1) {
                    holder?.findView<ImageView>(R.id.ticket_cut_disable)?.let {
                        it.setImageResource(R.drawable.ic_ticket_cut_disable)
                        it.setOnClickListener(PreSaleCutClickListener);
                    }
                    holder?.findView<ImageView>(R.id.ticket_add)?.let {
                        it.setImageResource(R.drawable.ic_ticket_add_disable)
                        it.setOnClickListener(PreSaleAddClickListener);
                    }
                }
            }
        }

        /**
         * ticketCount is the new quantity as a whole-number string; isAdd is sent as addOrCut 1 or
         * 0.
         */
        fun submitTicketChange(isAdd: Boolean, info: TicketTypesInfo, ticketCount: String) {
            context?.requireLogin {
                // Only increases are checked against stock, e.g. count "4" with ticketStock 3
                // shows the no-stock toast and posts no event.
                if (isAdd && ticketCount.toInt() > info.ticketStock) {
                    ToastUtils.show(AppNative.getString(R.string.ticket_no_stock2))
                    return@requireLogin
                }
                // The event carries the type "SeasonalPass", the model's ticketType and an empty
                // visit_start_time, along with the row's id, name, price and age type.
                EventBus.getDefault().post(TicketEvent().apply {
                    this.type = "SeasonalPass"
                    this.addOrCut = when (isAdd) {
                        true -> 1
                        else -> 0
                    }
                    this.ticket = Ticket().apply {
                        this.id = info.ticket_type_id
                        this.name = info.ticket_type_name
                        this.price = info.ticket_type_amount
                        this.ticket_type = detailModel?.ticketType
                        this.ticket_age_type = info.ticket_age_type
                        this.visit_start_time = ""
                        this.quantity = ticketCount
                    }
                })
            }
        }

        /**
         * Shared by every path that hits the five-ticket cap.
         */
        private fun showQuotaToast() {
            ToastUtils.show(AppNative.getString(R.string.ticket_choose_above_the_quota_seasonal))
        }

        /**
         * A single object serves every pre-sale row, since it holds no per-row state.
         */
        private object PreSaleCutClickListener : View.OnClickListener {
            override fun onClick(v: View?) {
                ClickTracker.trackClick(this, v)
            }
        }

        /**
         * Same as the cut listener: in pre-sale, taps on plus are only tracked and change nothing.
         */
        private object PreSaleAddClickListener : View.OnClickListener {
            override fun onClick(v: View?) {
                ClickTracker.trackClick(this, v)
            }
        }

    }
}
