/*
 * Shows a one-line coupon summary on the order edit screen and opens coupon selection on tap. The
 * constructor inflates view_choose_coupon into this LinearLayout. updateCouponInfo then decides
 * what order_edit_coupon_tv shows and hands off to setCouponCount or setCouponDiscounts.
 * setGotoCouponAction wires the text and its icon to the caller's action behind a login check.
 * Child views are looked up through findCachedView, which memoizes them in viewCache.
 */
package com.torbetix.app.order.edit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.torbetix.app.R;
import com.torbetix.app.couponmall.model.UsercouponCountResponse;
import com.torbetix.app.ticket.model.CalcCouponBean;
import com.torbetix.app.widget.AppTextView;

import app.extensions.LoginGuardKt;
import app.extensions.ViewUtilsKt;
import app.util.AppNative;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

public final class ChooseCouponView extends LinearLayout {

    /**
     * Maps a view id to its looked-up child view, and is created lazily on the first
     * findCachedView call.
     */
    public HashMap viewCache;

    /**
     * Default-argument constructor: bit 2 of mask drops attributeSet to null and bit 4 drops
     * defStyleAttr to 0, so mask 6 sets both bits and gives (context, null, 0).
     */
    public ChooseCouponView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Both outcomes set color_text_333333, replacing the color_text_0368D9 that setCouponDiscounts
     * may have applied earlier.
     */
    private final void setCouponCount(Integer count) {
        AppTextView appTextView = (AppTextView) findCachedView(R.id.order_edit_coupon_tv);
        // Shows the "none" text when count is null or 0. Otherwise count is passed as the format
        // argument of the "yes" string.
        appTextView.setText(((count != null ? count.intValue() : 0) == 0 ? AppNative.getString(R.string.order_edit_no) : AppNative.getString(R.string.order_edit_yes, new Object[]{count})));
        ((AppTextView) findCachedView(R.id.order_edit_coupon_tv)).setTextColor(ContextCompat.getColor(getContext(), R.color.color_text_333333));
    }

    /**
     * discounts becomes the format argument of order_edit_coupon_price, and the text takes
     * color_text_0368D9 instead of the count's color.
     */
    private final void setCouponDiscounts(String discounts) {
        AppTextView appTextView = (AppTextView) findCachedView(R.id.order_edit_coupon_tv);
        appTextView.setText(getContext().getString(R.string.order_edit_coupon_price, discounts));
        ((AppTextView) findCachedView(R.id.order_edit_coupon_tv)).setTextColor(ContextCompat.getColor(getContext(), R.color.color_text_0368D9));
    }

    /**
     * Default-argument bridge. Bit 4 of mask means discounts was omitted and becomes null.
     */
    public static void updateCouponInfo$default(ChooseCouponView chooseCouponView, UsercouponCountResponse.UsercouponCountData usercouponCountData, ArrayList calculatedCoupons, String discounts, int mask, Object marker) {
        if ((mask & 4) != 0) {
            discounts = null;
        }
        // Only discounts gets a default here; the other arguments pass through unchanged.
        chooseCouponView.updateCouponInfo(usercouponCountData, calculatedCoupons, discounts);
    }

    /**
     * The text and the icon get identical handlers, so either one triggers gotoCoupon, and a view
     * that is not found is skipped by its null check.
     */
    public final void setGotoCouponAction(final Function0<Unit> gotoCoupon) {
        AppTextView appTextView = (AppTextView) findCachedView(R.id.order_edit_coupon_tv);
        if (appTextView != null) {
            // The handler does not call gotoCoupon directly but passes it to
            // LoginGuardKt.requireLogin as a callback, so the action depends on that login check.
            ViewUtilsKt.onClick2(appTextView, 1000L, new Function0<Unit>() {

                // Kotlin's Function0 must return a value, so each wrapper runs its body and then
                // returns Unit.INSTANCE.
                @Override
                public Unit invoke() {
                    invoke_2();
                    return Unit.INSTANCE;
                }


                public final void invoke_2() {
                    Context context = ChooseCouponView.this.getContext();
                    LoginGuardKt.requireLogin(context, new Function0<Unit>() {

                        @Override
                        public Unit invoke() {
                            invoke_2();
                            return Unit.INSTANCE;
                        }


                        public final void invoke_2() {
                            gotoCoupon.invoke();
                        }
                    });
                }
            });
        }
        // Same wiring as the text view, repeated for order_edit_coupon_iv.
        AppCompatImageView appCompatImageView = (AppCompatImageView) findCachedView(R.id.order_edit_coupon_iv);
        if (appCompatImageView != null) {
            ViewUtilsKt.onClick2(appCompatImageView, 1000L, new Function0<Unit>() {

                @Override
                public Unit invoke() {
                    invoke_2();
                    return Unit.INSTANCE;
                }


                public final void invoke_2() {
                    Context context = ChooseCouponView.this.getContext();
                    LoginGuardKt.requireLogin(context, new Function0<Unit>() {

                        @Override
                        public Unit invoke() {
                            invoke_2();
                            return Unit.INSTANCE;
                        }


                        public final void invoke_2() {
                            gotoCoupon.invoke();
                        }
                    });
                }
            });
        }
    }

    /**
     * A null usercouponCountData leaves the view unchanged. When discounts are shown, discounts is
     * the formatted amount placed into the price string.
     */
    public final void updateCouponInfo(UsercouponCountResponse.UsercouponCountData usercouponCountData, ArrayList<CalcCouponBean> calculatedCoupons, String discounts) {
        // For example, count 2 with hasNeedGovIdCoupon false and an empty list shows the yes text
        // with 2, while the same data with a non-empty list shows discounts instead and ignores
        // the count.
        if (usercouponCountData != null) {
            // 没有已算出的优惠时显示可用券数量（有需证件号的券时留空），否则显示优惠金额
            if (calculatedCoupons == null || calculatedCoupons.isEmpty()) {
                if (Intrinsics.areEqual(usercouponCountData.getHasNeedGovIdCoupon(), (Object) true)) {
                    AppTextView appTextView = (AppTextView) findCachedView(R.id.order_edit_coupon_tv);
                    // This branch clears the text but leaves whatever text color was set before.
                    appTextView.setText("");
                } else {
                    setCouponCount(usercouponCountData.getCount());
                }
            } else {
                setCouponDiscounts(discounts);
            }
        }
    }

    /**
     * Mask 6 makes attributeSet null and defStyleAttr 0 through the bridging constructor.
     */
    public ChooseCouponView(Context context) {
        this(context, null, 0, 6, null);
    }

    /**
     * Mask 4 keeps attributeSet and only defaults defStyleAttr to 0.
     */
    public ChooseCouponView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public ChooseCouponView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        View.inflate(context, R.layout.view_choose_coupon, this);
    }

    /**
     * A null lookup result is stored too, but get returns null again on the next call, so
     * findViewById is repeated for ids that are not in the layout.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        this.viewCache.put(id, findViewById);
        return findViewById;
    }
}
