/*
 * Title bar that inflates a layout holding a back text view and a center container, then fills the
 * container with a styled, single-line, end-ellipsized TextView. By default, tapping back finishes
 * the host Activity, and setBackClickListener swaps in a caller's function instead. The center
 * slot can be replaced with any view; after that, the text setters and getCenterTxt act only while
 * the current center view is a TextView. Child views are fetched by id through a per-instance
 * cache, and the shorter constructors all route through the mask constructor.
 */
package com.torbetix.app.guest.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.torbetix.app.R;

import app.util.TypefaceHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class CancleTitleBar extends ConstraintLayout {
    /**
     * Current occupant of the center container; kept in step by setCenterView so the text helpers
     * always target the view actually shown.
     */
    public View centerView;

    /**
     * Mask bit 2 replaces attributeSet with null and bit 4 replaces defStyleAttr with 0; for
     * example, mask 6 from the one-argument constructor yields (context, null, 0).
     */
    public CancleTitleBar(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    // Bit 2 of the mask selects the default match-parent layout params.
    public static void setCenterView$default(CancleTitleBar cancleTitleBar, View view, ViewGroup.LayoutParams layoutParams, int mask, Object obj) {
        if ((mask & 2) != 0) {
            layoutParams = new FrameLayout.LayoutParams(-1, -1);
        }
        cancleTitleBar.setCenterView(view, layoutParams);
    }

    /**
     * Throws through the not-null check if the inflated layout has no view with the back id.
     */
    public final TextView getBackIv() {
        TextView textView = (TextView) _$_findCachedViewById(R.id.back);
        Intrinsics.checkNotNullExpressionValue(textView, "back");
        return textView;
    }

    /**
     * Returns null, not a cast failure, once the center slot holds a view that is not a TextView.
     */
    public final TextView getCenterTxt() {
        View view = this.centerView;
        if (!(view instanceof TextView)) {
            view = null;
        }
        return (TextView) view;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A wrap_content height is replaced by the fixed title bar height.
        if (getLayoutParams().height == -2) {
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            // 1073741824 is MeasureSpec.EXACTLY, so the bar takes exactly the dimension's pixel
            // size whatever height the parent offers; an explicit height in the layout params
            // skips this and is measured normally.
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(context.getResources().getDimensionPixelSize(R.dimen.title_bar_height), 1073741824);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Replaces the default close-activity listener installed by the constructor; only the last
     * listener set stays active.
     */
    public final void setBackClickListener(Function0<Unit> function0) {
        Intrinsics.checkNotNullParameter(function0, "listener");
        ((TextView) _$_findCachedViewById(R.id.back)).setOnClickListener(new CallbackClickListener(function0));
    }

    /**
     * Does nothing when the center view is not a TextView, so text set after a custom center view
     * is dropped silently.
     */
    public final void setCenterTxt(int resId) {
        View view = this.centerView;
        if (!(view instanceof TextView)) {
            view = null;
        }
        TextView textView = (TextView) view;
        if (textView != null) {
            textView.setText(resId);
        }
    }

    public final void setCenterTxt(String text) {
        Intrinsics.checkNotNullParameter(text, "string");
        View view = this.centerView;
        if (!(view instanceof TextView)) {
            view = null;
        }
        TextView textView = (TextView) view;
        if (textView != null) {
            textView.setText(text);
        }
    }

    public CancleTitleBar(Context context) {
        this(context, null, 0, 6, null);
    }

    public CancleTitleBar(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    /**
     * The center TextView is built before inflation but only attached at the end, because the
     * inflate call with attachToRoot true must run first to create the back view and
     * centerContainer that the later lookups need.
     */
    public CancleTitleBar(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        TextView textView = new TextView(context);
        textView.setTextColor(ContextCompat.getColor(context, R.color.color_text_333333));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
        TypefaceHelper.a(textView, 4, 4);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        this.centerView = textView;
        LayoutInflater.from(context).inflate(R.layout.widget_cancle_title_bar, this, true);
        TextView backView = (TextView) _$_findCachedViewById(R.id.back);
        backView.setTextColor(ContextCompat.getColor(context, R.color.color_text_333333));
        backView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
        Intrinsics.checkNotNullExpressionValue(backView, "this");
        TypefaceHelper.a(backView, 3, 4);
        backView.setGravity(Gravity.CENTER);
        backView.setSingleLine();
        backView.setEllipsize(TextUtils.TruncateAt.END);
        ((TextView) _$_findCachedViewById(R.id.back)).setOnClickListener(new CloseOnClickListener(context));
        // Mask 2 makes the helper supply match-parent FrameLayout params, so the default title
        // text fills the whole container and its centered gravity takes effect.
        setCenterView$default(this, textView, null, 2, null);
    }

    /**
     * Clears the container before adding, so at most one center view is shown; the layoutParams
     * are handed to addView as given.
     */
    public final void setCenterView(View view, ViewGroup.LayoutParams layoutParams) {
        this.centerView = view;
        ((FrameLayout) _$_findCachedViewById(R.id.centerContainer)).removeAllViews();
        ((FrameLayout) _$_findCachedViewById(R.id.centerContainer)).addView(view, layoutParams);
    }

    public HashMap _$_findViewCache;

    /**
     * A lookup that returns null is stored as null, and because a null cache hit falls through,
     * missing ids are searched again on every call.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        this._$_findViewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }
}
