/*
 * Builds a title row with an icon by inflating a fixed layout into this ConstraintLayout, then
 * sets its text, text color and icon through child lookups cached by view id. Only the
 * three-argument constructor inflates and reads the title from XML, and the other constructors
 * forward to it. setTitleAndIcon hides the row when given nothing, and setWhiteTheme switches icon
 * and title color between a white and a dark variant. Every child lookup goes through
 * getCachedView, so inflation must finish before any setter runs.
 */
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
    /**
     * Maps a view id to the child found for it, and getCachedView creates the map on first use.
     */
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
        // Inflation comes first because the title setter below finds its text view among these
        // inflated children.
        LayoutInflater.from(context).inflate(R.layout.view_detail_title_icon, this, true);
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.DetailTitleIconView);
            Intrinsics.checkNotNullExpressionValue((Object) obtainStyledAttributes, "context.obtainStyledAttr…able.DetailTitleIconView)");
            // Index 0 of the styleable is taken as the title, and a missing attribute gives null,
            // which clears the text.
            setTitle(obtainStyledAttributes.getString(0));
            obtainStyledAttributes.recycle();
        }
    }

    public DetailTitleIconView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of mask drops attributeSet and bit 4 zeroes defStyleAttr, so the one-argument
        // constructor passes 6 and ends up calling (context, null, 0).
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public static /* synthetic */ void setTitleAndIcon$default(DetailTitleIconView detailTitleIconView, String title, Integer iconRes, int mask, Object marker) {
        // Only bit 2 is checked, and it forces the icon to null, so the call sets the title and
        // leaves the current icon in place.
        if ((mask & 2) != 0) {
            iconRes = null;
        }
        detailTitleIconView.setTitleAndIcon(title, iconRes);
    }

    private final void setTitle(String title) {
        TextView textView = (AppTextView) getCachedView(R.id.view_detail_title_tv);
        if (textView != null) {
            textView.setText(title);
        }
    }

    public final TextView getTitleView() {
        AppTextView appTextView = (AppTextView) getCachedView(R.id.view_detail_title_tv);
        // Throws if the inflated layout lacks this id, instead of returning null.
        Intrinsics.checkNotNullExpressionValue((Object) appTextView, "view_detail_title_tv");
        return appTextView;
    }

    public final void setIconRes(Integer iconRes) {
        // A null id leaves the current icon untouched.
        if (iconRes != null) {
            int intValue = iconRes.intValue();
            ImageView imageView = (ImageView) getCachedView(R.id.view_detail_title_iv);
            Intrinsics.checkNotNullExpressionValue((Object) imageView, "view_detail_title_iv");
            // The drawable is set as the view's background, not as its image source.
            imageView.setBackground(androidx.core.content.ContextCompat.getDrawable(getContext(), intValue));
        }
    }

    public final void setTitleColor(int value) {
        TextView textView = (AppTextView) getCachedView(R.id.view_detail_title_tv);
        if (textView != null) {
            // value is a color resource id, and AppNative.getColor turns it into the color applied
            // to the text.
            textView.setTextColor(AppNative.getColor(value));
        }
    }

    public final void setTitleAndIcon(String title, Integer iconRes) {
        // With nothing to show, the whole row collapses and takes no space.
        if (title == null && iconRes == null) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        // A null title with a non-null icon keeps the text already shown.
        if (title != null) {
            setTitle(title);
        }
        setIconRes(iconRes);
    }

    public final void setWhiteTheme(boolean white) {
        if (white) {
            setIconRes(R.drawable.ic_details_title_white);
            setTitleColor(R.color.white);
            return;
        }
        setIconRes(R.drawable.ic_details_title);
        setTitleColor(R.color.color_text_333333);
    }

    // 缓存 findViewById 的结果
    public View getCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            // An id that is not found caches null, which the get above cannot tell apart from an
            // absent entry, so findViewById runs again on every call for it.
            viewCache.put(id, view);
        }
        return view;
    }
}
