/*
 * Lists tickets, each row showing an image, a title ending in the ticket's quantity, a count of
 * chosen guests and a nested list of those guests. Tapping the row's big button records a tracking
 * event and hands position, quantity, current guest list and ticket to onSelectGuest. Removing a
 * guest from the nested list edits the ticket's own guest list, redraws this adapter and calls
 * payButtonListener with true. The ticket's guest list is the shared state that the counter, the
 * tap callback and the nested adapter all read.
 */
package app.order.edit.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.guest.widget.SelectGuestNumView;
import com.torbetix.app.order.edit.model.CDPMode;
import com.torbetix.app.order.edit.model.GuestListResponse;
import com.torbetix.app.ticket.model.Ticket;

import f.g.a.g.h.h.ClickTracker;
import app.order.adapter.GuestListAdapter;
import app.util.TextFormatter;
import app.util.TypefaceHelper;
import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.text.StringsKt;

import java.util.ArrayList;

public final class TicketGuestAdapter extends BaseRecyclerAdapter<Ticket> {
    public final Function1<? super Boolean, Unit> payButtonListener;
    public final Function4<? super Integer, ? super Integer, ? super ArrayList<GuestListResponse.GuestListData>, ? super Ticket, Unit> onSelectGuest;

    public TicketGuestAdapter(RecyclerView recyclerView, Function1<? super Boolean, Unit> payBtnListener,
            Function4<? super Integer, ? super Integer, ? super ArrayList<GuestListResponse.GuestListData>, ? super Ticket, Unit> onSelectGuest) {
        super(recyclerView);
        payButtonListener = payBtnListener;
        this.onSelectGuest = onSelectGuest;
    }

    /**
     * The name after replaceSymbolTokens is followed directly by the parsed quantity with no
     * separator. For quantity "2" the text ends in 2; a missing quantity appends 0.
     */
    public final String ticketTitle(Ticket ticket) {
        return TextFormatter.INSTANCE.replaceSymbolTokens(ticket.getName(), false, true)
                + "" + parseQuantity(ticket);
    }

    public final Function4<? super Integer, ? super Integer, ? super ArrayList<GuestListResponse.GuestListData>, ? super Ticket, Unit> getOnSelectGuest() {
        return onSelectGuest;
    }

    @Override
    public void onBindItem(BaseViewHolder2 viewHolder, Ticket data, int position, int viewType) {
        if (data == null) {
            return;
        }
        if (viewHolder != null) {
            TextView bigButton = viewHolder.getView(R.id.item_quick_guest_btn_big);
            if (bigButton != null) {
                TypefaceHelper.INSTANCE.a(bigButton, 4);
            }
            viewHolder.setImageUrl(R.id.item_quick_guest_img, data.getFacility_image());
            viewHolder.setText2(R.id.item_quick_guest_title, ticketTitle(data));
            // The listener captures this bind's position and data, so it reports them until the
            // row is bound again.
            viewHolder.setOnClickListener(R.id.item_quick_guest_btn_big, new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ClickTracker.onClick(this, view);
                    CDPMode.INSTANCE.clickSelectGuest("click_single_express_order_submit_choose_visitors", true);
                    // Quantity goes through parseQuantity, so a missing or non-numeric value
                    // arrives as 0. The guest list passed here may be null.
                    getOnSelectGuest().invoke(position, parseQuantity(data), data.getGuestList(), data);
                }
            });
            SelectGuestNumView guestNumView = viewHolder.getView(R.id.item_guest_select_tv);
            if (guestNumView != null) {
                ArrayList<GuestListResponse.GuestListData> guestList = data.getGuestList();
                // A null guest list shows as 0 selected.
                guestNumView.updateSelectedText(guestList != null ? guestList.size() : 0);
            }
            RecyclerView recyclerGuest = viewHolder.getView(R.id.item_quick_guest_recycler);
            if (recyclerGuest != null) {
                // A new layout manager and nested adapter are built on every bind, so nested state
                // such as scroll position does not survive a rebind.
                recyclerGuest.setLayoutManager(new LinearLayoutManager(recyclerGuest.getContext()));
                recyclerGuest.setAdapter(createGuestAdapter(recyclerGuest, data, payButtonListener));
            }
        }
    }

    /**
     * Returns the quantity string as an int, or 0 when it is null or not a whole number. For
     * example, "3" gives 3, while "", "3.5" or a value beyond int range gives 0.
     */
    public final int parseQuantity(Ticket ticket) {
        String quantity = ticket.getQuantity();
        if (quantity != null) {
            Integer value = StringsKt.toIntOrNull(quantity);
            if (value != null) {
                return value;
            }
        }
        return 0;
    }

    public final GuestListAdapter createGuestAdapter(RecyclerView recyclerGuest, Ticket data,
            Function1<? super Boolean, Unit> buttonListener) {
        // The nested adapter is given an empty string and two false flags; its listener links
        // removals back to this ticket.
        GuestListAdapter myAdapter = new GuestListAdapter(recyclerGuest, "", false, false);
        myAdapter.setListener(new GuestListAdapter.GuestListener() {
            @Override
            public void onRemove(GuestListResponse.GuestListData guestData) {
                ArrayList<GuestListResponse.GuestListData> guestList = data.getGuestList();
                if (guestList != null) {
                    // The ticket's list is edited first, so the counter and the next bind already
                    // see the removal; removeItem then updates the nested adapter.
                    guestList.remove(guestData);
                }
                myAdapter.removeItem(guestData);
                // A full redraw rebinds every row, which rebuilds each nested adapter from its
                // ticket's list.
                TicketGuestAdapter.this.notifyDataSetChanged();
                // true is passed on every removal, however many guests remain.
                buttonListener.invoke(true);
                CDPMode.INSTANCE.clickSelectGuest("click_single_express_order_submit_cancel_choose_visitors", true);
            }

            @Override
            public boolean toggleExpress(GuestListResponse.GuestListData guest) {
                // Returns true for every guest.
                return true;
            }
        });
        // The nested list is filled from the same ticket list; a null list is passed as is.
        myAdapter.setData(data.getGuestList());
        return myAdapter;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_quick_order_guest_recycler;
    }
}
