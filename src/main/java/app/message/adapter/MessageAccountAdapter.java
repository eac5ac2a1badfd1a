/*
 * Fills one row of an account-message list from a MessageModel: icon, title, send time and
 * content, all in one item layout whatever the view type. onBindItem finds each view by id and
 * skips any the holder does not return. Title and content pass through
 * TextFormatter.replaceSymbolTokens. Line spacing and the content font depend on
 * LocaleUtils.isChineseLocale(). A status of 3 turns all three text views to color_text_c2c2c2.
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

public final class MessageAccountAdapter extends BaseRecyclerAdapter<MessageListResponse.MessageModel> {
   /**
    * The RecyclerView goes to the base class, and onBindItem reads it back through
    * getRecyclerView() to get a Context for the content font.
    */
   public MessageAccountAdapter(@NotNull RecyclerView recyclerView) {
      super(recyclerView);
   }

   @Override
   public void onBindItem(@Nullable BaseViewHolder2 holder, @Nullable MessageListResponse.MessageModel model, int pos, int viewType) {
      // A null model leaves every view untouched, so the row keeps what it showed before. Each
      // block below checks the holder for null on its own.
      if (model != null) {
         if (holder != null) {
            AsyncImageView icon = holder.findView(R.id.msg_account_icon);
            if (icon != null) {
               (icon).loadUrl(model.getIcon(), 0);
            }
         }

         if (holder != null) {
            TextView title = holder.findView(R.id.msg_account_title);
            if (title != null) {
               // mask 6: both flags take their default values
               title.setText(TextFormatter.INSTANCE.replaceSymbolTokens(model.getTitle(), false, true));
               // Only the extra spacing changes, since the multiplier stays 1.0. The Chinese
               // locale passes 3 to DensityUtils.a and every other locale passes 4.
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
               // Visibility is set in both cases, so a recycled view does not keep the previous
               // row's state. Position 0 gets GONE and position 1 or later gets VISIBLE.
               topSpace.setVisibility(pos == 0 ? View.GONE : View.VISIBLE);
            }
         }

         if (holder != null) {
            TextView time = holder.findView(R.id.msg_account_time);
            if (time != null) {
               time.setText(model.getSend_time());
            }
         }

         if (holder != null) {
            TextView content = holder.findView(R.id.msg_account_content);
            if (content != null) {
               content.setText(TextFormatter.INSTANCE.replaceSymbolTokens(model.getContent(), false, true));
               Typeface typeface;
               // Only the content view gets a font here; the title keeps the one from its layout.
               // Outside the Chinese locale, TypefaceHelper builds the font from the
               // RecyclerView's Context.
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
         // Null and any value except 3 take the first branch. Status 2 gives title and content
         // color_text_333333 and time color_text_757575, while status 3 gives all three
         // color_text_c2c2c2. Both branches set every colour, so a recycled holder never keeps the
         // last row's colours.
         if (status == null || status != 3) {
            if (holder != null) {
               TextView title = holder.findView(R.id.msg_account_title);
               if (title != null) {
                  title.setTextColor(AppNative.getColor(R.color.color_text_333333));
               }
            }

            if (holder != null) {
               TextView time = holder.findView(R.id.msg_account_time);
               if (time != null) {
                  time.setTextColor(AppNative.getColor(R.color.color_text_757575));
               }
            }

            if (holder != null) {
               TextView content = holder.findView(R.id.msg_account_content);
               if (content != null) {
                  content.setTextColor(AppNative.getColor(R.color.color_text_333333));
               }
            }
         } else {
            if (holder != null) {
               TextView title = holder.findView(R.id.msg_account_title);
               if (title != null) {
                  title.setTextColor(AppNative.getColor(R.color.color_text_c2c2c2));
               }
            }

            if (holder != null) {
               TextView time = holder.findView(R.id.msg_account_time);
               if (time != null) {
                  time.setTextColor(AppNative.getColor(R.color.color_text_c2c2c2));
               }
            }

            if (holder != null) {
               TextView content = holder.findView(R.id.msg_account_content);
               if (content != null) {
                  content.setTextColor(AppNative.getColor(R.color.color_text_c2c2c2));
               }
            }
         }
      }

   }

   @Override
   public int getItemLayoutId(int viewType) {
      // viewType is ignored, so every row inflates item_message_account.
      return R.layout.item_message_account;
   }
}
