/*
 * Zero-argument callback whose invoke does nothing and returns Unit; INSTANCE is a single shared
 * instance that can be reused.
 */
package com.torbetix.app.my_ticket;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoopAction extends Lambda implements Function0 {
	public static final NoopAction INSTANCE = new NoopAction();

	public Object invoke() {
		this.doNothing();
		return Unit.INSTANCE;
	}

	public final void doNothing() {
	}

	public NoopAction() {
		super(0);
	}
}
