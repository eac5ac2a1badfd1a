/*
 * Shows a birthday dialog whose title text, text size, top margin and picture depend on the
 * content argument and on whether the language is Chinese. The Launcher companion packs content,
 * isReceiveSuccess and isMember into the fragment arguments, and the three lazy properties read
 * them on first access. The confirm and close buttons each log one of four analytics events,
 * chosen by the member and receiveSuccess flags, then dismiss the dialog.
 */
package com.torbetix.app.member.widget.dialog

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.analytics.AnalyticsTracker
import app.extensions.onClick2
import app.extensions.toPixelsInt
import app.util.LanguageHelper
import app.util.TextFormatter
import com.torbetix.app.R
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.AsyncImageView
import com.torbetix.app.widget.BaseFragmentDialog

class YesBirthDialog : BaseFragmentDialog() {

    /**
     * Read from the arguments on first access; null when the fragment has no arguments.
     */
    private val contentLazy = lazy { arguments?.getString("content") }
    val content by contentLazy
    /**
     * Null without arguments, and Bundle.getBoolean gives false for a missing key, so the == true
     * checks below treat both cases as false.
     */
    private val receiveSuccessLazy = lazy { arguments?.getBoolean("isReceiveSuccess") }
    val receiveSuccess by receiveSuccessLazy
    private val memberLazy = lazy { arguments?.getBoolean("isMember") }
    val member by memberLazy

    override fun getLayoutId(): Int = R.layout.dialog_yes_birth

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside taps do not close the dialog; only the two buttons dismiss it.
        isCancelable = false
        requireView().findViewById<AppTextView>(R.id.title)?.run {
            // The title uses 24 dip text in Chinese and 20 dip in other languages.
            setTextSize(
                TypedValue.COMPLEX_UNIT_DIP,
                if (LanguageHelper.isChinese()) {
                    24F
                } else {
                    20F
                },
            )
            text = TextFormatter.replaceSymbolTokens(content)
            // Expects the title to sit in a ConstraintLayout; only the top margin is set, to 224
            // or 229 passed through toPixelsInt, and the other margins become zero.
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                setMargins(
                    0,
                    (if (LanguageHelper.isChinese()) {
                        224
                    } else {
                        229
                    }).toPixelsInt(),
                    0,
                    0,
                )
            }
        }

        requireView().findViewById<AsyncImageView>(R.id.imageView)?.setImageResource(
            if (LanguageHelper.isChinese()) {
                R.drawable.image_receive_birth_zh
            } else {
                R.drawable.image_receive_birth_en
            },
        )

        requireView().findViewById<AppTextView>(R.id.sure_button).onClick2 {
            // Example: with member false and receiveSuccess true, this logs
            // click_shop_coupons_birthday_ok; the close button picks its event the same way, with
            // names ending in _cancel.
            if (member == true) {
                if (receiveSuccess == true) {
                    AnalyticsTracker.trackEvent("click_passholder_interests_birthday_ups_ok")
                } else {
                    AnalyticsTracker.trackEvent("click_passholder_interests_no_birthday_ups_ok")
                }
            } else {
                if (receiveSuccess == true) {
                    AnalyticsTracker.trackEvent("click_shop_coupons_birthday_ok")
                } else {
                    AnalyticsTracker.trackEvent("click_shop_coupons_no_birthday_ok")
                }
            }
            this.dismiss()
        }

        requireView().findViewById<AppCompatImageView>(R.id.close).onClick2 {
            if (member == true) {
                if (receiveSuccess == true) {
                    AnalyticsTracker.trackEvent("click_passholder_interests_birthday_ups_cancel")
                } else {
                    AnalyticsTracker.trackEvent("click_passholder_interests_no_birthday_ups_cancel")
                }
            } else {
                if (receiveSuccess == true) {
                    AnalyticsTracker.trackEvent("click_shop_coupons_birthday_cancel")
                } else {
                    AnalyticsTracker.trackEvent("click_shop_coupons_no_birthday_cancel")
                }
            }
            this.dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object Launcher {
        /**
         * With the default flags, the dialog counts as a successful claim by a non-member, which
         * selects the shop coupon birthday events.
         */
        fun show(
            activity: AppCompatActivity,
            contentStr: String,
            isReceiveSuccess: Boolean = true,
            isMember: Boolean = false,
        ) {
            val dialog = YesBirthDialog()
            val bundle = Bundle()
            bundle.putString("content", contentStr)
            bundle.putBoolean("isReceiveSuccess", isReceiveSuccess)
            bundle.putBoolean("isMember", isMember)
            dialog.arguments = bundle
            dialog.showDialog(activity.supportFragmentManager)
        }
    }
}
