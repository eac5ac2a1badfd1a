/*
 * Footer for the badge home screen that inflates view_badge_home_footer into itself and makes its
 * task button open the badge task screen through TaskClickListener, which also logs a click event.
 * Child views are looked up through a lazily created id-to-view cache.
 */
package com.torbetix.app.badge.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torbetix.app.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;

public final class BadgeHomeFooterView extends ConstraintLayout {
    /**
     * Creates the map on first use. A found view is stored and later served from the map; a null
     * result is stored too, but it leads to a fresh lookup on every call.
     */
    public View getCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    public HashMap viewCache;

    public BadgeHomeFooterView(Context context) {
        this(context, null, 0, 6, null);
    }

    public BadgeHomeFooterView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public BadgeHomeFooterView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Inflation must come before the lookup below; otherwise the button is not yet a child,
        // the lookup gives null and setting the listener throws.
        LayoutInflater.from(context).inflate(R.layout.view_badge_home_footer, this, true);

        AppCompatButton task = (AppCompatButton) getCachedView(R.id.view_badge_home_footer_task);
        task.setOnClickListener(new TaskClickListener(context));
    }

    /**
     * Bit 2 of mask replaces attributeSet with null and bit 4 replaces defStyleAttr with 0. The
     * one-argument constructor therefore passes mask 6 and drops both, and the two-argument one
     * passes 4 and keeps its attributes.
     */
    public BadgeHomeFooterView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}
