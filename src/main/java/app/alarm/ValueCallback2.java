/*
 * Single-method callback that receives an integer value when it changes.
 */
package app.alarm;

public interface ValueCallback2 {
    void onValueChanged(int value);
}
