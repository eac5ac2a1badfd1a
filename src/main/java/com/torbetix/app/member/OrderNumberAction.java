/*
 * Stateless one-argument Kotlin lambda shared through a single INSTANCE; invoke(Object) takes the
 * untyped argument, and a(String) is the typed counterpart.
 */
package com.torbetix.app.member;

import kotlin.Unit;
import app.alarm.ToastUtils;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

public final class OrderNumberAction extends Lambda implements Function1 {

    public static final OrderNumberAction INSTANCE;

    static {
        vmppro.init(4075);
        vmppro.init(4074);
        INSTANCE = new OrderNumberAction();
    }

    public final void a(String it) {
        ToastUtils.show(it);
    }

    public OrderNumberAction() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        a((String) p1);
        return Unit.INSTANCE;
    }
}
