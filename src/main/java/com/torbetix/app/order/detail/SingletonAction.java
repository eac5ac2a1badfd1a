/*
 * Shared Function0 that does nothing: invoke returns Unit without side effects.
 */
package com.torbetix.app.order.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

public final class SingletonAction extends Lambda implements Function0 {
	public static final SingletonAction INSTANCE;

	public SingletonAction() {
		super(0);
	}

	public final void invoke_2() {
	    // Nothing to do: the shared empty action.
	}

	@Override
	public Object invoke() {
		invoke_2();
		return Unit.INSTANCE;
	}
	static {
		vmppro.init(3930);
		vmppro.init(3929);
		// INSTANCE is created once, when the class is initialized and after the init calls above;
		// the public constructor can still make other instances.
		SingletonAction instance = new SingletonAction();
		INSTANCE = instance;
	}
}
