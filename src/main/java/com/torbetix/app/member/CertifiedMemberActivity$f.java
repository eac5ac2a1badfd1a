/*
 * A one-argument callback for a filter selection. The picked item must be a MemberAvailableModel;
 * it becomes the activity's selected available item and is then pushed into the account order view
 * as the default along with its three ticket lists.
 */
package com.torbetix.app.member;

import kotlin.Unit;
import com.torbetix.app.R;
import com.torbetix.app.member.model.MemberAvailableModel;
import com.torbetix.app.member.widget.AccountOrderView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.member.privilege.adapter.FilterItem;
import shellsuperv.vmppro;

public final class CertifiedMemberActivity$f extends Lambda implements Function1 {
    public final CertifiedMemberActivity activity;

    static {
        vmppro.init(3936);
        vmppro.init(3935);
    }

    public CertifiedMemberActivity$f(CertifiedMemberActivity activity) {
        super(1);
        this.activity = activity;
    }

    public final void onItemSelected(FilterItem item) {
        // The chosen order fills the three tourist lists of the account view.
        MemberAvailableModel model = (MemberAvailableModel) item;
        // The selection is stored on the activity before any view is touched.
        CertifiedMemberActivity._access$setSelectAvailableItem$p(this.activity, model);
        // The view is looked up on every selection, and the cast assumes the
        // certified_account_view id belongs to an AccountOrderView.
        AccountOrderView view = (AccountOrderView) this.activity.findViewById(R.id.certified_account_view);
        view.setDefaultMemberAvailable(model);
        view.showCertifiableList(model.getNoauthTickets());
        view.showListIsBuy(model.getRenewalTickets());
        view.showCertifiedList(model.getAuthedTickets());
    }

    @Override
    public Object invoke(Object item) {
        // An argument that is not a FilterItem throws ClassCastException here, and a FilterItem
        // that is not a MemberAvailableModel throws one in onItemSelected.
        onItemSelected((FilterItem) item);
        return Unit.INSTANCE;
    }
}
