/*
 * Lists the text-and-link entries of a customer chat answer, each row filling two text views from
 * one CustomerTextUrl. The question passed to the constructor is kept so that the click action
 * attached to the link text can report it along with the tapped URL. The first row gets less top
 * padding than the rows after it.
 */
package app.customer.chat;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.ai.model.CustomerTextUrl;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.extensions.ViewUtilsKt;
import app.util.DensityUtils;

public final class CustomerUrlAdapter extends BaseRecyclerAdapter<CustomerTextUrl> {
  /**
   * The question this list answers; it is read only when a link click is logged.
   */
  public final String question;

  public CustomerUrlAdapter(String str, RecyclerView recyclerView) {
    super(recyclerView);
    this.question = str;
  }

  /**
   * Static accessor that CustomerUrlClickAction uses to read the question.
   */
  public static final String getQuestion(CustomerUrlAdapter adapter) {
    return adapter.question;
  }

  @Override
  public void onBindItem(BaseViewHolder2 holder, CustomerTextUrl customerTextUrl,
      int position, int scrollState) {
    if (holder != null) {
      TextView textView = holder.findView(R.id.item_customer_his_title);
      if (textView != null) {
        textView.setText(customerTextUrl == null ? null : customerTextUrl.getText_standard());
      }
    }
    if (holder != null) {
      TextView textView2 = holder.findView(R.id.item_customer_text);
      if (textView2 != null) {
        textView2.setText(customerTextUrl == null ? null : customerTextUrl.getTitle_standard());
        // A new action is built on every bind, so a recycled row's listener always refers to the
        // item bound to it now.
        ViewUtilsKt.onClick2(textView2, 1000L, new CustomerUrlClickAction(textView2, this, customerTextUrl));
      }
    }
    if (holder != null) {
      ConstraintLayout constraintLayout = holder.findView(R.id.item_customer_welcome_item_layout);
      if (constraintLayout != null) {
        // The first row gets 10 dp of top padding and every later row 15 dp. Setting it on each
        // bind resets a reused view that was once row 0.
        constraintLayout.setPadding(0, DensityUtils.dpToPx(position == 0 ? 10 : 15), 0, 0);
      }
    }
  }

  @Override
  public int getItemLayoutId(int viewType) {
    return R.layout.item_customer_welcome_text_and_url_list_item;
  }
}
