/*
 * Binds guest rows in a selection list, showing name, ID card number and ticket name with a
 * checkbox. Each bind sets the text first, then picks one text color from the guest's enable flag
 * and applies it to all three labels. The bottom divider is hidden on the last row, using the
 * adapter's current item count.
 */
package app.reservation.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.reservation.model.Guest;
import com.torbetix.app.widget.AppTextView;

import androidx.core.view.ViewKt;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.util.CodeUtil;

import kotlin.jvm.internal.Intrinsics;

public  final class GuestSelectAdapter extends BaseRecyclerAdapter<Guest> {

   /**
    * Calls the superclass constructor before the non-null check, so a null RecyclerView reaches
    * the base class before the check throws.
    */
   public GuestSelectAdapter(RecyclerView recyclerView) {
      super(recyclerView);
      Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
   }


   @Override
   public void onBindItem(BaseViewHolder2 holder, Guest item, int position, int itemViewType) {
      // A null item returns before any view is touched, so a recycled holder keeps whatever the
      // previous row bound into it.
      if(item == null) return;
      if(holder != null){
         AppTextView name = holder.findView(com.taobao.weex.R.id.name);
         if(name != null){
            boolean flag = TextUtils.isEmpty(item.getName());
            // An empty or null name shows the "none" placeholder string instead of a blank label.
            name.setText(flag ? CodeUtil.getString(R.string.order_verification_detail_none) :item.getName());
         }
      }
      if(holder != null){
         TextView idCard = (AppTextView) holder.findView(R.id.idCard);
         if(idCard != null){
            idCard.setText(item.getId_card());
         }
      }
      if(holder != null){
         TextView ticketName = (AppTextView) holder.findView(R.id.ticketName);
         if(ticketName != null){
            ticketName.setText(item.getTicket_name());
         }
      }
      if(holder != null){
         CheckBox selectedImage = holder.findView(R.id.selectedImage);
         if(selectedImage != null){
            // A null checked flag counts as unchecked, so a recycled checkbox is always reset and
            // never keeps an old tick.
            selectedImage.setChecked(item.isChecked() != null ? item.isChecked() : false);
         }
      }
      int color = 0;
      // Only an enable flag of exactly true gives the dark color; false and null both fall to the
      // grey branch.
      if(Intrinsics.areEqual(item.isEnable(), true)){
         color = androidx.core.content.ContextCompat.getColor(getRecyclerView().getContext(),R.color.color_text_333333);
      }else{
         color = androidx.core.content.ContextCompat.getColor(getRecyclerView().getContext(),R.color.color_text_c2c2c2);
      }

      if(holder != null){
         AppTextView name = holder.findView(com.taobao.weex.R.id.name);
         if(name != null){
            name.setTextColor(color);
         }
      }

      if(holder != null){
         TextView idCard = (AppTextView) holder.findView(R.id.idCard);
         if(idCard != null){
            idCard.setTextColor(color);
         }
      }

      if(holder != null){
         TextView ticketName = (AppTextView) holder.findView(R.id.ticketName);
         if(ticketName != null){
           ticketName.setTextColor(color);
         }
      }

      if(holder != null){
         View bottomLine = holder.findView(R.id.bottomLine);
         if(bottomLine != null){
            // Hides the divider only on the last row, for example position 3 of 4 items; every
            // other row shows it.
            ViewKt.setVisible(bottomLine,!(position == getItems().size()-1) );
         }
      }
      
   }

   @Override
   public int getItemLayoutId(int viewType) {
      // All view types share this one row layout.
      return R.layout.item_reservation_order_select_people_list;
   }


}
