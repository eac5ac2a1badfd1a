package com.torbetix.app.widget;

import android.view.View;

import shellsuperv.vmppro;

/**
 * Click handler bound to one CountryListDialog instance. Its action is native.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final CountryListDialog dialog;

    static {
        vmppro.init(373);
    }

    public DialogClickListener(CountryListDialog countryListDialog) {
        this.dialog = countryListDialog;
    }

    @Override
    public final native void onClick(View view);
}
