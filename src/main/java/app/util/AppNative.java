/*
 * Static helpers that the rest of the app calls instead of holding its own Context. String, colour
 * and drawable lookups go through the Application instance from BaseApplication. Many methods are
 * aliases that delegate to getString, getColor, getEnvironment, md5, copyText or dial. Environment
 * and feature switches come from JVM system properties and default to "release" or false when
 * unset. Other groups find an Activity or LifecycleOwner behind wrapped contexts, hide the
 * keyboard, copy to the clipboard, read package version info, hash with MD5, prepare files, start
 * view and dial intents, and measure how text wraps in a TextView.
 */
package app.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.Layout;
import android.text.StaticLayout;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import com.tencent.wltsdk.base.system.BaseApplication;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * App-wide helpers: resources read through the Application context, environment settings,
 * keyboard, clipboard, files and version info.
 */
public final class AppNative {

    private AppNative() {
    }

    public static Context getContext() {
        // This is the application-scoped context, so resources read through it use the
        // application's configuration and theme, not an Activity's.
        return BaseApplication.Companion.getInstance();
    }

    public static Context getInstance() {
        return getContext();
    }

    // ---- strings ----

    /** Kotlin callers may hand over one array instead of spread arguments. */
    private static Object[] args(Object[] args) {
        // A Kotlin caller that passes an Object[] such as {1, "a"} without spreading it arrives as
        // {{1, "a"}}. Unwrapping it gives {1, "a"}, so the format sees two arguments instead of
        // one array. A single argument that is not an array passes through unchanged.
        if (args != null && args.length == 1 && args[0] instanceof Object[]) {
            return (Object[]) args[0];
        }
        return args;
    }

    public static String getString(int resId, Object... formatArgs) {
        Object[] a = args(formatArgs);
        // With no arguments the plain lookup is used, so a string that contains % is returned as
        // written and is not parsed as a format.
        if (a == null || a.length == 0) {
            return getContext().getString(resId);
        }
        // If there are fewer arguments than the format's specifiers, String.format throws; extra
        // arguments are ignored.
        return getContext().getString(resId, a);
    }

    public static String getText(int resId) {
        return getString(resId);
    }

    public static String getStringFromResource(int resId) {
        return getString(resId);
    }

    public static String getStringFromRes(int resId, Object... formatArgs) {
        return getString(resId, formatArgs);
    }

    public static String getResString(int resId) {
        return getString(resId);
    }

    public static String loadString(int resId) {
        return getString(resId);
    }

    public static String getStringValue(int resId) {
        return getString(resId);
    }

    public static String getStringOf(int resId) {
        return getString(resId);
    }

    public static String getTextFromRes(int resId) {
        return getString(resId);
    }

    public static String e(int resId) {
        return getString(resId);
    }

    public static String f(int resId) {
        return getString(resId);
    }

    /** Null when the resource can't be read. */
    public static String getStringOrNull(int resId) {
        try {
            return getString(resId);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Empty when the resource can't be read. */
    public static String getStringSafe(int resId) {
        String s = getStringOrNull(resId);
        return s == null ? "" : s;
    }

    public static String formatString(int resId, Object... formatArgs) {
        return getString(resId, formatArgs);
    }

    public static String getFormattedString(int resId, Object... formatArgs) {
        return getString(resId, formatArgs);
    }

    public static String format(int resId, Object... formatArgs) {
        return getString(resId, formatArgs);
    }

    public static String getStringFormat(int resId, Object... formatArgs) {
        return getString(resId, formatArgs);
    }

    public static String getFormatString(int resId, Object... formatArgs) {
        return getString(resId, formatArgs);
    }

    public static String formatStringFromResource(int resId, Object... formatArgs) {
        return getString(resId, formatArgs);
    }

    public static String formatStringFromRes(int resId, Object... formatArgs) {
        return getString(resId, formatArgs);
    }

    public static String getStringWithArgs(int resId, Object... formatArgs) {
        return getString(resId, formatArgs);
    }

    public static String a(int resId, Object... formatArgs) {
        return getString(resId, formatArgs);
    }

    // ---- colours, drawables, bitmaps ----

    public static int getColor(int colorRes) {
        // Returns the packed ARGB colour value, not the resource id.
        return ContextCompat.getColor(getContext(), colorRes);
    }

    public static int getColorFromResource(int colorRes) {
        return getColor(colorRes);
    }

    public static int getColorById(int colorRes) {
        return getColor(colorRes);
    }

    public static int getColorRes(int colorRes) {
        return getColor(colorRes);
    }

    public static int c(int colorRes) {
        return getColor(colorRes);
    }

    public static Drawable getDrawable(int drawableRes) {
        return ContextCompat.getDrawable(getContext(), drawableRes);
    }

    public static Drawable getDrawableById(int drawableRes) {
        return getDrawable(drawableRes);
    }

    public static Bitmap getBitmap(int drawableRes) {
        // Decodes a new bitmap on every call. The result is null when the resource is not a
        // decodable raster image, such as a vector or shape drawable.
        return BitmapFactory.decodeResource(getContext().getResources(), drawableRes);
    }

    // ---- context helpers ----

    /** The Activity behind a (possibly wrapped) context. */
    public static Activity getActivity(Context context) {
        Context c = context;
        // Peels off ContextWrapper layers, such as a ContextThemeWrapper, until an Activity
        // appears. Activity is itself a ContextWrapper, so it is tested before unwrapping.
        // Reaching a context that is not a wrapper, or a null base context, ends the loop and
        // throws.
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        throw new IllegalArgumentException("context is not an Activity: " + context);
    }

    /** The LifecycleOwner behind a (possibly wrapped) context. */
    public static LifecycleOwner getLifecycleOwner(Context context) {
        Context c = context;
        while (c instanceof ContextWrapper) {
            // Same walk as getActivity, but it stops at the first LifecycleOwner, such as an
            // androidx ComponentActivity.
            if (c instanceof LifecycleOwner) {
                return (LifecycleOwner) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        throw new IllegalArgumentException("context is not a LifecycleOwner: " + context);
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        // When no view has focus, the decor view's token is used, because hideSoftInputFromWindow
        // needs a token from the window showing the keyboard.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void closeKeyboardAsync(final Activity activity) {
        if (activity == null) {
            return;
        }
        // Runs hideKeyboard later on the UI thread, after the work already queued there.
        activity.getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                hideKeyboard(activity);
            }
        });
    }

    public static void copyText(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Null text copies an empty string; the clip label is fixed.
        cm.setPrimaryClip(ClipData.newPlainText("text", text == null ? "" : text));
    }

    public static void copyToClipboard(Context context, String text) {
        copyText(context, text);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service, or no active network, counts as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    /** True while the view is shown and at least partly on screen. */
    public static boolean isVisible(View view) {
        // isShown requires this view and all its ancestors to be VISIBLE and attached;
        // getLocalVisibleRect is false when no part of the view is on screen.
        return view.isShown() && view.getLocalVisibleRect(new Rect());
    }

    // ---- environment and feature settings (read from system properties) ----

    public static String getEnvironment(Context context) {
        // The context argument is not read. The value comes from the system property app.env and
        // defaults to release, which is why callers such as isDevEnv pass null.
        return System.getProperty("app.env", "release");
    }

    public static String getEnvironmentName(Context context) {
        return getEnvironment(context);
    }

    public static String getBuildType(Context context) {
        // Read from its own property, app.buildType, separately from app.env; it also defaults to
        // release.
        return System.getProperty("app.buildType", "release");
    }

    public static String getChannel(Context context) {
        return System.getProperty("app.channel", "release");
    }

    public static String getGrayMode(Context context) {
        // Returns an empty string when app.grayMode is unset.
        return System.getProperty("app.grayMode", "");
    }

    public static boolean isDevEnv() {
        return "dev".equals(getEnvironment(null));
    }

    public static boolean isTestEnv() {
        return "test".equals(getEnvironment(null));
    }

    public static boolean isReleaseEnv() {
        return "release".equals(getEnvironment(null));
    }

    public static boolean isProductionEnv() {
        return isReleaseEnv();
    }

    public static boolean isVersionEnvRelease() {
        return isReleaseEnv();
    }

    public static boolean isRelease() {
        // Checks the build type, not the environment. Since app.buildType and app.env are separate
        // properties, isRelease and isReleaseEnv can disagree.
        return "release".equals(getBuildType(null));
    }

    public static boolean readCertSwitch() {
        // Boolean.getBoolean is true only when the property exists and equals "true", ignoring
        // case, so an unset switch reads as false. The getters below work the same way.
        return Boolean.getBoolean("app.certOpen");
    }

    public static boolean isGemHidden() {
        return Boolean.getBoolean("app.gemHidden");
    }

    public static boolean isExpressHidden() {
        return Boolean.getBoolean("app.expressHidden");
    }

    public static boolean isFeatureDisabled() {
        return Boolean.getBoolean("app.featureDisabled");
    }

    public static boolean isRoundCornerDisabled() {
        return Boolean.getBoolean("app.roundCornerDisabled");
    }

    public static boolean isLimitedMode() {
        return Boolean.getBoolean("app.limitedMode");
    }

    public static boolean isUpdateBlocked() {
        return Boolean.getBoolean("app.updateBlocked");
    }

    public static boolean isShowPosition() {
        return Boolean.getBoolean("app.showPosition");
    }

    // ---- version and app info ----

    private static PackageInfo packageInfo(Context context) {
        try {
            // Any failure, NameNotFoundException included, yields null, so the version getters
            // fall back to an empty name or a code of 0.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static long getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // getLongVersionCode combines versionCodeMajor with versionCode and exists from API 28.
        return info == null ? 0L : info.getLongVersionCode();
    }

    /** App name and version, as shown on the download notification. */
    public static String getVersionTitle(Context context) {
        // Joined with one space: app name "Trips" and version "3.1" give "Trips 3.1". An empty
        // part leaves a stray space.
        return getAppName(context) + " " + getVersionName(context);
    }

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = info == null ? null : context.getPackageManager().getApplicationLabel(info);
        return label == null ? "" : label.toString();
    }

    // ---- hashes and files ----

    public static String md5(String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // Null text hashes the same as an empty string.
            byte[] digest = md.digest((text == null ? "" : text).getBytes("UTF-8"));
            // BigInteger drops leading zeros, so the hex can be shorter than 32 characters, and
            // the loop below pads it on the left. Example: a digest whose first byte is 0x0a gives
            // hex starting with "a", and one "0" is prepended.
            String hex = new BigInteger(1, digest).toString(16);
            while (hex.length() < 32) {
                hex = "0" + hex;
            }
            return hex;
        } catch (Exception e) {
            // MD5 and UTF-8 are required on every Java platform, so this only turns checked
            // exceptions into an unchecked one.
            throw new IllegalStateException(e);
        }
    }

    public static String hashName(String url) {
        // Gives the same 32-character lowercase hex as md5, so equal URLs map to equal names.
        return md5(url);
    }

    public static String cacheKey(String url) {
        return md5(url);
    }

    public static String urlToFileName(String url) {
        return md5(url);
    }

    /** The file at path when it exists, else null. */
    public static File findFile(String path) {
        if (path == null) {
            return null;
        }
        File file = new File(path);
        return file.exists() ? file : null;
    }

    /** Makes the parent folders of path and an empty file there. */
    public static void prepareFile(String path) throws IOException {
        if (path == null) {
            return;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // The result of mkdirs is not checked; if the folders are still missing, createNewFile
            // throws an IOException.
            parent.mkdirs();
        }
        if (!file.exists()) {
            // An existing file is left as it is, contents included.
            file.createNewFile();
        }
    }

    // ---- intents ----

    public static void installApk(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    public static void openDownloadUrl(Context context, String url) {
        if (url == null || url.isEmpty()) {
            return;
        }
        openLink(context, url);
    }

    public static void openLink(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, otherwise startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void dial(Context context, String tel) {
        // ACTION_DIAL opens the dialer with the number filled in and needs no call permission;
        // callPhone goes through here too.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void callPhone(Context context, String tel) {
        dial(context, tel);
    }

    // ---- text layout ----

    /** Lines the view's text takes when wrapped at width pixels. */
    public static int countLines(TextView textView, int width) {
        CharSequence text = textView.getText();
        // The wrap width excludes horizontal padding: a width of 300 with padding of 16 on each
        // side lays out at 268.
        int w = width - textView.getPaddingLeft() - textView.getPaddingRight();
        if (text == null || text.length() == 0 || w <= 0) {
            // Empty text gives 0 lines; text with no room to lay out counts as 1 line.
            return text == null || text.length() == 0 ? 0 : 1;
        }
        // The layout uses the view's paint, spacing and font padding, so the count matches how the
        // view wraps its text, with no line limit or ellipsis applied.
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), textView.getPaint(), w)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(textView.getLineSpacingExtra(), textView.getLineSpacingMultiplier())
                .setIncludePad(textView.getIncludeFontPadding())
                .build();
        return layout.getLineCount();
    }

    /** How many lines of the view's text fit in height pixels (at least 1). */
    public static int calcMaxLines(TextView textView, int width, int height) {
        if (textView == null) {
            return 1;
        }
        int lineHeight = textView.getLineHeight();
        // Example: height 200, padding 10 top and bottom, and line height 40 give 180 / 40 = 4
        // lines.
        int h = height - textView.getPaddingTop() - textView.getPaddingBottom();
        if (lineHeight <= 0 || h <= 0) {
            return 1;
        }
        return Math.max(1, h / lineHeight);
    }
}
