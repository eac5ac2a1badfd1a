package app.order.event;

/**
 * 订单取消事件
 */
public final class OrderCancelledEvent {
}
