/*
 * Builds the styled show-time line for a map card: a localized label, then each time joined with "
 * | ". A time flagged as a full show is greyed and ends in a language-specific icon, which is
 * drawn over a placeholder character. A null or empty list gives an empty builder.
 */
package app.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import app.alarm.PaddedImageSpan;

import com.torbetix.app.R;
import com.torbetix.app.map.model.MapListResponse;

import java.util.List;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

public final class MapShowTimeFormatter {
    public static final MapShowTimeFormatter instance = new MapShowTimeFormatter();

    /**
     * This is a Kotlin default-argument bridge: bit 4 of the mask marks isTrip as omitted, so it
     * becomes false.
     */
    public static /* synthetic */ SpannableStringBuilder buildTimeText$default(MapShowTimeFormatter mapShowTimeFormatter, Context context, List list, boolean isTrip, int mask, Object marker) {
        if ((mask & 4) != 0) {
            isTrip = false;
        }
        return mapShowTimeFormatter.buildTimeText(context, list, isTrip);
    }

    public final SpannableStringBuilder buildTimeText(Context context, List<MapListResponse.TimeInfo> list, boolean isTrip) {
        Intrinsics.checkNotNullParameter(context, "context");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("");
        // Returning early means the label never appears without any times.
        if (list == null || list.isEmpty()) {
            return spannableStringBuilder;
        }
        SpannableString spannableString = new SpannableString(context.getString(R.string.map_card_subtitle_show_time) + " ");
        spannableStringBuilder.append(spannableString);
        int iconRes = LanguageHelper.isChinese() ? R.drawable.icon_full_show_cn : R.drawable.icon_full_show_en;
        Drawable drawable = context.getResources().getDrawable(iconRes);
        Intrinsics.checkNotNullExpressionValue(drawable, "resourceId");
        // The bounds start 2 dp in, which places the icon just right of the time. At density 3.0 a
        // 40 px icon spans x 6 to 46.
        drawable.setBounds((int) AppResources.dpToPx(2.0f), 0, drawable.getIntrinsicWidth() + ((int) AppResources.dpToPx(2.0f)), drawable.getIntrinsicHeight());
        int index = 0;
        for (Object item : list) {
            int nextIndex = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            MapListResponse.TimeInfo timeInfo = (MapListResponse.TimeInfo) item;
            // Comparing with true treats a null flag as not full.
            if (Intrinsics.areEqual(timeInfo.is_full_show(), true)) {
                // The "0" is only a placeholder that the image span replaces: "19:30" becomes
                // "19:300", and its final 0 is drawn as the icon.
                SpannableString spannableString2 = new SpannableString(timeInfo.getTime() + "0");
                spannableString2.setSpan(new PaddedImageSpan(drawable), StringsKt.getLastIndex(spannableString2), StringsKt.getLastIndex(spannableString2) + 1, 33);
                // The grey covers every character except the placeholder. Flag 33 is
                // SPAN_EXCLUSIVE_EXCLUSIVE, so text appended later does not extend either span.
                spannableString2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_text_c2c2c2)), 0, StringsKt.getLastIndex(spannableString2), 33);
                spannableStringBuilder.append(spannableString2);
                // No separator follows the last item, so 10:00 and 14:00 give "10:00 | 14:00".
                if (index != CollectionsKt.getLastIndex((List) list)) {
                    spannableStringBuilder.append(" | ");
                }
            } else {
                spannableStringBuilder.append(String.valueOf(timeInfo.getTime()));
                if (index != CollectionsKt.getLastIndex((List) list)) {
                    spannableStringBuilder.append(" | ");
                }
            }
            index = nextIndex;
        }
        return spannableStringBuilder;
    }
}
