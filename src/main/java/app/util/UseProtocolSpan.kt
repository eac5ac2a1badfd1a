/*
 * Link span for a UseProtocol entry. A click opens its h5_url through UrlRouter only if more than
 * two seconds have passed since TextFormatter.timestamp, and then resets that timestamp. Every
 * click, accepted or not, passes both times to Timber.INSTANCE.a.
 */
package app.util

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.torbetix.app.R
import com.torbetix.app.order.detail.model.UseProtocol
import com.torbetix.app.utils.Timber

class UseProtocolSpan(
        val useProtocol: UseProtocol,
        seq: Int,
        fromPage: ArrayList<*>?,
        texts: SpannableStringBuilder,
        needCopy: Boolean,
        val context: Context)
    : ClickableSpan() {

    @Override
    override fun onClick(widget: View) {
        val nowTime = System.currentTimeMillis()
        // 两次点击间隔超过2秒才跳转
        if (nowTime - TextFormatter.timestamp > 2000L) {
            UrlRouter.INSTANCE.openUrl(context, useProtocol.h5_url, false)
            // The time is read again after openUrl instead of reusing nowTime, so the next
            // two-second window starts when this open returns.
            TextFormatter.timestamp = System.currentTimeMillis()
        }
        Timber.INSTANCE.a("nowTime --->> ${nowTime} , mLastClickTime --->> ${TextFormatter.timestamp}")
    }

    @Override
    override fun updateDrawState(ds: TextPaint) {
        ds?.isUnderlineText = false
        ds?.color = AppNative.getColor(R.color.color_0368D9)
    }
}
