/*
 * Shows the header of a coupon exchange screen: an express-type image and a ticket title, both
 * filled from the exchange data by setTitleData. The child views come through
 * _$_findCachedViewById from the layout inflated in the constructor.
 */
package com.torbetix.app.coupon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.torbetix.app.R;
import com.torbetix.app.coupon.model.CouponCodeExchangeableResponse;
import com.torbetix.app.coupon.model.CouponViewData;
import com.torbetix.app.widget.AppTextView;

import app.util.TextFormatter;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;

public final class CouponExchangeTitleView extends LinearLayout {
   public HashMap _$_findViewCache;

   public CouponExchangeTitleView(Context cxt) {
      // Mask 6 makes the masked constructor pass null attrs and style 0.
      this(cxt, null, 0, 6, null);
   }

   public CouponExchangeTitleView(Context cxt, AttributeSet attrs) {
      this(cxt, attrs, 0, 4, null);
   }

   public CouponExchangeTitleView(Context cxt, AttributeSet attrs, int dStyle) {
      super(cxt, attrs, dStyle);
      LayoutInflater.from(cxt).inflate(R.layout.view_coupon_exchange_title, this, true);
   }

   public CouponExchangeTitleView(Context context, AttributeSet attrs, int dStyle, int mask, DefaultConstructorMarker marker) {
      // Bit 2 of mask drops attrs, and bit 4 sets the style to 0.
      this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : dStyle);
   }

   // Looks up child views once and caches them by id.
   public View _$_findCachedViewById(int viewId) {
      if (this._$_findViewCache == null) {
         this._$_findViewCache = new HashMap();
      }

      View view = (View)this._$_findViewCache.get(viewId);
      // A failed lookup is cached as null, so it is tried again on the next call.
      if (view == null) {
         view = this.findViewById(viewId);
         this._$_findViewCache.put(viewId, view);
      }

      return view;
   }

   /**
    * A null data leaves the view's visibility and contents as they were. Non-null data makes the
    * view VISIBLE.
    */
   public final void setTitleData(CouponCodeExchangeableResponse.CouponCodeExchangeableData data) {
      if(null!=data) {
          setVisibility(View.VISIBLE);
          CouponViewData.INSTANCE.setExpressImg((AppCompatImageView)this._$_findCachedViewById(R.id.exchange_express_img), data.getExpress_type_ticket());
          TextView exchange_title_tv = (AppTextView)_$_findCachedViewById(R.id.exchange_title_tv);
          // Only the title view is null-checked, so a layout without exchange_title_tv still gets
          // its image set.
          if(null != exchange_title_tv) {
              TextFormatter formatter = TextFormatter.INSTANCE;
              String ticketName = data.getTicket_age_type_name();
              // A null name becomes the empty string, and the name always passes through
              // TextFormatter.replaceSymbolTokens before it is shown.
              exchange_title_tv.setText(formatter.replaceSymbolTokens(ticketName == null ? "" : ticketName, false, true));
          }
      }
   }
}
