package app.deeplink

import android.content.Context
import android.text.SpannableStringBuilder
import app.util.TextFormatter
import com.torbetix.app.order.detail.model.UseProtocol

/**
 * Text helpers that the screens reach under this name; each one is [TextFormatter]'s.
 */
object DistanceFormatter {

    /** Distance in metres as "120 m" or "1.5 km" text; "" when missing or not a number. */
    @JvmStatic
    fun format(context: Context, distance: String?): String = TextFormatter.formatDistance(context, distance)

    @JvmStatic
    fun formatDistance(context: Context, distance: String?): String = TextFormatter.formatDistance(context, distance)

    /** Replaces the symbol tokens ({1} ™, {2} ®, {3} ©) of a title. */
    @JvmStatic
    fun formatText(text: String?): String = TextFormatter.replaceSymbolTokens(text)

    @JvmStatic
    fun format(text: String?, isExceptHome: Boolean, isNeedWrap: Boolean): String =
        TextFormatter.replaceSymbolTokens(text, isExceptHome, isNeedWrap)

    /** Default-argument form: bit 2 leaves isExceptHome false, bit 4 leaves isNeedWrap true. */
    @JvmStatic
    @JvmName("format\$default")
    fun formatDefault(
        formatter: DistanceFormatter, text: String?, isExceptHome: Boolean, isNeedWrap: Boolean, mask: Int, marker: Any?
    ): String = formatter.format(
        text,
        if (mask and 2 != 0) false else isExceptHome,
        if (mask and 4 != 0) true else isNeedWrap
    )

    @JvmStatic
    fun format(
        formatter: DistanceFormatter, text: String?, isExceptHome: Boolean, isNeedWrap: Boolean, mask: Int, marker: Any?
    ): String = formatDefault(formatter, text, isExceptHome, isNeedWrap, mask, marker)

    /** The use protocols as clickable titles that open their pages. */
    @JvmStatic
    fun format(context: Context, protocols: ArrayList<UseProtocol>?, isPayAgain: Boolean): SpannableStringBuilder =
        TextFormatter.buildUseProtocols(context, protocols, isPayAgain)

    /** Default-argument form: bit 4 leaves isPayAgain false. */
    @JvmStatic
    @JvmName("format\$default")
    fun formatDefault(
        formatter: DistanceFormatter, context: Context, protocols: ArrayList<UseProtocol>?, isPayAgain: Boolean,
        mask: Int, marker: Any?
    ): SpannableStringBuilder = formatter.format(context, protocols, if (mask and 4 != 0) false else isPayAgain)

    /** An amount with two decimals. */
    @JvmStatic
    fun formatAmount(amount: String): String = TextFormatter.formatTwoDecimals(amount)
}
