/*
 * Fills one row of an order-message list from a MessageModel: send time, title and content, with
 * no image, in one layout for every view type. Each step looks up its view by id and is skipped
 * when the holder returns null. Title and content pass through TextFormatter.replaceSymbolTokens.
 * Line spacing and the content font follow LocaleUtils.isChineseLocale(). Status 3 colours the
 * three text views color_text_c2c2c2, and all other statuses use the darker colours.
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

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.util.AppNative;
import app.util.DensityUtils;
import app.util.LocaleUtils;
import app.util.TextFormatter;
import app.util.TypefaceHelper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 订单消息列表适配器
 */
public final class MessageOrderAdapter extends BaseRecyclerAdapter<MessageListResponse.MessageModel> {
   /**
    * getRecyclerView() later returns this view for its Context when the content font is chosen.
    */
   public MessageOrderAdapter(@NotNull RecyclerView recyclerView) {
      super(recyclerView);
   }

   @Override
   public void onBindItem(@Nullable BaseViewHolder2 holder, @Nullable MessageListResponse.MessageModel model, int pos, int viewType) {
      // Nothing is bound for a null model, so the holder's views stay as they were. The steps
      // touch separate views, so their order has no effect.
      if (model != null) {
         if (holder != null) {
            View topSpace = holder.findView(R.id.view_top_space);
            if (topSpace != null) {
               // Position 0 hides the spacer and any later position shows it. Both values are set
               // so recycling between positions stays correct.
               topSpace.setVisibility(pos == 0 ? View.GONE : View.VISIBLE);
            }
         }

         if (holder != null) {
            TextView time = holder.findView(R.id.msg_order_time);
            if (time != null) {
               time.setText(model.getSend_time());
            }
         }

         if (holder != null) {
            TextView title = holder.findView(R.id.msg_order_title);
            if (title != null) {
               // mask 6: both flags take their default values
               title.setText(TextFormatter.INSTANCE.replaceSymbolTokens(model.getTitle(), false, true));
               // The multiplier of 1.0 leaves only the added spacing to vary: DensityUtils.a(3)
               // for the Chinese locale and DensityUtils.a(4) otherwise, the same for title and
               // content.
               if (LocaleUtils.isChineseLocale()) {
                  title.setLineSpacing(DensityUtils.a(3), 1.0F);
               } else {
                  title.setLineSpacing(DensityUtils.a(4), 1.0F);
               }
            }
         }

         if (holder != null) {
            TextView content = holder.findView(R.id.msg_order_content);
            if (content != null) {
               content.setText(TextFormatter.INSTANCE.replaceSymbolTokens(model.getContent(), false, true));
               Typeface typeface;
               // The Chinese locale uses Typeface.DEFAULT, and other locales use TypefaceHelper's
               // font for the RecyclerView's Context. The title's font is not touched.
               if (LocaleUtils.isChineseLocale()) {
                  typeface = Typeface.DEFAULT;
               } else {
                  TypefaceHelper typefaceHelper = TypefaceHelper.INSTANCE;
                  ViewGroup recyclerView = this.getRecyclerView();
                  Context context = recyclerView.getContext();
                  typeface = typefaceHelper.a(context);
               }

               content.setTypeface(typeface);
               if (LocaleUtils.isChineseLocale()) {
                  content.setLineSpacing(DensityUtils.a(3), 1.0F);
               } else {
                  content.setLineSpacing(DensityUtils.a(4), 1.0F);
               }
            }
         }

         Integer status = model.getStatus();
         // The null check comes first so that unboxing a missing status cannot throw. Status 3
         // gives title, time and content color_text_c2c2c2, and any other value gives
         // color_text_333333 with time at color_text_757575.
         if (status == null || status != 3) {
            if (holder != null) {
               TextView title = holder.findView(R.id.msg_order_title);
               if (title != null) {
                  title.setTextColor(AppNative.getColor(R.color.color_text_333333));
               }
            }

            if (holder != null) {
               TextView time = holder.findView(R.id.msg_order_time);
               if (time != null) {
                  time.setTextColor(AppNative.getColor(R.color.color_text_757575));
               }
            }

            if (holder != null) {
               TextView content = holder.findView(R.id.msg_order_content);
               if (content != null) {
                  content.setTextColor(AppNative.getColor(R.color.color_text_333333));
               }
            }
         } else {
            if (holder != null) {
               TextView title = holder.findView(R.id.msg_order_title);
               if (title != null) {
                  title.setTextColor(AppNative.getColor(R.color.color_text_c2c2c2));
               }
            }

            if (holder != null) {
               TextView time = holder.findView(R.id.msg_order_time);
               if (time != null) {
                  time.setTextColor(AppNative.getColor(R.color.color_text_c2c2c2));
               }
            }

            if (holder != null) {
               TextView content = holder.findView(R.id.msg_order_content);
               if (content != null) {
                  content.setTextColor(AppNative.getColor(R.color.color_text_c2c2c2));
               }
            }
         }
      }

   }

   @Override
   public int getItemLayoutId(int viewType) {
      // viewType is not read, so the list has a single row layout.
      return R.layout.item_message_order;
   }
}
