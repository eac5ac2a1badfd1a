/*
 * Shared zero-argument callback whose invoke does nothing and returns Unit; showReceiveDialog uses
 * it as the cancel callback.
 */
package f.l.a.coupon.dialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class NoopAction extends Lambda<Unit> implements Function0<Unit> {
        public static final NoopAction INSTANCE = new NoopAction();

        public NoopAction() {
            // Arity 0 matches the Function0 interface this class implements.
            super(0);
        }

        @Override
        public Unit invoke() {
            invokeAction();
            return Unit.INSTANCE;
        }

        public final void invokeAction() {}
    }
