package f.l.a.coupon.dialog;

import i.e0.c.Function0;
import i.e0.d.Lambda;
import i.Unit;

public final class NoopAction extends Lambda implements Function0<Unit> {
        public static final NoopAction INSTANCE = new NoopAction();

        public NoopAction() {
            super(0);
        }

        @Override
        public Unit invoke() {
            invokeAction();
            return Unit.INSTANCE;
        }

        /**
         * Deliberately empty; it has no side effects.
         */
        public final void invokeAction() {}
    }
