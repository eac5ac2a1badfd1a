/*
 * Binds browsing-history entries into one row layout for a RecyclerView, where consecutive entries
 * that share a group name form a section. getGroupTitle and isGroupStart read the adapter's item
 * list by position, and onBindItem uses isGroupStart to show a top spacer on the first row of each
 * section and shows a tip view only on the last row. Each row gets its title, time and type text,
 * then an image chosen by the entry's type: coupon types either load a URL or pick a background
 * plus a local card drawable, and every other type loads the image field as a URL.
 */
package app.browsinghistory.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.browsinghistory.model.BrowsingHistoryBean;
import com.torbetix.app.couponmall.model.CouponMallType;
import com.torbetix.app.widget.AsyncImageView;

import app.util.TextFormatter;
import app.util.LanguageHelper;
import app.util.DateHelper;
import app.alarm.locale.MonthNames;
import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.Calendar;

public final class BrowsingHistoryAdapter extends BaseRecyclerAdapter<BrowsingHistoryBean> {
   /**
    * Returns the group name unchanged when the language is Chinese; otherwise the name and the
    * pattern yyyy-MM go to a DateHelper call whose Date result sets a Calendar, and the title
    * becomes the month name and the year joined by a comma.
    */
   public final String getGroupTitle(int position) {
      String title;
      if (LanguageHelper.isChineseLanguage()) {
         title = ((BrowsingHistoryBean)this.getItems().get(position)).getGroupName();
      } else {
         Calendar c = Calendar.getInstance();
         c.setTime(DateHelper.instance.b(((BrowsingHistoryBean)this.getItems().get(position)).getGroupName(), "yyyy-MM"));
         // Calendar fields 2 and 1 are MONTH and YEAR; MONTH is zero-based, so January reads index
         // 0 of MonthNames.names.
         title = MonthNames.names[c.get(2)] + "," + c.get(1);
      }

      return title;
   }

   /**
    * A row starts a section when it is the first row or its group name differs from the row before
    * it, using a null-safe equality; a position at or past the list size gives false. For group
    * names A, A, B the results are true, false, true.
    */
   public final boolean isGroupStart(int position) {
      boolean groupStart = true;
      if (position != 0) {
         int previous = position - 1;
         groupStart = previous >= 0 && position < this.getItems().size()
               ? !Intrinsics.areEqual(((BrowsingHistoryBean)this.getItems().get(previous)).getGroupName(), ((BrowsingHistoryBean)this.getItems().get(position)).getGroupName())
               : false;
      }

      return groupStart;
   }

   @Override
   public void onBindItem(BaseViewHolder2 holder, BrowsingHistoryBean data, int position, int scrollState) {
      // A null entry leaves the holder untouched, so a recycled row keeps whatever it showed
      // before.
      if (data != null) {
         View view;
         // Both visibility branches run on every bind because holders are reused; setting only the
         // visible case would leave spacers on rows recycled from section starts.
         if (this.isGroupStart(position)) {
            if (holder != null) {
               view = holder.getView(R.id.top_padding);
               if (view != null) {
                  view.setVisibility(View.VISIBLE);
               }
            }
         } else if (holder != null) {
            view = holder.getView(R.id.top_padding);
            if (view != null) {
               view.setVisibility(View.GONE);
            }
         }

         // Only the row at getItemCount() - 1 shows the tip, and every other row hides it, again
         // because holders are recycled.
         if (position == this.getItemCount() - 1) {
            if (holder != null) {
               view = holder.getView(R.id.browsinghistory_tip);
               if (view != null) {
                  view.setVisibility(View.VISIBLE);
               }
            }
         } else if (holder != null) {
            view = holder.getView(R.id.browsinghistory_tip);
            if (view != null) {
               view.setVisibility(View.GONE);
            }
         }

         // The shared listener is attached on every bind, including rows whose tip is hidden.
         if (holder != null) {
            view = holder.getView(R.id.browsinghistory_tip);
            if (view != null) {
               view.setOnClickListener(TipClickListener.instance);
            }
         }

         TextView textView;
         if (holder != null) {
            textView = (TextView)holder.getView(R.id.item_browsing_history_msg);
            if (textView != null) {
               textView.setText(TextFormatter.INSTANCE.replaceSymbolTokens(data.getItem().title, false, true));
            }
         }

         if (holder != null) {
            textView = (TextView)holder.getView(R.id.browsing_history_time);
            if (textView != null) {
               textView.setText(data.getItem().date);
            }
         }

         if (holder != null) {
            textView = (TextView)holder.getView(R.id.item_browsing_history_type);
            if (textView != null) {
               textView.setText(data.getItem().typeName);
            }
         }

         AsyncImageView imageView;
         // A null type skips the switch and falls through to the URL path at the end.
         String type = data.getItem().type;
         if (type != null) {
            switch(type) {
            // These five coupon labels share one path, and it always returns before the generic
            // image code below.
            case "领取优惠卷":
            case "购买优惠卷":
            case "礼品券":
            case "线上优惠卷":
            case "线下优惠卷":
               String image = data.getItem().image;
               // An image value beginning with http is treated as a remote picture: padding is
               // zeroed and the background cleared so a recycled row's coupon background does not
               // remain behind it.
               if (StringsKt.startsWith(image, "http", false)) {
                  if (holder != null) {
                     imageView = (AsyncImageView)holder.getView(R.id.item_browsing_history_img);
                     if (imageView != null) {
                        imageView.setPadding(0, 0, 0, 0);
                     }
                  }

                  if (holder != null) {
                     imageView = (AsyncImageView)holder.getView(R.id.item_browsing_history_img);
                     if (imageView != null) {
                        imageView.setBackground(null);
                     }
                  }

                  if (holder != null) {
                     imageView = (AsyncImageView)holder.getView(R.id.item_browsing_history_img);
                     if (imageView != null) {
                        (imageView).loadUrl(data.getItem().image, 0);
                        return;
                     }
                  }

                  return;
               }

               // Any other image value is read as a card-type key that picks both a background and
               // a local drawable.
               if (holder != null) {
                  imageView = (AsyncImageView)holder.getView(R.id.item_browsing_history_img);
                  if (imageView != null) {
                     ViewGroup recyclerView = this.getRecyclerView();
                     Context context = recyclerView.getContext();
                     String cardType = data.getItem().image;
                     // The starting background is kept for a null key, an unmatched key, and the
                     // free and discount_coupon keys, whose cases only call equals and change
                     // nothing.
                     int background = R.drawable.bg_browsing_history_03a678_radius_12;
                     if (cardType != null) {
                        // Each hash case confirms the match with equals, since different strings
                        // can share a hash code.
                        switch(cardType.hashCode()) {
                        case -720300779:
                           if (cardType.equals("onsite_voucher")) {
                              background = R.drawable.bg_browsing_history_f08400_radius_12;
                           }
                           break;
                        case -444798782:
                           if (cardType.equals("online_voucher")) {
                              background = R.drawable.bg_browsing_history_ff533c_radius_12;
                           }
                           break;
                        case 3151468:
                           cardType.equals("free");
                           break;
                        case 689513700:
                           cardType.equals("discount_coupon");
                           break;
                        case 1127213746:
                           if (cardType.equals("cash_coupon")) {
                              background = R.drawable.bg_browsing_history_ffb100_radius_12;
                           }
                           break;
                        default:
                           break;
                        }
                     }

                     imageView.setBackground(ContextCompat.getDrawable(context, background));
                  }
               }

               if (holder != null) {
                  imageView = (AsyncImageView)holder.getView(R.id.item_browsing_history_img);
                  if (imageView != null) {
                     // CouponMallType.getCouponCardImg maps the same key to the drawable shown
                     // over that background.
                     imageView.setDrawableRes(CouponMallType.INSTANCE.getCouponCardImg(data.getItem().image));
                     return;
                  }
               }

               return;
            default:
               break;
            }
         }

         // Non-coupon and null types reset padding and background, then load the image field as a
         // URL.
         if (holder != null) {
            imageView = (AsyncImageView)holder.getView(R.id.item_browsing_history_img);
            if (imageView != null) {
               imageView.setPadding(0, 0, 0, 0);
            }
         }

         if (holder != null) {
            imageView = (AsyncImageView)holder.getView(R.id.item_browsing_history_img);
            if (imageView != null) {
               imageView.setBackground(null);
            }
         }

         if (holder != null) {
            imageView = (AsyncImageView)holder.getView(R.id.item_browsing_history_img);
            if (imageView != null) {
               (imageView).loadUrl(data.getItem().image, 0);
            }
         }
      }
   }

   @Override
   public int getItemLayoutId(int viewType) {
      // Every view type uses the same row layout; sections are marked by spacer visibility inside
      // it, not by separate view types.
      return R.layout.item_browsinghistory;
   }

   public BrowsingHistoryAdapter(RecyclerView recyclerView) {
      super(recyclerView);
   }
}
