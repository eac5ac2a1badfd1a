/*
 * Binds the nested list of self-driving destinations shown inside a TransportAdapter row whose
 * form is not "transport", with one item_self_driving layout per content entry. Each row gets the
 * entry's title, a typeface from TypefaceHelper and a navigation click handler bound to that
 * entry.
 */
package app.tourist.transport.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.tourist.model.RecommendTransportResponse;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.util.TypefaceHelper;

import kotlin.jvm.internal.Intrinsics;

public final class SelfDrivingAdapter
  extends BaseRecyclerAdapter<RecommendTransportResponse.Content>
{
  public SelfDrivingAdapter(RecyclerView recyclerView) {
    super(recyclerView);
    Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
  }
  
  
  @Override
  public int getItemLayoutId(int viewType) {
    return R.layout.item_self_driving;
  }
  
  
  @Override
  public void onBindItem(BaseViewHolder2 holder, RecommendTransportResponse.Content content, int position, int viewType) {
    if (content != null) {
      if (holder != null) {
        TextView itemName = holder.findView(R.id.item_name);
        if (itemName != null) {
          itemName.setText(content.getTitle());
          
          TypefaceHelper typefaceHelper = TypefaceHelper.INSTANCE;
          Context context = itemName.getContext();
          Intrinsics.checkExpressionValueIsNotNull(context, "context");
          // The typeface is requested on every bind, using the text view's own context.
          itemName.setTypeface(typefaceHelper.a(context));
        }
      }
      
      if (holder != null) {
        ConstraintLayout itemNavigation = holder.findView(R.id.item_navigation);
        if (itemNavigation != null) {
          
          // A new listener is set on every bind and replaces the one from the view's previous
          // item, so a recycled row always navigates to the content it currently shows.
          itemNavigation.setOnClickListener(new NavigationClickListener(itemNavigation, content));
        }
      }
    }
  }
  
  
}
