/*
 * Empty-state view inflated from view_badge_no_data, with a tip text and a back button that
 * finishes the hosting screen through BackClickListener. setBackVisible and setTip drive the
 * inflated children, which are found once and cached in a map by id.
 */
package com.torbetix.app.badge.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torbetix.app.R;
import com.torbetix.app.widget.AppTextView;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;

public final class BadgeNoDataView extends ConstraintLayout {
    public HashMap _$_findViewCache;

    public BadgeNoDataView(Context context) {
        this(context, null, 0, 6, null);
    }

    public BadgeNoDataView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    
    /**
     * Example: the one-argument constructor passes mask 6, so both bits are set and the attributes
     * become null and the style attribute 0.
     */
    public BadgeNoDataView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    
    /**
     * The back button only closes the screen when context is an AppCompatActivity; otherwise a tap
     * does nothing beyond tracking.
     */
    public BadgeNoDataView(final Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_badge_no_data, this, true);
        ((AppCompatImageView) _$_findCachedViewById(R.id.view_badge_no_data_back)).setOnClickListener(new BackClickListener(context));
    }

    /**
     * Toggles between VISIBLE and GONE, so a hidden back button takes up no space.
     */
    public final void setBackVisible(boolean visible) {
        if (visible) {
            AppCompatImageView backView = (AppCompatImageView) _$_findCachedViewById(R.id.view_badge_no_data_back);
            backView.setVisibility(View.VISIBLE);
            return;
        }
        AppCompatImageView backView = (AppCompatImageView) _$_findCachedViewById(R.id.view_badge_no_data_back);
        backView.setVisibility(View.GONE);
    }

    public final void setTip(String tip) {
        AppTextView appTextView = (AppTextView) _$_findCachedViewById(R.id.view_badge_no_data_tip);
        appTextView.setText(tip);
    }

    /**
     * Returns the stored view for id after the first findViewById; null results are looked up
     * again on each call.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
