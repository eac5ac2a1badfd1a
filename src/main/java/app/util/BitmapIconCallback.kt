/*
 * Shows a bitmap as an inline icon in front of text in a TextView. An instance is passed around as
 * a (Bitmap) -> Unit callback. The text and the target view are captured when it is built and are
 * applied only when invoke receives the bitmap.
 */
package app.util

import android.graphics.Bitmap
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.widget.TextView
import f.l.a.j1.imagespan.CenteredImageSpan

/**
 * 在文字前插入图标
 */
class BitmapIconCallback(val text: String?, val textView: TextView) : (Bitmap) -> Unit {

    override fun invoke(bitmap: Bitmap) {
        // Null or empty text gives the bare placeholder. Otherwise one space separates the
        // placeholder from the token-replaced text, e.g. "Hi" gives "[icon] Hi".
        val content = if (text.isNullOrEmpty()) {
            "[icon]"
        } else {
            "[icon] " + TextFormatter.replaceSymbolTokens(text!!)
        }
        val spannableBuilder = SpannableStringBuilder(content)

        val statsIcon = BitmapUtils.toDrawable(bitmap)
        if (statsIcon != null) {
            val width = bitmap.getWidth()
            val height = bitmap.getHeight()
            statsIcon.setBounds(0, 0, width, height)
            // The span covers exactly the placeholder's six characters, so this literal must match
            // the one used to build content. When toDrawable returns null, the placeholder stays
            // visible as plain text.
            spannableBuilder.setSpan(CenteredImageSpan(statsIcon), 0, "[icon]".length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        textView.text = spannableBuilder
    }

}
