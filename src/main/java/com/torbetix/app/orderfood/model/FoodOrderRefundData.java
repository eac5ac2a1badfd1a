/*
 * Holds a refund result: the order and refund serial numbers, the refund amount in plain and
 * display form, a progress-bar list with its caption text, and the goods and store objects. The
 * class has getters only, its fields are public, and it has no constructor, so every field is null
 * until filled.
 */
package com.torbetix.app.orderfood.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public final class FoodOrderRefundData implements Serializable {

    public FoodOrderGoodInfoData goodsInfo;

    public String orderSn;

    /**
     * progressBar stays null when never filled, so code that iterates it must check for null
     * first.
     */
    public List<PaySuccessProgressData> progressBar;

    public String progressCopy;

    public String refundAmt;

    public String refundSn;

    public String showRefundAmt;

    public FoodOrderStoreInfoData storeInfo;

    public final List<PaySuccessProgressData> getProgressBar() {
        return this.progressBar;
    }

    public final String getProgressCopy() {
        return this.progressCopy;
    }

    public final FoodOrderGoodInfoData getGoodsInfo() {
        return this.goodsInfo;
    }

    public final String getOrderSn() {
        return this.orderSn;
    }

    public final String getRefundAmt() {
        return this.refundAmt;
    }

    public final String getRefundSn() {
        return this.refundSn;
    }

    public final String getShowRefundAmt() {
        return this.showRefundAmt;
    }

    public final FoodOrderStoreInfoData getStoreInfo() {
        return this.storeInfo;
    }
}
