package com.torbetix.app.widget;

import android.view.View;

import com.torbetix.app.fragment.SafeDialogFragment;

import shellsuperv.vmppro;

/**
 * Click handler bound to one dialog (a CountryListDialog or a NoCaptchaDialog): a click closes it.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final SafeDialogFragment dialog;

    static {
        vmppro.init(373);
        vmppro.init(5982);
    }

    public DialogClickListener(CountryListDialog countryListDialog) {
        this.dialog = countryListDialog;
    }

    public DialogClickListener(NoCaptchaDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
