/*
 * Fills one row of a discount-message list from a MessageModel: an image, title, send time and
 * content, using one layout for every view type. onBindItem looks up each view by id and skips any
 * the holder lacks. Title and content text go through TextFormatter.replaceSymbolTokens. The
 * locale check picks the line spacing and the content font. Status 3 greys all three text views,
 * and any other status, or none, gives darker colours.
 */
package app.message.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.message.model.MessageListResponse;
import com.torbetix.app.widget.AsyncImageView;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.util.AppNative;
import app.util.DensityUtils;
import app.util.LocaleUtils;
import app.util.TextFormatter;
import app.util.TypefaceHelper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MessageDiscountAdapter extends BaseRecyclerAdapter<MessageListResponse.MessageModel> {
   /**
    * The base class keeps this RecyclerView. Later, getRecyclerView() supplies its Context when
    * the content font is built.
    */
   public MessageDiscountAdapter(@NotNull RecyclerView recyclerView) {
      super(recyclerView);
   }

   @Override
   public void onBindItem(@Nullable BaseViewHolder2 holder, @Nullable MessageListResponse.MessageModel model, int pos, int viewType) {
      // With a null model nothing is bound, so a recycled row would keep its old image and text.
      // Each step below repeats the holder null check.
      if (model != null) {
         if (holder != null) {
            AsyncImageView image = holder.findView(R.id.msg_discount_image);
            if (image != null) {
               (image).loadUrl(model.getImage(), 0);
            }
         }

         if (holder != null) {
            TextView title = holder.findView(R.id.msg_discount_title);
            if (title != null) {
               // mask 6: both flags take their default values
               title.setText(TextFormatter.INSTANCE.replaceSymbolTokens(model.getTitle(), false, true));
               // The multiplier is fixed at 1.0, so only the added spacing varies, with 3 for the
               // Chinese locale and 4 otherwise.
               if (LocaleUtils.isChineseLocale()) {
                  title.setLineSpacing(DensityUtils.a(3), 1.0F);
               } else {
                  title.setLineSpacing(DensityUtils.a(4), 1.0F);
               }
            }
         }

         if (holder != null) {
            View topSpace = holder.findView(R.id.view_top_space);
            if (topSpace != null) {
               // The spacer is hidden only at position 0. Setting VISIBLE for every other position
               // restores it on views recycled from the first row.
               topSpace.setVisibility(pos == 0 ? View.GONE : View.VISIBLE);
            }
         }

         if (holder != null) {
            TextView time = holder.findView(R.id.msg_discount_time);
            if (time != null) {
               time.setText(model.getSend_time());
            }
         }

         if (holder != null) {
            TextView content = holder.findView(R.id.msg_discount_content);
            if (content != null) {
               content.setText(TextFormatter.INSTANCE.replaceSymbolTokens(model.getContent(), false, true));
               Typeface typeface;
               // The title gets no font of its own. Only the content switches between
               // Typeface.DEFAULT and the font TypefaceHelper returns for the RecyclerView's
               // Context.
               if (LocaleUtils.isChineseLocale()) {
                  typeface = Typeface.DEFAULT;
               } else {
                  TypefaceHelper typefaceHelper = TypefaceHelper.INSTANCE;
                  ViewGroup recyclerView = this.getRecyclerView();
                  Context context = recyclerView.getContext();
                  typeface = typefaceHelper.a(context);
               }

               content.setTypeface(typeface);
               // The values run the other way from the title: the Chinese locale passes 8 and
               // other locales pass 7, both larger than the title's 3 and 4.
               if (LocaleUtils.isChineseLocale()) {
                  content.setLineSpacing(DensityUtils.a(8), 1.0F);
               } else {
                  content.setLineSpacing(DensityUtils.a(7), 1.0F);
               }
            }
         }

         Integer status = model.getStatus();
         // A status of null, 0 or 5 takes this branch, with color_text_333333 for title and
         // content and color_text_757575 for time. Only status 3 reaches the grey branch. Setting
         // colours on both paths keeps recycled holders correct.
         if (status == null || status != 3) {
            if (holder != null) {
               TextView title = holder.findView(R.id.msg_discount_title);
               if (title != null) {
                  title.setTextColor(AppNative.getColor(R.color.color_text_333333));
               }
            }

            if (holder != null) {
               TextView time = holder.findView(R.id.msg_discount_time);
               if (time != null) {
                  time.setTextColor(AppNative.getColor(R.color.color_text_757575));
               }
            }

            if (holder != null) {
               TextView content = holder.findView(R.id.msg_discount_content);
               if (content != null) {
                  content.setTextColor(AppNative.getColor(R.color.color_text_333333));
               }
            }
         } else {
            if (holder != null) {
               TextView title = holder.findView(R.id.msg_discount_title);
               if (title != null) {
                  title.setTextColor(AppNative.getColor(R.color.color_text_c2c2c2));
               }
            }

            if (holder != null) {
               TextView time = holder.findView(R.id.msg_discount_time);
               if (time != null) {
                  time.setTextColor(AppNative.getColor(R.color.color_text_c2c2c2));
               }
            }

            if (holder != null) {
               TextView content = holder.findView(R.id.msg_discount_content);
               if (content != null) {
                  content.setTextColor(AppNative.getColor(R.color.color_text_c2c2c2));
               }
            }
         }
      }

   }

   @Override
   public int getItemLayoutId(int viewType) {
      // Every row uses item_message_discount, since viewType plays no part.
      return R.layout.item_message_discount;
   }
}
