/*
 * Shows a list of refundable items, each with an optional ticket row and express row, under a
 * header toggle that chooses all rows at once. setData shows or hides the whole view and pushes
 * the list into ChooseProductAdapter. A header tap rebuilds the adapter with allSelected set, and
 * then reports the new state through onAllChooseChanged. A row tap flips that row's icon, records
 * the choice for that item, and reports it through onItemChooseChanged. Chosen state lives in each
 * icon's view tag (1 chosen, 0 or unset not chosen), backed by the adapter's flag and identity
 * maps. setData must run before the header toggle responds, since it registers the header click
 * handlers.
 */
package com.torbetix.app.order.refund.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import java.util.IdentityHashMap
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.adapter.BaseRecyclerAdapter
import app.common.adapter.BaseViewHolder2
import app.util.DensityUtils
import app.util.LocaleUtils
import app.util.ResourceUtils as ResUtils
import app.util.TextFormatter
import com.torbetix.app.R
import com.torbetix.app.order.refund.model.RefundableResponse
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.AsyncImageView

class ChooseProductView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Receives selection changes, where state is always the icon tag just set: 1 for chosen, 0 for
     * not chosen.
     */
    interface ChooseProductListener {
        /**
         * isExpressOrTicket is false for a ticket row tap and true for an express row tap.
         */
        fun onItemChooseChanged(
            state: Int,
            item: RefundableResponse.RefundableItem?,
            isExpressOrTicket: Boolean
        )

        fun onAllChooseChanged(state: Int)
    }

    private var listener: ChooseProductListener? = null
    private var adapter: ChooseProductAdapter? = null

    /**
     * The layout is attached to this view, so the ids found below belong to it, and the adapter is
     * built on the same RecyclerView it is then set on.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.view_refund_choose_product, this, true)
        adapter = ChooseProductAdapter(findViewById(R.id.choose_product_rl))
        findViewById<RecyclerView>(R.id.choose_product_rl)?.let { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            recyclerView.adapter = adapter
        }
    }

    /**
     * The listener is kept here for header callbacks and in the adapter for row callbacks. Both
     * click handlers read it when a click happens, so setting it before or after setData works the
     * same.
     */
    fun setListener(listener: ChooseProductListener?) {
        this.listener = listener
        adapter?.setListener(listener)
    }

    /**
     * Changes only the header icon and its tag. Rows, the adapter and the listener are left alone,
     * but the next header tap toggles from the state set here.
     */
    fun setAllState(isAll: Boolean) {
        val allImage = findViewById<AsyncImageView>(R.id.item_all_choose)
        if (isAll) {
            allImage.setImageResource(R.drawable.ic_payment_choose)
            allImage.tag = 1
        } else {
            allImage.setImageResource(R.drawable.ic_payment_unchoose)
            allImage.tag = 0
        }
    }

    /**
     * Null data or a null list hides the view and leaves earlier click handlers in place.
     * Otherwise the rows start unchosen, because updateItems gets no allSelected, while the header
     * icon keeps whatever tag it had.
     */
    fun setData(data: RefundableResponse.RefundableData?) {
        if (data?.list != null) {
            visibility = View.VISIBLE
            // Only the value 1 shows the header fee column; null or any other value hides it.
            if (data.have_service_fee == 1) {
                findViewById<AppTextView>(R.id.item_all_choose_service_fee).visibility = View.VISIBLE
                // width is read when setData runs; before first layout it is 0, so the row keeps
                // its current minWidth (70dp by default) until a measured width is available.
                val headerFeeWidth = findViewById<AppTextView>(R.id.item_all_choose_service_fee).width
                if (headerFeeWidth > 0) {
                    adapter?.serviceFeeMinWidth = headerFeeWidth
                }
            } else {
                findViewById<AppTextView>(R.id.item_all_choose_service_fee).visibility = View.GONE
            }
            adapter?.updateItems(data.list, data.have_service_fee)
            val allImage = findViewById<AsyncImageView>(R.id.item_all_choose)
            // Example of a first tap with no setAllState call: the tag is unset, and null == 1 is
            // false, so the icon turns chosen, the tag becomes 1, all rows are rebuilt as chosen,
            // and the listener gets 1. The handler captures this call's data, so each setData
            // replaces it.
            allImage.setOnClickListener {
                if (allImage.tag == 1) {
                    allImage.setImageResource(R.drawable.ic_payment_unchoose)
                    allImage.tag = 0
                    // Rebuilding clears every per-row choice, so all rows follow the header after
                    // the tap.
                    adapter?.updateItems(data.list, data.have_service_fee, false)
                } else {
                    allImage.setImageResource(R.drawable.ic_payment_choose)
                    allImage.tag = 1
                    adapter?.updateItems(data.list, data.have_service_fee, true)
                }
                // The tag was set to an Int just above, so the cast cannot fail here.
                listener?.onAllChooseChanged(allImage.tag as Int)
            }
            // A tap on the label goes through the icon's own handler, so both toggle and report
            // the same way.
            findViewById<AppTextView>(R.id.item_all_choose_tv).setOnClickListener {
                findViewById<AsyncImageView>(R.id.item_all_choose).callOnClick()
            }
        } else {
            visibility = View.GONE
        }
    }

    class ChooseProductAdapter(recyclerView: RecyclerView) :
        BaseRecyclerAdapter<RefundableResponse.RefundableItem>(recyclerView) {

        private var listener: ChooseProductListener? = null
        /**
         * Applies on bind to every row that has no choice of its own recorded since the last
         * updateItems.
         */
        private var allSelected: Boolean? = false
        /**
         * These maps are keyed by object identity, so two equal but distinct items keep separate
         * choices. Ticket and express choices for one item are kept apart.
         */
        private val ticketChosen = IdentityHashMap<RefundableResponse.RefundableItem, Boolean>()
        private val expressChosen = IdentityHashMap<RefundableResponse.RefundableItem, Boolean>()
        /**
         * Holds the flag from the last updateItems, and only the value 1 shows the fee views on
         * bind.
         */
        private var haveServiceFee: Int? = null
        /**
         * Applied only to the ticket fee view, to line it up with the header fee column; the
         * express fee view never gets it.
         */
        var serviceFeeMinWidth = DensityUtils.dp2px(70)
        override fun getItemLayoutId(viewType: Int): Int {
            return R.layout.item_refund_choose_product
        }

        fun setListener(listener: ChooseProductListener?) {
            this.listener = listener
        }

        /**
         * The flag and fee state are stored, and both maps are cleared, before the full refresh.
         * Every rebind then sees the new allSelected and no choices left over from the last list.
         */
        fun updateItems(
            list: ArrayList<RefundableResponse.RefundableItem>?,
            haveServiceFee: Int?,
            allSelected: Boolean = false
        ) {
            this.haveServiceFee = haveServiceFee
            this.allSelected = allSelected
            ticketChosen.clear()
            expressChosen.clear()
            replaceItems(list)
            notifyDataSetChanged()
        }

        /**
         * A null item binds nothing, so the holder keeps its current views.
         */
        override fun onBindItem(
            holder: BaseViewHolder2?,
            item: RefundableResponse.RefundableItem?,
            position: Int,
            viewType: Int
        ) {
            item?.let { item ->
                holder?.getView<TextView>(R.id.user_name)?.text = item.name
                holder?.getView<TextView>(R.id.user_id)?.text = item.id_card
                // The ticket row appears only when ticket_info.ticket is present; otherwise the
                // whole ticket layout is hidden.
                if (item.ticket_info?.ticket != null) {
                    holder?.getView<LinearLayout>(R.id.layout_ticket)?.visibility = View.VISIBLE
                    holder?.getView<TextView>(R.id.item_ticket_name)?.run {
                        text = TextFormatter.replaceSymbolTokens(item.ticket_info?.ticket?.name)
                        // In right-to-left layouts the name has no padding; otherwise it gets a
                        // 1dp top offset.
                        if (LocaleUtils.isRtl()) {
                            setPadding(0, 0, 0, 0)
                        } else {
                            setPadding(0, DensityUtils.dp2px(1), 0, 0)
                        }
                    }
                    holder?.getView<TextView>(R.id.item_ticket_price)?.text =
                        ResUtils.getString(R.string.coupon_mall_price, item.ticket_info?.ticket?.price)
                    if (haveServiceFee == 1) {
                        holder?.getView<TextView>(R.id.item_ticket_service_fee)?.run {
                            visibility = View.VISIBLE
                            text = ResUtils.getString(R.string.coupon_mall_price, item.ticket_info?.ticket?.service_fee)
                            minWidth = serviceFeeMinWidth
                        }
                    } else {
                        holder?.getView<TextView>(R.id.item_ticket_service_fee)?.visibility = View.GONE
                    }
                } else {
                    holder?.getView<LinearLayout>(R.id.layout_ticket)?.visibility = View.GONE
                }
                // The express row follows the same rules as the ticket row, keyed on
                // ticket_info.express_ticket.
                if (item.ticket_info?.express_ticket != null) {
                    holder?.getView<LinearLayout>(R.id.layout_express)?.visibility = View.VISIBLE
                    holder?.getView<TextView>(R.id.item_express_name)?.run {
                        text = TextFormatter.replaceSymbolTokens(item.ticket_info?.express_ticket?.name)
                        if (LocaleUtils.isRtl()) {
                            setPadding(0, 0, 0, 0)
                        } else {
                            setPadding(0, DensityUtils.dp2px(1), 0, 0)
                        }
                    }
                    holder?.getView<TextView>(R.id.item_express_price)?.text =
                        ResUtils.getString(R.string.coupon_mall_price, item.ticket_info?.express_ticket?.price)
                    if (haveServiceFee == 1) {
                        holder?.getView<TextView>(R.id.item_express_service_fee)?.visibility = View.VISIBLE
                        holder?.getView<TextView>(R.id.item_express_service_fee)?.text =
                            ResUtils.getString(R.string.coupon_mall_price, item.ticket_info?.express_ticket?.service_fee)
                    } else {
                        holder?.getView<TextView>(R.id.item_express_service_fee)?.visibility = View.GONE
                    }
                } else {
                    holder?.getView<LinearLayout>(R.id.layout_express)?.visibility = View.GONE
                }
                holder?.let { viewHolder ->
                    viewHolder.getView<AsyncImageView>(R.id.item_ticket_choose)?.let {
                        // Row icons take the row's own recorded choice on every bind, falling back
                        // to allSelected, so a row chosen one by one keeps its mark when rebound.
                        if (ticketChosen[item] ?: (allSelected == true)) {
                            it.setImageResource(R.drawable.ic_payment_choose)
                            it.tag = 1
                        } else {
                            it.setImageResource(R.drawable.ic_payment_unchoose)
                            it.tag = 0
                        }
                        // The click handler is set again on every bind, so a recycled row always
                        // acts on the item it was last bound to. The tap flips tag 1 to 0, and 0
                        // or unset to 1.
                        viewHolder.getView<LinearLayout>(R.id.layout_ticket).setOnClickListener { _ ->
                            if (it.tag == 1) {
                                it.setImageResource(R.drawable.ic_payment_unchoose)
                                it.tag = 0
                            } else {
                                it.setImageResource(R.drawable.ic_payment_choose)
                                it.tag = 1
                            }
                            // Recording the choice lets the row keep its mark when it scrolls away
                            // and is rebound, until the next updateItems clears it.
                            ticketChosen[item] = it.tag == 1
                            // A row tap does not change the header icon or allSelected, so the
                            // header can still show chosen while some rows are not.
                            listener?.onItemChooseChanged(it.tag as Int, item, false)
                        }
                    }
                }
                holder?.let { viewHolder ->
                    viewHolder.getView<AsyncImageView>(R.id.item_express_choose)?.let {
                        // Express choices are looked up in their own map, so choosing an item's
                        // ticket leaves its express row unchanged.
                        if (expressChosen[item] ?: (allSelected == true)) {
                            it.setImageResource(R.drawable.ic_payment_choose)
                            it.tag = 1
                        } else {
                            it.setImageResource(R.drawable.ic_payment_unchoose)
                            it.tag = 0
                        }
                        viewHolder.getView<LinearLayout>(R.id.layout_express).setOnClickListener { _ ->
                            if (it.tag == 1) {
                                it.setImageResource(R.drawable.ic_payment_unchoose)
                                it.tag = 0
                            } else {
                                it.setImageResource(R.drawable.ic_payment_choose)
                                it.tag = 1
                            }
                            // As with tickets, the recorded choice survives rebinding until the
                            // next updateItems.
                            expressChosen[item] = it.tag == 1
                            listener?.onItemChooseChanged(it.tag as Int, item, true)
                        }
                    }
                }
            }
        }
    }
}
