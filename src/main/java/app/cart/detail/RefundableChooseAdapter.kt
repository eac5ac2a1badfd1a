/*
 * Binds refundable items into rows that show a name, an ID card value and a price, plus a tappable
 * choose icon. setData keeps the caller's chosen list and replaces the rows. Each bind then sets
 * the icon and its tag (1 chosen, 0 not) by matching guest_id against that list. A tap flips the
 * icon and tag, then reports the new tag with the item to the OnChooseListener. The adapter never
 * changes the chosen list itself, so a row keeps its state across rebinds only if the caller
 * updates that list.
 */
package app.cart.detail

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import f.g.a.g.h.h.ClickTracker
import app.common.adapter.BaseRecyclerAdapter
import app.common.adapter.BaseViewHolder2
import app.util.AppNative
import app.util.TypefaceHelper
import com.torbetix.app.R
import com.torbetix.app.order.refund.model.RefundableResponse
import com.torbetix.app.widget.AsyncImageView

class RefundableChooseAdapter(recyclerView: RecyclerView) :
    BaseRecyclerAdapter<RefundableResponse.RefundableItem>(recyclerView) {
    /**
     * Holds the caller's list by reference, not a copy, so edits the caller makes to it take
     * effect at the next bind.
     */
    private var chosen: ArrayList<RefundableResponse.RefundableItem> = ArrayList()
    private var items: ArrayList<RefundableResponse.RefundableItem>? = ArrayList()
    private var listener: OnChooseListener? = null


    fun setData(
        items: ArrayList<RefundableResponse.RefundableItem>?,
        choose: ArrayList<RefundableResponse.RefundableItem>
    ) {
        chosen = choose
        this.items = items
        replaceItems(this.items)
        notifyDataSetChanged()
    }

    fun setOnChooseListener(listener: OnChooseListener?) {
        this.listener = listener
    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_vip_choose_product
    }

    override fun onBindItem(
        viewHolder: BaseViewHolder2?,
        item: RefundableResponse.RefundableItem?,
        viewType: Int,
        position: Int
    ) {
        item?.let {
            (viewHolder?.findView(R.id.user_name) as TextView?)?.let {
                it.text = item.name
            }
            (viewHolder?.findView(R.id.user_id) as TextView?)?.let {
                it.text = item.id_card
            }
            (viewHolder?.findView(R.id.ticket_type_name) as TextView?)?.let {
                it.text = AppNative.getString(R.string.coupon_mall_base_price, item.ticket_info?.ticket?.price)
                it.typeface = TypefaceHelper.INSTANCE.a(it.context)
            }

            val image =
                viewHolder?.findView(R.id.item_ticket_choose) as AsyncImageView?
            image?.let { img ->
                img.setOnClickListener(
                    ChooseClickListener(
                        img,
                        this,
                        viewHolder,
                        item
                    )
                )
                // An empty chosen list marks the row unchosen without scanning. Otherwise the row
                // is chosen only if isChosen finds its guest_id. The tag written here is what the
                // click listener reads, so the row must be bound before a tap.
                if (chosen.size == 0) {
                    img.setImageResource(R.drawable.ic_payment_unchoose)
                    img.tag = 0
                } else if (isChosen(item.guest_id)) {
                    img.tag = 1
                    img.setImageResource(R.drawable.ic_payment_choose)
                } else {
                    img.setImageResource(R.drawable.ic_payment_unchoose)
                    img.tag = 0
                }
            }
        }
    }

    class ChooseClickListener(
        private val image: AsyncImageView,
        private val adapter: RefundableChooseAdapter,
        viewHolder: BaseViewHolder2?,
        private val item: RefundableResponse.RefundableItem
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            ClickTracker.trackClick(this, v)
            // Tag 1 means chosen; any other value flips to chosen.
            if (image.tag == 1) {
                image.setImageResource(R.drawable.ic_payment_unchoose)
                image.tag = 0
            } else {
                image.setImageResource(R.drawable.ic_payment_choose)
                image.tag = 1
            }
            // By this point the tag is always 0 or 1, so the cast holds. The listener gets 1 for
            // newly chosen and 0 for unchosen.
            adapter.listener?.onChoose(image.tag as Int, item)
        }
    }

    /**
     * Linear scan by guest_id. A null tid matches a chosen item whose guest_id is also null,
     * because Kotlin == treats two nulls as equal.
     */
    private fun isChosen(tid: String?): Boolean {
        chosen.forEach {
            if (tid == it.guest_id) {
                return true
            }
        }
        return false
    }

    interface OnChooseListener {
        fun onChoose(choose: Int, item: RefundableResponse.RefundableItem)
    }
}
