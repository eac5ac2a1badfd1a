/*
 * Click handler for one country row. It holds the row's adapter and item, passes the item to the
 * owning CountryListDialog's selection listener, and then dismisses that dialog. The dialog closes
 * on every click, even when no listener is set or the item is null.
 */
package com.torbetix.app.widget;

import android.view.View;

import com.torbetix.app.network.model.CountryItem;

import shellsuperv.vmppro;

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
     * Hands the item captured when the row was bound to the dialog's listener and closes it.
     */
    @Override
    public final void onClick(View view) {
        CountryListDialog dialog = this.adapter.dialog;
        CountryListDialog.OnCountrySelectedListener listener = CountryListDialog.a(dialog);
        if (listener != null && this.item != null) {
            listener.onSelected(this.item);
        }
        dialog.dismiss();
    }
}
