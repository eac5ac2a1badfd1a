/*
 * Link span for a ContentItem shown in a dialog. A click dismisses the dialog and opens
 * content.url through UrlRouter, but only if more than two seconds have passed since the last
 * recorded open. That timestamp lives in TextFormatter and is shared with the agreement and
 * protocol spans, so a click on any of them holds back the others.
 */
package app.util

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.fragment.app.DialogFragment
import com.torbetix.app.R

class DialogLinkSpan(val content: TextFormatter.ContentItem,
                     seq: Int,
                     needCopy: Boolean,
                     navigationBarHeight: Boolean,
                     val context: Context,
                     val dialogFragment: DialogFragment?,
                     span: SpannableStringBuilder) : ClickableSpan() {

    @Override
    override fun onClick(widget: View) {
        val nowTime = System.currentTimeMillis()
        // 两次点击间隔超过2秒才跳转
        if (nowTime - TextFormatter.timestamp > 2000L) {
            //进入前先关闭弹窗
            dialogFragment?.dismiss()
            // The false flag is the same one every openUrl call in these spans passes.
            UrlRouter.INSTANCE.openUrl(context, content.url, false)
            // The timestamp is written only when an open goes through, so rejected taps do not
            // extend the wait. Example: after an open at t=0, a tap at 1500 ms is ignored and a
            // tap at 2001 ms opens.
            TextFormatter.timestamp = System.currentTimeMillis()
        }
    }

    @Override
    override fun updateDrawState(ds: TextPaint) {
        ds?.isUnderlineText = false
        ds?.color = AppNative.getColor(R.color.color_0368D9)
    }
}
