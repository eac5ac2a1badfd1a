/*
 * Single callback, gotoOrderEdit, with no arguments and no result.
 */
package app.order.detail.adapter;

public interface OrderEditListener {
    void gotoOrderEdit();
}
