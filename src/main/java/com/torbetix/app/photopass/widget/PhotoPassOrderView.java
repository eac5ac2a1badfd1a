/*
 * Shows a photo-pass order row with a name, a count and a validity text. bindOrderInfo caps the
 * name at one line when LanguageHelper reports a compact locale and at two lines otherwise. It
 * then writes the three strings as given.
 */
package com.torbetix.app.photopass.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torbetix.app.R;
import com.torbetix.app.widget.AppTextView;

import app.util.LanguageHelper;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;

/**
 * PhotoPassOrderView - 订单展示子视图
 */
@SuppressLint("SetTextI18n")
public final class PhotoPassOrderView extends ConstraintLayout {

    public HashMap viewCache;

    public PhotoPassOrderView(Context context) {
        this(context, (AttributeSet) null, 0, 6, null);
    }

    public PhotoPassOrderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    // Kotlin default-argument constructor: the mask selects which arguments take their defaults.
    public PhotoPassOrderView(Context context, AttributeSet attrs, int callerId, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : callerId);
    }

    public PhotoPassOrderView(Context context, AttributeSet attrs, int callerId) {
        super(context, attrs, callerId);
        LayoutInflater.from(context).inflate(R.layout.view_order_photo_pass, this, true);
    }


    /**
     * Caches each id's view after the first findViewById. A null result is searched for again on
     * the next call.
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


    /**
     * Strings are displayed exactly as passed, with no formatting. The max-lines setting is
     * reapplied on every call, so a locale change between binds takes effect on the next bind.
     */
    public final void bindOrderInfo(String photoName, String termOfValidity, String photoNum) {
        // Compact locales get a single line for the name and others up to two. For example, a long
        // name may wrap onto a second line in the second case but is limited to one line in the
        // first.
        if (LanguageHelper.isCompactLocale()) {
            AppTextView order_edit_photo_name = (AppTextView) findCachedView(R.id.order_edit_photo_name);
            order_edit_photo_name.setMaxLines(1);
        } else {
            AppTextView order_edit_photo_name2 = (AppTextView) findCachedView(R.id.order_edit_photo_name);
            order_edit_photo_name2.setMaxLines(2);
        }
        AppTextView order_edit_photo_name3 = (AppTextView) findCachedView(R.id.order_edit_photo_name);
        order_edit_photo_name3.setText(photoName);
        AppTextView photo_num = (AppTextView) findCachedView(R.id.photo_num);
        photo_num.setText(photoNum);
        AppTextView term_of_validity = (AppTextView) findCachedView(R.id.term_of_validity);
        term_of_validity.setText(termOfValidity);
    }
}
