/*
 * Two-method callback letting a caller react to primary or secondary actions.
 */
package app.common.callback;

public interface ActionCallback {
    void onPrimary();

    void onSecondary();
}
