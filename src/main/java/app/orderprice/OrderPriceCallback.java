/*
 * Declares an empty marker interface with no methods.
 */
package app.orderprice;

public interface OrderPriceCallback {
}
