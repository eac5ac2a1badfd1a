/*
 * Shows one quick label row for a ticket item: the label title, an optional more link with an
 * arrow, and a background and colors that depend on whether the item is current and in stock.
 * bindLabel reads the item's SingleExpressLongLabel. It hides the whole view when there is no
 * item, no label or an empty title, and otherwise styles the row and attaches click handlers. The
 * two style methods recolor the icon, texts and arrow. View lookups go through findCachedView, and
 * the layout is inflated by the three-argument constructor that the other constructors reach.
 */
package com.torbetix.app.ticket.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.torbetix.app.R;
import com.torbetix.app.ticket.model.TicketDetailResponse;
import com.torbetix.app.widget.AppTextView;

import app.extensions.ViewUtilsKt;
import app.ticket.adapter2.TicketDetailItem;
import app.util.TextFormatter;

import java.util.Collection;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * [LinearLayout]的子类，显示Ticket快捷标签的View
 *
 * @see [LinearLayout]
 */
public final class QuickLabelView extends LinearLayout {
    /**
     * Maps view ids to the views found by findCachedView. It is created on the first lookup.
     */
    public HashMap viewCache;

    /**
     * Leaves the background untouched, so the current or non-current background chosen in
     * bindLabel stays.
     */
    public final void showInStockStyle() {
        ((AppCompatImageView) this.findCachedView(R.id.quick_label_icon)).setImageResource(R.drawable.ic_rule_blue);
        ((AppTextView) this.findCachedView(R.id.quick_label_content)).setTextColor(ContextCompat.getColor(this.getContext(), R.color.color_text_0368D9));
        ((AppTextView) this.findCachedView(R.id.quick_label_more)).setTextColor(ContextCompat.getColor(this.getContext(), R.color.color_text_0368D9));
        ((AppCompatImageView) this.findCachedView(R.id.quick_label_arrow)).setImageResource(R.drawable.ic_arrow_blue_1_px);
    }

    /**
     * Also replaces the background with the grey one, so an out-of-stock label looks the same
     * whether or not it is current.
     */
    public final void showOutOfStockStyle() {
        ((AppCompatImageView) this.findCachedView(R.id.quick_label_icon)).setImageResource(R.drawable.ic_rule_grey);
        ((AppTextView) this.findCachedView(R.id.quick_label_content)).setTextColor(ContextCompat.getColor(this.getContext(), R.color.color_text_c2c2c2));
        ((AppTextView) this.findCachedView(R.id.quick_label_more)).setTextColor(ContextCompat.getColor(this.getContext(), R.color.color_text_c2c2c2));
        ((AppCompatImageView) this.findCachedView(R.id.quick_label_arrow)).setImageResource(R.drawable.ic_arrow_gray_1_px);
        ((LinearLayout) this.findCachedView(R.id.quick_label_ll)).setBackgroundResource(R.drawable.bg_f9f9f9_radius_15_bg);
    }

    /**
     * Each call sets visibility, text, colors and click handlers again, so a reused view shows
     * only the latest item.
     */
    public final void bindLabel(boolean isInCurrent, TicketDetailItem item, Function1<? super TicketDetailItem, Unit> labelClick) {
        TicketDetailResponse.SingleExpressLongLabel label = item != null ? item.getSingleExpressLongLabel() : null;
        if (label != null) {
            CharSequence title = label.getTitle();
            // Starts true and is cleared below when the label's content collection is null or
            // empty.
            boolean hasContent = true;
            if (title != null && title.length() != 0) {
                this.setVisibility(View.VISIBLE);
                TextView contentView = (AppTextView) this.findCachedView(R.id.quick_label_content);
                contentView.setText(TextFormatter.INSTANCE.replaceSymbolTokens(label.getTitle(), false, true));
                if (isInCurrent) {
                    ((LinearLayout) this.findCachedView(R.id.quick_label_ll)).setBackgroundResource(R.drawable.bg_e5effb_radius_15);
                } else {
                    ((LinearLayout) this.findCachedView(R.id.quick_label_ll)).setBackgroundResource(R.drawable.bg_f9f9f9_radius_15_bg);
                }

                // Runs after the background is chosen, because the out-of-stock style overwrites
                // that background.
                if (item.isInStock()) {
                    this.showInStockStyle();
                } else {
                    this.showOutOfStockStyle();
                }

                // "More" and the arrow are only shown when the label has detail content.
                Collection<?> content = label.getContent();
                if (content == null || content.isEmpty()) {
                    hasContent = false;
                }

                if (hasContent) {
                    View moreView = (AppTextView) this.findCachedView(R.id.quick_label_more);
                    moreView.setVisibility(View.VISIBLE);
                    View arrowView = (AppCompatImageView) this.findCachedView(R.id.quick_label_arrow);
                    arrowView.setVisibility(View.VISIBLE);
                } else {
                    View moreView = (AppTextView) this.findCachedView(R.id.quick_label_more);
                    moreView.setVisibility(View.GONE);
                    View arrowView = (AppCompatImageView) this.findCachedView(R.id.quick_label_arrow);
                    arrowView.setVisibility(View.GONE);
                }

                LinearLayout labelLayout = (LinearLayout) this.findCachedView(R.id.quick_label_ll);
                // The row and the more link each get a handler wrapping the same item and flag.
                // When a label has no content, tapping either one does nothing.
                ViewUtilsKt.onClick2(labelLayout, 1000L, new LabelClickAction(hasContent, labelClick, item));
                AppTextView moreLink = (AppTextView) this.findCachedView(R.id.quick_label_more);
                ViewUtilsKt.onClick2(moreLink, 1000L, new MoreLinkClickAction(hasContent, labelClick, item));
                // Returning here skips the hide at the end, which is reached only when the item,
                // label or title is missing.
                return;
            }
        }
        // GONE makes the view take no space in its parent.
        this.setVisibility(View.GONE);
    }

    /**
     * Looks a child up once and reuses the result. A missing id stores null, and since a null
     * result from get counts as not cached, the next call searches again.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    public QuickLabelView(Context context) {
        // Mask 6 sets bits 2 and 4, so attrs becomes null and defStyleAttr becomes 0.
        this(context, null, 0, 6, null);
    }

    public QuickLabelView(Context context, AttributeSet attrs) {
        // Mask 4 sets only bit 4, so defStyleAttr becomes 0 and the given attrs is kept.
        this(context, attrs, 0, 4, null);
    }

    /**
     * Every constructor path ends here, so the layout is inflated before any findCachedView
     * lookup.
     */
    public QuickLabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_quick_label, this, true);
    }

    // Replaces the arguments flagged in the mask with their default values.
    public QuickLabelView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}
