/*
 * Binds a list of service types to item_tourist_service rows, filling an image, a title and a
 * subtitle for each. A null item or holder leaves the row untouched, and each view is skipped when
 * it is not found in the layout.
 */
package app.tourist.transport.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.tourist.model.ServiceType;
import com.torbetix.app.widget.AsyncImageView;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceTypeAdapter
  extends BaseRecyclerAdapter<ServiceType>
{
  public ServiceTypeAdapter(RecyclerView recyclerView) {
    super(recyclerView);
    Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
  }
  
  
  @Override
  public int getItemLayoutId(int viewType) {
    return R.layout.item_tourist_service;
  }
  
  
  @Override
  public void onBindItem(BaseViewHolder2 holder, ServiceType serviceType, int position, int viewType) {
    if (serviceType != null) {
      if (holder != null) {
        AsyncImageView itemImg = holder.findView(R.id.item_tourist_service_img);
        if (itemImg != null) {
          CharSequence icon = serviceType.getIcon();
          // A bundled drawable is used only when the icon text is null or empty and a non-zero
          // resource id is set. For example, an empty icon with img 0, or any non-empty icon, goes
          // to loadUrl with the icon value instead.
          if (((icon == null || icon.length() == 0 ? 1 : 0) != 0) && serviceType.getImg() != 0) {
            itemImg.setImageResource(serviceType.getImg());
          } else {
            (itemImg).loadUrl(serviceType.getIcon(), 0);
          }
        }
      }
      
      if (holder != null) {
        TextView itemName = holder.findView(R.id.item_tourist_service_name);
        if (itemName != null) {
          itemName.setText(serviceType.getTitle());
        }
      }
      
      if (holder != null) {
        TextView itemOther = holder.findView(R.id.item_tourist_service_other);
        if (itemOther != null) {
          itemOther.setText(serviceType.getSubtitle());
        }
      }
    }
  }
  
  
}
