/*
 * Shows a coupon's terms as up to six titled label blocks: validity, online and offline use
 * limits, usage rules, refund rules and gift rules. bindCoupon hides the whole view for null data.
 * Otherwise it shows the view and fills each block found in the inflated layout from the matching
 * coupon field, passing labelFlag to every block. Block lookups go through a per-view id cache.
 */
package com.torbetix.app.couponmall.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torbetix.app.R;
import com.torbetix.app.coupon.model.CouponDetailResponse;
import com.torbetix.app.coupon.widget.CouponsMsgLableView;
import com.torbetix.app.network.model.Notice;
import app.util.AppNative;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.collections.CollectionsKt;

import java.util.HashMap;

@SuppressLint({"ClickableViewAccessibility"})
public final class CouponsMsgView extends ConstraintLayout {

    public CouponsMsgView(Context context) {
        this(context, null, 0, 6, null);
    }

    public CouponsMsgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    // Bit 2 of the mask sets attrs to null and bit 4 sets defStyle to 0; the one- and two-argument
    // constructors pass 6 and 4.
    public CouponsMsgView(Context context, AttributeSet attrs, int defStyle, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
    }

    public CouponsMsgView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater.from(context).inflate(R.layout.view_coupon_msg, this, true);
    }

    // Bit 2 of the mask forces labelFlag to false and bit 4 forces showTimeLimits to true; mask 6
    // gives bindCoupon(data, false, true).
    public static void bindCoupon$default(CouponsMsgView view, CouponDetailResponse.CouponData couponData, boolean labelFlag,
            boolean showTimeLimits, int mask, Object marker) {
        view.bindCoupon(couponData, (mask & 2) != 0 ? false : labelFlag, (mask & 4) != 0 ? true : showTimeLimits);
    }

    @SuppressWarnings("unused")
    public final void bindCoupon(CouponDetailResponse.CouponData couponData, boolean labelFlag, boolean showTimeLimits) {
        if (couponData == null) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);

            // When false, the validity block is neither updated nor hidden and keeps whatever it
            // showed before.
            if (showTimeLimits) {
                CouponsMsgLableView time_limits = (CouponsMsgLableView) findCachedViewById(R.id.time_limits);
                if (time_limits != null) {
                    String title = AppNative.getString(R.string.order_valid_str);
                    // The validity is the only block built here: a one-notice list of type
                    // "text3".
                    Notice[] noticeArr = new Notice[1];
                    // Type and content start as the empty-string defaults.
                    Notice notice = new Notice("", "");
                    notice.setType("text3");
                    String validity_name = couponData.getValidity_name();
                    // A null validity name becomes empty content, so the notice never carries
                    // null.
                    if (validity_name == null) {
                        validity_name = "";
                    }
                    notice.setContent(validity_name);
                    noticeArr[0] = notice;
                    // This block passes false, false before labelFlag, where the others below pass
                    // false, true.
                    CouponsMsgLableView.showMessages$default(time_limits, title, CollectionsKt.arrayListOf(noticeArr), false, false, labelFlag, 8, null);
                }
            }
            CouponsMsgLableView online_use_limits = (CouponsMsgLableView) findCachedViewById(R.id.online_use_limits);
            if (online_use_limits != null) {
                String title = AppNative.getString(R.string.coupon_detail_online_use_limits);
                // The remaining blocks get the coupon's notice lists as they come from the data,
                // and each block is skipped if it is missing from the layout.
                online_use_limits.showMessages(title, couponData.getOnline_use_limits(), false, true, labelFlag);
            }
            CouponsMsgLableView offline_use_limits = (CouponsMsgLableView) findCachedViewById(R.id.offline_use_limits);
            if (offline_use_limits != null) {
                String title = AppNative.getString(R.string.coupon_detail_offline_use_limits);
                offline_use_limits.showMessages(title, couponData.getOffline_use_limits(), false, true, labelFlag);
            }
            CouponsMsgLableView use_rules = (CouponsMsgLableView) findCachedViewById(R.id.use_rules);
            if (use_rules != null) {
                String title = AppNative.getString(R.string.coupon_detail_use_rules);
                use_rules.showMessages(title, couponData.getUse_rules(), false, true, labelFlag);
            }
            CouponsMsgLableView refund_rules = (CouponsMsgLableView) findCachedViewById(R.id.refund_rules);
            if (refund_rules != null) {
                String title = AppNative.getString(R.string.order_detail_rule);
                refund_rules.showMessages(title, couponData.getRefund_rules(), false, true, labelFlag);
            }
            CouponsMsgLableView give_rules = (CouponsMsgLableView) findCachedViewById(R.id.give_rules);
            if (give_rules != null) {
                String title = AppNative.getString(R.string.coupon_give_explain);
                give_rules.showMessages(title, couponData.getGive_rules(), false, true, labelFlag);
            }

        }
    }

    public HashMap viewCache;

    // Caches findViewById by id in a map created on first use; a null result is stored and looked
    // up again next time.
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        viewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }

}
