/*
 * Dialog key listener whose onKey returns true only for key code 4, the back key, so that key is
 * consumed and never cancels the dialog.
 */
package com.torbetix.app.widget;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Overrides dialog cancel and blocks it.
 */
public final class BackKeyBlocker implements DialogInterface.OnKeyListener {
    public static final BackKeyBlocker INSTANCE = new BackKeyBlocker();

    public BackKeyBlocker() {
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        return keyCode == 4;
    }
}
