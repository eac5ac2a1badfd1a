/*
 * Builds the styled next-show line for a show or activity: a label, then each time joined with " |
 * ". A full show is greyed and marked with a language-specific icon. isTrip chooses between the
 * trip next-show string and the next-open title, and either is formatted with an empty argument. A
 * null or empty list gives an empty builder.
 */
package app.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import app.alarm.PaddedImageSpan;

import com.torbetix.app.R;
import com.torbetix.app.facility.model.ShowActivityDetailResponse;

import java.util.List;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

public final class ShowActivityTimeFormatter {
    public static final ShowActivityTimeFormatter instance = new ShowActivityTimeFormatter();

    /**
     * This is a Kotlin default-argument bridge: bit 4 of the mask marks isTrip as omitted, which
     * makes it false and selects the next-open title.
     */
    public static /* synthetic */ SpannableStringBuilder buildTimeText$default(ShowActivityTimeFormatter showActivityTimeFormatter, Context context, List list, boolean isTrip, int mask, Object marker) {
        if ((mask & 4) != 0) {
            isTrip = false;
        }
        return showActivityTimeFormatter.buildTimeText(context, list, isTrip);
    }

    public final SpannableStringBuilder buildTimeText(Context context, List<ShowActivityDetailResponse.FullShow> list, boolean isTrip) {
        Intrinsics.checkNotNullParameter(context, "context");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("");
        if (list == null || list.isEmpty()) {
            return spannableStringBuilder;
        }
        // trip_next_show is a format string ("Next show: %1$s"): the times follow it, so its value is empty here
        spannableStringBuilder.append(new SpannableString(context.getString(isTrip ? R.string.trip_next_show : R.string.show_next_open_title, "")));
        int iconRes = LanguageHelper.isChinese() ? R.drawable.icon_full_show_cn : R.drawable.icon_full_show_en;
        Drawable drawable = context.getResources().getDrawable(iconRes);
        Intrinsics.checkNotNullExpressionValue(drawable, "resourceId");
        // The left bound is 2 dp, a gap between the time text and the icon. At density 2.0 a 30 px
        // icon spans x 4 to 34.
        drawable.setBounds((int) AppResources.dpToPx(2.0f), 0, drawable.getIntrinsicWidth() + ((int) AppResources.dpToPx(2.0f)), drawable.getIntrinsicHeight());
        int index = 0;
        for (Object item : list) {
            int nextIndex = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            ShowActivityDetailResponse.FullShow fullShow = (ShowActivityDetailResponse.FullShow) item;
            if (fullShow.is_full_show()) {
                // The "0" is a placeholder for the image span on the last character: "20:15"
                // becomes "20:150", and its final 0 shows as the icon.
                SpannableString spannableString = new SpannableString(fullShow.getTime() + "0");
                spannableString.setSpan(new PaddedImageSpan(drawable), StringsKt.getLastIndex(spannableString), StringsKt.getLastIndex(spannableString) + 1, 33);
                // The grey stops before the placeholder, so only the time is tinted. Flag 33 keeps
                // both spans from growing when more text is appended.
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_text_c2c2c2)), 0, StringsKt.getLastIndex(spannableString), 33);
                spannableStringBuilder.append(spannableString);
                // Separators go only between items: three times give two " | " separators.
                if (index != CollectionsKt.getLastIndex((List) list)) {
                    spannableStringBuilder.append(" | ");
                }
            } else {
                spannableStringBuilder.append(String.valueOf(fullShow.getTime()));
                if (index != CollectionsKt.getLastIndex((List) list)) {
                    spannableStringBuilder.append(" | ");
                }
            }
            index = nextIndex;
        }
        return spannableStringBuilder;
    }
}
