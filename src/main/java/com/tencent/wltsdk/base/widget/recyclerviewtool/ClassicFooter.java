/*
 * Default load-more footer: a white TextView with centred text that fills the footer and shows the
 * loading, finished or retry text when OnMoreFooter calls the matching method. OnMoreAdapter
 * creates it by reflection through its one-argument Context constructor when no footer is
 * supplied, so that constructor must stay.
 */
package com.tencent.wltsdk.base.widget.recyclerviewtool;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 默认的 FooterView 继承 OnMoreFooter
 *
 */
public final class ClassicFooter extends OnMoreFooter {

    public final TextView textView;

    public final FrameLayout.LayoutParams layoutParams;

    public ClassicFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Built before being added, so the state methods can set text on it at any time after
        // construction.
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.WHITE);
        this.textView = view;
        // The text fills the footer.
        ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        this.layoutParams = (FrameLayout.LayoutParams) params;
        this.addView((View) this.textView, (ViewGroup.LayoutParams) this.layoutParams);
    }

    public ClassicFooter(Context context, AttributeSet attrs, int mask, DefaultConstructorMarker marker) {
        // Bit 2 in mask means attrs was left out, so null is passed instead.
        this(context, (mask & 2) != 0 ? null : attrs);
    }

    public ClassicFooter(Context context) {
        // Gives a footer with no XML attributes; this is the constructor the reflective lookup
        // finds.
        this(context, null, 2, null);
    }

    @Override // com.tencent.wltsdk.base.widget.recyclerviewtool.OnMoreFooter
    public void loading() {
        // Shown while the next page is loading.
        this.textView.setText("加载中...");
    }

    @Override // com.tencent.wltsdk.base.widget.recyclerviewtool.OnMoreFooter
    public void finish() {
        // Shown once there is nothing more to load.
        this.textView.setText("加载完毕");
    }

    @Override // com.tencent.wltsdk.base.widget.recyclerviewtool.OnMoreFooter
    public void retry() {
        // Shown after a load fails, prompting another try.
        this.textView.setText("请重试");
    }
}
