package com.torbetix.app.widget;

import android.content.DialogInterface;
import android.view.KeyEvent;

import shellsuperv.vmppro;

/**
 * Stateless key listener shared through INSTANCE: it consumes the back key, so the dialog cannot
 * be closed with it.
 */
public final class KeyListener implements DialogInterface.OnKeyListener {
    public static final KeyListener INSTANCE;

    static {
        vmppro.init(1021);
        INSTANCE = new KeyListener();
    }

    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
