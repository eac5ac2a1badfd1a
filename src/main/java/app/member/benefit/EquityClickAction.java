/*
 * Click callback for a member equity card: opens the VIP equity screen with the adapter's level id
 * and ticket code, the fixed value "2" and the item's right id, then logs a click event. invoke
 * delegates to handleClick so the action fits Function0 callbacks.
 */
package app.member.benefit;

import android.view.View;

import com.torbetix.app.memberCenter.model.MemberGradeEquityItemBean;
import com.torbetix.app.vip.VipEquityActivity;

import app.analytics.Analytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EquityClickAction extends Lambda implements Function0 {
  public final View view;
  public final MemberEquityCardAdapter adapter;
  public final MemberGradeEquityItemBean bean;

  public final void handleClick() {
    String rightId = this.bean == null ? null : this.bean.getRightId();
    // The arguments are context, level id, "2", right id and ticket code. Each null among them
    // becomes an empty string. RecommendClickAction passes "1" in the same slot.
    VipEquityActivity.Companion.start(this.view.getContext(), MemberEquityCardAdapter.getLevelId(this.adapter) == null ? "" : MemberEquityCardAdapter.getLevelId(this.adapter), "2", rightId == null ? "" : rightId, MemberEquityCardAdapter.getTicketCode(this.adapter) == null ? "" : MemberEquityCardAdapter.getTicketCode(this.adapter));
    Analytics.INSTANCE.onEvent("click_member_center_passholder_benefits", null);
  }

  public EquityClickAction(View view, MemberEquityCardAdapter memberEquityCardAdapter, MemberGradeEquityItemBean memberGradeEquityItemBean) {
    super(0);
    this.view = view;
    this.adapter = memberEquityCardAdapter;
    this.bean = memberGradeEquityItemBean;
  }

  @Override
  public Object invoke() {
    handleClick();
    return Unit.INSTANCE;
  }
}
