/*
 * Default one-argument callback for ScrollingTextMovement's textCallback. invoke casts its
 * argument to String, passes it to a, which does nothing, and returns Unit. INSTANCE is the single
 * shared object.
 */
package app.text.movement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

public final class TextSinkAction extends Lambda implements Function1 {
    static {
        vmppro.init(2124);
        vmppro.init(2123);
        INSTANCE = new TextSinkAction();
    }

    public static final TextSinkAction INSTANCE;

    public TextSinkAction() {
        super(1);
    }

    /**
     * Takes the text and drops it.
     */
    public final void a(String text) {
    }

    @Override
    public Object invoke(Object obj) {
        // A non-String argument throws ClassCastException; null passes through.
        a((String) obj);
        return Unit.INSTANCE;
    }
}
