package com.torbetix.app.widget;

import android.content.DialogInterface;
import android.view.KeyEvent;

/** Consumes the back key so the dialog cannot be closed with it. */
public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public static final BackKeyListener INSTANCE = new BackKeyListener();

    /**
     * 4 is the back key code. Returning true swallows the event, while all other keys pass
     * through.
     */
    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == 4;
    }
}
