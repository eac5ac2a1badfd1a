/*
 * Shows a titled block of coupon notices in a ConstraintLayout that inflates its own layout.
 * showMessages first decides from the notices whether the view is shown at all. If it is,
 * showMessages sets the title and the divider, picks a white or a dark style, and hands the
 * notices to HelpContentViews. HelpContentViews fills msgContentLayout, which is emptied first, so
 * each call replaces the earlier rows. Child views come through findCachedView, which remembers
 * each id's view in viewCache after the first lookup.
 */
package com.torbetix.app.coupon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torbetix.app.R;
import com.torbetix.app.network.model.Notice;
import com.torbetix.app.widget.AppTextView;

import app.help.view.HelpContentViews;
import app.util.AppNative;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class CouponsMsgLableView extends ConstraintLayout {
    /**
     * Maps a view id to the view findViewById returned for it; it is created on the first
     * findCachedView call and this class never clears it.
     */
    public HashMap viewCache;

    public CouponsMsgLableView(Context context) {
        // Mask 6 sets bits 2 and 4, so the synthetic constructor replaces both the attribute set
        // and the style with null and 0.
        this(context, null, 0, 6, null);
    }

    public /* synthetic */ CouponsMsgLableView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public CouponsMsgLableView(Context context, AttributeSet attributeSet) {
        // Mask 4 only defaults defStyleAttr to 0; the given attribute set is kept.
        this(context, attributeSet, 0, 4, null);
    }

    public CouponsMsgLableView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        // attachToRoot is true, so the inflated children become children of this view and
        // findViewById on it finds them.
        LayoutInflater.from(context).inflate(R.layout.view_coupon_msg_label, this, true);
    }

    // Bits 8 and 0x10 of the mask make the last two flags fall back to false.
    public static /* synthetic */ void showMessages$default(CouponsMsgLableView view, String title, ArrayList notices, boolean showLine, boolean contentFlag, boolean whiteStyle, int mask, Object marker) {
        view.showMessages(title, notices, showLine, (mask & 8) != 0 ? false : contentFlag, (mask & 0x10) != 0 ? false : whiteStyle);
    }

    /**
     * Builds the text only to test for emptiness; the notices themselves are handed on for
     * rendering.
     */
    public final void showMessages(String title, ArrayList<Notice> notices, boolean showLine, boolean contentFlag, boolean whiteStyle) {
        String content = "";
        Intrinsics.checkNotNullParameter(title, "title");
        // A null or empty list hides the whole view and leaves the children untouched.
        if (notices == null || notices.isEmpty()) {
            setVisibility(View.GONE);
            return;
        }
        Iterator<Notice> it = notices.iterator();
        while (it.hasNext()) {
            Notice next = it.next();
            StringBuilder sb = new StringBuilder();
            sb.append(next.getContent());
            sb.append(content);
            // Each notice's content goes in front of the text gathered so far, so the order comes
            // out reversed, which does not matter for the length test below.
            content = sb.toString();
        }
        // content is never null after the loop; length 0 means every notice's content was empty,
        // e.g. two notices with content "" give "" and the view is hidden.
        if (content == null || content.length() == 0) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        View findCachedView = findCachedView(R.id.view_detail_label_line);
        if (findCachedView != null) {
            // INVISIBLE: the divider keeps its space when hidden and the layout does not
            // shift.
            findCachedView.setVisibility(showLine ? View.VISIBLE : View.INVISIBLE);
        }
        AppTextView appTextView = (AppTextView) findCachedView(R.id.view_detail_title);
        if (appTextView != null) {
            appTextView.setText(title);
        }
        // whiteStyle picks the white icon and a white title and builds the rows with
        // addNoticesByType; otherwise it uses the dark icon, the color_text_333333 title and
        // addCouponNotices.
        if (whiteStyle) {
            ImageView imageView = (ImageView) findCachedView(R.id.view_detail_title_icon);
            if (imageView != null) {
                imageView.setImageResource(R.drawable.ic_details_title_white);
            }
            TextView textView = (AppTextView) findCachedView(R.id.view_detail_title);
            if (textView != null) {
                textView.setTextColor(AppNative.getColor(R.color.white));
            }
            ((LinearLayout) findCachedView(R.id.msgContentLayout)).removeAllViews();
            HelpContentViews helpContentViews = HelpContentViews.INSTANCE;
            LinearLayout linearLayout = (LinearLayout) findCachedView(R.id.msgContentLayout);
            Intrinsics.checkNotNullExpressionValue(linearLayout, "msgContentLayout");
            helpContentViews.addNoticesByType(linearLayout, notices, 0, Boolean.valueOf(contentFlag));
            return;
        }
        ImageView imageView2 = (ImageView) findCachedView(R.id.view_detail_title_icon);
        if (imageView2 != null) {
            imageView2.setImageResource(R.drawable.ic_details_title);
        }
        TextView textView2 = (AppTextView) findCachedView(R.id.view_detail_title);
        if (textView2 != null) {
            textView2.setTextColor(AppNative.getColor(R.color.color_text_333333));
        }
        ((LinearLayout) findCachedView(R.id.msgContentLayout)).removeAllViews();
        HelpContentViews helpContentViews2 = HelpContentViews.INSTANCE;
        LinearLayout linearLayout2 = (LinearLayout) findCachedView(R.id.msgContentLayout);
        Intrinsics.checkNotNullExpressionValue(linearLayout2, "msgContentLayout");
        helpContentViews2.addCouponNotices(linearLayout2, notices, 0, Boolean.valueOf(contentFlag));
    }

    /**
     * Looks the id up in viewCache first and falls back to findViewById, storing the result. A
     * missing view is stored as null, which reads back as a miss, so it is searched for again on
     * the next call.
     */
    public View findCachedView(int id) {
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
