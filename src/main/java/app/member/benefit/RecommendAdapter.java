/*
 * Shows recommended benefits, each with an icon, a name and a tap that opens the equity screen
 * through RecommendClickAction. Unlike MemberEquityCardAdapter, the level id and ticket code are
 * mutable and start empty. updateData sets them and then replaces the items, and the click action
 * reads them when the tap happens. Each cell is a quarter of the screen width after subtracting 34
 * dp.
 */
package app.member.benefit;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.memberCenter.model.MemberGradeEquityItemBean;
import com.torbetix.app.widget.AppTextView;
import com.torbetix.app.widget.AsyncImageView;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.extensions.ViewUtilsKt;
import app.util.DensityUtils;
import app.device.DisplayUtils;

import java.util.List;

public final class RecommendAdapter extends BaseRecyclerAdapter<MemberGradeEquityItemBean> {
  public String levelId = "";
  public String ticketCode = "";

  public RecommendAdapter(RecyclerView recyclerView) {
    super(recyclerView);
  }

  public static final String getLevelId(RecommendAdapter adapter) {
    return adapter.levelId;
  }

  public static final String getTicketCode(RecommendAdapter adapter) {
    return adapter.ticketCode;
  }

  /**
   * The third argument is not stored. The level id comes from the second argument and the ticket
   * code from the fourth.
   */
  public final void updateData(List<MemberGradeEquityItemBean> list, String str, String str2,
      String str3) {
    // Click actions read these fields at tap time, so rows bound before this call also launch with
    // the new values.
    this.levelId = str;
    this.ticketCode = str3;
    replaceItems(list);
  }

  @Override
  public void onBindItem(BaseViewHolder2 holder, final MemberGradeEquityItemBean memberGradeEquityItemBean, int position,
      int scrollState) {
    // A null item skips the icon and the name but still gets its width and a click handler; a tap
    // then passes an empty right id.
    if (memberGradeEquityItemBean != null) {
      if (holder != null) {
        AsyncImageView asyncImageView = holder.findView(R.id.aiv_recommend_icon);
        if (asyncImageView != null) {
          asyncImageView.loadUrlWithOptions(memberGradeEquityItemBean.getIconCn());
        }
      }
      if (holder != null) {
        AppTextView appTextView = holder.findView(R.id.atv_recommend_name);
        if (appTextView != null) {
          appTextView.setText(memberGradeEquityItemBean.getName());
        }
      }
    }
    if (holder != null) {
      View itemView = holder.itemView;
      if (itemView != null) {
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        if (layoutParams != null) {
          // For example, on a 1080 px screen where dpToPx(34) returns 102, the width is (1080 -
          // 102) / 4 = 244 px, with integer division dropping the .5.
          layoutParams.width = (DisplayUtils.getScreenWidth() - DensityUtils.dpToPx(34)) / 4;
        }
        ViewUtilsKt.onClick2(itemView, 1000L, new RecommendClickAction(itemView, this, memberGradeEquityItemBean));
      }
    }
  }

  @Override
  public int getItemLayoutId(int viewType) {
    return R.layout.item_member_center_per_info_recommend;
  }
}
