package com.torbetix.app.widget;

import androidx.recyclerview.widget.RecyclerView;

import shellsuperv.vmppro;

/**
 * Scroll listener tied to one dialog. Its response to list scrolling is native.
 */
public final class CountryScrollListener extends RecyclerView.OnScrollListener {
    public final CountryListDialog dialog;

    static {
        vmppro.init(3240);
    }

    public CountryScrollListener(CountryListDialog countryListDialog) {
        this.dialog = countryListDialog;
    }

    @Override
    public native void onScrolled(RecyclerView recyclerView, int dx, int dy);
}
