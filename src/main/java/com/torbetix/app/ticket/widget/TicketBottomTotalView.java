/*
 * Renders a ticket page's bottom bar: a total price, a confirm button, an expandable details
 * toggle and an optional pre-sale reminder row. Callers set the price through the setTotalPrice
 * methods and attach click callbacks, and showRemind stores the product context that the reminder
 * flow later reads. The reminder flow runs updateRemindButton, then a login-guarded confirm
 * dialog, then checkPreRemind, which sends the status to the server and feeds the reply back into
 * updateRemindButton. While attached to a window the view is registered on the default EventBus,
 * so a login event re-queries the reminder state.
 */
package com.torbetix.app.ticket.widget;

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
import com.torbetix.app.widget.AppTextView;
import com.torbetix.app.widget.CommonDialog;

import app.analytics.Analytics;
import app.extensions.LoginGuardKt;
import app.extensions.TextViewExtKt;
import app.extensions.ViewUtilsKt;
import app.login2.UserSession;
import app.network.ApiClient;
import app.network.ApiService;
import app.util.AppNative;
import app.util.TextFormatter;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Most setters look views up by id and skip the work when the view is missing, but the
 * reminder-row methods and the show/hide helpers cast and use the result directly. The reminder
 * fields stay null until showRemind stores them.
 */
public final class TicketBottomTotalView extends ConstraintLayout {
  public LifecycleOwner lifecycleOwner;
  public String type;
  public String id;
  public String title;
  public String packageType;
  /**
   * Reminder state as the server reports it; 1 means a reminder is set, and any other value or
   * null means none is set.
   */
  public Integer remindStatus;
  public HashMap _$_findViewCache;
  /**
   * Tracks what the details callback was last told; the icon only follows it through
   * setDetailsExpanded.
   */
  public boolean detailsExpanded;
  public FragmentActivity activity;
  /**
   * Dialog message used when the user is about to set a reminder; never null once showRemind runs.
   */
  public String remindText = "";
  /**
   * Read from the first styleable attribute; it only changes the enabled confirm button's
   * background.
   */
  public boolean goldStyle;
  /**
   * Raw price text as last passed in, before formatting; getTotalPrice reports null as "0.00".
   */
  private String totalPrice;

  // Applies the default arguments selected by mask.
  public TicketBottomTotalView(Context context, AttributeSet attrs, int defStyleAttr,
      int mask, DefaultConstructorMarker marker) {
    this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
  }

  public TicketBottomTotalView(Context context) {
    this(context, null, 0, 6, null);
  }

  public TicketBottomTotalView(Context context, AttributeSet attrs) {
    this(context, attrs, 0, 4, null);
  }

  public TicketBottomTotalView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // The layout must be inflated before any cached view lookup, because the setters below find
    // their views by id.
    LayoutInflater.from(context).inflate(R.layout.view_ticket_bottom_total,
        this, true);
    TypedArray array = context.obtainStyledAttributes(attrs,
        R.styleable.TicketBottomTotalView);
    // Index 0 of the styleable array is the gold flag and index 1 is the button label; a missing
    // label stays null and setSureText falls back to a string resource.
    this.goldStyle = array.getBoolean(0, false);
    String sureText = array.getString(1);
    array.recycle();
    this.setSureText(sureText);
    // Starts at "0.00" with a disabled button, matching what setTotalPriceAndSure would produce
    // for a zero total.
    this.setTotalPrice("0.00");
    this.setSureEnable(false);
    this.totalPrice = "0.00";
  }

  /**
   * Memoises findViewById per id in a lazily created map. A lookup that finds nothing stores null,
   * and the map reads that as absent, so a missing view is searched for again on every call.
   */
  public View _$_findCachedViewById(int viewId) {
    if (this._$_findViewCache == null) {
      this._$_findViewCache = new HashMap();
    }

    View view = (View) this._$_findViewCache.get(viewId);
    if (view == null) {
      view = this.findViewById(viewId);
      this._$_findViewCache.put(viewId, view);
    }

    return view;
  }

  /**
   * Does nothing until showRemind has set the lifecycle owner, so it can be called safely before
   * setup. A null type or id is sent as "" and a null status as 0.
   */
  public final void checkPreRemind() {
    LifecycleOwner owner = this.lifecycleOwner;
    if (owner != null) {
      ApiService api = ApiClient.getApi();
      String productType = this.type;
      String typeParam = productType == null ? "" : productType;
      String productId = this.id;
      String idParam = productId != null ? productId : "";
      Integer status = this.remindStatus;
      // The reply is observed with the owner's lifecycle, so it is delivered only while that owner
      // is active.
      api.getPreSale(typeParam, idParam, status != null ? status.intValue() : 0).observe(owner,
          new Observer<ApiResponse<PreRemindResponse>>() {
        @Override
        public final void onChanged(ApiResponse<PreRemindResponse> response) {
          if (response instanceof ApiSuccessResponse) {
            PreRemindData data = ((PreRemindResponse) ((ApiSuccessResponse) response).getBody()).getData();
            // The server's value replaces the local one, so the button reflects what was actually
            // stored and not what was requested.
            TicketBottomTotalView.this.remindStatus = data != null ? data.is_pre_sale() : null;
            TicketBottomTotalView.this.updateRemindButton();
          } else if (response instanceof ApiErrorResponse
              && ((ApiErrorResponse) response).getErrorCode() == 20001) {
            UserSession.getInstance().logout();
            LoginActivity.Companion.start$default(LoginActivity.Companion,
                TicketBottomTotalView.this.getContext(), 0, null, false, 14, null);
          }
        }
      });
    }
  }

  /**
   * Chooses one of two button states and rewires the click each time. With status null or 2, the
   * button offers "remind", and confirming its dialog stores 1. With status 1, it offers "cancel",
   * and confirming stores 2.
   */
  public final void updateRemindButton() {
    Integer status = this.remindStatus;
    if (status == null || status.intValue() != 1) {
      AppTextView remindButton = (AppTextView) this._$_findCachedViewById(R.id.remind_btn);
      if (remindButton != null) {
        remindButton.setText(remindButton.getContext().getString(R.string.remind_str));
        // VipTour gets the gold background, and all other types get the blue one.
        if (!"VipTour".equals(this.type)) {
          remindButton.setBackgroundResource(R.drawable.bg_blue_radius_20);
        } else {
          remindButton.setBackgroundResource(R.drawable.bg_bf9a47_radius_25);
        }

        Context context = remindButton.getContext();
        TextViewExtKt.setColor(remindButton, context, R.color.white);
        // Passing 1 as the new status means confirming this dialog requests a reminder.
        this.setRemindButtons(this.remindText, R.string.cancel, R.string.sure, 1);
      }
    } else {
      AppTextView remindButton = (AppTextView) this._$_findCachedViewById(R.id.remind_btn);
      if (remindButton != null) {
        remindButton.setText(remindButton.getContext().getString(R.string.remind_cancel));
        remindButton.setBackgroundResource(R.drawable.bg_white_stroke_d5_radius_20);
        if (!"VipTour".equals(this.type)) {
          Context context = remindButton.getContext();
          TextViewExtKt.setColor(remindButton, context, R.color.color_0368D9);
        } else {
          Context context = remindButton.getContext();
          TextViewExtKt.setColor(remindButton, context, R.color.color_bf9a47);
        }

        String cancelContent = remindButton.getContext().getString(R.string.remind_cancel_content);
        // Passing 2 as the new status means confirming this dialog cancels the reminder.
        this.setRemindButtons(cancelContent, R.string.think_again, R.string.confirm_cancel, 2);
      }
    }
  }

  public final String getTotalPrice() {
    String price = this.totalPrice;
    return price == null ? "0.00" : price;
  }

  // After login, shows a confirm dialog; confirming stores the new status, tracks it and reloads it.
  public final void setRemindButtons(final String message, final int leftRes,
      final int rightRes, final int newStatus) {
    // Each call installs a fresh handler with a 1000 ms interval passed to onClick, so the last
    // call to updateRemindButton decides what a tap does.
    AppTextView remindButton = (AppTextView) this._$_findCachedViewById(R.id.remind_btn);
    if (remindButton != null) {
      ViewUtilsKt.onClick(remindButton, 1000L, new Function0<Unit>() {
        @Override
        public Unit invoke() {
          final FragmentActivity hostActivity = TicketBottomTotalView.this.activity;
          // Without a host activity no dialog can be shown, so the tap does nothing.
          if (hostActivity != null) {
            Context context = TicketBottomTotalView.this.getContext();
            LoginGuardKt.requireLogin(context, new Function0<Unit>() {
              @Override
              public Unit invoke() {
                String left = TicketBottomTotalView.this.getContext().getString(leftRes);
                String right = TicketBottomTotalView.this.getContext().getString(rightRes);
                CommonDialog.Companion.show$default(CommonDialog.Companion, hostActivity, message,
                    left, right, (CommonDialog.CancelCallback) null, new Function0<Unit>() {
                  @Override
                  public Unit invoke() {
                    // The status is stored before tracking so trackRemindClick reports the new
                    // state; checkPreRemind then sends that same value to the server.
                    TicketBottomTotalView.this.remindStatus = Integer.valueOf(newStatus);
                    TicketBottomTotalView.this.trackRemindClick();
                    TicketBottomTotalView.this.checkPreRemind();
                    return Unit.INSTANCE;
                  }
                }, 16, null);
                return Unit.INSTANCE;
              }
            });
          }
          return Unit.INSTANCE;
        }
      });
    }
  }

  /**
   * Enabling sets white text and either the gold or the blue selector background, depending on
   * goldStyle. Disabling always uses grey text and a grey background, whatever the style.
   */
  public final void setSureEnable(boolean enable) {
    AppTextView sureView = (AppTextView) this._$_findCachedViewById(R.id.ticket_sure);
    if (sureView != null) {
      if (enable) {
        sureView.setEnabled(true);
        sureView.setTextColor(AppNative.getColor(R.color.white));
        if (this.goldStyle) {
          sureView.setBackgroundResource(R.drawable.bg_bf9a47_radius_25);
        } else {
          sureView.setBackgroundResource(R.drawable.bg_color_blue_corner_20_selector);
        }
      } else {
        sureView.setEnabled(false);
        sureView.setTextColor(ContextCompat.getColor(sureView.getContext(), R.color.color_text_c2c2c2));
        sureView.setBackgroundResource(R.drawable.bg_grey_radius_20);
      }
    }
  }

  public final void setSureText(CharSequence text) {
    AppTextView sureView = (AppTextView) this._$_findCachedViewById(R.id.ticket_sure);
    if (sureView != null) {
      // A null label falls back to the R.string.sure_2 resource, so the button is never left
      // empty.
      sureView.setText(text == null ? this.getContext().getString(R.string.sure_2) : text);
    }
  }

  /**
   * Stores the raw text and shows it through the ticket_ticket_amount format string with the price
   * as its only argument. It does not touch the confirm button.
   */
  public final void setTotalPrice(String price) {
    this.totalPrice = price;
    AppTextView totalView = (AppTextView) this._$_findCachedViewById(R.id.ticket_total);
    if (totalView != null) {
      totalView.setText(AppNative.getString(R.string.ticket_ticket_amount,
          new Object[]{price}));
    }
  }

  public final void setTotalPriceAndSure(String price) {
    this.setTotalPrice(price != null ? price : "0.00");
    // The check compares strings, so only the exact text "0.00" disables the button. For example,
    // null becomes "0.00" and disables it, while "12.50" enables it.
    this.setSureEnable(!Objects.equals(this.getTotalPrice(), "0.00"));
  }

  /**
   * Stores the raw text like setTotalPrice, but renders it through TextFormatter.formatPacketPrice
   * with two colour resources and the numbers 20, 12 and 20.
   */
  public final void setTotalPriceUp(String price) {
    this.totalPrice = price;
    AppTextView totalView = (AppTextView) this._$_findCachedViewById(R.id.ticket_total);
    if (totalView != null) {
      TextFormatter formatter = TextFormatter.INSTANCE;
      Context context = this.getContext();
      totalView.setText(formatter.formatPacketPrice(context, price,
          R.color.color_ff533c, R.color.color_757575, 20, 12, 20));
    }
  }

  public final void showRemind(FragmentActivity activity, LifecycleOwner lifecycleOwner, String type,
      String id, String content, String remindText, int status, String title, String packageType,
      Integer remindEnabled) {
    // Anything but exactly 1 hides the row and returns early, leaving the previously stored
    // product fields as they were.
    if (remindEnabled == null || remindEnabled.intValue() != 1) {
      this.hideRemindLayout();
      return;
    }

    // These fields feed later network calls, dialogs and analytics, so they must be set before
    // updateRemindButton wires the click.
    this.activity = activity;
    this.lifecycleOwner = lifecycleOwner;
    this.type = type;
    this.id = id;
    this.title = title;
    this.packageType = packageType;
    this.remindStatus = status;
    // This shows the whole bar as well as the remind row.
    this.setVisibility(View.VISIBLE);
    LinearLayout remindLayout = (LinearLayout) this._$_findCachedViewById(R.id.remind_ll);
    remindLayout.setVisibility(View.VISIBLE);
    AppTextView contentView = (AppTextView) this._$_findCachedViewById(R.id.regular_content);
    contentView.setText(content);
    // Null becomes "" so the remind dialog always has a message string.
    this.remindText = remindText == null ? "" : remindText;
    // VipTour uses gold text on a beige background, and all other types use blue text on light
    // blue.
    if (!"VipTour".equals(type)) {
      AppTextView regularContent = (AppTextView) this._$_findCachedViewById(R.id.regular_content);
      Context context = this.getContext();
      TextViewExtKt.setColor(regularContent, context, R.color.color_0368D9);
      ((LinearLayout) this._$_findCachedViewById(R.id.remind_ll))
          .setBackgroundColor(ContextCompat.getColor(this.getContext(), R.color.remind_color_e5effb));
    } else {
      AppTextView regularContent = (AppTextView) this._$_findCachedViewById(R.id.regular_content);
      Context context = this.getContext();
      TextViewExtKt.setColor(regularContent, context, R.color.color_bf9a47);
      ((LinearLayout) this._$_findCachedViewById(R.id.remind_ll))
          .setBackgroundColor(ContextCompat.getColor(this.getContext(), R.color.remind_color_f6eedd));
    }

    // Sets the button's text and style from the stored status and installs its click handler.
    this.updateRemindButton();
  }

  // Applies the default arguments selected by mask.
  public static void showRemind$default(TicketBottomTotalView view, FragmentActivity activity,
      LifecycleOwner lifecycleOwner, String type, String id, String content, String remindText,
      int status, String title, String packageType, Integer remindEnabled, int mask, Object marker) {
    // Only mask bit 0x100 (the packageType argument) is applied, and it is replaced with "".
    view.showRemind(activity, lifecycleOwner, type, id, content, remindText, status, title,
        (mask & 0x100) != 0 ? "" : packageType, remindEnabled);
  }

  public final void hideRemindLayout() {
    LinearLayout remindLayout = (LinearLayout) this._$_findCachedViewById(R.id.remind_ll);
    // GONE, so the row takes no space.
    remindLayout.setVisibility(View.GONE);
  }

  /**
   * The price row, the details label and the details icon all route to toggleDetails, so a tap on
   * any of them flips the same flag. Each view is wired only if it exists.
   */
  public final void setDetailClickListener(final Function1<? super Boolean, Unit> clickDetail) {
    LinearLayout priceLayout = (LinearLayout) this._$_findCachedViewById(R.id.price_ll);
    if (priceLayout != null) {
      ViewUtilsKt.onClick(priceLayout, 1000L, new Function0<Unit>() {
        @Override
        public Unit invoke() {
          TicketBottomTotalView.this.toggleDetails(clickDetail);
          return Unit.INSTANCE;
        }
      });
    }

    AppTextView detailsText = (AppTextView) this._$_findCachedViewById(R.id.ticket_ticket_details);
    if (detailsText != null) {
      ViewUtilsKt.onClick(detailsText, 1000L, new Function0<Unit>() {
        @Override
        public Unit invoke() {
          TicketBottomTotalView.this.toggleDetails(clickDetail);
          return Unit.INSTANCE;
        }
      });
    }

    AppCompatImageView detailsIcon = (AppCompatImageView) this._$_findCachedViewById(R.id.ticket_ticket_details_icon);
    if (detailsIcon != null) {
      ViewUtilsKt.onClick(detailsIcon, 1000L, new Function0<Unit>() {
        @Override
        public Unit invoke() {
          TicketBottomTotalView.this.toggleDetails(clickDetail);
          return Unit.INSTANCE;
        }
      });
    }
  }

  /**
   * Flips the flag and tells the callback the new value, for example false to true passes true. It
   * does not change the icon; callers use setDetailsExpanded for that.
   */
  public final void toggleDetails(Function1<? super Boolean, Unit> clickDetail) {
    if (this.detailsExpanded) {
      this.detailsExpanded = false;
      clickDetail.invoke(false);
    } else {
      this.detailsExpanded = true;
      clickDetail.invoke(true);
    }
  }

  public final void setDetailsExpanded(boolean expanded) {
    this.detailsExpanded = expanded;
    AppCompatImageView detailsIcon = (AppCompatImageView) this._$_findCachedViewById(R.id.ticket_ticket_details_icon);
    if (detailsIcon != null) {
      // The arrow-down icon shows while expanded, and the details icon shows otherwise.
      detailsIcon.setImageResource(this.detailsExpanded ? R.drawable.ic_arrow_down
          : R.drawable.ic_ticket_details);
    }
  }

  public final void setSureClickListener(final Function0<Unit> clickSure) {
    AppTextView sureView = (AppTextView) this._$_findCachedViewById(R.id.ticket_sure);
    if (sureView != null) {
      ViewUtilsKt.onClick(sureView, 1000L, new Function0<Unit>() {
        @Override
        public Unit invoke() {
          // Runs the callback with no login check; setSureClickWithLogin is the guarded variant.
          clickSure.invoke();
          return Unit.INSTANCE;
        }
      });
    }
  }

  /**
   * Replaces any handler set by setSureClickListener, because both install on the same view.
   */
  public final void setSureClickWithLogin(final Function0<Unit> clickSure) {
    AppTextView sureView = (AppTextView) this._$_findCachedViewById(R.id.ticket_sure);
    if (sureView != null) {
      ViewUtilsKt.onClick(sureView, 1000L, new Function0<Unit>() {
        @Override
        public Unit invoke() {
          Context context = TicketBottomTotalView.this.getContext();
          LoginGuardKt.requireLogin(context, new Function0<Unit>() {
            @Override
            public Unit invoke() {
              clickSure.invoke();
              return Unit.INSTANCE;
            }
          });
          return Unit.INSTANCE;
        }
      });
    }
  }

  // Applies the default arguments selected by mask.
  public static void setTotalPrice$default(TicketBottomTotalView view, String price, int mask,
      Object marker) {
    // Mask bit 1 means the caller omitted the price, which then defaults to "0.00".
    view.setTotalPrice((mask & 1) != 0 ? "0.00" : price);
  }

  // Applies the default arguments selected by mask.
  public static void setTotalPriceAndSure$default(TicketBottomTotalView view, String price,
      int mask, Object marker) {
    // Same default as setTotalPrice$default, but it also updates the confirm button through the
    // "0.00" check.
    view.setTotalPriceAndSure((mask & 1) != 0 ? "0.00" : price);
  }

  public final void setTotalVisible(boolean visible) {
    AppTextView totalText = (AppTextView) this._$_findCachedViewById(R.id.total_tv);
    // GONE, so the hidden label frees its space in the layout.
    totalText.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  /**
   * AnnualPass and SeasonalPass send ID and title plus a fixed type label. Package sends
   * material_id, material_title and package_type. A null type or any other type sends only ID and
   * title.
   */
  public final void trackEvent(String eventName) {
    String productType = this.type;
    if (productType != null) {
      switch (productType) {
        case "AnnualPass":
          Analytics.INSTANCE.onEvent(eventName, MapsKt.mapOf(TuplesKt.to("ID", this.id),
              TuplesKt.to("title", this.title), TuplesKt.to("type", "年卡")));
          return;
        case "Package":
          Analytics.INSTANCE.onEvent(eventName, MapsKt.mapOf(TuplesKt.to("material_id", this.id),
              TuplesKt.to("material_title", this.title), TuplesKt.to("package_type", this.packageType)));
          return;
        case "SeasonalPass":
          Analytics.INSTANCE.onEvent(eventName, MapsKt.mapOf(TuplesKt.to("ID", this.id),
              TuplesKt.to("title", this.title), TuplesKt.to("type", "季卡")));
          return;
        default:
          break;
      }
    }

    Analytics.INSTANCE.onEvent(eventName, MapsKt.mapOf(TuplesKt.to("ID", this.id),
        TuplesKt.to("title", this.title)));
  }

  /**
   * Runs after setRemindButtons has stored the new status. Status 1 (a reminder was just
   * requested) maps to "confirm" events, and anything else maps to "cancel" events. A type not
   * listed leaves the name as "", which is still passed to trackEvent.
   */
  public final void trackRemindClick() {
    Integer status = this.remindStatus;
    String eventName = "";
    if (status == null || status.intValue() != 1) {
      String productType = this.type;
      if (productType != null) {
        switch (productType) {
          case "SeasonalPass":
            eventName = "click_pass_detail_reminder_cancel";
            break;
          case "Park":
            eventName = "click_tickets_detail_reminder_cancel";
            break;
          case "Hotel":
            eventName = "click_hotel_detail_reminder_cancel";
            break;
          case "Express":
            eventName = "click_expresspasses_reminder_cancel";
            break;
          case "Package":
            eventName = "click_package_details_reminder_cancel";
            break;
          case "AnnualPass":
            eventName = "click_pass_detail_reminder_cancel";
            break;
          case "VipTour":
            eventName = "click_viptickets_detail_reminder_cancel";
            break;
          default:
            break;
        }
      }

      this.trackEvent(eventName);
    } else {
      String productType = this.type;
      if (productType != null) {
        switch (productType) {
          case "SeasonalPass":
            eventName = "click_pass_detail_reminder_confirm";
            break;
          case "Park":
            eventName = "click_tickets_detail_reminder_confirm";
            break;
          case "Hotel":
            eventName = "click_hotel_detail_reminder_confirm";
            break;
          case "Express":
            eventName = "click_expresspasses_reminder_confirm";
            break;
          case "Package":
            eventName = "click_package_details_reminder_confirm";
            break;
          case "AnnualPass":
            eventName = "click_pass_detail_reminder_confirm";
            break;
          case "VipTour":
            eventName = "click_viptickets_detail_reminder_confirm";
            break;
          default:
            break;
        }
      }

      this.trackEvent(eventName);
    }
  }

  /**
   * Shows the details label and icon together; unlike the setters, it assumes both views exist.
   */
  public final void showTicketDetails() {
    AppTextView detailsText = (AppTextView) this._$_findCachedViewById(R.id.ticket_ticket_details);
    detailsText.setVisibility(View.VISIBLE);
    AppCompatImageView detailsIcon = (AppCompatImageView) this._$_findCachedViewById(R.id.ticket_ticket_details_icon);
    detailsIcon.setVisibility(View.VISIBLE);
  }

  /**
   * GONE for both views, so the price area reflows without them.
   */
  public final void hideTicketDetails() {
    AppTextView detailsText = (AppTextView) this._$_findCachedViewById(R.id.ticket_ticket_details);
    detailsText.setVisibility(View.GONE);
    AppCompatImageView detailsIcon = (AppCompatImageView) this._$_findCachedViewById(R.id.ticket_ticket_details_icon);
    detailsIcon.setVisibility(View.GONE);
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Registration is paired with unregister on detach, so the onLogin subscription exists only
    // while the view is attached.
    EventBus.getDefault().register(this);
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe
  public final void onLogin(LoginEvent event) {
    BuglyLog.e("eventbus", "登录成功后，回调到底部view中");
    this.remindStatus = null;
    this.checkPreRemind();
  }
}
