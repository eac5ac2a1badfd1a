/*
 * Runs the favourite toggle for one event row once the login guard in EventDetailAction lets it
 * through, by handing its event and heart view to the adapter.
 */
package f.l.a.calendar.detail;

import com.torbetix.app.operation.model.EventCalendarResponse;
import com.torbetix.app.widget.AsyncImageView;

import app.common.adapter.BaseViewHolder2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

import kotlin.Unit;
/**
 * 日历活动条目图片相关的 lambda：切换收藏
 */
public final class EventDetailClickAction extends Lambda<Object> implements Function0<Object> {
    /**
     * Kept so the callback can swap the heart icon; EventDetailAction also takes its Context for
     * the login guard.
     */
    public final AsyncImageView $imageView;
    public final EventCalendarAdapter this$0;
    public final EventCalendarResponse.EventList $event;

    static {
        vmppro.init(6825);
        vmppro.init(6824);
    }

    public EventDetailClickAction(AsyncImageView asyncImageView, EventCalendarResponse.EventList eventList, EventCalendarAdapter eventCalendarAdapter, BaseViewHolder2 holder, EventCalendarResponse.EventList eventList2, int position) {
        super(0);
        this.$imageView = asyncImageView;
        this.this$0 = eventCalendarAdapter;
        // The stored event is the second EventList argument; the adapter passes the same item for
        // both.
        this.$event = eventList2;
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        EventCalendarAdapter.a(this.this$0, this.$event, this.$imageView);
    }
}
