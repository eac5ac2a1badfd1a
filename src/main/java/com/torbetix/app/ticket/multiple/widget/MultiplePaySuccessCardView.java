/*
 * Shows the multi-day ticket card on the payment success screen. bind hides the whole card unless
 * it has both a ticket name and a ticket. Otherwise it formats the name, builds validity-date or
 * check-in cards through TicketCardBuilder, and wires the order detail row to the given callback.
 * Child views come from findCachedViewById, which caches lookups by id, and getCardTitle picks the
 * list heading from the update state.
 */
package com.torbetix.app.ticket.multiple.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.order.detail.model.MultipleTicket;
import com.torbetix.app.ticket.model.TicketType;
import com.torbetix.app.ticket.multiple.model.CardBean;
import com.torbetix.app.widget.autofitlayout.AutofitTextView;

import app.common.adapter.BaseRecyclerAdapter;
import app.extensions.ViewUtilsKt;
import app.ticket.multiple.adapter.MultipleCardAdapter;
import app.ticket.multiple.builder.TicketCardBuilder;
import app.util.CodeUtil;
import app.util.TextFormatter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 多日
 */
@SuppressLint("SetTextI18n")
public final class MultiplePaySuccessCardView extends ConstraintLayout {
    public HashMap viewCache;

    // mask 中置位的参数取默认值
    public MultiplePaySuccessCardView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Bit 2 replaces attrs with null and bit 4 replaces defStyleAttr with 0. The one-argument
        // constructor passes 6 and the two-argument constructor passes 4.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public MultiplePaySuccessCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.view_multiple_pay_success_card, this, true);
    }

    public MultiplePaySuccessCardView(Context context) {
        this(context, null, 0, 6, null);
    }

    public MultiplePaySuccessCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public static void bind$default(MultiplePaySuccessCardView view, String parkId, String ticketName, MultipleTicket multipleTicket, String updateState, Function0 callback, int mask, Object marker) {
        // Only bit 8 is read, and it turns updateState into "". The callback passes through
        // unchanged, even when null.
        view.bind(
                parkId, ticketName, multipleTicket, (mask & 8) != 0 ? "" : updateState, callback
        );
    }

    private final void setListData(ArrayList<CardBean> list) {
        RecyclerView recyclerView = (RecyclerView) findCachedViewById(R.id.order_card_recycler);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
            BaseRecyclerAdapter<CardBean> adapter = new MultipleCardAdapter(recyclerView, false);
            adapter.setData(list);
            recyclerView.setAdapter(adapter);
        }
    }

    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        // A stored null counts as a miss, so a view that is absent at first is searched for again
        // on the next call.
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public final String getCardTitle(String type) {
        String title;
        if (type != null) {
            // "1" hashes to 49 and "2" to 50. The equals check inside each case rules out other
            // strings with the same hash, and null or any other value falls to card_type.
            switch (type.hashCode()) {
                case 49:
                    if (type.equals("1")) {
                        title = CodeUtil.getString(R.string.refund_choose_product_ticket);
                        return title;
                    }
                    break;
                case 50:
                    if (type.equals("2")) {
                        title = CodeUtil.getString(R.string.update_choose_product_ticket);
                        return title;
                    }
                    break;
                default:
            }
        }

        title = CodeUtil.getString(R.string.card_type);
        return title;
    }

    public final void bind(String parkId, String ticketName, MultipleTicket multipleTicket, String updateState, Function0<Unit> callback) {
        // The card needs a non-empty ticketName and a non-null multipleTicket; otherwise it is
        // hidden and its list is left as it was.
        if (ticketName != null && ticketName.length() != 0 && multipleTicket != null) {
            setVisibility(View.VISIBLE);
            TextView nameView = (AutofitTextView) findCachedViewById(R.id.order_ticket_name);
            if (nameView != null) {
                nameView.setText(TextFormatter.INSTANCE.replaceSymbolTokens(ticketName, false, true));
            }
            String multipleType = multipleTicket.getMultiple_type();
            // Only the fixed and rolling types rebuild the list; any other multiple_type keeps the
            // previous cards. Unlike in MultipleCardView, parkId goes to the card builder here.
            if (TicketType.TYPE_STATIC_MULTIPLE.equals(multipleType)) {
                setListData(TicketCardBuilder.INSTANCE.buildValidDateCards(multipleTicket.getType(), multipleTicket.getMultiple_period(), parkId, getCardTitle(updateState)));
            } else if (TicketType.TYPE_ROLLING_MULTIPLE.equals(multipleType)) {
                setListData(TicketCardBuilder.INSTANCE.buildTicketCards(multipleTicket.getType(), multipleTicket.getCheck_in_date(), parkId, getCardTitle(updateState)));
            }
        } else {
            setVisibility(View.GONE);
        }
        // The click handler is attached even when the card is hidden. OrderDetailCallback calls
        // callback with no null check, so callback must be non-null whenever a click can reach
        // this row.
        LinearLayout layout = (LinearLayout) findCachedViewById(R.id.order_detail_layout);
        ViewUtilsKt.onClick(layout, 1000L, new OrderDetailCallback(callback));
    }
}
