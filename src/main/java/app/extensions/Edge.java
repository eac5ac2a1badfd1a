/*
 * Four edges declared Left, Top, Right, Bottom, so ordinals run 0–3.
 */
package app.extensions;

public enum Edge {
    Left,
    Top,
    Right,
    Bottom
}
