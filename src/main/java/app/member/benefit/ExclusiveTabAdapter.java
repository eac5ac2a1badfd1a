/*
 * Renders one tab per exclusive product group, labelled with the group name and selected according
 * to the item's is_select flag. The selection is read from the data and not tracked here, so
 * switching tabs means changing the flags and binding the rows again.
 */
package app.member.benefit;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.memberCenter.model.MemberLevelExclusiveConBean;
import com.torbetix.app.widget.AppTextView;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;

public final class ExclusiveTabAdapter extends BaseRecyclerAdapter<MemberLevelExclusiveConBean> {
  public ExclusiveTabAdapter(RecyclerView recyclerView) {
    super(recyclerView);
  }

  @Override
  public void onBindItem(BaseViewHolder2 holder, MemberLevelExclusiveConBean memberLevelExclusiveConBean,
      int position, int scrollState) {
    if (holder != null) {
      AppTextView appTextView = holder.findView(R.id.item_exclusive_tab);
      if (appTextView != null) {
        // A null item shows as unselected with null text.
        appTextView.setSelected(memberLevelExclusiveConBean != null && memberLevelExclusiveConBean.is_select());
        appTextView.setText(memberLevelExclusiveConBean == null ? null : memberLevelExclusiveConBean.getProductGroupName());
      }
    }
  }

  @Override
  public int getItemLayoutId(int viewType) {
    return R.layout.item_member_level_exclusive_tab;
  }
}
