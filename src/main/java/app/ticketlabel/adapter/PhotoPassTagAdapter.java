/*
 * Binds tag models into text pills whose look depends only on the adapter position. The first
 * item, the second item and all later items each get their own background drawable and text color.
 */
package app.ticketlabel.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.photopass.model.PhotoPassDetailResponse;
import com.torbetix.app.widget.AppTextView;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.util.AppNative;

import kotlin.jvm.internal.Intrinsics;

public final class PhotoPassTagAdapter extends BaseRecyclerAdapter<PhotoPassDetailResponse.TagModel> {
   public PhotoPassTagAdapter(RecyclerView recyclerView) {
      super(recyclerView);
      Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
   }

   @Override
   public int getItemLayoutId(int position) {
      return R.layout.item_photo_pass_tag;
   }

   @Override
   public void onBindItem(BaseViewHolder2 holder, PhotoPassDetailResponse.TagModel model, int position, int viewType) {
      // A null model or holder skips binding entirely.
      if (model != null && holder != null) {
         TextView tagNameTv = (AppTextView)holder.getView(R.id.tag_name);
         if (tagNameTv != null) {
            tagNameTv.setText(model.getContent());
            // Style comes from the position, not the tag content, so reordering the list changes
            // which tag gets which colors.
            if (position == 0) {
               tagNameTv.setBackground(this.getRecyclerView().getContext().getDrawable(R.drawable.bg_e5effb_radius_20));
               tagNameTv.setTextColor(AppNative.getColor(R.color.color_0368D9));
            } else if (position == 1) {
               tagNameTv.setBackground(this.getRecyclerView().getContext().getDrawable(R.drawable.bg_fff2f0_radius_20));
               tagNameTv.setTextColor(AppNative.getColor(R.color.color_ff533c));
            } else {
               tagNameTv.setBackground(this.getRecyclerView().getContext().getDrawable(R.drawable.bg_ebf8f5_radius_20));
               tagNameTv.setTextColor(AppNative.getColor(R.color.color_03a678));
            }
         }

      }
   }
}
