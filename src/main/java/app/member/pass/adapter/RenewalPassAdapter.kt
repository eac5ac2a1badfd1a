/*
 * Binds a member's pass cards into a list and sends a tap on either the row or its action button
 * through one confirmation path. onBindItem fills each row from a ListData and styles the button
 * by isGotoRenewal. Each tap calls confirmRenewal, which shows a confirm dialog first when
 * isShowDialog is set. handleClick then logs analytics events and opens either the renewal screen
 * or the general ticket list.
 */
package app.member.pass.adapter

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.common.adapter.BaseRecyclerAdapter
import app.common.adapter.BaseRecyclerAdapter.ItemClickListener
import app.common.adapter.BaseViewHolder2
import app.extensions.onClick2
import app.pass.analytics.PassEventTracker
import app.util.AppNative
import com.torbetix.app.R
import com.torbetix.app.member.pass.RenewalPassList
import com.torbetix.app.member.pass.model.RenewalCardResp.ListData
import com.torbetix.app.ticket.TicketListActivity
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.CommonDialog

class RenewalPassAdapter(recyclerView: RecyclerView) : BaseRecyclerAdapter<ListData?>(recyclerView) {
    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_my_pass_list
    }

    /**
     * Chooses the destination from isGotoRenewal. Renewal items log two selection events and open
     * RenewalPassList with the item's ticketCode and skuId. Every other item logs a buy event and
     * opens TicketListActivity with the fixed label "Annual Pass".
     */
    private fun handleClick(item: ListData) {
        if (item.isGotoRenewal) {
            PassEventTracker.INSTANCE.trackPassSelected(
                "click_my_pass_list_renew_b",
                item.eco_sku_id,
                item.productName
            )
            PassEventTracker.INSTANCE.trackPassSelected(
                "click_my_pass_list_renew",
                item.eco_sku_id,
                item.productName
            )

            RenewalPassList.launch(recyclerView.context, item.ticketCode, item.skuId);
        } else {
            PassEventTracker.INSTANCE.trackPassSelected(
                "click_my_pass_list_buy",
                item.eco_sku_id,
                item.productName
            )
            TicketListActivity.launch(recyclerView.context, "Annual Pass")

        }
    }

    /**
     * When isShowDialog is true, handleClick runs only after the user confirms the dialog, and
     * cancelling just logs an event; otherwise handleClick runs at once.
     */
    fun confirmRenewal(item: ListData) {
        // The cast requires the list's context to be a FragmentActivity, and a null tips string is
        // shown as empty text.
        if (item.isShowDialog) {
            (CommonDialog.Companion).show(
                recyclerView.context as FragmentActivity,
                item.tips ?: "",
                AppNative.getString(R.string.cancel),
                AppNative.getString(R.string.my_pass_ok),
                object : CommonDialog.CancelCallback {
                    override fun onCancel() {

                        PassEventTracker.INSTANCE.trackPassSelected(
                            "click_my_pass_list_buy_ups_cancel",
                            item.eco_sku_id,
                            item.productName
                        )

                    }

                }) {

                // Confirm action: the ok event is logged before navigation starts.
                PassEventTracker.INSTANCE.trackPassSelected(
                    "click_my_pass_list_buy_ups_ok",
                    item.eco_sku_id,
                    item.productName
                )


                handleClick(item)

            }
        } else {
            handleClick(item)
        }

    }

    override fun onBindItem(
        holder: BaseViewHolder2?,
        data: ListData?,
        position: Int,
        viewType: Int
    ) {
        // A null item skips every setter, so the row's views keep whatever they showed before.
        data?.apply {
            holder?.setText(R.id.item_my_pass_title_tv, productName)
            holder?.setText(
                R.id.item_my_pass_card_tv, AppNative.getString(R.string.member_info_cardholder, this.govIdMask)
            )
            holder?.setText(
                R.id.item_my_pass_time1_tv,
                AppNative.getString(R.string.member_info_valid_start2, startTime)
            )
            holder?.setText(
                R.id.item_my_pass_time2_tv,
                AppNative.getString(R.string.member_info_valid_end2, this.endTime)
            )


            // Renewable passes get a white label on a blue background and others a blue label on a
            // light background. Both branches set text, color and background, so a recycled row
            // never keeps the other style.
            val view: TextView? = holder?.getView(R.id.item_my_pass_btn) as AppTextView?
            view?.apply {

                if (isGotoRenewal) {
                    text = AppNative.getString(R.string.my_renewal_with_discount)
                    setTextColor(AppNative.getColor(R.color.white))
                    background = ContextCompat.getDrawable(
                        recyclerView.context,
                        R.drawable.bg_blue_radius_20
                    )

                } else {
                    text = AppNative.getString(R.string.my_renewal_buy_now)
                    setTextColor(AppNative.getColor(R.color.color_0368D9))
                    background = ContextCompat.getDrawable(
                        recyclerView.context,
                        R.drawable.bg_e5effb_radius_25
                    )
                }


            }

            // The loyalty-club mark is shown or hidden per item, but its text is set on every row.
            holder?.setVisible(R.id.my_pass_vip_club_mark, isShowMemberBindMark)
            holder?.setText(R.id.my_pass_vip_club_mark, AppNative.getString(R.string.my_renewal_bound_in_loyalty_club))



            // Both the button and the whole row lead to confirmRenewal with the bound item.
            view?.onClick2 {
                confirmRenewal(this)
            }
            // The listener is set on the adapter from inside each bind and receives the clicked
            // row's item rather than this one, which must be non-null for the !! to pass.
            setItemClickListener(object : ItemClickListener<ListData?> {
                override fun onItemClick(itemView: View, data: ListData?, position: Int, viewType: Int) {
                    confirmRenewal(data!!)


                }
            })


        }


    }
}
