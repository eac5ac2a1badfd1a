/*
 * Androidx lifecycle Observer whose untyped onChanged receives each emitted value, with
 * a(ApiResponse) as the typed handler; it keeps the QueryUserInfoAction it was constructed with.
 */
package com.torbetix.app.member;

import androidx.lifecycle.Observer;

import com.tencent.wltsdk.base.network.ApiResponse;
import com.tencent.wltsdk.base.network.ApiSuccessResponse;
import com.torbetix.app.R;
import com.torbetix.app.base.BaseResponse2;
import com.torbetix.app.member.model.MemberAvailableModel;
import com.torbetix.app.member.widget.AccountOrderView;
import com.torbetix.app.memberCenter.model.UserInfoBean;
import com.torbetix.app.widget.CommonDialog;

import app.member.adapter.CertifiableTouristData;
import app.util.CodeUtil;

import shellsuperv.vmppro;

public final class UserInfoObserver<T> implements Observer {

    public final QueryUserInfoAction queryAction;

    static {
        vmppro.init(2369);
        vmppro.init(2368);
    }

    @Override
    public void onChanged(Object p1) {
        a((ApiResponse<BaseResponse2<UserInfoBean>>) p1);
    }

    public final void a(ApiResponse<BaseResponse2<UserInfoBean>> response) {
        CertifiedMemberActivity activity = this.queryAction.activity;
        activity.dismissLoading();
        UserInfoBean user = response instanceof ApiSuccessResponse
                ? ((ApiSuccessResponse<BaseResponse2<UserInfoBean>>) response).getBody().getData() : null;
        if (user == null) {
            new ErrorAction(this).invoke_2();
            return;
        }
        MemberAvailableModel order = CertifiedMemberActivity._access$getSelectAvailableItem$p(activity);
        CertifiableTouristData tourist = ((AccountOrderView) activity.findViewById(R.id.certified_account_view)).getMemberCertifiableList();
        if (order == null || tourist == null) {
            return;
        }
        // The pass is bound to the signed-in account, named in the confirmation.
        CommonDialog.Companion.show(activity,
                CodeUtil.getStringFromRes(R.string.member_certified_tip, user.getMember().getNickname()),
                CodeUtil.getString(R.string.cancel), CodeUtil.getString(R.string.sure),
                NoOpAction.INSTANCE, new UserInfoAction(order.getMemberOrderNumber(), tourist, this));
    }

    public UserInfoObserver(QueryUserInfoAction queryAction) {
        this.queryAction = queryAction;
    }

}
