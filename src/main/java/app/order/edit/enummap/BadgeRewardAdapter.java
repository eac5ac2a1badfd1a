package app.order.edit.enummap;

import androidx.lifecycle.Observer;

import com.tencent.wltsdk.base.network.ApiResponse;
import com.tencent.wltsdk.base.network.BaseResponse;

import shellsuperv.vmppro;

/**
 * Shared observer for requests whose reply is not used.
 */
public final class BadgeRewardAdapter<T> implements Observer {
    public static final BadgeRewardAdapter INSTANCE;

    @Override
    public void onChanged(Object value) {
        a((ApiResponse<BaseResponse>) value);
    }

    public final void a(ApiResponse<BaseResponse> value) {
        // The reply is not used: the request only reports, whatever it answers.
    }

    static {
        vmppro.init(3822);
        vmppro.init(3821);
        INSTANCE = new BadgeRewardAdapter<>();
    }
}
