/*
 * Handles the response of the order request started by ReservationUtils.fetchOrderData and routes
 * the user by response kind. It first dismisses the loading dialog when the activity is a
 * NetworkTempleteActivity. A success response opens the reservation list. An error response leads
 * to login, the stop-serving screen or a toast, depending on its code, and a no-network response
 * shows a network error toast.
 */
package app.reservation.util;

import androidx.fragment.app.FragmentActivity;

import com.tencent.wltsdk.base.network.ApiErrorResponse;
import com.tencent.wltsdk.base.network.ApiNotNetworkResponse;
import com.tencent.wltsdk.base.network.ApiResponse;
import com.tencent.wltsdk.base.network.ApiSuccessResponse;
import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.R;
import com.torbetix.app.base.NetworkTempleteActivity;
import com.torbetix.app.login.LoginActivity;
import app.login2.UserSession;
import com.torbetix.app.reservation.ReservationListActivity;
import com.torbetix.app.ui.StopServingActivity;

import androidx.lifecycle.Observer;

import app.alarm.ToastUtils;

public final class ResultObserver<T> implements Observer<ApiResponse<BaseResponse>> {
    public final FragmentActivity activity;

    public ResultObserver(String orderId, FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(ApiResponse<BaseResponse> apiResponse) {
        // Dismissing before branching closes the dialog for every outcome, including response
        // kinds that match none of the branches below.
        NetworkTempleteActivity networkTempleteActivity = (NetworkTempleteActivity) (!(this.activity instanceof NetworkTempleteActivity) ? null : this.activity);
        if (networkTempleteActivity != null) {
            networkTempleteActivity.dismissLoadingDialog();
        }
        if (apiResponse instanceof ApiSuccessResponse) {
            ReservationListActivity.Companion.start(this.activity);
        } else if (apiResponse instanceof ApiErrorResponse) {
            ApiErrorResponse apiErrorResponse = (ApiErrorResponse) apiResponse;
            int errorCode = apiErrorResponse.getErrorCode();
            // 20001 logs the user out and asks for a new login; 120001 opens the stop-serving screen
            if (errorCode != 20001) {
                if (errorCode != 120001) {
                    // Any other error code only shows the server's error message as a toast.
                    ToastUtils.INSTANCE.show(apiErrorResponse.getErrorMessage());
                } else {
                    StopServingActivity.Companion.start(this.activity);
                }
            } else {
                // Logging out before opening the login screen means the session is already cleared
                // when the user reaches it.
                UserSession.getInstance().logout();
                // Mask 14 sets bits 2, 4 and 8. Following the same scheme as
                // ReservationUtils.setType$default, the three arguments after the activity
                // therefore take their declared defaults.
                LoginActivity.LoginActivityCompanion.start$default(LoginActivity.Companion, this.activity, 0, null, false, 14, null);
            }
        } else if (apiResponse instanceof ApiNotNetworkResponse) {
            ToastUtils.INSTANCE.show(R.string.loading_view_network_error);
        }
    }
}
