/*
 * Clickable span that copies copyText through AppNative.copyText when tapped. It is drawn in the
 * link color without underline and, unlike DialogCopySpan, has no dialog to dismiss first.
 */
package app.util

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.torbetix.app.R

class CopySpan(val copyText: String,
               text: Any?,
               val context: Context,
               texts: SpannableStringBuilder) : ClickableSpan() {

    @Override
    override fun onClick(widget: View) {
        AppNative.copyText(context, copyText)
    }

    @Override
    override fun updateDrawState(ds: TextPaint) {
        ds?.isUnderlineText = false
        ds?.color = AppNative.getColor(R.color.color_0368d9)
    }
}
