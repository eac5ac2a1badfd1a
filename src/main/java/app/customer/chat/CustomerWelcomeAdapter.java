package app.customer.chat;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.util.DensityUtils;

/**
 * Plain text rows for the welcome list. These rows have no click handling.
 */
public final class CustomerWelcomeAdapter extends BaseRecyclerAdapter<String> {
  public CustomerWelcomeAdapter(RecyclerView recyclerView) {
    super(recyclerView);
  }

  @Override
  public void onBindItem(BaseViewHolder2 baseViewHolder2, String str, int i, int i2) {
    if (baseViewHolder2 != null) {
      TextView textView = (TextView) baseViewHolder2.findView(R.id.item_customer_text);
      if (textView != null) {
        textView.setText(str);
      }
    }

    if (baseViewHolder2 != null) {
      ConstraintLayout constraintLayout = (ConstraintLayout) baseViewHolder2.findView(R.id.item_customer_welcome_item_layout);
      if (constraintLayout != null) {
        // The first row gets 10dp of top padding and later rows get 15dp. It is set on every bind,
        // so a reused row never keeps the other value.
        constraintLayout.setPadding(0, DensityUtils.dpToPx(i==0 ? 10 : 15), 0, 0);
      }
    }
  }

  @Override
  public int getItemLayoutId(int i) {
    return R.layout.item_customer_welcome_list_item;
  }
}
