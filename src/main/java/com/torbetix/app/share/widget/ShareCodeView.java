/*
 * Compound view that inflates the share-code layout into itself and picks the app-name font and
 * size by UI language. Callers can adapt the app name and description colour to the poster
 * background and switch between two QR-code images. Child views are found through a lazily filled
 * id cache.
 */
package com.torbetix.app.share.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torbetix.app.R;
import com.torbetix.app.widget.AppTextView;

import app.deeplink.FontHelper;
import app.deeplink.LanguageUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;

/**
 * 显示二维码
 */
public final class ShareCodeView extends ConstraintLayout {

    /**
     * Id-to-view cache filled by findCachedView. Nothing in this class clears it, since all
     * children come from the single inflation in the constructor.
     */
    public HashMap viewCache;
    public ShareCodeView(Context context) {
        this(context, null, 0, 6, null);
    }

    public View findCachedView(int id) {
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

    public final void updateTextColor(int backgroundColor) {
        int textColor;
        // Only the exact colour #f9f9f9 gets dark grey #ff333333 text. Any other background, such
        // as #000000, gets white.
        if (backgroundColor == Color.parseColor("#f9f9f9")) {
            textColor = Color.parseColor("#ff333333");
        } else {
            textColor = Color.WHITE;
        }
        TextView textView = (TextView) findCachedView(R.id.app_name_tv);
        if (textView != null) {
            textView.setTextColor(textColor);
        }
        AppTextView appTextView = (AppTextView) findCachedView(R.id.app_des_tv);
        if (appTextView != null) {
            appTextView.setTextColor(textColor);
        }
    }

    /**
     * true picks share_code_white and false picks share_code. img_qrcode is used without a null
     * check, so the layout must provide it.
     */
    public final void setShareCode(boolean white) {
        AppCompatImageView appCompatImageView = (AppCompatImageView) findCachedView(R.id.img_qrcode);
        if (white) {
            appCompatImageView.setImageResource(R.drawable.share_code_white);
        } else {
            appCompatImageView.setImageResource(R.drawable.share_code);
        }
    }

    public ShareCodeView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of mask replaces attributeSet with null and bit 4 replaces defStyleAttr with 0.
        // The one-argument constructor passes 6, so both are replaced, while the two-argument one
        // passes 4 and keeps its attributes.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public ShareCodeView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Inflated with attachToRoot true before any lookup, because the cached ids exist only
        // once the layout is inside this view.
        LayoutInflater.from(context).inflate(R.layout.view_share_code, this, true);
        TextView textView = (TextView) findCachedView(R.id.app_name_tv);
        if (LanguageUtils.isChinese()) {
            textView.setTypeface(FontHelper.INSTANCE.getTitleTypeface(context));
            // Chinese text uses 14dp with the title typeface and other languages use 12dp with the
            // default typeface.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
        } else {
            textView.setTypeface(FontHelper.INSTANCE.getDefaultTypeface(context));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
        }
    }

    public ShareCodeView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }
}
