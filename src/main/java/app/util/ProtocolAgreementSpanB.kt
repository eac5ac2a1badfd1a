/*
 * Behaves like ProtocolAgreementSpan. Each click picks the protocol page URL by
 * LanguageHelper.isChinese() and opens it through UrlRouter with no throttle. The link is drawn in
 * color_text_0368D9 without underline.
 */
package app.util

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.torbetix.app.R

class ProtocolAgreementSpanB(val context: Context) : ClickableSpan() {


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
