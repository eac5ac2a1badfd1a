package com.torbetix.app.widget;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Consumes the back key so the dialog is not cancelled by it.
 */
public final class BackKeyConsumer implements DialogInterface.OnKeyListener {
    public static final BackKeyConsumer INSTANCE = new BackKeyConsumer();

    public BackKeyConsumer() {
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // 4 is KeyEvent.KEYCODE_BACK; returning true for both down and up events keeps the dialog
        // open.
        return keyCode == 4;
    }
}
