/*
 * Clickable span for phone numbers shown inside a dialog. A click dismisses the hosting dialog, if
 * one was given, and then opens the call-phone dialog for phoneStr. The span is drawn in the link
 * color without underline. Only phoneStr, dialogFragment and context are kept as properties.
 */
package app.util

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.fragment.app.DialogFragment
import com.torbetix.app.R
import com.torbetix.app.widget.CallPhoneDialog

class CallPhoneDialogSpan(val phoneStr: String,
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
        // The literal 4 is passed unchanged to CallPhoneDialog.show, the same value CallPhoneSpan
        // passes.
        CallPhoneDialog.show(context, 4, phoneStr)
    }

    @Override
    override fun updateDrawState(ds: TextPaint) {
        // Not calling super skips ClickableSpan's default link color and underline, so the two
        // values set here are the whole styling.
        ds?.isUnderlineText = false
        ds?.color = AppNative.getColor(R.color.color_0368d9)
    }
}
