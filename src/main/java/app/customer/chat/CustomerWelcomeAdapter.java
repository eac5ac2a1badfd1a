/*
 * Displays plain welcome strings in a RecyclerView, one text view per row. The first row gets 10
 * dp of top padding and each later row 15 dp.
 */
package app.customer.chat;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.util.DensityUtils;

public final class CustomerWelcomeAdapter extends BaseRecyclerAdapter<String> {
  public CustomerWelcomeAdapter(RecyclerView recyclerView) {
    super(recyclerView);
  }

  @Override
  public void onBindItem(BaseViewHolder2 holder, String str, int position, int scrollState) {
    if (holder != null) {
      TextView textView = holder.findView(R.id.item_customer_text);
      if (textView != null) {
        textView.setText(str);
      }
    }

    if (holder != null) {
      ConstraintLayout constraintLayout = holder.findView(R.id.item_customer_welcome_item_layout);
      if (constraintLayout != null) {
        // The padding is set on every bind rather than once, so a reused view that was the first
        // row gets 15 dp again when it is bound lower down.
        constraintLayout.setPadding(0, DensityUtils.dpToPx(position==0 ? 10 : 15), 0, 0);
      }
    }
  }

  @Override
  public int getItemLayoutId(int viewType) {
    return R.layout.item_customer_welcome_list_item;
  }
}
