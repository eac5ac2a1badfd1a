/*
 * Renders a tappable rules row for a SKU, shown only when the SKU has a non-empty user guide.
 * bindLabel sets the row text from a string resource and picks one of two colour schemes from the
 * enabled flag. It then attaches a LabelClickAction that passes the SKU back through labelClick.
 * applyGreyStyle and applyBlueStyle change the icon, text colour and arrow together, so each call
 * fully switches the row between the two looks.
 */
package com.torbetix.app.photopass.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.torbetix.app.R;
import com.torbetix.app.photopass.model.PhotoPassDetailResponse;
import com.torbetix.app.widget.AppTextView;

import androidx.core.content.ContextCompat;

import app.util.TextFormatter;
import app.util.AppNative;
import app.extensions.ViewUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Collection;
import java.util.HashMap;

/**
 * PhotoPassLabelView - 公共标签展示视图
 */
public final class PhotoPassLabelView extends LinearLayout {

    public HashMap viewCache;

    public PhotoPassLabelView(Context context) {
        this(context, (AttributeSet) null, 0, 6, null);
    }

    public PhotoPassLabelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    // Kotlin default-argument constructor: the mask selects which arguments take their defaults.
    public PhotoPassLabelView(Context context, AttributeSet attrs, int callerId, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : callerId);
    }

    public PhotoPassLabelView(Context context, AttributeSet attrs, int callerId) {
        super(context, attrs, callerId);
        LayoutInflater.from(context).inflate(R.layout.view_photo_pass_label, this, true);
    }


    /**
     * Lazily builds viewCache and memoises findViewById by id. Null results are not reused, so a
     * missing view is searched for again.
     */
    public View findCachedView(int resourceId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View cachedView = (View) this.viewCache.get(resourceId);
        if (cachedView == null) {
            cachedView = findViewById(resourceId);
            viewCache.put(resourceId, cachedView);
        }
        return cachedView;
    }

    public final void bindLabel(boolean enabled, PhotoPassDetailResponse.PhotoPassSkuModel model, Function1<? super PhotoPassDetailResponse.PhotoPassSkuModel, Unit> labelClick) {
        // A null model counts as having no guide, so the whole view is hidden and no click action
        // is attached.
        Collection user_guide = model != null ? model.getUser_guide() : null;
        boolean noGuide = user_guide == null || user_guide.isEmpty();
        if (noGuide) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        AppTextView photo_label_content = (AppTextView) findCachedView(R.id.photo_label_content);
        // The label text comes from the resource string after symbol-token replacement, not from
        // the model.
        photo_label_content.setText(TextFormatter.INSTANCE.replaceSymbolTokens(AppNative.getString(R.string.photo_pass_exchange_rules), false, true));
        LinearLayout photo_label_ll = (LinearLayout) findCachedView(R.id.photo_label_ll);
        photo_label_ll.setBackgroundResource(R.drawable.bg_f9f9f9_to_333333_radius_15);
        // True selects the grey scheme and false the blue one. The background is set just above
        // because only the grey style sets it again; the blue style leaves that background in
        // place.
        if (enabled) {
            applyGreyStyle();
        } else {
            applyBlueStyle();
        }
        // The empty-guide case already returned above, so this flag is true here. Every tap on the
        // row therefore forwards model to labelClick.
        boolean hasGuide = !(user_guide == null || user_guide.isEmpty() ? true : false);
        LinearLayout photo_label_ll2 = (LinearLayout) findCachedView(R.id.photo_label_ll);
        ViewUtilsKt.onClick2(photo_label_ll2, 1000L, new LabelClickAction(hasGuide, labelClick, model));
    }

    /**
     * Besides the icon, text colour and arrow, this resets the row background, so calling it on
     * its own restores the full grey look.
     */
    public final void applyGreyStyle() {
        AppCompatImageView photo_label_icon = (AppCompatImageView) findCachedView(R.id.photo_label_icon);
        photo_label_icon.setImageResource(R.drawable.ic_rule_grey);
        AppTextView photo_label_content = (AppTextView) findCachedView(R.id.photo_label_content);
        photo_label_content.setTextColor(ContextCompat.getColor(getContext(), R.color.color_text_c2c2c2));
        AppCompatImageView photo_label_arrow = (AppCompatImageView) findCachedView(R.id.photo_label_arrow);
        photo_label_arrow.setImageResource(R.drawable.ic_arrow_gray_1_px);
        LinearLayout photo_label_ll = (LinearLayout) findCachedView(R.id.photo_label_ll);
        photo_label_ll.setBackgroundResource(R.drawable.bg_f9f9f9_to_333333_radius_15);
    }

    /**
     * Leaves the background untouched, so the row keeps whatever background was last applied.
     */
    public final void applyBlueStyle() {
        AppCompatImageView photo_label_icon = (AppCompatImageView) findCachedView(R.id.photo_label_icon);
        photo_label_icon.setImageResource(R.drawable.ic_rule_blue);
        AppTextView photo_label_content = (AppTextView) findCachedView(R.id.photo_label_content);
        photo_label_content.setTextColor(ContextCompat.getColor(getContext(), R.color.color_text_0368D9));
        AppCompatImageView photo_label_arrow = (AppCompatImageView) findCachedView(R.id.photo_label_arrow);
        photo_label_arrow.setImageResource(R.drawable.ic_arrow_blue_1_px);
    }
}
