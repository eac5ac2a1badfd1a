/*
 * Names three rectangle corners, used as plain constant identifiers.
 */
package app.extensions;

public enum CornerPosition {
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM_RIGHT
}
