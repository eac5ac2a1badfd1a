/*
 * Card for a ticket order that shows the ticket name, travel day or period, validity and, for VIP
 * tickets, service time and count; each row is hidden when it has no value. The constructor
 * inflates the layout and sets text size and typefaces by locale. The a(TicketInfoData) overload,
 * bindTicket and the static mask variant all call the five-argument a, which fills the rows
 * through the label/value helper. setUsageRules and setViewDay show the two action texts and route
 * their clicks to an OnActionListener.
 */
package com.torbetix.app.order.detail.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbetix.app.R;
import com.torbetix.app.order.detail.model.TicketInfoData;
import app.util.LanguageHelper;
import app.util.TypefaceHelper;
import com.torbetix.app.widget.AppTextView;

import java.util.HashMap;

import shellsuperv.vmppro;
import app.util.AppNative;
import app.extensions.ViewUtilsKt;
import app.order.detail.track.OrderDetailHelper;
import com.torbetix.app.order.detail.model.TravelDate;
import com.torbetix.app.order.detail.model.Tickets;
import com.torbetix.app.order.detail.model.VipTicket;

/**
 * 门票订单信息
 *
 */
public final class TicketOrderDetailView extends LinearLayout {
    /**
     * Views fetched through a, by id.
     */
    public HashMap viewCache;

    static {
        vmppro.init(5752);
        vmppro.init(5751);
        vmppro.init(5750);
        vmppro.init(5749);
        vmppro.init(5748);
        vmppro.init(5747);
        vmppro.init(5746);
        vmppro.init(5745);
    }

    /**
     * Returns the cached view for an id, or finds and caches it. An id with no view is stored as
     * null and searched again on the next call.
     */
    public View a(int id) {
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
     * Called with no arguments when one of the action texts is clicked.
     */
    public interface OnActionListener {

        public void onAction();
    }

    public TicketOrderDetailView(Context context) {
        this(context, null, 0);
    }

    public TicketOrderDetailView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public TicketOrderDetailView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // After inflating, the ticket name is sized 18 in a Chinese locale and 16 otherwise. The
        // other texts use platform default typefaces in a Chinese locale and the helper's
        // typefaces for other locales.
        LayoutInflater.from(context).inflate(R.layout.view_order_ticket_2, this, true);
        ((AppTextView) a(R.id.order_edit_ticket_name)).setTextSize(LanguageHelper.isChineseLocale() ? 18.0f : 16.0f);
        ((AppTextView) a(R.id.ticket_book_tips)).setTypeface(LanguageHelper.isChineseLocale() ? Typeface.DEFAULT : TypefaceHelper.INSTANCE.b(context));
        ((TextView) a(R.id.ticket_book_day)).setTypeface(LanguageHelper.isChineseLocale() ? Typeface.DEFAULT_BOLD : TypefaceHelper.INSTANCE.c(context));
        ((TextView) a(R.id.term_of_validity)).setTypeface(LanguageHelper.isChineseLocale() ? Typeface.DEFAULT : TypefaceHelper.INSTANCE.b(context));
        ((TextView) a(R.id.vip_order_type_1_des)).setTypeface(LanguageHelper.isChineseLocale() ? Typeface.DEFAULT : TypefaceHelper.INSTANCE.b(context));
        ((TextView) a(R.id.vip_order_type_2_des)).setTypeface(LanguageHelper.isChineseLocale() ? Typeface.DEFAULT : TypefaceHelper.INSTANCE.b(context));
    }

    /**
     * For example, mask 18 sets bits 2 and 16, so the call becomes a(data, null, orderDetail,
     * orderCrash, "").
     */
    public static void a(TicketOrderDetailView view, TicketInfoData ticketInfoData, String productName, boolean orderDetail, boolean orderCrash, String orderDetailPageType, int mask, Object marker) {
        // Bits 2, 4, 8 and 16 give productName null, orderDetail true, orderCrash false, pageType "".
        view.a(ticketInfoData, (mask & 2) != 0 ? null : productName, (mask & 4) != 0 || orderDetail, (mask & 8) == 0 && orderCrash,
                (mask & 16) != 0 ? "" : orderDetailPageType);
    }

    /**
     * With label "Valid" and value "30 days", the text becomes "Valid 30 days"; an empty or null
     * label shows the value alone, and a null TextView is ignored.
     */
    public final void a(TextView textView, String label, String value) {
        // A line "label value"; hidden when there is no value.
        if (textView == null) {
            return;
        }
        if (value == null || value.length() == 0) {
            textView.setVisibility(View.GONE);
            return;
        }
        textView.setVisibility(View.VISIBLE);
        textView.setText(label == null || label.length() == 0 ? value : label + " " + value);
    }

    /**
     * A null dueTime becomes an empty page type.
     */
    public final void bindTicket(TicketInfoData ticketInfoData, String dueTime) {
        // dueTime carries the sub order type: changed and upgraded orders name the ticket as such.
        a(ticketInfoData, null, true, false, dueTime == null ? "" : dueTime);
    }

    public final void a(TicketInfoData ticketInfoData) {
        a(ticketInfoData, null, true, false, "");
    }

    /**
     * A null ticket hides the whole card; otherwise the card is shown and each row is shown or
     * hidden by its own value.
     */
    public final void a(TicketInfoData ticketInfoData, String productName, boolean orderDetail, boolean orderCrash, String orderDetailPageType) {
        if (ticketInfoData == null) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        // A non-null productName wins over the ticket's own name, and a null result shows as empty
        // text.
        String name = productName != null ? productName : ticketInfoData.getTicket_name();
        ((AppTextView) a(R.id.order_edit_ticket_name)).setText(name == null ? "" : name);
        // Travel day, or the period when the ticket covers several days.
        TravelDate visit = ticketInfoData.getStart_visit_time();
        String day = null;
        if (visit != null && visit.getStart() != null) {
            // Shows the start alone when there is no end or both are equal; otherwise uses the
            // order_detail_time_start_to_end string formatted with the start and the end.
            day = visit.getEnd() == null || visit.getStart().equals(visit.getEnd()) ? visit.getStart()
                    : AppNative.getString(R.string.order_detail_time_start_to_end, visit.getStart(), visit.getEnd());
        }
        a((TextView) a(R.id.ticket_book_day), "", day);
        String validity = ticketInfoData.getValidity_name();
        // validity_name is preferred; an empty or null one falls back to validity_date_new, and if
        // both are empty the row hides.
        if (validity == null || validity.length() == 0) {
            validity = ticketInfoData.getValidity_date_new();
        }
        a((TextView) a(R.id.term_of_validity), "", validity);
        // VIP tickets show their service time and count.
        Tickets tickets = ticketInfoData.getTickets();
        // Without tickets or a VIP ticket, both VIP rows get null and hide.
        VipTicket vipTicket = tickets != null ? tickets.getVip_ticket() : null;
        a((TextView) a(R.id.vip_order_type_1_des), "", vipTicket != null ? vipTicket.getService_time() : null);
        a((TextView) a(R.id.vip_order_type_2_des), "", vipTicket != null ? vipTicket.getQuantity() : null);
    }

    /**
     * Shows the ticket_book_tips text with actionText and passes a PrimaryActionInvoker wrapping
     * the listener to ViewUtilsKt.onClick2 with 1000L.
     */
    public final void setUsageRules(String actionText, OnActionListener listener) {
        TextView view = (TextView) a(R.id.ticket_book_tips);
        view.setVisibility(View.VISIBLE);
        view.setText(actionText);
        ViewUtilsKt.onClick2(view, 1000L, new PrimaryActionInvoker(listener));
    }

    /**
     * Does the same for the ticket_view_day text, using a SecondaryActionInvoker.
     */
    public final void setViewDay(String actionText, OnActionListener listener) {
        TextView view = (TextView) a(R.id.ticket_view_day);
        view.setVisibility(View.VISIBLE);
        view.setText(actionText);
        ViewUtilsKt.onClick2(view, 1000L, new SecondaryActionInvoker(listener));
    }
}
