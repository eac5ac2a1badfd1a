/*
 * A no-argument callback that carries a text value and a CertifiableTouristData. When run, it
 * passes both to a UserInfoAction together with a UserInfoObserver that wraps a
 * QueryUserInfoAction for the activity.
 */
package com.torbetix.app.member;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.member.adapter.CertifiableTouristData;
import shellsuperv.vmppro;

public final class CertifiedMemberActivity$h$a$a extends Lambda implements Function0 {
    public final String $text;
    public final CertifiableTouristData tourist;
    public final CertifiedMemberActivity$h$a this$0;

    static {
        vmppro.init(1720);
        vmppro.init(1719);
    }

    public CertifiedMemberActivity$h$a$a(String text, CertifiableTouristData tourist, CertifiedMemberActivity$h$a observer) {
        super(0);
        this.$text = text;
        this.tourist = tourist;
        this.this$0 = observer;
    }

    @Override
    public Object invoke() {
        run();
        return Unit.INSTANCE;
    }

    public final void run() {
        // this$0.this$0.activity walks from this callback to its observer, then to the
        // CertifiedMemberActivity$h lambda, and reads that lambda's activity. Each run builds
        // fresh action and observer objects.
        new UserInfoAction(this.$text, this.tourist, new UserInfoObserver(new QueryUserInfoAction(this.this$0.this$0.activity))).invoke_2();
    }
}
