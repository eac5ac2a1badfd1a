/*
 * Observes the result of one collectItem call. An error response shows its message as a toast, and
 * a success flips the item's favourited flag and sets the matching heart drawable. Any other
 * response is ignored.
 */
package f.l.a.calendar.detail;

import com.tencent.wltsdk.base.network.ApiResponse;
import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.operation.model.EventCalendarResponse;
import com.torbetix.app.widget.AsyncImageView;

import androidx.lifecycle.Observer;

import shellsuperv.vmppro;

import com.torbetix.app.R;
import app.alarm.ToastUtils;
import com.tencent.wltsdk.base.network.ApiErrorResponse;
import com.tencent.wltsdk.base.network.ApiSuccessResponse;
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

    public final void a(ApiResponse<BaseResponse> apiResponse) {
        if (apiResponse instanceof ApiErrorResponse) {
            ToastUtils.show(((ApiErrorResponse<BaseResponse>) apiResponse).getErrorMessage());
            return;
        }
        if (!(apiResponse instanceof ApiSuccessResponse)) {
            return;
        }
        // Flips relative to the current flag instead of reading the answer. For example, null
        // becomes TRUE with like_select, which matches the value the adapter sent.
        boolean favourited = !Boolean.TRUE.equals(this.$event.getFavourited());
        this.$event.setFavourited(Boolean.valueOf(favourited));
        this.$imageView.setImageResource(favourited ? R.drawable.like_select : R.drawable.like_nor);
    }

    @Override
    public void onChanged(Object value) {
        // Values must be ApiResponse, or the cast fails.
        a((ApiResponse<BaseResponse>) value);
    }
}
