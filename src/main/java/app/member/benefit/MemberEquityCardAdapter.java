/*
 * Shows member equity cards, each sized so that four fit across the screen, with a title, an icon
 * and a tap that opens the equity screen through EquityClickAction. The level id and ticket code
 * are fixed at construction, and the click action reads them through the static accessors. An item
 * flagged isAll shows a localized all-equity title and a bundled icon instead of its own title and
 * icon URL.
 */
package app.member.benefit;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.memberCenter.model.MemberGradeEquityItemBean;
import com.torbetix.app.widget.AppTextView;
import com.torbetix.app.widget.AsyncImageView;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.extensions.LogUtils;
import app.extensions.ViewUtilsKt;
import app.device.DisplayUtils;

public final class MemberEquityCardAdapter extends BaseRecyclerAdapter<MemberGradeEquityItemBean> {
  /**
   * Level passed to the equity screen on every card tap; it may be null, and the click action
   * replaces null with an empty string.
   */
  public final String levelId;
  public final String ticketCode;

  public MemberEquityCardAdapter(RecyclerView recyclerView, String str, String str2) {
    super(recyclerView);
    this.levelId = str;
    this.ticketCode = str2;
  }

  public static final String getLevelId(MemberEquityCardAdapter adapter) {
    return adapter.levelId;
  }

  public static final String getTicketCode(MemberEquityCardAdapter adapter) {
    return adapter.ticketCode;
  }

  @Override
  public void onBindItem(BaseViewHolder2 holder, final MemberGradeEquityItemBean memberGradeEquityItemBean, int position,
      int scrollState) {
    if (holder != null) {
      View itemView = holder.itemView;
      if (itemView != null) {
        // The card width is the screen width minus 64 converted to pixels, divided by four. For
        // example, a 1080 px screen where toPixels(64) gives 192 yields (1080 - 192) / 4 = 222 px.
        itemView.getLayoutParams().width = (DisplayUtils.getScreenWidth() - (int) LogUtils.toPixels(64.0f)) / 4;
        ViewUtilsKt.onClick2(itemView, 1000L, new EquityClickAction(itemView, this, memberGradeEquityItemBean));
      }
    }
    if (holder != null) {
      AppTextView appTextView = holder.findView(R.id.atv_my_annual_name);
      if (appTextView != null) {
        // An isAll item takes its title from a string resource. Any other item, or a null item,
        // uses getRightTitle, which gives null text when the item is null.
        appTextView.setText((memberGradeEquityItemBean == null || !memberGradeEquityItemBean.isAll()) ? (memberGradeEquityItemBean == null ? null : memberGradeEquityItemBean.getRightTitle()) : appTextView.getContext().getString(R.string.member_all_equity));
      }
    }
    if (holder != null) {
      AsyncImageView asyncImageView = holder.findView(R.id.aiv_my_annual_icon);
      if (asyncImageView != null) {
        if (memberGradeEquityItemBean != null && memberGradeEquityItemBean.isAll()) {
          asyncImageView.setDrawableRes(R.drawable.icon_member_center_equity_all);
          // The bundled icon replaces the URL load. Because this is the last step of the bind,
          // returning here skips nothing else.
          return;
        }
        CharSequence iconUrl = memberGradeEquityItemBean == null ? null : memberGradeEquityItemBean.getRightIconUrl();
        boolean iconUrlEmpty = true;
        // A null or zero-length icon URL counts as empty.
        if (iconUrl != null && iconUrl.length() != 0) {
          iconUrlEmpty = false;
        }
        // When the URL is empty, the method returns without loading, and the image view is left as
        // it is.
        if (iconUrlEmpty) {
          return;
        }
        asyncImageView.loadUrlWithOptions(memberGradeEquityItemBean == null ? null : memberGradeEquityItemBean.getRightIconUrl());
      }
    }
  }

  @Override
  public int getItemLayoutId(int viewType) {
    return R.layout.item_member_center_my_annual_card_content;
  }
}
