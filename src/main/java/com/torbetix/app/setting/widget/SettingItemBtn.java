/*
 * A settings row that inflates its layout into itself and shows a title taken from the styleable
 * attribute at index 0 or from setTitle. The three shorter constructors funnel into the
 * three-argument one, which does the inflation.
 */
package com.torbetix.app.setting.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torbetix.app.R;
import com.torbetix.app.widget.AppTextView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class SettingItemBtn extends ConstraintLayout {
    public String title;
    public HashMap viewCache;

    public SettingItemBtn(Context context) {
        this(context, null, 0, 6, null);
    }

    public final void setTitle(String text) {
        Intrinsics.checkParameterIsNotNull(text, "title");
        AppTextView appTextView = (AppTextView) findCachedView(R.id.view_setting_btn_title);
        if (appTextView != null) {
            appTextView.setText(text);
        }
    }

    public SettingItemBtn(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public SettingItemBtn(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Inflation must come before the title lookup below, since the title view exists only once
        // the layout is attached to this view.
        LayoutInflater.from(context).inflate(R.layout.view_setting_btn, this, true);
        TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, R.styleable.SettingItemBtn);
        Intrinsics.checkExpressionValueIsNotNull((Object) obtainStyledAttributes, "getContext().obtainStyle…styleable.SettingItemBtn)");
        this.title = obtainStyledAttributes.getString(0);
        // The typed array is recycled right after reading, and an empty or missing title leaves
        // the layout's text untouched.
        obtainStyledAttributes.recycle();
        String str = this.title;
        if (!(str == null || str.length() == 0)) {
            AppTextView appTextView = (AppTextView) findCachedView(R.id.view_setting_btn_title);
            if (appTextView != null) {
                appTextView.setText(this.title);
            }
        }
    }

    public SettingItemBtn(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 2 of mask swaps attributeSet for null and bit 4 swaps defStyleAttr for 0; for
        // example, mask 6 from the one-argument constructor gives (context, null, 0).
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Caches lookups by id; a stored null reads as a miss, so that id is searched again.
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
