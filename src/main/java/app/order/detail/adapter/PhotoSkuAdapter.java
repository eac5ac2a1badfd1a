/*
 * Binds one photo item row of an order: its status decides dark or grey text for the name, tip and
 * count views and which status chip, if any, appears. onBindItem first applies the status styling,
 * then sets the name's line limit by language, then fills the name and redemption count. Statuses
 * 0 to 2 are active and every other value, null included, is grey, and each branch shows a chip
 * only for its own statuses, hiding it otherwise.
 */
package app.order.detail.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.order.detail.model.OrderDetailResponse;
import com.torbetix.app.widget.AppTextView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.util.AppNative;
import app.util.LanguageHelper;

public final class PhotoSkuAdapter extends BaseRecyclerAdapter<OrderDetailResponse.PhotoSkuInfo> {
  public PhotoSkuAdapter(@NotNull RecyclerView recyclerView) {
    super(recyclerView);
  }

  @Override
  public int getItemLayoutId(int viewType) {
    // All rows share one layout; viewType is ignored.
    return R.layout.item_photo_pass_order_information;
  }

  @Override
  public void onBindItem(@Nullable BaseViewHolder2 holder, @Nullable OrderDetailResponse.PhotoSkuInfo data, int position, int viewType) {
    // A null item leaves the holder as it was, so a reused row keeps the previous item's text and
    // colours.
    if (data != null) {
      //状态 0、1、2 正常显示，其余置灰
      Integer dataState = data.getStatus();
      // For example status 1 takes this branch and shows the processing chip in blue, status 0
      // also takes it but hides the chip, and status 4 goes to the grey branch with the refunded
      // chip.
      if ((dataState != null && dataState == 0)
              || (dataState != null && dataState == 1)
              || (dataState != null && dataState == 2)) {
        if (holder != null) {
          TextView skuName = (AppTextView) holder.getView(2131300185);
          if (skuName != null) {
            skuName.setTextColor(AppNative.getColor(R.color.color_text_333333));
          }
        }

        if (holder != null) {
          TextView exchangeTip = (AppTextView) holder.getView(R.id.exchange_tip);
          if (exchangeTip != null) {
            exchangeTip.setTextColor(AppNative.getColor(R.color.color_text_333333));
          }
        }

        if (holder != null) {
          TextView exchangeNum = (AppTextView) holder.getView(R.id.exchange_num);
          if (exchangeNum != null) {
            exchangeNum.setTextColor(AppNative.getColor(R.color.color_text_333333));
          }
        }

        if (holder != null) {
          TextView skuStatus = (AppTextView) holder.getView(R.id.skuStatus);
          if (skuStatus != null) {
            Integer skuState = data.getStatus();
            if (skuState != null && skuState == 1) {
              // Every branch sets the visibility explicitly because recycled rows keep the
              // previous row's state.
              skuStatus.setVisibility(View.VISIBLE);
              skuStatus.setText(AppNative.getString(R.string.mine_order_processing));
              skuStatus.setBackground(ContextCompat.getDrawable(skuStatus.getContext(), R.drawable.bg_photo_blue_radius_12));
              skuStatus.setTextColor(AppNative.getColor(R.color.color_text_0368D9_0468D9));
            } else if (skuState != null && skuState == 2) {
              skuStatus.setVisibility(View.VISIBLE);
              skuStatus.setText(AppNative.getString(R.string.coupon_used));
              skuStatus.setBackground(ContextCompat.getDrawable(skuStatus.getContext(), R.drawable.bg_photo_blue_radius_12));
              skuStatus.setTextColor(AppNative.getColor(R.color.color_text_0368D9_0468D9));
            } else {
              // Reached only by status 0, because the outer test has already limited the value to
              // 0, 1 or 2.
              skuStatus.setVisibility(View.GONE);
            }
          }
        }
      } else {
        // The grey branch covers null and every status outside 0 to 2; the same three views are
        // recoloured so a row reused from an active item loses its dark text.
        if (holder != null) {
          TextView skuName = (AppTextView) holder.getView(2131300185);
          if (skuName != null) {
            skuName.setTextColor(AppNative.getColor(R.color.color_text_c2c2c2));
          }
        }

        if (holder != null) {
          TextView exchangeTip = (AppTextView) holder.getView(R.id.exchange_tip);
          if (exchangeTip != null) {
            exchangeTip.setTextColor(AppNative.getColor(R.color.color_text_c2c2c2));
          }
        }

        if (holder != null) {
          TextView exchangeNum = (AppTextView) holder.getView(R.id.exchange_num);
          if (exchangeNum != null) {
            exchangeNum.setTextColor(AppNative.getColor(R.color.color_text_c2c2c2));
          }
        }

        if (holder != null) {
          TextView skuStatus = (AppTextView) holder.getView(R.id.skuStatus);
          if (skuStatus != null) {
            Integer skuState = data.getStatus();
            // Statuses 3 to 6 each get a grey chip with its own string; null or any other value,
            // for example 7, hides it.
            if (skuState != null && skuState == 3) {
              skuStatus.setVisibility(View.VISIBLE);
              skuStatus.setText(AppNative.getString(R.string.coupon_expired));
              skuStatus.setBackground(ContextCompat.getDrawable(skuStatus.getContext(), R.drawable.bg_photo_gray_radius_12));
              skuStatus.setTextColor(AppNative.getColor(R.color.color_text_c2c2c2));
            } else if (skuState != null && skuState == 4) {
              skuStatus.setVisibility(View.VISIBLE);
              skuStatus.setText(AppNative.getString(R.string.order_detail_refunded));
              skuStatus.setBackground(ContextCompat.getDrawable(skuStatus.getContext(), R.drawable.bg_photo_gray_radius_12));
              skuStatus.setTextColor(AppNative.getColor(R.color.color_text_c2c2c2));
            } else if (skuState != null && skuState == 5) {
              skuStatus.setVisibility(View.VISIBLE);
              skuStatus.setText(AppNative.getString(R.string.order_detail_refund_processing));
              skuStatus.setBackground(ContextCompat.getDrawable(skuStatus.getContext(), R.drawable.bg_photo_gray_radius_12));
              skuStatus.setTextColor(AppNative.getColor(R.color.color_text_c2c2c2));
            } else if (skuState != null && skuState == 6) {
              skuStatus.setVisibility(View.VISIBLE);
              skuStatus.setText(AppNative.getString(R.string.order_detail_refund_fail));
              skuStatus.setBackground(ContextCompat.getDrawable(skuStatus.getContext(), R.drawable.bg_photo_gray_radius_12));
              skuStatus.setTextColor(AppNative.getColor(R.color.color_text_c2c2c2));
            } else {
              skuStatus.setVisibility(View.GONE);
            }
          }
        }
      }

      // Chinese text limits the name to one line and any other language allows two; both paths set
      // the limit, so a reused row never keeps the other value.
      if (LanguageHelper.isChinese()) {
        if (holder != null) {
          TextView skuName = (AppTextView) holder.getView(2131300185);
          if (skuName != null) {
            skuName.setMaxLines(1);
          }
        }
      } else if (holder != null) {
        TextView skuName = (AppTextView) holder.getView(2131300185);
        if (skuName != null) {
          skuName.setMaxLines(2);
        }
      }

      // Name and count are set after styling for every non-null item; exchange_tip is only
      // recoloured here and never given text.
      if (holder != null) {
        TextView skuName = (AppTextView) holder.getView(2131300185);
        if (skuName != null) {
          skuName.setText(data.getSku_name());
        }
      }

      if (holder != null) {
        TextView exchangeNum = (AppTextView) holder.getView(R.id.exchange_num);
        if (exchangeNum != null) {
          exchangeNum.setText(data.getRedemption_count());
        }
      }

    }
  }
}
