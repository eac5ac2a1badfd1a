/*
 * A profile row built from one inflated layout: a title, an optional subtitle, a label view, a red
 * dot, a red asterisk and a divider. The three-argument constructor reads text, colour and flags
 * from styleable attributes once. It applies each text only when it is non-empty and sets the
 * subtitle, divider and asterisk visibility from the flags. The setters afterwards change the
 * views directly and leave the fields holding the attribute values untouched.
 */
package com.torbetix.app.setting.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.torbetix.app.R;
import com.torbetix.app.widget.AppTextView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class UserInfoItemBtn extends ConstraintLayout {
    /**
     * Colour for the label text: the color_text_757575 resource, unless the attribute at index 30
     * overrides it.
     */
    public int textColor;
    public HashMap viewCache;
    /**
     * These defaults are overwritten in the constructor by the attribute values, whose own
     * defaults differ: showRedAsterisk falls back to false there.
     */
    public boolean showDivider = true;
    public boolean showRedAsterisk = true;
    public String title;
    public String subtitle;
    public String label;
    /**
     * Read from attribute index 2 with default false, so the subtitle is hidden unless the
     * attribute turns it on.
     */
    public boolean showSubtitle;

    public UserInfoItemBtn(Context context) {
        this(context, null, 0, 6, null);
    }

    public final void setRedDotVisible(boolean value) {
        View findCachedView = findCachedView(R.id.redDot);
        // Throws if the layout has no redDot view.
        Intrinsics.checkExpressionValueIsNotNull((Object) findCachedView, "redDot");
        // Uses GONE rather than INVISIBLE, so a hidden dot frees its space.
        findCachedView.setVisibility(value ? View.VISIBLE : View.GONE);
    }

    public final void setSetColor(int color) {
        AppTextView appTextView = (AppTextView) findCachedView(R.id.view_user_info_btn_set);
        if (appTextView != null) {
            appTextView.setTextColor(color);
        }
    }

    /**
     * Changes only the label text; unlike construction, no colour is applied here.
     */
    public final void setSetTitle(String value) {
        AppTextView appTextView = (AppTextView) findCachedView(R.id.view_user_info_btn_set);
        if (appTextView != null) {
            appTextView.setText(value);
        }
    }

    public final void setSubTitle(String value) {
        AppTextView appTextView = (AppTextView) findCachedView(R.id.view_user_info_btn_subtitle);
        if (appTextView != null) {
            appTextView.setText(value);
        }
    }

    /**
     * Takes a View visibility constant (VISIBLE, INVISIBLE or GONE) and passes it straight to the
     * subtitle view.
     */
    public final void setSubVisible(int visibility) {
        AppTextView appTextView = (AppTextView) findCachedView(R.id.view_user_info_btn_subtitle);
        if (appTextView != null) {
            appTextView.setVisibility(visibility);
        }
    }

    public final void setTitle(String text) {
        Intrinsics.checkParameterIsNotNull(text, "title");
        AppTextView appTextView = (AppTextView) findCachedView(R.id.view_user_info_btn_title);
        if (appTextView != null) {
            appTextView.setText(text);
        }
    }

    public UserInfoItemBtn(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public UserInfoItemBtn(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        boolean labelEmpty = true;
        // The colour must be resolved before the attributes are read, because it is the fallback
        // passed to getColor below.
        this.textColor = ContextCompat.getColor(context, R.color.color_text_757575);
        LayoutInflater.from(context).inflate(R.layout.view_user_info_btn, this, true);
        TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, R.styleable.UserInfoItemBtn);
        Intrinsics.checkExpressionValueIsNotNull((Object) obtainStyledAttributes, "getContext().obtainStyle…tyleable.UserInfoItemBtn)");
        this.title = obtainStyledAttributes.getString(6);
        this.subtitle = obtainStyledAttributes.getString(5);
        this.label = obtainStyledAttributes.getString(4);
        this.showSubtitle = obtainStyledAttributes.getBoolean(2, false);
        this.showDivider = obtainStyledAttributes.getBoolean(1, true);
        this.showRedAsterisk = obtainStyledAttributes.getBoolean(0, false);
        // getColor returns the current textColor when the attribute is absent, keeping the
        // resource colour.
        this.textColor = obtainStyledAttributes.getColor(30, this.textColor);
        obtainStyledAttributes.recycle();
        String titleText = this.title;
        // An empty or missing title keeps whatever text the layout declares.
        if (!(titleText == null || titleText.length() == 0)) {
            AppTextView appTextView = (AppTextView) findCachedView(R.id.view_user_info_btn_title);
            if (appTextView != null) {
                appTextView.setText(this.title);
            }
        }
        String subtitleText = this.subtitle;
        if (!(subtitleText == null || subtitleText.length() == 0)) {
            AppTextView subtitleView = (AppTextView) findCachedView(R.id.view_user_info_btn_subtitle);
            if (subtitleView != null) {
                subtitleView.setText(this.subtitle);
            }
        }
        String labelText = this.label;
        if (labelText != null) {
            if (labelText.length() != 0) {
                labelEmpty = false;
            }
        }
        // Text and colour are applied to the label only when a label is given; otherwise textColor
        // is read but not used.
        if (!labelEmpty) {
            AppTextView setView = (AppTextView) findCachedView(R.id.view_user_info_btn_set);
            if (setView != null) {
                setView.setText(this.label);
            }
            AppTextView setColorView = (AppTextView) findCachedView(R.id.view_user_info_btn_set);
            if (setColorView != null) {
                setColorView.setTextColor(this.textColor);
            }
        }
        // These three views are required in the layout; each throws if missing.
        AppTextView subtitleVisibilityView = (AppTextView) findCachedView(R.id.view_user_info_btn_subtitle);
        Intrinsics.checkExpressionValueIsNotNull((Object) subtitleVisibilityView, "view_user_info_btn_subtitle");
        subtitleVisibilityView.setVisibility(this.showSubtitle ? View.VISIBLE : View.GONE);
        View dividerView = findCachedView(R.id.view_user_info_btn_divider);
        Intrinsics.checkExpressionValueIsNotNull((Object) dividerView, "view_user_info_btn_divider");
        dividerView.setVisibility(this.showDivider ? View.VISIBLE : View.GONE);
        View asteriskView = findCachedView(R.id.view_red_asterisk);
        Intrinsics.checkExpressionValueIsNotNull((Object) asteriskView, "view_red_asterisk");
        asteriskView.setVisibility(this.showRedAsterisk ? View.VISIBLE : View.GONE);
    }

    public UserInfoItemBtn(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 2 replaces attributeSet with null and bit 4 replaces defStyleAttr with 0; for
        // example, mask 4 from the two-argument constructor yields (context, attributeSet, 0).
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Caches findViewById results by id; a stored null reads as a miss, so a missing id is
     * searched again on each call.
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
