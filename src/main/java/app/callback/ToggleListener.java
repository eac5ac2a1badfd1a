/*
 * Listener contract with the same two hooks: a plain action and a Boolean selection change.
 */
package app.callback;

public interface ToggleListener {

    void onAction();

    void onActionChanged(Boolean isSelected);
}
