/*
 * Declares two argument-free callbacks, one primary and one secondary action.
 */
package app.order.detail.adapter;

public interface OrderDetailActionListener {
    void onPrimaryAction();
    void onSecondaryAction();
}
