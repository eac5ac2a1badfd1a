package com.torbetix.app.widget;

import android.view.View;

import com.torbetix.app.network.model.CountryItem;

import shellsuperv.vmppro;

/**
 * Click handler for a single country row. It keeps the adapter and item that the row was bound
 * with.
 */
public final class CountryItemClickListener implements View.OnClickListener {
    public final CountryListDialog.CountryItemAdapter adapter;
    public final CountryItem item;

    static {
        vmppro.init(5975);
    }

    public CountryItemClickListener(CountryListDialog.CountryItemAdapter countryItemAdapter, CountryItem countryItem) {
        this.adapter = countryItemAdapter;
        this.item = countryItem;
    }

    /**
     * Handled natively, using the item captured when the row was bound.
     */
    @Override
    public final native void onClick(View view);
}
