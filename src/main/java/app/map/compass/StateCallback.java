/*
 * Single-method callback that receives a boolean state value.
 */
package app.map.compass;

public interface StateCallback {
	void onStateChanged(boolean state);
}
