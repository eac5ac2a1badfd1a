/*
 * Card view for a photo order's payment result: product name, an optional order id, ticket count
 * and validity, plus an order-detail link that reports clicks to a BookClickListener. The
 * constructor inflates the layout, styles the title by locale and posts a task that gives both row
 * titles one width after layout. bindPayment fills or hides each row from an OrderPaymentData and
 * hides the whole card when the data is null. setOnBookClick sets the listener that the link's
 * BookClickAction reads at click time.
 */
package com.torbetix.app.order.detail.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbetix.app.R;
import app.extensions.ViewUtilsKt;
import com.torbetix.app.order.pay.model.OrderPaymentResponse;
import app.util.LanguageHelper;
import app.util.TextFormatter;
import app.util.TypefaceHelper;
import com.torbetix.app.widget.AppTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.HashMap;

/**
 * Photo order result card view.
 *
 * 照片订单结果卡片视图
 *
 */
public final class ResultPhotoView extends LinearLayout {

    /**
     * Read when the link is clicked, not when it is bound, so it may be set before or after
     * bindPayment.
     */
    public BookClickListener bookListener;
    public HashMap viewCache;

    public interface BookClickListener {
        void onBookClick();
    }

    /**
     * Returns the cached view for an id, or looks it up with findViewById and caches it. A null
     * result is stored but searched again on the next call.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public ResultPhotoView(Context context) {
        this(context, null, 0);
    }

    public ResultPhotoView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ResultPhotoView(final Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        LayoutInflater.from(context).inflate(R.layout.view_result_photo, this, true);
        AppTextView appTextView = (AppTextView) findCachedView(R.id.order_edit_ticket_name);
        if (appTextView == null) {
            // No title view.
        } else {
            // Chinese titles keep to one line in the default typeface after the helper is applied;
            // other locales allow two lines and use the helper's typeface for the context.
            if (LanguageHelper.isChineseLocale()) {
                appTextView.setMaxLines(1);
                TypefaceHelper.INSTANCE.a(appTextView);
                appTextView.setTypeface(Typeface.DEFAULT);
            } else {
                appTextView.setMaxLines(2);
                appTextView.setTypeface(TypefaceHelper.INSTANCE.a(context));
            }
        }
        // Give both title columns the width of the wider one once measured.
        post(new Runnable() {
            @Override
            public final void run() {
                // Runs after layout, so the measured widths are real. For example, if
                // ticket_number_title measures 120 and term_of_validity_title measures 90, both
                // are set to 120.
                TextView textView = (AppTextView) ResultPhotoView.this.findCachedView(R.id.ticket_number_title);
                // -1 marks a missing view, so a present view, even one measuring 0, wins the
                // comparison against a missing one.
                int width = -1;
                int measuredWidth = textView != null ? textView.getMeasuredWidth() : -1;
                TextView textView2 = (AppTextView) ResultPhotoView.this.findCachedView(R.id.term_of_validity_title);
                TextView textView3 = null;
                int measuredWidth2 = textView2 != null ? textView2.getMeasuredWidth() : -1;
                // When both widths are equal, term_of_validity_title is read; the value is the
                // same either way.
                if (measuredWidth > measuredWidth2) {
                    textView3 = (AppTextView) ResultPhotoView.this.findCachedView(R.id.ticket_number_title);
                    if (textView3 != null) {
                        width = textView3.getMeasuredWidth();
                    }
                } else {
                    textView3 = (AppTextView) ResultPhotoView.this.findCachedView(R.id.term_of_validity_title);
                    if (textView3 != null) {
                        width = textView3.getMeasuredWidth();
                    }
                }

                // A width of 0 or -1, from an unmeasured or missing view, leaves both titles
                // untouched.
                if (width > 0) {
                    TextView textView4 = (AppTextView) ResultPhotoView.this.findCachedView(R.id.ticket_number_title);
                    if (textView4 != null) {
                        textView4.setWidth(width);
                    }
                    TextView textView5 = (AppTextView) ResultPhotoView.this.findCachedView(R.id.term_of_validity_title);
                    if (textView5 != null) {
                        textView5.setWidth(width);
                    }
                }
            }
        });
    }

    /** 绑定订单支付详情卡片内容 */
    @SuppressLint({"SetTextI18n"})
    public final void bindPayment(OrderPaymentResponse.OrderPaymentData orderPaymentData, String id, boolean isPartnerEnv) {
        // A null payment hides the whole card; otherwise the card is made visible before its rows
        // are filled.
        if (orderPaymentData != null) {
            setVisibility(View.VISIBLE);
            // This view and the row views below are used without null checks, so the inflated
            // layout has to contain each of these ids.
            TextView appTextView = (AppTextView) findCachedView(R.id.order_edit_ticket_name);
            appTextView.setText(TextFormatter.INSTANCE.replaceSymbolTokens(orderPaymentData.getProduct_name(), false, true));
            CharSequence order_id = orderPaymentData.getOrder_id();
            // The order id row shows only when the id is non-empty and isPartnerEnv is true. For
            // example, a valid id in a non-partner environment still hides the row.
            if (order_id != null && order_id.length() != 0 && isPartnerEnv) {
                LinearLayout linearLayout = (LinearLayout) findCachedView(R.id.order_id_layout);
                linearLayout.setVisibility(View.VISIBLE);
                TextView orderIdView = (AppTextView) findCachedView(R.id.order_id_tv);
                String orderId = orderPaymentData.getOrder_id();
                orderIdView.setText(orderId == null ? "" : orderId);
            } else {
                LinearLayout linearLayout = (LinearLayout) findCachedView(R.id.order_id_layout);
                linearLayout.setVisibility(View.GONE);
            }
            // A null quantity hides the ticket count row; any number, including 0, is shown as its
            // decimal text.
            if (orderPaymentData.getQuantity() == null) {
                LinearLayout linearLayout2 = (LinearLayout) findCachedView(R.id.ticket_number_layout);
                linearLayout2.setVisibility(View.GONE);
            } else {
                LinearLayout linearLayout3 = (LinearLayout) findCachedView(R.id.ticket_number_layout);
                linearLayout3.setVisibility(View.VISIBLE);
                TextView appTextView2 = (AppTextView) findCachedView(R.id.ticket_number);
                appTextView2.setText(String.valueOf(orderPaymentData.getQuantity()));
            }
            // Likewise, the validity row appears only when validity_date_new is not null.
            if (orderPaymentData.getValidity_date_new() == null) {
                LinearLayout linearLayout4 = (LinearLayout) findCachedView(R.id.term_of_validity_layout);
                linearLayout4.setVisibility(View.GONE);
            } else {
                LinearLayout linearLayout5 = (LinearLayout) findCachedView(R.id.term_of_validity_layout);
                linearLayout5.setVisibility(View.VISIBLE);
                TextView appTextView3 = (AppTextView) findCachedView(R.id.term_of_validity);
                appTextView3.setText(orderPaymentData.getValidity_date_new());
            }
            AppTextView appTextView4 = (AppTextView) findCachedView(R.id.order_detail);
            // The link's click goes through BookClickAction, with 1000L passed to
            // ViewUtilsKt.onClick.
            ViewUtilsKt.onClick(appTextView4, 1000L, new BookClickAction(orderPaymentData, isPartnerEnv));
        } else {
            setVisibility(View.GONE);
        }
    }

    public final void setOnBookClick(BookClickListener bookClickListener) {
        this.bookListener = bookClickListener;
    }

    /**
     * Click action for the order-detail link. It forwards to the listener currently set on the
     * enclosing view and does nothing when none is set.
     */
    private final class BookClickAction extends Lambda<Unit> implements Function0<Unit> {
        public final void invokeBook() {
            BookClickListener bookClickListener = ResultPhotoView.this.bookListener;
            if (bookClickListener != null) {
                bookClickListener.onBookClick();
            }
        }

        @Override
        public final Unit invoke() {
            invokeBook();
            return Unit.INSTANCE;
        }

        public BookClickAction(OrderPaymentResponse.OrderPaymentData data, boolean isPartner) {
            super(0);
        }
    }
}
