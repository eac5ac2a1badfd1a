/*
 * Compound view that shows a one-line guest-count summary for an order, plus setters for the
 * separate adult, child and senior labels. updateForTicket picks, by ticket type, between a single
 * selected-count text and a breakdown by age group built in updateSummary. Each count is shown
 * clamped at zero, with the singular or plural string resource chosen from the raw count. Views
 * come from the inflated view_select_guest_num layout through a per-instance id cache.
 */
package com.torbetix.app.guest.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbetix.app.R;
import com.torbetix.app.ticket.model.Ticket;
import com.torbetix.app.widget.AppTextView;

import app.util.LocaleUtils;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

public final class SelectGuestNumView extends LinearLayout {
    /**
     * Mask bit 2 replaces attributeSet with null and bit 4 replaces defStyleAttr with 0, matching
     * what the shorter constructors pass.
     */
    public SelectGuestNumView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    // Each mask bit selects the default value for one of the optional arguments.
    public static void updateForTicket$default(SelectGuestNumView selectGuestNumView, String ticketType, int selectedNum, int childNum, int adultNum, int olderNum, ArrayList tickets, int mask, Object obj) {
        // Each omitted argument becomes 0, or null for tickets; for example, mask 62 keeps only
        // ticketType and calls updateForTicket(type, 0, 0, 0, 0, null).
        selectGuestNumView.updateForTicket(ticketType, (mask & 2) != 0 ? 0 : selectedNum, (mask & 4) != 0 ? 0 : childNum, (mask & 8) != 0 ? 0 : adultNum, (mask & 16) != 0 ? 0 : olderNum, (mask & 32) != 0 ? null : tickets);
    }

    /**
     * Skips silently if the summary view is missing; the plural form is chosen for counts above 1,
     * so count 3 uses order_edit_seleced3 with 3, while count -1 uses order_edit_seleced2 and
     * shows 0.
     */
    public final void updateSelectedText(int count) {
        AppTextView appTextView = (AppTextView) _$_findCachedViewById(R.id.order_edit_selected_tv);
        if (appTextView != null) {
            Context context = getContext();
            int resId = count > 1 ? R.string.order_edit_seleced3 : R.string.order_edit_seleced2;
            Object[] objArr = new Object[1];
            objArr[0] = Integer.valueOf(count < 0 ? 0 : count);
            appTextView.setText(context.getString(resId, objArr));
        }
    }

    /**
     * Unlike updateSelectedText, this throws if the view is missing; the count is clamped and
     * pluralized the same way, so 1 gives order_edit_aduld with 1 and 2 gives order_edit_adulds
     * with 2.
     */
    public final void setAdultNumStr(int count) {
        AppTextView appTextView = (AppTextView) _$_findCachedViewById(R.id.order_edit_guest_adult);
        Intrinsics.checkNotNullExpressionValue(appTextView, "order_edit_guest_adult");
        Object[] objArr = new Object[1];
        objArr[0] = Integer.valueOf(count < 0 ? 0 : count);
        appTextView.setText(getContext().getString(count > 1 ? R.string.order_edit_adulds : R.string.order_edit_aduld, objArr));
    }

    /**
     * Same clamping and plural rule as setAdultNumStr, applied to the child label.
     */
    public final void setChildNumStr(int count) {
        AppTextView appTextView = (AppTextView) _$_findCachedViewById(R.id.order_edit_guest_child);
        Intrinsics.checkNotNullExpressionValue(appTextView, "order_edit_guest_child");
        Object[] objArr = new Object[1];
        objArr[0] = Integer.valueOf(count < 0 ? 0 : count);
        appTextView.setText(getContext().getString(count > 1 ? R.string.order_edit_children : R.string.order_edit_child, objArr));
    }

    /**
     * Same clamping and plural rule as setAdultNumStr, applied to the senior label.
     */
    public final void setOlderNumStr(int count) {
        AppTextView appTextView = (AppTextView) _$_findCachedViewById(R.id.order_edit_guest_older);
        Intrinsics.checkNotNullExpressionValue(appTextView, "order_edit_guest_older");
        Object[] objArr = new Object[1];
        objArr[0] = Integer.valueOf(count < 0 ? 0 : count);
        appTextView.setText(getContext().getString(count > 1 ? R.string.order_edit_olders : R.string.order_edit_older, objArr));
    }

    public SelectGuestNumView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        // Inflation attaches the layout to this view, so every later id lookup searches its
        // children.
        LayoutInflater.from(context).inflate(R.layout.view_select_guest_num, this, true);
    }

    /**
     * A null or unlisted ticketType leaves the summary text as it was; type names are matched
     * exactly and are case-sensitive.
     */
    public final void updateForTicket(String ticketType, int selectedNum, int childNum, int adultNum, int olderNum, ArrayList<Ticket> tickets) {
        if (ticketType != null) {
            switch (ticketType) {
                case "UEP_SIN":
                    updateSelectedText(selectedNum);
                    return;
                case "Express Pass":
                    updateSelectedText(selectedNum);
                    return;
                // For coupons, a non-zero selectedNum shows the total, while 0 falls back to the
                // age-group breakdown; for example, (coupon, 0, 1, 2, 0) shows adults 2, child 1
                // and seniors 0.
                case "DesignateCoupon":
                case "TYPE_COUPON":
                    if (selectedNum != 0) {
                        updateSelectedText(selectedNum);
                        return;
                    } else {
                        updateSummary(childNum, adultNum, olderNum);
                        return;
                    }
                case "Annual Pass":
                case "Park Ticket":
                case "SeasonalPass":
                case "MultiplePark":
                    // Only one ticket whose age type equals "guest" exactly uses the total count;
                    // a null ticket, a null age type, a different case, or more than one ticket
                    // falls through to the breakdown.
                    if (tickets != null && tickets.size() == 1) {
                        Ticket ticket = tickets.get(0);
                        if (StringsKt.equals(ticket != null ? ticket.getTicket_age_type() : null, "guest", false)) {
                            updateSelectedText(selectedNum);
                            return;
                        }
                    }
                    updateSummary(childNum, adultNum, olderNum);
                    return;
                case "VipTour":
                    updateSelectedText(selectedNum);
                    return;
                case "packet":
                    if (selectedNum != 0) {
                        updateSelectedText(selectedNum);
                        return;
                    } else {
                        updateSummary(childNum, adultNum, olderNum);
                        return;
                    }
                default:
                    return;
            }
        }
    }

    /**
     * Builds the adult, child and senior strings with the same clamp-at-zero and plural-above-1
     * rule, then joins them in adult, child, senior order around the order_edit_seleced label;
     * nothing is written if the summary view is missing.
     */
    public final void updateSummary(int childNum, int adultNum, int olderNum) {
        String string = getContext().getString(R.string.order_edit_seleced);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.order_edit_seleced)");
        Context childContext = getContext();
        int childRes = childNum > 1 ? R.string.order_edit_children : R.string.order_edit_child;
        Object[] childArgs = new Object[1];
        childArgs[0] = Integer.valueOf(childNum < 0 ? 0 : childNum);
        String childText = childContext.getString(childRes, childArgs);
        Intrinsics.checkNotNullExpressionValue(childText, "context.getString(\n     \u2026m\n            }\n        )");
        Context adultContext = getContext();
        int adultRes = adultNum > 1 ? R.string.order_edit_adulds : R.string.order_edit_aduld;
        Object[] adultArgs = new Object[1];
        adultArgs[0] = Integer.valueOf(adultNum < 0 ? 0 : adultNum);
        String adultText = adultContext.getString(adultRes, adultArgs);
        Intrinsics.checkNotNullExpressionValue(adultText, "context.getString(\n     \u2026m\n            }\n        )");
        Context olderContext = getContext();
        int olderRes = olderNum > 1 ? R.string.order_edit_olders : R.string.order_edit_older;
        Object[] olderArgs = new Object[1];
        if (olderNum < 0) {
            olderNum = 0;
        }
        olderArgs[0] = Integer.valueOf(olderNum);
        String olderText = olderContext.getString(olderRes, olderArgs);
        Intrinsics.checkNotNullExpressionValue(olderText, "context.getString(\n     \u2026m\n            }\n        )");
        AppTextView appTextView = (AppTextView) _$_findCachedViewById(R.id.order_edit_selected_tv);
        if (appTextView != null) {
            // For a Chinese locale, the label comes first, followed by the parts separated by
            // spaces; otherwise the parts are comma-separated and the label comes last. For
            // example, counts (child 1, adult 2, senior 0) give adults, child, seniors and then
            // the label.
            appTextView.setText(LocaleUtils.isChinese() ? string + "      " + adultText + "  " + childText + "  " + olderText : adultText + ", " + childText + ", " + olderText + "   " + string);
        }
    }

    public SelectGuestNumView(Context context) {
        this(context, null, 0, 6, null);
    }

    public SelectGuestNumView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public HashMap _$_findViewCache;

    /**
     * A null lookup result is stored but treated as a miss on the next call, so absent ids are
     * searched again each time.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        this._$_findViewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }
}
