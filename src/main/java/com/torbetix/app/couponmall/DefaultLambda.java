/*
 * A no-argument callback that does nothing and returns Unit, shared through the single INSTANCE.
 */
package com.torbetix.app.couponmall;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

import kotlin.Unit;
public final class DefaultLambda extends Lambda implements Function0 {
    public static final DefaultLambda INSTANCE;

    static {
        vmppro.init(4685);
        vmppro.init(4684);
        // Built once when the class loads; it holds no state, so the one instance serves every
        // use.
        INSTANCE = new DefaultLambda();
    }

    public DefaultLambda() {
        super(0);
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        // Default callback: nothing to do.
    }
}
