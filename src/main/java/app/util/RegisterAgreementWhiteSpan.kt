/*
 * Handles clicks exactly as RegisterAgreementSpan does: the URL is chosen by language, opens pass
 * a two-second check on the shared TextFormatter.timestamp, and every click goes to
 * Timber.INSTANCE.a. The only difference is the link color, R.color.white.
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

/**
 * 注册协议跳转，链接文字为白色
 */
class RegisterAgreementWhiteSpan(val data: RegisterAgreementData,
                                 span: SpannableStringBuilder,
                                 protocolText: Int,
                                 seq: Any?,
                                 val context: Context) : ClickableSpan() {

    @Override
    override fun onClick(widget: View) {
        val nowTime = System.currentTimeMillis()
        // 两次点击间隔超过2秒才跳转
        if (nowTime - TextFormatter.timestamp > 2000L) {
            UrlRouter.INSTANCE.openUrl(context, if (LanguageHelper.isChinese()) data.chH5Url else data.enH5Url, false)
            TextFormatter.timestamp = System.currentTimeMillis()
        }
        Timber.INSTANCE.a("nowTime --->> ${nowTime} , mLastClickTime --->> ${TextFormatter.timestamp}")
    }

    @Override
    override fun updateDrawState(ds: TextPaint) {
        ds?.isUnderlineText = false
        // No underline is set and super is not called, so white is the only styling applied.
        ds?.color = AppNative.getColor(R.color.white)
    }
}
