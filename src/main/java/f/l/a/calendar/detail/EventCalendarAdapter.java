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

/**
 * 日历活动类型适配器
 */
@SuppressLint("SimpleDateFormat")
public final class EventCalendarAdapter extends BaseRecyclerAdapter {

    public final LifecycleOwner lifecycleOwner;

    /**
     * Starts as an empty string, never null, and is replaced through b(String).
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

    public static final native String a(EventCalendarAdapter adapter);

    public static final native void a(EventCalendarAdapter adapter, EventCalendarResponse.EventList eventList, AsyncImageView imageView);

    public static final native RecyclerView b(EventCalendarAdapter adapter);

    public final native void a(EventCalendarResponse.EventList eventList, AsyncImageView imageView);

    public native void a(BaseViewHolder2 holder, EventCalendarResponse.EventList eventList, int position, int viewType);

    /**
     * The generic overload receives untyped items from the base adapter; the typed overload above
     * takes an EventList.
     */
    @Override
    public native void a(BaseViewHolder2 holder, Object item, int position, int viewType);

    public final native void b(String eventType);

    @Override
    public native int d(int viewType);
}
