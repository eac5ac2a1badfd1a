/*
 * Opens urlStr through UrlRouter on every tap, with no throttle and no dialog to dismiss. The span
 * is drawn as an un-underlined color_0368d9 link.
 */
package app.util

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.torbetix.app.R

class UrlSpan(val urlStr: String,
              text: Any?,
              val context: Context,
              texts: SpannableStringBuilder) : ClickableSpan() {

    @Override
    override fun onClick(widget: View) {
        UrlRouter.INSTANCE.openUrl(context, urlStr, false)
    }

    @Override
    override fun updateDrawState(ds: TextPaint) {
        ds?.isUnderlineText = false
        ds?.color = AppNative.getColor(R.color.color_0368d9)
    }
}
