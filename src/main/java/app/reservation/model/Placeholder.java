/*
 * Empty final class that has no fields and no methods.
 */
package app.reservation.model;

public final class Placeholder {}
