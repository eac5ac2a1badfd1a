/*
 * Response model for the state of a scan order. Its data part wraps one orderStatus string, next
 * to whatever fields BaseResponse supplies.
 */
package com.torbetix.app.order.pay.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class PaymentScanOrderStatusResponse extends BaseResponse {

    /**
     * Stays null unless set, so callers check it before reading orderStatus.
     */
    public PaymentStatusData data;


    @Keep
    public static final class PaymentStatusData {
        public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

        /**
         * Known orderStatus values. They are plain strings, so a match needs the exact spelling,
         * LOST_EFFICSCY included as written.
         */
        public static final String WAIT_PAYMENT = "WAIT_PAYMENT";
        public static final String WAIT_TAKE = "WAIT_TAKE";
        public static final String HAVE_PAY = "HAVE_PAY";
        public static final String HAVE_TAKE = "HAVE_TAKE";
        public static final String HAVE_REFUND = "HAVE_REFUND";
        public static final String CANCELLED = "CANCELLED";
        public static final String ORDER_PREPARATION = "ORDER_PREPARATION";
        public static final String LOST_EFFICSCY = "LOST_EFFICSCY";
        public static final String REFUND_FAIL = "REFUND_FAIL";
        public static final String REFUNDING = "REFUNDING";

        /**
         * May hold null or a value outside the constants above; nothing here checks it.
         */
        public String orderStatus;

        public final String getOrderStatus() {
            return this.orderStatus;
        }

        public final void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        /**
         * Has no members of its own; it only backs the static Companion field.
         */
        public static final class Companion {
            public Companion() {

            }

            public Companion(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }
        }
    }

    public final PaymentStatusData getData() {
        return this.data;
    }

    public final void setData(PaymentStatusData data) {
        this.data = data;
    }
}
