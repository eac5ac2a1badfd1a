/*
 * Draws a bottom bar with a price total, a confirm button, a details toggle and a reminder button,
 * inflated from view_photo_bottom_total. The host sets totals through the price setters, which
 * store the raw string for getTotalPrice, and registers callbacks for confirm and details taps.
 * The reminder flow needs lifecycleOwner and hostActivity set: requestPreRemind stores the
 * server's is_pre_sale value in preRemindStatus, updateRemindButton redraws the button and rebinds
 * its tap to a dialog, and confirming writes a new status and requests again. While attached, a
 * LoginEvent from the default EventBus clears the status and repeats the request.
 */
package com.torbetix.app.photopass.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.wltsdk.base.network.ApiErrorResponse;
import com.tencent.wltsdk.base.network.ApiResponse;
import com.tencent.wltsdk.base.network.ApiSuccessResponse;
import com.torbetix.app.R;
import com.torbetix.app.login.LoginActivity;
import com.torbetix.app.login.model.LoginEvent;
import com.torbetix.app.ticket.widget.PreRemindData;
import com.torbetix.app.ticket.widget.PreRemindResponse;
import com.torbetix.app.widget.AppTextView;
import com.torbetix.app.widget.CommonDialog;

import app.extensions.LogUtils;
import app.extensions.LoginGuardKt;
import app.extensions.TextViewExtKt;
import app.extensions.ViewUtilsKt;
import app.login2.UserSession;
import app.network.ApiClient;
import app.network.ApiService;
import app.util.AppNative;
import app.util.LanguageHelper;
import app.util.TextFormatter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;

public final class PhotoBottomTotalView extends ConstraintLayout {
  /**
   * Activity the reminder dialog opens in; while null, taps on the reminder button do nothing.
   */
  public FragmentActivity hostActivity;
  /**
   * Lifecycle the pre-sale request is observed on; requestPreRemind does nothing while this is
   * null.
   */
  public LifecycleOwner lifecycleOwner;
  /**
   * Sent with the pre-sale request (null sends ""); when equal to CommodityType.TYPE_VipTour the
   * reminder button uses the gold look.
   */
  public String commodityType;
  public String visitDate;

  /**
   * Reminder state and the value sent to the server: null or 0 when unknown, 1 after confirming a
   * reminder, 2 after confirming a cancel; a stored 1 draws the cancel look.
   */
  public Integer preRemindStatus;
  /**
   * Dialog text for setting a reminder; the cancel dialog takes its text from a string resource
   * instead.
   */
  public String remindMessage = "";

  /**
   * Read from styleable index 0 in the constructor; picks the gold background for the enabled
   * confirm button.
   */
  public boolean useGoldStyle;

  /**
   * Flipped by toggleDetails, set directly by setDetailsExpanded.
   */
  public boolean detailsExpanded;

  /**
   * Last price passed to a price setter; read back by getTotalPrice.
   */
  public String totalPriceText;

  /**
   * Created on first use by findViewCached.
   */
  public HashMap viewCache;

  // Caches findViewById results by view id.
  public View findViewCached(int v) {
    if (viewCache == null) {
      viewCache = new HashMap();
    }
    View cached = (View) viewCache.get(v);
    View view;
    // A null lookup is stored but reads back as a miss, so an id absent from the layout is
    // searched again on every call.
    if (cached == null) {
      view = findViewById(v);
      viewCache.put(v, view);
    } else {
      view = cached;
    }
    return view;
  }

  /**
   * Binds the confirm button so each tap passes through onClick2 with a 1000L argument and then
   * LoginGuardKt.requireLogin, which receives clickSure wrapped as its callback; nothing is bound
   * if the layout has no ticket_sure.
   */
  public final void setSureClickListener(final Function0<Unit> clickSure) {
    Intrinsics.checkParameterIsNotNull(clickSure, "clickSure");
    AppTextView ticket_sure = (AppTextView) this.findViewCached(R.id.ticket_sure);
    if (ticket_sure != null) ViewUtilsKt.onClick2(ticket_sure, 1000L, new Function0<Unit>() {

      public Unit invoke() {
        invokeAction();
        return Unit.INSTANCE;
      }

      public final void invokeAction() {
        Context context = PhotoBottomTotalView.this.getContext();
        Intrinsics.checkExpressionValueIsNotNull((Object) context, "context");
        LoginGuardKt.requireLogin(context, new Function0<Unit>() {
          public Unit invoke() {
            invokeAction();
            return Unit.INSTANCE;
          }

          public final void invokeAction() {
            clickSure.invoke();
          }
        });
      }
    });

  }

  /**
   * Falls back to "0.00" when no price is stored, as after setTotalPrice(null).
   */
  public final String getTotalPrice() {
    String price = this.totalPriceText;
    if (price == null) {
      price = "0.00";
    }

    return price;
  }

  /**
   * Stores the raw price and shows it through the ticket_ticket_amount format string;
   * setTotalPriceUp stores the same field but formats with two colours and three sizes instead.
   */
  public final void setTotalPrice(String price) {
    final Object totalPrice = price;
    this.totalPriceText = (String) price;
    AppTextView ticket_total = (AppTextView) this.findViewCached(R.id.ticket_total);
    if (ticket_total != null) ticket_total.setText(AppNative.getString(R.string.ticket_ticket_amount, new Object[]{totalPrice}));

  }

  public final void setTotalPriceUp(String price) {
    this.totalPriceText = price;
    AppTextView ticket_total = (AppTextView) this.findViewCached(R.id.ticket_total);
    if (ticket_total != null) {
      Context context = this.getContext();
      Intrinsics.checkExpressionValueIsNotNull((Object) context, "context");
      ticket_total.setText(TextFormatter.INSTANCE.formatPacketPrice(context, price, R.color.color_ff533c, R.color.color_757575, 20, 12, 20));
    }

  }

  public final void setTotalPriceAndSure(String price) {
    this.setTotalPrice(price != null ? price : "0.00");
    // The button is disabled only when the shown total (a null price shows "0.00") equals "0.00"
    // exactly; other spellings of zero, such as "0", keep it enabled.
    this.setSureEnable(!Intrinsics.areEqual((Object) this.getTotalPrice(), (Object) "0.00"));
  }

  /**
   * Enabled gives white text with a gold or blue background chosen by useGoldStyle; disabled
   * always uses grey text and the grey background, whatever the style.
   */
  public final void setSureEnable(boolean enable) {
    AppTextView ticket_sure = (AppTextView) this.findViewCached(R.id.ticket_sure);
    if (ticket_sure != null) {
      if (enable) {
        ticket_sure.setEnabled(true);
        ticket_sure.setTextColor(AppNative.getColor(R.color.white));
        if (this.useGoldStyle) {
          ticket_sure.setBackgroundResource(R.drawable.bg_bf9a47_radius_25);
        } else {
          ticket_sure.setBackgroundResource(R.drawable.bg_color_blue_corner_20_selector);
        }
      } else {
        ticket_sure.setEnabled(false);
        ticket_sure.setTextColor(ContextCompat.getColor(ticket_sure.getContext(), R.color.color_text_c2c2c2));
        ticket_sure.setBackgroundResource(R.drawable.bg_grey_radius_20);
      }

    }
  }

  /**
   * Installs the same toggle on three views, price_ll, the details text and its icon, so a tap on
   * any of them flips detailsExpanded and reports the new value; the icon image is not changed
   * here.
   */
  public final void setDetailClickListener(final Function1<? super Boolean, Unit> clickDetail) {
    Intrinsics.checkParameterIsNotNull(clickDetail, "clickDetail");
    LinearLayout price_ll = (LinearLayout) this.findViewCached(R.id.price_ll);
    if (price_ll != null) ViewUtilsKt.onClick2(price_ll, 1000L, new Function0<Unit>() {
      public Unit invoke() {
        invokeAction();
        return Unit.INSTANCE;
      }

      public final void invokeAction() {
        toggleDetails(clickDetail);
      }
    });

    AppTextView details = (AppTextView) this.findViewCached(R.id.ticket_ticket_details);
    if (details != null) ViewUtilsKt.onClick2(details, 1000L, new Function0<Unit>() {
      public Unit invoke() {
        invokeAction();
        return Unit.INSTANCE;
      }

      public final void invokeAction() {
        toggleDetails(clickDetail);
      }
    });

    AppCompatImageView detailsIcon = (AppCompatImageView) this.findViewCached(R.id.ticket_ticket_details_icon);
    if (detailsIcon != null) ViewUtilsKt.onClick2(detailsIcon, 1000L, new Function0<Unit>() {
      public Unit invoke() {
        invokeAction();
        return Unit.INSTANCE;
      }

      public final void invokeAction() {
        toggleDetails(clickDetail);
      }
    });

  }

  /**
   * Sends preRemindStatus, or 0 when null, with type and date falling back to "". Example: after
   * onLogin clears the status, the request sends 0 rather than an earlier 1 or 2.
   */
  public final void requestPreRemind() {
    LifecycleOwner actualLifecycle = this.lifecycleOwner;
    if (actualLifecycle != null) {
      ApiService commodityType = ApiClient.getApi();
      String type = this.commodityType;
      if (type == null) {
        type = "";
      }

      String date = this.visitDate;
      if (date == null) {
        date = "";
      }

      Integer status = this.preRemindStatus;
      commodityType.getPreSale(type, date, status != null ? status.intValue() : 0).observe(actualLifecycle, new Observer<ApiResponse<PreRemindResponse>>() {
        @Override
        public final void onChanged(ApiResponse<PreRemindResponse> it) {
          // A success whose data is null stores null, which updateRemindButton draws as the
          // not-set state.
          if (it instanceof ApiSuccessResponse) {
            PreRemindData data = ((PreRemindResponse) ((ApiSuccessResponse) it).getBody()).getData();
            Integer preSale = data != null ? data.is_pre_sale() : null;
            PhotoBottomTotalView view = PhotoBottomTotalView.this;
            view.preRemindStatus = preSale;
            view.updateRemindButton();
          } else if (it instanceof ApiErrorResponse) {
            // Only error code 20001 is handled: the session is logged out and the login screen
            // started; other errors leave status and button unchanged.
            if (((ApiErrorResponse) it).getErrorCode() == 20001) {
              UserSession.getInstance().logout();
              // Mask 14 sets bits 1 to 3, so only the context comes from this call and the
              // remaining three parameters use their Kotlin defaults.
              LoginActivity.Companion.start$default(LoginActivity.Companion, PhotoBottomTotalView.this.getContext(), 0, null, false, 14, null);
            }
          }

        }
      });
    }

  }

  /**
   * Redraws the reminder button from preRemindStatus and rebinds its tap so the dialog matches
   * what is drawn: 1 shows the cancel label and a confirm that sends 2, any other value shows the
   * remind label and a confirm that sends 1.
   */
  public final void updateRemindButton() {
    if (this.preRemindStatus != null && this.preRemindStatus.intValue() == 1) {
      final AppTextView remind_btn = (AppTextView) this.findViewCached(R.id.remind_btn);
      if (remind_btn != null) {
        remind_btn.setText(remind_btn.getContext().getString(R.string.remind_cancel));
        remind_btn.setBackgroundResource(R.drawable.bg_white_stroke_d5_radius_20);
        Context context;
        // The gold text colour is used only when commodityType equals TYPE_VipTour; the hashCode
        // test just precedes that equals check.
        if (commodityType != null && commodityType.hashCode() == 2128013301 && commodityType.equals(CommodityType.TYPE_VipTour)) {
          context = remind_btn.getContext();
          Intrinsics.checkExpressionValueIsNotNull((Object) context, "this.context");
          TextViewExtKt.setColor(remind_btn, context, R.color.color_bf9a47);
        } else {
          context = remind_btn.getContext();
          Intrinsics.checkExpressionValueIsNotNull((Object) context, "this.context");
          TextViewExtKt.setColor(remind_btn, context, R.color.color_0368D9);
        }

        String content = remind_btn.getContext().getString(R.string.remind_cancel_content);
        Intrinsics.checkExpressionValueIsNotNull((Object) content, "context.getString(R.string.remind_cancel_content)");
        this.showRemindDialog(content, R.string.think_again, R.string.confirm_cancel, 2);
      }
    } else {
      final AppTextView remind_btn = (AppTextView) this.findViewCached(R.id.remind_btn);
      if (remind_btn != null) {
        remind_btn.setText(remind_btn.getContext().getString(R.string.remind_str));
        if (commodityType != null && commodityType.hashCode() == 2128013301 && commodityType.equals(CommodityType.TYPE_VipTour)) {
          remind_btn.setBackgroundResource(R.drawable.bg_bf9a47_radius_25);
        } else {
          remind_btn.setBackgroundResource(R.drawable.bg_blue_radius_20);
        }

        Context context = remind_btn.getContext();
        Intrinsics.checkExpressionValueIsNotNull((Object) context, "this.context");
        TextViewExtKt.setColor(remind_btn, context, R.color.white);
        // remindMessage is captured now, so a later change to it shows only after the next redraw.
        this.showRemindDialog(this.remindMessage, R.string.cancel, R.string.sure, 1);

      }
    }

  }

  /**
   * Replaces the reminder button's tap action: after the login guard, a dialog with message and
   * the left and right string resources opens in hostActivity, and its confirm stores status and
   * requests again, whose response then overwrites the status.
   */
  public final void showRemindDialog(final String message, final int left, final int right, final int status) {
    AppTextView remind_btn = (AppTextView) this.findViewCached(R.id.remind_btn);
    if (remind_btn != null) ViewUtilsKt.onClick2(remind_btn, 1000L, new Function0<Unit>() {
      public Unit invoke() {
        invokeAction();
        return Unit.INSTANCE;
      }

      public final void invokeAction() {
        final FragmentActivity activity = hostActivity;
        if (activity != null) {
          Context context = PhotoBottomTotalView.this.getContext();
          Intrinsics.checkExpressionValueIsNotNull((Object) context, "this.context");
          LoginGuardKt.requireLogin(context, new Function0<Unit>() {
            public Unit invoke() {
              invokeAction();
              return Unit.INSTANCE;
            }

            public final void invokeAction() {
              // Mask 16 sets bit 4, so the null cancel callback is replaced by its default and
              // only the confirm action is supplied.
              CommonDialog.Companion.show$default(CommonDialog.Companion, activity, message, PhotoBottomTotalView.this.getContext().getString(left), PhotoBottomTotalView.this.getContext().getString(right), (CommonDialog.CancelCallback) null, new Function0<Unit>() {
                public Unit invoke() {
                  invokeAction();
                  return Unit.INSTANCE;
                }

                public final void invokeAction() {
                  PhotoBottomTotalView view = PhotoBottomTotalView.this;
                  view.preRemindStatus = status;
                  view.requestPreRemind();
                }
              }, 16, null);
            }
          });
        }

      }
    });

  }

  /**
   * Receives LoginEvent posts only while registered; clearing the status makes the repeated
   * request send 0.
   */
  @Subscribe
  public final void onLogin(LoginEvent event) {
    Intrinsics.checkParameterIsNotNull(event, "event");
    BuglyLog.e("eventbus", "登录成功后，回调到底部view中");
    this.preRemindStatus = null;
    this.requestPreRemind();
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Paired with unregister in onDetachedFromWindow, so login events reach only an attached view.
    EventBus.getDefault().register(this);
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    EventBus.getDefault().unregister(this);
  }

  /**
   * English gets padding of 30 on each side, other languages 56, both converted by
   * LogUtils.getPixelsInt; a null text falls back to R.string.sure_2.
   */
  public final void setSureText(CharSequence text) {
    if (LanguageHelper.isEnglish()) {
      AppTextView sureView = (AppTextView) findViewCached(R.id.ticket_sure);
      if (sureView != null) sureView.setPadding(LogUtils.getPixelsInt(30), 0, LogUtils.getPixelsInt(30), 0);

    } else {
      AppTextView sureView = (AppTextView) findViewCached(R.id.ticket_sure);
      if (sureView != null) sureView.setPadding(LogUtils.getPixelsInt(56), 0, LogUtils.getPixelsInt(56), 0);

    }

    AppTextView sureTextView = (AppTextView) findViewCached(R.id.ticket_sure);
    if (sureTextView != null) {
      if (text == null) {
        text = getContext().getString(R.string.sure_2);
      }

      sureTextView.setText(text);
    }

  }

  /**
   * Flips detailsExpanded and passes the new value to clickDetail; the icon is left for the caller
   * to update through setDetailsExpanded.
   */
  public final void toggleDetails(Function1<? super Boolean, Unit> clickDetail) {
    if (detailsExpanded) {
      detailsExpanded = false;
      clickDetail.invoke(false);
    } else {
      detailsExpanded = true;
      clickDetail.invoke(true);
    }

  }

  /**
   * Sets the flag without calling any click callback, showing ic_arrow_down when expanded and
   * ic_ticket_details otherwise.
   */
  public final void setDetailsExpanded(boolean expanded) {
    detailsExpanded = expanded;
    AppCompatImageView ticket_icon = (AppCompatImageView) this.findViewCached(R.id.ticket_ticket_details_icon);
    if (ticket_icon != null) ticket_icon.setImageResource(detailsExpanded ? R.drawable.ic_arrow_down : R.drawable.ic_ticket_details);

  }

  /**
   * The not-null checks throw if either details view is missing from the layout.
   */
  public final void showTicketDetails() {
    AppTextView ticket_ticket_details = (AppTextView) this.findViewCached(R.id.ticket_ticket_details);
    Intrinsics.checkExpressionValueIsNotNull((Object) ticket_ticket_details, "ticket_ticket_details");
    ticket_ticket_details.setVisibility(View.VISIBLE);
    AppCompatImageView ticket_ticket_details_icon = (AppCompatImageView) this.findViewCached(R.id.ticket_ticket_details_icon);
    Intrinsics.checkExpressionValueIsNotNull((Object) ticket_ticket_details_icon, "ticket_ticket_details_icon");
    ticket_ticket_details_icon.setVisibility(View.VISIBLE);
  }

  public PhotoBottomTotalView(Context context) {
    // Mask 6 sets bits 1 and 2, so attrs becomes null and defStyleAttr 0.
    this(context, (AttributeSet) null, 0, 6, (DefaultConstructorMarker) null);
  }

  public PhotoBottomTotalView(Context context, AttributeSet attrs) {
    // Mask 4 keeps attrs and defaults only defStyleAttr to 0.
    this(context, attrs, 0, 4, (DefaultConstructorMarker) null);
  }

  // Bits of mask select the default for attrs (2) and defStyleAttr (4).
  public PhotoBottomTotalView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
    this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
  }

  // Uses "0.00" when bit 0 of mask is set.
  public static void setTotalPriceAndSureDefault$default(PhotoBottomTotalView view, String price, int mask, Object marker) {
    if ((mask & 1) != 0) {
      price = "0.00";
    }

    view.setTotalPriceAndSure(price);
  }

  /**
   * Inflates the layout into this view, then reads styleable index 0 (gold style) and index 1
   * (confirm text) before recycling the array. useGoldStyle is set here so later
   * setSureEnable(true) calls pick the right background. The view starts showing "0.00" with the
   * confirm button disabled.
   */
  public PhotoBottomTotalView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    Intrinsics.checkParameterIsNotNull(context, "context");
    LayoutInflater.from(context).inflate(R.layout.view_photo_bottom_total, this, true);
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TicketBottomTotalView);
    Intrinsics.checkExpressionValueIsNotNull((Object) typedArray, "context.obtainStyledAttr…le.TicketBottomTotalView)");
    this.useGoldStyle = typedArray.getBoolean(0, false);
    final String sureText = typedArray.getString(1);
    typedArray.recycle();
    this.setSureText(sureText);
    this.setTotalPrice("0.00");
    this.setSureEnable(false);
    this.totalPriceText = "0.00";
  }

  // Uses "0.00" when bit 0 of mask is set.
  public static void setTotalPrice$default(PhotoBottomTotalView view, String price, int mask, Object marker) {
    if ((mask & 1) != 0) {
      price = "0.00";
    }

    view.setTotalPrice(price);
  }

}
