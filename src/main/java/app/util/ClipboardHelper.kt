/*
 * Copies text to the system clipboard, either directly or through a confirmation popup anchored on
 * a view. copyText and copyTextWithMessage only show the popup. The copy itself happens in
 * copyToClipboard when the popup is clicked. The clipboard service is fetched from the application
 * instance on each call, so no view context is held.
 */
package app.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import androidx.annotation.StringRes
import app.alarm.ToastUtils
import app.translate.popup.TranslatePopup
import com.torbetix.app.R
import com.torbetix.app.system.TORBETIXApplication
import com.torbetix.app.utils.Timber

object ClipboardHelper {

    /**
     * 复制文本到剪贴板
     *
     * @param v    view
     * @param text 想要复制的文本
     */
    fun copyText(v: View, text: String?) {
        copyTextWithMessage(v, text, R.string.translate_copy)
    }

    /**
     * The text is captured by the listener and copied only on click. message is a string resource
     * shown as the popup label, defaulting to the order-id copy string.
     */
    fun copyTextWithMessage(v: View, text: String?, @StringRes message: Int = R.string.order_detail_order_id_copy) {
        val translatePopup = TranslatePopup(v.context)
        translatePopup.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                f.g.a.g.h.h.h_2.a(this, v)
                copyToClipboard(text)
                // Dismissal follows the copy, so the popup closes even when copyToClipboard
                // returned early or caught an exception.
                translatePopup.dismiss()
            }
        })
        translatePopup.setContent(v.context.getString(message))
        translatePopup.showAt(v)
    }

    /**
     * 复制
     */
    fun copyToClipboard(text: String?) {
        // Null, empty or whitespace-only text changes nothing and shows no toast.
        if (text.isNullOrBlank()) {
            return
        }
        try {
            getClipboardManager().apply {
                setPrimaryClip(ClipData.newPlainText(null, text))
                // The toast sits after setPrimaryClip inside the try, so it appears only if the
                // copy did not throw.
                ToastUtils.show(AppNative.getText(R.string.Copied))
            }
        } catch (e: Exception) {
            // Any exception from the service lookup or setPrimaryClip is handed to
            // Timber.INSTANCE.a and not rethrown, so callers get no failure signal.
            Timber.INSTANCE.a(e)
        }

    }

    fun getClipboardManager(): ClipboardManager {
        return getClipboardManagerFrom(TORBETIXApplication.instance)
    }

    fun getClipboardManagerFrom(context: Context): ClipboardManager {
        // With a null service this cast throws, which copyToClipboard catches.
        return context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    }
}
