/*
 * Shows CouponChangeNumData rows using the item_ticket_detail_menu_recycler layout. Each bind
 * formats the title with the coupon count into one label. It builds a second label from the
 * formatted price and the coupon count, using the same order_detail_ticket_info string, and
 * applies the typeface from TypefaceHelper.h to it. A null data item or holder leaves the row's
 * views as they were last bound.
 */
package app.coupon.theme;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppNative;
import app.util.TypefaceHelper;
import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;

import com.taobao.weex.R;
import com.torbetix.app.couponmall.model.CouponChangeNumResponse;

import kotlin.jvm.internal.Intrinsics;

public final class CouponChangeNumAdapter extends BaseRecyclerAdapter < CouponChangeNumResponse.CouponChangeNumData > {
   @Override
   public int getItemLayoutId(int viewType) {
      return com.torbetix.app.R.layout.item_ticket_detail_menu_recycler;
   }

   @Override
   public void onBindItem(BaseViewHolder2 viewHolder, CouponChangeNumResponse.CouponChangeNumData data, int position, int scrollState) {


      if (data != null) {
         if (viewHolder != null) {
            TextView service = viewHolder.getView(R.id.name);
            if (service != null) {
               Object[] labelArgs = new Object[2];
               // Null values are replaced with "" for the title and "0" for the count, so the
               // format string never receives null. For example, a null title with count 3 formats
               // as ("", "3").
               labelArgs[0] = data.getTitle() == null ? "": data.getTitle();
               labelArgs[1] = data.getCoupon_num() == null ? "0" : data.getCoupon_num();
               service.setText(AppNative.getString(com.torbetix.app.R.string.order_detail_ticket_info, labelArgs));
            }
         }

         if (viewHolder != null) {
            TextView information = viewHolder.getView(R.id.ticket_info);
            if (information != null) {
               Object[] argsBody = new Object[2];
               // The price is formatted first through ticket_ticket_amount, with "0" used when it
               // is null. That formatted text then becomes the first argument of
               // order_detail_ticket_info, and the coupon count is the second.
               argsBody[0] = AppNative.getString(com.torbetix.app.R.string.ticket_ticket_amount, new Object[]{data.getPrice() == null ? "0" : data.getPrice()});
               argsBody[1] = data.getCoupon_num() == null ? "0" : data.getCoupon_num();
               information.setText(AppNative.getString(com.torbetix.app.R.string.order_detail_ticket_info, argsBody));
               TypefaceHelper typefaceHelper = TypefaceHelper.INSTANCE;
               Context context = information.getContext();
               Intrinsics.checkNotNullExpressionValue(context, "context");
               // The typeface is rebuilt from the TextView's own context on every bind.
               information.setTypeface(typefaceHelper.h(context));
            }
         }

         if (viewHolder != null) {
            TextView servicePrice = viewHolder.getView(com.torbetix.app.R.id.service_fee);
         }
      }

   }

   /**
    * The RecyclerView is only handed to BaseRecyclerAdapter; this class keeps no reference to it.
    */
   public CouponChangeNumAdapter(RecyclerView mallRootRecyclerView) {
      super(mallRootRecyclerView);
      Intrinsics.checkNotNullParameter(mallRootRecyclerView, "recyclerView");
   }
}
