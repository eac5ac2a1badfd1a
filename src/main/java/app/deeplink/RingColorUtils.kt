package app.deeplink

import android.graphics.Color
import android.graphics.drawable.GradientDrawable

/**
 * Colours that the server sends as text ("#RRGGBB", "#AARRGGBB" or without "#"): the avatar ring
 * colour and the theme-coloured masks laid over card images.
 */
object RingColorUtils {

    /** The colour of the text, or transparent when it is missing or not a colour. */
    @JvmStatic
    fun parseColor(color: String?): Int {
        if (color.isNullOrBlank()) return Color.TRANSPARENT
        val text = color.trim().let { if (it.startsWith("#")) it else "#$it" }
        return try {
            Color.parseColor(text)
        } catch (e: IllegalArgumentException) {
            Color.TRANSPARENT
        }
    }

    @JvmStatic
    fun parseRingColor(color: String?): Int = parseColor(color)

    /**
     * A mask in the theme colour with the given corner radii (8 values, see
     * [GradientDrawable.setCornerRadii]). Type 1 fades from transparent at the top to the colour
     * at the bottom; any other type is a plain fill. [colors], when given, replace the computed
     * gradient colours.
     */
    @JvmStatic
    fun createBackground(color: String?, type: Int, radii: FloatArray, colors: IntArray?): GradientDrawable {
        val solid = parseColor(color)
        val drawable = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            colors ?: if (type == 1) intArrayOf(solid and 0x00FFFFFF, solid) else intArrayOf(solid, solid)
        )
        drawable.cornerRadii = radii
        return drawable
    }

    /** Default-argument form: bit 8 of [mask] leaves [colors] out. */
    @JvmStatic
    @JvmName("createBackground\$default")
    fun createBackgroundDefault(
        utils: RingColorUtils, color: String?, type: Int, radii: FloatArray, colors: IntArray?, mask: Int, marker: Any?
    ): GradientDrawable = utils.createBackground(color, type, radii, if (mask and 8 != 0) null else colors)

    @JvmStatic
    @JvmName("gradientDrawable\$default")
    fun gradientDrawableDefault(
        utils: RingColorUtils, color: String?, type: Int, radii: FloatArray, colors: IntArray?, mask: Int, marker: Any?
    ): GradientDrawable = createBackgroundDefault(utils, color, type, radii, colors, mask, marker)
}
