/*
 * Holds an order-state response: a BaseResponse subclass whose data pairs an order id with a boxed
 * status code.
 */
package com.torbetix.app.order.pay.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

/**
 * @Explain: 订单状态
 */
@Keep
public final class OrderStateResponse extends BaseResponse {
    public OrderStateData data;

    @Keep
    public static final class OrderStateData {
        public String order_id;
        /**
         * May be null; check it before unboxing or switching on it.
         */
        public  Integer  status  ;

        public final String getOrder_id() {
            return this.order_id;
        }

        public final Integer getStatus() {
            return this.status;
        }

        public final void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public final void setStatus(Integer status) {
            this.status = status;
        }
    }

    public final OrderStateData getData() {
        return this.data;
    }

    public final void setData(OrderStateData data) {
        this.data = data;
    }
}
