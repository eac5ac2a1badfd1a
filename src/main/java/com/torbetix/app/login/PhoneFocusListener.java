package com.torbetix.app.login;

import android.view.View;

import shellsuperv.vmppro;

/**
 * Stateless focus listener for the phone field, shared through INSTANCE.
 */
public final class PhoneFocusListener implements View.OnFocusChangeListener {


    public static final PhoneFocusListener INSTANCE;

    static {
        vmppro.init(2654);
        // Built in the static initializer, so every user gets the same object.
        INSTANCE = new PhoneFocusListener();
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // The code field's underline is drawn as selected while the field has the focus.
        view.setSelected(hasFocus);
    }

}
