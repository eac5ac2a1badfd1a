/*
 * Draws a three-tab header (product, instructions, refund) above a content area holding all three
 * notice sections of a detail record. The constructor sets each tab's click action, and each
 * action calls selectTab with its fixed index and trigger true, so the listener hears about user
 * taps. bindDetailData stores the record and content flag, resets the selection to tab 0 without
 * notifying, and has renderContent rebuild the content area from the stored record. tabCount holds
 * the last selected index and is shared by selectTab and its accessors.
 */
package com.torbetix.app.photopass.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torbetix.app.R;
import com.torbetix.app.photopass.model.PhotoPassDetailResponse;

import app.util.LanguageHelper;
import app.util.TypefaceHelper;
import app.extensions.ViewUtilsKt;
import app.help.view.HelpContentViews;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import java.util.HashMap;

/**
 * PhotoTabMsgView - 公共详情TAB文案信息
 */
public final class PhotoTabMsgView extends ConstraintLayout {

    public HashMap viewCache;
    /**
     * Last index passed to selectTab, and null until the first selection. Values other than 1 and
     * 2 are highlighted as the product tab.
     */
    public Integer tabCount;
    /**
     * Kept so renderContent can rebuild without being passed the record again. It is null until
     * bindDetailData receives non-null data.
     */
    public PhotoPassDetailResponse.PhotoPassDetailData detailData;
    /**
     * Starts true in the constructor, so content shows unless bindDetailData passes false.
     */
    public boolean contentVisible;

    /**
     * Called only from selectTab when trigger is true, so programmatic selections stay silent.
     */
    public OnTabSelectListener listener;

    public interface OnTabSelectListener {
        void onTabSelected(Integer tab);
    }

    public PhotoTabMsgView(Context context) {
        this(context, (AttributeSet) null, 0, 6, null);
    }

    public PhotoTabMsgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    // Kotlin default-argument constructor: the mask selects which arguments take their defaults.
    public PhotoTabMsgView(Context context, AttributeSet attrs, int callerId, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : callerId);
    }

    public PhotoTabMsgView(Context context, AttributeSet attrs, int callerId) {
        super(context, attrs, callerId);
        // Set before any binding, so a renderContent call made early still shows the content area.
        this.contentVisible = true;
        LayoutInflater.from(context).inflate(R.layout.view_ticket_type_msg_three, this, true);
        LinearLayout product = (LinearLayout) findCachedView(R.id.product);
        // Each action is an inner class, so it holds this view and calls its selectTab directly.
        ViewUtilsKt.onClick2(product, 1000L, new ProductTabClickAction());
        LinearLayout instructions = (LinearLayout) findCachedView(R.id.instructions);
        ViewUtilsKt.onClick2(instructions, 1000L, new InstructionsTabClickAction());
        LinearLayout refund = (LinearLayout) findCachedView(R.id.refund);
        ViewUtilsKt.onClick2(refund, 1000L, new RefundTabClickAction());
    }


    /**
     * Memoises id lookups in viewCache. selectTab calls this many times per tap, so repeat lookups
     * come from the map.
     */
    public View findCachedView(int resourceId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View cachedView = (View) this.viewCache.get(resourceId);
        if (cachedView == null) {
            cachedView = findViewById(resourceId);
            viewCache.put(resourceId, cachedView);
        }
        return cachedView;
    }

    public final Integer getTabCount() {
        return this.tabCount;
    }

    public final void setTabCount(Integer value) {
        this.tabCount = value;
    }

    public final OnTabSelectListener getListener() {
        return this.listener;
    }

    public final void setListener(OnTabSelectListener onTabSelectListener) {
        this.listener = onTabSelectListener;
    }

    /**
     * Null data only hides the view and keeps any previously stored record and content flag.
     */
    public final void bindDetailData(PhotoPassDetailResponse.PhotoPassDetailData data, boolean showContent) {
        if (data != null) {
            this.detailData = data;
            this.contentVisible = showContent;
            setVisibility(View.VISIBLE);
            // The selection is reset with trigger false before rendering, so a rebind always
            // returns to the product tab and does not call the listener.
            selectTab(0, false);
            renderContent();
        } else {
            setVisibility(View.GONE);
        }
    }

    @SuppressLint("InflateParams")
    public final void renderContent() {
        // When this is false, the area is hidden but its old children remain.
        if (this.contentVisible) {
            LinearLayout content_layout = (LinearLayout) findCachedView(R.id.content_layout);
            content_layout.setVisibility(View.VISIBLE);
            LinearLayout content_layout2 = (LinearLayout) findCachedView(R.id.content_layout);
            // Children are cleared first so repeated calls do not stack duplicate sections.
            content_layout2.removeAllViews();

            // All three sections are added in this fixed order whatever tab is selected, each with
            // its own id. A null record passes null content for all three.
            HelpContentViews.INSTANCE.addNotices((LinearLayout) findCachedView(R.id.content_layout), this.detailData != null ? this.detailData.getProduct_description() : null, R.id.tickettab_product_instruction);
            HelpContentViews.INSTANCE.addNotices((LinearLayout) findCachedView(R.id.content_layout), this.detailData != null ? this.detailData.getUse_instructions() : null, R.id.tickettab_use_instruction);
            HelpContentViews.INSTANCE.addNotices((LinearLayout) findCachedView(R.id.content_layout), this.detailData != null ? this.detailData.getCancellation_amendment_policy() : null, R.id.tickettab_cancellation_rules);
        } else {
            LinearLayout content_layout3 = (LinearLayout) findCachedView(R.id.content_layout);
            content_layout3.setVisibility(View.GONE);
        }
    }

    // Kotlin default-argument bridge: bit 2 of the mask leaves trigger at false.
    public static void selectTab$default(PhotoTabMsgView view, Integer tab, boolean trigger, int mask, Object marker) {
        // For example, mask 2 with trigger true still selects silently, because the bit forces
        // trigger to false.
        view.selectTab(tab, (mask & 2) != 0 ? false : trigger);
    }

    public final void selectTab(Integer tab) {
        selectTab(tab, false);
    }

    /**
     * Clears all three tabs first, then highlights one: index 1 is instructions, 2 is refund, and
     * null or any other value is the product tab. The chosen label gets resolveTypeface's result,
     * or DEFAULT_BOLD if that is null. Its underline gets the highlight drawable while the others
     * stay transparent.
     */
    public final void selectTab(Integer tab, boolean trigger) {
        this.tabCount = tab;
        TypefaceHelper.INSTANCE.a((TextView) findCachedView(R.id.product_tv), 2);
        findCachedView(R.id.product_line).setBackgroundColor(Color.TRANSPARENT);
        TypefaceHelper.INSTANCE.a((TextView) findCachedView(R.id.instructions_tv), 2);
        findCachedView(R.id.instructions_line).setBackgroundColor(Color.TRANSPARENT);
        TypefaceHelper.INSTANCE.a((TextView) findCachedView(R.id.refund_tv), 2);
        findCachedView(R.id.refund_line).setBackgroundColor(Color.TRANSPARENT);
        if (tab != null && tab.intValue() == 1) {
            TextView instructions_tv = (TextView) findCachedView(R.id.instructions_tv);
            Context context = findCachedView(R.id.refund_tv).getContext();
            Typeface resolveTypeface = resolveTypeface(context);
            Typeface safeTypeface = resolveTypeface == null ? Typeface.DEFAULT_BOLD : resolveTypeface;
            instructions_tv.setTypeface(safeTypeface);
            findCachedView(R.id.instructions_line).setBackgroundResource(R.drawable.bg_0368d9_radius_1_5);
        } else if (tab != null && tab.intValue() == 2) {
            TextView refund_tv = (TextView) findCachedView(R.id.refund_tv);
            Context context = findCachedView(R.id.refund_tv).getContext();
            Typeface resolveTypeface2 = resolveTypeface(context);
            Typeface safeTypeface2 = resolveTypeface2 == null ? Typeface.DEFAULT_BOLD : resolveTypeface2;
            refund_tv.setTypeface(safeTypeface2);
            findCachedView(R.id.refund_line).setBackgroundResource(R.drawable.bg_0368d9_radius_1_5);
        } else {
            TextView product_tv = (TextView) findCachedView(R.id.product_tv);
            Context context = findCachedView(R.id.refund_tv).getContext();
            Typeface resolveTypeface3 = resolveTypeface(context);
            Typeface safeTypeface3 = resolveTypeface3 == null ? Typeface.DEFAULT_BOLD : resolveTypeface3;
            product_tv.setTypeface(safeTypeface3);
            findCachedView(R.id.product_line).setBackgroundResource(R.drawable.bg_0368d9_radius_1_5);
        }
        // The listener receives the raw tab argument, so a null or out-of-range value is passed on
        // unchanged.
        if (trigger) {
            OnTabSelectListener onTabSelectListener = this.listener;
            if (onTabSelectListener != null) {
                onTabSelectListener.onTabSelected(tab);
            }
        }
    }

    /**
     * Compact locales always get DEFAULT_BOLD. Otherwise the result comes from TypefaceHelper, and
     * callers guard against null by falling back to DEFAULT_BOLD.
     */
    public final Typeface resolveTypeface(Context context) {
        return LanguageHelper.isCompactLocale() ? Typeface.DEFAULT_BOLD : TypefaceHelper.INSTANCE.c(context);
    }

    public final class ProductTabClickAction extends Lambda implements Function0 {
        public ProductTabClickAction() {
            super(0);
        }

        @Override
        public Object invoke() {
            performClick();
            return Unit.INSTANCE;
        }

        public final void performClick() {
            // Index 0 with trigger true: highlights the product tab and notifies the listener.
            selectTab(0, true);
        }
    }

    public final class InstructionsTabClickAction extends Lambda implements Function0 {
        public InstructionsTabClickAction() {
            super(0);
        }

        @Override
        public Object invoke() {
            performClick();
            return Unit.INSTANCE;
        }

        public final void performClick() {
            // Index 1 with trigger true, for the instructions tab.
            selectTab(1, true);
        }
    }

    public final class RefundTabClickAction extends Lambda implements Function0 {
        public RefundTabClickAction() {
            super(0);
        }

        @Override
        public Object invoke() {
            performClick();
            return Unit.INSTANCE;
        }

        public final void performClick() {
            // Index 2 with trigger true, for the refund tab.
            selectTab(2, true);
        }
    }
}
