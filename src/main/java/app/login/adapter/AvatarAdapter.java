/*
 * Shows a list of selectable avatars. Each row loads the avatar image from its URL, fills a
 * backing view with the avatar's theme colour, and shows a selection mark on one row. The chosen
 * row is held in selectedIndex, which the bind step compares against each position.
 */
package app.login.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.setting.model.AvatarListResponse;
import com.torbetix.app.widget.AsyncImageView;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.util.DrawableFactory;

public final class AvatarAdapter extends BaseRecyclerAdapter<AvatarListResponse.AvatarModel> {
   /**
    * Position of the marked avatar. The starting value of -1 matches no position, so no row shows
    * the mark until a selection is set.
    */
   public int selectedIndex = -1;

   public AvatarAdapter(RecyclerView recyclerView, Context context) {
      super(recyclerView);
   }

   @Override
   public void onBindItem(BaseViewHolder2 vh, AvatarListResponse.AvatarModel item, int position, int scrollState) {
      if (item != null) {
         if (vh != null) {
            AsyncImageView headView = vh.getView(R.id.choose_head_image);
            if (headView != null) {
               AvatarListResponse.Avatar avatar = item.getAvatar();
               // mask 2: the options argument takes its default value
               headView.loadUrlWithOptions(avatar != null ? avatar.getUrl() : null);
            }
         }

         if (vh != null) {
            // The background is filled with the avatar's theme colour, and a null avatar passes
            // null to parseHexColor.
            AppCompatImageView bgView = vh.getView(R.id.choose_head_image_bg);
            if (bgView != null) {
               AvatarListResponse.Avatar avatar = item.getAvatar();
               bgView.setImageDrawable(new ColorDrawable(DrawableFactory.INSTANCE.parseHexColor(
                       avatar != null ? avatar.getTheme_color() : null)));
            }
         }
      }

      if (vh != null) {
         // This runs even when the item is null, so the mark depends on the position alone.
         vh.setVisible(R.id.selected_image, position == this.selectedIndex);
      }

   }

   @Override
   public int getItemLayoutId(int viewType) {
      return R.layout.item_choose_head;
   }

   /**
    * Rebinds every row, not just two, because both the previously marked row and the newly marked
    * row must redraw their mark.
    */
   public final void setSelectedIndex(int selectedIndex) {
      this.selectedIndex = selectedIndex;
      this.notifyDataSetChanged();
   }
}
