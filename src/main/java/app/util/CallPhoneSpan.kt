/*
 * Same phone-number link as CallPhoneDialogSpan, but with no dialog to close. A click goes
 * straight to CallPhoneDialog.show with phoneStr, and the text is drawn as an un-underlined link.
 */
package app.util

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.torbetix.app.R
import com.torbetix.app.widget.CallPhoneDialog

class CallPhoneSpan(val phoneStr: String,
                    text: Any?,
                    val context: Context,
                    texts: SpannableStringBuilder) : ClickableSpan() {

    @Override
    override fun onClick(widget: View) {
        CallPhoneDialog.show(context, 4, phoneStr)
    }

    @Override
    override fun updateDrawState(ds: TextPaint) {
        ds?.isUnderlineText = false
        // The color is looked up through AppNative.getColor on every draw and is not cached in the
        // span.
        ds?.color = AppNative.getColor(R.color.color_0368d9)
    }
}
