package com.torbetix.app.order.detail.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbetix.app.R;
import com.torbetix.app.order.detail.model.TicketInfoData;
import app.util.LanguageHelper;
import app.util.TypefaceHelper;
import com.torbetix.app.widget.AppTextView;

import java.util.HashMap;

import shellsuperv.vmppro;

/**
 * 门票订单信息
 *
 */
public final class TicketOrderDetailView extends LinearLayout {
    /**
     * Not read by the code shown in this file; views are fetched through a.
     */
    public HashMap viewCache;

    static {
        vmppro.init(5752);
        vmppro.init(5751);
        vmppro.init(5750);
        vmppro.init(5749);
        vmppro.init(5748);
        vmppro.init(5747);
        vmppro.init(5746);
        vmppro.init(5745);
    }

    public native View a(int id);

    public interface OnActionListener {

        public void onAction();
    }

    public TicketOrderDetailView(Context context) {
        this(context, null, 0);
    }

    public TicketOrderDetailView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * Every styled child is cast and used without a null check, so the inflated layout must
     * contain all of these ids.
     */
    public TicketOrderDetailView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        // Chinese locale uses the default typefaces and size 18; other locales use the helper's
        // typefaces and size 16.
        LayoutInflater.from(context).inflate(R.layout.view_order_ticket_2, this, true);
        ((AppTextView) a(R.id.order_edit_ticket_name)).setTextSize(LanguageHelper.isChineseLocale() ? 18.0f : 16.0f);
        ((AppTextView) a(R.id.ticket_book_tips)).setTypeface(LanguageHelper.isChineseLocale() ? Typeface.DEFAULT : TypefaceHelper.INSTANCE.getMediumTypeface(context));
        ((TextView) a(R.id.ticket_book_day)).setTypeface(LanguageHelper.isChineseLocale() ? Typeface.DEFAULT_BOLD : TypefaceHelper.INSTANCE.getBoldTypeface(context));
        ((TextView) a(R.id.term_of_validity)).setTypeface(LanguageHelper.isChineseLocale() ? Typeface.DEFAULT : TypefaceHelper.INSTANCE.getMediumTypeface(context));
        ((TextView) a(R.id.vip_order_type_1_des)).setTypeface(LanguageHelper.isChineseLocale() ? Typeface.DEFAULT : TypefaceHelper.INSTANCE.getMediumTypeface(context));
        ((TextView) a(R.id.vip_order_type_2_des)).setTypeface(LanguageHelper.isChineseLocale() ? Typeface.DEFAULT : TypefaceHelper.INSTANCE.getMediumTypeface(context));
    }

    /**
     * Static form that takes the view explicitly, with a Kotlin-style default mask and marker at
     * the end.
     */
    public static native void a(TicketOrderDetailView view, TicketInfoData ticketInfoData, String productName, boolean orderDetail, boolean orderCrash, String orderDetailPageType, int mask, Object marker);

    public final native void a(TextView textView, String label, String value);

    public final native void a(TicketInfoData ticketInfoData, String dueTime);

    public final native void a(TicketInfoData ticketInfoData);

    public final native void a(TicketInfoData ticketInfoData, String productName, boolean orderDetail, boolean orderCrash, String orderDetailPageType);

    public final native void a(String actionText, OnActionListener listener);

    public final native void b(String actionText, OnActionListener listener);
}
