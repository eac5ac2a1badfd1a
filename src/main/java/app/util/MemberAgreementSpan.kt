/*
 * Link span for a MemberAgreement. A click opens its h5RegisterUrl at most once per two seconds,
 * using the shared TextFormatter.timestamp. Each click, accepted or not, passes both times to
 * Timber.INSTANCE.a. Unlike the other spans here, it sets only the color, not the underline flag.
 */
package app.util

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.torbetix.app.R
import com.torbetix.app.member.model.MemberAgreement
import com.torbetix.app.utils.Timber

class MemberAgreementSpan(val memberAgreement: MemberAgreement,
                          span: SpannableStringBuilder,
                          protocolText: Int,
                          seq: Any?,
                          val context: Context) : ClickableSpan() {

    override fun onClick(widget: View) {
        val nowTime = System.currentTimeMillis()
        // 两次点击间隔超过2秒才跳转
        if (nowTime - TextFormatter.timestamp > 2000L) {
            UrlRouter.INSTANCE.openUrl(context, memberAgreement.h5RegisterUrl, false)
            TextFormatter.timestamp = System.currentTimeMillis()
        }
        // After an accepted click, the second value shows the new timestamp; after a rejected one,
        // it shows the earlier one.
        Timber.INSTANCE.a("nowTime --->> ${nowTime} , mLastClickTime --->> ${TextFormatter.timestamp}")
    }

    @Override
    override fun updateDrawState(ds: TextPaint) {
        ds?.color = AppNative.getColor(R.color.color_0368d9)
    }
}
