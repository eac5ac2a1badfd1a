/*
 * Binds each guest ticket row of an upgrade choice list and tracks which rows the user ticks.
 * setData stores the caller's selection and a display mode, then replaces the items. onBindItem
 * fills in the name, ID and ticket text and sets the tick from membership in that selection. It
 * greys out rows that are not allowed, or whose ticket type differs from the first chosen one. The
 * tick icon and the row itself both toggle the same view tag, and each toggle is reported through
 * ChooseListener. Clicks never edit the stored selection; only a later setData changes it.
 */
package app.cart.list

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torbetix.app.R
import com.torbetix.app.order.update.model.OrderUpgradeGuestResponse
import com.torbetix.app.widget.AsyncImageView
import f.g.a.g.h.h.ClickTracker
import app.common.adapter.BaseRecyclerAdapter
import app.common.adapter.BaseViewHolder2
import app.util.AppNative
import app.util.ExpressIconRes
import app.util.TextFormatter

/**
 * The RecyclerView goes straight to BaseRecyclerAdapter; this class adds the layout, the binding
 * and the selection state.
 */
class UpgradeGuestChooseAdapter(recyclerView: RecyclerView) :
    BaseRecyclerAdapter<OrderUpgradeGuestResponse.OrderUpgradeGuestData>(recyclerView) {
    /**
     * Receives every tick change, and is internal so ChooseClickListener can read it. While it is
     * null, clicks still flip the icon but nothing is notified.
     */
    internal var chooseListener: UpgradeGuestChooseAdapter.ChooseListener? =
        null

    /**
     * This is the caller's current selection, passed in through setData. Its first element locks
     * rows to one ticket type, and membership sets each row's tick when bound.
     */
    private var chosenTickets:ArrayList<OrderUpgradeGuestResponse.OrderUpgradeGuestData> = arrayListOf()
    /**
     * Set from setData's onlyType. When true, the ticket type is shown as an icon in place of its
     * name, and the flag is also passed on in every onChoose call.
     */
    internal var imageMode:Boolean = false


    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_update_choose_product
    }

    /**
     * Binding works in layers, each later one overriding the earlier: first the tick state from
     * chosenTickets, then the is_allowed check, then the ticket-type lock for allowed rows. For
     * example, say the first selected entry has ticket_type_id 5. An allowed row of type 5 stays
     * black and clickable. An allowed row of type 7 is greyed, its tick becomes unclickable and
     * its row click is removed.
     */
    override fun onBindItem(
        holder: BaseViewHolder2?,
        data: OrderUpgradeGuestResponse.OrderUpgradeGuestData?,
        pos: Int,
        position: Int
    ) {
        // A null row sets nothing, so the recycled views keep whatever was bound before.
        data?.let {

            (holder?.getView(R.id.user_name) as TextView?)?.text = data.name
            (holder?.getView(R.id.user_id) as TextView?)?.text = data.id_card
            (holder?.getView(R.id.ticket_type_name) as TextView?)?.text =
                TextFormatter.replaceSymbolTokens(data.ticket_name)
            (holder?.getView(R.id.item_ticket_choose) as AsyncImageView?)
                ?.let { chooseView ->
                    val chosen = chosenTickets.contains(data)
                    // The tag is reset on every bind because holders are recycled; without this, a
                    // reused row would keep the previous guest's tick.
                    chooseView.tag = if (chosen) 1 else 0
                    chooseView.setImageResource(
                        if (chosen) R.drawable.ic_payment_choose else R.drawable.ic_payment_unchoose
                    )
                    // A new listener on each bind ties the tick to this row's data. Setting a
                    // click listener also makes the view clickable, so the isClickable assignments
                    // below must come after this call to take effect.
                    chooseView.setOnClickListener(
                        ChooseClickListener(
                            chooseView,
                            this,
                            holder!!,
                            data
                        )
                    )
                }
            //点击勾选
            if (data?.is_allowed !=1){
                (holder?.getView(R.id.user_name) as TextView?)?.setTextColor(
                    AppNative.getColor(R.color.color_text_c2c2c2)
                )
                (holder?.getView(R.id.user_id) as TextView?)?.setTextColor(
                    AppNative.getColor(R.color.color_text_c2c2c2)
                )
                (holder?.getView(R.id.ticket_type_name) as TextView?)?.setTextColor(
                    AppNative.getColor(R.color.color_text_c2c2c2)
                )
                (holder?.getView(R.id.item_ticket_choose) as AsyncImageView?)?.isClickable = false
                // Greyed rows get the inactive icon variants (false), while active rows pass true.
                // Only a type equal to the exact text Limited Re-Entry picks the one icon; any
                // other type, including null, gets the unlimited icon.
                if (imageMode){
                    (holder?.getView(R.id.ticket_type_name) as TextView?)?.visibility = View.GONE
                    (holder?.getView(R.id.ticket_type_image) as AsyncImageView?)?.let {
                        it.visibility = View.VISIBLE
                        if ( data.type == "Limited Re-Entry") it.setImageResource(
                            ExpressIconRes.instance.getOneIcon(
                                false
                            )
                        ) else it.setImageResource(ExpressIconRes.instance.getUnlimitedIcon(false))
                    }
                }else{
                    (holder?.getView(R.id.ticket_type_name) as TextView?)?.visibility = View.VISIBLE
                    (holder?.getView(R.id.ticket_type_image) as AsyncImageView?)?.visibility = View.GONE
                }
                // The row listener is cleared because a recycled holder may still carry the toggle
                // listener from an allowed row.
                holder?.itemView?.setOnClickListener(null)
            }else{
                (holder?.getView(R.id.user_name) as TextView?)?.setTextColor(
                    AppNative.getColor(R.color.color_text_333333)
                )
                (holder?.getView(R.id.user_id) as TextView?)?.setTextColor(
                    AppNative.getColor(R.color.color_text_333333)
                )
                (holder?.getView(R.id.ticket_type_name) as TextView?)?.setTextColor(
                    AppNative.getColor(R.color.color_text_333333)
                )
                (holder?.getView(R.id.item_ticket_choose) as AsyncImageView?)?.isClickable = true
                if (imageMode){
                    (holder?.getView(R.id.ticket_type_name) as TextView?)?.visibility = View.GONE
                    (holder?.getView(R.id.ticket_type_image) as AsyncImageView?)?.let {
                        it.visibility = View.VISIBLE
                        if ( data.type == "Limited Re-Entry") it.setImageResource(
                            ExpressIconRes.instance.getOneIcon(true)
                        ) else it.setImageResource(ExpressIconRes.instance.getUnlimitedIcon(true))
                    }
                }else{
                    (holder?.getView(R.id.ticket_type_name) as TextView?)?.visibility = View.VISIBLE
                    (holder?.getView(R.id.ticket_type_image) as AsyncImageView?)?.visibility = View.GONE
                }
                holder?.itemView?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        ClickTracker.trackClick(this, view)
                        val chooseV = holder.getView(R.id.item_ticket_choose) as AsyncImageView?

                        chooseV?.let {
                            // The tag holds the tick state: 1 is chosen, anything else counts as
                            // unchosen. It is set from the current selection when the row is bound.
                            if (chooseV.tag == 1) {
                                chooseV.setImageResource(R.drawable.ic_payment_unchoose)
                                chooseV.tag = 0
                            } else {
                                chooseV.setImageResource(R.drawable.ic_payment_choose)
                                chooseV.tag = 1
                            }
                            chooseListener?.onChoose(chooseV.tag as Int,data,imageMode)
                        }
                    }

                })

                // The first chosen ticket sets the allowed type, and an empty selection leaves
                // every allowed row open. Rows whose ticket_type_id differs are locked even though
                // their is_allowed is 1.
                if (chosenTickets.isEmpty() || (chosenTickets.size > 0 && chosenTickets[0].ticket_type_id == data.ticket_type_id)) {
                    (holder?.getView(R.id.user_name) as TextView?)?.setTextColor(
                        AppNative.getColor(R.color.color_text_333333)
                    )
                    (holder?.getView(R.id.user_id) as TextView?)?.setTextColor(
                        AppNative.getColor(R.color.color_text_333333)
                    )
                    (holder?.getView(R.id.ticket_type_name) as TextView?)?.setTextColor(
                        AppNative.getColor(R.color.color_text_333333)
                    )
                    (holder?.getView(R.id.item_ticket_choose) as AsyncImageView?)?.isClickable = true
                    if (imageMode){
                        (holder?.getView(R.id.ticket_type_name) as TextView?)?.visibility = View.GONE
                        (holder?.getView(R.id.ticket_type_image) as AsyncImageView?)?.let {
                            it.visibility = View.VISIBLE
                            if ( data.type == "Limited Re-Entry") it.setImageResource(
                                ExpressIconRes.instance.getOneIcon(true)
                            ) else it.setImageResource(ExpressIconRes.instance.getUnlimitedIcon(true))
                        }
                    }else{
                        (holder?.getView(R.id.ticket_type_name) as TextView?)?.visibility = View.VISIBLE
                        (holder?.getView(R.id.ticket_type_image) as AsyncImageView?)?.visibility = View.GONE
                    }
                    // A tap anywhere on the row flips the same tag that the tick's own listener
                    // flips, so both routes stay in step.
                    holder?.itemView?.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View?) {
                            ClickTracker.trackClick(this, view)
                            val chooseV = holder.getView(R.id.item_ticket_choose) as AsyncImageView?

                            chooseV?.let {
                                if (chooseV.tag == 1) {
                                    chooseV.setImageResource(R.drawable.ic_payment_unchoose)
                                    chooseV.tag = 0
                                } else {
                                    chooseV.setImageResource(R.drawable.ic_payment_choose)
                                    chooseV.tag = 1
                                }
                                // index receives the new tag: 1 once chosen, 0 once unchosen. The
                                // cast holds because both branches have just stored an Int.
                                chooseListener?.onChoose(chooseV.tag as Int,data,imageMode)
                            }
                        }

                    })
                }else{
                    (holder?.getView(R.id.user_name) as TextView?)?.setTextColor(
                        AppNative.getColor(R.color.color_text_c2c2c2)
                    )
                    (holder?.getView(R.id.user_id) as TextView?)?.setTextColor(
                        AppNative.getColor(R.color.color_text_c2c2c2)
                    )
                    (holder?.getView(R.id.ticket_type_name) as TextView?)?.setTextColor(
                        AppNative.getColor(R.color.color_text_c2c2c2)
                    )
                    (holder?.getView(R.id.item_ticket_choose) as AsyncImageView?)?.isClickable = false
                    // Locked rows show the inactive icon variants, the same as rows that are not
                    // allowed.
                    if (imageMode){
                        (holder?.getView(R.id.ticket_type_name) as TextView?)?.visibility = View.GONE
                        (holder?.getView(R.id.ticket_type_image) as AsyncImageView?)?.let {
                            it.visibility = View.VISIBLE
                            if ( data.type == "Limited Re-Entry") it.setImageResource(
                                ExpressIconRes.instance.getOneIcon(
                                    false
                                )
                            ) else it.setImageResource(ExpressIconRes.instance.getUnlimitedIcon(false))
                        }
                    }else{
                        (holder?.getView(R.id.ticket_type_name) as TextView?)?.visibility = View.VISIBLE
                        (holder?.getView(R.id.ticket_type_image) as AsyncImageView?)?.visibility = View.GONE
                    }
                    // Removing the row listener stops a locked row from toggling through a
                    // listener left on a recycled holder.
                    holder?.itemView?.setOnClickListener(null)
                }



            }


        }

    }

    /**
     * ticketList is the full list to show, ticket is the current selection and onlyType is the
     * display mode. Both fields are set before replaceItems, so any binding after the list change
     * uses the new selection and mode.
     */
    fun setData(
        ticketList: ArrayList<OrderUpgradeGuestResponse.OrderUpgradeGuestData>?,
        ticket: ArrayList<OrderUpgradeGuestResponse.OrderUpgradeGuestData>,
        onlyType: Boolean
    ) {
        // The list is kept by reference, so changes the caller later makes to it show up at the
        // next bind.
        chosenTickets = ticket
        imageMode = onlyType
        replaceItems(ticketList)
    }

    fun setChooseListener(listener:  UpgradeGuestChooseAdapter.ChooseListener?) {
        chooseListener = listener
    }
    /**
     * Implemented by the caller. It is called after each toggle with the new tick state, the row
     * and the imageMode flag.
     */
    interface ChooseListener {
        fun onChoose(index:Int,data: OrderUpgradeGuestResponse.OrderUpgradeGuestData,onlyEntry:Boolean)
    }

}
