package app.deeplink

import android.content.Context
import android.graphics.Typeface
import android.widget.TextView

/**
 * The app's typefaces by role and weight, made from the default family. Font levels (as the
 * styles of the app's text views use them): 0 light, 1 italic, 2 regular, 3 medium, 4 semi-bold,
 * 5 bold, 6 black.
 */
object FontHelper {

    private val cache = HashMap<Int, Typeface>()

    /** The typeface of a font level 0..6; out-of-range levels give the regular one. */
    @JvmStatic
    fun typefaceOf(level: Int): Typeface = synchronized(cache) {
        cache.getOrPut(level) {
            when (level) {
                0 -> Typeface.create(Typeface.DEFAULT, 300, false)
                1 -> Typeface.create(Typeface.DEFAULT, 400, true)
                3 -> Typeface.create(Typeface.DEFAULT, 500, false)
                4 -> Typeface.create(Typeface.DEFAULT, 600, false)
                5 -> Typeface.create(Typeface.DEFAULT, 700, false)
                6 -> Typeface.create(Typeface.DEFAULT, 900, false)
                else -> Typeface.create(Typeface.DEFAULT, 400, false)
            }
        }
    }

    @JvmStatic
    fun applyFontLevel(textView: TextView?, level: Int) {
        textView?.typeface = typefaceOf(level)
    }

    /** style is the font level; the second level is the one used for system-font languages. */
    @JvmStatic
    fun setFont(textView: TextView?, style: Int, systemStyle: Int) {
        applyFontLevel(textView, if (app.util.LanguageHelper.useSystemFont()) systemStyle else style)
    }

    @JvmStatic
    fun applyBold(textView: TextView?, style: Int, systemStyle: Int) = setFont(textView, style, systemStyle)

    @JvmStatic
    fun applyDefaultTypeface(textView: TextView?) {
        textView?.typeface = Typeface.DEFAULT
    }

    @JvmStatic fun getLightTypeface(context: Context?): Typeface = typefaceOf(0)
    @JvmStatic fun getRegularTypeface(context: Context?): Typeface = typefaceOf(2)
    @JvmStatic fun regularTypeface(context: Context?): Typeface = typefaceOf(2)
    @JvmStatic fun getTypeface(context: Context?): Typeface = typefaceOf(2)
    @JvmStatic fun getContentTypeface(context: Context?): Typeface = typefaceOf(2)
    @JvmStatic fun getDefaultTypeface(context: Context?): Typeface = Typeface.DEFAULT
    @JvmStatic fun defaultTypeface(context: Context?): Typeface = Typeface.DEFAULT
    @JvmStatic fun getMediumTypeface(context: Context?): Typeface = typefaceOf(3)
    @JvmStatic fun mediumTypeface(context: Context?): Typeface = typefaceOf(3)
    @JvmStatic fun getSubtitleTypeface(context: Context?): Typeface = typefaceOf(3)
    @JvmStatic fun getSemiBoldTypeface(context: Context?): Typeface = typefaceOf(4)
    @JvmStatic fun semiBoldTypeface(context: Context?): Typeface = typefaceOf(4)
    @JvmStatic fun getBoldTypeface(context: Context?): Typeface = typefaceOf(5)
    @JvmStatic fun boldTypeface(context: Context?): Typeface = typefaceOf(5)
    @JvmStatic fun getTitleTypeface(context: Context?): Typeface = typefaceOf(5)
    @JvmStatic fun getPriceTypeface(context: Context?): Typeface = typefaceOf(5)
    @JvmStatic fun getNumberTypeface(context: Context?): Typeface = typefaceOf(5)

    /** Title typeface of the current language: the system bold one for Chinese. */
    @JvmStatic
    fun getLocalizedTitleTypeface(context: Context?): Typeface =
        if (app.util.LanguageHelper.useSystemFont()) Typeface.DEFAULT_BOLD else typefaceOf(5)

    @JvmStatic fun zhTypeface(context: Context?): Typeface = Typeface.DEFAULT
    @JvmStatic fun enTypeface(context: Context?): Typeface = typefaceOf(2)
    @JvmStatic fun zhNumberTypeface(context: Context?): Typeface = Typeface.DEFAULT_BOLD
    @JvmStatic fun enNumberTypeface(context: Context?): Typeface = typefaceOf(5)
}
