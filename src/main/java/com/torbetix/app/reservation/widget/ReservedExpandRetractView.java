/*
 * Guest list with an expand/collapse row. setData stores the guests, the open flag and a callback.
 * refreshView shows the row only when there are more guests than maxVisibleCount, then gives the
 * callback either every guest or just the first maxVisibleCount. Taps go to an
 * ExpandRetractClickListener, which flips isOpen through the static accessors and repeats the same
 * callback step. This view does not draw the guests itself; they reach the outside only through
 * the callback.
 */
package com.torbetix.app.reservation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.torbetix.app.R;
import com.torbetix.app.reservation.model.Guest;
import com.torbetix.app.widget.AppTextView;

import app.util.AppNative;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ReservedExpandRetractView extends LinearLayout {
    /**
     * Set to 2 in the constructor: the number of guests passed on while collapsed.
     */
    public final int maxVisibleCount;
    /**
     * Starts as the no-op DefaultGuestsCallback, so it is never null before setData runs.
     */
    public Function1<? super List<Guest>, Unit> guestsCallback;
    public List<Guest> guests;
    public boolean isOpen;
    public HashMap viewCache;

    public ReservedExpandRetractView(Context context) {
        this(context, null, 0, 6, null);
    }

    public ReservedExpandRetractView(Context context, AttributeSet set) {
        this(context, set, 0, 4, null);
    }

    public ReservedExpandRetractView(Context context, AttributeSet set, int defStyle) {
        super(context, set, defStyle);
        maxVisibleCount = 2;
        guestsCallback = DefaultGuestsCallback.INSTANCE;
        guests = new ArrayList<>();
        LayoutInflater.from(context).inflate(R.layout.view_expand_retract_reservation, this, true);
    }

    // Default-argument bridge: bit 2 drops the attribute set, bit 4 the style attribute.
    public ReservedExpandRetractView(Context context, AttributeSet set, int defStyle, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 0x2) != 0x0 ? null : set, (mask & 0x4) != 0x0 ? 0 : defStyle);
    }

    public static final int getMaxVisibleCount(final ReservedExpandRetractView expandRetractView) {
        return expandRetractView.maxVisibleCount;
    }

    public static final List getGuests(final ReservedExpandRetractView expandRetractView) {
        return expandRetractView.guests;
    }

    public static final Function1 getGuestsCallback(final ReservedExpandRetractView expandRetractView) {
        return expandRetractView.guestsCallback;
    }

    public static final boolean isOpen(final ReservedExpandRetractView expandRetractView) {
        return expandRetractView.isOpen;
    }

    public static final void setOpen(final ReservedExpandRetractView expandRetractView, final boolean isOpen) {
        expandRetractView.isOpen = isOpen;
    }

    public View findCachedView(int id) {
        final HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            final View view = (View) viewCache.get((Object)id);
            if (view != null) {
                return view;
            }
        } else {
            this.viewCache = new HashMap();
        }
        final View viewById = this.findViewById(id);
        this.viewCache.put((Object)id, (Object)viewById);
        return viewById;
    }

    public final void refreshView() {
        // With no guests nothing is updated, so the row keeps whatever state and listener an
        // earlier refresh left.
        if (this.guests.size() <= 0) {
            return;
        }
        final LinearLayout linearLayout = (LinearLayout) this.findCachedView(R.id.ll_expand_retract);
        // With 3 guests and a max of 2 the row is visible. With 2 or fewer it is gone.
        linearLayout.setVisibility(this.guests.size() > this.maxVisibleCount ? View.VISIBLE : View.GONE);
        final View view = linearLayout.findViewById(R.id.atv_txt);
        ((AppTextView)view).setText(AppNative.getString(this.isOpen ? R.string.reservation_order_from : R.string.reservation_order_more));
        if (this.guests.size() > this.maxVisibleCount) {
            // When closed, this passes subList(0, 2), a view backed by guests rather than a copy.
            // With 2 or fewer guests the callback is skipped entirely.
            guestsCallback.invoke(isOpen ? this.guests : this.guests.subList(0, this.maxVisibleCount));
        }
        // A new listener is attached on each refresh. It holds this view rather than a snapshot,
        // so it reads the current guests and flag.
        linearLayout.setOnClickListener(new ExpandRetractClickListener(linearLayout, this));
    }

    /**
     * The caller's list is stored as is, so later edits to it change what the toggle and callback
     * see. All three fields are set before refreshView reads them.
     */
    public final void setData(final List<Guest> guests, final boolean isOpen, final Function1<? super List<Guest>, Unit> guestsCallback) {
        this.guests = guests;
        this.isOpen = isOpen;
        this.guestsCallback = guestsCallback;
        this.refreshView();
    }
}
