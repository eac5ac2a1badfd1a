/*
 * Binds calendar event items into item_event_calendar rows and handles two taps per row. A tap on
 * the heart passes through EventDetailAction, which requires login, and then
 * EventDetailClickAction, which calls a(eventList, imageView). That posts collectItem, and
 * EventImageCallback flips the item's favourite and icon when the answer arrives. A tap on the row
 * runs EventVisibilityAction, which reads the RecyclerView and eventType through the static
 * accessors to open ShowDetailActivity. eventType is the only mutable state shared with those
 * lambdas, and it is read at tap time, not bind time.
 */
package f.l.a.calendar.detail;

import android.annotation.SuppressLint;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.operation.model.EventCalendarResponse;
import com.torbetix.app.widget.AsyncImageView;

import androidx.lifecycle.LifecycleOwner;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;

import kotlin.jvm.internal.Intrinsics;

import shellsuperv.vmppro;

import app.extensions.ViewUtilsKt;
import app.network.ApiClient;
import com.torbetix.app.R;
import kotlin.jvm.functions.Function0;
/**
 * 日历活动类型适配器
 */
@SuppressLint("SimpleDateFormat")
public final class EventCalendarAdapter extends BaseRecyclerAdapter {

    /**
     * Owner used to observe each collectItem LiveData, so each observer is removed when this owner
     * is destroyed.
     */
    public final LifecycleOwner lifecycleOwner;

    /**
     * Starts as an empty string, never null, and is replaced through b(String); the screen sets the
     * day it shows, which the detail screen is opened for.
     */
    public String eventType;

    static {
        // 由 vmppro 注册本类的 native 方法
        vmppro.init(6666);
        vmppro.init(6665);
        vmppro.init(6664);
        vmppro.init(6663);
        vmppro.init(6662);
        vmppro.init(6661);
        vmppro.init(6660);
        vmppro.init(6659);
    }

    public EventCalendarAdapter(LifecycleOwner lifecycleOwner, RecyclerView recyclerView) {
        super(recyclerView);
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        this.lifecycleOwner = lifecycleOwner;
        this.eventType = "";
    }

    /**
     * The static accessors let the lambda classes reach eventType, the favourite call and the
     * RecyclerView. EventVisibilityAction uses this one and b(adapter); EventDetailClickAction
     * uses the three-argument a.
     */
    public static final String a(EventCalendarAdapter adapter) {
        return adapter.eventType;
    }

    public static final void a(EventCalendarAdapter adapter, EventCalendarResponse.EventList eventList, AsyncImageView imageView) {
        adapter.a(eventList, imageView);
    }

    public static final RecyclerView b(EventCalendarAdapter adapter) {
        return adapter.getRecyclerView();
    }

    /**
     * Sends the inverse of the current flag: favourited TRUE sends false, while FALSE or null
     * sends true. The item itself is not changed here; only a success answer in EventImageCallback
     * changes it.
     */
    public final void a(EventCalendarResponse.EventList eventList, AsyncImageView imageView) {
        // Turns the favourite of the event over; the answer sets the heart (EventImageCallback).
        boolean favourited = Boolean.TRUE.equals(eventList.getFavourited());
        ApiClient.INSTANCE.getApi().collectItem(eventList.getId(), eventList.getType(), !favourited).observe(this.lifecycleOwner, new EventImageCallback(eventList, imageView));
    }

    public void a(BaseViewHolder2 holder, EventCalendarResponse.EventList eventList, int position, int viewType) {
        AsyncImageView cover = holder.getView(R.id.item_event_calendar_image);
        cover.setUrl(eventList.getCover_image());
        holder.setText2(R.id.item_event_calendar_title, eventList.getTitle());
        // Shows list their next time, activities their dates.
        String time = eventList.getShow_time_str();
        // Example: an empty show time with start S and end E gives "S - E", start S with no end
        // gives "S", and no start gives "" even when an end exists.
        if (time == null || time.length() == 0) {
            time = eventList.getStart_date() == null ? "" : eventList.getStart_date() + (eventList.getEnd_date() == null ? "" : " - " + eventList.getEnd_date());
        }
        holder.setText2(R.id.item_event_calendar_time, time);
        // The closed label stays visible only when getClosed is TRUE; null counts as open.
        holder.setGone(R.id.item_event_calendar_closed, !Boolean.TRUE.equals(eventList.getClosed()));
        AsyncImageView like = holder.getView(R.id.item_event_calendar_like);
        like.setImageResource(Boolean.TRUE.equals(eventList.getFavourited()) ? R.drawable.like_select : R.drawable.like_nor);
        ViewUtilsKt.onClick2(like, 1000L, (Function0) new EventDetailAction(new EventDetailClickAction(like, eventList, this, holder, eventList, position)));
        ViewUtilsKt.onClick2(holder.itemView, 1000L, (Function0) new EventVisibilityAction(eventList, this, holder, eventList, position));
    }

    @Override
    public void onBindItem(BaseViewHolder2 holder, Object item, int position, int viewType) {
        // Items must be EventCalendarResponse.EventList; any other type fails the cast.
        a(holder, (EventCalendarResponse.EventList) item, position, viewType);
    }

    public final void b(String eventType) {
        this.eventType = eventType;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_event_calendar;
    }
}
