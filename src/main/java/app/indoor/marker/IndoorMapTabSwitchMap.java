/*
 * Empty final class with no members, fields or behavior.
 */
package app.indoor.marker;

public final class IndoorMapTabSwitchMap {
}
