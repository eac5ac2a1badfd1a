/*
 * Shows the ticket types of a TicketDetailModel as rows and lets the user add or remove tickets of
 * each type. bindDetail stores the chosen date, member level and detail model, then replaces the
 * items. onBindItem uses those fields to decide whether a row is valid, colours and labels it,
 * then bindActions wires the plus and minus buttons. A press goes through applyAddCut, which
 * requires login and checks quota and stock, and postTicketEvent then posts a TicketEvent on the
 * default EventBus. bindDetail must run before rows bind, because the button state is read from
 * ticketDetail.
 */
package app.ticket.adapter3

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.alarm.LabelSpans
import app.alarm.ToastUtils
import app.common.adapter.BaseRecyclerAdapter
import app.common.adapter.BaseViewHolder2
import app.extensions.globalOnClick
import app.extensions.requireLogin
import app.help.view.PriceTextBinder
import app.util.AppNative
import app.util.DateHelper
import app.util.MemberLevelText
import app.util.TextFormatter
import com.torbetix.app.R
import com.torbetix.app.ticket.model.Ticket
import com.torbetix.app.ticket.model.TicketDetailModel
import com.torbetix.app.ticket.model.TicketDetailResponse
import com.torbetix.app.ticket.model.TicketEvent
import com.torbetix.app.widget.AppTextView
import org.greenrobot.eventbus.EventBus

class TicketPromptAdapter(
    context: Context,
    recyclerView: RecyclerView
) : BaseRecyclerAdapter<TicketDetailResponse.TicketTypesInfo>(recyclerView) {

    /**
     * Stays null until bindDetail runs. While it is null, every row takes the zero-count branch,
     * and pressing plus only shows the choose-date toast.
     */
    private var ticketDetail: TicketDetailModel? = null
    private var context: Context? = context
    private var date: String? = ""
    private var memberLevelId: String? = ""

    fun bindDetail(
        reminderList: TicketDetailModel,
        date: String?,
        memberLevelId: String?,
    ) {
        this.date = date
        this.memberLevelId = memberLevelId
        this.ticketDetail = reminderList
        // The fields are assigned before replaceItems, so the rows that rebind already see the new
        // date, member level and model.
        replaceItems(reminderList.typesInfo)
    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_ticket_prompt
    }

    override fun onBindItem(
        holder: BaseViewHolder2?,
        info: TicketDetailResponse.TicketTypesInfo?,
        position: Int,
        viewType: Int
    ) {
        info ?: return
        // isMember is false when member_level_limit is null. With a date, a row is valid only if
        // it is in stock, getAvailableTimes is above 0 and one level id matches memberLevelId. An
        // in-stock row with 0 available times is invalid; without a date, stock alone decides.
        val isMember = info.member_level_limit?.any {
            it.id == memberLevelId // 当前选择的门票成直员等级是否符合要求
        } ?: false

        //是否是有效的门票
        val valid = if (date.isNullOrEmpty()) info.isInStock
        else info.isInStock && info.getAvailableTimes > 0 && isMember

        // gray holds only the stock flag, while valid also folds in the date and member checks.
        // The two can differ.
        val gray = info.isInStock
        val title = holder?.getView<TextView>(R.id.title)
        title?.text = TextFormatter.replaceSymbolTokens(info.ticket_type_name)
        title?.setTextColor(
            AppNative.getColor(
                if (valid) R.color.color_text_333333 else R.color.color_text_c2c2c2
            )
        )

        info.ticket_type_label?.let {
            holder?.getView<AppTextView>(R.id.ticket_support)?.let { atv ->
                atv.setTextColor(
                    AppNative.getColor(
                        if (valid) R.color.color_text_757575
                        else R.color.color_text_c2c2c2
                    )
                )
                LabelSpans.setupLabel(atv, it)
            }
        }

        // !valid is passed as the disabled flag, and the price is shown only when is_show_price is
        // exactly 1.
        holder?.getView<AppTextView>(R.id.tv_price)?.let {
            PriceTextBinder.INSTANCE.bindPrice(
                it,
                info.ticket_type_amount,
                !valid,
                ticketDetail?.isFirst,
                info.is_show_price == 1
            )
        }
        holder?.getView<LinearLayout>(R.id.ticket_prompt_count_linear)?.apply {
            isVisible = valid
        }

        // The sold-out text appears only when the row is invalid and also out of stock. An
        // in-stock row that fails the member check is greyed with no sold-out label.
        holder?.getView<TextView>(R.id.ticket_sold)?.apply {
            if (valid) {
                isVisible = false
            } else {
                isVisible = !gray
                text = AppNative.getText(R.string.ticket_sold_out)
            }
        }
        // Null limits and a null level id become an empty list and an empty string before they are
        // passed to the binder.
        holder?.getView<AppTextView>(R.id.atv_limitation_two_year)
            ?.apply {
                MemberLevelText.bindMemberLevelText(
                    this,
                    date,
                    info.availableTimes,
                    gray,
                    info.member_level_limit ?: arrayListOf(),
                    memberLevelId ?: ""
                )
            }

        bindActions(holder, info)

    }

    /**
     * Counts come from ticketDetail.ticketIds, a map from ticket type id to a count string. Minus
     * works only above zero, plus stops at 5 per row, and the pre-sale check runs last so it
     * overrides both buttons.
     */
    private fun bindActions(holder: BaseViewHolder2?, info: TicketDetailResponse.TicketTypesInfo) {
        val cutBinder = CutBinder(holder)
        // With a date, the plus image is enabled only while getAvailableTimes exceeds the count
        // just written. For example, 3 available with a count of "3" gives the disabled image.
        fun bindCount(number: String) {
            holder?.getView<TextView>(R.id.ticket_count)?.apply {
                text = number
                if (date.isNullOrEmpty()) return@apply
                val addCutView =
                    holder?.getView<ImageView>(R.id.ticket_add_disable)
                addCutView?.apply {
                    val count = holder?.getView<TextView>(R.id.ticket_count)?.let { it.text.toString().toInt() } ?: 0
                    isEnabled = info.getAvailableTimes > count
                    setImageResource(
                        if (info.getAvailableTimes > count) R.drawable.ic_ticket_add
                        else R.drawable.ic_ticket_add_disable
                    )
                }
            }
        }

        // Without a date, the image shows whether an action exists. With a date, the image that
        // bindCount set is kept, because each branch calls bindCount first. Clicks are refused
        // with a toast until mChooseDate is set.
        fun bindAddImage(action: (() -> Unit)?) {
            holder?.getView<ImageView>(R.id.ticket_add_disable)?.apply {
                if (date.isNullOrEmpty())
                    setImageResource(
                        if (action == null) R.drawable.ic_ticket_add_disable else R.drawable.ic_ticket_add
                    )
                globalOnClick(500L) {
                    if (ticketDetail?.mChooseDate == null) {
                        ToastUtils.show(AppNative.getString(R.string.choose_date))
                    } else {
                        action?.invoke()
                    }
                }
            }
        }

        // A total of 0 means nothing is selected, so every row starts at "0" and plus requests
        // quantity "1".
        if (ticketDetail?.ticketNumber == 0) {
            cutBinder.bindCutImage(null)
            bindCount("0")
            bindAddImage {
                applyAddCut(true, info, "1")
            }
        } else {
            val ticketIds = ticketDetail?.ticketIds
            if (ticketIds != null && ticketIds.containsKey(info.ticket_type_id)) {
                // If the stored value is "2", minus requests "1" and plus requests "3". At "5" or
                // more, plus only shows the quota toast.
                val cutNumber = ticketDetail?.ticketIds?.get(info.ticket_type_id) ?: "0"
                bindCount(cutNumber)
                if (cutNumber.toInt() <= 0) cutBinder.bindCutImage(null)
                else cutBinder.bindCutImage { applyAddCut(false, info, (cutNumber.toInt() - 1).toString()) }
                if ((cutNumber.toInt()) >= 5) bindAddImage {
                    ToastUtils.show(AppNative.getString(R.string.ticket_choose_above_the_quota))
                } // 超过了限制
                else bindAddImage { applyAddCut(true, info, (cutNumber.toInt() + 1).toString()) }
            } else {
                cutBinder.bindCutImage(null)
                bindCount("0")
                bindAddImage { applyAddCut(true, info, "1") }
            }
        }

        // For pre-sale, the minus button is disabled and plus gets a null action, so a click after
        // a date is chosen does nothing.
        if (ticketDetail?.is_pre_sale() == 1) {
            cutBinder.bindCutImage(null)
            bindAddImage(null)
        }
    }

    /**
     * quantity is the new target count for the row, not a delta. Only additions are checked. They
     * are refused when ticketNumber is already 5 or more, or when the target exceeds ticketStock,
     * so stock 2 with target "3" shows the no-stock toast. Removals are never blocked here.
     */
    private fun applyAddCut(
        addOrCut: Boolean,
        info: TicketDetailResponse.TicketTypesInfo,
        quantity: String,
    ) {
        context?.requireLogin {
            if (addOrCut && (ticketDetail?.ticketNumber ?: 0) >= 5) {
                ToastUtils.show(AppNative.getString(R.string.ticket_choose_above_the_quota)); // 超过了限制
                return@requireLogin
            }
            // 检查当前选择的张数是否大于库存
            if (addOrCut && quantity.toInt() > info.ticketStock) {
                ToastUtils.show(AppNative.getString(R.string.ticket_no_stock));
                return@requireLogin
            }
            postTicketEvent(info, addOrCut, quantity)

        }
    }

    /**
     * Binds the minus button for one holder. CutAction wraps a nullable lambda so globalOnClick
     * always receives a handler, and a null action makes the click do nothing.
     */
    private class CutBinder(private val holder: BaseViewHolder2?) {
        private class CutAction(private val action: (() -> Unit)?) : () -> Unit {
            override fun invoke() {
                action?.invoke()
            }
        }

        fun bindCutImage(action: (() -> Unit)?) {
            holder?.getView<ImageView>(R.id.ticket_cut_disable)?.apply {
                setImageResource(
                    if (action == null) R.drawable.ic_ticket_cut_disable else R.drawable.ic_ticket_cut
                )
                globalOnClick(500L, CutAction(action))
            }
        }
    }

    private fun postTicketEvent(
        info: TicketDetailResponse.TicketTypesInfo,
        addOrCut: Boolean,
        quantity: String,
    ) {
        EventBus.getDefault().post(TicketEvent().apply {
            type = "Park Ticket"
            // 1 is sent for an addition and 0 for a removal.
            this.addOrCut = if (addOrCut) 1 else 0
            ticket = Ticket().apply {
                id = info.ticket_type_id
                ticket_type_id = info.ticket_type_id
                name = info.ticket_type_name
                price = info.ticket_type_amount
                ticket_age_type = info.ticket_age_type
                ticket_type = ticketDetail?.ticketType
                // 起始时间都是选择的时间
                visit_start_time =
                    DateHelper.instance.a(0, ticketDetail?.mChooseDate, 0)
                // visit_end_time is set only for "1-Day", which uses the same call as the start
                // time, and for "1.5-Day" or "2-Day", which use first argument 1. For any other
                // ticket_type it is left unset.
                this.quantity = quantity
                // ---区分几日票---
                if (ticket_type == "1-Day") {
                    visit_end_time =
                        DateHelper.instance.a(0, ticketDetail?.mChooseDate, 0)
                } else if (ticket_type == "1.5-Day" ||
                    ticket_type == "2-Day"
                ) {
                    visit_end_time =
                        DateHelper.instance.a(1, ticketDetail?.mChooseDate, 0)
                }
            }
        })
    }


}
