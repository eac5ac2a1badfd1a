package com.tencent.wltsdk.base.widget.recyclerviewtool;

import android.content.Context;
import android.util.AttributeSet;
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
        TextView view = new TextView(context);
        // 17 is Gravity.CENTER and -1 is opaque white.
        view.setGravity(17);
        view.setBackgroundColor(-1);
        this.textView = view;
        // -1 is MATCH_PARENT, so the text fills the footer.
        ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        this.layoutParams = (FrameLayout.LayoutParams) params;
        this.addView((View) this.textView, (ViewGroup.LayoutParams) this.layoutParams);
    }

    public ClassicFooter(Context context, AttributeSet attrs, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of mask drops attrs and passes null instead.
        this(context, (mask & 2) != 0 ? null : attrs);
    }

    public ClassicFooter(Context context) {
        this(context, null, 2, null);
    }

    @Override // com.tencent.wltsdk.base.widget.recyclerviewtool.OnMoreFooter
    public void loading() {
        this.textView.setText("加载中...");
    }

    @Override // com.tencent.wltsdk.base.widget.recyclerviewtool.OnMoreFooter
    public void finish() {
        this.textView.setText("加载完毕");
    }

    @Override // com.tencent.wltsdk.base.widget.recyclerviewtool.OnMoreFooter
    public void retry() {
        this.textView.setText("请重试");
    }
}
