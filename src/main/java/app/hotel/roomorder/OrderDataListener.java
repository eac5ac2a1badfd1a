package app.hotel.roomorder;

/**
 * Notified when an order's data changes.
 */
public interface OrderDataListener {
    /**
     * Receives the order whose data changed.
     */
    void onOrderDataChange(OrderData data);
}
