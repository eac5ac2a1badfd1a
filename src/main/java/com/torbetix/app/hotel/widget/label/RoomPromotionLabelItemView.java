/*
 * Custom frame for one promotion entry: a bordered row with an arrow icon and a title text, styled
 * by a numeric color code. setPromotion picks a style method from the bean's code. The style
 * method sets the background, icon, text color and title together. The arrow is then shown only
 * when isContent is true. Children are resolved through a lazily built map from id to view.
 */
package com.torbetix.app.hotel.widget.label;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.torbetix.app.R;
import com.torbetix.app.hotel.model.PromotionLabelBean;
import com.torbetix.app.widget.AppTextView;

import app.util.AppNative;

import java.util.HashMap;

/**
 * 促销
 */
public final class RoomPromotionLabelItemView extends FrameLayout {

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

    /**
     * Does nothing for a null item. Code 1 selects the green style and code 2 the grey one. Any
     * other code leaves the previous style and title in place, which matters when the view is
     * reused.
     */
    public final void setPromotion(PromotionLabelBean item, boolean isContent) {
        if (item != null) {
            int label_color = item.getLabel_color();
            if (label_color == 1) {
                setGreenStyle(item.getTitle());
            } else if (label_color == 2) {
                setGreyStyle(item.getTitle());
            }
            AppCompatImageView label_promotion_item_iv = (AppCompatImageView) findCachedView(R.id.label_promotion_item_iv);
            // Arrow visibility is applied for every non-null item, whatever its color code.
            label_promotion_item_iv.setVisibility(isContent ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Applies the green border, green arrow and green text color, then sets the title. The
     * children come from the cache, so repeated calls search the tree only once per id.
     */
    public final void setGreenStyle(String content) {
        LinearLayout label_promotion_item_ll = (LinearLayout) findCachedView(R.id.label_promotion_item_ll);
        label_promotion_item_ll.setBackgroundResource(R.drawable.bg_03a678_radius_4_stroke);
        AppCompatImageView label_promotion_item_iv = (AppCompatImageView) findCachedView(R.id.label_promotion_item_iv);
        label_promotion_item_iv.setImageResource(R.drawable.ic_room_arrow_green);
        AppTextView label_promotion_item_content = (AppTextView) findCachedView(R.id.label_promotion_item_content);
        label_promotion_item_content.setTextColor(AppNative.getColor(R.color.color_03a678));
        AppTextView label_promotion_item_content2 = (AppTextView) findCachedView(R.id.label_promotion_item_content);
        label_promotion_item_content2.setText(content);
    }

    /**
     * Runs the same steps as setGreenStyle with the grey drawables and grey text color, so either
     * style fully replaces the other on one view.
     */
    public final void setGreyStyle(String content) {
        LinearLayout label_promotion_item_ll = (LinearLayout) findCachedView(R.id.label_promotion_item_ll);
        label_promotion_item_ll.setBackgroundResource(R.drawable.bg_ececec_radius_4_stroke);
        AppCompatImageView label_promotion_item_iv = (AppCompatImageView) findCachedView(R.id.label_promotion_item_iv);
        label_promotion_item_iv.setImageResource(R.drawable.ic_room_arrow_grey);
        AppTextView label_promotion_item_content = (AppTextView) findCachedView(R.id.label_promotion_item_content);
        label_promotion_item_content.setTextColor(AppNative.getColor(R.color.color_757575));
        AppTextView label_promotion_item_content2 = (AppTextView) findCachedView(R.id.label_promotion_item_content);
        label_promotion_item_content2.setText(content);
    }

    public RoomPromotionLabelItemView(Context context) {
        this(context, null, 0);
    }

    public RoomPromotionLabelItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomPromotionLabelItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates the item layout into this frame. The style methods rely on this to find their
        // children.
        LayoutInflater.from(context).inflate(R.layout.view_room_promotion_label_item, this, true);
    }
}
