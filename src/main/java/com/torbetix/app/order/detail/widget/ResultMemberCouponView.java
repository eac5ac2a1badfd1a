/*
 * Shows the result card for a member coupon, laid out like the coupon card with an extra member
 * icon. bindCoupon fills it from an OrderPaymentData, while bindCouponStrings takes ready-made
 * texts and also forces the whole view visible. Both show member_coupon_ic and send a tap on the
 * order-detail link to the caller's clickBook instead of opening a screen. A Runnable posted from
 * the constructor matches the widths of the count and validity labels, and all lookups go through
 * the per-instance id cache.
 */
package com.torbetix.app.order.detail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.torbetix.app.R;
import com.torbetix.app.order.detail.model.ValidityDate;
import com.torbetix.app.order.pay.model.OrderPaymentResponse;
import com.torbetix.app.widget.autofitlayout.AutofitTextView;

import app.util.DateHelper;
import app.extensions.ViewUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.HashMap;

public final class ResultMemberCouponView extends LinearLayout {
    public HashMap _$_findViewCache;

    public ResultMemberCouponView(Context context) {
        // Mask 6 sets bits 2 and 4, so attrs becomes null and defStyleAttr becomes 0.
        this(context, null, 0, 6, null);
    }

    public ResultMemberCouponView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater.from(context).inflate(R.layout.view_result_member_coupon, this, true);
        // Give both labels the width of the wider one so the values line up.
        post(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                int width;
                TextView textView = (TextView) ResultMemberCouponView.this._$_findCachedViewById(R.id.count_tv);
                int countWidth = textView != null ? textView.getMeasuredWidth() : -1;
                TextView textView2 = (TextView) ResultMemberCouponView.this._$_findCachedViewById(R.id.validity_tv);
                int noWidth = -1;
                int validityWidth = textView2 != null ? textView2.getMeasuredWidth() : -1;
                // Takes the wider measured label, so widths of 80 and 110 set both labels to 110;
                // -1 stands for a missing label.
                if (countWidth > validityWidth) {
                    TextView textView3 = (TextView) ResultMemberCouponView.this._$_findCachedViewById(R.id.count_tv);
                    width = textView3 != null ? textView3.getMeasuredWidth() : noWidth;
                } else {
                    TextView textView4 = (TextView) ResultMemberCouponView.this._$_findCachedViewById(R.id.validity_tv);
                    width = textView4 != null ? textView4.getMeasuredWidth() : noWidth;
                }
                // No resize happens when no positive width was found, as with labels that are
                // unmeasured or missing.
                if (width > 0) {
                    TextView textView5 = (TextView) ResultMemberCouponView.this._$_findCachedViewById(R.id.count_tv);
                    if (textView5 != null) {
                        textView5.setWidth(width);
                    }
                    TextView textView6 = (TextView) ResultMemberCouponView.this._$_findCachedViewById(R.id.validity_tv);
                    if (textView6 != null) {
                        textView6.setWidth(width);
                    }
                }
            }
        });
    }

    public ResultMemberCouponView(Context context, AttributeSet attributeSet) {
        // Mask 4 keeps attrs and replaces defStyleAttr with 0.
        this(context, attributeSet, 0, 4, null);
    }

    /**
     * clickBook is checked before orderData, so a null lambda throws even when orderData is null
     * and nothing would be bound.
     */
    public final void bindCoupon(OrderPaymentResponse.OrderPaymentData orderData, Function0<Unit> clickBook) {
        Intrinsics.checkNotNullParameter(clickBook, "clickBook");
        if (orderData != null) {
            TextView name = (AutofitTextView) _$_findCachedViewById(R.id.name);
            if (name != null) {
                // The name falls back from product name to ticket name and then to an empty
                // string.
                String product_name = orderData.getProduct_name();
                if (product_name == null) {
                    product_name = orderData.getTicket_name();
                }
                name.setText(product_name == null ? "" : product_name);
            }
            TextView count = (TextView) _$_findCachedViewById(R.id.count);
            if (count != null) {
                count.setText(String.valueOf(orderData.getQuantity()));
            }
            TextView validity_time = (TextView) _$_findCachedViewById(R.id.validity_time);
            if (validity_time != null) {
                // The start and end of the validity date each pass through DateHelper.d and are
                // joined by a hyphen; a missing validity_date passes null for both.
                StringBuilder sb = new StringBuilder();
                DateHelper dateHelper = DateHelper.instance;
                ValidityDate validity_date = orderData.getValidity_date();
                sb.append(dateHelper.d(validity_date != null ? validity_date.getStart() : null));
                sb.append("-");
                DateHelper dateHelper2 = DateHelper.instance;
                ValidityDate validity_date2 = orderData.getValidity_date();
                sb.append(dateHelper2.d(validity_date2 != null ? validity_date2.getEnd() : null));
                validity_time.setText(sb.toString());
            }
            // The link is shown only for orders with an id. order_detail and member_coupon_ic are
            // not null-checked, so the layout must contain them.
            if (orderData.getOrder_id() != null) {
                TextView order_detail = (TextView) _$_findCachedViewById(R.id.order_detail);
                Intrinsics.checkNotNullExpressionValue(order_detail, "order_detail");
                order_detail.setVisibility(View.VISIBLE);
                TextView order_detail2 = (TextView) _$_findCachedViewById(R.id.order_detail);
                Intrinsics.checkNotNullExpressionValue(order_detail2, "order_detail");
                // Each bind registers a new ClickBookAction that wraps this call's clickBook.
                ViewUtilsKt.onClick(order_detail2, 1000L, new ClickBookAction(clickBook));
            } else {
                TextView order_detail3 = (TextView) _$_findCachedViewById(R.id.order_detail);
                Intrinsics.checkNotNullExpressionValue(order_detail3, "order_detail");
                order_detail3.setVisibility(View.GONE);
            }
            AppCompatImageView member_coupon_ic = (AppCompatImageView) _$_findCachedViewById(R.id.member_coupon_ic);
            Intrinsics.checkNotNullExpressionValue(member_coupon_ic, "member_coupon_ic");
            // The icon is shown whenever orderData is non-null, even when the link is hidden.
            member_coupon_ic.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Static wrapper that holds only the caller's lambda, so a click runs clickBook and touches no
     * view state.
     */
    public static final class ClickBookAction extends Lambda<Unit> implements Function0<Unit> {
        public final Function0 $clickBook;

        public ClickBookAction(Function0<Unit> $clickBook) {
            super(0);
            this.$clickBook = $clickBook;
        }

        @Override // kotlin.jvm.functions.Function0
        public Unit invoke() {
            performClick();
            return Unit.INSTANCE;
        }

        public final void performClick() {
            this.$clickBook.invoke();
        }
    }

    /**
     * Binds the preformatted texts as given, with no fallback or date formatting, and makes this
     * whole view visible. The link's visibility is not changed, so if an earlier bindCoupon set it
     * to GONE, it stays hidden while still carrying the new click action.
     */
    public final void bindCouponStrings(String nameStr, String countStr, String validityDate, Function0<Unit> clickBook) {
        Intrinsics.checkNotNullParameter(nameStr, "nameStr");
        Intrinsics.checkNotNullParameter(countStr, "countStr");
        Intrinsics.checkNotNullParameter(validityDate, "validityDate");
        Intrinsics.checkNotNullParameter(clickBook, "clickBook");
        setVisibility(View.VISIBLE);
        TextView name = (AutofitTextView) _$_findCachedViewById(R.id.name);
        if (name != null) {
            name.setText(nameStr);
        }
        TextView count = (TextView) _$_findCachedViewById(R.id.count);
        if (count != null) {
            count.setText(countStr);
        }
        TextView validity_time = (TextView) _$_findCachedViewById(R.id.validity_time);
        if (validity_time != null) {
            validity_time.setText(validityDate);
        }
        TextView order_detail = (TextView) _$_findCachedViewById(R.id.order_detail);
        Intrinsics.checkNotNullExpressionValue(order_detail, "order_detail");
        // Registered without the order-id check that bindCoupon makes.
        ViewUtilsKt.onClick(order_detail, 1000L, new MemberCouponClickAction(clickBook));
        AppCompatImageView member_coupon_ic = (AppCompatImageView) _$_findCachedViewById(R.id.member_coupon_ic);
        Intrinsics.checkNotNullExpressionValue(member_coupon_ic, "member_coupon_ic");
        member_coupon_ic.setVisibility(View.VISIBLE);
    }

    /**
     * Default-argument bridge: bit 2 of mask drops attrs to null and bit 4 drops defStyleAttr to
     * 0.
     */
    public ResultMemberCouponView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Same id cache as the other views: a missing id is stored as null and looked up again on
     * every call.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        this._$_findViewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }
}
