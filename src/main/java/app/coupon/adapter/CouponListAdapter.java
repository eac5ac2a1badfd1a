/*
 * Binds coupon models into rows of a RecyclerView list and sends row taps to a detail screen.
 * onBindItem fills one recycled row from one model: the theme gradient, the cover image, the
 * title, a footer on the last row, the entity image and card number, and a status button. Each
 * branch sets visibility and styling in both directions, so a recycled row keeps nothing from the
 * model it showed before. A tap calls openVoucherDetail, which first reports an analytics event
 * through trackEvent and then launches the detail screen with the coupon id.
 */
package app.coupon.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.adapter.BaseRecyclerAdapter;
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import app.analytics.Analytics;
import app.extensions.ViewUtilsKt;
import app.util.AppNative;
import app.util.DrawableFactory;
import app.util.TextFormatter;

import com.torbetix.app.R;
import com.torbetix.app.coupon.VoucherDetailActivity;
import com.torbetix.app.coupon.model.CouponListResponse;
import com.torbetix.app.coupon.widget.AppStrokeTextView;
import com.torbetix.app.couponmall.model.CouponThemeListResponse;
import com.torbetix.app.widget.AppTextView;
import com.torbetix.app.widget.AsyncImageView;
import com.torbetix.app.widget.AutoResizeTextView;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;

import java.util.Collection;
import java.util.List;

import app.common.adapter.BaseViewHolder2;
public final class CouponListAdapter
extends BaseRecyclerAdapter<CouponListResponse.CouponModel> {
   public CouponListAdapter(RecyclerView recyclerView) {
      super(recyclerView);
   }

   @Override
   public void onBindItem(BaseViewHolder2 holder, CouponListResponse.CouponModel model, int position, int scrollState) {
      if (model != null) {
         CouponThemeListResponse.ThemeImg item = model.getTheme_image();
         Collection<?> themeColor = null;
         if (item != null) {
            themeColor = item.getTheme_color();
         }
         // The gradient background is set only when the theme has at least one colour; otherwise
         // it is cleared, so a recycled view shows no earlier colour.
         if (themeColor != null && !themeColor.isEmpty() && holder != null) {
            AsyncImageView bg = holder.findView(R.id.item_ticket_list_bottom_mask);
            if (bg != null) {
               DrawableFactory drawableFactory = DrawableFactory.INSTANCE;
               CouponThemeListResponse.ThemeImg themeImage = model.getTheme_image();
               bg.setBackground(DrawableFactory.createRadiusGradient$default(drawableFactory, themeImage != null ? themeImage.getTheme_color() : null, 1, new float[]{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F}, null, 8, null));
            }
         } else if (holder != null) {
            AsyncImageView bg = holder.findView(R.id.item_ticket_list_bottom_mask);
            if (bg != null) {
               bg.setBackground(null);
            }
         }
         if (holder != null) {
            View itemView = holder.itemView;
            if (itemView != null) {
               // A new listener holding the current model is passed on each bind, so a recycled
               // row opens the coupon it now shows and not an earlier one.
               ViewUtilsKt.onClick2(itemView, 1000L, new Function0<Unit>() {

                  @Override
                  public Unit invoke() {
                     CouponListAdapter.this.openVoucherDetail(model);
                     return Unit.INSTANCE;
                  }
               });
            }
         }
         if (holder != null) {
            CouponThemeListResponse.CoverImg coverImage;
            CouponThemeListResponse.ThemeImg themeImg = model.getTheme_image();
            String coverUrl;
            // A missing theme image or cover gives a null URL, which is still passed to
            // setImageUrl rather than skipped.
            if (themeImg != null && (coverImage = themeImg.getCover_image()) != null) {
               coverUrl = coverImage.getUrl();
            } else {
               coverUrl = null;
            }
            holder.setImageUrl(R.id.item_ticket_list_img, coverUrl);
         }
         if (holder != null) {
            AutoResizeTextView tvTitle = holder.findView(R.id.item_ticket_list_title);
            if (tvTitle != null) {
               tvTitle.setText(TextFormatter.INSTANCE.replaceSymbolTokens(model.getTitle(), false, true));
            }
         }
         LinearLayout moreLayout = null;
         if (holder != null) {
            moreLayout = (LinearLayout) holder.findView(R.id.more_layout);
         }
         // The "more" footer is shown only on the last item
         List<CouponListResponse.CouponModel> list = getData();
         // Example: with 5 items the footer shows only at position 4. With an empty or null list
         // the target is -1, which no position matches, so the footer stays hidden.
         if (position == (list != null ? list.size() : 0) - 1) {
            if (moreLayout != null) {
               moreLayout.setVisibility(View.VISIBLE);
            }
         } else if (moreLayout != null) {
            moreLayout.setVisibility(View.GONE);
         }
         AsyncImageView enterImg = null;
         if (holder != null) {
            enterImg = (AsyncImageView)holder.findView(R.id.coupon_list_enter);
         }
         TextView numberTxt = null;
         if (holder != null) {
            numberTxt = (AppStrokeTextView)holder.findView(R.id.coupon_list_count);
         }

         Integer isEntity = model.is_entity();
         // Only is_entity equal to 1 counts here. Null or any other value takes the else branch,
         // which hides both the entry image and the count.
         if (isEntity != null && isEntity.intValue() == 1) {
            if (enterImg != null) {
               enterImg.setVisibility(View.VISIBLE);
            }
            if (numberTxt != null) {
               numberTxt.setVisibility(View.VISIBLE);
            }
            if (numberTxt != null) {
               // The card number is set only in this branch; in the other branch the count view is
               // hidden, so its old text is never visible.
               numberTxt.setText(model.getCard_number());
            }
            if (enterImg != null) {
               enterImg.loadUrlWithOptions(model.getEntity_image());
            }
         } else {
            if (enterImg != null) {
               enterImg.setVisibility(View.GONE);
            }
            if (numberTxt != null) {
               numberTxt.setVisibility(View.GONE);
            }
         }

         AppTextView tvGiveOrUse = null;
         if (holder != null) {
            tvGiveOrUse = (AppTextView) holder.findView(R.id.gift_but);
         }

         // Button label and style by state: used, given away, expired, expiring soon, else redeemable
         Integer isUsed = model.is_used();
         // The checks run in a fixed order and each match returns early. So is_used 2 wins over
         // is_give 1, which wins over status 3 and then status 2; for example, a coupon that is
         // both used and expired shows the used label.
         if (isUsed != null && isUsed.intValue() == 2) {
            if (tvGiveOrUse != null) {
               tvGiveOrUse.setText(AppNative.getText(R.string.coupon_used));
            }
            if (tvGiveOrUse != null) {
               tvGiveOrUse.setTextColor(AppNative.getColor(R.color.color_text_ffffff));
            }
            if (tvGiveOrUse != null) {
               // The background is cleared because a recycled row may still carry the rounded
               // background set by the redeem branch below.
               tvGiveOrUse.setBackground(null);
            }
            return;
         }

         Integer isGive = model.is_give();
         if (isGive != null && isGive.intValue() == 1) {
            if (tvGiveOrUse != null) {
               tvGiveOrUse.setText(AppNative.getText(R.string.coupon_gived));
            }
            if (tvGiveOrUse != null) {
               tvGiveOrUse.setTextColor(AppNative.getColor(R.color.color_text_ffffff));
            }
            if (tvGiveOrUse != null) {
               tvGiveOrUse.setBackground(null);
            }
            return;
         }

         Integer status = model.getStatus();
         if (status != null && status.intValue() == 3) {
            if (tvGiveOrUse != null) {
               tvGiveOrUse.setText(AppNative.getText(R.string.coupon_expired));
            }
            if (tvGiveOrUse != null) {
               tvGiveOrUse.setTextColor(AppNative.getColor(R.color.color_text_ffffff));
            }
            if (tvGiveOrUse != null) {
               tvGiveOrUse.setBackground(null);
            }
            return;
         }

         status = model.getStatus();
         if (status != null && status.intValue() == 2) {
            if (tvGiveOrUse != null) {
               tvGiveOrUse.setText(AppNative.getText(R.string.coupon_expire_soon));
            }
            if (tvGiveOrUse != null) {
               tvGiveOrUse.setTextColor(AppNative.getColor(R.color.color_text_ffffff));
            }
            if (tvGiveOrUse != null) {
               tvGiveOrUse.setBackground(null);
            }
            return;
         }

         // This point is reached only when none of the four states matched. The label again
         // depends on is_entity: coupon_exchange for 1, voucher_my_list_gift_redeem for null or
         // any other value.
         isEntity = model.is_entity();
         if (isEntity == null || isEntity.intValue() != 1) {
            if (tvGiveOrUse != null) {
               tvGiveOrUse.setText(AppNative.getText(R.string.voucher_my_list_gift_redeem));
            }
         } else if (tvGiveOrUse != null) {
            tvGiveOrUse.setText(AppNative.getText(R.string.coupon_exchange));
         }

         // Black text on the white rounded background replaces the white text and cleared
         // background that the early-return states leave on a recycled row.
         if (tvGiveOrUse != null) {
            tvGiveOrUse.setTextColor(AppNative.getColor(R.color.color_text_000000));
         }
         if (tvGiveOrUse != null) {
            tvGiveOrUse.setBackgroundResource(R.drawable.bg_white_radius_15_panding_start_end_10);
         }
      }
   }

   @Override
   public int getItemLayoutId(int viewType) {
      // The same layout is returned for every view type, so all rows share one set of view ids.
      return R.layout.item_voucher_list;
   }

   /**
    * The click is reported before the launch. A null voucher or a null id still launches the
    * screen, with an empty string as the id.
    */
   public final void openVoucherDetail(CouponListResponse.CouponModel voucher) {
      trackEvent("click_my_gift_card_card", voucher);
      VoucherDetailActivity.Companion launcher = VoucherDetailActivity.Companion;
      ViewGroup recyclerView = this.getRecyclerView();
      Context ctx = recyclerView.getContext();
      String id = voucher != null ? voucher.getId() : null;
      if (id == null) {
         id = "";
      }
      launcher.launch(ctx, id);
   }

   /**
    * Nothing is sent for a null or empty event name. Otherwise six keys are always sent. Any key
    * whose source is missing (a null voucher, theme image or cover) is sent with a null value
    * rather than left out.
    */
   public final void trackEvent(String eventName, CouponListResponse.CouponModel voucher) {
      if (eventName != null && eventName.length() != 0) {
         CouponThemeListResponse.ThemeImg themeImage;
         CouponThemeListResponse.CoverImg coverImage;
         String url;
         if (voucher != null && (themeImage = voucher.getTheme_image()) != null
               && (coverImage = themeImage.getCover_image()) != null) {
            url = coverImage.getUrl();
         } else {
            url = null;
         }
         String coverTitle;
         // The theme-to-cover chain is walked a second time for the name, with the same null
         // checks used for the URL.
         if (voucher != null && (themeImage = voucher.getTheme_image()) != null
               && (coverImage = themeImage.getCover_image()) != null) {
            coverTitle = coverImage.getName();
         } else {
            coverTitle = null;
         }
         Analytics.INSTANCE.onEvent(eventName, MapsKt.mapOf(new Pair[]{TuplesKt.to("theme_id", voucher != null ? voucher.getTheme_id() : null), TuplesKt.to("theme_title", voucher != null ? voucher.getTheme_title() : null), TuplesKt.to("url", url), TuplesKt.to("cover_title", coverTitle), TuplesKt.to("sku_id", voucher != null ? voucher.getSku_id() : null), TuplesKt.to("sku_title", voucher != null ? voucher.getTitle() : null)}));
      }
   }

}
