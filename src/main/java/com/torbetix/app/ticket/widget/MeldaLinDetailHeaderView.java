/*
 * Fills a vertical header for a ticket detail screen from a TicketDetailResponse.TicketDetailData:
 * an icon and message chosen by ticket type, the title, the labels, and a row of three day slots
 * plus a more_date slot. bind is the entry point. It shows or hides the whole view, resets the
 * slots, attaches click handlers and ends by calling setDate. setDate fills each day slot's text,
 * date, message and type from DateHelper and TicketCalendarManager values. All methods look up
 * child views through one lazily built id-to-view cache. The listener field is shared state: click
 * handlers read it when clicked, while setDate may call it at once, so it should be set before
 * bind.
 */
package com.torbetix.app.ticket.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.torbetix.app.R;
import com.torbetix.app.ticket.model.TicketDetailResponse;
import com.torbetix.app.widget.AppTextView;
import com.torbetix.app.widget.AsyncImageView;
import com.torbetix.app.widget.CommonLabelListView;

import app.alarm.ticket.calendar.TicketCalendarManager;
import app.extensions.ViewUtilsKt;
import app.util.AppNative;
import app.util.DateHelper;
import app.util.ExpressIconRes;
import app.util.TextFormatter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.Date;
import java.util.HashMap;

/**
 * 快速入园票详情的头部视图，包括未来三天的日期票情
 */

public final class MeldaLinDetailHeaderView extends LinearLayout
{
    /**
     * Lazily created map from a view id, boxed as an Integer, to the View found for it. It is
     * never cleared, which holds because the children are inflated once in the constructor and are
     * not replaced here.
     */
    public HashMap _$_findViewCache;

    /**
     * Only the one- and two-argument constructors call this, with masks 6 and 4; marker is not
     * read.
     */
    public MeldaLinDetailHeaderView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker)
    {
        // Bit 2 of mask means attrs was not supplied and bit 4 means the style was not supplied. For
        // example, mask = 6 gives attrs = null and style 0, and mask = 4 keeps attrs but uses style 0.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Returns the child with the given id, searching the view tree only on the first request per
     * id and serving later requests from the map.
     */
    public View _$_findCachedViewById(int id)
    {
        // Created on first use, so a view that never looks anything up never allocates the map.
        if(this._$_findViewCache == null)
        {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        // A null result from findViewById is stored too, but get then returns null again, so a
        // missing id is searched for on every call rather than served from the map.
        if(view == null)
        {
            view = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        // May be null when the id is absent from the layout; the Intrinsics checks in bind turn
        // that into an exception naming the view, while the unchecked casts would throw
        // NullPointerException on first use.
        return view;
    }


    /**
     * Receiver of date callbacks; it may be null, and every reader checks for that before calling
     * it.
     */
    public OnChooseDateListener listener;

    public MeldaLinDetailHeaderView(Context context)
    {
        // Mask 6 makes attrs null and the style 0.
        this(context, (AttributeSet) null, 0, 6, (DefaultConstructorMarker) null);
    }

    public MeldaLinDetailHeaderView(Context context, AttributeSet attrs)
    {
        // Mask 4 keeps attrs and forces the style to 0.
        this(context, attrs, 0, 4, (DefaultConstructorMarker) null);
    }

    public MeldaLinDetailHeaderView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        // Inflates with attachToRoot true, so the layout's views become direct children of this
        // LinearLayout; every cached lookup depends on this having run first.
        LayoutInflater.from(context).inflate(R.layout.view_express_ticket_detail_header, this, true);
        this.setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Fills the header from data and selects a date. Null data hides the whole view and leaves the
     * children as they were. chosenDate is passed unchanged to setDate at the end.
     */
    public final void bind(TicketDetailResponse.TicketDetailData data, Date chosenDate)
    {
        if(data != null)
        {
            // Made visible again here because an earlier bind with null data may have set GONE.
            this.setVisibility(View.VISIBLE);
            String ticketType = data.getTicket_type();
            if(ticketType != null)
            {
                // The case labels are hash values only, and each case re-checks the string with
                // equals. A failed check falls through to the next case and then to default, so a
                // string whose hash merely collides ends with the icon hidden.
                switch(ticketType.hashCode())
                {
                    case -1764123433:
                    {
                        // Only an exact, case-sensitive match takes this branch.
                        if(ticketType.equals("Unlimited Re-Entry"))
                        {
                            ((AsyncImageView) this._$_findCachedViewById(R.id.ticket_express)).setImageResource(ExpressIconRes.instance.getUnlimitedBlackIcon());
                            // Needed because default, reached on an earlier bind, may have set the
                            // icon to GONE.
                            this._$_findCachedViewById(R.id.ticket_express).setVisibility(View.VISIBLE);
                            AppTextView appTextView2 = (AppTextView) this._$_findCachedViewById(R.id.msg);
                            // Kotlin's intrinsic throws, naming msg, if the view is missing from
                            // the layout, instead of failing later with a bare
                            // NullPointerException.
                            Intrinsics.checkExpressionValueIsNotNull(appTextView2, "msg");
                            appTextView2.setText(AppNative.getString(R.string.ticket_express_infinite_tip));
                            // Without this break, control would fall into the next case and then
                            // into default, hiding the icon just shown and clearing the message.
                            break;
                        }
                    }

                    case 1999661118:
                    {
                        if(ticketType.equals("Limited Re-Entry"))
                        {
                            ((AsyncImageView) this._$_findCachedViewById(R.id.ticket_express)).setImageResource(ExpressIconRes.instance.getOneBlackIcon());
                            this._$_findCachedViewById(R.id.ticket_express).setVisibility(View.VISIBLE);
                            AppTextView appTextView1 = (AppTextView) this._$_findCachedViewById(R.id.msg);
                            Intrinsics.checkExpressionValueIsNotNull(appTextView1, "msg");
                            appTextView1.setText(AppNative.getString(R.string.ticket_express_once_tip));
                            // Ends the switch so that default does not undo the icon and message
                            // set above.
                            break;
                        }
                    }

                    // Any unrecognised ticket type hides the icon and clears the message. The two
                    // recognised branches set the icon back to VISIBLE, so a hide from an earlier
                    // bind does not carry over.
                    default:
                    {
                        AsyncImageView asyncImageView = (AsyncImageView) this._$_findCachedViewById(R.id.ticket_express);
                        Intrinsics.checkExpressionValueIsNotNull(asyncImageView, "ticket_express");
                        asyncImageView.setVisibility(View.GONE);
                        AppTextView appTextView = (AppTextView) this._$_findCachedViewById(R.id.msg);
                        Intrinsics.checkExpressionValueIsNotNull(appTextView, "msg");
                        appTextView.setText("");
                    }
                }
            }
            else
            {
                // A null ticket type is handled like an unrecognised one: no icon and an empty
                // message.
                AsyncImageView asyncImageView = (AsyncImageView) this._$_findCachedViewById(R.id.ticket_express);
                Intrinsics.checkExpressionValueIsNotNull(asyncImageView, "ticket_express");
                asyncImageView.setVisibility(View.GONE);
                AppTextView appTextView = (AppTextView) this._$_findCachedViewById(R.id.msg);
                Intrinsics.checkExpressionValueIsNotNull(appTextView, "msg");
                appTextView.setText("");
            }
            AppTextView appTextView1 = (AppTextView) this._$_findCachedViewById(R.id.item_ticket_detail_title);
            // The title is the only child checked for null here, so a layout without it skips the
            // title instead of throwing.
            if(appTextView1 != null)
            {
                // The ticket name goes through TextFormatter.replaceSymbolTokens, with the flags
                // false and true, before it is shown.
                appTextView1.setText(TextFormatter.INSTANCE.replaceSymbolTokens(data.getTicket_name(), false, true));
            }
            ((CommonLabelListView) this._$_findCachedViewById(R.id.labelListView)).setLabels(data.getTicket_label(), 5);
            // Resets the three day slots to TYPE_Normal and more_date to TYPE_More. setDate below
            // applies a type to each day slot again in every branch, so only more_date keeps the
            // type set here.
            TicketDateView ticketDateView = (TicketDateView) this._$_findCachedViewById(R.id.today);
            TicketDateType ticketDateType = TicketDateType.TYPE_Normal;
            ticketDateView.applyType(ticketDateType, false);
            ((TicketDateView) this._$_findCachedViewById(R.id.tomorrow)).applyType(ticketDateType, false);
            ((TicketDateView) this._$_findCachedViewById(R.id.the_day_after_tomorrow)).applyType(ticketDateType, false);
            ((TicketDateView) this._$_findCachedViewById(R.id.more_date)).applyType(TicketDateType.TYPE_More, false);
            TicketDateView ticketDateView1 = (TicketDateView) this._$_findCachedViewById(R.id.today);
            Intrinsics.checkExpressionValueIsNotNull(ticketDateView1, "today");
            // Handlers are attached again on every bind. Each one reads the listener when clicked,
            // so a listener set after bind still receives clicks.
            ViewUtilsKt.onClick2(ticketDateView1, 1000L, new Function0() {
                public Object invoke() {
                    this.invoke_2();
                    return Unit.INSTANCE;
                }

                // The listener is called first, then exactly one of the three day slots is left
                // highlighted; more_date's highlight is not touched.
                public final void invoke_2() {
                    // Goes through the static accessor to read the current listener; when it is
                    // null the click only moves the highlight.
                    OnChooseDateListener listener = MeldaLinDetailHeaderView.getListener(MeldaLinDetailHeaderView.this);
                    if(listener != null) {
                        listener.onDateChosen(((TicketDateView) MeldaLinDetailHeaderView.this._$_findCachedViewById(R.id.today)).getViewDate());
                    }

                    ((TicketDateView) MeldaLinDetailHeaderView.this._$_findCachedViewById(R.id.today)).setHighlight(true);
                    ((TicketDateView) MeldaLinDetailHeaderView.this._$_findCachedViewById(R.id.tomorrow)).setHighlight(false);
                    ((TicketDateView) MeldaLinDetailHeaderView.this._$_findCachedViewById(R.id.the_day_after_tomorrow)).setHighlight(false);
                }
            });
            // Same pattern as the today slot: report this slot's getViewDate, then highlight only
            // this slot.
            TicketDateView ticketDateView2 = (TicketDateView) this._$_findCachedViewById(R.id.tomorrow);
            Intrinsics.checkExpressionValueIsNotNull(ticketDateView2, "tomorrow");
            ViewUtilsKt.onClick2(ticketDateView2, 1000L, new Function0() {
                public Object invoke() {
                    this.invoke_2();
                    return Unit.INSTANCE;
                }

                public final void invoke_2() {
                    OnChooseDateListener listener = MeldaLinDetailHeaderView.getListener(MeldaLinDetailHeaderView.this);
                    if(listener != null) {
                        listener.onDateChosen(((TicketDateView) MeldaLinDetailHeaderView.this._$_findCachedViewById(R.id.tomorrow)).getViewDate());
                    }

                    ((TicketDateView) MeldaLinDetailHeaderView.this._$_findCachedViewById(R.id.today)).setHighlight(false);
                    ((TicketDateView) MeldaLinDetailHeaderView.this._$_findCachedViewById(R.id.tomorrow)).setHighlight(true);
                    ((TicketDateView) MeldaLinDetailHeaderView.this._$_findCachedViewById(R.id.the_day_after_tomorrow)).setHighlight(false);
                }
            });
            // Same pattern again for the third day slot.
            TicketDateView ticketDateView3 = (TicketDateView) this._$_findCachedViewById(R.id.the_day_after_tomorrow);
            Intrinsics.checkExpressionValueIsNotNull(ticketDateView3, "the_day_after_tomorrow");
            ViewUtilsKt.onClick2(ticketDateView3, 1000L, new Function0() {
                public Object invoke() {
                    this.invoke_2();
                    return Unit.INSTANCE;
                }

                public final void invoke_2() {
                    OnChooseDateListener listener = MeldaLinDetailHeaderView.getListener(MeldaLinDetailHeaderView.this);
                    if(listener != null) {
                        listener.onDateChosen(((TicketDateView) MeldaLinDetailHeaderView.this._$_findCachedViewById(R.id.the_day_after_tomorrow)).getViewDate());
                    }

                    ((TicketDateView) MeldaLinDetailHeaderView.this._$_findCachedViewById(R.id.today)).setHighlight(false);
                    ((TicketDateView) MeldaLinDetailHeaderView.this._$_findCachedViewById(R.id.tomorrow)).setHighlight(false);
                    ((TicketDateView) MeldaLinDetailHeaderView.this._$_findCachedViewById(R.id.the_day_after_tomorrow)).setHighlight(true);
                }
            });
            // more_date only forwards to onMoreDateClicked; it passes no date and changes no
            // highlight.
            TicketDateView ticketDateView4 = (TicketDateView) this._$_findCachedViewById(R.id.more_date);
            Intrinsics.checkExpressionValueIsNotNull(ticketDateView4, "more_date");
            ViewUtilsKt.onClick2(ticketDateView4, 1000L, new Function0() {
                public Object invoke() {
                    this.invoke_2();
                    return Unit.INSTANCE;
                }

                public final void invoke_2() {
                    OnChooseDateListener listener = MeldaLinDetailHeaderView.getListener(MeldaLinDetailHeaderView.this);
                    if(listener != null) {
                        listener.onMoreDateClicked();
                    }

                }
            });
            // Runs after the resets and handlers above, so its per-day types replace the resets.
            // It can call onDateChosen synchronously, and that call reaches only a listener that
            // is already set.
            this.setDate(chosenDate);
        }
        else
        {
            // Only visibility changes here; the old contents and handlers stay in place for the
            // next non-null bind.
            this.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the listener only and sends nothing, so a selection that setDate made before this
     * call is not replayed. Null is accepted because every use checks for it.
     */
    public final void setOnChooseDateListener(OnChooseDateListener listener)
    {
        this.listener = listener;
    }

    /**
     * Fills the three day slots for chosenDate and never touches more_date. It can be called on
     * its own, without bind, to move the row. For one integer offset, each slot gets a time string
     * and a date from DateHelper and a message and a type from TicketCalendarManager.
     */
    public final void setDate(Date chosenDate)
    {
        // The first branch passes offsets 0, 1 and 2 to DateHelper for the three slots, and the
        // second passes -1, 0 and 1; in each triple the middle offset belongs to the tomorrow
        // slot. The branch test uses Kotlin's StringsKt.equals with ignoreCase false, an exact
        // case-sensitive match under which two nulls also count as equal.
        TicketCalendarManager manager = TicketCalendarManager.c();
        // 选中日期为今天时显示今天、明天、后天；否则显示选中日期的前一天、当天和后一天，并自动选中当天
        if(StringsKt.equals(DateHelper.instance.b(), DateHelper.instance.b(0, chosenDate), false))
        {

            ((TicketDateView) this._$_findCachedViewById(R.id.today)).setTime(AppNative.formatString(R.string.ticket_today, new Object[]{DateHelper.instance.b(0, chosenDate)}));
            ((TicketDateView) this._$_findCachedViewById(R.id.tomorrow)).setTime(AppNative.formatString(R.string.ticket_tomorrow, new Object[]{DateHelper.instance.b(1, chosenDate)}));
            ((TicketDateView) this._$_findCachedViewById(R.id.the_day_after_tomorrow)).setTime(AppNative.formatString(R.string.ticket_the_day_after_tomorrow, new Object[]{DateHelper.instance.b(2, chosenDate)}));
            ((TicketDateView) this._$_findCachedViewById(R.id.today)).setDate(DateHelper.instance.a(0, chosenDate));
            ((TicketDateView) this._$_findCachedViewById(R.id.tomorrow)).setDate(DateHelper.instance.a(1, chosenDate));
            ((TicketDateView) this._$_findCachedViewById(R.id.the_day_after_tomorrow)).setDate(DateHelper.instance.a(2, chosenDate));
            ((TicketDateView) this._$_findCachedViewById(R.id.today)).setMsg(manager.b(DateHelper.instance.a(0, chosenDate, 0)));
            ((TicketDateView) this._$_findCachedViewById(R.id.tomorrow)).setMsg(manager.b(DateHelper.instance.a(1, chosenDate, 0)));
            ((TicketDateView) this._$_findCachedViewById(R.id.the_day_after_tomorrow)).setMsg(manager.b(DateHelper.instance.a(2, chosenDate, 0)));
            // Values from manager.c map to slot types: 0 to Normal, 1 to LowStock, 2 to Null, 3 to
            // Close and anything else to Disabled. In this branch only the today slot may be
            // highlighted, and only for 0 or 1 with a non-null chosenDate. For example, a result
            // of 1 with a date gives a highlighted LowStock slot, while 3 gives an unhighlighted
            // Close slot.
            switch(manager.c(DateHelper.instance.a(0, chosenDate, 0)))
            {
                case 0:
                {
                    ((TicketDateView) this._$_findCachedViewById(R.id.today)).applyType(TicketDateType.TYPE_Normal, false);
                    ((TicketDateView) this._$_findCachedViewById(R.id.today)).setHighlight(chosenDate != null);
                    break;
                }
                // The highlight is cleared for 2, 3 and other values, so a slot highlighted by an
                // earlier call does not stay lit.
                case 2:
                {
                    ((TicketDateView) this._$_findCachedViewById(R.id.today)).applyType(TicketDateType.TYPE_Null, false);
                    ((TicketDateView) this._$_findCachedViewById(R.id.today)).setHighlight(false);
                    break;
                }
                case 1:
                {
                    ((TicketDateView) this._$_findCachedViewById(R.id.today)).applyType(TicketDateType.TYPE_LowStock, false);
                    ((TicketDateView) this._$_findCachedViewById(R.id.today)).setHighlight(chosenDate != null);
                    break;
                }
                case 3:
                {
                    ((TicketDateView) this._$_findCachedViewById(R.id.today)).applyType(TicketDateType.TYPE_Close, false);
                    ((TicketDateView) this._$_findCachedViewById(R.id.today)).setHighlight(false);
                    break;
                }
                // Any value outside 0 to 3, negatives included, lands here.
                default:
                {
                    ((TicketDateView) this._$_findCachedViewById(R.id.today)).applyType(TicketDateType.TYPE_Disabled, false);
                    ((TicketDateView) this._$_findCachedViewById(R.id.today)).setHighlight(false);
                }
            }

            // In this branch the tomorrow and third slots are never highlighted, whatever the
            // value, and the listener is not called at all.
            switch(manager.c(DateHelper.instance.a(1, chosenDate, 0)))
            {
                case 0:
                {
                    ((TicketDateView) this._$_findCachedViewById(R.id.tomorrow)).applyType(TicketDateType.TYPE_Normal, false);
                    ((TicketDateView) this._$_findCachedViewById(R.id.tomorrow)).setHighlight(false);
                    break;
                }
                case 2:
                {
                    ((TicketDateView) this._$_findCachedViewById(R.id.tomorrow)).applyType(TicketDateType.TYPE_Null, false);
                    ((TicketDateView) this._$_findCachedViewById(R.id.tomorrow)).setHighlight(false);
                    break;
                }
                case 1:
                {
                    ((TicketDateView) this._$_findCachedViewById(R.id.tomorrow)).applyType(TicketDateType.TYPE_LowStock, false);
                    ((TicketDateView) this._$_findCachedViewById(R.id.tomorrow)).setHighlight(false);
                    break;
                }
                case 3:
                {
                    ((TicketDateView) this._$_findCachedViewById(R.id.tomorrow)).applyType(TicketDateType.TYPE_Close, false);
                    ((TicketDateView) this._$_findCachedViewById(R.id.tomorrow)).setHighlight(false);
                    break;
                }
                default:
                {
                    ((TicketDateView) this._$_findCachedViewById(R.id.tomorrow)).applyType(TicketDateType.TYPE_Disabled, false);
                    ((TicketDateView) this._$_findCachedViewById(R.id.tomorrow)).setHighlight(false);
                }
            }

            // Same mapping for offset 2, again without a highlight.
            switch(manager.c(DateHelper.instance.a(2, chosenDate, 0)))
            {
                case 0:
                {
                    ((TicketDateView) this._$_findCachedViewById(R.id.the_day_after_tomorrow)).applyType(TicketDateType.TYPE_Normal, false);
                    ((TicketDateView) this._$_findCachedViewById(R.id.the_day_after_tomorrow)).setHighlight(false);
                    break;
                }
                case 2:
                {
                    ((TicketDateView) this._$_findCachedViewById(R.id.the_day_after_tomorrow)).applyType(TicketDateType.TYPE_Null, false);
                    ((TicketDateView) this._$_findCachedViewById(R.id.the_day_after_tomorrow)).setHighlight(false);
                    break;
                }
                case 1:
                {
                    ((TicketDateView) this._$_findCachedViewById(R.id.the_day_after_tomorrow)).applyType(TicketDateType.TYPE_LowStock, false);
                    ((TicketDateView) this._$_findCachedViewById(R.id.the_day_after_tomorrow)).setHighlight(false);
                    break;
                }
                case 3:
                {
                    ((TicketDateView) this._$_findCachedViewById(R.id.the_day_after_tomorrow)).applyType(TicketDateType.TYPE_Close, false);
                    ((TicketDateView) this._$_findCachedViewById(R.id.the_day_after_tomorrow)).setHighlight(false);
                    break;
                }
                default:
                {
                    ((TicketDateView) this._$_findCachedViewById(R.id.the_day_after_tomorrow)).applyType(TicketDateType.TYPE_Disabled, false);
                    ((TicketDateView) this._$_findCachedViewById(R.id.the_day_after_tomorrow)).setHighlight(false);
                }
            }

        }
        else
        {
            ((TicketDateView) this._$_findCachedViewById(R.id.today)).setTime(DateHelper.instance.b(-1, chosenDate));
            ((TicketDateView) this._$_findCachedViewById(R.id.tomorrow)).setTime(DateHelper.instance.b(0, chosenDate));
            ((TicketDateView) this._$_findCachedViewById(R.id.the_day_after_tomorrow)).setTime(DateHelper.instance.b(1, chosenDate));
            ((TicketDateView) this._$_findCachedViewById(R.id.today)).setDate(DateHelper.instance.a(-1, chosenDate));
            ((TicketDateView) this._$_findCachedViewById(R.id.tomorrow)).setDate(DateHelper.instance.a(0, chosenDate));
            ((TicketDateView) this._$_findCachedViewById(R.id.the_day_after_tomorrow)).setDate(DateHelper.instance.a(1, chosenDate));
            ((TicketDateView) this._$_findCachedViewById(R.id.today)).setMsg(manager.b(DateHelper.instance.a(-1, chosenDate, 0)));
            ((TicketDateView) this._$_findCachedViewById(R.id.tomorrow)).setMsg(manager.b(DateHelper.instance.a(0, chosenDate, 0)));
            ((TicketDateView) this._$_findCachedViewById(R.id.the_day_after_tomorrow)).setMsg(manager.b(DateHelper.instance.a(1, chosenDate, 0)));
            // In the second branch the first slot uses offset -1 and is never highlighted.
            switch(manager.c(DateHelper.instance.a(-1, chosenDate, 0)))
            {
                case 0:
                {
                    ((TicketDateView) this._$_findCachedViewById(R.id.today)).applyType(TicketDateType.TYPE_Normal, false);
                    ((TicketDateView) this._$_findCachedViewById(R.id.today)).setHighlight(false);
                    break;
                }
                case 2:
                {
                    ((TicketDateView) this._$_findCachedViewById(R.id.today)).applyType(TicketDateType.TYPE_Null, false);
                    ((TicketDateView) this._$_findCachedViewById(R.id.today)).setHighlight(false);
                    break;
                }
                case 1:
                {
                    ((TicketDateView) this._$_findCachedViewById(R.id.today)).applyType(TicketDateType.TYPE_LowStock, false);
                    ((TicketDateView) this._$_findCachedViewById(R.id.today)).setHighlight(false);
                    break;
                }
                case 3:
                {
                    ((TicketDateView) this._$_findCachedViewById(R.id.today)).applyType(TicketDateType.TYPE_Close, false);
                    ((TicketDateView) this._$_findCachedViewById(R.id.today)).setHighlight(false);
                    break;
                }
                default:
                {
                    ((TicketDateView) this._$_findCachedViewById(R.id.today)).applyType(TicketDateType.TYPE_Disabled, false);
                    ((TicketDateView) this._$_findCachedViewById(R.id.today)).setHighlight(false);
                }
            }

            // Middle slot, offset 0. For 0 or 1 it is highlighted and the listener is told its
            // date at once, which is the only place setDate itself reports a selection. For 2, 3
            // or any other value nothing is reported and no slot ends highlighted.
            switch(manager.c(DateHelper.instance.a(0, chosenDate, 0)))
            {
                case 0:
                {
                    ((TicketDateView) this._$_findCachedViewById(R.id.tomorrow)).applyType(TicketDateType.TYPE_Normal, false);
                    ((TicketDateView) this._$_findCachedViewById(R.id.tomorrow)).setHighlight(true);
                    // Reads the field directly, so if setOnChooseDateListener has not been called
                    // yet, this selection is dropped.
                    if(listener != null) {
                        listener.onDateChosen(((TicketDateView) this._$_findCachedViewById(R.id.tomorrow)).getViewDate());
                    }
                    break;
                }
                case 2:
                {
                    ((TicketDateView) this._$_findCachedViewById(R.id.tomorrow)).applyType(TicketDateType.TYPE_Null, false);
                    ((TicketDateView) this._$_findCachedViewById(R.id.tomorrow)).setHighlight(false);
                    break;
                }
                case 1:
                {
                    ((TicketDateView) this._$_findCachedViewById(R.id.tomorrow)).applyType(TicketDateType.TYPE_LowStock, false);
                    ((TicketDateView) this._$_findCachedViewById(R.id.tomorrow)).setHighlight(true);
                    if(listener != null) {
                        listener.onDateChosen(((TicketDateView) this._$_findCachedViewById(R.id.tomorrow)).getViewDate());
                    }
                    break;
                }
                case 3:
                {
                    ((TicketDateView) this._$_findCachedViewById(R.id.tomorrow)).applyType(TicketDateType.TYPE_Close, false);
                    ((TicketDateView) this._$_findCachedViewById(R.id.tomorrow)).setHighlight(false);
                    break;
                }
                default:
                {
                    ((TicketDateView) this._$_findCachedViewById(R.id.tomorrow)).applyType(TicketDateType.TYPE_Disabled, false);
                    ((TicketDateView) this._$_findCachedViewById(R.id.tomorrow)).setHighlight(false);
                }
            }
            // Third slot, offset 1, mapped like the others and never highlighted.
            switch(manager.c(DateHelper.instance.a(1, chosenDate, 0)))
            {
                case 0:
                {
                    ((TicketDateView) this._$_findCachedViewById(R.id.the_day_after_tomorrow)).applyType(TicketDateType.TYPE_Normal, false);
                    ((TicketDateView) this._$_findCachedViewById(R.id.the_day_after_tomorrow)).setHighlight(false);
                    break;
                }
                case 2:
                {
                    ((TicketDateView) this._$_findCachedViewById(R.id.the_day_after_tomorrow)).applyType(TicketDateType.TYPE_Null, false);
                    ((TicketDateView) this._$_findCachedViewById(R.id.the_day_after_tomorrow)).setHighlight(false);
                    break;
                }
                case 1:
                {
                    ((TicketDateView) this._$_findCachedViewById(R.id.the_day_after_tomorrow)).applyType(TicketDateType.TYPE_LowStock, false);
                    ((TicketDateView) this._$_findCachedViewById(R.id.the_day_after_tomorrow)).setHighlight(false);
                    break;
                }
                case 3:
                {
                    ((TicketDateView) this._$_findCachedViewById(R.id.the_day_after_tomorrow)).applyType(TicketDateType.TYPE_Close, false);
                    ((TicketDateView) this._$_findCachedViewById(R.id.the_day_after_tomorrow)).setHighlight(false);
                    break;
                }
                default:
                {
                    ((TicketDateView) this._$_findCachedViewById(R.id.the_day_after_tomorrow)).applyType(TicketDateType.TYPE_Disabled, false);
                    ((TicketDateView) this._$_findCachedViewById(R.id.the_day_after_tomorrow)).setHighlight(false);
                }
            }

        }

    }

    /**
     * Static accessor that the anonymous click handlers use to read the field at click time.
     */
    public static final OnChooseDateListener getListener(MeldaLinDetailHeaderView $this)
    {
        return $this.listener;
    }

    /**
     * Callbacks for the header. onDateChosen receives a day slot's getViewDate from a click or
     * from setDate, and onMoreDateClicked comes only from the more_date slot.
     */
    public interface OnChooseDateListener
    {
        /**
         * May arrive during bind, through setDate, as well as on a click.
         */
        void onDateChosen(Date date);

        /**
         * Carries no date; choosing one is left to the receiver.
         */
        void onMoreDateClicked();
    }
}
