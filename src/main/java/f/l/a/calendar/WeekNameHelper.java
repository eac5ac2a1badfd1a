/*
 * Maps a day index from 0 to 6 to a localized day label taken from string resources through
 * CodeUtil, with one shared instance for callers. Any other index yields an empty string rather
 * than an error.
 */
package f.l.a.calendar;

import com.torbetix.app.R;

import app.util.CodeUtil;

import kotlin.jvm.internal.Intrinsics;

public final class WeekNameHelper {
    /**
     * The class has no fields, so this shared instance and any other instance give the same
     * answers. The constructor is not hidden, so other instances can still be made.
     */
    public static final WeekNameHelper instance = new WeekNameHelper();

    /**
     * Only 0 through 6 match a branch: 0 selects week_sun and 6 selects week_sta. For example, 7
     * or -1 fall to the default and return "" without throwing. Each resource branch checks the
     * looked-up string and throws if CodeUtil returned null, so any result is non-null.
     */
    public final String getWeekName(int dayOfWeek) {
        switch (dayOfWeek) {
            case 0:
                String stringFromResource = CodeUtil.getStringFromResource(R.string.week_sun);
                Intrinsics.checkNotNullExpressionValue(stringFromResource, "CodeUtil.getStringFromResource(R.string.week_sun)");
                return stringFromResource;
            case 1:
                String stringFromResource2 = CodeUtil.getStringFromResource(R.string.week_mun);
                Intrinsics.checkNotNullExpressionValue(stringFromResource2, "CodeUtil.getStringFromResource(R.string.week_mun)");
                return stringFromResource2;
            case 2:
                String stringFromResource3 = CodeUtil.getStringFromResource(R.string.week_tue);
                Intrinsics.checkNotNullExpressionValue(stringFromResource3, "CodeUtil.getStringFromResource(R.string.week_tue)");
                return stringFromResource3;
            case 3:
                String stringFromResource4 = CodeUtil.getStringFromResource(R.string.week_wed);
                Intrinsics.checkNotNullExpressionValue(stringFromResource4, "CodeUtil.getStringFromResource(R.string.week_wed)");
                return stringFromResource4;
            case 4:
                String stringFromResource5 = CodeUtil.getStringFromResource(R.string.week_thu);
                Intrinsics.checkNotNullExpressionValue(stringFromResource5, "CodeUtil.getStringFromResource(R.string.week_thu)");
                return stringFromResource5;
            case 5:
                String stringFromResource6 = CodeUtil.getStringFromResource(R.string.week_fri);
                Intrinsics.checkNotNullExpressionValue(stringFromResource6, "CodeUtil.getStringFromResource(R.string.week_fri)");
                return stringFromResource6;
            case 6:
                String stringFromResource7 = CodeUtil.getStringFromResource(R.string.week_sta);
                Intrinsics.checkNotNullExpressionValue(stringFromResource7, "CodeUtil.getStringFromResource(R.string.week_sta)");
                return stringFromResource7;
            default:
                return "";
        }
    }
}
