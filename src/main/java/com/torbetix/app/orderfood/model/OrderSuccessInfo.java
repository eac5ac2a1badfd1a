/*
 * Holds the result of a successful order: order number, payment deadline in two forms, progress
 * steps, amounts, promotions, protocol entries and goods info. Every field is public and nullable
 * and starts as null, so any key missing from the source data stays null and readers must check.
 * @Keep stops code shrinking from renaming the fields, whose names Gson matches as keys.
 * progressBar has the list type that ProgressModel.getOrderingProgress takes.
 */
package com.torbetix.app.orderfood.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.torbetix.app.order.detail.model.UseProtocol;

import java.util.ArrayList;
import java.util.List;

@Keep
public final class OrderSuccessInfo {

    public String orderSn = null;
    /**
     * The deadline is kept both as a number and as text. The two are separate fields, and nothing
     * here keeps them in sync.
     */
    public Long payExpireTimestamp = null;
    public String payExpireTime = null;
    public String progressCopy = null;
    /**
     * Each entry is a labelled step with a nullable selected flag; see ProgressModel for how the
     * flags are read.
     */
    public List<PaySuccessProgressData> progressBar = null;
    public String uid = null;
    /**
     * Amounts are strings, so any arithmetic needs parsing by the caller; originalAmt sits beside
     * totalAmt.
     */
    public String totalAmt = null;
    public String type = null;
    public String productId = null;

    /**
     * The JSON key is snake case while the Java field is camel case. By contrast,
     * use_protocol_array uses the key itself as its field name, so renaming that field would break
     * the mapping.
     */
    @SerializedName("pay_international_switch")
    public Integer payInternationalSwitch = null;

    public String originalAmt = null;
    /**
     * Holds promotion entries, each a pay type with a list of string values.
     */
    public ArrayList<PromotionData> promotion = null;
    public ArrayList<UseProtocol> use_protocol_array = null;
    public FoodOrderGoodInfoData goodsInfo = null;

    public final String getOrderSn() {
        return this.orderSn;
    }

    public final void setOrderSn(final String orderSn) {
        this.orderSn = orderSn;
    }

    public final Long getPayExpireTimestamp() {
        return this.payExpireTimestamp;
    }

    public final void setPayExpireTimestamp(final Long payExpireTimestamp) {
        this.payExpireTimestamp = payExpireTimestamp;
    }

    public final String getPayExpireTime() {
        return this.payExpireTime;
    }

    public final void setPayExpireTime(final String payExpireTime) {
        this.payExpireTime = payExpireTime;
    }

    public final String getProgressCopy() {
        return this.progressCopy;
    }

    public final void setProgressCopy(final String progressCopy) {
        this.progressCopy = progressCopy;
    }

    public final List<PaySuccessProgressData> getProgressBar() {
        return this.progressBar;
    }

    public final void setProgressBar(final List<PaySuccessProgressData> progressBar) {
        this.progressBar = progressBar;
    }

    public final String getUid() {
        return this.uid;
    }

    public final void setUid(final String uid) {
        this.uid = uid;
    }

    public final String getTotalAmt() {
        return this.totalAmt;
    }

    public final void setTotalAmt(final String totalAmt) {
        this.totalAmt = totalAmt;
    }

    public final String getType() {
        return this.type;
    }

    public final void setType(final String type) {
        this.type = type;
    }

    public final String getProductId() {
        return this.productId;
    }

    public final void setProductId(final String productId) {
        this.productId = productId;
    }

    public final Integer getPayInternationalSwitch() {
        return this.payInternationalSwitch;
    }

    public final void setPayInternationalSwitch(final Integer payInternationalSwitch) {
        this.payInternationalSwitch = payInternationalSwitch;
    }

    public final String getOriginalAmt() {
        return this.originalAmt;
    }

    public final void setOriginalAmt(final String originalAmt) {
        this.originalAmt = originalAmt;
    }

    public final ArrayList<PromotionData> getPromotion() {
        return this.promotion;
    }

    public final void setPromotion(final ArrayList<PromotionData> promotion) {
        this.promotion = promotion;
    }

    public final ArrayList<UseProtocol> getUse_protocol_array() {
        return this.use_protocol_array;
    }

    public final void setUse_protocol_array(final ArrayList<UseProtocol> use_protocol_array) {
        this.use_protocol_array = use_protocol_array;
    }

    public final FoodOrderGoodInfoData getGoodsInfo() {
        return this.goodsInfo;
    }

    public final void setGoodsInfo(final FoodOrderGoodInfoData goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

}
