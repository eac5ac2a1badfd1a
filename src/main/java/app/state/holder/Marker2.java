/*
 * Has no members, so instances carry information only by their type.
 */
package app.state.holder;

public final class Marker2 {
}
