/*
 * Empty final type with no fields or methods, so an instance carries only its type.
 */
package app.order.event;

public final class OrderUpdateEvent {
}
