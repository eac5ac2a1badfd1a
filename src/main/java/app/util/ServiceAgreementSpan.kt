/*
 * Span for the service rules page. On each click, LanguageHelper.isChinese() chooses between the
 * Chinese page and the same page with an English language parameter, and UrlRouter opens it with
 * no throttle or shared timestamp.
 */
package app.util

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.torbetix.app.R

/**
 * 服务协议规则跳转
 */
class ServiceAgreementSpan(val context: Context) :
        ClickableSpan() {


    @Override
    override fun onClick(widget: View) {
        val urlStr = if (LanguageHelper.isChinese()) {
            ("https://cdn.app.themepark.example/h5/service/dist/index.html#/")
        } else {
            ("https://cdn.app.themepark.example/h5/service/dist/index.html#/?language=en")
        }
        UrlRouter.INSTANCE.openUrl(context, urlStr, false)
    }

    @Override
    override fun updateDrawState(ds: TextPaint) {
        ds?.isUnderlineText = false
        ds?.color = AppNative.getColor(R.color.color_text_0368D9)
    }

}
