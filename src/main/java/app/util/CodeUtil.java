/*
 * A second set of static entry points over AppNative. Most methods forward unchanged, under
 * several names, to AppNative's string, colour, drawable, lifecycle, keyboard, environment and
 * line-counting helpers. Its own logic sits in three methods. isDebugMode reads the app's
 * debuggable flag, and getTopContext asks the Application for the front activity.
 * setExpandableText binary-searches how much text fits before a coloured label, measuring each try
 * with a StaticLayout built from the view's paint and spacing.
 */
package app.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.torbetix.app.system.TORBETIXApplication;

import java.util.List;

/**
 * Resource and context helpers used by screens and widgets; resources come through the
 * Application context (see {@link AppNative}).
 */
public final class CodeUtil {

    private CodeUtil() {
    }

    /**
     * Forwards the varargs array as a single argument, so AppNative.getString sees the same array,
     * and its unwrapping of one nested array applies here too.
     */
    public static String getString(int resId, Object... formatArgs) {
        return AppNative.getString(resId, formatArgs);
    }

    public static String getStringFromResource(int resId, Object... formatArgs) {
        return AppNative.getString(resId, formatArgs);
    }

    public static String getStringFromRes(int resId, Object... formatArgs) {
        return AppNative.getString(resId, formatArgs);
    }

    public static String getText(int resId) {
        return AppNative.getString(resId);
    }

    public static String getResString(int resId) {
        return AppNative.getString(resId);
    }

    public static String getStringOrDefault(int resId) {
        // Returns an empty string instead of throwing when the resource can't be read.
        return AppNative.getStringSafe(resId);
    }

    public static String getStringSafe(int resId) {
        return AppNative.getStringSafe(resId);
    }

    public static String getStringRes(int resId) {
        return AppNative.getString(resId);
    }

    public static String getStringResource(int resId) {
        return AppNative.getString(resId);
    }

    public static String getTextFromResource(int resId) {
        return AppNative.getString(resId);
    }

    public static String getTextFromRes(int resId) {
        return AppNative.getString(resId);
    }

    public static String loadString(int resId) {
        return AppNative.getString(resId);
    }

    public static String stringValue(int resId) {
        return AppNative.getString(resId);
    }

    public static String formatString(int resId, Object... formatArgs) {
        return AppNative.getString(resId, formatArgs);
    }

    public static String getFormattedString(int resId, Object... formatArgs) {
        return AppNative.getString(resId, formatArgs);
    }

    public static String formatStringFromResource(int resId, Object... formatArgs) {
        return AppNative.getString(resId, formatArgs);
    }

    public static String getFormatString(int resId, Object... formatArgs) {
        return AppNative.getString(resId, formatArgs);
    }

    public static String getStringFormatted(int resId, Object... formatArgs) {
        return AppNative.getString(resId, formatArgs);
    }

    public static String getFormatStringFromRes(int resId, Object... formatArgs) {
        return AppNative.getString(resId, formatArgs);
    }

    public static int getColor(int colorRes) {
        return AppNative.getColor(colorRes);
    }

    public static int getColorFromResource(int colorRes) {
        return AppNative.getColor(colorRes);
    }

    public static int getColorFromRes(int colorRes) {
        return AppNative.getColor(colorRes);
    }

    public static Drawable getDrawable(int drawableRes) {
        return AppNative.getDrawable(drawableRes);
    }

    public static LifecycleOwner getLifecycleOwner(Context context) {
        return AppNative.getLifecycleOwner(context);
    }

    public static LifecycleOwner findLifecycleOwner(Context context) {
        return AppNative.getLifecycleOwner(context);
    }

    public static void hideKeyboard(Activity activity) {
        AppNative.hideKeyboard(activity);
    }

    public static void hideSoftInput(Activity activity) {
        AppNative.hideKeyboard(activity);
    }

    public static boolean getVersionEnvRelease() {
        return AppNative.isVersionEnvRelease();
    }

    public static boolean getIsShowPosition() {
        return AppNative.isShowPosition();
    }

    public static boolean isDownloadBlocked() {
        // Reads AppNative's app.updateBlocked switch.
        return AppNative.isUpdateBlocked();
    }

    public static String getBuildEnv(Context context) {
        // AppNative.getEnvironment ignores its context, so null is accepted here.
        return AppNative.getEnvironment(context);
    }

    public static boolean isDebugMode(Context context) {
        // Reads the installed app's debuggable flag, not the app.buildType property that
        // AppNative.isRelease checks. A null context counts as not debug.
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static String getVersionName(Context context) {
        return AppNative.getVersionName(context);
    }

    /** The activity in front, else the Application. */
    public static Context getTopContext() {
        // When no current activity is known, the Application context is returned, and starting
        // activities from it needs FLAG_ACTIVITY_NEW_TASK.
        Activity activity = TORBETIXApplication.Companion.getCurrentActivity();
        return activity != null ? activity : AppNative.getContext();
    }

    public static List<Activity> getActivityList(Application application) {
        return ActivityStackUtil.INSTANCE.getActivityList(application);
    }

    public static int countLines(TextView textView, int width) {
        return AppNative.countLines(textView, width);
    }

    public static int getLineCount(TextView textView, int width) {
        return AppNative.countLines(textView, width);
    }

    /**
     * Shows text on the view with label after it in color. Collapsed, the text is cut so that it
     * and the label fit in maxLines; when it fits already, no label is shown. Expanded, the whole
     * text is followed by the label.
     */
    public static void setExpandableText(TextView view, int maxLines, String text, String label, int color, boolean expanded) {
        String content = text == null ? "" : text;
        String tail = label == null ? "" : label;
        // Content width comes from the view's laid-out size; before layout getWidth is 0, which
        // leads to the plain branch below.
        int width = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
        if (!expanded) {
            // Before layout (width 0), or when the whole text already fits, the text is shown
            // plain, with no label and no line limit.
            if (width <= 0 || lines(view, content, width) <= maxLines) {
                view.setMaxLines(Integer.MAX_VALUE);
                view.setText(content);
                return;
            }
            String ellipsis = "... ";
            // The longest start of the text that still fits together with the label.
            int low = 0;
            int high = content.length();
            // Invariant: a prefix of length low is taken to fit together with the ellipsis and
            // label, and no prefix longer than high fits. mid rounds up, so it is above low and
            // the loop ends. Example: for 100 characters, mid 50 fits and sets low to 50, then mid
            // 75 is too long and sets high to 74, and the search narrows until low equals high.
            while (low < high) {
                int mid = (low + high + 1) / 2;
                if (lines(view, content.substring(0, mid) + ellipsis + tail, width) <= maxLines) {
                    low = mid;
                } else {
                    high = mid - 1;
                }
            }
            // If even the ellipsis and label alone overflow, low ends at 0 and only they are
            // shown, even though that is more than maxLines.
            content = content.substring(0, low) + ellipsis;
        } else {
            // Expanded mode keeps the whole text and separates the label with one space.
            content = content + " ";
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        // The span starts where the label begins, so only the label is coloured; with
        // EXCLUSIVE_EXCLUSIVE, text inserted at either edge of the label is not coloured.
        int start = builder.length();
        builder.append(tail);
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The cut has already been made above, so the line limit is lifted; a limit here could
        // clip the label.
        view.setMaxLines(Integer.MAX_VALUE);
        view.setText(builder);
    }

    private static int lines(TextView view, CharSequence text, int width) {
        // Measures the same way as AppNative.countLines, but for any text and with a width already
        // net of padding, so cut candidates can be tested before one is set on the view.
        return StaticLayout.Builder.obtain(text, 0, text.length(), view.getPaint(), width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(view.getLineSpacingExtra(), view.getLineSpacingMultiplier())
                .setIncludePad(view.getIncludeFontPadding())
                .build()
                .getLineCount();
    }
}
