/*
 * Pairs one list of InformationList items with a Pagination object. Both fields are null until
 * set, and the getters return the stored objects themselves, not copies.
 */
package com.torbetix.app.vip.bean;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public final class InformationData {
    public ArrayList<InformationList> list;
    public Pagination pagination;

    public final ArrayList<InformationList> getList() {
        return this.list;
    }

    public final Pagination getPagination() {
        return this.pagination;
    }

    public final void setList(ArrayList<InformationList> list) {
        this.list = list;
    }

    public final void setPagination(Pagination pagination) {
        this.pagination = pagination;
    }
}
