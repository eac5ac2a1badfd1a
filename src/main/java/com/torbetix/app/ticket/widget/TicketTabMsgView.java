/*
 * Marks one of three tabs as chosen and fills a content area with ticket notices. The constructor
 * inflates the layout and binds each tab to updateTabs with its own index 0, 1 or 2 and
 * notification on, so a tap restyles the tabs and reports the index to OnTabListener.
 * setDetailData stores the data, selects tab 0 without notifying, and rebuilds the notice blocks
 * through inflateItemViews. setTabCount also changes the highlight without notifying. Views are
 * fetched through findCachedView, which keeps found views keyed by id.
 */
package com.torbetix.app.ticket.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torbetix.app.ticket.model.TicketDetailResponse;

import app.extensions.ViewUtilsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;

import shellsuperv.vmppro;

import android.graphics.Color;
import android.widget.TextView;
import app.help.view.HelpContentViews;
import app.util.TypefaceHelper;
import kotlin.Unit;
/**
 * Shows the product, instructions and refund tabs from the three-tab layout, with the notes of the
 * ticket under them.
 */
public final class TicketTabMsgView extends ConstraintLayout {
    static {
        vmppro.init(5931);
        vmppro.init(5930);
        vmppro.init(5929);
        vmppro.init(5928);
        vmppro.init(5927);
        vmppro.init(5926);
        vmppro.init(5925);
        vmppro.init(5924);
        vmppro.init(5923);
    }

    public HashMap viewCache;
    /**
     * Starts true and is overwritten by each non-null setDetailData call.
     */
    public boolean tabsEnabled = true;
    @Nullable
    public OnTabListener listener;
    @Nullable
    public TicketDetailResponse.TicketDetailData detailData;
    @Nullable
    public Integer tabCount;

    @Nullable
    public final OnTabListener getListener() {
        return this.listener;
    }

    public final void setListener(OnTabListener listener) {
        this.listener = listener;
    }

    @SuppressLint("InflateParams")
    public final void inflateItemViews() {
        // The notes of the ticket, one block a tab: product, use, cancellation.
        LinearLayout content = (LinearLayout) findCachedView(com.torbetix.app.R.id.content_layout);
        // Without a content layout there is nothing to fill.
        if (content == null) {
            return;
        }
        // Clearing first stops repeated calls from stacking a second copy of every notice.
        content.removeAllViews();
        TicketDetailResponse.TicketDetailData data = this.detailData;
        // Without data the area is hidden and left empty.
        if (data == null) {
            content.setVisibility(View.GONE);
            return;
        }
        content.setVisibility(View.VISIBLE);
        // Adds the product, use and cancellation arrays in that order, each with the id of its own
        // block.
        HelpContentViews.INSTANCE.addBookNotices(content, data.getProduct_instruction_array(), com.torbetix.app.R.id.tickettab_product_instruction);
        HelpContentViews.INSTANCE.addBookNotices(content, data.getUse_instruction_array(), com.torbetix.app.R.id.tickettab_use_instruction);
        HelpContentViews.INSTANCE.addBookNotices(content, data.getCancellation_rules_array(), com.torbetix.app.R.id.tickettab_cancellation_rules);
    }

    @Nullable
    public final Integer getTabCount() {
        return this.tabCount;
    }

    /**
     * Same highlight as a tap, but with notification off, so the listener is not called.
     */
    public final void setTabCount(@Nullable Integer tabCount) {
        updateTabs(tabCount, false);
    }

    /**
     * A null detail hides the whole view and keeps the earlier data and flag. Otherwise the view
     * is shown, tab 0 is selected without notifying, and the notices are rebuilt from the new
     * data.
     */
    public final void setDetailData(TicketDetailResponse.TicketDetailData detailData, boolean tabsEnabled) {
        if (detailData == null) {
            setVisibility(View.GONE);
            return;
        }
        this.detailData = detailData;
        this.tabsEnabled = tabsEnabled;
        setVisibility(View.VISIBLE);
        updateTabs(Integer.valueOf(0), false);
        inflateItemViews();
    }

    public final void updateTabs(@Nullable Integer count, boolean enabled) {
        // Marks the chosen tab (0 product, 1 instructions, 2 refund); enabled tells the listener.
        this.tabCount = count;
        int[][] tabs = {
                {com.torbetix.app.R.id.product_tv, com.torbetix.app.R.id.product_line},
                {com.torbetix.app.R.id.instructions_tv, com.torbetix.app.R.id.instructions_line},
                {com.torbetix.app.R.id.refund_tv, com.torbetix.app.R.id.refund_line}};
        // A null index styles tab 0, yet tabCount and the listener still receive null. An index
        // outside 0 to 2 highlights no tab at all. For example, 1 gives the instructions line the
        // bg_d2ac55_radius_1_5 background and clears the other two to transparent.
        int chosen = count == null ? 0 : count.intValue();
        for (int i = 0; i < tabs.length; i++) {
            View text = findCachedView(tabs[i][0]);
            if (text instanceof TextView) {
                TypefaceHelper.INSTANCE.a((TextView) text, i == chosen ? 4 : 2);
            }
            View line = findCachedView(tabs[i][1]);
            if (line != null) {
                if (i == chosen) {
                    line.setBackgroundResource(com.torbetix.app.R.drawable.bg_d2ac55_radius_1_5);
                } else {
                    line.setBackgroundColor(Color.TRANSPARENT);
                }
            }
        }
        // Only calls with enabled true, which is what the three tab clicks pass, reach the
        // listener.
        if (enabled && this.listener != null) {
            this.listener.onTabCountChanged(count);
        }
    }

    /**
     * Bit 2 of mask forces enabled to true; otherwise the passed value is kept. So mask 2 behaves
     * like updateTabs(count, true).
     */
    public static void updateTabs$default(TicketTabMsgView view, Integer count, boolean enabled, int mask, Object marker) {
        view.updateTabs(count, (mask & 2) != 0 ? true : enabled);
    }

    public TicketTabMsgView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        // Inflation comes first so the tab lookups below find their views.
        LayoutInflater.from(context).inflate(com.torbetix.app.R.layout.view_ticket_type_msg_three, this, true);
        LinearLayout product = (LinearLayout)this.findCachedView(com.torbetix.app.R.id.product);
        Intrinsics.checkNotNullExpressionValue(product, "product");
        // Click handler for the product tab.
        final class ProductClick extends Lambda implements Function0 {
            static {
                vmppro.init(1);
                vmppro.init(0);
            }

            public ProductClick() {
                super(0);
            }

            @Override
            public Object invoke() {
                onClick();
                return Unit.INSTANCE;
            }

            public final void onClick() {
                TicketTabMsgView.this.updateTabs(Integer.valueOf(0), true);
            }
        }
        // Each tab passes 1000 and a handler that selects its own index with notification on.
        ViewUtilsKt.onClick(product, 1000L, new ProductClick());
        LinearLayout instructions = (LinearLayout)this.findCachedView(com.torbetix.app.R.id.instructions);
        Intrinsics.checkNotNullExpressionValue(instructions, "instructions");
        final class InstructionsClick extends Lambda implements Function0 {
            static {
                vmppro.init(3147);
                vmppro.init(3146);
            }

            public InstructionsClick() {
                super(0);
            }

            @Override
            public Object invoke() {
                onClick();
                return Unit.INSTANCE;
            }

            public final void onClick() {
                TicketTabMsgView.this.updateTabs(Integer.valueOf(1), true);
            }
        }
        ViewUtilsKt.onClick(instructions, 1000L, new InstructionsClick());
        LinearLayout refund = (LinearLayout)this.findCachedView(com.torbetix.app.R.id.refund);
        Intrinsics.checkNotNullExpressionValue(refund, "refund");
        final class RefundClick extends Lambda implements Function0 {
            static {
                vmppro.init(2366);
                vmppro.init(2365);
            }

            public RefundClick() {
                super(0);
            }

            @Override
            public Object invoke() {
                onClick();
                return Unit.INSTANCE;
            }

            public final void onClick() {
                TicketTabMsgView.this.updateTabs(Integer.valueOf(2), true);
            }
        }
        ViewUtilsKt.onClick(refund, 1000L, new RefundClick());
    }

    /**
     * Bit 2 of mask replaces attrs with null and bit 4 replaces defStyleAttr with 0. The
     * one-argument constructor passes 6 and the two-argument one passes 4.
     */
    public TicketTabMsgView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public TicketTabMsgView(@NotNull Context context) {
        this(context, null, 0, 6, null);
    }

    public TicketTabMsgView(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    /**
     * Returns the cached view when present and otherwise searches with findViewById and stores the
     * result. A missing view is stored as null and is searched for again on the next call.
     */
    public View findCachedView(int id) {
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
     * Receives the index from updateTabs calls made with enabled true, which may be null if a
     * caller passes null.
     */
    public interface OnTabListener {
        void onTabCountChanged(Integer count);
    }
}
