/*
 * Shows or hides an express-entry icon on an ImageView based on a type string. INSTANCE is the
 * single shared object, since the constructor is private.
 */
package com.torbetix.app.coupon.model;

import android.view.View;
import android.widget.ImageView;

import app.util.ExpressIconRes;

public final class CouponViewData {
    public static final CouponViewData INSTANCE = new CouponViewData();

    private CouponViewData() {
    }

    public final void setExpressImg(ImageView imageView, String type) {
        // A null ImageView makes the whole call do nothing.
        if (imageView != null) {
            boolean isUnlimited = true;
            // A null or empty type hides the view with GONE, so it takes no layout space, and
            // leaves its image unchanged.
            boolean hasType = !(type == null || type.length() == 0);
            imageView.setVisibility(hasType ? View.VISIBLE : View.GONE);
            if (hasType) {
                // Only the exact, case-sensitive text "Unlimited Re-Entry" picks the unlimited
                // icon; any other non-empty value, such as "One Entry", gets the getOneIcon image.
                if (type == null || !type.equals("Unlimited Re-Entry")) {
                    isUnlimited = false;
                }
                // icon getters are called with their default argument
                imageView.setImageResource(isUnlimited
                        ? ExpressIconRes.getUnlimitedIcon$default(ExpressIconRes.instance, false, 1, null)
                        : ExpressIconRes.getOneIcon$default(ExpressIconRes.instance, false, 1, null));
            }
        }
    }
}
