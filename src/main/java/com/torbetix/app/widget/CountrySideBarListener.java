package com.torbetix.app.widget;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.login.widget.SideBar;
import com.torbetix.app.network.model.CountryData;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import shellsuperv.vmppro;

/**
 * Scrolls the dialog's list to the group of the letter under the touch.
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
    public void onLetterChanged(String letter) {
        RecyclerView recyclerView = (RecyclerView) this.dialog._$_findCachedViewById(R.id.country_list);
        if (recyclerView == null || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        ArrayList countries = CountryListDialog.b(this.dialog);
        // No break after a match: when several groups share the letter, the last one wins.
        for (int i = 0; i < countries.size(); i++) {
            if (Intrinsics.areEqual(((CountryData) countries.get(i)).getKey(), letter)) {
                ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(i, 0);
            }
        }
    }
}
