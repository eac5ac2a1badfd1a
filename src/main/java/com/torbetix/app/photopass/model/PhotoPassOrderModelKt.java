/*
 * Builds a PhotoOrderRequest from an exchangeable coupon, a SKU id and a quantity, copying the
 * coupon's code and unique_code into a fresh CalcCouponBean that becomes the single entry of the
 * request's coupon list.
 */
package com.torbetix.app.photopass.model;

import com.torbetix.app.coupon.model.CouponCodeExchangeableResponse;
import com.torbetix.app.ticket.model.CalcCouponBean;

import kotlin.collections.CollectionsKt;

public final class PhotoPassOrderModelKt {
    /**
     * Always returns a coupon list of exactly one bean: when couponCodeExchangeableData is null
     * the bean is still added, with code and unique_code both null. sale_channel keeps its "App"
     * default.
     */
    public static final PhotoOrderRequest getOrderRequest(CouponCodeExchangeableResponse.CouponCodeExchangeableData couponCodeExchangeableData, String skuId, String quantity) {
        PhotoOrderRequest photoOrderRequest = new PhotoOrderRequest();
        CalcCouponBean[] calcCouponBeanArr = new CalcCouponBean[1];
        CalcCouponBean calcCouponBean = new CalcCouponBean();
        String uniqueCode = null;
        calcCouponBean.setCode(couponCodeExchangeableData != null ? couponCodeExchangeableData.code : null);
        if (couponCodeExchangeableData != null) {
            uniqueCode = couponCodeExchangeableData.getUnique_code();
        }
        calcCouponBean.setUnique_code(uniqueCode);
        calcCouponBeanArr[0] = calcCouponBean;
        photoOrderRequest.setCoupon(CollectionsKt.arrayListOf(calcCouponBeanArr));
        photoOrderRequest.setSku_id(skuId);
        photoOrderRequest.setQuantity(quantity);
        return photoOrderRequest;
    }
}
