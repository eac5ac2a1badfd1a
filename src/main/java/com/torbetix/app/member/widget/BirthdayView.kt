/*
 * Shows a birthday banner whose look depends on the coupon's birthday_type. Types "1" and "3" show
 * a static banner with the arrow hidden. Type "2" shows the same banner with the arrow visible and
 * makes the whole view open MemberEditInfoActivity. Any other type, or a null coupon, changes
 * nothing, so the view keeps the visibility, texts and click handler from the layout or an earlier
 * call.
 */
package com.torbetix.app.member.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.analytics.AnalyticsTracker
import app.extensions.LogUtils
import app.extensions.onClick2
import app.util.LocaleUtils
import app.util.TypefaceHelper
import com.torbetix.app.R
import com.torbetix.app.member.MemberEditInfoActivity
import com.torbetix.app.member.model.MemberCoupon
import com.torbetix.app.widget.AppTextView

class BirthdayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_birthday_view, this, true)
    }

    fun setData(coupon: MemberCoupon?) {
        when (coupon?.birthday_type) {
            "1", "3" -> {
                visibility = VISIBLE
                findViewById<ConstraintLayout>(R.id.birthday_root).apply {
                    // Reads the root's params, changes the height and assigns them back so the new
                    // height is applied on the next layout.
                    val layoutParams = layoutParams
                    layoutParams.height = LogUtils.toPixelsInt(40)
                    setLayoutParams(layoutParams)
                }
                 findViewById<AppCompatImageView>(R.id.birthday_bg_iv).apply {
                    setBackgroundResource(R.drawable.iv_birthday_bg3)
                }

                findViewById<AppTextView>(R.id.birthday_content_tv)?.apply {
                    text = coupon?.birthday_tips
                    TypefaceHelper.INSTANCE.a(this, 5)
                    setTextColor(Color.parseColor(""))
                    var params = this.layoutParams as LayoutParams
                    // Insets the text 45 on each side and 5 from the top, with no bottom padding,
                    // all converted through LogUtils.toPixelsInt.
                    setPadding(LogUtils.toPixelsInt(45), LogUtils.toPixelsInt(5), LogUtils.toPixelsInt(45), 0)
                    layoutParams = params
                    // In RTL locales the text is aligned to the start and centred vertically,
                    // while other locales centre it both ways; the type "2" branch sets no
                    // gravity.
                    if (LocaleUtils.isRtl()) {
                        gravity = Gravity.START or Gravity.CENTER_VERTICAL
                    } else {
                        gravity = Gravity.CENTER
                    }
                }
                // Types "1" and "3" hide the arrow because they attach no click action.
                findViewById<AppCompatImageView>(R.id.birthday_arrow_iv).apply {
                    visibility = GONE
                }
            }
            "2" -> {
                visibility = VISIBLE
                findViewById<ConstraintLayout>(R.id.birthday_root).apply {
                    val layoutParams = layoutParams
                    layoutParams.height = LogUtils.toPixelsInt(40)
                    setLayoutParams(layoutParams)
                }
                 findViewById<AppCompatImageView>(R.id.birthday_bg_iv).apply {
                    setBackgroundResource(R.drawable.iv_birthday_bg3)
                }

                findViewById<AppTextView>(R.id.birthday_content_tv)?.apply {
                    text = coupon?.birthday_tips
                    TypefaceHelper.INSTANCE.a(this, 4)
                    setTextColor(Color.parseColor(""))
                    var params = this.layoutParams as LayoutParams
                    setPadding(LogUtils.toPixelsInt(45), LogUtils.toPixelsInt(5), LogUtils.toPixelsInt(45),0)
                    layoutParams = params
                }
                findViewById<AppCompatImageView>(R.id.birthday_arrow_iv).apply {
                    visibility = VISIBLE
                }

                // The listener stays attached if setData is later called with another type, since
                // no branch removes it.
                this.onClick2 {
                    AnalyticsTracker.trackEvent("click_passholder_interests_birthday_card")
                    // Passes an empty string, the coupon's skuId and true to
                    // MemberEditInfoActivity.start after the click has been tracked.
                    MemberEditInfoActivity.start(context, "",coupon?.skuId, true)

                }
            }
        }
    }

}
