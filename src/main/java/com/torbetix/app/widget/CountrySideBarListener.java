package com.torbetix.app.widget;

import com.torbetix.app.login.widget.SideBar;

import shellsuperv.vmppro;

/**
 * Reacts when the side bar letter changes under a touch, acting on the given dialog. The handling
 * is native.
 */
public final class CountrySideBarListener implements SideBar.OnTouchingLetterChangedListener {
    public final CountryListDialog dialog;

    static {
        vmppro.init(6566);
    }

    public CountrySideBarListener(CountryListDialog countryListDialog) {
        this.dialog = countryListDialog;
    }

    @Override
    public native void a(String letter);
}
