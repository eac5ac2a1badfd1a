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

/**
 * Shows the product, instructions and refund tabs from the three-tab layout. Most behaviour lives
 * in native methods.
 */
public final class TicketTabMsgView extends ConstraintLayout {
    // The native method bodies of this class are supplied by the shell library.
    static {
        // Registers this class's native method bodies; these calls must run before any native
        // method here is used.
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
     * Tabs start enabled. setDetailData and updateTabs take their own enabled flag.
     */
    public boolean tabsEnabled = true;
    @Nullable
    public OnTabListener listener;
    @Nullable
    public TicketDetailResponse.TicketDetailData detailData;
    @Nullable
    public Integer tabCount;

    @Nullable
    public final native OnTabListener getListener();

    public final native void setListener(OnTabListener listener);

    @SuppressLint("InflateParams")
    public final native void inflateItemViews();

    @Nullable
    public final native Integer getTabCount();

    public final native void setTabCount(@Nullable Integer tabCount);

    public final native void setDetailData(TicketDetailResponse.TicketDetailData detailData, boolean tabsEnabled);

    public final native void updateTabs(@Nullable Integer count, boolean enabled);

    /**
     * Static form with mask-selected defaults for updateTabs.
     */
    public static native void updateTabs$default(TicketTabMsgView view, Integer count, boolean enabled, int mask, Object marker);

    public TicketTabMsgView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        // Inflated into this view before the tab containers are looked up.
        LayoutInflater.from(context).inflate(com.torbetix.app.R.layout.view_ticket_type_msg_three, this, true);
        LinearLayout product = (LinearLayout)this.findCachedView(com.torbetix.app.R.id.product);
        Intrinsics.checkNotNullExpressionValue(product, "product");
        // Click handler for the product tab. Its body is native and is registered in the static
        // block.
        final class ProductClick extends Lambda implements Function0 {
            static {
                vmppro.init(1);
                vmppro.init(0);
            }

            public ProductClick() {
                super(0);
            }

            @Override
            public native Object invoke();

            public final native void onClick();
        }
        ViewUtilsKt.onClick$default(product, 0L, new ProductClick(), 1, null);
        LinearLayout instructions = (LinearLayout)this.findCachedView(com.torbetix.app.R.id.instructions);
        Intrinsics.checkNotNullExpressionValue(instructions, "instructions");
        // Click handler for the instructions tab, registered the same way as the product handler.
        final class InstructionsClick extends Lambda implements Function0 {
            static {
                vmppro.init(3147);
                vmppro.init(3146);
            }

            public InstructionsClick() {
                super(0);
            }

            @Override
            public native Object invoke();

            public final native void onClick();
        }
        ViewUtilsKt.onClick$default(instructions, 0L, new InstructionsClick(), 1, null);
        LinearLayout refund = (LinearLayout)this.findCachedView(com.torbetix.app.R.id.refund);
        Intrinsics.checkNotNullExpressionValue(refund, "refund");
        // Click handler for the refund tab, registered the same way as the product handler.
        final class RefundClick extends Lambda implements Function0 {
            static {
                vmppro.init(2366);
                vmppro.init(2365);
            }

            public RefundClick() {
                super(0);
            }

            @Override
            public native Object invoke();

            public final native void onClick();
        }
        ViewUtilsKt.onClick$default(refund, 0L, new RefundClick(), 1, null);
    }

    public TicketTabMsgView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Mask bit 2 means attrs becomes null and bit 4 means defStyleAttr becomes 0. For example,
        // the one-argument constructor passes 6, so both defaults apply.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public TicketTabMsgView(@NotNull Context context) {
        this(context, null, 0, 6, null);
    }

    public TicketTabMsgView(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public native View findCachedView(int id);

    public interface OnTabListener {
        void onTabCountChanged(Integer count);
    }
}
