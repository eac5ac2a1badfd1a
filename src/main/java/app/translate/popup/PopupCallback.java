/*
 * Callback through which a popup reports that it was dismissed or which option was selected.
 */
package app.translate.popup;

public interface PopupCallback {
    void onDismiss();

    void onOptionSelected(int option);

}
