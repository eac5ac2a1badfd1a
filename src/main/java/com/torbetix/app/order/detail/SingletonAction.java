package com.torbetix.app.order.detail;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

/**
 * Holds no state, so the single INSTANCE built during class initialization can be shared by every
 * caller.
 */
public final class SingletonAction extends Lambda implements Function0 {
	public static final SingletonAction INSTANCE;

	public SingletonAction() {
		// Arity 0 matches Function0.
		super(0);
	}

	public final native void invoke_2();

	@Override
	public native Object invoke();
	static {
		vmppro.init(3930);
		vmppro.init(3929);
		SingletonAction instance = new SingletonAction();
		INSTANCE = instance;
	}
}
