/*
 * Supplies one shared one-argument Kotlin function that ignores its FilterItem and returns Unit,
 * so a callback field can start non-null.
 */
package com.torbetix.app.member.pass.widget;

import app.member.privilege.adapter.FilterItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Default member-available callback that does nothing. */
public final class NoOpItemCallback extends Lambda<Unit> implements Function1<FilterItem, Unit> {
    public static final NoOpItemCallback INSTANCE = new NoOpItemCallback();

    public NoOpItemCallback() {
        // Arity 1 matches Function1.
        super(1);
    }

    @Override
    public Unit invoke(FilterItem filterItem) {
        return Unit.INSTANCE;
    }
}
