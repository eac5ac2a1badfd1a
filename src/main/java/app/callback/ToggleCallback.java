/*
 * Callback contract with a plain action hook and a hook that reports a Boolean selection change.
 */
package app.callback;

public interface ToggleCallback {
    void onAction();
    void onActionChanged(Boolean isSelected);
}
