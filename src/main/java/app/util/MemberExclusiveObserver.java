/*
 * Receives the user-info response requested by the exclusive route and opens the member-level
 * exclusive screen for a member, or the join-member screen otherwise. Only a success response with
 * a non-null body and data leads anywhere, so failures and empty data launch nothing. A missing
 * member block or a null isMember falls through to the join screen, since only Boolean.TRUE passes
 * the check.
 */
package app.util;

import android.app.Activity;

import androidx.lifecycle.Observer;

import com.tencent.wltsdk.base.network.ApiResponse;
import com.tencent.wltsdk.base.network.ApiSuccessResponse;
import com.torbetix.app.base.BaseResponse2;
import com.torbetix.app.memberCenter.MemberLevelExclusiveActivity;
import com.torbetix.app.memberCenter.model.UserInfoBean;
import com.torbetix.app.memberCenter.model.UserInfoMemberBean;
import com.torbetix.app.vip.VipJoinMemberActivity;

/**
 * 会员专属
 */
public final class MemberExclusiveObserver<T> implements Observer<ApiResponse<BaseResponse2<UserInfoBean>>> {
    public final Activity activity;
    public MemberExclusiveObserver(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(ApiResponse<BaseResponse2<UserInfoBean>> it) {
        if (it instanceof ApiSuccessResponse) {
            BaseResponse2<UserInfoBean> body = ((ApiSuccessResponse<BaseResponse2<UserInfoBean>>) it).getBody();
            UserInfoBean userInfoBean = body == null ? null : body.getData();
            if (userInfoBean != null){
                UserInfoMemberBean memberBean = userInfoBean.getMember();
                Boolean member = memberBean != null ? memberBean.isMember() : null;
                if (Boolean.TRUE.equals(member)){
                    MemberLevelExclusiveActivity.Companion.start(activity, "", "");
                }else {
                    VipJoinMemberActivity.Companion.start(activity);
                }
            }
        }
    }
}
