/*
 * Span for the protocol page. On each click, LanguageHelper.isChinese() chooses between the
 * Chinese page and the same page with an English language parameter. The URL then goes to
 * UrlRouter with no throttle, so a language switch affects later clicks.
 */
package app.util

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.torbetix.app.R

/**
 * 协议加分隐私跳转
 */
class ProtocolAgreementSpan(val context: Context) :
        ClickableSpan() {


    @Override
    override fun onClick(widget: View) {
        val urlStr = if (LanguageHelper.isChinese()) {
            ("https://cdn.app.themepark.example/h5/h5protocol/dist/index.html#/")
        } else {
            ("https://cdn.app.themepark.example/h5/h5protocol/dist/index.html#/?language=en")
        }
        UrlRouter.INSTANCE.openUrl(context, urlStr, false)
    }

    @Override
    override fun updateDrawState(ds: TextPaint) {
        ds?.isUnderlineText = false
        ds?.color = AppNative.getColor(R.color.color_text_0368D9)
    }
}
