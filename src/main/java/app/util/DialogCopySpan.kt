/*
 * Copy-on-click span for text shown inside a dialog. A click first dismisses the dialog fragment,
 * when one was given, and then copies copyText through AppNative.copyText. Only copyText,
 * dialogFragment and context are kept as properties, and the link styling matches the other spans
 * here.
 */
package app.util

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.fragment.app.DialogFragment
import com.torbetix.app.R

class DialogCopySpan(val copyText: String,
                     text: String,
                     params: ArrayList<String>,
                     contentRef: Any?,
                     index: Int,
                     val dialogFragment: DialogFragment?,
                     val context: Context,
                     texts: SpannableStringBuilder,
                     otherText: String,
                     otherParams: ArrayList<String>,
                     otherIndex: Int,
                     lastText: String,
                     lastParams: ArrayList<String>,
                     lastIndex: Int) : ClickableSpan() {

    @Override
    override fun onClick(widget: View) {
        //进入前先关闭弹窗
        dialogFragment?.dismiss()
        // With a null dialogFragment, only the copy runs.
        AppNative.copyText(context, copyText)
    }

    @Override
    override fun updateDrawState(ds: TextPaint) {
        // No super call, so the default underline and link color are replaced by these two
        // settings.
        ds?.isUnderlineText = false
        ds?.color = AppNative.getColor(R.color.color_0368d9)
    }
}
