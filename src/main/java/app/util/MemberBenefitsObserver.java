/*
 * Receives the user-info response requested by the memberBenefits route and picks a screen from
 * it. A member goes to the equity screen, and anyone else goes to the join-member screen. Only a
 * success response with a non-null body and data leads anywhere, so failures and empty data launch
 * nothing. A missing member block or a null isMember counts as not a member, because only
 * Boolean.TRUE passes the check.
 */
package app.util;

import android.app.Activity;
import android.net.Uri;

import androidx.lifecycle.Observer;

import com.tencent.wltsdk.base.network.ApiResponse;
import com.tencent.wltsdk.base.network.ApiSuccessResponse;
import com.torbetix.app.base.BaseResponse2;
import com.torbetix.app.memberCenter.model.UserInfoBean;
import com.torbetix.app.memberCenter.model.UserInfoMemberBean;
import com.torbetix.app.vip.VipEquityActivity;
import com.torbetix.app.vip.VipJoinMemberActivity;

/**
 * 会员权益
 */
public final class MemberBenefitsObserver<T> implements Observer<ApiResponse<BaseResponse2<UserInfoBean>>> {
    public final String url;
    public final Activity activity;
    public MemberBenefitsObserver(String url,Activity activity) {
        this.url = url;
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
                    // The original address is parsed again to read rightId. For an address ending
                    // in memberBenefits?rightId=7 the equity screen gets "7", and without the
                    // parameter it gets an empty string.
                    Uri uri = Uri.parse(this.url);
                    String rightId = uri.getQueryParameter("rightId");
                    VipEquityActivity.Companion.start(this.activity,"memberBenefits","1", rightId == null ? "" : rightId,"");

                }else {
                    VipJoinMemberActivity.Companion.start(this.activity);
                }
            }
        }
    }
}
