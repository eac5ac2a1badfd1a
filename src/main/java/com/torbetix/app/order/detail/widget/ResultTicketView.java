/*
 * Renders one order's ticket summary card. The constructor inflates view_result_ticket and picks
 * the headline typeface. A caller then passes either an OrderPaymentData to bindOrderData or a
 * TicketInfoData to bindTicketInfo, and the order's ticket-type string picks the branch that
 * fills, shows or hides the card's rows. VIP types go to bindVipInfo, and each date-plus-name
 * headline is built by setTicketText. Most branches end by measuring their row titles at natural
 * width and copying the widest width onto the other visible titles, so the value columns start at
 * one x position. Every view lookup shares the viewCache map, and the order_detail view forwards
 * clicks to the listener that setOnBookClick stored last.
 */
package com.torbetix.app.order.detail.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbetix.app.R;
import com.torbetix.app.order.detail.model.MultipleTicket;
import com.torbetix.app.order.detail.model.SeasonTicket;
import com.torbetix.app.order.detail.model.TicketInfoData;
import com.torbetix.app.order.detail.model.Tickets;
import com.torbetix.app.order.detail.model.TravelDate;
import com.torbetix.app.order.detail.model.VipTicket;
import com.torbetix.app.order.pay.model.OrderPaymentResponse;
import com.torbetix.app.ticket.model.Ticket;
import com.torbetix.app.widget.AppTextView;
import com.torbetix.app.widget.AutoWrapLineLayout;
import com.torbetix.app.widget.autofitlayout.AutofitTextView;

import f.g.a.g.h.h.ClickTracker;
import app.util.TextFormatter;
import app.util.LanguageHelper;
import app.util.AppNative;
import app.util.DateHelper;
import app.util.TypefaceHelper;
import app.extensions.ViewUtilsKt;

import kotlin.collections.CollectionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Objects;

/**
 * Rows are inflated once and never recreated. Each bind rewrites only the rows that belong to its
 * ticket type. So when a view is bound again with a different type, the untouched rows keep the
 * visibility and title widths that the layout XML or an earlier bind gave them.
 */
public final class ResultTicketView extends LinearLayout {
    /**
     * Created on the first lookup. It maps a view id to the view found under this layout, and
     * entries are never removed. If a view is replaced in the hierarchy after its first lookup,
     * this map still returns the old object.
     */
    public HashMap<Integer, View> viewCache;
    /**
     * Read when the click happens, not when the bind runs, so a listener set after binding still
     * takes effect. While it is null, clicks on order_detail do nothing.
     */
    public OnBookClickListener bookClickListener;

    /**
     * Checks viewCache first and falls back to findViewById on this layout, storing what it finds.
     * If findViewById also returns null, null is stored. The next get then returns null again, so
     * an id that cannot be found is searched again on every call.
     */
    public View findCachedViewById(int viewId) {
        // Creating the map lazily here means the constructor's own first lookup sets it up.
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = this.viewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            this.viewCache.put(viewId, view);
        }
        return view;
    }

    /**
     * Single callback, fired when the order_detail view is clicked after either bind method has
     * run.
     */
    public interface OnBookClickListener {
        void onBookClick();
    }

    /**
     * Static accessor used by the click handlers. It returns the field's current value, so
     * setOnBookClick may be called before or after a bind.
     */
    public static final OnBookClickListener getBookClickListener(ResultTicketView view) {
        return view.bookClickListener;
    }

    /**
     * Replaces any earlier listener. Passing null makes later clicks on order_detail do nothing.
     */
    public final void setOnBookClick(OnBookClickListener onBookClickListener) {
        this.bookClickListener = onBookClickListener;
    }

    /**
     * Passes mask 6 (bits 2 and 4), so the mask constructor replaces the attributes with null and
     * the style with 0.
     */
    public ResultTicketView(Context context) {
        this(context, null, 0, 6, null);
    }

    /**
     * Passes mask 4, so the given attributes are kept and defStyleAttr is forced to 0.
     */
    public ResultTicketView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    /**
     * Inflates the layout, sets the headline typeface, then posts the width pass for the
     * ticket-number and validity titles. Every findCachedViewById call in this class relies on
     * this inflation having happened first.
     */
    public ResultTicketView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // With attachToRoot set to true, the layout's views become children of this LinearLayout,
        // so findViewById on this view reaches every row the bind methods use.
        LayoutInflater.from(context).inflate(R.layout.view_result_ticket, this, true);
        AutofitTextView orderEditTicketName = (AutofitTextView) findCachedViewById(R.id.order_edit_ticket_name);
        if (orderEditTicketName != null) {
            Typeface typeface;
            // There are two typeface paths. For languages that LanguageHelper.isSystemFontLanguage
            // accepts, the headline view is passed to TypefaceHelper.INSTANCE.a and
            // Typeface.DEFAULT is set. Otherwise the typeface is the value
            // TypefaceHelper.INSTANCE.a returns for the context.
            if (LanguageHelper.isSystemFontLanguage()) {
                TypefaceHelper typefaceHelper = TypefaceHelper.INSTANCE;
                AutofitTextView orderEditTicketName2 = orderEditTicketName;
                typefaceHelper.a(orderEditTicketName2);
                typeface = Typeface.DEFAULT;
            } else {
                typeface = TypefaceHelper.INSTANCE.a(context);
            }
            orderEditTicketName.setTypeface(typeface);
        }
        // Give both title columns the width of the wider one once they have been measured
        post(new Runnable() {
            @Override
            public final void run() {
                // A width of -1 marks a missing view, so a missing title always loses the
                // comparison against a title that is present.
                TextView ticketNumberTitle = (AppTextView) ResultTicketView.this.findCachedViewById(R.id.ticket_number_title);
                // Stays -1 when the winning title is missing. The maxWidth > 0 check below then
                // leaves both titles unchanged.
                int maxWidth = -1;
                int ticketNumberWidth = ticketNumberTitle != null ? ticketNumberTitle.getMeasuredWidth() : -1;
                TextView validityTitle = (AppTextView) ResultTicketView.this.findCachedViewById(R.id.term_of_validity_title);
                // Example: ticket_number_title measures 140 and term_of_validity_title 110, so 140
                // > 110 picks 140 and both titles get setWidth(140). On a tie, such as 120 and
                // 120, the else branch takes the validity width, which is the same number.
                if (ticketNumberWidth > (validityTitle != null ? validityTitle.getMeasuredWidth() : -1)) {
                    TextView ticketNumberTitle2 = (AppTextView) ResultTicketView.this.findCachedViewById(R.id.ticket_number_title);
                    if (ticketNumberTitle2 != null) {
                        maxWidth = ticketNumberTitle2.getMeasuredWidth();
                    }
                } else {
                    TextView validityTitle2 = (AppTextView) ResultTicketView.this.findCachedViewById(R.id.term_of_validity_title);
                    if (validityTitle2 != null) {
                        maxWidth = validityTitle2.getMeasuredWidth();
                    }
                }
                // Zero or less means no usable measured width was found. Calling setWidth with
                // that value would pin both titles to zero pixels, so the resize is skipped.
                if (maxWidth > 0) {
                    TextView ticketNumberTitle3 = (AppTextView) ResultTicketView.this.findCachedViewById(R.id.ticket_number_title);
                    if (ticketNumberTitle3 != null) {
                        // TextView.setWidth sets both the minimum and maximum width in pixels, so
                        // the title keeps this width even if its text changes later.
                        ticketNumberTitle3.setWidth(maxWidth);
                    }
                    TextView validityTitle3 = (AppTextView) ResultTicketView.this.findCachedViewById(R.id.term_of_validity_title);
                    if (validityTitle3 != null) {
                        validityTitle3.setWidth(maxWidth);
                    }
                }
            }
        });
    }

    /**
     * Fills in defaults from the bit mask: bit 2 replaces attributeSet with null and bit 4
     * replaces defStyleAttr with 0. The marker is not read. Example: mask 6 from the one-argument
     * constructor gives (context, null, 0), and mask 4 keeps the attributes.
     */
    public ResultTicketView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Static entry for callers that leave out the trailing arguments. Mask bit 16 stands for show
     * and bit 32 for hint, and no other bit is checked. Example: mask 48 calls bindOrderData with
     * show = false and hint = "", while mask 0 passes every value through unchanged.
     */
    public static void bindOrderData$default(ResultTicketView resultTicketView, OrderPaymentResponse.OrderPaymentData orderPaymentData, String id, int gradeTicket, boolean affirm, Boolean show, String hint, int mask, Object marker) {
        if ((mask & 16) != 0) {
            show = false;
        }
        if ((mask & 32) != 0) {
            hint = "";
        }
        resultTicketView.bindOrderData(orderPaymentData, id, gradeTicket, affirm, show, hint);
    }

    /**
     * Fills the card from a payment response. Null data hides the card. Otherwise it sets the
     * headline and the order-id row, lets the ticket-type string choose which rows to fill and
     * align, and registers the order_detail click handler. show and hint matter only in the
     * seasonal branch.
     */
    @SuppressLint("SetTextI18n")
    public final void bindOrderData(OrderPaymentResponse.OrderPaymentData data, String id, int grade_ticket0, boolean affirm, Boolean show, String hint) {
        if (data != null) {
            // Stays 0 unless the order-id title counts as visible. A value of 0 can never win the
            // strict greater-than comparisons in the alignment code.
            int orderIdWidth = 0;
            // Null data hides the whole view instead.
            setVisibility(View.VISIBLE);
            // Plain name first. The park-ticket and VIP branches later overwrite this text with a
            // date prefix through setTicketText, while the multiple-park and seasonal branches
            // keep it.
            AutofitTextView orderEditTicketName = (AutofitTextView) findCachedViewById(R.id.order_edit_ticket_name);
            orderEditTicketName.setText(TextFormatter.INSTANCE.replaceSymbolTokens(data.getTicket_name(), false, true));

            String orderId = data.getOrder_id();
            // The order-id row appears only when the id is non-empty and affirm is true. A false
            // affirm hides the row even when an id exists.
            if (orderId != null && orderId.length() != 0 && affirm) {
                LinearLayout orderIdLayout = (LinearLayout) findCachedViewById(R.id.order_id_layout);
                orderIdLayout.setVisibility(View.VISIBLE);
                TextView orderIdTv = (AppTextView) findCachedViewById(R.id.order_id_tv);
                String orderId2 = data.getOrder_id();
                orderIdTv.setText(orderId2 == null ? "" : orderId2);
            } else {
                LinearLayout orderIdLayout = (LinearLayout) findCachedViewById(R.id.order_id_layout);
                orderIdLayout.setVisibility(View.GONE);
            }

            String orderTicketType = data.getOrder_ticket_type();
            // This check is needed because a Java switch on a null String throws
            // NullPointerException. A null type skips every row branch and goes straight to the
            // click handler setup.
            if (orderTicketType != null) {
                switch (orderTicketType) {
                    // Multiple-park orders use the year-type row for the list of included ticket
                    // types and the validity row for the period. Nothing changes when getTickets
                    // returns null.
                    case "MultiplePark": {
                        Tickets tickets = data.getTickets();
                        if (tickets != null) {
                            // Without multiple_ticket both rows are hidden and the width alignment
                            // is skipped, so title widths from an earlier bind stay in place.
                            if (tickets.getMultiple_ticket() == null) {
                                LinearLayout yearTypeLayout = (LinearLayout) findCachedViewById(R.id.year_type_layout);
                                yearTypeLayout.setVisibility(View.GONE);
                                LinearLayout termOfValidityLayout = (LinearLayout) findCachedViewById(R.id.term_of_validity_layout);
                                termOfValidityLayout.setVisibility(View.GONE);
                            } else {
                                MultipleTicket multipleTicket = tickets.getMultiple_ticket();
                                Collection<Ticket> multipleTypes = multipleTicket != null ? multipleTicket.getType() : null;
                                // A missing or empty type list hides only the type row. The
                                // validity row is decided separately below from the period.
                                if (multipleTypes == null || multipleTypes.isEmpty()) {
                                    LinearLayout yearTypeLayout = (LinearLayout) findCachedViewById(R.id.year_type_layout);
                                    yearTypeLayout.setVisibility(View.GONE);
                                } else {
                                    LinearLayout yearTypeLayout = (LinearLayout) findCachedViewById(R.id.year_type_layout);
                                    yearTypeLayout.setVisibility(View.VISIBLE);
                                    MultipleTicket multipleTicket2 = tickets.getMultiple_ticket();
                                    if (multipleTicket2 != null) {
                                        Collection<Ticket> multipleTypes2 = multipleTicket2.getType();
                                        // Clearing the wrap layout before adding keeps a second
                                        // bind from stacking a second copy of every item.
                                        if (multipleTypes2 != null) {
                                            ((AutoWrapLineLayout) findCachedViewById(R.id.year_type)).removeAllViews();
                                            for (Ticket ticket : multipleTypes2) {
                                                // Each item is inflated with no parent and then
                                                // added with addView, so the wrap layout supplies
                                                // its layout params.
                                                View itemView = ViewGroup.inflate(getContext(), R.layout.item_order_result_ticket_info, null);
                                                TextView textView = (TextView) itemView.findViewById(com.taobao.weex.R.id.name);
                                                // Item text comes from the order_detail_ticket_info
                                                // format, with the type's name and quantity as its
                                                // arguments in that order.
                                                textView.setText(AppNative.formatString(R.string.order_detail_ticket_info, new Object[]{ticket.getName(), ticket.getQuantity()}));
                                                ((AutoWrapLineLayout) findCachedViewById(R.id.year_type)).addView(itemView);
                                            }
                                        }
                                    }
                                }
                                MultipleTicket multipleTicket3 = tickets.getMultiple_ticket();
                                // The validity row depends only on whether the multiple ticket has
                                // a period. It is decided after the type row, so either row can be
                                // hidden on its own.
                                if ((multipleTicket3 != null ? multipleTicket3.getPeriod() : null) == null) {
                                    LinearLayout termOfValidityLayout = (LinearLayout) findCachedViewById(R.id.term_of_validity_layout);
                                    termOfValidityLayout.setVisibility(View.GONE);
                                } else {
                                    LinearLayout termOfValidityLayout = (LinearLayout) findCachedViewById(R.id.term_of_validity_layout);
                                    termOfValidityLayout.setVisibility(View.VISIBLE);
                                    MultipleTicket multipleTicket4 = tickets.getMultiple_ticket();
                                    if (multipleTicket4 != null) {
                                        TravelDate period = multipleTicket4.getPeriod();
                                        if (period != null) {
                                            TextView termOfValidity = (AppTextView) findCachedViewById(R.id.term_of_validity);
                                            // Each end of the period is passed through
                                            // DateHelper.instance.d, and the two results are
                                            // joined with a single hyphen and no spaces.
                                            termOfValidity.setText(DateHelper.instance.d(period.getStart()) + "-" + DateHelper.instance.d(period.getEnd()));
                                        }
                                    }
                                }
                                // A 0-size UNSPECIFIED spec lets each title measure at its natural
                                // text width, whatever the parent's limits. The same spec is used
                                // for width and height.
                                int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                                int measureSpec1 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                                ((AppTextView) findCachedViewById(R.id.year_type_title)).measure(measureSpec, measureSpec1);
                                ((AppTextView) findCachedViewById(R.id.term_of_validity_title)).measure(measureSpec, measureSpec1);
                                ((AppTextView) findCachedViewById(R.id.order_id_title)).measure(measureSpec, measureSpec1);
                                // A hidden row adds width 0, so only titles of visible rows can be
                                // chosen as the widest.
                                LinearLayout yearTypeLayout2 = (LinearLayout) findCachedViewById(R.id.year_type_layout);
                                int yearTypeWidth;
                                if (yearTypeLayout2.getVisibility() == View.VISIBLE) {
                                    TextView yearTypeTitle = (AppTextView) findCachedViewById(R.id.year_type_title);
                                    yearTypeWidth = yearTypeTitle.getMeasuredWidth();
                                } else {
                                    yearTypeWidth = 0;
                                }
                                LinearLayout termOfValidityLayout2 = (LinearLayout) findCachedViewById(R.id.term_of_validity_layout);
                                int validityWidth;
                                if (termOfValidityLayout2.getVisibility() == View.VISIBLE) {
                                    TextView termOfValidityTitle = (AppTextView) findCachedViewById(R.id.term_of_validity_title);
                                    validityWidth = termOfValidityTitle.getMeasuredWidth();
                                } else {
                                    validityWidth = 0;
                                }
                                // The order-id title joins the comparison only when its own
                                // visibility flag is VISIBLE.
                                TextView orderIdTitle = (AppTextView) findCachedViewById(R.id.order_id_title);
                                if (orderIdTitle.getVisibility() == View.VISIBLE) {
                                    TextView orderIdTitle2 = (AppTextView) findCachedViewById(R.id.order_id_title);
                                    orderIdWidth = orderIdTitle2.getMeasuredWidth();
                                }
                                // The widest title wins and the other visible titles take its
                                // width. Example: type 120, validity 90 and order id 100 give 120
                                // to the validity and order-id titles. Ties fall through: type
                                // 100, validity 100 and order id 80 fail this test, pass validity
                                // > order id, and copy 100 onto the type and order-id titles.
                                if (yearTypeWidth > validityWidth && yearTypeWidth > orderIdWidth) {
                                    TextView termOfValidityTitle2 = (AppTextView) findCachedViewById(R.id.term_of_validity_title);
                                    if (termOfValidityTitle2.getVisibility() == View.VISIBLE) {
                                        TextView termOfValidityTitle3 = (AppTextView) findCachedViewById(R.id.term_of_validity_title);
                                        // Setting LayoutParams.width in place does not call
                                        // requestLayout by itself. The new width applies the next
                                        // time this view tree is laid out.
                                        termOfValidityTitle3.getLayoutParams().width = yearTypeWidth;
                                    }
                                    TextView orderIdTitle3 = (AppTextView) findCachedViewById(R.id.order_id_title);
                                    if (orderIdTitle3.getVisibility() == View.VISIBLE) {
                                        TextView orderIdTitle4 = (AppTextView) findCachedViewById(R.id.order_id_title);
                                        orderIdTitle4.getLayoutParams().width = yearTypeWidth;
                                    }
                                } else if (validityWidth > orderIdWidth) {
                                    // Validity is strictly wider than order id and at least as
                                    // wide as type, so its width goes to the type and order-id
                                    // titles.
                                    TextView yearTypeTitle2 = (AppTextView) findCachedViewById(R.id.year_type_title);
                                    if (yearTypeTitle2.getVisibility() == View.VISIBLE) {
                                        TextView yearTypeTitle3 = (AppTextView) findCachedViewById(R.id.year_type_title);
                                        yearTypeTitle3.getLayoutParams().width = validityWidth;
                                    }
                                    TextView orderIdTitle3 = (AppTextView) findCachedViewById(R.id.order_id_title);
                                    if (orderIdTitle3.getVisibility() == View.VISIBLE) {
                                        TextView orderIdTitle4 = (AppTextView) findCachedViewById(R.id.order_id_title);
                                        orderIdTitle4.getLayoutParams().width = validityWidth;
                                    }
                                } else {
                                    // Reached when the order-id width is at least as large as both
                                    // others. This includes the case where all three are 0, and
                                    // then 0 is written to whichever titles are visible.
                                    TextView yearTypeTitle2 = (AppTextView) findCachedViewById(R.id.year_type_title);
                                    if (yearTypeTitle2.getVisibility() == View.VISIBLE) {
                                        TextView yearTypeTitle3 = (AppTextView) findCachedViewById(R.id.year_type_title);
                                        yearTypeTitle3.getLayoutParams().width = orderIdWidth;
                                    }
                                    TextView termOfValidityTitle2 = (AppTextView) findCachedViewById(R.id.term_of_validity_title);
                                    if (termOfValidityTitle2.getVisibility() == View.VISIBLE) {
                                        TextView termOfValidityTitle3 = (AppTextView) findCachedViewById(R.id.term_of_validity_title);
                                        termOfValidityTitle3.getLayoutParams().width = orderIdWidth;
                                    }
                                }
                            }
                        }
                        break;
                    }
                    case "VIP_GRO":
                    case "VIP_PRI":
                    case "VipTour": {
                        // VIP types copy the three fields that bindVipInfo reads into a new
                        // TicketInfoData, so both bind methods share one VIP renderer. That method
                        // reads no other field.
                        TicketInfoData ticketInfoData = new TicketInfoData();
                        ticketInfoData.setStart_visit_time(data.getStart_visit_time());
                        ticketInfoData.setTicket_name(data.getTicket_name());
                        ticketInfoData.setTickets(data.getTickets());
                        bindVipInfo(ticketInfoData);
                        break;
                    }
                    // Day, express-pass and re-entry tickets put a visit date before the name and
                    // list their park and express items in two wrap rows.
                    case "Unlimited Re-Entry":
                    case "Park Ticket":
                    case "1-Day":
                    case "2-Day":
                    case "Express Pass":
                    case "1.5-Day":
                    case "Limited Re-Entry": {
                        TravelDate startVisitTime = data.getStart_visit_time();
                        String start = startVisitTime != null ? startVisitTime.getStart() : null;
                        // A missing or empty start date keeps only the name, because setTicketText
                        // receives null text.
                        if (start != null && start.length() != 0) {
                            TravelDate startVisitTime1 = data.getStart_visit_time();
                            String visitStart = startVisitTime1 != null ? startVisitTime1.getStart() : null;
                            TravelDate startVisitTime2 = data.getStart_visit_time();
                            // The same start and end means a single-day visit, shown as one date.
                            // Otherwise both dates fill the order_detail_time_start_to_end format.
                            // Objects.equals is used because the end may be null.
                            if (Objects.equals(visitStart, startVisitTime2 != null ? startVisitTime2.getEnd() : null)) {
                                AutofitTextView ticketNameView = (AutofitTextView) findCachedViewById(R.id.order_edit_ticket_name);
                                DateHelper dateHelper = DateHelper.instance;
                                TravelDate startVisitTime3 = data.getStart_visit_time();
                                // The start string goes to DateHelper.instance.b with the pattern
                                // "yyyy-MM-dd", and that result goes to DateHelper.instance.a
                                // together with the date_month5 text.
                                setTicketText(ticketNameView, dateHelper.a(dateHelper.b(startVisitTime3 != null ? startVisitTime3.getStart() : null, "yyyy-MM-dd"), AppNative.getString(R.string.date_month5)), TextFormatter.INSTANCE.replaceSymbolTokens(data.getTicket_name(), false, true));
                            } else {
                                AutofitTextView ticketNameView = (AutofitTextView) findCachedViewById(R.id.order_edit_ticket_name);
                                // Slot 0 holds the start date and slot 1 the end date, in the
                                // argument order that formatString receives them.
                                Object[] dates = new Object[2];
                                DateHelper dateHelper = DateHelper.instance;
                                TravelDate startVisitTime3 = data.getStart_visit_time();
                                dates[0] = dateHelper.a(dateHelper.b(startVisitTime3 != null ? startVisitTime3.getStart() : null, "yyyy-MM-dd"), AppNative.getString(R.string.date_month5));
                                DateHelper dateHelper1 = DateHelper.instance;
                                TravelDate startVisitTime4 = data.getStart_visit_time();
                                dates[1] = dateHelper1.a(dateHelper1.b(startVisitTime4 != null ? startVisitTime4.getEnd() : null, "yyyy-MM-dd"), AppNative.getString(R.string.date_month5));
                                setTicketText(ticketNameView, AppNative.formatString(R.string.order_detail_time_start_to_end, dates), TextFormatter.INSTANCE.replaceSymbolTokens(data.getTicket_name(), false, true));
                            }
                        } else {
                            // No date: the headline is only the name, and setTicketText runs
                            // replaceSymbolTokens on it again.
                            AutofitTextView ticketNameView = (AutofitTextView) findCachedViewById(R.id.order_edit_ticket_name);
                            setTicketText(ticketNameView, null, TextFormatter.INSTANCE.replaceSymbolTokens(data.getTicket_name(), false, true));
                        }
                        // Without a tickets object, the park and express rows and all title widths
                        // keep their earlier state.
                        Tickets tickets = data.getTickets();
                        if (tickets != null) {
                            Collection<Ticket> parkTickets = tickets.getTicket();
                            // A missing or empty park list hides its row. The list is read again
                            // inside the else branch before it is iterated.
                            if (parkTickets == null || parkTickets.isEmpty()) {
                                LinearLayout parkTicketLayout = (LinearLayout) findCachedViewById(R.id.park_ticket_layout);
                                parkTicketLayout.setVisibility(View.GONE);
                            } else {
                                LinearLayout parkTicketLayout = (LinearLayout) findCachedViewById(R.id.park_ticket_layout);
                                parkTicketLayout.setVisibility(View.VISIBLE);
                                Collection<Ticket> parkTickets2 = tickets.getTicket();
                                if (parkTickets2 != null) {
                                    ((AutoWrapLineLayout) findCachedViewById(R.id.park_ticket)).removeAllViews();
                                    // One inflated item per ticket. Its text is
                                    // order_detail_ticket_info with the token-replaced name and
                                    // the quantity.
                                    for (Ticket ticket : parkTickets2) {
                                        View itemView = ViewGroup.inflate(getContext(), R.layout.item_order_result_ticket_info, null);
                                        TextView textView = (TextView) itemView.findViewById(com.taobao.weex.R.id.name);
                                        textView.setText(AppNative.formatString(R.string.order_detail_ticket_info, new Object[]{TextFormatter.INSTANCE.replaceSymbolTokens(ticket.getName(), false, true), ticket.getQuantity()}));
                                        ((AutoWrapLineLayout) findCachedViewById(R.id.park_ticket)).addView(itemView);
                                    }
                                }
                            }
                            // The express list follows the same show-or-hide and clear-then-fill
                            // steps as the park list, in its own wrap layout.
                            Collection<Ticket> expressTickets = tickets.getExpress_ticket();
                            if (expressTickets == null || expressTickets.isEmpty()) {
                                LinearLayout expressLayout = (LinearLayout) findCachedViewById(R.id.express_pass_layout);
                                expressLayout.setVisibility(View.GONE);
                            } else {
                                LinearLayout expressLayout = (LinearLayout) findCachedViewById(R.id.express_pass_layout);
                                expressLayout.setVisibility(View.VISIBLE);
                                Collection<Ticket> expressTickets2 = tickets.getExpress_ticket();
                                if (expressTickets2 != null) {
                                    ((AutoWrapLineLayout) findCachedViewById(R.id.express_pass)).removeAllViews();
                                    for (Ticket meldaLin : expressTickets2) {
                                        View itemView = ViewGroup.inflate(getContext(), R.layout.item_order_result_ticket_info, null);
                                        TextView textView = (TextView) itemView.findViewById(com.taobao.weex.R.id.name);
                                        TravelDate visitTime1 = data.getStart_visit_time();
                                        String visitStart1 = visitTime1 != null ? visitTime1.getStart() : null;
                                        TravelDate visitTime2 = data.getStart_visit_time();
                                        // For each item, a single-day visit (start equals end)
                                        // shows only name and quantity. When start_visit_time is
                                        // null, both sides are null, Objects.equals returns true,
                                        // and no date prefix is added either.
                                        if (Objects.equals(visitStart1, visitTime2 != null ? visitTime2.getEnd() : null)) {
                                            textView.setText(AppNative.formatString(R.string.order_detail_ticket_info, new Object[]{TextFormatter.INSTANCE.replaceSymbolTokens(meldaLin.getName(), false, true), meldaLin.getQuantity()}));
                                        } else {
                                            // A multi-day order prefixes each express item with
                                            // that item's own visit_start_time, passed through the
                                            // static DateHelper.a form, followed by one space.
                                            String visitDate = DateHelper.a(DateHelper.instance, meldaLin.getVisit_start_time(), null, null, null, 14, null);
                                            textView.setText(visitDate + " " + AppNative.formatString(R.string.order_detail_ticket_info, new Object[]{TextFormatter.INSTANCE.replaceSymbolTokens(meldaLin.getName(), false, true), meldaLin.getQuantity()}));
                                        }
                                        ((AutoWrapLineLayout) findCachedViewById(R.id.express_pass)).addView(itemView);
                                    }
                                }
                            }
                            // The same natural-width measurement as in the other branches, here
                            // for the park, express and order-id titles.
                            int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                            int measureSpec1 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                            ((AppTextView) findCachedViewById(R.id.ticket_title)).measure(measureSpec, measureSpec1);
                            ((AppTextView) findCachedViewById(R.id.express_title)).measure(measureSpec, measureSpec1);
                            ((AppTextView) findCachedViewById(R.id.order_id_title)).measure(measureSpec, measureSpec1);
                            // A hidden park row adds width 0.
                            LinearLayout parkTicketLayout2 = (LinearLayout) findCachedViewById(R.id.park_ticket_layout);
                            int ticketWidth;
                            if (parkTicketLayout2.getVisibility() == View.VISIBLE) {
                                TextView ticketTitle = (AppTextView) findCachedViewById(R.id.ticket_title);
                                ticketWidth = ticketTitle.getMeasuredWidth();
                            } else {
                                ticketWidth = 0;
                            }
                            // A hidden express row adds width 0.
                            LinearLayout expressLayout2 = (LinearLayout) findCachedViewById(R.id.express_pass_layout);
                            int expressWidth;
                            if (expressLayout2.getVisibility() == View.VISIBLE) {
                                TextView expressTitle = (AppTextView) findCachedViewById(R.id.express_title);
                                expressWidth = expressTitle.getMeasuredWidth();
                            } else {
                                expressWidth = 0;
                            }
                            LinearLayout orderIdLayout2 = (LinearLayout) findCachedViewById(R.id.order_id_layout);
                            // The order-id width counts only when order_id_layout is visible,
                            // which the id-and-affirm check at the top of the method decided.
                            if (orderIdLayout2.getVisibility() == View.VISIBLE) {
                                TextView orderIdTitle = (AppTextView) findCachedViewById(R.id.order_id_title);
                                orderIdWidth = orderIdTitle.getMeasuredWidth();
                            }
                            // Example: park 150, express 110 and order id 0 (row hidden) give the
                            // express and order-id titles width 150. Park 90, express 130 and
                            // order id 100 reach the next branch and give the park and order-id
                            // titles 130.
                            if (ticketWidth > expressWidth && ticketWidth > orderIdWidth) {
                                TextView expressTitle2 = (AppTextView) findCachedViewById(R.id.express_title);
                                if (expressTitle2.getVisibility() == View.VISIBLE) {
                                    TextView expressTitle3 = (AppTextView) findCachedViewById(R.id.express_title);
                                    expressTitle3.getLayoutParams().width = ticketWidth;
                                }
                                TextView orderIdTitle2 = (AppTextView) findCachedViewById(R.id.order_id_title);
                                if (orderIdTitle2.getVisibility() == View.VISIBLE) {
                                    TextView orderIdTitle3 = (AppTextView) findCachedViewById(R.id.order_id_title);
                                    orderIdTitle3.getLayoutParams().width = ticketWidth;
                                }
                            } else if (expressWidth > orderIdWidth) {
                                // Express is strictly wider than order id and not narrower than
                                // park, so its width goes to the park and order-id titles.
                                TextView ticketTitle2 = (AppTextView) findCachedViewById(R.id.ticket_title);
                                if (ticketTitle2.getVisibility() == View.VISIBLE) {
                                    TextView ticketTitle3 = (AppTextView) findCachedViewById(R.id.ticket_title);
                                    ticketTitle3.getLayoutParams().width = expressWidth;
                                }
                                TextView orderIdTitle2 = (AppTextView) findCachedViewById(R.id.order_id_title);
                                if (orderIdTitle2.getVisibility() == View.VISIBLE) {
                                    TextView orderIdTitle3 = (AppTextView) findCachedViewById(R.id.order_id_title);
                                    orderIdTitle3.getLayoutParams().width = expressWidth;
                                }
                            } else {
                                // The order-id title is the widest or tied for widest. It gives
                                // its width to whichever park and express titles are visible.
                                TextView ticketTitle2 = (AppTextView) findCachedViewById(R.id.ticket_title);
                                if (ticketTitle2.getVisibility() == View.VISIBLE) {
                                    TextView ticketTitle3 = (AppTextView) findCachedViewById(R.id.ticket_title);
                                    ticketTitle3.getLayoutParams().width = orderIdWidth;
                                }
                                TextView expressTitle2 = (AppTextView) findCachedViewById(R.id.express_title);
                                if (expressTitle2.getVisibility() == View.VISIBLE) {
                                    TextView expressTitle3 = (AppTextView) findCachedViewById(R.id.express_title);
                                    expressTitle3.getLayoutParams().width = orderIdWidth;
                                }
                            }
                        }
                        break;
                    }
                    // Season-style passes list their types in the year-type row. Validity shows
                    // either the first type's expiration date (Silver, Gold) or the period range
                    // (Annual Pass, Seasonal).
                    case "Silver":
                    case "Annual Pass":
                    case "Gold":
                    case "Seasonal": {
                        Tickets tickets = data.getTickets();
                        if (tickets != null) {
                            // Without season_ticket both rows are hidden and alignment is skipped,
                            // so earlier title widths stay in place.
                            if (tickets.getSeason_ticket() == null) {
                                LinearLayout yearTypeLayout = (LinearLayout) findCachedViewById(R.id.year_type_layout);
                                yearTypeLayout.setVisibility(View.GONE);
                                LinearLayout termOfValidityLayout = (LinearLayout) findCachedViewById(R.id.term_of_validity_layout);
                                termOfValidityLayout.setVisibility(View.GONE);
                            } else {
                                SeasonTicket seasonTicket = tickets.getSeason_ticket();
                                Collection<Ticket> seasonTypes = seasonTicket != null ? seasonTicket.getType() : null;
                                // A missing or empty type list hides only the type row. Validity
                                // is still decided below.
                                if (seasonTypes == null || seasonTypes.isEmpty()) {
                                    LinearLayout yearTypeLayout = (LinearLayout) findCachedViewById(R.id.year_type_layout);
                                    yearTypeLayout.setVisibility(View.GONE);
                                } else {
                                    LinearLayout yearTypeLayout = (LinearLayout) findCachedViewById(R.id.year_type_layout);
                                    yearTypeLayout.setVisibility(View.VISIBLE);
                                    SeasonTicket seasonTicket2 = tickets.getSeason_ticket();
                                    if (seasonTicket2 != null) {
                                        Collection<Ticket> seasonTypes2 = seasonTicket2.getType();
                                        if (seasonTypes2 != null) {
                                            ((AutoWrapLineLayout) findCachedViewById(R.id.year_type)).removeAllViews();
                                            // Same item pattern as the park list: the wrap layout
                                            // was cleared just before, then one inflated item per
                                            // type is added with its token-replaced name and
                                            // quantity.
                                            for (Ticket ticket : seasonTypes2) {
                                                View itemView = ViewGroup.inflate(getContext(), R.layout.item_order_result_ticket_info, null);
                                                TextView textView = (TextView) itemView.findViewById(com.taobao.weex.R.id.name);
                                                textView.setText(AppNative.formatString(R.string.order_detail_ticket_info, new Object[]{TextFormatter.INSTANCE.replaceSymbolTokens(ticket.getName(), false, true), ticket.getQuantity()}));
                                                ((AutoWrapLineLayout) findCachedViewById(R.id.year_type)).addView(itemView);
                                            }
                                        }
                                    }
                                }
                                SeasonTicket seasonTicket3 = tickets.getSeason_ticket();
                                // The validity row depends only on a period being present. With a
                                // period, the ticket type picks the text, and the hint check runs
                                // last so it can replace either choice.
                                if ((seasonTicket3 != null ? seasonTicket3.getPeriod() : null) == null) {
                                    LinearLayout termOfValidityLayout = (LinearLayout) findCachedViewById(R.id.term_of_validity_layout);
                                    termOfValidityLayout.setVisibility(View.GONE);
                                } else {
                                    LinearLayout termOfValidityLayout = (LinearLayout) findCachedViewById(R.id.term_of_validity_layout);
                                    termOfValidityLayout.setVisibility(View.VISIBLE);
                                    SeasonTicket seasonTicket4 = tickets.getSeason_ticket();
                                    if (seasonTicket4 != null) {
                                        TravelDate period = seasonTicket4.getPeriod();
                                        if (period != null) {
                                            String orderTicketType2 = data.getOrder_ticket_type();
                                            // Silver and Gold read expiration_date from the first
                                            // entry of the type list. A missing or empty list, or
                                            // a null first entry, leaves the text null, which a
                                            // TextView shows as empty.
                                            if ("Silver".equals(orderTicketType2) || "Gold".equals(orderTicketType2)) {
                                                TextView termOfValidity = (AppTextView) findCachedViewById(R.id.term_of_validity);
                                                SeasonTicket seasonTicket5 = tickets.getSeason_ticket();
                                                ArrayList<Ticket> typeList;
                                                Ticket typeTicket;
                                                String expirationDate;
                                                // firstOrNull returns null for an empty list instead
                                                // of throwing, so an empty list simply gives no
                                                // expiration date.
                                                if (seasonTicket5 != null && (typeList = seasonTicket5.getType()) != null
                                                        && (typeTicket = CollectionsKt.firstOrNull(typeList)) != null) {
                                                    expirationDate = typeTicket.getExpiration_date();
                                                } else {
                                                    expirationDate = null;
                                                }
                                                termOfValidity.setText(expirationDate);
                                            } else {
                                                TextView termOfValidity = (AppTextView) findCachedViewById(R.id.term_of_validity);
                                                // Annual Pass and Seasonal show the period range,
                                                // each end passed through DateHelper.instance.d and
                                                // joined with a hyphen.
                                                termOfValidity.setText(DateHelper.instance.d(period.getStart()) + "-" + DateHelper.instance.d(period.getEnd()));
                                            }
                                            // A non-empty hint replaces the validity text when requested
                                            if (hint != null) {
                                                // Example: show true with hint "X" shows "X". Show
                                                // false, or the "" that bindOrderData$default
                                                // supplies, keeps the computed text. The hint is
                                                // only considered when a period exists, because this
                                                // check sits inside that branch.
                                                if (show && hint.length() > 0) {
                                                    TextView termOfValidity2 = (AppTextView) findCachedViewById(R.id.term_of_validity);
                                                    termOfValidity2.setText(hint);
                                                }
                                            }
                                        }
                                    }
                                }
                                // Natural-width measurement of the type, validity and order-id
                                // titles, as in the multiple-park branch.
                                int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                                int measureSpec1 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                                ((AppTextView) findCachedViewById(R.id.year_type_title)).measure(measureSpec, measureSpec1);
                                ((AppTextView) findCachedViewById(R.id.term_of_validity_title)).measure(measureSpec, measureSpec1);
                                ((AppTextView) findCachedViewById(R.id.order_id_title)).measure(measureSpec, measureSpec1);
                                // A hidden type row adds width 0.
                                LinearLayout yearTypeLayout2 = (LinearLayout) findCachedViewById(R.id.year_type_layout);
                                int yearTypeWidth;
                                if (yearTypeLayout2.getVisibility() == View.VISIBLE) {
                                    TextView yearTypeTitle = (AppTextView) findCachedViewById(R.id.year_type_title);
                                    yearTypeWidth = yearTypeTitle.getMeasuredWidth();
                                } else {
                                    yearTypeWidth = 0;
                                }
                                LinearLayout termOfValidityLayout2 = (LinearLayout) findCachedViewById(R.id.term_of_validity_layout);
                                int validityWidth;
                                if (termOfValidityLayout2.getVisibility() == View.VISIBLE) {
                                    TextView termOfValidityTitle = (AppTextView) findCachedViewById(R.id.term_of_validity_title);
                                    validityWidth = termOfValidityTitle.getMeasuredWidth();
                                } else {
                                    validityWidth = 0;
                                }
                                TextView orderIdTitle = (AppTextView) findCachedViewById(R.id.order_id_title);
                                if (orderIdTitle.getVisibility() == View.VISIBLE) {
                                    TextView orderIdTitle2 = (AppTextView) findCachedViewById(R.id.order_id_title);
                                    orderIdWidth = orderIdTitle2.getMeasuredWidth();
                                }
                                // Same three-way choice as the multiple-park branch. Example: type
                                // 0 (hidden), validity 130 and order id 100 skip the first test
                                // and give 130 to the order-id title, and to the type title if its
                                // own flag is visible.
                                if (yearTypeWidth > validityWidth && yearTypeWidth > orderIdWidth) {
                                    TextView termOfValidityTitle2 = (AppTextView) findCachedViewById(R.id.term_of_validity_title);
                                    if (termOfValidityTitle2.getVisibility() == View.VISIBLE) {
                                        TextView termOfValidityTitle3 = (AppTextView) findCachedViewById(R.id.term_of_validity_title);
                                        termOfValidityTitle3.getLayoutParams().width = yearTypeWidth;
                                    }
                                    TextView orderIdTitle3 = (AppTextView) findCachedViewById(R.id.order_id_title);
                                    if (orderIdTitle3.getVisibility() == View.VISIBLE) {
                                        TextView orderIdTitle4 = (AppTextView) findCachedViewById(R.id.order_id_title);
                                        orderIdTitle4.getLayoutParams().width = yearTypeWidth;
                                    }
                                } else if (validityWidth > orderIdWidth) {
                                    // Validity width goes to the type and order-id titles.
                                    TextView yearTypeTitle2 = (AppTextView) findCachedViewById(R.id.year_type_title);
                                    if (yearTypeTitle2.getVisibility() == View.VISIBLE) {
                                        TextView yearTypeTitle3 = (AppTextView) findCachedViewById(R.id.year_type_title);
                                        yearTypeTitle3.getLayoutParams().width = validityWidth;
                                    }
                                    TextView orderIdTitle3 = (AppTextView) findCachedViewById(R.id.order_id_title);
                                    if (orderIdTitle3.getVisibility() == View.VISIBLE) {
                                        TextView orderIdTitle4 = (AppTextView) findCachedViewById(R.id.order_id_title);
                                        orderIdTitle4.getLayoutParams().width = validityWidth;
                                    }
                                } else {
                                    // The order-id width, or 0 when every width is 0, goes to the
                                    // visible type and validity titles.
                                    TextView yearTypeTitle2 = (AppTextView) findCachedViewById(R.id.year_type_title);
                                    if (yearTypeTitle2.getVisibility() == View.VISIBLE) {
                                        TextView yearTypeTitle3 = (AppTextView) findCachedViewById(R.id.year_type_title);
                                        yearTypeTitle3.getLayoutParams().width = orderIdWidth;
                                    }
                                    TextView termOfValidityTitle2 = (AppTextView) findCachedViewById(R.id.term_of_validity_title);
                                    if (termOfValidityTitle2.getVisibility() == View.VISIBLE) {
                                        TextView termOfValidityTitle3 = (AppTextView) findCachedViewById(R.id.term_of_validity_title);
                                        termOfValidityTitle3.getLayoutParams().width = orderIdWidth;
                                    }
                                }
                            }
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
            // The handler is set again on every bind, replacing the previous one. It looks up
            // bookClickListener only when a click arrives.
            AppTextView orderDetail = (AppTextView) findCachedViewById(R.id.order_detail);
            // ViewUtilsKt.onClick receives 1000L along with the callback. The Function0 returns
            // Unit.INSTANCE to satisfy the Kotlin function type.
            ViewUtilsKt.onClick(orderDetail, 1000L, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    OnBookClickListener listener = ResultTicketView.getBookClickListener(ResultTicketView.this);
                    if (listener != null) {
                        listener.onBookClick();
                    }
                    return Unit.INSTANCE;
                }
            });
        } else {
            // Null data: the card is hidden, and no row, text or click handler is changed.
            setVisibility(View.GONE);
        }
    }

    /**
     * Fills the card from a TicketInfoData, using the same steps as bindOrderData: headline,
     * order-id row, row titles chosen by type, the ticket-type branch, then a click listener on
     * order_detail. It adds a TYPE_COUPON branch, has no multiple-park branch and no hint, and
     * hides seasonal validity for sub_order_type "11".
     */
    @SuppressLint("SetTextI18n")
    public final void bindTicketInfo(TicketInfoData orderPaymentData, String id, String type, boolean affirm) {
        if (orderPaymentData != null) {
            // As in bindOrderData, it stays 0 unless an order-id title counts as visible, so it
            // never wins a strict comparison while at 0.
            int orderIdWidth = 0;
            // Shown before any row is filled. Null input takes the else branch at the end instead.
            setVisibility(View.VISIBLE);
            AutofitTextView orderEditTicketName = (AutofitTextView) findCachedViewById(R.id.order_edit_ticket_name);
            orderEditTicketName.setText(TextFormatter.INSTANCE.replaceSymbolTokens(orderPaymentData.getTicket_name(), false, true));

            String orderId = orderPaymentData.getOrder_id();
            // The order-id row needs both a non-empty id and a true affirm. The park branch reads
            // this row's visibility again during alignment.
            if (orderId != null && orderId.length() != 0 && affirm) {
                LinearLayout orderIdLayout = (LinearLayout) findCachedViewById(R.id.order_id_layout);
                orderIdLayout.setVisibility(View.VISIBLE);
                TextView orderIdTv = (AppTextView) findCachedViewById(R.id.order_id_tv);
                String orderId2 = orderPaymentData.getOrder_id();
                orderIdTv.setText(orderId2 == null ? "" : orderId2);
            } else {
                LinearLayout orderIdLayout = (LinearLayout) findCachedViewById(R.id.order_id_layout);
                orderIdLayout.setVisibility(View.GONE);
            }

            // type sets the wording of the park, express and year-type titles before the branches
            // below measure them, so the alignment sees the new text widths. type must not be
            // null, because a switch on a null String throws NullPointerException.
            switch (type) {
                // "2" puts the same update_choose_product_ticket text on all three titles.
                case "2": {
                    TextView ticketTitle = (AppTextView) findCachedViewById(R.id.ticket_title);
                    if (ticketTitle != null) {
                        ticketTitle.setText(AppNative.getString(R.string.update_choose_product_ticket));
                    }
                    TextView expressTitle = (AppTextView) findCachedViewById(R.id.express_title);
                    if (expressTitle != null) {
                        expressTitle.setText(AppNative.getString(R.string.update_choose_product_ticket));
                    }
                    TextView yearTypeTitle = (AppTextView) findCachedViewById(R.id.year_type_title);
                    if (yearTypeTitle != null) {
                        yearTypeTitle.setText(AppNative.getString(R.string.update_choose_product_ticket));
                    }
                    break;
                }
                // "1" puts the same refund_choose_product_ticket text on all three titles.
                case "1": {
                    TextView ticketTitle = (AppTextView) findCachedViewById(R.id.ticket_title);
                    if (ticketTitle != null) {
                        ticketTitle.setText(AppNative.getString(R.string.refund_choose_product_ticket));
                    }
                    TextView expressTitle = (AppTextView) findCachedViewById(R.id.express_title);
                    if (expressTitle != null) {
                        expressTitle.setText(AppNative.getString(R.string.refund_choose_product_ticket));
                    }
                    TextView yearTypeTitle = (AppTextView) findCachedViewById(R.id.year_type_title);
                    if (yearTypeTitle != null) {
                        yearTypeTitle.setText(AppNative.getString(R.string.refund_choose_product_ticket));
                    }
                    break;
                }
                // Any other value gives each title its own resource: park ticket, express pass, or
                // the result type.
                default: {
                    TextView ticketTitle = (AppTextView) findCachedViewById(R.id.ticket_title);
                    if (ticketTitle != null) {
                        ticketTitle.setText(AppNative.getString(R.string.order_detail_park_ticket));
                    }
                    TextView expressTitle = (AppTextView) findCachedViewById(R.id.express_title);
                    if (expressTitle != null) {
                        expressTitle.setText(AppNative.getString(R.string.order_detail_express_pass));
                    }
                    TextView yearTypeTitle = (AppTextView) findCachedViewById(R.id.year_type_title);
                    if (yearTypeTitle != null) {
                        yearTypeTitle.setText(AppNative.getString(R.string.order_result_type));
                    }
                    break;
                }
            }

            // A null ticket type skips every row branch, as in bindOrderData, and goes straight to
            // the click listener.
            String orderTicketType = orderPaymentData.getOrder_ticket_type();
            if (orderTicketType != null) {
                switch (orderTicketType) {
                    // Coupon orders use the ticket-number and validity rows, filled from
                    // vip_ticket's quantity and service_time strings. This branch does no
                    // measuring of its own, and its two titles are the ones the constructor's
                    // posted pass aligns.
                    case "TYPE_COUPON": {
                        Tickets tickets = orderPaymentData.getTickets();
                        if (tickets != null) {
                            // Without vip_ticket both coupon rows are hidden.
                            if (tickets.getVip_ticket() == null) {
                                LinearLayout ticketNumberLayout = (LinearLayout) findCachedViewById(R.id.ticket_number_layout);
                                ticketNumberLayout.setVisibility(View.GONE);
                                LinearLayout termOfValidityLayout = (LinearLayout) findCachedViewById(R.id.term_of_validity_layout);
                                termOfValidityLayout.setVisibility(View.GONE);
                            } else {
                                VipTicket vipTicket = tickets.getVip_ticket();
                                // A null quantity hides the number row. Otherwise the quantity
                                // string is shown as it is.
                                if ((vipTicket != null ? vipTicket.getQuantity() : null) == null) {
                                    LinearLayout ticketNumberLayout = (LinearLayout) findCachedViewById(R.id.ticket_number_layout);
                                    ticketNumberLayout.setVisibility(View.GONE);
                                } else {
                                    LinearLayout ticketNumberLayout = (LinearLayout) findCachedViewById(R.id.ticket_number_layout);
                                    ticketNumberLayout.setVisibility(View.VISIBLE);
                                    TextView ticketNumber = (AppTextView) findCachedViewById(R.id.ticket_number);
                                    VipTicket vipTicket2 = tickets.getVip_ticket();
                                    ticketNumber.setText(vipTicket2 != null ? vipTicket2.getQuantity() : null);
                                }
                                VipTicket vipTicket3 = tickets.getVip_ticket();
                                // A null service_time hides the validity row. Otherwise the string
                                // is shown as it is, with no date formatting.
                                if ((vipTicket3 != null ? vipTicket3.getService_time() : null) == null) {
                                    LinearLayout termOfValidityLayout = (LinearLayout) findCachedViewById(R.id.term_of_validity_layout);
                                    termOfValidityLayout.setVisibility(View.GONE);
                                } else {
                                    LinearLayout termOfValidityLayout = (LinearLayout) findCachedViewById(R.id.term_of_validity_layout);
                                    termOfValidityLayout.setVisibility(View.VISIBLE);
                                    TextView termOfValidity = (AppTextView) findCachedViewById(R.id.term_of_validity);
                                    DateHelper dateHelper = DateHelper.instance;
                                    VipTicket vipTicket4 = tickets.getVip_ticket();
                                    termOfValidity.setText(vipTicket4 != null ? vipTicket4.getService_time() : null);
                                }
                            }
                        }
                        break;
                    }
                    // The input is already a TicketInfoData, so it goes to bindVipInfo directly
                    // without copying.
                    case "VIP_GRO":
                    case "VIP_PRI":
                    case "VipTour":
                        bindVipInfo(orderPaymentData);
                        break;
                    case "Unlimited Re-Entry":
                    case "Park Ticket":
                    case "1-Day":
                    case "2-Day":
                    case "Express Pass":
                    case "1.5-Day":
                    // Same visit-date headline and item lists as the park branch of bindOrderData.
                    case "Limited Re-Entry": {
                        TravelDate startVisitTime = orderPaymentData.getStart_visit_time();
                        String start = startVisitTime != null ? startVisitTime.getStart() : null;
                        // A missing or empty start date gives a name-only headline.
                        if (start != null && start.length() != 0) {
                            TravelDate startVisitTime1 = orderPaymentData.getStart_visit_time();
                            String visitStart = startVisitTime1 != null ? startVisitTime1.getStart() : null;
                            TravelDate startVisitTime2 = orderPaymentData.getStart_visit_time();
                            // Start equal to end means a single date in the headline. Otherwise
                            // the two dates fill the start-to-end format.
                            if (Objects.equals(visitStart, startVisitTime2 != null ? startVisitTime2.getEnd() : null)) {
                                AutofitTextView ticketNameView = (AutofitTextView) findCachedViewById(R.id.order_edit_ticket_name);
                                DateHelper dateHelper = DateHelper.instance;
                                TravelDate startVisitTime3 = orderPaymentData.getStart_visit_time();
                                setTicketText(ticketNameView, dateHelper.a(dateHelper.b(startVisitTime3 != null ? startVisitTime3.getStart() : null, "yyyy-MM-dd"), AppNative.getString(R.string.date_month5)), TextFormatter.INSTANCE.replaceSymbolTokens(orderPaymentData.getTicket_name(), false, true));
                            } else {
                                AutofitTextView ticketNameView = (AutofitTextView) findCachedViewById(R.id.order_edit_ticket_name);
                                Object[] dates = new Object[2];
                                DateHelper dateHelper = DateHelper.instance;
                                TravelDate startVisitTime3 = orderPaymentData.getStart_visit_time();
                                dates[0] = dateHelper.a(dateHelper.b(startVisitTime3 != null ? startVisitTime3.getStart() : null, "yyyy-MM-dd"), AppNative.getString(R.string.date_month5));
                                DateHelper dateHelper1 = DateHelper.instance;
                                TravelDate startVisitTime4 = orderPaymentData.getStart_visit_time();
                                dates[1] = dateHelper1.a(dateHelper1.b(startVisitTime4 != null ? startVisitTime4.getEnd() : null, "yyyy-MM-dd"), AppNative.getString(R.string.date_month5));
                                // Here the raw ticket name is passed, and setTicketText runs
                                // replaceSymbolTokens on it.
                                setTicketText(ticketNameView, AppNative.formatString(R.string.order_detail_time_start_to_end, dates), orderPaymentData.getTicket_name());
                            }
                        } else {
                            AutofitTextView ticketNameView = (AutofitTextView) findCachedViewById(R.id.order_edit_ticket_name);
                            // No start date: setTicketText with null text shows just the
                            // token-replaced name.
                            setTicketText(ticketNameView, null, orderPaymentData.getTicket_name());
                        }
                        // Without tickets, the item rows and title widths keep their earlier
                        // state.
                        Tickets tickets = orderPaymentData.getTickets();
                        if (tickets != null) {
                            Collection<Ticket> parkTickets = tickets.getTicket();
                            // A missing or empty park list hides its row. Otherwise the wrap
                            // layout is cleared and filled again.
                            if (parkTickets == null || parkTickets.isEmpty()) {
                                LinearLayout parkTicketLayout = (LinearLayout) findCachedViewById(R.id.park_ticket_layout);
                                parkTicketLayout.setVisibility(View.GONE);
                            } else {
                                LinearLayout parkTicketLayout = (LinearLayout) findCachedViewById(R.id.park_ticket_layout);
                                parkTicketLayout.setVisibility(View.VISIBLE);
                                Collection<Ticket> parkTickets2 = tickets.getTicket();
                                if (parkTickets2 != null) {
                                    ((AutoWrapLineLayout) findCachedViewById(R.id.park_ticket)).removeAllViews();
                                    for (Ticket ticket : parkTickets2) {
                                        View itemView = ViewGroup.inflate(getContext(), R.layout.item_order_result_ticket_info, null);
                                        TextView textView = (TextView) itemView.findViewById(com.taobao.weex.R.id.name);
                                        textView.setText(AppNative.formatString(R.string.order_detail_ticket_info, new Object[]{TextFormatter.INSTANCE.replaceSymbolTokens(ticket.getName(), false, true), ticket.getQuantity()}));
                                        ((AutoWrapLineLayout) findCachedViewById(R.id.park_ticket)).addView(itemView);
                                    }
                                }
                            }
                            Collection<Ticket> expressTickets = tickets.getExpress_ticket();
                            // The express list is handled the same way, in its own wrap layout.
                            if (expressTickets == null || expressTickets.isEmpty()) {
                                LinearLayout expressLayout = (LinearLayout) findCachedViewById(R.id.express_pass_layout);
                                expressLayout.setVisibility(View.GONE);
                            } else {
                                LinearLayout expressLayout = (LinearLayout) findCachedViewById(R.id.express_pass_layout);
                                expressLayout.setVisibility(View.VISIBLE);
                                Collection<Ticket> expressTickets2 = tickets.getExpress_ticket();
                                if (expressTickets2 != null) {
                                    ((AutoWrapLineLayout) findCachedViewById(R.id.express_pass)).removeAllViews();
                                    for (Ticket meldaLin : expressTickets2) {
                                        View itemView = ViewGroup.inflate(getContext(), R.layout.item_order_result_ticket_info, null);
                                        TextView textView = (TextView) itemView.findViewById(com.taobao.weex.R.id.name);
                                        TravelDate visitTime1 = orderPaymentData.getStart_visit_time();
                                        String visitStart1 = visitTime1 != null ? visitTime1.getStart() : null;
                                        TravelDate visitTime2 = orderPaymentData.getStart_visit_time();
                                        // When start equals end, or both are null because
                                        // start_visit_time is missing, items show no date prefix.
                                        if (Objects.equals(visitStart1, visitTime2 != null ? visitTime2.getEnd() : null)) {
                                            textView.setText(AppNative.formatString(R.string.order_detail_ticket_info, new Object[]{TextFormatter.INSTANCE.replaceSymbolTokens(meldaLin.getName(), false, true), meldaLin.getQuantity()}));
                                        } else {
                                            // Multi-day orders prefix each item with its own
                                            // visit_start_time, passed through the static
                                            // DateHelper.a form, then a space.
                                            String visitDate = DateHelper.a(DateHelper.instance, meldaLin.getVisit_start_time(), null, null, null, 14, null);
                                            textView.setText(visitDate + " " + AppNative.formatString(R.string.order_detail_ticket_info, new Object[]{TextFormatter.INSTANCE.replaceSymbolTokens(meldaLin.getName(), false, true), meldaLin.getQuantity()}));
                                        }
                                        ((AutoWrapLineLayout) findCachedViewById(R.id.express_pass)).addView(itemView);
                                    }
                                }
                            }
                            // Measures the three titles at natural width after their text was set
                            // by the type switch above.
                            int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                            int measureSpec1 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                            ((AppTextView) findCachedViewById(R.id.ticket_title)).measure(measureSpec, measureSpec1);
                            ((AppTextView) findCachedViewById(R.id.express_title)).measure(measureSpec, measureSpec1);
                            ((AppTextView) findCachedViewById(R.id.order_id_title)).measure(measureSpec, measureSpec1);
                            LinearLayout parkTicketLayout2 = (LinearLayout) findCachedViewById(R.id.park_ticket_layout);
                            int ticketWidth;
                            if (parkTicketLayout2.getVisibility() == View.VISIBLE) {
                                TextView ticketTitle = (AppTextView) findCachedViewById(R.id.ticket_title);
                                ticketWidth = ticketTitle.getMeasuredWidth();
                            } else {
                                ticketWidth = 0;
                            }
                            LinearLayout expressLayout2 = (LinearLayout) findCachedViewById(R.id.express_pass_layout);
                            int expressWidth;
                            if (expressLayout2.getVisibility() == View.VISIBLE) {
                                TextView expressTitle = (AppTextView) findCachedViewById(R.id.express_title);
                                expressWidth = expressTitle.getMeasuredWidth();
                            } else {
                                expressWidth = 0;
                            }
                            LinearLayout orderIdLayout2 = (LinearLayout) findCachedViewById(R.id.order_id_layout);
                            // The order-id width counts only when order_id_layout is visible.
                            if (orderIdLayout2.getVisibility() == View.VISIBLE) {
                                TextView orderIdTitle = (AppTextView) findCachedViewById(R.id.order_id_title);
                                orderIdWidth = orderIdTitle.getMeasuredWidth();
                            }
                            // The strictly widest title among park, express and order id gives its
                            // width to the other visible titles. Example: park 0 (row hidden),
                            // express 120 and order id 100 set the park title (if its flag is
                            // visible) and the order-id title to 120.
                            if (ticketWidth > expressWidth && ticketWidth > orderIdWidth) {
                                TextView expressTitle2 = (AppTextView) findCachedViewById(R.id.express_title);
                                if (expressTitle2.getVisibility() == View.VISIBLE) {
                                    TextView expressTitle3 = (AppTextView) findCachedViewById(R.id.express_title);
                                    expressTitle3.getLayoutParams().width = ticketWidth;
                                }
                                TextView orderIdTitle2 = (AppTextView) findCachedViewById(R.id.order_id_title);
                                if (orderIdTitle2.getVisibility() == View.VISIBLE) {
                                    TextView orderIdTitle3 = (AppTextView) findCachedViewById(R.id.order_id_title);
                                    orderIdTitle3.getLayoutParams().width = ticketWidth;
                                }
                            } else if (expressWidth > orderIdWidth) {
                                TextView ticketTitle2 = (AppTextView) findCachedViewById(R.id.ticket_title);
                                if (ticketTitle2.getVisibility() == View.VISIBLE) {
                                    TextView ticketTitle3 = (AppTextView) findCachedViewById(R.id.ticket_title);
                                    ticketTitle3.getLayoutParams().width = expressWidth;
                                }
                                TextView orderIdTitle2 = (AppTextView) findCachedViewById(R.id.order_id_title);
                                if (orderIdTitle2.getVisibility() == View.VISIBLE) {
                                    TextView orderIdTitle3 = (AppTextView) findCachedViewById(R.id.order_id_title);
                                    orderIdTitle3.getLayoutParams().width = expressWidth;
                                }
                            } else {
                                // Order id is the widest or tied, so its width goes to the visible
                                // park and express titles.
                                TextView ticketTitle2 = (AppTextView) findCachedViewById(R.id.ticket_title);
                                if (ticketTitle2.getVisibility() == View.VISIBLE) {
                                    TextView ticketTitle3 = (AppTextView) findCachedViewById(R.id.ticket_title);
                                    ticketTitle3.getLayoutParams().width = orderIdWidth;
                                }
                                TextView expressTitle2 = (AppTextView) findCachedViewById(R.id.express_title);
                                if (expressTitle2.getVisibility() == View.VISIBLE) {
                                    TextView expressTitle3 = (AppTextView) findCachedViewById(R.id.express_title);
                                    expressTitle3.getLayoutParams().width = orderIdWidth;
                                }
                            }
                        }
                        break;
                    }
                    case "Silver":
                    case "Annual Pass":
                    case "Gold":
                    // Season-style passes: types go in the year-type row, and validity is the
                    // expiration date or the period range.
                    case "Seasonal": {
                        Tickets tickets = orderPaymentData.getTickets();
                        if (tickets != null) {
                            // Without season_ticket both rows are hidden and alignment is skipped.
                            if (tickets.getSeason_ticket() == null) {
                                LinearLayout yearTypeLayout = (LinearLayout) findCachedViewById(R.id.year_type_layout);
                                yearTypeLayout.setVisibility(View.GONE);
                                LinearLayout termOfValidityLayout = (LinearLayout) findCachedViewById(R.id.term_of_validity_layout);
                                termOfValidityLayout.setVisibility(View.GONE);
                            } else {
                                SeasonTicket seasonTicket = tickets.getSeason_ticket();
                                Collection<Ticket> seasonTypes = seasonTicket != null ? seasonTicket.getType() : null;
                                // A missing or empty type list hides only the type row.
                                if (seasonTypes == null || seasonTypes.isEmpty()) {
                                    LinearLayout yearTypeLayout = (LinearLayout) findCachedViewById(R.id.year_type_layout);
                                    yearTypeLayout.setVisibility(View.GONE);
                                } else {
                                    LinearLayout yearTypeLayout = (LinearLayout) findCachedViewById(R.id.year_type_layout);
                                    yearTypeLayout.setVisibility(View.VISIBLE);
                                    SeasonTicket seasonTicket2 = tickets.getSeason_ticket();
                                    if (seasonTicket2 != null) {
                                        Collection<Ticket> seasonTypes2 = seasonTicket2.getType();
                                        if (seasonTypes2 != null) {
                                            ((AutoWrapLineLayout) findCachedViewById(R.id.year_type)).removeAllViews();
                                            for (Ticket ticket : seasonTypes2) {
                                                View itemView = ViewGroup.inflate(getContext(), R.layout.item_order_result_ticket_info, null);
                                                TextView textView = (TextView) itemView.findViewById(com.taobao.weex.R.id.name);
                                                textView.setText(AppNative.formatString(R.string.order_detail_ticket_info, new Object[]{TextFormatter.INSTANCE.replaceSymbolTokens(ticket.getName(), false, true), ticket.getQuantity()}));
                                                ((AutoWrapLineLayout) findCachedViewById(R.id.year_type)).addView(itemView);
                                            }
                                        }
                                    }
                                }
                                SeasonTicket seasonTicket3 = tickets.getSeason_ticket();
                                // The validity row needs a period and a sub_order_type other than
                                // "11". If either fails, the row is hidden. Objects.equals treats
                                // a null sub_order_type as not "11".
                                if ((seasonTicket3 != null ? seasonTicket3.getPeriod() : null) != null
                                        && !Objects.equals(orderPaymentData.getSub_order_type(), "11")) {
                                    LinearLayout termOfValidityLayout = (LinearLayout) findCachedViewById(R.id.term_of_validity_layout);
                                    termOfValidityLayout.setVisibility(View.VISIBLE);
                                    SeasonTicket seasonTicket4 = tickets.getSeason_ticket();
                                    if (seasonTicket4 != null) {
                                        TravelDate period = seasonTicket4.getPeriod();
                                        if (period != null) {
                                            String orderTicketType2 = orderPaymentData.getOrder_ticket_type();
                                            // Silver and Gold show the first type's
                                            // expiration_date. This is null when the list is
                                            // missing or empty, or its first entry is null.
                                            if ("Silver".equals(orderTicketType2) || "Gold".equals(orderTicketType2)) {
                                                TextView termOfValidity = (AppTextView) findCachedViewById(R.id.term_of_validity);
                                                SeasonTicket seasonTicket5 = tickets.getSeason_ticket();
                                                ArrayList<Ticket> typeList;
                                                Ticket typeTicket;
                                                String expirationDate;
                                                if (seasonTicket5 != null && (typeList = seasonTicket5.getType()) != null
                                                        && (typeTicket = CollectionsKt.firstOrNull(typeList)) != null) {
                                                    expirationDate = typeTicket.getExpiration_date();
                                                } else {
                                                    expirationDate = null;
                                                }
                                                termOfValidity.setText(expirationDate);
                                            } else {
                                                TextView termOfValidity = (AppTextView) findCachedViewById(R.id.term_of_validity);
                                                // Annual Pass and Seasonal show both ends of the
                                                // period, each passed through DateHelper.instance.d
                                                // and joined with a hyphen.
                                                termOfValidity.setText(DateHelper.instance.d(period.getStart()) + "-" + DateHelper.instance.d(period.getEnd()));
                                            }
                                        }
                                    }
                                } else {
                                    LinearLayout termOfValidityLayout = (LinearLayout) findCachedViewById(R.id.term_of_validity_layout);
                                    termOfValidityLayout.setVisibility(View.GONE);
                                }
                                // Measures after validity was decided, so a validity row hidden
                                // for sub_order_type "11" adds width 0.
                                int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                                int measureSpec1 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                                ((AppTextView) findCachedViewById(R.id.year_type_title)).measure(measureSpec, measureSpec1);
                                ((AppTextView) findCachedViewById(R.id.term_of_validity_title)).measure(measureSpec, measureSpec1);
                                ((AppTextView) findCachedViewById(R.id.order_id_title)).measure(measureSpec, measureSpec1);
                                LinearLayout yearTypeLayout2 = (LinearLayout) findCachedViewById(R.id.year_type_layout);
                                int yearTypeWidth;
                                if (yearTypeLayout2.getVisibility() == View.VISIBLE) {
                                    TextView yearTypeTitle = (AppTextView) findCachedViewById(R.id.year_type_title);
                                    yearTypeWidth = yearTypeTitle.getMeasuredWidth();
                                } else {
                                    yearTypeWidth = 0;
                                }
                                LinearLayout termOfValidityLayout2 = (LinearLayout) findCachedViewById(R.id.term_of_validity_layout);
                                int validityWidth;
                                if (termOfValidityLayout2.getVisibility() == View.VISIBLE) {
                                    TextView termOfValidityTitle = (AppTextView) findCachedViewById(R.id.term_of_validity_title);
                                    validityWidth = termOfValidityTitle.getMeasuredWidth();
                                } else {
                                    validityWidth = 0;
                                }
                                TextView orderIdTitle = (AppTextView) findCachedViewById(R.id.order_id_title);
                                // The order-id title joins the comparison only when its own
                                // visibility flag is VISIBLE.
                                if (orderIdTitle.getVisibility() == View.VISIBLE) {
                                    TextView orderIdTitle2 = (AppTextView) findCachedViewById(R.id.order_id_title);
                                    orderIdWidth = orderIdTitle2.getMeasuredWidth();
                                }
                                // Same choice as elsewhere. Example: type 110, validity 0 (hidden
                                // for "11") and order id 90 give the order-id title 110, and the
                                // validity title too if its own flag is visible.
                                if (yearTypeWidth > validityWidth && yearTypeWidth > orderIdWidth) {
                                    TextView termOfValidityTitle2 = (AppTextView) findCachedViewById(R.id.term_of_validity_title);
                                    if (termOfValidityTitle2.getVisibility() == View.VISIBLE) {
                                        TextView termOfValidityTitle3 = (AppTextView) findCachedViewById(R.id.term_of_validity_title);
                                        termOfValidityTitle3.getLayoutParams().width = yearTypeWidth;
                                    }
                                    TextView orderIdTitle3 = (AppTextView) findCachedViewById(R.id.order_id_title);
                                    if (orderIdTitle3.getVisibility() == View.VISIBLE) {
                                        TextView orderIdTitle4 = (AppTextView) findCachedViewById(R.id.order_id_title);
                                        orderIdTitle4.getLayoutParams().width = yearTypeWidth;
                                    }
                                } else if (validityWidth > orderIdWidth) {
                                    TextView yearTypeTitle2 = (AppTextView) findCachedViewById(R.id.year_type_title);
                                    if (yearTypeTitle2.getVisibility() == View.VISIBLE) {
                                        TextView yearTypeTitle3 = (AppTextView) findCachedViewById(R.id.year_type_title);
                                        yearTypeTitle3.getLayoutParams().width = validityWidth;
                                    }
                                    TextView orderIdTitle3 = (AppTextView) findCachedViewById(R.id.order_id_title);
                                    if (orderIdTitle3.getVisibility() == View.VISIBLE) {
                                        TextView orderIdTitle4 = (AppTextView) findCachedViewById(R.id.order_id_title);
                                        orderIdTitle4.getLayoutParams().width = validityWidth;
                                    }
                                } else {
                                    // Order id is the widest or tied, including the case where
                                    // every width is 0.
                                    TextView yearTypeTitle2 = (AppTextView) findCachedViewById(R.id.year_type_title);
                                    if (yearTypeTitle2.getVisibility() == View.VISIBLE) {
                                        TextView yearTypeTitle3 = (AppTextView) findCachedViewById(R.id.year_type_title);
                                        yearTypeTitle3.getLayoutParams().width = orderIdWidth;
                                    }
                                    TextView termOfValidityTitle2 = (AppTextView) findCachedViewById(R.id.term_of_validity_title);
                                    if (termOfValidityTitle2.getVisibility() == View.VISIBLE) {
                                        TextView termOfValidityTitle3 = (AppTextView) findCachedViewById(R.id.term_of_validity_title);
                                        termOfValidityTitle3.getLayoutParams().width = orderIdWidth;
                                    }
                                }
                            }
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
            ((AppTextView) findCachedViewById(R.id.order_detail)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // A plain OnClickListener: ClickTracker.onViewClick gets this listener and the
                    // view first, then the stored book listener, if there is one, is called.
                    ClickTracker.onViewClick(this, view);
                    OnBookClickListener listener = ResultTicketView.getBookClickListener(ResultTicketView.this);
                    if (listener != null) {
                        listener.onBookClick();
                    }
                }
            });
        } else {
            // Null input hides the card without touching rows or the click listener.
            setVisibility(View.GONE);
        }
    }

    /**
     * Fills the VIP rows. It sets the headline, shows both VIP rows with service-time and leader
     * titles and their values, then aligns the two VIP titles with the order-id title. The
     * argument must not be null; both calls in this class pass a non-null object.
     */
    public final void bindVipInfo(TicketInfoData orderPaymentData) {
        AutofitTextView orderEditTicketName = (AutofitTextView) findCachedViewById(R.id.order_edit_ticket_name);
        DateHelper dateHelper = DateHelper.instance;
        TravelDate start_visit_time = orderPaymentData.getStart_visit_time();
        String quantity = null;
        // Unlike the park branches there is no start-equals-end check: only the start date is
        // placed before the name. A missing start_visit_time passes null to DateHelper.instance.b.
        setTicketText(orderEditTicketName, dateHelper.a(dateHelper.b(start_visit_time != null ? start_visit_time.getStart() : null, "yyyy-MM-dd"), AppNative.getString(R.string.date_month5)), TextFormatter.INSTANCE.replaceSymbolTokens(orderPaymentData.getTicket_name(), false, true));
        LinearLayout vipLayout1 = (LinearLayout) findCachedViewById(R.id.vip_layout_1);
        // As in the bind methods, it stays 0 unless the order-id title counts as visible.
        int orderIdWidth = 0;
        // Both VIP rows are made visible on every call, and nothing in this class hides them
        // again.
        if (vipLayout1 != null) {
            vipLayout1.setVisibility(View.VISIBLE);
        }
        LinearLayout vipLayout2 = (LinearLayout) findCachedViewById(R.id.vip_layout_2);
        if (vipLayout2 != null) {
            vipLayout2.setVisibility(View.VISIBLE);
        }
        TextView vipType1Title = (AppTextView) findCachedViewById(R.id.vip_order_type_1);
        if (vipType1Title != null) {
            // The first VIP row's title is the order_server_time_str text.
            vipType1Title.setText(AppNative.getText(R.string.order_server_time_str));
        }
        TextView vipType1TitleDes = (AppTextView) findCachedViewById(R.id.vip_order_type_1_des);
        if (vipType1TitleDes != null) {
            Tickets tickets = orderPaymentData.getTickets();
            VipTicket vipTicket;
            String serviceTime;
            // service_time is null when tickets or vip_ticket is missing, and a TextView shows
            // null as empty text.
            if (tickets != null && (vipTicket = tickets.getVip_ticket()) != null) {
                serviceTime = vipTicket.getService_time();
            } else {
                serviceTime = null;
            }
            vipType1TitleDes.setText(serviceTime);
        }
        TextView vipType2Title = (AppTextView) findCachedViewById(R.id.vip_order_type_2);
        if (vipType2Title != null) {
            // The second VIP row's title is the order_leader_str text.
            vipType2Title.setText(AppNative.getText(R.string.order_leader_str));
        }
        TextView vipType2TitleDes = (AppTextView) findCachedViewById(R.id.vip_order_type_2_des);
        if (vipType2TitleDes != null) {
            // The second row shows vip_ticket's quantity string after token replacement. quantity
            // stays null when tickets or vip_ticket is missing.
            TextFormatter textFormatter = TextFormatter.INSTANCE;
            Tickets tickets2 = orderPaymentData.getTickets();
            if (tickets2 != null) {
                VipTicket vipTicket2 = tickets2.getVip_ticket();
                if (vipTicket2 != null) {
                    quantity = vipTicket2.getQuantity();
                }
            }
            vipType2TitleDes.setText(textFormatter.replaceSymbolTokens(quantity, false, true));
        }
        // Natural-width measurement of the two VIP titles and the order-id title.
        int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int measureSpec1 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        ((AppTextView) findCachedViewById(R.id.vip_order_type_1)).measure(measureSpec, measureSpec1);
        ((AppTextView) findCachedViewById(R.id.vip_order_type_2)).measure(measureSpec, measureSpec1);
        ((AppTextView) findCachedViewById(R.id.order_id_title)).measure(measureSpec, measureSpec1);
        TextView vipType1Title2 = (AppTextView) findCachedViewById(R.id.vip_order_type_1);
        int type1Width;
        // A title whose own flag is not VISIBLE adds width 0.
        if (vipType1Title2.getVisibility() == View.VISIBLE) {
            TextView vipType1Title3 = (AppTextView) findCachedViewById(R.id.vip_order_type_1);
            type1Width = vipType1Title3.getMeasuredWidth();
        } else {
            type1Width = 0;
        }
        TextView vipType2Title2 = (AppTextView) findCachedViewById(R.id.vip_order_type_2);
        int type2Width;
        if (vipType2Title2.getVisibility() == View.VISIBLE) {
            TextView vipType2Title3 = (AppTextView) findCachedViewById(R.id.vip_order_type_2);
            type2Width = vipType2Title3.getMeasuredWidth();
        } else {
            type2Width = 0;
        }
        TextView orderIdTitle = (AppTextView) findCachedViewById(R.id.order_id_title);
        if (orderIdTitle.getVisibility() == View.VISIBLE) {
            TextView orderIdTitle2 = (AppTextView) findCachedViewById(R.id.order_id_title);
            orderIdWidth = orderIdTitle2.getMeasuredWidth();
        }
        // The >= sends a tie between the two VIP titles to the first one. Example: 80, 80 and
        // order id 60 give vip_order_type_2 and order_id_title width 80. Values 70, 90 and 60 give
        // vip_order_type_1 and order_id_title 90. An order id of 100 with both VIP titles smaller
        // gives both VIP titles 100.
        if (type1Width >= type2Width && type1Width > orderIdWidth) {
            TextView vipType2Title4 = (AppTextView) findCachedViewById(R.id.vip_order_type_2);
            if (vipType2Title4.getVisibility() == View.VISIBLE) {
                TextView vipType2Title5 = (AppTextView) findCachedViewById(R.id.vip_order_type_2);
                vipType2Title5.getLayoutParams().width = type1Width;
            }
            TextView orderIdTitle3 = (AppTextView) findCachedViewById(R.id.order_id_title);
            if (orderIdTitle3.getVisibility() == View.VISIBLE) {
                TextView orderIdTitle4 = (AppTextView) findCachedViewById(R.id.order_id_title);
                orderIdTitle4.getLayoutParams().width = type1Width;
            }
        } else if (type2Width > orderIdWidth) {
            // The second VIP title is strictly wider than the first and than order id, so its
            // width goes to the first VIP title and the order-id title.
            TextView vipType1Title4 = (AppTextView) findCachedViewById(R.id.vip_order_type_1);
            if (vipType1Title4.getVisibility() == View.VISIBLE) {
                TextView vipType1Title5 = (AppTextView) findCachedViewById(R.id.vip_order_type_1);
                vipType1Title5.getLayoutParams().width = type2Width;
            }
            TextView orderIdTitle3 = (AppTextView) findCachedViewById(R.id.order_id_title);
            if (orderIdTitle3.getVisibility() == View.VISIBLE) {
                TextView orderIdTitle4 = (AppTextView) findCachedViewById(R.id.order_id_title);
                orderIdTitle4.getLayoutParams().width = type2Width;
            }
        } else {
            // Order id is at least as wide as the first VIP title, and at least as wide as the
            // second, so its width goes to both visible VIP titles.
            TextView vipType1Title4 = (AppTextView) findCachedViewById(R.id.vip_order_type_1);
            if (vipType1Title4.getVisibility() == View.VISIBLE) {
                TextView vipType1Title5 = (AppTextView) findCachedViewById(R.id.vip_order_type_1);
                vipType1Title5.getLayoutParams().width = orderIdWidth;
            }
            TextView vipType2Title4 = (AppTextView) findCachedViewById(R.id.vip_order_type_2);
            if (vipType2Title4.getVisibility() == View.VISIBLE) {
                TextView vipType2Title5 = (AppTextView) findCachedViewById(R.id.vip_order_type_2);
                vipType2Title5.getLayoutParams().width = orderIdWidth;
            }
        }
    }

    /**
     * Builds the headline. Null or empty text shows only the name after replaceSymbolTokens.
     * Otherwise it shows the text, two spaces, then the name. Example: text "A" and name "B" give
     * "A  B" with B token-replaced, and text "" gives just that name.
     */
    public final void setTicketText(TextView textView, String text, String ticket_name) {
        textView.setText(text == null || text.length() == 0
                ? TextFormatter.INSTANCE.replaceSymbolTokens(ticket_name, false, true)
                : text + "  " + TextFormatter.INSTANCE.replaceSymbolTokens(ticket_name, false, true));
    }
}
