/*
 * Writes a price into a text view, choosing gray or dark text and either a formatter-built packet
 * style or a plain amount string in a helper-supplied typeface.
 */
package app.help.view;

import android.content.Context;
import android.view.View;

import com.torbetix.app.R;
import com.torbetix.app.widget.AppTextView;

import app.util.AppNative;
import app.util.TextFormatter;
import app.util.TypefaceHelper;

import kotlin.jvm.internal.Intrinsics;

public final class PriceTextBinder {

    public static final PriceTextBinder INSTANCE = new PriceTextBinder();

    /**
     * A null view makes the call do nothing. Only Boolean.TRUE counts for grayed, packetStyle and
     * visible, so null acts as false; a null or false visible sets INVISIBLE, which keeps the
     * view's space in the layout.
     */
    public final void bindPrice(AppTextView appTextView, String str, Boolean grayed, Boolean packetStyle, Boolean visible) {
        int colorId;
        CharSequence string;
        if (appTextView != null) {
            if (Intrinsics.areEqual(grayed, Boolean.valueOf(true))) {
                colorId = R.color.color_text_c2c2c2;
            } else {
                colorId = R.color.color_text_333333;
            }
            // In packet style colorId goes only into the formatter call; the view's own text color
            // and typeface stay as they were.
            if (Intrinsics.areEqual(packetStyle, Boolean.valueOf(true))) {
                TextFormatter textFormatter = TextFormatter.INSTANCE;
                Context context = appTextView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "priceView.context");
                string = textFormatter.formatPacketPriceFixed(context, str, colorId, colorId, 16, 14, 16, 16);
            } else {
                appTextView.setTextColor(AppNative.getColor(colorId));
                TypefaceHelper typefaceHelper = TypefaceHelper.INSTANCE;
                Context context = appTextView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                appTextView.setTypeface(typefaceHelper.a(context));
                // str is put into the ticket_ticket_amount format string as its single argument.
                string = AppNative.getString(R.string.ticket_ticket_amount, new Object[]{str});
            }
            appTextView.setText(string);
            appTextView.setVisibility(Intrinsics.areEqual(visible, Boolean.valueOf(true)) ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
