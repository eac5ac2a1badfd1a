/*
 * Builds the display text for a coupon's govId. When isDesignate is true, govId fills the
 * my_coupon_designate format string; otherwise it is appended after the coupon_govId string.
 */
package app.coupon.util;

import com.torbetix.app.R;

import app.util.AppNative;

public final class GovIdFormatter {
   public static final GovIdFormatter INSTANCE = new GovIdFormatter();

   public static final String formatGovId(String govId, boolean isDesignate) {
      String sbBuilder;
      if (isDesignate) {
         String formatString = AppNative.getStringFromRes(R.string.my_coupon_designate,new Object[]{govId});
         sbBuilder = formatString;
      } else {
         sbBuilder = AppNative.getString(R.string.coupon_govId) + govId;
      }
      return sbBuilder;
   }
}
