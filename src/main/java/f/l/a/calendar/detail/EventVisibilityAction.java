package f.l.a.calendar.detail;

import com.torbetix.app.operation.model.EventCalendarResponse;

import app.common.adapter.BaseViewHolder2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

/**
 * 日历活动条目相关的 lambda，逻辑由 native 实现
 */
public final class EventVisibilityAction extends Lambda implements Function0<Object> {
    public final EventCalendarResponse.EventList $event;
    public final EventCalendarAdapter this$0;
    public final int $position;

    static {
        vmppro.init(732);
        vmppro.init(731);
    }

    /**
     * Keeps the first event list, the adapter and the position; the holder and the second event
     * list are not stored.
     */
    public EventVisibilityAction(EventCalendarResponse.EventList eventList, EventCalendarAdapter eventCalendarAdapter, BaseViewHolder2 baseViewHolder2, EventCalendarResponse.EventList eventList2, int position) {
        super(0);
        this.$event = eventList;
        this.this$0 = eventCalendarAdapter;
        this.$position = position;
    }

    @Override
    public native Object invoke();

    public final native void invoke_2();
}
