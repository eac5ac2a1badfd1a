/*
 * Zero-argument Kotlin lambda bound to one CertifiedMemberActivity; the constructor passes arity 0
 * to Lambda, and invoke calls invoke_2.
 */
package com.torbetix.app.member;

import kotlin.Unit;
import app.network.ApiClient;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

public final class QueryUserInfoAction extends Lambda implements Function0 {

    public final CertifiedMemberActivity activity;

    static {
        vmppro.init(988);
        vmppro.init(987);
    }

    public final void invoke_2() {
        this.activity.showLoading();
        ApiClient.INSTANCE.getApi().getUserInfoBean("APP", "1").observe(this.activity, new UserInfoObserver(this));
    }

    public QueryUserInfoAction(CertifiedMemberActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }
}
