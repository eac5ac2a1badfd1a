/*
 * Shows a panel for picking how many annual-pass tickets of each type to buy: it hides itself when
 * there is no type data, and otherwise lists one row per type with name, label, price, stock state
 * and minus/plus controls. showPrompt decides visibility and passes the model, chosen date and
 * member level to TicketTypeAdapter.bind, and onBindItem then reads that shared model to render
 * counts from ticketIds and wire the buttons. Enabled taps go through addOrCutTicket, which
 * requires login, checks stock and posts a TicketEvent carrying the new quantity on the default
 * EventBus. Nothing here updates the displayed count, so it changes only when a new model is
 * bound.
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
import com.torbetix.app.R
import com.torbetix.app.ticket.model.Ticket
import com.torbetix.app.ticket.model.TicketDetailModel
import com.torbetix.app.ticket.model.TicketDetailResponse
import com.torbetix.app.ticket.model.TicketEvent
import com.torbetix.app.widget.AppTextView
import app.util.AppNative
import app.util.DateHelper
import app.util.DensityUtils
import app.util.MemberLevelText
import app.alarm.LabelSpans
import app.alarm.ToastUtils
import app.common.adapter.BaseRecyclerAdapter
import app.common.adapter.BaseViewHolder2
import app.extensions.onClick2
import app.extensions.requireLogin
import app.help.view.PriceTextBinder
import f.g.a.g.h.h.ClickTracker
import org.greenrobot.eventbus.EventBus

class YearTicketPromptView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(
    context, attrs, defStyleAttr
) {
    /**
     * Created once in init and reused by every showPrompt call.
     */
    private var adapter: TicketTypeAdapter? = null

    init {
        // attachToRoot is true, so the layout's views become children of this ConstraintLayout;
        // this must run before any findViewById below, or those lookups return null.
        LayoutInflater.from(context).inflate(R.layout.view_ticket_prompt, this, true)
        // The adapter is given the same RecyclerView it is attached to a few lines down.
        adapter = TicketTypeAdapter(context, findViewById(R.id.view_grids_warm_prompt_rl))
        findViewById<RecyclerView>(R.id.view_grids_warm_prompt_rl)?.let {
            it.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            it.adapter = adapter
            it.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // The cast holds because children of a RecyclerView carry
                    // RecyclerView.LayoutParams.
                    val lp = view.layoutParams as RecyclerView.LayoutParams
                    // Only the row whose lp.viewLayoutPosition equals itemCount - 1 gets the extra bottom offset.
                    // With no adapter the fallback -1 gives -2, which no row matches.
                    if (lp.viewLayoutPosition == (adapter?.itemCount ?: -1) - 1) {
                        // With 3 rows, only position 2 gets this extra bottom space from
                        // DensityUtils.a(10).
                        outRect.bottom = DensityUtils.a(10)
                    }
                }
            })
        }
    }

    /**
     * Hides the whole view when data is null or typesInfo is null or empty. titleBg is a drawable
     * resource id, and null leaves the icon background unchanged.
     */
    fun showPrompt(
        data: TicketDetailModel?, titleBg: Int?, chooseDate: String?, memberLevelId: String?
    ) {
        val isVisible =
            if (data == null || data.typesInfo.isNullOrEmpty()) {
                false
            }else{
                true
            }
        if (isVisible) {
            findViewById<AppTextView>(R.id.view_grids_warm_prompt_title).text =
                AppNative.e(R.string.ticket_choose_ticket_number)
            val langTypeLayout = findViewById<LinearLayout>(R.id.view_grids_title_ll)
            if (langTypeLayout != null) {
                val layoutParams =
                    langTypeLayout.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.marginStart = DensityUtils.a(20f).toInt()
                // Reassigning layoutParams is what makes the new marginStart take effect.
                langTypeLayout.layoutParams = layoutParams
            }
            visibility = View.VISIBLE
            // data!! cannot fail here because isVisible is false whenever data is null.
            adapter?.bind(data!!, chooseDate, memberLevelId)

            findViewById<ImageView>(R.id.view_grids_warm_prompt_title_icon).visibility =
                View.GONE

            if (titleBg != null) {
                findViewById<ImageView>(R.id.view_grids_warm_prompt_title_icon).background =
                    ContextCompat.getDrawable(context, titleBg)
            }
        } else {
            visibility = View.GONE
        }
    }

    class TicketTypeAdapter(context: Context, recyclerView: RecyclerView) :
        BaseRecyclerAdapter<TicketDetailResponse.TicketTypesInfo>(
            recyclerView
        ) {
        /**
         * Used only by addOrCutTicket to run the login check before posting an event.
         */
        var context: Context? = context
        /**
         * Shared by every row bind and click handler, so a new model changes the counts and checks
         * of all rows.
         */
        private var ticketDetail: TicketDetailModel? = null
        var chooseDate: String? = ""
        var memberLevelId: String? = ""
        /**
         * Fields are stored before replaceItems, so any row binding that it triggers already reads
         * the new model, date and member level.
         */
        fun bind(data: TicketDetailModel, chooseDate: String?, memberLevelId: String?) {
            this.chooseDate = chooseDate
            this.memberLevelId = memberLevelId
            ticketDetail = data
            replaceItems(data.typesInfo)
        }

        override fun onBindItem(
            vh: BaseViewHolder2?,
            item: TicketDetailResponse.TicketTypesInfo?,
            viewType: Int,
            position: Int
        ) {
            // A null item leaves the row as it was.
            val info = item ?: return
            vh?.setText2(R.id.title, info.ticket_type_name)
            info.ticket_type_label?.let { label ->
                vh?.findView<AppTextView>(R.id.title_type)?.let {
                    LabelSpans.setupLabel(it, label)
                }
            }

            vh?.findView<TextView>(R.id.tvEventPrice)?.let { priceView ->
                priceView.text =
                    AppNative.a(
                        R.string.ticket_ticket_amount, info.ticket_type_amount
                    )
                val isShow = info.is_show_price
                // INVISIBLE rather than GONE keeps the price's space when is_show_price is
                // anything other than 1.
                priceView.visibility = if (isShow != 1) View.INVISIBLE else View.VISIBLE

            }

            // When ticketNumber is 0, every row shows "0", minus is disabled, and plus posts a
            // count of 1 with no quota check.
            if (ticketDetail?.ticketNumber == 0) {
                vh?.setImageResource2(
                    R.id.ticket_cut_disable, R.drawable.ic_ticket_cut_disable
                )
                vh?.findView<ImageView>(R.id.ticket_cut_disable)?.setOnClickListener(DisabledClickListener)
                vh?.setText2(R.id.ticket_prompt_count, (ticketDetail?.ticketNumber ?: 0).toString())
                vh?.findView<ImageView>(R.id.ticket_add)?.let { addView ->
                    addView.setImageResource(R.drawable.ic_ticket_add)
                    addView.onClick2 {
                        val add =
                            vh?.findView<TextView>(R.id.ticket_prompt_count)?.text.toString().toInt() + 1
                        addOrCutTicket(true, info, add.toString())
                    }
                }

            } else {
                // Stays "0" when this type has no entry in ticketIds.
                var ticketCount = "0"
                val ticketId = info.ticket_type_id
                val ticketIds = ticketDetail?.ticketIds
                if (ticketIds != null && ticketIds.containsKey(
                        ticketId
                    )
                ) {
                    // ticketIds values must be String; null falls back to "0", and the toInt calls
                    // below throw on non-numeric text.
                    ticketCount = ticketDetail?.ticketIds?.get(ticketId) as String? ?: "0"
                    // Negative stored counts are shown and treated as 0.
                    if(ticketCount.toInt() <= 0){
                        ticketCount = "0"
                    }
                    // A count of 0 gets a disabled minus; a positive count gets a live minus.
                    vh?.setText2(R.id.ticket_prompt_count, ticketCount)
                    // 减号
                    if( ticketCount.toInt() <= 0){
                        vh?.setImageResource2(
                            R.id.ticket_cut_disable, R.drawable.ic_ticket_cut_disable
                        )
                        vh?.findView<ImageView>(R.id.ticket_cut_disable)?.setOnClickListener(DisabledClickListener)
                    }else{//点击事件
                        vh?.findView<ImageView>(R.id.ticket_cut_disable)?.let {
                                cutView ->
                            cutView.setImageResource(R.drawable.ic_ticket_cut)
                            cutView.onClick2 {
                                // For example, a count of "3" posts a new quantity of "2".
                                val cut = ticketCount.toInt() -1
                                addOrCutTicket(false,info,cut.toString())
                            }
                        }
                    }

                    // Per-row cap: at 5 or more, plus only shows the quota toast.
                    if (ticketCount.toInt() >= 5) {
                        vh?.findView<ImageView>(R.id.ticket_add)?.let { addView ->
                            addView.setImageResource(R.drawable.ic_ticket_add)
                            addView.onClick2{ showQuotaToast() }
                        }
                    } else {
                        vh?.findView<ImageView>(R.id.ticket_add)?.let { addView ->
                            addView.setImageResource(R.drawable.ic_ticket_add)
                            addView.onClick2 {
                                // Below the row cap, the model's ticketNumber is checked too.
                                // Count 2 with ticketNumber 5 shows the toast; count 2 with
                                // ticketNumber 3 posts "3".
                                if ((ticketDetail?.ticketNumber ?: 0) >= 5) {
                                    showQuotaToast()
                                } else {
                                    addOrCutTicket(true, info,(ticketCount.toInt()+1).toString())
                                }
                            }
                        }
                    }
                }else{
                    // A type missing from ticketIds shows 0 with minus disabled, and plus posts
                    // "1" unless ticketNumber is 5 or more.
                    vh?.setImageResource2(
                        R.id.ticket_cut_disable, R.drawable.ic_ticket_cut_disable
                    )
                    vh?.findView<ImageView>(R.id.ticket_cut_disable)?.setOnClickListener(DisabledClickListener)
                    vh?.setText2(R.id.ticket_prompt_count, ticketCount)
                    vh?.findView<ImageView>(R.id.ticket_add)?.let { addView ->
                        addView.setImageResource(R.drawable.ic_ticket_add)
                        addView.onClick2 {
                            if ((ticketDetail?.ticketNumber ?: 0) >= 5) {
                                showQuotaToast()
                            } else {
                                val add =
                                    ticketCount.toInt() + 1
                                addOrCutTicket(true, info, add.toString())
                            }
                        }
                    }
                }
            }

            // Becomes true only if some member_level_limit id equals memberLevelId; a null or
            // empty list leaves it false.
            var hasMatchingMemberLevel = false
            if (!info.member_level_limit.isNullOrEmpty()) {
                info.member_level_limit?.forEach {
                    if (it.id == memberLevelId) {
                        hasMatchingMemberLevel = true
                    }
                }
            }

            // Without a chosen date only isInStock counts. With one, the row also needs
            // getAvailableTimes > 0 and a member-level match; for example, a row in stock with 2
            // times left but no level match is treated as unavailable and greyed.
            val ticketTypeInStock = if (chooseDate.isNullOrEmpty()) {
                info.isInStock
            } else {
                info.isInStock && info.getAvailableTimes > 0 && hasMatchingMemberLevel
            }

            // The raw stock flag is kept apart from ticketTypeInStock because the sold-out label
            // and the member text use it.
            val isInStock = info.isInStock
            vh?.findView<TextView>(R.id.title)?.setTextColor(
                AppNative.c(
                    if (ticketTypeInStock) R.color.color_text_333333 else R.color.color_text_c2c2c2
                )
            )
            // The label is set up again after the colour change, so it reflects the availability
            // state.
            info.ticket_type_label?.let { label ->
                vh?.findView<AppTextView>(R.id.title_type)?.let {
                    it.setTextColor(
                        AppNative.c(
                            if (ticketTypeInStock) R.color.color_text_757575 else R.color.color_text_c2c2c2
                        )
                    )
                    LabelSpans.setupLabel(it, label)
                }

            }

            // This runs after the text set on tvEventPrice above, so PriceTextBinder's output is
            // what remains, greyed when the row is unavailable.
            vh?.findView<AppTextView>(R.id.tvEventPrice)?.let { priceTxtView ->

                PriceTextBinder.INSTANCE.bindPrice(
                    priceTxtView,
                    info.ticket_type_amount,
                    !ticketTypeInStock,
                    ticketDetail?.isFirst,
                    info.is_show_price == 1
                )

            }

            // Unavailable rows lose their count controls entirely.
            vh?.findView<LinearLayout>(R.id.ticket_prompt_count_linear)?.let {
                it.visibility = if (ticketTypeInStock) View.VISIBLE else View.GONE
            }
            vh?.findView<TextView>(R.id.tv_sold_out)?.let { soldout ->
                when {
                    ticketTypeInStock -> soldout.visibility = View.GONE
                    else -> {
                        // The sold-out text appears only when isInStock is false; a row that is
                        // unavailable only because of the date or member level shows neither
                        // controls nor this label.
                        soldout.visibility = if (!isInStock) View.VISIBLE else View.GONE
                        soldout.text = AppNative.f(R.string.ticket_sold_out)
                    }
                }
            }
            // Missing member limits and a null memberLevelId are passed as an empty list and an
            // empty string.
            vh?.findView<AppTextView>(R.id.atv_limitation_two_year)?.let {
                MemberLevelText.bindMemberLevelText(
                    it,
                    chooseDate,
                    info.availableTimes,
                    isInStock,
                    info.member_level_limit ?: arrayListOf(),
                    memberLevelId ?: ""
                )
            }
            // 票种预售
            if (ticketDetail?.is_pre_sale == 1) {
                // Pre-sale runs last, so it overrides the wiring above. Both buttons get disabled
                // icons and listeners that only call ClickTracker.a, so no event is posted.
                vh?.findView<ImageView>(R.id.ticket_cut_disable)?.let { cutDisableView ->
                    cutDisableView.setImageResource(R.drawable.ic_ticket_cut_disable)
                    cutDisableView.setOnClickListener(DisabledClickListener)
                }
                vh?.findView<ImageView>(R.id.ticket_add)?.let { addDisableView ->
                    addDisableView.setImageResource(R.drawable.ic_ticket_add_disable)
                    addDisableView.setOnClickListener(DisabledAddClickListener)
                }
            }
        }

        private fun showQuotaToast() {
            // Shown both for the per-row limit of 5 and for a ticketNumber of 5 or more.
            ToastUtils.a(AppNative.e(R.string.ticket_choose_above_the_quota_year))
        }

        /**
         * A single shared instance serves every disabled minus button; it posts no TicketEvent.
         */
        private object DisabledClickListener : View.OnClickListener {
            override fun onClick(v: View?) {
                ClickTracker.a(this, v)
            }
        }

        /**
         * Same as DisabledClickListener but used for the plus button in pre-sale rows.
         */
        private object DisabledAddClickListener : View.OnClickListener {
            override fun onClick(v: View?) {
                ClickTracker.a(this, v)
            }
        }

        override fun getItemLayoutId(viewType: Int): Int {
            // Every row uses the same layout, whatever the view type.
            return R.layout.item_ticket_prompt
        }

        /**
         * count is the new total quantity as text, not a change amount. Nothing happens until
         * login succeeds; decrements skip the stock check.
         */
        private fun addOrCutTicket(
            isAdd: Boolean, info: TicketDetailResponse.TicketTypesInfo, count: String
        ) {
            context?.requireLogin {
                // For example, with ticketStock 3 an add that would make "4" shows the no-stock
                // toast and posts nothing.
                if ((isAdd && count.toInt() > info.ticketStock) ) {
                    ToastUtils.a(AppNative.e(R.string.ticket_no_stock2))
                    return@requireLogin
                }
                // Listeners of TicketEvent receive the type "Annual Pass", the direction (1 for
                // add, 0 for cut) and a Ticket built from this row and the shared model.
                EventBus.getDefault().post(TicketEvent().apply {
                    type = "Annual Pass"
                    addOrCut = if (isAdd) 1 else 0
                    ticket = Ticket().apply {
                        id = info.ticket_type_id
                        name = info.ticket_type_name
                        price = info.ticket_type_amount
                        ticket_type = ticketDetail?.ticketType
                        ticket_age_type = info.ticket_age_type
                        expiration_date = info.expiration_date
                        visit_start_time = DateHelper.instance.a(
                            0, ticketDetail?.mChooseDate, 0
                        )
                        // Carries the resulting total, such as "2" after cutting from 3.
                        quantity = count

                    }
                })
            }
        }

    }

}
