/*
 * A settings row with a title, an on/off image and an optional divider. The on/off state lives in
 * the image view's tag: setSwitchState writes tag 0 or 1 and swaps the drawable, and
 * getSwitchState reads the tag back. setSwitchClick registers a handler that receives the state
 * current at the moment of the tap. The row does not flip that state itself, so the handler must
 * call setSwitchState to change what is shown.
 */
package com.torbetix.app.setting.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torbetix.app.R;
import com.torbetix.app.widget.AppTextView;

import androidx.core.view.ViewKt;

import f.g.a.g.h.h.h_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class SwitchItem extends ConstraintLayout {
    public HashMap viewCache;

    public SwitchItem(Context context) {
        this(context, null, 0, 6, null);
    }

    // True while the switch is in its on state (tag 0)
    public final boolean getSwitchState() {
        AppCompatImageView appCompatImageView = (AppCompatImageView) findCachedView(R.id.view_switch_item_img);
        // A missing image view or a tag that was never set compares unequal to 0, so both read as
        // off.
        return Intrinsics.areEqual(appCompatImageView != null ? appCompatImageView.getTag() : null, (Object) 0);
    }

    public final void setShowLine(boolean show) {
        View findCachedView = findCachedView(R.id.view_switch_item_divider);
        if (findCachedView != null) {
            ViewKt.setVisible(findCachedView, show);
        }
    }

    /**
     * Replaces any earlier click listener on the image; if the image view is missing, the handler
     * is never attached.
     */
    public final void setSwitchClick(final Function1<? super Boolean, Unit> click) {
        Intrinsics.checkParameterIsNotNull(click, "click");
        AppCompatImageView appCompatImageView = (AppCompatImageView) findCachedView(R.id.view_switch_item_img);
        if (appCompatImageView != null) {
            appCompatImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View clicked) {
                    h_2.a(this, clicked);
                    boolean switchState = SwitchItem.this.getSwitchState();
                    click.invoke(switchState);
                }
            });
        }
    }

    public final void setSwitchState(boolean on) {
        AppCompatImageView appCompatImageView = (AppCompatImageView) findCachedView(R.id.view_switch_item_img);
        if (appCompatImageView != null) {
            // Tag 0 marks the on state, tag 1 the off state
            appCompatImageView.setTag(Integer.valueOf(on ? 0 : 1));
        }
        AppCompatImageView imageView = (AppCompatImageView) findCachedView(R.id.view_switch_item_img);
        if (imageView != null) {
            // The tag and the drawable are set together, so the state read back matches the image
            // shown.
            imageView.setImageResource(on ? R.drawable.switch_on : R.drawable.switch_off);
        }
    }

    public final void setTitle(String title) {
        AppTextView appTextView = (AppTextView) findCachedView(R.id.view_switch_item_title);
        if (appTextView != null) {
            boolean empty = true;
            if (title != null) {
                if (title.length() != 0) {
                    empty = false;
                }
            }
            // A null or empty title shows the literal text "default" instead of leaving the view
            // blank.
            appTextView.setText(empty ? "default" : title);
        }
    }

    public SwitchItem(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public SwitchItem(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        LayoutInflater.from(context).inflate(R.layout.view_switch_item, this, true);
        TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, R.styleable.SwitchItem);
        Intrinsics.checkExpressionValueIsNotNull((Object) obtainStyledAttributes, "getContext().obtainStyle…, R.styleable.SwitchItem)");
        // Attribute index 1 is read as the divider flag, defaulting to shown; index 0 as the
        // initial state, defaulting to off; and index 2 as the title.
        boolean showLine = obtainStyledAttributes.getBoolean(1, true);
        boolean switchOn = obtainStyledAttributes.getBoolean(0, false);
        String string = obtainStyledAttributes.getString(2);
        obtainStyledAttributes.recycle();
        setShowLine(showLine);
        setTitle(string);
        // These setters run after inflation because each one finds its view in the inflated
        // layout; a missing title attribute shows "default".
        setSwitchState(switchOn);
    }

    public SwitchItem(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Same mask rule as the other rows: bit 2 nulls attributeSet and bit 4 zeroes
        // defStyleAttr, so mask 4 from the two-argument form keeps attributeSet.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Caches lookups by id; a stored null reads as a miss and is searched again.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        this.viewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }
}
