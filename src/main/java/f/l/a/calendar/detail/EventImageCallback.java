package f.l.a.calendar.detail;

import com.tencent.wltsdk.base.network.ApiResponse;
import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.operation.model.EventCalendarResponse;
import com.torbetix.app.widget.AsyncImageView;

import androidx.lifecycle.Observer;

import shellsuperv.vmppro;

/**
 * 日历活动类型的 视图 数据处理callback
 */
public final class EventImageCallback<T> implements Observer {
    public final EventCalendarResponse.EventList $event;
    public final AsyncImageView $imageView;

    static {
        vmppro.init(2448);
        vmppro.init(2447);
    }

    public EventImageCallback(EventCalendarResponse.EventList eventList, AsyncImageView asyncImageView) {
        this.$event = eventList;
        this.$imageView = asyncImageView;
    }

    /**
     * Receives the network response used to fill the captured image view for the captured event.
     */
    public final native void a(ApiResponse<BaseResponse> apiResponse);

    @Override
    public native void onChanged(Object value);
}
