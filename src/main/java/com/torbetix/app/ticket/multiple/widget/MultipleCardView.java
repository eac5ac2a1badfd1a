/*
 * Shows a multi-day ticket card. The constructor inflates view_multiple_card into this layout.
 * Each instance a(...) binding sets the title text to the park id and rebuilds the ticket list
 * from TicketCardBuilder cards, with a heading that cardTitle chooses from the update type. Child
 * views are found through c, which caches them by id. The static a(...) forms take a bit mask that
 * swaps chosen arguments for defaults before calling the matching binding. setBookClick,
 * setViewDayClick and the callback binding attach click handlers through small wrapper callbacks.
 */
package com.torbetix.app.ticket.multiple.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torbetix.app.R;
import com.torbetix.app.order.detail.model.MultipleTicket;
import com.torbetix.app.ticket.model.Ticket;
import com.torbetix.app.ticket.multiple.model.CardBean;
import com.torbetix.app.ticket.multiple.model.MultipleInDate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.HashMap;

import shellsuperv.vmppro;

import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.extensions.ViewUtilsKt;
import app.ticket.multiple.adapter.MultipleCardAdapter;
import app.ticket.multiple.builder.TicketCardBuilder;
import app.util.AppNative;
import com.torbetix.app.ticket.model.TicketType;
/**
 * 多日
 */
@SuppressLint("SetTextI18n")
public final class MultipleCardView extends ConstraintLayout {
    public HashMap viewCache;

    static {
        vmppro.init(3035);
        vmppro.init(3034);
        vmppro.init(3033);
        vmppro.init(3032);
        vmppro.init(3031);
        vmppro.init(3030);
        vmppro.init(3029);
        vmppro.init(3028);
        vmppro.init(3027);
        vmppro.init(3026);
        vmppro.init(3025);
        vmppro.init(3024);
    }

    // mask 中置位的参数取默认值
    public MultipleCardView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Bit 2 replaces attrs with null and bit 4 replaces defStyleAttr with 0. The one-argument
        // constructor passes 6, so both are defaulted; the two-argument constructor passes 4, so
        // attrs is kept.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public MultipleCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Passing true as the third argument attaches the inflated views under this card, and c
        // relies on that to find them.
        LayoutInflater.from(context).inflate(R.layout.view_multiple_card, this, true);
    }

    public MultipleCardView(Context context) {
        this(context, null, 0, 6, null);
    }

    public MultipleCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    /**
     * 按 mask 取默认参数后调用对应的绑定方法
     */
    public static void a(MultipleCardView view, String parkId, MultipleTicket multipleTicket, String updateType, int mask, Object marker) {
        // Bit 4 turns updateType into "", which cardTitle maps to the plain card_type heading.
        view.a(parkId, multipleTicket, (mask & 4) != 0 ? "" : updateType);
    }

    public static void a(MultipleCardView view, String parkId, ArrayList ticketList, MultipleInDate inDate, boolean holidays, String updateType, int mask, Object marker) {
        // Bit 8 defaults holidays to false and bit 16 defaults updateType to "". With mask 24 both
        // are defaulted; with mask 0 the given values pass through.
        view.a(parkId, ticketList, inDate, (mask & 8) != 0 ? false : holidays, (mask & 16) != 0 ? "" : updateType);
    }

    public static void a(MultipleCardView view, String parkId, ArrayList ticketList, ArrayList expireDates, String updateType, Function0 callback, int mask, Object marker) {
        // Bit 16 drops the callback, and then the update layout gets no new click handler.
        view.a(parkId, ticketList, expireDates, (mask & 8) != 0 ? "" : updateType, (mask & 16) != 0 ? null : callback);
    }

    public static void a(MultipleCardView view, String parkId, ArrayList ticketList, ArrayList expireDates, boolean holidays, String updateType, int mask, Object marker) {
        view.a(parkId, ticketList, expireDates, (mask & 8) != 0 ? false : holidays, (mask & 16) != 0 ? "" : updateType);
    }

    /**
     * Each call sets a fresh layout manager and a fresh MultipleCardAdapter, so the new list fully
     * replaces the old one. If the recycler is missing, nothing happens.
     */
    private void setListData(ArrayList<CardBean> data) {
        RecyclerView recyclerView = (RecyclerView) c(R.id.order_card_recycler);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
            MultipleCardAdapter adapter = new MultipleCardAdapter(recyclerView, false);
            adapter.setData(data);
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Looks each id up once and keeps the view in viewCache. A failed lookup is stored as null,
     * but get then returns null, so the next call searches again.
     */
    public View c(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    /**
     * 绑定多日券
     */
    public final void a(String parkId, MultipleTicket multipleTicket, String updateType) {
        // A bought multi-day ticket: its name, then the tickets with the period (fixed tickets) or the
        // check-in dates (rolling tickets).
        setTitle(parkId);
        // A null ticket still gets the title and an empty list, which clears any earlier cards.
        if (multipleTicket == null) {
            setListData(new ArrayList<CardBean>());
        } else if (TicketType.TYPE_STATIC_MULTIPLE.equals(multipleTicket.getMultiple_type())) {
            // Fixed tickets list their multiple_period. Every other multiple_type, null included,
            // lists the check-in dates. This view passes "" where the pay-success card passes
            // parkId.
            setListData(TicketCardBuilder.INSTANCE.buildValidDateCards(multipleTicket.getType(), multipleTicket.getMultiple_period(), "", cardTitle(updateType)));
        } else {
            setListData(TicketCardBuilder.INSTANCE.buildTicketCards(multipleTicket.getType(), multipleTicket.getCheck_in_date(), "", cardTitle(updateType)));
        }
    }

    /**
     * 按入园日期绑定券列表
     */
    public final void a(String parkId, ArrayList<Ticket> ticketList, MultipleInDate inDate, boolean holidays, String updateType) {
        setTitle(parkId);
        setListData(TicketCardBuilder.INSTANCE.buildTicketCards(ticketList, inDate, "", cardTitle(updateType)));
    }

    /**
     * 按有效日期绑定券列表
     *
     * @param expireDates   有效期
     * @param callback      点击回调
     */
    public final void a(String parkId, ArrayList<Ticket> ticketList, ArrayList<String> expireDates, String updateType, Function0<Unit> callback) {
        setTitle(parkId);
        setListData(TicketCardBuilder.INSTANCE.buildValidDateCards(ticketList, expireDates, "", cardTitle(updateType)));
        // The handler is set only when both the layout and the callback exist; otherwise any
        // earlier handler stays in place.
        View update = c(R.id.order_detail_layout);
        if (update != null && callback != null) {
            ViewUtilsKt.onClick(update, 1000, new UpdateInfoCallback(callback));
        }
    }

    /**
     * 按有效日期绑定券列表
     */
    public final void a(String parkId, ArrayList<Ticket> ticketList, ArrayList<String> expireDates, boolean holidays, String updateType) {
        setTitle(parkId);
        setListData(TicketCardBuilder.INSTANCE.buildValidDateCards(ticketList, expireDates, "", cardTitle(updateType)));
    }

    public final void setBookClick(Function0<Unit> bookClick) {
        View book = c(R.id.multiple_card_book);
        if (book != null) {
            // A null action hides the button but still attaches a handler, and BookClickCallback
            // ignores clicks when its action is null.
            book.setVisibility(bookClick == null ? View.GONE : View.VISIBLE);
            ViewUtilsKt.onClick(book, 1000, new BookClickCallback(bookClick));
        }
    }

    public final void setViewDayClick(Function0<Unit> viewDayClick) {
        View viewDay = c(R.id.multiple_card_view_day);
        if (viewDay != null) {
            // Works the same way as the book button: a null action hides the view, and
            // ViewDayClickCallback skips the null action.
            viewDay.setVisibility(viewDayClick == null ? View.GONE : View.VISIBLE);
            ViewUtilsKt.onClick(viewDay, 1000, new ViewDayClickCallback(viewDayClick));
        }
    }


    private void setTitle(String name) {
        TextView title = (TextView) c(R.id.order_ticket_name);
        if (title != null) {
            title.setText(name == null ? "" : name);
        }
    }

    /**
     * Title of the tickets card: "1" a refund, "2" an update, anything else the plain card title.
     */
    private String cardTitle(String updateType) {
        // A null updateType falls through to card_type, because equals is called on the literal.
        if ("1".equals(updateType)) {
            return AppNative.getString(R.string.refund_choose_product_ticket);
        } else if ("2".equals(updateType)) {
            return AppNative.getString(R.string.update_choose_product_ticket);
        }
        return AppNative.getString(R.string.card_type);
    }
}
