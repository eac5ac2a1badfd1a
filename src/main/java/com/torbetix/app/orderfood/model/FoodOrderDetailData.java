/*
 * Holds the detail of one food order: amounts, status, pay and place times, goods, store and QR
 * info, refund sub-orders and invoice fields. It is read and written through plain accessors.
 * String fields such as orderSn and status start as empty strings, while the times, nested
 * objects, lists and Boolean flags start as null. Two methods derive values instead of returning a
 * field: getOrderTip shows tips only while the order waits to be taken, and getRefundOrderList
 * turns refundSn into numbered RefundCancelData rows that carry this order's orderSn. No call
 * order is needed.
 */
package com.torbetix.app.orderfood.model;

import androidx.annotation.Keep;

import com.torbetix.app.R;
import com.torbetix.app.order.detail.model.RefundCancelData;
import com.torbetix.app.ticket.model.BookNotice;

import app.util.AppNative;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Because the class is Serializable, every non-null nested object it holds (goods, store, QR info,
 * notice and refund lists) must itself be serializable for the whole detail to be written out.
 */
@Keep
public final class FoodOrderDetailData implements Serializable {

    /**
     * Amounts are kept as strings, and the show variants sit beside the raw totalAmt and
     * originalAmt. This class never converts one into the other; each getter returns its field
     * unchanged.
     */
    public String orderSn = "";
    public String totalAmt = "";
    public String showTotalAmt = "";
    public String originalAmt = "";
    public String showOriginalAmt = "";
    public String outChannelSn = "";

    /**
     * getOrderTip compares status against the exact literal WAIT_TAKE, so spelling and case matter
     * there. statusName plays no part in that check.
     */
    public String status = "";

    public String statusName = "";

    public String orderExtStatus = "";

    public String orderExtStatusName = "";

    /**
     * refTime is a boxed Integer that starts null, so a caller that unboxes the getter's result
     * must first guard against an unset value.
     */
    public Integer refTime;

    /**
     * The raw tips value, which may be null, is returned by getTips. getOrderTip exposes it only
     * when status matches.
     */
    public String tips;



    /**
     * 退改规则
     */


    public final ArrayList<BookNotice> getCancellationRulesArray() {
        return cancellationRulesArray;
    }

    public final void setCancellationRulesArray(ArrayList<BookNotice> cancellationRulesArray) {
        this.cancellationRulesArray = cancellationRulesArray;
    }

    /**
     * The list is handed out and replaced by reference through its accessors and is never copied
     * here, so a change a caller makes to it shows up in this object.
     */
    public ArrayList<BookNotice> cancellationRulesArray;

    /**
     * 支付时间
     */
    public String payTime;

    /**
     * 支付时间
     */
    public String payTimestamp;

    /**
     * 下单时间
     */
    public String placeTime;

    /**
     * 下单时间
     */
    public String placeTimestamp;

    /**
     * 支付截止时间
     */
    public String expirePayTime;

    /**
     * 支付截止时间
     */
    public String expirePayTimestamp;

    /**
     * 商品信息
     */
    public FoodOrderGoodInfoData goodsInfo;

    /**
     * 门店信息
     */
    public FoodOrderStoreInfoData storeInfo;

    /**
     * 动态二维码相关信息
     */
    public FoodOrderRefreshQrResponseData qrInfo;

    /**
     * 子订单信息
     */
    public ArrayList<RefundOrder> refundSn;


    /**
     * 备注信息
     */
    public String remarks = "";

    /**
     * 二维码
     */
    public String qrUrl = "";

    /**
     * 餐具数量
     */
    public String tablewareNum = "";

    /**
     * 是否可以修改时间
     */
    public Boolean canChangeDiningTime;

    /**
     * 是否可以退
     */
    public Boolean canRefund;



    /**
     * invoiceStatus and invoiceStatueName start empty, but invoiceUrl starts null, so code that
     * reads the URL has to handle null.
     */
    public String invoiceStatus = "";

    public String invoiceUrl;

    public String invoiceStatueName = "";

    /**
     * user_phone has a getter but no setter in this class, so it can only be filled by writing the
     * public field directly.
     */
    public String user_phone;

    public final String getInvoiceStatus() {
        return invoiceStatus;
    }

    public final void setInvoiceStatus(String invoiceStatus) {
        this.invoiceStatus = invoiceStatus;
    }

    public final String getInvoiceUrl() {
        return invoiceUrl;
    }

    public final void setInvoiceUrl(String invoiceUrl) {
        this.invoiceUrl = invoiceUrl;
    }

    public final String getInvoiceStatueName() {
        return invoiceStatueName;
    }

    public final void setInvoiceStatueName(String invoiceStatueName) {
        this.invoiceStatueName = invoiceStatueName;
    }

    public final String getUser_phone() {
        return user_phone;
    }


    public final String getTips() {
        return tips;
    }

    public final void setTips(String tips) {
        this.tips = tips;
    }

    /**
     * 只有待取餐状态才显示提示
     */
    public final String getOrderTip() {
        // Never returns null. It returns "" unless status is WAIT_TAKE and tips is non-null. For
        // example, status PAID with tips "x" gives "", and WAIT_TAKE with tips null also gives "".
        String status = this.status;
        String tip = "";
        // The null test comes first so that a null status yields the empty tip instead of
        // throwing.
        if (status != null && status.equals("WAIT_TAKE")) {
            String tips = this.tips;
            if (tips != null) {
                tip = tips;
            }
        }
        return tip;
    }



    public final String getOrderSn() {
        return this.orderSn;
    }

    public final void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public final String getTotalAmt() {
        return this.totalAmt;
    }

    public final void setTotalAmt(String totalAmt) {
        this.totalAmt = totalAmt;
    }

    public final String getOriginalAmt() {
        return this.originalAmt;
    }

    public final void setOriginalAmt(String originalAmt) {
        this.originalAmt = originalAmt;
    }

    public final String getOutChannelSn() {
        return this.outChannelSn;
    }

    public final void setOutChannelSn(String outChannelSn) {
        this.outChannelSn = outChannelSn;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final String getStatusName() {
        return this.statusName;
    }

    public final void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public final String getPayTime() {
        return this.payTime;
    }

    public final void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public final String getPayTimestamp() {
        return this.payTimestamp;
    }

    public final void setPayTimestamp(String payTimestamp) {
        this.payTimestamp = payTimestamp;
    }

    public final String getPlaceTime() {
        return this.placeTime;
    }

    public final void setPlaceTime(String placeTime) {
        this.placeTime = placeTime;
    }

    public final String getPlaceTimestamp() {
        return this.placeTimestamp;
    }

    public final void setPlaceTimestamp(String placeTimestamp) {
        this.placeTimestamp = placeTimestamp;
    }

    public final String getExpirePayTime() {
        return this.expirePayTime;
    }

    public final void setExpirePayTime(String expirePayTime) {
        this.expirePayTime = expirePayTime;
    }

    public final String getExpirePayTimestamp() {
        return this.expirePayTimestamp;
    }

    public final void setExpirePayTimestamp(String expirePayTimestamp) {
        this.expirePayTimestamp = expirePayTimestamp;
    }


    public final String getRemarks() {
        return this.remarks;
    }


    public final void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public final String getQrUrl() {
        return this.qrUrl;
    }

    public final void setQrUrl(String qrUrl) {
        this.qrUrl = qrUrl;
    }

    public final String getTablewareNum() {
        return this.tablewareNum;
    }



    public final void setTablewareNum(String tablewareNum) {
        this.tablewareNum = tablewareNum;
    }


    public final Integer getRefTime() {
        return this.refTime;
    }

    public final void setRefTime(Integer refTime) {
        this.refTime = refTime;
    }

    /**
     * Builds a new list on each call, so edits to the result do not touch refundSn. A null
     * refundSn gives an empty list rather than null.
     */
    public final List<RefundCancelData> getRefundOrderList() {
        List<RefundCancelData> result = new ArrayList<RefundCancelData>();
        ArrayList<RefundOrder> refundSnList = this.refundSn;
        if (refundSnList != null) {
            // alpha holds the count of rows already built, and alphaNew is the 1-based position of
            // the current refund row.
            int alpha = 0;
            for (RefundOrder refundOrder : refundSnList) {
                int alphaNew = alpha + 1;
                RefundCancelData refundCancelData = new RefundCancelData();
                // Every row gets type 0 and the refund's own sn as its id, and is linked back to
                // the parent order through this object's orderSn.
                refundCancelData.setType(0);
                refundCancelData.setId(refundOrder.getRefundSn());
                refundCancelData.setOriginal_order_id(this.orderSn);
                // The localized label is formatted with the row's position, so three refunds are
                // named with arguments 1, 2 and 3 in list order.
                String name = AppNative.getString(R.string.order_detail_refund_order, new Object[]{alphaNew});
                refundCancelData.setName(name);
                result.add(refundCancelData);
                // The counter advances only after the row is added, which keeps the next row's
                // number one higher.
                alpha = alphaNew;
            }
        }
        return result;
    }

    public final FoodOrderGoodInfoData getGoodsInfo() {
        return this.goodsInfo;
    }

    public final void setGoodsInfo(FoodOrderGoodInfoData goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    public final FoodOrderStoreInfoData getStoreInfo() {
        return this.storeInfo;
    }

    public final void setStoreInfo(FoodOrderStoreInfoData storeInfo) {
        this.storeInfo = storeInfo;
    }

    public final String getOrderExtStatus() {
        return this.orderExtStatus;
    }

    public final void setOrderExtStatus(String orderExtStatus) {
        this.orderExtStatus = orderExtStatus;
    }

    public final String getOrderExtStatusName() {
        return this.orderExtStatusName;
    }

    public final void setOrderExtStatusName(String orderExtStatusName) {
        this.orderExtStatusName = orderExtStatusName;
    }

    /**
     * Unlike getRefundOrderList, this returns the raw field, which may be null.
     */
    public final ArrayList<RefundOrder> getRefundSn() {
        return this.refundSn;
    }

    public final void setRefundSn(ArrayList<RefundOrder> refundSn) {
        this.refundSn = refundSn;
    }

    public final FoodOrderRefreshQrResponseData getQrInfo() {
        return this.qrInfo;
    }

    public final void setQrInfo(FoodOrderRefreshQrResponseData qrInfo) {
        this.qrInfo = qrInfo;
    }

    /**
     * The show amounts are separate strings from totalAmt and originalAmt, and their setters do
     * not update the raw values.
     */
    public final String getShowTotalAmt() {
        return this.showTotalAmt;
    }

    public final void setShowTotalAmt(String showTotalAmt) {
        this.showTotalAmt = showTotalAmt;
    }

    public final String getShowOriginalAmt() {
        return this.showOriginalAmt;
    }

    public final void setShowOriginalAmt(String showOriginalAmt) {
        this.showOriginalAmt = showOriginalAmt;
    }

    /**
     * The result is a boxed Boolean that is null until set, so using it directly in a condition
     * throws when the flag is absent.
     */
    public final Boolean getCanChangeDiningTime() {
        return this.canChangeDiningTime;
    }

    public final void setCanChangeDiningTime(Boolean canChangeDiningTime) {
        this.canChangeDiningTime = canChangeDiningTime;
    }

    /**
     * Like canChangeDiningTime, this may be null. Boolean.TRUE.equals(getCanRefund()) treats a
     * missing value as false.
     */
    public final Boolean getCanRefund() {
        return this.canRefund;
    }

    public final void setCanRefund(Boolean canRefund) {
        this.canRefund = canRefund;
    }
}
