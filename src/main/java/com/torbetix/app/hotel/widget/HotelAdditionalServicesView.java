/*
 * Shows one add-on service option as a horizontal row. The row inflates its own layout, shows a
 * label from a styleable attribute, and switches between selected and unselected looks.
 * applySelectedStyle changes the border background, check-icon visibility and label colour
 * together, and records the state as the string flag "1" or "0", which getSelectFlag returns.
 * Child views come from findChildView, which caches them by id.
 */
package com.torbetix.app.hotel.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torbetix.app.R;
import com.torbetix.app.widget.AppTextView;
import com.torbetix.app.widget.layout.QMUIConstraintLayout;

import app.util.AppNative;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

/**
 * @类名 HotelAdditionalServicesView
 * @描述: 附加服务
 **/
public final class HotelAdditionalServicesView extends LinearLayout {

    /**
     * Created on first lookup and keyed by view id. A missing view is stored as null, which get
     * also returns, so that id is searched again on the next lookup.
     */
    public HashMap viewCache;

    /**
     * 是否选中附加服务
     */
    public String selectFlag = "0";

    /**
     * Returns "0" until applySelectedStyle(true) or setSelect changes it.
     */
    public String getSelectFlag() {
        return this.selectFlag;
    }

    /**
     * Only stores the flag and does not restyle, so calling it directly can leave the flag and the
     * visuals out of step.
     */
    public void setSelect(String selectFlag) {
        this.selectFlag = selectFlag;
    }

    /**
     * The selected branch sets the flag first and returns early; the unselected branch sets "0"
     * last.
     */
    public final void applySelectedStyle(boolean selected) {
        if (selected) {
            setSelect("1");
            ((QMUIConstraintLayout) findChildView(R.id.bg_layout)).setBackgroundResource(R.drawable.bg_blue_radius_12_stroke_1);
            ImageView imageView = (ImageView) findChildView(R.id.is_choose);
            Intrinsics.checkExpressionValueIsNotNull(imageView, "is_choose");
            imageView.setVisibility(View.VISIBLE);
            ((AppTextView) findChildView(R.id.msg)).setTextColor(AppNative.getColor(R.color.color_0368d9));
            return;
        }
        ((QMUIConstraintLayout) findChildView(R.id.bg_layout)).setBackgroundResource(R.drawable.bg_gray_radius_12_stroke_1);
        ImageView imageView = (ImageView) findChildView(R.id.is_choose);
        Intrinsics.checkExpressionValueIsNotNull(imageView, "is_choose");
        imageView.setVisibility(View.GONE);
        ((AppTextView) findChildView(R.id.msg)).setTextColor(AppNative.getColor(R.color.color_333333));
        setSelect("0");
    }

    // 按掩码补全默认参数
    public HotelAdditionalServicesView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Bit 2 replaces attributeSet with null and bit 4 replaces defStyleAttr with 0. Mask 6,
        // passed by the one-argument constructor, clears both.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public HotelAdditionalServicesView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Attaching to this view makes the inflated children direct descendants, so findViewById
        // in findChildView can reach them.
        LayoutInflater.from(context).inflate(R.layout.view_hotel_additional_services, this, true);
        setOrientation(HORIZONTAL);

        ImageView imageView = (ImageView) findChildView(R.id.is_choose);
        Intrinsics.checkExpressionValueIsNotNull(imageView, "is_choose");
        // Starts unselected, with the check icon hidden and the flag at "0".
        imageView.setVisibility(View.GONE);
        setClickable(false);
        //加载自定义属性
        Resources.Theme theme = context.getTheme();
        // Index 0 of the styleable array holds the label text. getString returns null when the
        // attribute is absent, including when attributeSet is null.
        TypedArray obtainStyledAttributes = theme.obtainStyledAttributes(attributeSet, R.styleable.HotelAdditionalServicesView, 0, 0);
        try {
            String string = obtainStyledAttributes.getString(0);
            AppTextView appTextView = (AppTextView) findChildView(R.id.msg);
            Intrinsics.checkExpressionValueIsNotNull(appTextView, "msg");
            appTextView.setText(string);
            ((AppTextView) findChildView(R.id.msg)).setTextColor(AppNative.getColor(R.color.color_333333));
        } finally {
            //释放TypedArray
            obtainStyledAttributes.recycle();
        }
    }

    public HotelAdditionalServicesView(Context context, AttributeSet attributeSet) {
        // Mask 4 forces defStyleAttr to 0 and keeps the given attributeSet.
        this(context, attributeSet, 0, 4, null);
    }

    public HotelAdditionalServicesView(Context context) {
        this(context, null, 0, 6, null);
    }

    /**
     * Returns the cached view for the id, or searches this view's tree and caches the result.
     */
    public View findChildView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }
}
