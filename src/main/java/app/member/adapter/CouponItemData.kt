/*
 * The fields of one coupon row; only couponNumber and obtainExplainContent are var, so those two
 * can change in place on the same object.
 */
package app.member.adapter

import com.torbetix.app.member.adapter.CouponReceiveRule

interface CouponItemData {
    val couponDate: String
    val couponId: String
    var couponNumber: Int
    val couponState: String
    val couponSubTitle: String
    val couponTitle: String
    val couponTypeName: String
    val designeeTip: String
    val entryChallengeUnlockState: Int
    var obtainExplainContent: String
    val rightType: String
    val ruleList: List<CouponReceiveRule>
    val isBirthCoupon: Boolean
    val isDesigneeCoupon: Boolean
    val isFree: Boolean
    val isApplicable: Int
}
