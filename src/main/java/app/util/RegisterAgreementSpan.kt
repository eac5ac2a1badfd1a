/*
 * Link span for a RegisterAgreementData. A click opens chH5Url when LanguageHelper reports Chinese
 * and enH5Url otherwise, at most once per two seconds. The timing uses the TextFormatter.timestamp
 * shared with the other agreement spans. Every click then passes both times to Timber.INSTANCE.a.
 */
package app.util

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.torbetix.app.R
import com.torbetix.app.network.model.RegisterAgreementData
import com.torbetix.app.utils.Timber

class RegisterAgreementSpan(val data: RegisterAgreementData,
                            span: SpannableStringBuilder,
                            protocolText: Int,
                            seq: Any?,
                            val context: Context) :
        ClickableSpan() {

    @Override
    override fun onClick(widget: View) {
        val nowTime = System.currentTimeMillis()
        // 两次点击间隔超过2秒才跳转
        if (nowTime - TextFormatter.timestamp > 2000L) {
            // The language is checked at click time, not when the span is built.
            UrlRouter.INSTANCE.openUrl(context, if (LanguageHelper.isChinese()) data.chH5Url else data.enH5Url, false)
            TextFormatter.timestamp = System.currentTimeMillis()
        }
        Timber.INSTANCE.a("nowTime --->> ${nowTime} , mLastClickTime --->> ${TextFormatter.timestamp}")
    }

    @Override
    override fun updateDrawState(ds: TextPaint) {
        ds?.isUnderlineText = false
        // color_0368D9 is a separate resource name from the lowercase color_0368d9 used by the
        // copy and phone spans.
        ds?.color = AppNative.getColor(R.color.color_0368D9)
    }

}
