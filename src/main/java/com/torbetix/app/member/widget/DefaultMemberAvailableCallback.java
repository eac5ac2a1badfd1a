/*
 * Supplies a shared no-op one-argument function that AccountOrderView starts with as its
 * memberAvailableCallBack.
 */
package com.torbetix.app.member.widget;

import app.member.privilege.adapter.FilterItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.Nullable;

public final class DefaultMemberAvailableCallback extends Lambda<Unit> implements Function1<Object, Unit> {
    public static final DefaultMemberAvailableCallback INSTANCE = new DefaultMemberAvailableCallback();

    @Override
    public Unit invoke(Object o) {
        // The argument is cast to FilterItem before the empty handler runs, so any other non-null
        // type throws ClassCastException.
        onMemberAvailableSelected((FilterItem) o);
        return Unit.INSTANCE;
    }

    public DefaultMemberAvailableCallback() {
        super(1);
    }

    public final void onMemberAvailableSelected(@Nullable FilterItem item) {
    }
}
