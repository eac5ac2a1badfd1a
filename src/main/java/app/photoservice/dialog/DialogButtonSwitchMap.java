package app.photoservice.dialog;

import com.torbetix.app.photoservice.dialog.PhotoServiceCodeDialog;

/**
 * Switch table that maps {@link PhotoServiceCodeDialog.ButtonType} constants to case numbers.
 */
public final class DialogButtonSwitchMap {
    public static final int[] BUTTON_TYPE_CASES = new int[PhotoServiceCodeDialog.ButtonType.values().length];

    static {
        // Built from ordinal() at class load, so reordering ButtonType keeps the mapping; any
        // other constant maps to 0.
        BUTTON_TYPE_CASES[PhotoServiceCodeDialog.ButtonType.SURE.ordinal()] = 1;
        BUTTON_TYPE_CASES[PhotoServiceCodeDialog.ButtonType.CANCEL.ordinal()] = 2;
    }
}
