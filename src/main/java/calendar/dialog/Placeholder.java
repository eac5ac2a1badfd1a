/*
 * Declares an empty final class with no fields or methods.
 */
package calendar.dialog;

public final class Placeholder {
}
