/*
 * Click callback for a recommended benefit: opens the VIP equity screen with the adapter's current
 * level id and ticket code, the fixed value "1" and the item's right id, then logs a click event.
 * The adapter fields are read when the tap happens, not when the action is built, so a later
 * updateData changes what existing rows launch with.
 */
package app.member.benefit;

import android.view.View;

import com.torbetix.app.memberCenter.model.MemberGradeEquityItemBean;
import com.torbetix.app.vip.VipEquityActivity;

import app.analytics.Analytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RecommendClickAction extends Lambda implements Function0 {
  public final View view;
  public final RecommendAdapter adapter;
  public final MemberGradeEquityItemBean bean;

  public final void handleClick() {
    String rightId = this.bean == null ? null : this.bean.getRightId();
    // Each null among the level id, right id and ticket code becomes an empty string before the
    // start call.
    VipEquityActivity.Companion.start(this.view.getContext(), RecommendAdapter.getLevelId(this.adapter) == null ? "" : RecommendAdapter.getLevelId(this.adapter), "1", rightId == null ? "" : rightId, RecommendAdapter.getTicketCode(this.adapter) == null ? "" : RecommendAdapter.getTicketCode(this.adapter));
    Analytics.INSTANCE.onEvent("click_member_center_benefits", null);
  }

  public RecommendClickAction(View view, RecommendAdapter recommendAdapter, MemberGradeEquityItemBean memberGradeEquityItemBean) {
    super(0);
    this.view = view;
    this.adapter = recommendAdapter;
    this.bean = memberGradeEquityItemBean;
  }

  @Override
  public Object invoke() {
    handleClick();
    return Unit.INSTANCE;
  }
}
