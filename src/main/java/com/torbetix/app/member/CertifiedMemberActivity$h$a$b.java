/*
 * A no-argument callback that, when run, gives an ErrorAction a UserInfoObserver built over a
 * QueryUserInfoAction. The activity is reached through its enclosing observer, and the callback
 * returns Unit.INSTANCE.
 */
package com.torbetix.app.member;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

public final class CertifiedMemberActivity$h$a$b extends Lambda implements Function0 {
    public final CertifiedMemberActivity$h$a this$0;

    static {
        vmppro.init(495);
        vmppro.init(494);
    }

    public CertifiedMemberActivity$h$a$b(CertifiedMemberActivity$h$a observer) {
        super(0);
        this.this$0 = observer;
    }

    @Override
    public Object invoke() {
        run();
        return Unit.INSTANCE;
    }

    public final void run() {
        // Each run creates a new observer chain instead of reusing one.
        new ErrorAction(new UserInfoObserver(new QueryUserInfoAction(this.this$0.this$0.activity))).invoke_2();
    }
}
