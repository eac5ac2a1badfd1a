/*
 * Declares an empty interface with no methods.
 */
package app.ui.widget;

public interface Marker2 {

}
