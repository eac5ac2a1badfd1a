/*
 * Androidx lifecycle Observer whose untyped onChanged receives each emitted value, with
 * a(ApiResponse) as the typed handler; it keeps the QueryUserInfoAction it was constructed with.
 */
package com.torbetix.app.member;

import androidx.lifecycle.Observer;

import com.tencent.wltsdk.base.network.ApiResponse;
import com.torbetix.app.base.BaseResponse2;
import com.torbetix.app.memberCenter.model.UserInfoBean;

import shellsuperv.vmppro;

public final class UserInfoObserver<T> implements Observer {

    public final QueryUserInfoAction queryAction;

    static {
        vmppro.init(2369);
        vmppro.init(2368);
    }

    @Override
    public native void onChanged(Object p1);

    public final native void a(ApiResponse<BaseResponse2<UserInfoBean>> response);

    public UserInfoObserver(QueryUserInfoAction queryAction) {
        this.queryAction = queryAction;
    }

}
