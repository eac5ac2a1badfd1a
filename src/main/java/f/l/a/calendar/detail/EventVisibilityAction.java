/*
 * Handles a tap on a calendar row by opening ShowDetailActivity for the row's event id and type,
 * with the bound position and the adapter's eventType.
 */
package f.l.a.calendar.detail;

import com.torbetix.app.operation.model.EventCalendarResponse;

import app.common.adapter.BaseViewHolder2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

import kotlin.Unit;
import com.torbetix.app.facility.ShowDetailActivity;
/**
 * 日历活动条目相关的 lambda：打开演出或活动详情
 */
public final class EventVisibilityAction extends Lambda<Object> implements Function0<Object> {
    public final EventCalendarResponse.EventList $event;
    public final EventCalendarAdapter this$0;
    public final int $position;

    static {
        vmppro.init(732);
        vmppro.init(731);
    }

    public EventVisibilityAction(EventCalendarResponse.EventList eventList, EventCalendarAdapter eventCalendarAdapter, BaseViewHolder2 holder, EventCalendarResponse.EventList eventList2, int position) {
        super(0);
        this.$event = eventList;
        this.this$0 = eventCalendarAdapter;
        // The position is the one given at bind time; it is not read again when the row is tapped.
        this.$position = position;
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    /**
     * eventType and the Context are fetched from the adapter when the tap happens, so a call to
     * b(String) on the adapter after binding still affects this tap.
     */
    public final void invoke_2() {
        // Opens the show or activity; its favourite comes back as ShowFavouriteBean with this position.
        ShowDetailActivity.Companion.start(EventCalendarAdapter.b(this.this$0).getContext(), this.$event.getId(), this.$event.getType(), this.$position, EventCalendarAdapter.a(this.this$0));
    }
}
