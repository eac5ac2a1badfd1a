/*
 * Static helpers for sharing and display: dp and screen size conversion, month and coupon type
 * mapping, text shortening, bitmap cropping, and building ShareInfo objects. shareInfo is
 * process-wide state: setShareInfo stores the given object and forces its path to the badge page,
 * and getShareInfo returns it, creating the default badge share on first use when nothing has been
 * set.
 */
package app.share.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.torbetix.app.share.model.ShareInfo;

public class ShareUtils {

    /**
     * Shared by setShareInfo and getShareInfo; null until one of them runs.
     */
    public static ShareInfo shareInfo;

    public static int dp2px(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel, e.g. 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28.0, so 28 px.
        return (int) (dp * scale + 0.5f);
    }

   public static com.torbetix.app.share.model.ShareInfo createDefaultShareInfo() {
        com.torbetix.app.share.model.ShareInfo share = new com.torbetix.app.share.model.ShareInfo();
        share.setPath("/pages/member/badge/index");
        share.setTitle("变形金刚：火种源争夺战");
        share.setShare_image("https://static.example/content/badge/share_header.png?imageMogr2/crop/600x480/gravity/center");
        return share;
    }

    public static int getScreenWidth(Context context) {
        // Remains 0 when no WindowManager is available.
        int result = 0;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            result = displayMetrics.widthPixels;
        }
        return result;
    }

    public static String monthToEnglish(String month) {
        // Any string not listed, such as "13月", yields "Jan"; a null month throws, as any switch
        // on a String does.
        String result = "Jan";
        switch (month) {
            case "1月":
                result = "Jan";
                break;
            case "2月":
                result = "Feb";
                break;
            case "3月":
                result = "Mar";
                break;
            case "4月":
                result = "Apr";
                break;
            case "5月":
                result = "May";
                break;
            case "6月":
                result = "Jun";
                break;
            case "7月":
                result = "Jul";
                break;
            case "8月":
                result = "Aug";
                break;
            case "9月":
                result = "Sept";
                break;
            case "10月":
                result = "Oct";
                break;
            case "11月":
                result = "Nov";
                break;
            case "12月":
                result = "Dec";
                break;
        }
        return result;
    }

    public static ShareInfo buildShareInfo(String path, String title, String imageUrl) {
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setPath(path);
        shareInfo.setTitle(title);
        shareInfo.setShare_image(imageUrl);
        return shareInfo;
    }

    public static void setShareInfo(ShareInfo shareInfo) {
        ShareUtils.shareInfo = shareInfo;
        // The stored object is changed in place, so the caller's ShareInfo also gets the badge
        // path.
        ShareUtils.shareInfo.setPath("/pages/member/badge/index");
    }

    public static ShareInfo getShareInfo() {
        if (shareInfo == null) {
            shareInfo = createDefaultShareInfo();
    }
        return shareInfo;
    }

    // Cuts the text so that it fits into (48 - length) width units; non-ASCII characters count double
    public static String ellipsize(String source, int length) {
        if (TextUtils.isEmpty(source)) {
            return source;
        }
        // temp ends as the index of the character that brought the width to m, or past it to m + 1
        // with a double-width character, and substring(0, temp) drops that character to leave room
        // for the dots. With length 40, m is 8: "abcdefghij" reaches 8 at index 7 and totals 10,
        // so the result is "abcdefg...". With length 48 or more, m is 0 or below, no character
        // matches, temp stays 0 and any non-empty text becomes "...".
        int temp = 0;
        int m = 48 - length;
        int n = 0;
        for (int i = 0; i < source.length(); i++) {
            char value = source.charAt(i);
            if (value < 128) {
                n = n + 1;
            } else {
                n = n + 2;
            }
            if (m == n || value >= 128 && m + 1 == n) {
                temp = i;
            }
        }
        // Text whose total width is at most m comes back unchanged.
        if (n <= m) return source;
        return source.substring(0, temp) + "...";
    }

    public static Bitmap cropTop(Bitmap bitmap) {
        // Keeps 80% of the height starting 50 px down, e.g. a 1000 px tall bitmap keeps rows 50 to
        // 849; createBitmap throws if the region passes the bottom edge, so the bitmap must be at
        // least 250 px tall.
        int crop = bitmap.getHeight() * 80 / 100;
        return Bitmap.createBitmap(bitmap, 0, 50, bitmap.getWidth(), crop);
    }

    public static Bitmap cropBitmap(Bitmap bitmap, int width, int height) {
        // The region starts at the top-left corner, so width and height must be positive and
        // within the bitmap's size.
        return Bitmap.createBitmap(bitmap, 0, 0, width, height);
    }

    public static Bitmap cropFromRatio(Bitmap bitmap, float ratio) {
        int width = bitmap.getWidth();
        // ratio is the share cut from the top: with height 1000 and ratio 0.2, rows 0 to 199 are
        // dropped and 800 remain; ratio must be at least 0 and below 1 for a valid region.
        int minusHeight = Math.round(bitmap.getHeight() * ratio);
        int subtractHeight = bitmap.getHeight() - minusHeight;
        return Bitmap.createBitmap(bitmap, 0, minusHeight, width, subtractHeight);
    }

    public static String couponTypeToPath(String coupon_type) {
        // "Order" and any unlisted type map to "order"; coupon_type must not be null.
        switch (coupon_type) {
            case "DiscountCoupon":
                return "discount_coupon";
            case "OnlineVoucher":
                return "online_voucher";
            case "CashCoupon":
                return "cash_coupon";
            case "OnsiteVoucher":
                return "onsite_voucher";
            case "Restaurant":
                return "restaurant";
            case "Food":
                return "food";
            case "Order":
            default:
                return "order";
        }
    }
}
