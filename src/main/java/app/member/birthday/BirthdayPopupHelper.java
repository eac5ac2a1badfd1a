/*
 * Routes a numeric result code either to one of two birthday dialogs or, for any unlisted code, to
 * ApiClient.initialize with the message. Two of the codes open the dialog that takes a yes/no
 * callback. The nested callback classes receive that Boolean through invoke and record an
 * analytics event for the choice. On a positive choice they start either the user-info settings
 * screen or the member edit screen, which gets the coupon name. The remaining code opens the other
 * dialog and tells it only whether a coupon name is present; INSTANCE is the shared instance, and
 * the $default method lets callers leave out the coupon name.
 */
package app.member.birthday;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import app.analytics.Analytics;
import app.network.ApiClient;

import com.torbetix.app.member.MemberEditInfoActivity;
import com.torbetix.app.member.widget.dialog.NoBirthDialog;
import com.torbetix.app.member.widget.dialog.YesBirthDialog;
import com.torbetix.app.setting.SettingUserInfoActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BirthdayPopupHelper {
  public static final BirthdayPopupHelper INSTANCE = new BirthdayPopupHelper();

  /**
   * Shows the popup matching the given code, or passes the message to [ApiClient.initialize]
   * for any other code. Does nothing unless the context is an AppCompatActivity.
   */
  public final void showBirthdayPopup(
          Context context, int exceptionCode, String contentStr, String o2oCouponName) {
    // A plain Context that is not an AppCompatActivity falls through with no dialog and no call to
    // ApiClient, because both dialogs need the activity cast below.
    if (context instanceof AppCompatActivity) {
      AppCompatActivity activity = (AppCompatActivity) context;
      switch (exceptionCode) {
        case 80024:
          NoBirthDialog.Companion.show(activity, contentStr, new BirthdayCouponCallback(context));
          break;
        case 80025:
          // The last argument is true only for a non-null, non-empty coupon name: null or "" gives
          // false and "X" gives true. The third argument is always false.
          YesBirthDialog.Launcher.show(activity, contentStr, false, !(o2oCouponName == null || o2oCouponName.length() == 0));
          break;
        case 80031:
          // Unlike code 80024, this callback also holds the coupon name so it can pass it on to
          // the edit screen.
          NoBirthDialog.Companion.show(activity, contentStr, new BirthdayEditCallback(context, o2oCouponName));
          break;
        default:
          ApiClient.INSTANCE.initialize(context, contentStr);
          break;
      }
    }
  }

  // Default-argument bridge: when bit 8 of mask is set, o2oCouponName is taken as null.
  public static void showBirthdayPopup$default(BirthdayPopupHelper helper, Context context, int exceptionCode,
          String contentStr, String o2oCouponName, int mask, Object marker) {
    helper.showBirthdayPopup(context, exceptionCode, contentStr, (mask & 8) != 0 ? null : o2oCouponName);
  }

  /**
   * Callback for the dialog opened by code 80024; it holds the context so that a positive answer
   * can start the settings screen.
   */
  private static final class BirthdayCouponCallback extends Lambda implements Function1 {
    public final Context context;

    BirthdayCouponCallback(Context ctx) {
      super(1);
      context = ctx;
    }

    public final void onResult(boolean flag) {
      if (flag) {
        Analytics.INSTANCE.onEvent("click_shop_coupons_birthday_vouchers_popup_ok", null);
        SettingUserInfoActivity.Companion.start(context);
      } else {
        Analytics.INSTANCE.onEvent("click_shop_coupons_birthday_vouchers_popup_cancel", null);
      }
    }

    @Override
    public Object invoke(Object obj) {
      // The dialog result arrives as an Object, so a null or non-Boolean argument fails here with
      // NullPointerException or ClassCastException before onResult runs; returning Unit.INSTANCE
      // satisfies the Function1 contract.
      onResult(((Boolean) obj).booleanValue());
      return Unit.INSTANCE;
    }
  }

  /**
   * Callback for code 80031; it holds both values for the edit screen that a positive answer
   * starts.
   */
  private static final class BirthdayEditCallback extends Lambda implements Function1 {
    public final Context context;
    public final String o2oCouponName;

    BirthdayEditCallback(Context ctx, String o2oCouponName) {
      super(1);
      context = ctx;
      this.o2oCouponName = o2oCouponName;
    }

    public final void onResult(boolean flag) {
      if (flag) {
        Analytics.INSTANCE.onEvent("click_passholder_interests_birthday_vouchers_ups_ok", null);
        // o2oCouponName can be null here, because showBirthdayPopup passes it on unchecked for
        // this code.
        MemberEditInfoActivity.Companion.start(context, "", o2oCouponName, true, "");
      } else {
        Analytics.INSTANCE.onEvent("click_passholder_interests_birthday_vouchers_ups_cancel", null);
      }
    }

    @Override
    public Object invoke(Object obj) {
      onResult(((Boolean) obj).booleanValue());
      return Unit.INSTANCE;
    }
  }
}
