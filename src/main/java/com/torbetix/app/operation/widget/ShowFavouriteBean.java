/*
 * Immutable event holding a favourite flag and a list position. OperationTimeActivity receives it
 * through EventBus, sets that row's favourited and redraws the row.
 */
package com.torbetix.app.operation.widget;

import androidx.annotation.Keep;

import shellsuperv.vmppro;

@Keep
public final class ShowFavouriteBean {
    public final boolean favourite;
    public final int position;

    static {
        vmppro.init(1384);
        vmppro.init(1383);
    }

    public ShowFavouriteBean(boolean favourite, int position) {
        this.favourite = favourite;
        this.position = position;
    }

    public final boolean getFavourite() {
        return this.favourite;
    }

    public final int getPosition() {
        return this.position;
    }
}
