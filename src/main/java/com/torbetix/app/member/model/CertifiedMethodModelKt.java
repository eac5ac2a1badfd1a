/*
 * Builds the fixed list of certification methods from string resources, giving type 0 to the
 * account-order entry and type 1 to the non-account-order entry.
 */
package com.torbetix.app.member.model;

import com.torbetix.app.R;

import app.util.AppNative;

import java.util.ArrayList;
import java.util.List;

public final class CertifiedMethodModelKt {
    /**
     * Returns a new mutable two-element list on each call, in that order, with the text looked up
     * again every time. contentDesc keeps its empty default in both entries.
     */
    public static final List<CertifiedMethodModel> getCertifiedMethodList() {
        ArrayList<CertifiedMethodModel> methods = new ArrayList<>();
        CertifiedMethodModel certifiedMethodModel = new CertifiedMethodModel();
        certifiedMethodModel.setContent(AppNative.getString(R.string.member_account_order));
        certifiedMethodModel.setType(0);
        methods.add(certifiedMethodModel);
        CertifiedMethodModel certifiedMethodModel2 = new CertifiedMethodModel();
        certifiedMethodModel2.setContent(AppNative.getString(R.string.member_non_account_order));
        certifiedMethodModel2.setType(1);
        methods.add(certifiedMethodModel2);
        return methods;
    }
}
