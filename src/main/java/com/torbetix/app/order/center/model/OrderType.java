/*
 * Collects order status codes as string constants and product kinds as int constants, and maps a
 * status code to a Chinese display label. getTypeName checks an if-else chain in order with
 * equalsIgnoreCase and returns the label of the first match. getCouponTypeName uses a smaller,
 * separate chain for coupon states. A null, unknown or unlisted code gets the fallback label "其他"
 * in both methods. Both lookups know the code "APPROVED" but give it different labels, so the
 * method a caller picks decides the text.
 */
package com.torbetix.app.order.center.model;

import androidx.annotation.Keep;

@Keep
public final class OrderType {
    /**
     * "ALL" is not checked by either lookup, so it falls through to the fallback label.
     */
    public static final String TYPE_All = "ALL";

    //    'CREATED','WAIT_PAYMENT','PAYMENT_CAPTURED','APPROVED','CONFIRMED',
    //    'REFUND_PROCESSING','REFUNDED','CLOSED'
    public static final String TYPE_CREATED = "CREATED";//"订单创建"
    public static final String TYPE_WAIT_PAYMENT = "WAIT_PAYMENT";//"待支付"
    public static final String TYPE_PAYMENT_CAPTURED = "PAYMENT_CAPTURED";//"已支付"
    public static final String TYPE_APPROVED = "APPROVED";//"已审批"
    public static final String TYPE_PENDING_APPROVAL = "PENDING_APPROVAL";//"审批待处理"
    public static final String TYPE_REJECTED = "REJECTED";//"审核不通过"
    public static final String TYPE_CONFIRMED = "CONFIRMED";//"已确认出票"
    public static final String TYPE_CONFIRM_FAILED = "CONFIRM_FAILED";//"确认失败"
    public static final String TYPE_CONFIRM_FAILED_REFUNDING = "CONFIRM_FAILED_REFUNDING";//"确认失败退款中"
    public static final String TYPE_CONFIRM_FAILED_REFUNDED = "CONFIRM_FAILED_REFUNDED";//"确认失败已退款"
    public static final String TYPE_CONFIRM_FAILED_REFUND_FAIL = "CONFIRM_FAILED_REFUND_FAIL";//"确认失败退款失败"
    public static final String TYPE_REFUND_PROCESSING = "REFUND_PROCESSING";//"退款中/取消中"
    public static final String TYPE_REFUNDED = "REFUNDED";//"退票成功 /取消成功"
    public static final String TYPE_REFUND_FAIL = "REFUND_FAIL";//"退款失败"
    public static final String TYPE_UPGRADE_PROCESSING = "UPGRADE_PROCESSING";//"升级中"
    public static final String TYPE_UPGRADED = "UPGRADED";//"升级成功"
    public static final String TYPE_CANCELLED = "CANCELLED";//"已取消"
    public static final String TYPE_CHANGE_PROCESSING = "CHANGE_PROCESSING";//"改签中"
    public static final String TYPE_CHANGE = "CHANGE";//"改签成功"
    public static final String TYPE_EXCHANGED = "EXCHANGED";//"已兑换"
    public static final String TYPE_WAITING_FOR_REFUND = "WAITING_FOR_REFUND";//"待退款"
    public static final String TYPE_EXCHANGED_FAIL = "EXCHANGED_FAIL";//"兑换失败"
    public static final String TYPE_REFUND_PRODUCT_FAIL = "REFUND_PRODUCT_FAIL";//"退款兑换失败"
    public static final String TYPE_WAITING_FOR_EXCHANGE = "WAITING_FOR_EXCHANGE";//"待兑换"
    public static final String TYPE_UPGRADE_CANCEL = "UPGRADE_CANCEL";//"升级取消"
    public static final String TYPE_UPGRADE_CREATE = "UPGRADE_CREATE";//"升级创建"
    public static final String TYPE_UPGRADE_FAIL_REFUNDED = "UPGRADE_FAIL_REFUNDED";//"升级失败已退款"
    public static final String TYPE_UPGRADE_FAIL_REFUNDING = "UPGRADE_FAIL_REFUNDING";//"升级失败退款中"
    public static final String TYPE_UPGRADE_FAIL_REFUNDED_FAIL = "UPGRADE_FAIL_REFUNDED_FAIL";//"升级失败退款失败"
    /**
     * This has the same value as TYPE_APPROVED, so "APPROVED" gets one label from getTypeName and
     * another from getCouponTypeName. It is private and is read only by getCouponTypeName.
     */
    private static final String TYPE_APPROVED_COUPON = "APPROVED";//  获票中
    /**
     * The three private coupon codes from here down are checked by both lookups, so getTypeName
     * also labels ALREADY_BUYING, COUPON_BUY and CLOSED.
     */
    private static final String TYPE_ALREADY_BUYING = "ALREADY_BUYING";//  卡券售卖中
    private static final String TYPE_ALREADY_COUPON_BUY = "COUPON_BUY"; // 已兑换
    private static final String TYPE_COUPON_CLOSED = "CLOSED"; // 已取消

    /**
     * These ints are product kinds and are separate from the status strings above. No constant
     * here has the value 10.
     */
    public static final int TYPE_TICKET = 1; // 门票
    public static final int TYPE_SEASON_CARDS = 2; // 季卡
    public static final int TYPE_ANNUAL_CARDS = 3; // 年卡
    public static final int TYPE_VIP = 4; // vip
    public static final int TYPE_UNIVERSAL_EXPRESS = 5; // 万能通兑
    public static final int TYPE_COUPONS = 6; // 卡券
    public static final int TYPE_HOTEL = 7; // 酒店
    public static final int TYPE_PACKAGE = 8; // 套餐
    public static final int TYPE_THIRD = 9; // 第三方
    public static final int TYPE_MULTIPLE_PARK = 11; // 多园
    /**
     * Neither lookup reads or writes any instance state, so this shared instance gives the same
     * result as any other instance.
     */
    public static final OrderType INSTANCE = new OrderType();

    /**
     * Each test calls equalsIgnoreCase on the constant, so a null argument matches nothing and
     * returns the fallback without throwing. Matching ignores case, so "wait_payment" returns 待支付.
     */
    public String getTypeName(String orderType) {
        if (TYPE_CREATED.equalsIgnoreCase(orderType)) {
            return "订单创建";
        } else if (TYPE_WAIT_PAYMENT.equalsIgnoreCase(orderType)) {
            return "待支付";
        } else if (TYPE_PAYMENT_CAPTURED.equalsIgnoreCase(orderType)) {
            return "已支付";
        } else if (TYPE_APPROVED.equalsIgnoreCase(orderType)) {
            return "审批通过";
        } else if (TYPE_PENDING_APPROVAL.equalsIgnoreCase(orderType)) {
            return "审批待处理";
        } else if (TYPE_REJECTED.equalsIgnoreCase(orderType)) {
            return "审核不通过";
        } else if (TYPE_CONFIRMED.equalsIgnoreCase(orderType)) {
            return "已确认出票";
        } else if (TYPE_CONFIRM_FAILED.equalsIgnoreCase(orderType)) {
            return "确认失败";
        } else if (TYPE_CONFIRM_FAILED_REFUNDING.equalsIgnoreCase(orderType)) {
            return "确认失败退款中";
        } else if (TYPE_CONFIRM_FAILED_REFUNDED.equalsIgnoreCase(orderType)) {
            return "确认失败已退款";
        } else if (TYPE_CONFIRM_FAILED_REFUND_FAIL.equalsIgnoreCase(orderType)) {
            return "确认失败退款失败";
        } else if (TYPE_REFUND_PROCESSING.equalsIgnoreCase(orderType)) {
            return "退票中";
        } else if (TYPE_REFUNDED.equalsIgnoreCase(orderType)) {
            return "退票成功";
        } else if (TYPE_REFUND_FAIL.equalsIgnoreCase(orderType)) {
            return "退款失败";
        } else if (TYPE_ALREADY_BUYING.equalsIgnoreCase(orderType)) {
            return "卡券售卖中";
        } else if (TYPE_ALREADY_COUPON_BUY.equalsIgnoreCase(orderType)) {
            return "已兑换";
        } else if (TYPE_COUPON_CLOSED.equalsIgnoreCase(orderType)) {
            return "已取消";
        } else if (TYPE_UPGRADE_PROCESSING.equalsIgnoreCase(orderType)) {
            return "升级中";
        } else if (TYPE_UPGRADED.equalsIgnoreCase(orderType)) {
            return "升级成功";
        } else if (TYPE_CANCELLED.equalsIgnoreCase(orderType)) {
            return "取消成功";
        } else if (TYPE_CHANGE_PROCESSING.equalsIgnoreCase(orderType)) {
            return "改签处理中";
        } else if (TYPE_CHANGE.equalsIgnoreCase(orderType)) {
            return "改签成功";
        } else if (TYPE_EXCHANGED.equalsIgnoreCase(orderType)) {
            return "已兑换";
        } else if (TYPE_WAITING_FOR_REFUND.equalsIgnoreCase(orderType)) {
            return "待退款";
        } else if (TYPE_EXCHANGED_FAIL.equalsIgnoreCase(orderType)) {
            return "兑换失败";
        } else if (TYPE_REFUND_PRODUCT_FAIL.equalsIgnoreCase(orderType)) {
            return "退款兑换失败";
        } else if (TYPE_WAITING_FOR_EXCHANGE.equalsIgnoreCase(orderType)) {
            return "待兑换";
        } else if (TYPE_UPGRADE_CANCEL.equalsIgnoreCase(orderType)) {
            return "升级取消";
        } else if (TYPE_UPGRADE_CREATE.equalsIgnoreCase(orderType)) {
            return "升级创建";
        } else if (TYPE_UPGRADE_FAIL_REFUNDED.equalsIgnoreCase(orderType)) {
            return "升级失败已退款";
        } else if (TYPE_UPGRADE_FAIL_REFUNDING.equalsIgnoreCase(orderType)) {
            return "升级失败退款中";
        } else if (TYPE_UPGRADE_FAIL_REFUNDED_FAIL.equalsIgnoreCase(orderType)) {
            return "升级失败退款失败";
        }
        // This is reached for null, "ALL" and any code the chain does not list.
        return "其他";
    }

    /**
     * Only four codes are recognised here, so general statuses such as WAIT_PAYMENT return the
     * fallback. Matching ignores case, as in getTypeName.
     */
    public String getCouponTypeName(String orderType) {
        if (TYPE_APPROVED_COUPON.equalsIgnoreCase(orderType)) {
            return "获票中";
        } else if (TYPE_ALREADY_BUYING.equalsIgnoreCase(orderType)) {
            return "卡券售卖中";
        } else if (TYPE_ALREADY_COUPON_BUY.equalsIgnoreCase(orderType)) {
            return "已兑换";
        } else if (TYPE_COUPON_CLOSED.equalsIgnoreCase(orderType)) {
            return "已取消";
        }
        return "其他";
    }

}
