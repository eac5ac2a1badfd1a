/*
 * Lets the user pick one cover from a list of PictureFormat items. Each bind loads the cover image
 * URL and paints the background in the theme color. It also sets the title and shows the check
 * mark and highlighted frame only on the row at selectedPosition. Tapping a row stores its
 * position in selectedPosition and rebinds every row, so the previous choice loses its highlight.
 * The selection is kept as an adapter position, not an item id.
 */
package app.coupon.theme;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.extensions.ViewUtilsKt;
import app.util.DrawableFactory;
import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;

import com.torbetix.app.R;
import com.torbetix.app.couponmall.model.CouponThemeListResponse;
import com.torbetix.app.couponmall.model.CouponThemeMallDetailResponse;
import com.torbetix.app.widget.AppTextView;
import com.torbetix.app.widget.AsyncImageView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

//选择优惠券封面
public final class CouponPictureAdapter extends BaseRecyclerAdapter < CouponThemeMallDetailResponse.PictureFormat > {
   /**
    * The position of the chosen cover, or null when none is chosen. It is written by row clicks
    * and by setSelectedPosition.
    */
   public Integer selectedPosition;

   @Override
   public void onBindItem(BaseViewHolder2 viewHolder, CouponThemeMallDetailResponse.PictureFormat couponBannerData, final int position, int scrollState) {
      CouponThemeListResponse.ThemeImg themeImg;
      CouponThemeListResponse.CoverImg coverImg;

      FrameLayout itemRelay = null;
      ImageView checkMark        = null;

      if (viewHolder != null) {
         AsyncImageView banner = viewHolder.getView(R.id.item_voucher_banner_img);
         if (banner != null) {
            // The URL comes from getCover_image().getCover_image().getUrl(). If the data or any
            // link in that chain is null, null is passed as the URL. The callback argument is
            // always null here.
            banner.loadUrlWithCallback(couponBannerData != null && (themeImg = couponBannerData.getCover_image()) != null && (coverImg = themeImg.getCover_image()) != null ? coverImg.getUrl() : null, null);
         }
      }

      if (viewHolder != null) {
         AppCompatImageView imageBg = (AsyncImageView)viewHolder.getView(R.id.voucher_image_bg);
         if (imageBg != null) {
            DrawableFactory drawableFactory = DrawableFactory.INSTANCE;
            // The theme color is taken from getImage().getTheme_color(), and null is passed to
            // toRgbColor when the data or image is missing. The color fills the image view as a
            // ColorDrawable.
            int color = drawableFactory.toRgbColor(couponBannerData != null && (themeImg = couponBannerData.getImage()) != null ? themeImg.getTheme_color() : null);
            imageBg.setImageDrawable(new ColorDrawable(color));
         }

      }

      if (viewHolder != null) {
         AppTextView coverTitle = viewHolder.getView(R.id.cover_title);
         if (coverTitle != null) {
            coverTitle.setText(couponBannerData != null ? couponBannerData.getTitle() : null);
         }
      }

      if (viewHolder != null) {
         itemRelay = (FrameLayout)viewHolder.getView(R.id.coupon_picture_frame);
      }

      if (viewHolder != null) {
         checkMark = (ImageView)viewHolder.getView(R.id.iv_check_mark);
      }

      // The selected row shows its check mark and the rounded highlight background. Every other
      // row hides the check mark with GONE and clears its background. Both branches are needed
      // because rows are recycled.
      if (this.selectedPosition != null && position == this.selectedPosition.intValue()) {
         if (checkMark != null) {
            checkMark.setVisibility(View.VISIBLE);
         }

         if (itemRelay != null) {
            itemRelay.setBackgroundResource(R.drawable.bg_0368d9_radius_12);
         }

      } else {
         if (checkMark != null) {
            checkMark.setVisibility(View.GONE);
         }

         if (itemRelay != null) {
            itemRelay.setBackground(null);
         }

      }

      if (viewHolder != null) {
         View item = viewHolder.itemView;
         if (item != null) {
            // The action captures the position this row was bound at. It stays correct because
            // selecting calls notifyDataSetChanged, which rebinds every row and installs fresh
            // actions with the current positions.
            final class SelectAction extends Lambda implements Function0 {
               SelectAction() {
                  super(0);
               }

               @Override
               public Object invoke() {
                  this.select();
                  return Unit.INSTANCE;
               }

               public final void select() {
                  CouponPictureAdapter.this.setSelectedPosition(position);
                  CouponPictureAdapter.this.notifyDataSetChanged();
               }
            }
            // A new SelectAction is attached on every bind, with 1000L passed as the second
            // argument of ViewUtilsKt.onClick2.
            ViewUtilsKt.onClick2(item, 1000L, new SelectAction());
         }

      }

   }

   public final Integer getSelectedPosition() {
      return this.selectedPosition;
   }

   @Override
   public int getItemLayoutId(int viewType) {
      return R.layout.item_choose_cover;
   }

   /**
    * This setter does not refresh the list. A caller outside the click path must call
    * notifyDataSetChanged for the check mark to move.
    */
   public final void setSelectedPosition(Integer position) {
      this.selectedPosition = position;
   }

   public CouponPictureAdapter(RecyclerView rootView) {
      super(rootView);
      Intrinsics.checkNotNullParameter(rootView, "recyclerView");
   }

}
