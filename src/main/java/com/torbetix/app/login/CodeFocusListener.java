package com.torbetix.app.login;

import android.view.View;

import shellsuperv.vmppro;

/**
 * Stateless focus listener for the code field, shared through INSTANCE.
 */
public final class CodeFocusListener implements View.OnFocusChangeListener {


    public static final CodeFocusListener INSTANCE;

    static {
        vmppro.init(3832);
        // Single shared instance created when the class loads.
        INSTANCE = new CodeFocusListener();
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // The code field's underline is drawn as selected while the field has the focus.
        view.setSelected(hasFocus);
    }
}
