/*
 * Renders a ticket detail header with the ticket name, a price description, labels, a play-time
 * tip, three day cells, a more-dates cell and a booking area. bindData fills the text, resets the
 * cells, attaches click handlers and then calls setDate. setDate labels the three day cells and
 * styles each one from the status TicketCalendarManager reports for that day. Clicks go to the
 * OnChooseDateListener in dateListener, which is read when a click happens rather than when the
 * handler is attached. Every child view is looked up through findCachedView, which keeps found
 * views in viewCache keyed by id.
 */
package com.torbetix.app.ticket.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbetix.app.R;
import com.torbetix.app.ticket.model.TicketDetailResponse;
import com.torbetix.app.widget.AppTextView;
import com.torbetix.app.widget.CommonLabelListView;

import app.alarm.ticket.calendar.TicketCalendarManager;
import app.extensions.TextViewExtKt;
import app.extensions.ViewUtilsKt;
import app.util.AppNative;
import app.util.DateHelper;
import app.util.TextFormatter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.Date;
import java.util.HashMap;

/**
 * 门票详情头部：票名、标签与日期选择
 */
public final class TicketDetailHeaderView extends LinearLayout {
    /**
     * Receives booking, day, and more-dates clicks. It may be null: then booking and more-dates
     * clicks do nothing, and day clicks only change which cell is chosen.
     */
    public TicketDetailHeaderView.OnChooseDateListener dateListener;
    /**
     * Maps an Integer view id to the View found for it. It is created lazily, and in this class
     * only findCachedView reads or writes it.
     */
    public HashMap viewCache;

    /**
     * Used by the click handlers in bindData. It returns the field's current value, so a listener
     * set or replaced after binding is seen by every later click.
     */
    public static final TicketDetailHeaderView.OnChooseDateListener getDateListener(TicketDetailHeaderView view) {
        return view.dateListener;
    }

    /**
     * Takes effect on the next click without calling bindData again, because no handler keeps its
     * own reference to the listener.
     */
    public final void setOnChooseDateListener(TicketDetailHeaderView.OnChooseDateListener listener) {
        this.dateListener = listener;
    }

    /**
     * With null data the whole header is hidden and nothing else changes. Otherwise the header is
     * shown, filled, and wired. selectedDate may be null and is passed unchanged to setDate at the
     * end.
     */
    public final void bindData(TicketDetailResponse.TicketDetailData data, Date selectedDate) {
        if (data != null) {
            this.setVisibility(View.VISIBLE);
            AppTextView view = (AppTextView)this.findCachedView(R.id.price_des_tv);
            Intrinsics.checkNotNullExpressionValue(view, "price_des_tv");
            // A null price description becomes an empty string before it is handed to
            // setTextWithGone.
            TextViewExtKt.setTextWithGone((TextView)view, data.getPrice_list_show_content() == null ? "" : data.getPrice_list_show_content());
            // Only the title and label lookups are null-checked before use. The other lookups in
            // this method either assert non-null through Intrinsics or are cast and called
            // directly.
            TextView titleView = (AppTextView)this.findCachedView(R.id.item_ticket_detail_title);
            if (titleView != null) {
                titleView.setText(TextFormatter.INSTANCE.replaceSymbolTokens(data.getTicket_name(), false, true));
            }

            CommonLabelListView labelListView = (CommonLabelListView)this.findCachedView(R.id.item_ticket_detail_tag_recycler);
            if (labelListView != null) {
                labelListView.setLabels(data.getTicket_label(), 5);
            }

            ((TicketDateView)this.findCachedView(R.id.today)).applyType(TicketDateType.TYPE_Normal, false);
            ((TicketDateView)this.findCachedView(R.id.tomorrow)).applyType(TicketDateType.TYPE_Normal, false);
            ((TicketDateView)this.findCachedView(R.id.the_day_after_tomorrow)).applyType(TicketDateType.TYPE_Normal, false);
            ((TicketDateView)this.findCachedView(R.id.more_date)).applyType(TicketDateType.TYPE_More, false);
            // The day cells were reset to the normal style and more_date to the more style just
            // above. setDate later restyles the three day cells, while more_date keeps the style
            // set here.
            LinearLayout bookLayout = (LinearLayout)this.findCachedView(R.id.item_ticket_detail_book_ll);
            Intrinsics.checkNotNullExpressionValue(bookLayout, "item_ticket_detail_book_ll");
            // A booking-area click only forwards to onBookClick and leaves the chosen day cell as
            // it is.
            ViewUtilsKt.onClick2((View)bookLayout, 1000L, (Function0)(new Function0() {
                @Override
                public Object invoke() {
                    this.handleClick();
                    return Unit.INSTANCE;
                }

                public final void handleClick() {
                    // The listener is looked up at click time, not captured when bindData ran.
                    TicketDetailHeaderView.OnChooseDateListener listener = getDateListener(TicketDetailHeaderView.this);
                    if (listener != null) {
                        listener.onBookClick();
                    }

                }
            }));
            TicketDateView todayView = (TicketDateView)this.findCachedView(R.id.today);
            Intrinsics.checkNotNullExpressionValue(todayView, "today");
            // The listener is notified first, with the today cell's stored date and true. Then
            // this cell is marked chosen and the other two unchosen. This happens even when no
            // listener is set. more_date is not part of this group.
            ViewUtilsKt.onClick2((View)todayView, 1000L, (Function0)(new Function0() {
                @Override
                public Object invoke() {
                    this.handleClick();
                    return Unit.INSTANCE;
                }

                public final void handleClick() {
                    TicketDetailHeaderView.OnChooseDateListener listener = getDateListener(TicketDetailHeaderView.this);
                    if (listener != null) {
                        // The date comes from the cell itself, so it is whatever the last setDate
                        // stored there, not necessarily the current day.
                        listener.onDateSelected(((TicketDateView)TicketDetailHeaderView.this.findCachedView(R.id.today)).getViewDate(), true);
                    }

                    ((TicketDateView)TicketDetailHeaderView.this.findCachedView(R.id.today)).setChosen(true);
                    ((TicketDateView)TicketDetailHeaderView.this.findCachedView(R.id.tomorrow)).setChosen(false);
                    ((TicketDateView)TicketDetailHeaderView.this.findCachedView(R.id.the_day_after_tomorrow)).setChosen(false);
                }
            }));
            TicketDateView tomorrowView = (TicketDateView)this.findCachedView(R.id.tomorrow);
            Intrinsics.checkNotNullExpressionValue(tomorrowView, "tomorrow");
            // Same sequence as the today cell: notify with this cell's date, then make it the only
            // chosen cell of the three.
            ViewUtilsKt.onClick2((View)tomorrowView, 1000L, (Function0)(new Function0() {
                @Override
                public Object invoke() {
                    this.handleClick();
                    return Unit.INSTANCE;
                }

                public final void handleClick() {
                    TicketDetailHeaderView.OnChooseDateListener listener = getDateListener(TicketDetailHeaderView.this);
                    if (listener != null) {
                        listener.onDateSelected(((TicketDateView)TicketDetailHeaderView.this.findCachedView(R.id.tomorrow)).getViewDate(), true);
                    }

                    ((TicketDateView)TicketDetailHeaderView.this.findCachedView(R.id.today)).setChosen(false);
                    ((TicketDateView)TicketDetailHeaderView.this.findCachedView(R.id.tomorrow)).setChosen(true);
                    ((TicketDateView)TicketDetailHeaderView.this.findCachedView(R.id.the_day_after_tomorrow)).setChosen(false);
                }
            }));
            TicketDateView afterTomorrowView = (TicketDateView)this.findCachedView(R.id.the_day_after_tomorrow);
            Intrinsics.checkNotNullExpressionValue(afterTomorrowView, "the_day_after_tomorrow");
            // Same sequence for the third cell: notify with its date, then choose it and clear the
            // other two.
            ViewUtilsKt.onClick2((View)afterTomorrowView, 1000L, (Function0)(new Function0() {
                @Override
                public Object invoke() {
                    this.handleClick();
                    return Unit.INSTANCE;
                }

                public final void handleClick() {
                    TicketDetailHeaderView.OnChooseDateListener listener = getDateListener(TicketDetailHeaderView.this);
                    if (listener != null) {
                        listener.onDateSelected(((TicketDateView)TicketDetailHeaderView.this.findCachedView(R.id.the_day_after_tomorrow)).getViewDate(), true);
                    }

                    ((TicketDateView)TicketDetailHeaderView.this.findCachedView(R.id.today)).setChosen(false);
                    ((TicketDateView)TicketDetailHeaderView.this.findCachedView(R.id.tomorrow)).setChosen(false);
                    ((TicketDateView)TicketDetailHeaderView.this.findCachedView(R.id.the_day_after_tomorrow)).setChosen(true);
                }
            }));
            TicketDateView moreDateView = (TicketDateView)this.findCachedView(R.id.more_date);
            Intrinsics.checkNotNullExpressionValue(moreDateView, "more_date");
            // A more-dates click only notifies onMoreDateClick. The chosen day cell keeps its
            // highlight until setDate or another day click changes it.
            ViewUtilsKt.onClick2((View)moreDateView, 1000L, (Function0)(new Function0() {
                @Override
                public Object invoke() {
                    this.handleClick();
                    return Unit.INSTANCE;
                }

                public final void handleClick() {
                    TicketDetailHeaderView.OnChooseDateListener listener = getDateListener(TicketDetailHeaderView.this);
                    if (listener != null) {
                        listener.onMoreDateClick();
                    }

                }
            }));
            // Called last so the per-day styles it applies override the normal styles set at the
            // top of this method.
            this.setDate(selectedDate);
        } else {
            // Only visibility changes here. Text, cells, and click handlers from an earlier bind
            // stay as they were.
            this.setVisibility(View.GONE);
        }

    }

    /**
     * Shows or hides the play-time tip based on expire. For "1-Day", null, or any unmatched value
     * the tip is hidden. For "2-Day" and "1.5-Day", playTimeTip is shown through setTextWithGone.
     */
    public final void updatePlayTimeTip(String expire, String playTimeTip) {
        if (expire != null) {
            // The hash only narrows the choice to one candidate. The equals check inside each case
            // confirms it, so a different string with the same hash still ends up in the hiding
            // path.
            switch(expire.hashCode()) {
                case 46661600:
                    // "1-Day" hides the tip whatever playTimeTip holds.
                    if (expire.equals("1-Day")) {
                        AppTextView oneDayTip = (AppTextView)this.findCachedView(R.id.play_time_tip);
                        Intrinsics.checkNotNullExpressionValue(oneDayTip, "play_time_tip");
                        oneDayTip.setVisibility(View.GONE);
                        return;
                    }
                    break;
                case 47585121:
                    // "2-Day" and "1.5-Day" behave the same: the tip takes playTimeTip as its
                    // text.
                    if (expire.equals("2-Day")) {
                        AppTextView twoDayTip = (AppTextView)this.findCachedView(R.id.play_time_tip);
                        Intrinsics.checkNotNullExpressionValue(twoDayTip, "play_time_tip");
                        TextViewExtKt.setTextWithGone((TextView)twoDayTip, playTimeTip);
                        return;
                    }
                    break;
                case 1905304039:
                    if (expire.equals("1.5-Day")) {
                        AppTextView oneAndHalfDayTip = (AppTextView)this.findCachedView(R.id.play_time_tip);
                        Intrinsics.checkNotNullExpressionValue(oneAndHalfDayTip, "play_time_tip");
                        TextViewExtKt.setTextWithGone((TextView)oneAndHalfDayTip, playTimeTip);
                        return;
                    }
            }
        }

        // Reached for a null expire or a value matching none of the three literals. For example,
        // "3-Day" takes this path and the tip is hidden.
        AppTextView defaultTip = (AppTextView)this.findCachedView(R.id.play_time_tip);
        Intrinsics.checkNotNullExpressionValue(defaultTip, "play_time_tip");
        defaultTip.setVisibility(View.GONE);
    }

    /**
     * Chooses between two layouts, depending on whether DateHelper's no-argument b() equals b(0,
     * day) in a case-sensitive comparison. If they match, the cells use the
     * today/tomorrow/day-after strings with offsets 0, 1, and 2 from day. If not, the offsets are
     * -1, 0, and 1, which puts the selected day in the middle cell. In both layouts, each cell
     * gets its time text, its date, a message, and a style from that day's calendar status.
     */
    public final void setDate(Date selectedDate) {
        // With no date chosen yet the cells start from today.
        Date day = selectedDate == null ? new Date() : selectedDate;
        // 所选日期为今天时显示“今天/明天/后天”，否则以所选日期为中间一格
        if (StringsKt.equals(DateHelper.instance.b(), DateHelper.instance.b(0, day), false)) {
            ((TicketDateView)this.findCachedView(R.id.today)).setTime(AppNative.formatString(R.string.ticket_today, new Object[]{DateHelper.instance.b(0, day)}));
            ((TicketDateView)this.findCachedView(R.id.tomorrow)).setTime(AppNative.formatString(R.string.ticket_tomorrow, new Object[]{DateHelper.instance.b(1, day)}));
            ((TicketDateView)this.findCachedView(R.id.the_day_after_tomorrow)).setTime(AppNative.formatString(R.string.ticket_the_day_after_tomorrow, new Object[]{DateHelper.instance.b(2, day)}));
            ((TicketDateView)this.findCachedView(R.id.today)).setDate(DateHelper.instance.a(0, day));
            ((TicketDateView)this.findCachedView(R.id.tomorrow)).setDate(DateHelper.instance.a(1, day));
            ((TicketDateView)this.findCachedView(R.id.the_day_after_tomorrow)).setDate(DateHelper.instance.a(2, day));
            ((TicketDateView)this.findCachedView(R.id.today)).setMsg(TicketCalendarManager.getInstance().getDateMsg(DateHelper.instance.a(0, day, 0)));
            ((TicketDateView)this.findCachedView(R.id.tomorrow)).setMsg(TicketCalendarManager.getInstance().getDateMsg(DateHelper.instance.a(1, day, 0)));
            ((TicketDateView)this.findCachedView(R.id.the_day_after_tomorrow)).setMsg(TicketCalendarManager.getInstance().getDateMsg(DateHelper.instance.a(2, day, 0)));
            // The status mapping is the same in all six switches: 0 gives Normal, 1 gives
            // LowStock, 2 gives Null, 3 gives Close, and any other value gives Disabled.
            switch(TicketCalendarManager.getInstance().getDateStatus(DateHelper.instance.a(0, day, 0))) {
                // The first cell is marked chosen only for status 0 or 1, and only when the caller
                // passed a real date. A null selectedDate therefore leaves no cell chosen in this
                // layout.
                case 0:
                    ((TicketDateView)this.findCachedView(R.id.today)).applyType(TicketDateType.TYPE_Normal, false);
                    ((TicketDateView)this.findCachedView(R.id.today)).setChosen(selectedDate != null);
                    break;
                case 1:
                    ((TicketDateView)this.findCachedView(R.id.today)).applyType(TicketDateType.TYPE_LowStock, false);
                    ((TicketDateView)this.findCachedView(R.id.today)).setChosen(selectedDate != null);
                    break;
                case 2:
                    ((TicketDateView)this.findCachedView(R.id.today)).applyType(TicketDateType.TYPE_Null, false);
                    ((TicketDateView)this.findCachedView(R.id.today)).setChosen(false);
                    break;
                // Statuses 2, 3, and any other value never mark a cell chosen, in either layout.
                case 3:
                    ((TicketDateView)this.findCachedView(R.id.today)).applyType(TicketDateType.TYPE_Close, false);
                    ((TicketDateView)this.findCachedView(R.id.today)).setChosen(false);
                    break;
                default:
                    ((TicketDateView)this.findCachedView(R.id.today)).applyType(TicketDateType.TYPE_Disabled, false);
                    ((TicketDateView)this.findCachedView(R.id.today)).setChosen(false);
            }

            // In this layout the second cell is never chosen, whatever its status.
            switch(TicketCalendarManager.getInstance().getDateStatus(DateHelper.instance.a(1, day, 0))) {
                case 0:
                    ((TicketDateView)this.findCachedView(R.id.tomorrow)).applyType(TicketDateType.TYPE_Normal, false);
                    ((TicketDateView)this.findCachedView(R.id.tomorrow)).setChosen(false);
                    break;
                case 1:
                    ((TicketDateView)this.findCachedView(R.id.tomorrow)).applyType(TicketDateType.TYPE_LowStock, false);
                    ((TicketDateView)this.findCachedView(R.id.tomorrow)).setChosen(false);
                    break;
                case 2:
                    ((TicketDateView)this.findCachedView(R.id.tomorrow)).applyType(TicketDateType.TYPE_Null, false);
                    ((TicketDateView)this.findCachedView(R.id.tomorrow)).setChosen(false);
                    break;
                case 3:
                    ((TicketDateView)this.findCachedView(R.id.tomorrow)).applyType(TicketDateType.TYPE_Close, false);
                    ((TicketDateView)this.findCachedView(R.id.tomorrow)).setChosen(false);
                    break;
                default:
                    ((TicketDateView)this.findCachedView(R.id.tomorrow)).applyType(TicketDateType.TYPE_Disabled, false);
                    ((TicketDateView)this.findCachedView(R.id.tomorrow)).setChosen(false);
            }

            // The third cell is never chosen in this layout either; only its style varies with the
            // status.
            switch(TicketCalendarManager.getInstance().getDateStatus(DateHelper.instance.a(2, day, 0))) {
                case 0:
                    ((TicketDateView)this.findCachedView(R.id.the_day_after_tomorrow)).applyType(TicketDateType.TYPE_Normal, false);
                    ((TicketDateView)this.findCachedView(R.id.the_day_after_tomorrow)).setChosen(false);
                    break;
                case 1:
                    ((TicketDateView)this.findCachedView(R.id.the_day_after_tomorrow)).applyType(TicketDateType.TYPE_LowStock, false);
                    ((TicketDateView)this.findCachedView(R.id.the_day_after_tomorrow)).setChosen(false);
                    break;
                case 2:
                    ((TicketDateView)this.findCachedView(R.id.the_day_after_tomorrow)).applyType(TicketDateType.TYPE_Null, false);
                    ((TicketDateView)this.findCachedView(R.id.the_day_after_tomorrow)).setChosen(false);
                    break;
                case 3:
                    ((TicketDateView)this.findCachedView(R.id.the_day_after_tomorrow)).applyType(TicketDateType.TYPE_Close, false);
                    ((TicketDateView)this.findCachedView(R.id.the_day_after_tomorrow)).setChosen(false);
                    break;
                default:
                    ((TicketDateView)this.findCachedView(R.id.the_day_after_tomorrow)).applyType(TicketDateType.TYPE_Disabled, false);
                    ((TicketDateView)this.findCachedView(R.id.the_day_after_tomorrow)).setChosen(false);
            }
        } else {
            ((TicketDateView)this.findCachedView(R.id.today)).setTime(DateHelper.instance.b(-1, selectedDate));
            ((TicketDateView)this.findCachedView(R.id.tomorrow)).setTime(DateHelper.instance.b(0, day));
            ((TicketDateView)this.findCachedView(R.id.the_day_after_tomorrow)).setTime(DateHelper.instance.b(1, day));
            ((TicketDateView)this.findCachedView(R.id.today)).setDate(DateHelper.instance.a(-1, selectedDate));
            ((TicketDateView)this.findCachedView(R.id.tomorrow)).setDate(DateHelper.instance.a(0, day));
            ((TicketDateView)this.findCachedView(R.id.the_day_after_tomorrow)).setDate(DateHelper.instance.a(1, day));
            ((TicketDateView)this.findCachedView(R.id.today)).setMsg(TicketCalendarManager.getInstance().getDateMsg(DateHelper.instance.a(-1, selectedDate, 0)));
            ((TicketDateView)this.findCachedView(R.id.tomorrow)).setMsg(TicketCalendarManager.getInstance().getDateMsg(DateHelper.instance.a(0, day, 0)));
            ((TicketDateView)this.findCachedView(R.id.the_day_after_tomorrow)).setMsg(TicketCalendarManager.getInstance().getDateMsg(DateHelper.instance.a(1, day, 0)));
            // The left cell's offset of -1 is taken from selectedDate itself rather than from day,
            // while the other two cells use day. This cell is never chosen.
            switch(TicketCalendarManager.getInstance().getDateStatus(DateHelper.instance.a(-1, selectedDate, 0))) {
                case 0:
                    ((TicketDateView)this.findCachedView(R.id.today)).applyType(TicketDateType.TYPE_Normal, false);
                    ((TicketDateView)this.findCachedView(R.id.today)).setChosen(false);
                    break;
                case 1:
                    ((TicketDateView)this.findCachedView(R.id.today)).applyType(TicketDateType.TYPE_LowStock, false);
                    ((TicketDateView)this.findCachedView(R.id.today)).setChosen(false);
                    break;
                case 2:
                    ((TicketDateView)this.findCachedView(R.id.today)).applyType(TicketDateType.TYPE_Null, false);
                    ((TicketDateView)this.findCachedView(R.id.today)).setChosen(false);
                    break;
                case 3:
                    ((TicketDateView)this.findCachedView(R.id.today)).applyType(TicketDateType.TYPE_Close, false);
                    ((TicketDateView)this.findCachedView(R.id.today)).setChosen(false);
                    break;
                default:
                    ((TicketDateView)this.findCachedView(R.id.today)).applyType(TicketDateType.TYPE_Disabled, false);
                    ((TicketDateView)this.findCachedView(R.id.today)).setChosen(false);
            }

            // The middle cell is the selected day. It is marked chosen when its status is 0 or 1,
            // and left unchosen otherwise.
            switch(TicketCalendarManager.getInstance().getDateStatus(DateHelper.instance.a(0, day, 0))) {
                case 0:
                    ((TicketDateView)this.findCachedView(R.id.tomorrow)).applyType(TicketDateType.TYPE_Normal, false);
                    ((TicketDateView)this.findCachedView(R.id.tomorrow)).setChosen(true);
                    break;
                case 1:
                    ((TicketDateView)this.findCachedView(R.id.tomorrow)).applyType(TicketDateType.TYPE_LowStock, false);
                    ((TicketDateView)this.findCachedView(R.id.tomorrow)).setChosen(true);
                    break;
                case 2:
                    ((TicketDateView)this.findCachedView(R.id.tomorrow)).applyType(TicketDateType.TYPE_Null, false);
                    ((TicketDateView)this.findCachedView(R.id.tomorrow)).setChosen(false);
                    break;
                case 3:
                    ((TicketDateView)this.findCachedView(R.id.tomorrow)).applyType(TicketDateType.TYPE_Close, false);
                    ((TicketDateView)this.findCachedView(R.id.tomorrow)).setChosen(false);
                    break;
                default:
                    ((TicketDateView)this.findCachedView(R.id.tomorrow)).applyType(TicketDateType.TYPE_Disabled, false);
                    ((TicketDateView)this.findCachedView(R.id.tomorrow)).setChosen(false);
            }

            // The right cell, at offset 1, is styled by its status but never chosen.
            switch(TicketCalendarManager.getInstance().getDateStatus(DateHelper.instance.a(1, day, 0))) {
                case 0:
                    ((TicketDateView)this.findCachedView(R.id.the_day_after_tomorrow)).applyType(TicketDateType.TYPE_Normal, false);
                    ((TicketDateView)this.findCachedView(R.id.the_day_after_tomorrow)).setChosen(false);
                    break;
                case 1:
                    ((TicketDateView)this.findCachedView(R.id.the_day_after_tomorrow)).applyType(TicketDateType.TYPE_LowStock, false);
                    ((TicketDateView)this.findCachedView(R.id.the_day_after_tomorrow)).setChosen(false);
                    break;
                case 2:
                    ((TicketDateView)this.findCachedView(R.id.the_day_after_tomorrow)).applyType(TicketDateType.TYPE_Null, false);
                    ((TicketDateView)this.findCachedView(R.id.the_day_after_tomorrow)).setChosen(false);
                    break;
                case 3:
                    ((TicketDateView)this.findCachedView(R.id.the_day_after_tomorrow)).applyType(TicketDateType.TYPE_Close, false);
                    ((TicketDateView)this.findCachedView(R.id.the_day_after_tomorrow)).setChosen(false);
                    break;
                default:
                    ((TicketDateView)this.findCachedView(R.id.the_day_after_tomorrow)).applyType(TicketDateType.TYPE_Disabled, false);
                    ((TicketDateView)this.findCachedView(R.id.the_day_after_tomorrow)).setChosen(false);
            }
        }

    }

    /**
     * Bits in mask replace arguments with defaults. Bit 2 turns attrs into null, and bit 4 turns
     * defStyleAttr into 0. For example, mask 4 from the two-argument constructor keeps attrs and
     * uses 0, while mask 6 would drop both.
     */
    public TicketDetailHeaderView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * The layout is inflated with attachToRoot true, so its views become children of this
     * LinearLayout. Every findCachedView lookup depends on this inflation having happened in the
     * constructor.
     */
    public TicketDetailHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_ticket_detail_header, this, true);
        this.setOrientation(LinearLayout.VERTICAL);
    }

    public TicketDetailHeaderView(Context context, AttributeSet attrs) {
        // Mask 4 sets defStyleAttr to 0 and keeps attrs as passed.
        this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
    }

    /** Built in code (TicketDetailActivity's header): no attributes. */
    public TicketDetailHeaderView(Context context) {
        // The call goes through the two-argument constructor and the mask constructor, ending with
        // null attrs and a defStyleAttr of 0.
        this(context, null);
    }

    /**
     * The map is created on the first call. A hit returns the stored view. A miss calls
     * findViewById and stores the result. When nothing is found, a null is stored, and because a
     * null get counts as a miss, a missing id is searched again on each call. A found view stays
     * cached for the life of this object, even if it is later replaced in the hierarchy.
     */
    public View findCachedView(int id) {
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(Integer.valueOf(id));
        if(view == null) {
            view = this.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }

    /**
     * Callback for the header's clicks. Only bindData's handlers invoke it, and only while
     * dateListener holds an instance.
     */
    public interface OnChooseDateListener {
        /**
         * Each call from this class passes true for userSelected, and date is the clicked cell's
         * stored date.
         */
        void onDateSelected(Date date, boolean userSelected);

        /**
         * Fired by the more_date cell only. No date is passed and the chosen cell does not change.
         */
        void onMoreDateClick();

        /**
         * Fired by the booking area. No date is passed, so a listener must track the last
         * onDateSelected value itself if it needs one.
         */
        void onBookClick();
    }
}
