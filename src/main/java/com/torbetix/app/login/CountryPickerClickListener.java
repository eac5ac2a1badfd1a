/*
 * Opens the country list dialog for the activity. The picked country comes back through a
 * CountrySelectionListener, which holds this listener and reaches the activity through it.
 */
package com.torbetix.app.login;

import com.torbetix.app.widget.CountryListDialog;

import android.view.View;

import shellsuperv.vmppro;

public final class CountryPickerClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    static {
        vmppro.init(73);
    }

    public CountryPickerClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CountryListDialog.Companion.a(activity, new CountrySelectionListener(this));
    }
}
