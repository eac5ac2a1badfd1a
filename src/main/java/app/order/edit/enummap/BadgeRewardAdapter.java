package app.order.edit.enummap;

import androidx.lifecycle.Observer;

import com.tencent.wltsdk.base.network.ApiResponse;
import com.tencent.wltsdk.base.network.BaseResponse;

import shellsuperv.vmppro;

/**
 * The observer's callbacks are native, so their behaviour is bound at class load and not visible
 * here.
 */
public final class BadgeRewardAdapter<T> implements Observer {
    public static final BadgeRewardAdapter INSTANCE;

    @Override
    public native void onChanged(Object value);

    public final native void a(ApiResponse<BaseResponse> value);

    static {
        // registers the native method bodies with the protection shell
        vmppro.init(3822);
        // Both init calls must run before INSTANCE is built, so the shared instance never exists
        // with unbound native methods.
        vmppro.init(3821);
        INSTANCE = new BadgeRewardAdapter<>();
    }
}
