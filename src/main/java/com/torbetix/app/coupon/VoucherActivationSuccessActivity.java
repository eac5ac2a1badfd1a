/*
 * Shows the result screen after a voucher is activated, built entirely from the VoucherData passed
 * in the "data" extra, with no network request. initView fills the title, card number, validity
 * text, cover image and a bottom gradient from that data, substituting "" or null wherever a link
 * in the chain is missing. initListener wires two buttons: the first runs ClickAction, and the
 * second opens VoucherDetailActivity with the voucher id, hands a RefreshVoucherDataEvent to the
 * default EventBus and closes this screen. Launcher.start is how callers pass the data in.
 */
package com.torbetix.app.coupon;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.extensions.ActivityLauncher;
import app.extensions.DelegateFactory;
import app.extensions.ExtraDelegate;
import app.extensions.ViewUtilsKt;
import app.util.CodeUtil;
import app.deeplink.RingColorUtils;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.R;
import com.torbetix.app.base.NetworkTempleteActivity;
import com.torbetix.app.coupon.model.VoucherExchangeResponse;
import com.torbetix.app.widget.AppTextView;
import com.torbetix.app.widget.AsyncImageView;
import com.torbetix.app.widget.AutoResizeTextView;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.greenrobot.eventbus.EventBus;

import kotlin.collections.CollectionsKt;
public final class VoucherActivationSuccessActivity extends NetworkTempleteActivity {
   /**
    * Index 0 is the mData property that getMData passes to the delegate, so a new delegated
    * property must be appended to keep that index valid.
    */
   public static final KProperty[] $$delegatedProperties;
   public static final VoucherActivationSuccessActivity.Launcher Companion;
   public HashMap _$_findViewCache;
   /**
    * No default value is given, and every reader of getMData handles a null result.
    */
   public final ExtraDelegate mData = DelegateFactory.optionalExtra("data");

   static {
      KProperty[] properties = new KProperty[1];
      PropertyReference1Impl dataProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(VoucherActivationSuccessActivity.class), "mData",
              "getMData()Lcom/torbetix/app/coupon/model/VoucherExchangeResponse$VoucherData;");
      Reflection.property1(dataProperty);
      properties[0] = dataProperty;
      $$delegatedProperties = properties;
      Companion = new VoucherActivationSuccessActivity.Launcher(null);
   }

   @Override
   public void initListener() {
      AppTextView firstButton = (AppTextView) _$_findCachedViewById(R.id.button1);
      Intrinsics.checkNotNullExpressionValue(firstButton, "button1");
      // ClickAction.INSTANCE is one shared stateless object, so this registration allocates no new
      // action.
      ViewUtilsKt.onClick2(firstButton, 1000L, VoucherActivationSuccessActivity$ClickAction.INSTANCE);
      AppTextView secondButton = (AppTextView) _$_findCachedViewById(R.id.button2);
      Intrinsics.checkNotNullExpressionValue(secondButton, "button2");
      // Declared locally so it can reach the enclosing activity through
      // VoucherActivationSuccessActivity.this.
      final class OpenDetailAction extends Lambda implements Function0 {
         @Override
         public Object invoke() {
            invoke_2();
            return Unit.INSTANCE;
         }

         public final void invoke_2() {
            VoucherDetailActivity.Companion launcher = VoucherDetailActivity.Companion;
            VoucherActivationSuccessActivity activity = VoucherActivationSuccessActivity.this;
            VoucherExchangeResponse.VoucherData data = activity.getMData();
            String id;
            // A missing voucher or id becomes "", so the detail screen is always started with a
            // non-null id.
            if (data == null || (id = data.getId()) == null) {
               id = "";
            }
            launcher.launch(activity, id);
            EventBus.getDefault().post(new RefreshVoucherDataEvent());
            // The detail screen is launched before finish, so Back from it skips this success
            // screen.
            VoucherActivationSuccessActivity.this.finish();
         }

         public OpenDetailAction() {
            super(0);
         }
      }
      ViewUtilsKt.onClick2(secondButton, 1000L, new OpenDetailAction());
   }

   @Override
   public void initView() {
      // With no data the title is set to null, which TextView shows as empty text.
      TextView titleView = (AutoResizeTextView) _$_findCachedViewById(R.id.item_ticket_list_title);
      Intrinsics.checkNotNullExpressionValue(titleView, "item_ticket_list_title");
      VoucherExchangeResponse.VoucherData data = getMData();
      ArrayList<Integer> themeColor = null;
      titleView.setText(data != null ? data.getTitle() : null);
      TextView numView = (AppTextView) _$_findCachedViewById(R.id.gift_num);
      Intrinsics.checkNotNullExpressionValue(numView, "gift_num");
      Object[] numArgs = new Object[1];
      VoucherExchangeResponse.VoucherData numData = getMData();
      String cardNumber;
      // The card number, or "" when absent, is the single format argument of
      // voucher_bind_success_num; validity_name fills voucher_bind_success_date the same way
      // below.
      if (numData == null || (cardNumber = numData.getCard_number()) == null) {
         cardNumber = "";
      }
      numArgs[0] = cardNumber;
      numView.setText(CodeUtil.getString(R.string.voucher_bind_success_num, numArgs));
      TextView dateView = (AppTextView) _$_findCachedViewById(R.id.gift_date);
      Intrinsics.checkNotNullExpressionValue(dateView, "gift_date");
      Object[] dateArgs = new Object[1];
      VoucherExchangeResponse.VoucherData dateData = getMData();
      String validityName;
      if (dateData == null || (validityName = dateData.getValidity_name()) == null) {
         validityName = "";
      }
      dateArgs[0] = validityName;
      dateView.setText(CodeUtil.getString(R.string.voucher_bind_success_date, dateArgs));
      AsyncImageView imageView = (AsyncImageView) _$_findCachedViewById(R.id.item_ticket_list_img);
      VoucherExchangeResponse.VoucherData imageData = getMData();
      VoucherExchangeResponse.ThemeImg themeImage;
      VoucherExchangeResponse.CoverImg coverImage;
      String url;
      // Any missing link among data, theme image, cover image and url yields "", so load always
      // receives a non-null string.
      if (imageData == null || (themeImage = imageData.getTheme_image()) == null
              || (coverImage = themeImage.getCover_image()) == null || (url = coverImage.getUrl()) == null) {
         url = "";
      }
      (imageView).loadUrlWithCallback(url, null);
      ImageView maskView = (AsyncImageView) _$_findCachedViewById(R.id.item_ticket_list_bottom_mask);
      Intrinsics.checkNotNullExpressionValue(maskView, "item_ticket_list_bottom_mask");
      RingColorUtils colorUtils = RingColorUtils.INSTANCE;
      VoucherExchangeResponse.VoucherData maskData = getMData();
      // themeColor stays null unless both the data and its theme image exist, and that null is
      // passed on to gradientDrawable as is.
      if (maskData != null) {
         VoucherExchangeResponse.ThemeImg maskThemeImage = maskData.getTheme_image();
         if (maskThemeImage != null) {
            themeColor = maskThemeImage.getTheme_color();
         }
      }
      maskView.setBackground(RingColorUtils.gradientDrawable$default(colorUtils, null, 1, new float[]{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F},
              themeColor != null ? CollectionsKt.toIntArray(themeColor) : null, 0, null));
   }

   @Override
   public void _$_clearFindViewByIdCache() {
      // The cache is built lazily by _$_findCachedViewById, so it may still be null here.
      HashMap cache = this._$_findViewCache;
      if (cache != null) {
         cache.clear();
      }
   }

   @Override
   public View _$_findCachedViewById(int id) {
      // Views are cached by id; a lookup that returns null is stored as null, reads back as a miss
      // and so calls findViewById again next time.
      if (_$_findViewCache == null) {
         _$_findViewCache = new HashMap<>();
      }
      View view = (View) _$_findViewCache.get(id);
      if (view == null) {
         view = findViewById(id);
         _$_findViewCache.put(id, view);
      }
      return view;
   }

   @Override
   public int getLayoutId() {
      return R.layout.activity_voucher_activation_success;
   }

   public final VoucherExchangeResponse.VoucherData getMData() {
      // The delegate receives its property metadata from slot 0 of $$delegatedProperties.
      return (VoucherExchangeResponse.VoucherData) mData.getValue(this, $$delegatedProperties[0]);
   }

   /**
    * Sends nothing, because the screen shows only what the "data" extra carries.
    */
   @Override
   public void requestData(boolean showLoading) {}

   @Override
   public void setupView(int what, boolean success, BaseResponse response) {
      Intrinsics.checkNotNullParameter(response, "response");
   }

   public static final class Launcher {
      public Launcher() {}

      /**
       * A null context makes start do nothing; otherwise data, which may itself be null, goes
       * under the "data" key that mData reads.
       */
      public static void start(Context context, VoucherExchangeResponse.VoucherData data) {
         if (context != null) {
            ActivityLauncher.INSTANCE.launch(context, VoucherActivationSuccessActivity.class, new Pair[]{TuplesKt.to("data", data)});
         }
      }

      /**
       * The ignored marker lets the static block build Companion with a null argument.
       */
      public Launcher(DefaultConstructorMarker marker) {
         this();
      }
   }
}
