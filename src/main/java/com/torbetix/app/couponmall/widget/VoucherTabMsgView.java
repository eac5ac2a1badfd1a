/*
 * Draws a three-tab header and reports which tab the user picks. The tabs are product,
 * instructions and refund, at indices 0, 1 and 2, and each has a label and an underline. Each
 * tab's click handler calls selectTab with its fixed index and true, so a user tap both restyles
 * the header and reaches the TabSelectedListener. Callers can restyle without notifying by passing
 * false to selectTab, or by setting bit 2 of the mask in selectTabDefault. Child views are found
 * once and kept in viewCache.
 */
package com.torbetix.app.couponmall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torbetix.app.R;

import app.extensions.ViewUtilsKt;
import app.util.TypefaceHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import java.util.HashMap;

public final class VoucherTabMsgView extends ConstraintLayout {
    /**
     * Id-to-view map that findCachedView fills on demand; it stays null until the first lookup.
     */
    public HashMap viewCache;
    public TabSelectedListener listener;
    /**
     * Holds the last index passed to selectTab or setTabCount, and is null until either one runs.
     */
    public Integer tabCount;

    public interface TabSelectedListener {
        /**
         * Receives exactly the index given to selectTab, which can be null if a caller passed
         * null.
         */
        void onTabSelected(Integer index);
    }

    public VoucherTabMsgView(Context context) {
        // Mask 6 makes the masked constructor use a null attributeSet and defStyleAttr 0.
        this(context, null, 0, 6, null);
    }

    public VoucherTabMsgView(Context context, AttributeSet attributeSet) {
        // Mask 4 keeps attributeSet and uses defStyleAttr 0.
        this(context, attributeSet, 0, 4, null);
    }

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

    public VoucherTabMsgView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_voucher_tab_msg_three, this, true);
        LinearLayout linearLayout = (LinearLayout) findCachedView(R.id.product);
        // Each tab gets its own handler object, and the three handlers differ only in the index
        // they pass to selectTab.
        ViewUtilsKt.onClick2(linearLayout, 1000L, new SelectProductAction());
        LinearLayout linearLayout2 = (LinearLayout) findCachedView(R.id.instructions);
        ViewUtilsKt.onClick2(linearLayout2, 1000L, new SelectInstructionsAction());
        LinearLayout linearLayout3 = (LinearLayout) findCachedView(R.id.refund);
        ViewUtilsKt.onClick2(linearLayout3, 1000L, new SelectRefundAction());
    }

    public final void selectTab(Integer index, boolean notifyListener) {
        // The index is stored before restyling, so a listener that reads getTabCount inside its
        // callback already sees the new value.
        this.tabCount = index;
        TypefaceHelper instance = TypefaceHelper.INSTANCE;
        TextView textView = (TextView) findCachedView(R.id.product_tv);
        // First all three tabs are reset: each label gets TypefaceHelper.a with 2 and each
        // underline gets background color 0. Only the branch below then marks one tab.
        instance.a(textView, 2);
        findCachedView(R.id.product_line).setBackgroundColor(0);
        TypefaceHelper instance2 = TypefaceHelper.INSTANCE;
        TextView textView2 = (TextView) findCachedView(R.id.instructions_tv);
        instance2.a(textView2, 2);
        findCachedView(R.id.instructions_line).setBackgroundColor(0);
        TypefaceHelper instance3 = TypefaceHelper.INSTANCE;
        TextView textView3 = (TextView) findCachedView(R.id.refund_tv);
        instance3.a(textView3, 2);
        findCachedView(R.id.refund_line).setBackgroundColor(0);
        // Index 1 marks instructions and 2 marks refund. Null or any other value, such as 0 or 5,
        // falls through to the product tab, while tabCount still keeps the value as given; for
        // example, 5 is stored even though the product tab shows.
        if (index != null && index.intValue() == 1) {
            TypefaceHelper instance4 = TypefaceHelper.INSTANCE;
            TextView textView4 = (TextView) findCachedView(R.id.instructions_tv);
            instance4.a(textView4, 4);
            findCachedView(R.id.instructions_line).setBackgroundResource(R.drawable.bg_white_radius_1_5);
        } else if (index != null && index.intValue() == 2) {
            TypefaceHelper instance5 = TypefaceHelper.INSTANCE;
            TextView textView5 = (TextView) findCachedView(R.id.refund_tv);
            instance5.a(textView5, 4);
            findCachedView(R.id.refund_line).setBackgroundResource(R.drawable.bg_white_radius_1_5);
        } else {
            TypefaceHelper instance6 = TypefaceHelper.INSTANCE;
            TextView textView6 = (TextView) findCachedView(R.id.product_tv);
            instance6.a(textView6, 4);
            findCachedView(R.id.product_line).setBackgroundResource(R.drawable.bg_white_radius_1_5);
        }
        // The listener is notified after restyling, so the header already shows the new tab when
        // the callback runs. With notifyListener false, no callback is made.
        if (notifyListener && this.listener != null) {
            TabSelectedListener tabSelectedListener = this.listener;
            if (tabSelectedListener != null) {
                tabSelectedListener.onTabSelected(index);
            }
        }
    }

    public final TabSelectedListener getListener() {
        return this.listener;
    }

    public final Integer getTabCount() {
        return this.tabCount;
    }

    public final void setListener(TabSelectedListener tabSelectedListener) {
        this.listener = tabSelectedListener;
    }

    public final void setTabCount(Integer tabCount) {
        this.tabCount = tabCount;
    }

    /**
     * Click handler for the instructions tab: selects index 1 and notifies the listener.
     */
    private final class SelectInstructionsAction extends Lambda<Unit> implements Function0<Unit> {
        SelectInstructionsAction() {
            super(0);
        }

        public final void invoke_2() {
            selectTab(1, true);
        }

        @Override
        public Unit invoke() {
            invoke_2();
            return Unit.INSTANCE;
        }
    }

    /**
     * Click handler for the product tab: selects index 0 and notifies the listener.
     */
    private final class SelectProductAction extends Lambda<Unit> implements Function0<Unit> {
        SelectProductAction() {
            super(0);
        }

        public final void invoke_2() {
            selectTab(0, true);
        }

        @Override
        public Unit invoke() {
            invoke_2();
            return Unit.INSTANCE;
        }
    }

    /**
     * Helper for the default argument. When bit 2 of mask is set, notifyListener becomes false
     * whatever was passed, so selectTabDefault(v, 2, true, 2, null) shows the refund tab without
     * calling the listener.
     */
    public static void selectTabDefault(VoucherTabMsgView voucherTabMsgView, Integer index, boolean notifyListener, int mask, Object obj) {
        if ((mask & 2) != 0) {
            notifyListener = false;
        }
        voucherTabMsgView.selectTab(index, notifyListener);
    }

    /**
     * Click handler for the refund tab: selects index 2 and notifies the listener.
     */
    private final class SelectRefundAction extends Lambda<Unit> implements Function0<Unit> {
        SelectRefundAction() {
            super(0);
        }

        public final void invoke_2() {
            selectTab(2, true);
        }

        @Override
        public Unit invoke() {
            invoke_2();
            return Unit.INSTANCE;
        }
    }

    /**
     * Bit 2 of mask swaps attributeSet for null and bit 4 swaps defStyleAttr for 0.
     */
    public VoucherTabMsgView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}
