package f.l.a.calendar.detail;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

import kotlin.Unit;
import app.extensions.LoginGuardKt;
/**
 * 包装 EventDetailClickAction 的 lambda：先确认已登录，再收藏
 */
public final class EventDetailAction extends Lambda<Object> implements Function0<Object> {
    public final EventDetailClickAction $clickAction;

    static {
        vmppro.init(2541);
        vmppro.init(2540);
    }

    public EventDetailAction(EventDetailClickAction eventDetailClickAction) {
        super(0);
        this.$clickAction = eventDetailClickAction;
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        // A favourite needs a signed-in user: the guard opens the login first when there is none.
        LoginGuardKt.requireLogin(this.$clickAction.$imageView.getContext(), (Function0) this.$clickAction);
    }
}
