/*
 * Applies a country picked in the dialog to the login form. It stores the region code, shows it on
 * the code button and limits the length of the phone field. It then checks the typed number again
 * against the new code before it refreshes the login button.
 */
package com.torbetix.app.login;

import android.widget.TextView;
import android.widget.EditText;
import android.text.InputFilter;
import com.torbetix.app.R;
import app.login2.SecureStrings;

import android.annotation.SuppressLint;

import com.torbetix.app.network.model.CountryItem;
import com.torbetix.app.widget.CountryListDialog;

import shellsuperv.vmppro;

public final class CountrySelectionListener implements CountryListDialog.OnCountrySelectedListener {
    public final CountryPickerClickListener countryPicker;

    static {
        vmppro.init(6300);
    }

    public CountrySelectionListener(CountryPickerClickListener countryPicker) {
        this.countryPicker = countryPicker;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onSelected(CountryItem country) {
        LoginActivity activity = countryPicker.activity;
        if (country == null) {
            return;
        }
        // A country with no region code falls back to "86", the same default the activity starts
        // with.
        activity.mCountryCode = country.getRegion_code() == null ? "86" : country.getRegion_code();
        ((TextView) activity._$_findCachedViewById(R.id.login_home_code)).setText("+" + activity.mCountryCode);
        EditText phone = (EditText) activity._$_findCachedViewById(R.id.login_home_number);
        // Only "86" caps the number at 11 characters; any other code gets Integer.MAX_VALUE, which
        // is no real limit.
        phone.setFilters(new InputFilter[]{new InputFilter.LengthFilter("86".equals(activity.mCountryCode) ? 11 : Integer.MAX_VALUE)});
        // The number is checked again here because the phone watcher runs only on edits, and its
        // last result was for the old code.
        LoginActivity._access$setPhone$p(activity, SecureStrings.isValidPhone(phone.getText().toString(), activity.mCountryCode));
        LoginActivity._access$loginButtonStatus(activity);
    }
}
