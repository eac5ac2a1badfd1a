/*
 * Binds each ticket type row of the renewal detail list: its name, labels, amount text, a choose
 * icon, a sale tag and the text colours. setData stores one renewal flag for the whole adapter and
 * then replaces the items, and onBindItem reads that flag for every row. Each row takes one of
 * three styles. In renewal mode the choose icon is shown with normal colours. Otherwise, a row
 * marked as a renewal choice hides the icon but keeps normal colours, and any other row is greyed
 * out. toggleChoose flips one item's choose flag and rebinds the whole list.
 */
package app.member.pass.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.R;

import com.torbetix.app.member.pass.widget.SaleView;
import com.torbetix.app.ticket.model.TicketDetailResponse;
import com.torbetix.app.widget.AppTextView;

import app.alarm.LabelSpans;
import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.util.AppNative;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class RenewalDetailAdapter extends BaseRecyclerAdapter<TicketDetailResponse.TicketTypesInfo> {
    /**
     * Read on every bind to pick the row style; setData writes it together with the items so both
     * change at once.
     */
    public boolean renewalMode;

    public RenewalDetailAdapter(RecyclerView recyclerView) {
        super(recyclerView);
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
    }

    public final void setData(ArrayList<TicketDetailResponse.TicketTypesInfo> ticketTypes, boolean renewal) {
        // Set before replaceItems so that rows bound as a result of the replacement already see
        // the new mode.
        this.renewalMode = renewal;
        replaceItems(ticketTypes);
    }

    @Override
    public void onBindItem(BaseViewHolder2 holder, TicketDetailResponse.TicketTypesInfo ticketTypesInfo, int position, int scrollState) {
        // A null item leaves the row exactly as it was last bound, recycled content included; each
        // null holder check below skips only its own step.
        if (ticketTypesInfo != null) {
            if (holder != null) {
                holder.setText(R.id.title, (CharSequence) ticketTypesInfo.getTicket_type_name());
            }
            ArrayList<String> ticket_type_label = ticketTypesInfo.getTicket_type_label();
            // When the label list is null the label view is not touched, so a recycled row can
            // keep labels from its previous item.
            if (ticket_type_label != null && holder != null) {
                AppTextView appTextView = holder.getView(R.id.label_view);
                if (appTextView != null) {
                    LabelSpans.setupLabel(appTextView, ticket_type_label);
                }
            }
            if (holder != null) {
                TextView textView = holder.getView(R.id.ticket_info);
                if (textView != null) {
                    // The amount is placed into a string resource as its single format argument,
                    // so the wording comes from the resource and not from the item.
                    textView.setText(AppNative.getString(com.torbetix.app.R.string.ticket_ticket_amount,
                            new Object[]{ticketTypesInfo.getTicket_type_amount()}));
                    Integer showPrice = ticketTypesInfo.is_show_price();
                    // INVISIBLE, not GONE, so the amount keeps its space and rows stay
                    // aligned when the price is hidden; only the value 1 shows it, and null counts
                    // as hidden.
                    textView.setVisibility((showPrice != null && showPrice.intValue() == 1) ? View.VISIBLE : View.INVISIBLE);
                }
            }
            // The icon image is set in every case, even in the branch further down that hides the
            // icon, so it is already correct if the view becomes visible again.
            if (ticketTypesInfo.isChoose()) {
                if (holder != null) {
                    holder.setImageResource(com.torbetix.app.R.id.choose_iv, com.torbetix.app.R.drawable.ic_payment_choose);
                }
            } else if (holder != null) {
                holder.setImageResource(com.torbetix.app.R.id.choose_iv, com.torbetix.app.R.drawable.ic_payment_unchoose);
            }
            // Renewal mode is checked first, so an item that is also a renewal choice still gets
            // the renewal-mode style with the choose icon shown.
            if (this.renewalMode) {
                if (holder != null) {
                    holder.setVisible(com.torbetix.app.R.id.choose_iv, true);
                }
                if (holder != null) {
                    SaleView saleView = holder.getView(com.torbetix.app.R.id.sale_view);
                    if (saleView != null) {
                        saleView.setTagText(ticketTypesInfo.getRenewal_description(), false);
                    }
                }
                if (holder != null) {
                    holder.setTextColorRes(R.id.title, com.torbetix.app.R.color.color_text_333333);
                }
                if (holder != null) {
                    holder.setTextColorRes(R.id.label_view, com.torbetix.app.R.color.color_text_757575);
                }
                if (holder != null) {
                    holder.setTextColorRes(R.id.ticket_info, com.torbetix.app.R.color.color_text_333333);
                    return;
                }
                return;
            } else if (ticketTypesInfo.isRenewalChoose()) {
                if (holder != null) {
                    SaleView saleView2 = holder.getView(com.torbetix.app.R.id.sale_view);
                    if (saleView2 != null) {
                        saleView2.setTagText(ticketTypesInfo.getRenewal_description(), false);
                    }
                }
                if (holder != null) {
                    holder.setVisible(com.torbetix.app.R.id.choose_iv, false);
                }
                if (holder != null) {
                    holder.setTextColorRes(R.id.title, com.torbetix.app.R.color.color_text_333333);
                }
                if (holder != null) {
                    holder.setTextColorRes(R.id.label_view, com.torbetix.app.R.color.color_text_757575);
                }
                if (holder != null) {
                    holder.setTextColorRes(R.id.ticket_info, com.torbetix.app.R.color.color_text_333333);
                    return;
                }
                return;
            } else {
                // Neither renewal mode nor a renewal choice: the item is shown greyed out.
                if (holder != null) {
                    SaleView saleView3 = holder.getView(com.torbetix.app.R.id.sale_view);
                    if (saleView3 != null) {
                        // The only branch that passes true to the sale tag, matching the grey
                        // colours set below.
                        saleView3.setTagText(ticketTypesInfo.getRenewal_description(), true);
                    }
                }
                if (holder != null) {
                    holder.setVisible(com.torbetix.app.R.id.choose_iv, true);
                }
                if (holder != null) {
                    holder.setTextColorRes(R.id.title, com.torbetix.app.R.color.color_text_c2c2c2);
                }
                if (holder != null) {
                    holder.setTextColorRes(R.id.label_view, com.torbetix.app.R.color.color_text_c2c2c2);
                }
                if (holder != null) {
                    holder.setTextColorRes(R.id.ticket_info, com.torbetix.app.R.color.color_text_c2c2c2);
                    return;
                }
                return;
            }
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return com.torbetix.app.R.layout.item_renewal_detail_list;
    }

    /**
     * Flips only the given item's flag, for example from true to false, and leaves the other items
     * as they are, so several items can be chosen at once; notifyDataSetChanged then rebinds every
     * row so each icon matches its flag. A null argument fails the check with an exception.
     */
    public final void toggleChoose(TicketDetailResponse.TicketTypesInfo ticketTypesInfo) {
        Intrinsics.checkNotNullParameter(ticketTypesInfo, "info");
        ticketTypesInfo.setChoose(!ticketTypesInfo.isChoose());
        notifyDataSetChanged();
    }
}
