package com.torbetix.app.ticket.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torbetix.app.R;
import com.torbetix.app.widget.AppTextView;

import app.util.AppNative;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

/**
 * 带图标的详情标题
 */
public final class DetailTitleIconView extends ConstraintLayout {
    public HashMap viewCache;

    public DetailTitleIconView(Context context) {
        this(context, null, 0, 6, null);
    }

    public DetailTitleIconView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public DetailTitleIconView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater.from(context).inflate(R.layout.view_detail_title_icon, this, true);
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.DetailTitleIconView);
            Intrinsics.checkNotNullExpressionValue((Object) obtainStyledAttributes, "context.obtainStyledAttr…able.DetailTitleIconView)");
            // Index 0 is the first attribute of the DetailTitleIconView styleable; the array is
            // recycled right after so it returns to the pool.
            setTitle(obtainStyledAttributes.getString(0));
            obtainStyledAttributes.recycle();
        }
    }

    public DetailTitleIconView(Context context, AttributeSet attributeSet, int i, int i2, DefaultConstructorMarker marker) {
        // Bit 2 of the mask drops attributeSet to null and bit 4 drops the style to 0, so the one-
        // and two-argument constructors pass 6 and 4.
        this(context, (i2 & 2) != 0 ? null : attributeSet, (i2 & 4) != 0 ? 0 : i);
    }

    public static /* synthetic */ void setTitleAndIcon$default(DetailTitleIconView detailTitleIconView, String str, Integer num, int i, Object obj) {
        // Mask bit 2 means the icon argument was omitted, so the icon defaults to null and is left
        // unchanged.
        if ((i & 2) != 0) {
            num = null;
        }
        detailTitleIconView.setTitleAndIcon(str, num);
    }

    private final void setTitle(String str) {
        TextView textView = (AppTextView) getCachedView(R.id.view_detail_title_tv);
        if (textView != null) {
            textView.setText(str);
        }
    }

    public final TextView getTitleView() {
        AppTextView appTextView = (AppTextView) getCachedView(R.id.view_detail_title_tv);
        Intrinsics.checkNotNullExpressionValue((Object) appTextView, "view_detail_title_tv");
        return appTextView;
    }

    public final void setIconRes(Integer num) {
        // A null resource leaves the current icon background as it is rather than clearing it.
        if (num != null) {
            int intValue = num.intValue();
            ImageView imageView = (ImageView) getCachedView(R.id.view_detail_title_iv);
            Intrinsics.checkNotNullExpressionValue((Object) imageView, "view_detail_title_iv");
            imageView.setBackground(androidx.core.content.ContextCompat.getDrawable(getContext(), intValue));
        }
    }

    public final void setTitleColor(int i) {
        TextView textView = (AppTextView) getCachedView(R.id.view_detail_title_tv);
        if (textView != null) {
            textView.setTextColor(AppNative.getColor(i));
        }
    }

    public final void setTitleAndIcon(String str, Integer num) {
        // With neither title nor icon the whole view is hidden (GONE); any non-null argument makes
        // it visible again.
        if (str == null && num == null) {
            setVisibility(8);
            return;
        }
        setVisibility(View.VISIBLE);
        // A null title keeps the previous text instead of blanking it.
        if (str != null) {
            setTitle(str);
        }
        setIconRes(num);
    }

    public final void setWhiteTheme(boolean z) {
        if (z) {
            setIconRes(R.drawable.ic_details_title_white);
            setTitleColor(R.color.white);
            return;
        }
        setIconRes(R.drawable.ic_details_title);
        setTitleColor(R.color.color_text_333333);
    }

    // 缓存 findViewById 的结果
    public View getCachedView(int i) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        // A missing id is cached as null and looked up again on the next call.
        View view = (View) viewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            viewCache.put(i, view);
        }
        return view;
    }
}
