package app.member.adapter;

import com.torbetix.app.member.adapter.CouponReceiveRule;

import java.util.List;

public interface CouponItemData {
    String getCouponDate();

    String getCouponId();

    int getCouponNumber();

    String getCouponState();

    String getCouponSubTitle();

    String getCouponTitle();

    String getCouponTypeName();

    String getDesigneeTip();

    int getEntryChallengeUnlockState();

    String getObtainExplainContent();

    String getRightType();

    List<CouponReceiveRule> getRuleList();

    boolean isBirthCoupon();

    boolean isDesigneeCoupon();

    boolean isFree();

    void setCouponNumber(int i);

    void setObtainExplainContent(String str);

    int isApplicable();
}
