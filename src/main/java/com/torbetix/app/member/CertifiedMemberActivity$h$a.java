/*
 * An androidx Observer for user-info responses. Each value delivered to onChanged is cast to an
 * ApiResponse of BaseResponse2 of UserInfoBean and handed to a new UserInfoObserver over a
 * QueryUserInfoAction for the enclosing lambda's activity.
 */
package com.torbetix.app.member;

import androidx.lifecycle.Observer;

import com.tencent.wltsdk.base.network.ApiResponse;
import com.torbetix.app.base.BaseResponse2;
import com.torbetix.app.memberCenter.model.UserInfoBean;

import shellsuperv.vmppro;

public final class CertifiedMemberActivity$h$a<T> implements Observer {
    public final CertifiedMemberActivity$h this$0;

    static {
        vmppro.init(913);
        vmppro.init(912);
    }

    public CertifiedMemberActivity$h$a(CertifiedMemberActivity$h lambda) {
        this.this$0 = lambda;
    }

    public final void handleUserInfoResponse(ApiResponse<BaseResponse2<UserInfoBean>> apiResponse) {
        // A fresh observer and action are built for each delivered response.
        new UserInfoObserver(new QueryUserInfoAction(this.this$0.activity)).a(apiResponse);
    }

    @Override
    public void onChanged(Object value) {
        // The type arguments are not checked at runtime; a value that is not an ApiResponse fails
        // here with ClassCastException.
        handleUserInfoResponse((ApiResponse<BaseResponse2<UserInfoBean>>) value);
    }
}
