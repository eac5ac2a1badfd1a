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
     * Lazily created map from view id to view, filled by findCachedView.
     */
    public HashMap viewCache;

    /**
     * Default-argument constructor. Bit 2 of mask drops attributeSet to null, and bit 4 drops
     * defStyleAttr to 0. For example, mask 6 keeps only context.
     */
    public ChooseCouponView(Context context, AttributeSet attributeSet, int i, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : i);
    }

    private final void setCouponCount(Integer num) {
        AppTextView appTextView = (AppTextView) findCachedView(R.id.order_edit_coupon_tv);
        // Shows the "none" text when num is null or 0. Otherwise num is passed as the format
        // argument of the "yes" string.
        appTextView.setText(((num != null ? num.intValue() : 0) == 0 ? AppNative.getString(R.string.order_edit_no) : AppNative.getString(R.string.order_edit_yes, new Object[]{num})));
        ((AppTextView) findCachedView(R.id.order_edit_coupon_tv)).setTextColor(ContextCompat.getColor(getContext(), R.color.color_text_333333));
    }

    private final void setCouponDiscounts(String str) {
        AppTextView appTextView = (AppTextView) findCachedView(R.id.order_edit_coupon_tv);
        // The discount text is shown in blue, while the count text is shown in dark grey. Each
        // setter resets the color, so the order of updates does not leave a stale color.
        appTextView.setText(getContext().getString(R.string.order_edit_coupon_price, str));
        ((AppTextView) findCachedView(R.id.order_edit_coupon_tv)).setTextColor(ContextCompat.getColor(getContext(), R.color.color_text_0368D9));
    }

    /**
     * Default-argument bridge. Bit 4 of i means str was omitted and becomes null.
     */
    public static void updateCouponInfo$default(ChooseCouponView chooseCouponView, UsercouponCountResponse.UsercouponCountData usercouponCountData, ArrayList arrayList, String str, int i, Object obj) {
        if ((i & 4) != 0) {
            str = null;
        }
        chooseCouponView.updateCouponInfo(usercouponCountData, arrayList, str);
    }

    /**
     * Binds the same action to both the text and the arrow icon. gotoCoupon runs only after
     * requireLogin has let the user through.
     */
    public final void setGotoCouponAction(final Function0<Unit> gotoCoupon) {
        AppTextView appTextView = (AppTextView) findCachedView(R.id.order_edit_coupon_tv);
        if (appTextView != null) {
            ViewUtilsKt.onClick2(appTextView, 1000L, new Function0<Unit>() {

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
     * A null usercouponCountData leaves the view unchanged. When discounts are shown, str is the
     * formatted amount placed into the price string.
     */
    public final void updateCouponInfo(UsercouponCountResponse.UsercouponCountData usercouponCountData, ArrayList<CalcCouponBean> arrayList, String str) {
        if (usercouponCountData != null) {
            // 没有已算出的优惠时显示可用券数量（有需证件号的券时留空），否则显示优惠金额
            if (arrayList == null || arrayList.isEmpty()) {
                // Only an explicit true clears the text. A null flag falls through to the count.
                if (Intrinsics.areEqual(usercouponCountData.getHasNeedGovIdCoupon(), (Object) true)) {
                    AppTextView appTextView = (AppTextView) findCachedView(R.id.order_edit_coupon_tv);
                    appTextView.setText("");
                } else {
                    setCouponCount(usercouponCountData.getCount());
                }
            } else {
                setCouponDiscounts(str);
            }
        }
    }

    public ChooseCouponView(Context context) {
        this(context, null, 0, 6, null);
    }

    public ChooseCouponView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public ChooseCouponView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        View.inflate(context, R.layout.view_choose_coupon, this);
    }

    /**
     * The cache stores whatever findViewById returns, including null. Because a cached null fails
     * the non-null check, a missing id is looked up again on each call.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(i);
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this.viewCache.put(i, findViewById);
        return findViewById;
    }
}
