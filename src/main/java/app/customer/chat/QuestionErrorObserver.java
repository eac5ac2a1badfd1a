/*
 * Observes the result of the feedback request sent by CustomerChatAdapter.sendQuestion; one shared
 * instance serves every request.
 */
package app.customer.chat;

import androidx.lifecycle.Observer;

import com.tencent.wltsdk.base.network.ApiErrorResponse;
import com.tencent.wltsdk.base.network.ApiResponse;
import com.tencent.wltsdk.base.network.BaseResponse;

import app.alarm.ToastUtils;

/**
 * @desc 反馈失败时提示错误信息
 */
public final class QuestionErrorObserver<T> implements Observer<ApiResponse<BaseResponse>> {
    public static final QuestionErrorObserver INSTANCE = new QuestionErrorObserver();

    public QuestionErrorObserver() {
    }

    @Override
    public final void onChanged(ApiResponse<BaseResponse> it) {
        // Only an error response produces a toast, showing its message. Successful responses and
        // any other response type are ignored.
        if (it instanceof ApiErrorResponse) {
            ToastUtils.INSTANCE.show(((ApiErrorResponse) it).getErrorMessage());
        }
    }
}
