package com.torbetix.app.login;

import android.annotation.SuppressLint;

import com.torbetix.app.network.model.CountryItem;
import com.torbetix.app.widget.CountryListDialog;

import shellsuperv.vmppro;

/**
 * Receives the country picked in the list dialog and passes it back through the picker listener it
 * wraps.
 */
public final class CountrySelectionListener implements CountryListDialog.OnCountrySelectedListener {
    public final CountryPickerClickListener countryPicker;

    static {
        vmppro.init(6300);
    }

    public CountrySelectionListener(CountryPickerClickListener countryPicker) {
        this.countryPicker = countryPicker;
    }

    /**
     * The lint suppression allows text to be built from concatenated strings instead of resources.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public native void a(CountryItem country);
}
