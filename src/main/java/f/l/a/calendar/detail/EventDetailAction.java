package f.l.a.calendar.detail;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

/**
 * 包装 EventDetailClickAction 的 lambda，逻辑由 native 实现
 */
public final class EventDetailAction extends Lambda implements Function0<Object> {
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
    public native Object invoke();

    public final native void invoke_2();
}
