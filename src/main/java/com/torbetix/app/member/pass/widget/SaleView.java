/*
 * Renders a single-line text tag of fixed 20dp height with 10sp text, 10dp side padding and an
 * ellipsis at the end when text overflows. setListData and setTagText each hide the view for null
 * or empty text and otherwise show it with the text and one of several background and text-colour
 * styles.
 */
package com.torbetix.app.member.pass.widget;

import android.view.Gravity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.torbetix.app.R;
import com.torbetix.app.widget.AppTextView;

import app.util.CodeUtil;
import app.util.DensityUtils;
import app.util.TypefaceHelper;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;

public final class SaleView extends AppTextView {

    public HashMap viewCache;

    public SaleView(Context context) {
        this(context, null, 0, 6, null);
    }

    public SaleView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public SaleView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        setHeight(DensityUtils.dp(20));
        setMaxLines(1);
        setEllipsize(TextUtils.TruncateAt.END);
        setGravity(Gravity.CENTER_VERTICAL);
        setTextSize(10.0f);
        setPadding((int) DensityUtils.dp(10.0f), 0, (int) DensityUtils.dp(10.0f), 0);
        TypefaceHelper.INSTANCE.a(this, 4);
    }

    public SaleView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of mask replaces attributeSet with null and bit 4 replaces defStyleAttr with 0, as
        // the two shorter constructors request with masks 4 and 6.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Memoises findViewById results by id in viewCache, created on first use; a null result is
     * stored but looked up again on the next call.
     */
    public View findCachedViewById(int id) {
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

    public final void setListData(String text) {
        if (text == null || text.length() == 0) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        setText(text);
        setBackgroundResource(R.drawable.bg_ff533c_radius_10);
        setTextColor(CodeUtil.getColor(R.color.white));
    }

    /**
     * Same empty-text rule as setListData; disabled picks one background and colour pair,
     * otherwise the other pair is applied.
     */
    public final void setTagText(String text, boolean disabled) {
        if (text == null || text.length() == 0) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        setText(text);
        if (disabled) {
            setBackgroundResource(R.drawable.bg_ececec_radius_24);
            setTextColor(CodeUtil.getColor(R.color.color_text_c2c2c2));
            return;
        }
        setBackgroundResource(R.drawable.bg_fff2f0_radius_10_2);
        setTextColor(CodeUtil.getColor(R.color.color_ff533c));
    }
}
