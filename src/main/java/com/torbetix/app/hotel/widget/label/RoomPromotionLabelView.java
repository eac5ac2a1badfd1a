/*
 * Custom linear layout that shows up to two promotion entries from a RoomPromotionLabel, each
 * drawn by a RoomPromotionLabelItemView in its inflated layout. setPromotionLabel sets visibility
 * and opacity and fills one or two item views from the title array. It then installs a click
 * handler through ClickCallback that runs the caller's action only when the label has content. An
 * item view that is not found is skipped rather than failing.
 */
package com.torbetix.app.hotel.widget.label;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.torbetix.app.R;
import com.torbetix.app.hotel.model.RoomPromotionLabel;

import androidx.core.view.ViewKt;

import app.extensions.ViewUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.HashMap;

/**
 * 促销
 */
public final class RoomPromotionLabelView extends LinearLayout {

    public HashMap viewCache;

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

    public final void setPromotionLabel(final RoomPromotionLabel item, boolean isOtherDate, Function0<Unit> onClick) {
        // A null label, a null title array or an empty array hides the whole view and returns
        // before any click handler is installed.
        if (item == null || item.getTitle_array() == null || item.getTitle_array().isEmpty()) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        // True when content is present and non-empty. It drives both the arrows on the items and
        // whether a tap does anything.
        final boolean hasContent = item.getContent() != null && !item.getContent().isEmpty();
        setAlpha(isOtherDate ? 0.4f : 1);
        int size = item.getTitle_array().size();
        if (size == 0) {
            setVisibility(View.GONE);
        } else if (size != 1) {
            RoomPromotionLabelItemView promotion_label_item_1 = (RoomPromotionLabelItemView) findCachedView(R.id.promotion_label_item_1);
            if (promotion_label_item_1 != null) {
                ViewKt.setVisible(promotion_label_item_1, true);
            }
            RoomPromotionLabelItemView promotion_label_item_2 = (RoomPromotionLabelItemView) findCachedView(R.id.promotion_label_item_2);
            if (promotion_label_item_2 != null) {
                ViewKt.setVisible(promotion_label_item_2, true);
            }
            RoomPromotionLabelItemView promotion_label_item_12 = (RoomPromotionLabelItemView) findCachedView(R.id.promotion_label_item_1);
            if (promotion_label_item_12 != null) {
                promotion_label_item_12.setPromotion(item.getTitle_array().get(0), hasContent);
            }
            RoomPromotionLabelItemView promotion_label_item_22 = (RoomPromotionLabelItemView) findCachedView(R.id.promotion_label_item_2);
            if (promotion_label_item_22 != null) {
                promotion_label_item_22.setPromotion(item.getTitle_array().get(1), hasContent);
            }
        } else {
            // With exactly one title, the second item is hidden so a reused view does not keep an
            // older second entry.
            RoomPromotionLabelItemView promotion_label_item_13 = (RoomPromotionLabelItemView) findCachedView(R.id.promotion_label_item_1);
            if (promotion_label_item_13 != null) {
                ViewKt.setVisible(promotion_label_item_13, true);
            }
            RoomPromotionLabelItemView promotion_label_item_23 = (RoomPromotionLabelItemView) findCachedView(R.id.promotion_label_item_2);
            if (promotion_label_item_23 != null) {
                ViewKt.setVisible(promotion_label_item_23, false);
            }
            RoomPromotionLabelItemView promotion_label_item_14 = (RoomPromotionLabelItemView) findCachedView(R.id.promotion_label_item_1);
            if (promotion_label_item_14 != null) {
                promotion_label_item_14.setPromotion(item.getTitle_array().get(0), hasContent);
            }
        }
        // Installs the click handler again on each non-empty call, passing the value 1000 and a
        // ClickCallback built from hasContent. When hasContent is false, a tap runs nothing.
        ViewUtilsKt.onClick2(this, 1000L, new ClickCallback(hasContent, onClick));
    }

    public RoomPromotionLabelView(Context context) {
        this(context, null, 0);
    }

    public RoomPromotionLabelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomPromotionLabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_room_promotion_label, this, true);
    }
}
