/*
 * Keeps the country side bar's highlighted letter in step with scrolling: after every scroll it
 * takes the first visible position of the dialog's list and passes it to SideBar.setChoose. This
 * relies on the side bar holding one letter per group in adapter order, so position 2 highlights
 * the third letter.
 */
package com.torbetix.app.widget;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.login.widget.SideBar;

import shellsuperv.vmppro;

/**
 * Scroll listener tied to one dialog: the side bar marks the letter of the first visible group.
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
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // With any layout manager other than LinearLayoutManager, the position falls back to 0 and
        // the first letter is highlighted.
        int firstVisible = recyclerView.getLayoutManager() instanceof LinearLayoutManager
                ? ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() : 0;
        SideBar sideBar = (SideBar) this.dialog._$_findCachedViewById(R.id.country_sidebar);
        if (sideBar != null) {
            sideBar.setChoose(firstVisible);
        }
    }
}
