/*
 * Shrinks a price label's font over successive draws until its digit count fits a per-language
 * limit. The constructor picks maxDigits or maxDigitsJp from XML. onDraw resets the size to 20dp
 * whenever the text differs from lastText. On each later draw it drops 2dp and raises digitLimit
 * while the stripped text is still too long, stopping at 8dp.
 */
package com.torbetix.app.hotel.utils

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import app.util.CodeUtil
import app.util.DensityUtils
import app.util.LanguageHelper
import app.deeplink.FontHelper as TypefaceHelper
import com.torbetix.app.R

/*
 * 自适应金额大小
 */
class AutoPriceTextView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): AppCompatTextView(context, attrs, defStyleAttr) {
    private val defaultTextSize = 20F
    private val minTextSize = 8F
    private var maxDigits = 8 // 最大展示的数字
    // Raised by one per shrink step, so each further step needs one more character; restored to
    // maxDigits when the text changes.
    private var digitLimit = maxDigits
    private var lastText = ""

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AutoPriceTextView)
        val enDigits = typedArray.getInt(R.styleable.AutoPriceTextView_maxDigits, maxDigits)
        val jpDigits = typedArray.getInt(R.styleable.AutoPriceTextView_maxDigitsJp, maxDigits)
        // 英文 || 日文
        if (LanguageHelper.isJapanese() && jpDigits != 0) {
            maxDigits = jpDigits
        } else if (!LanguageHelper.isJapanese() && enDigits != 0) {
            maxDigits = enDigits
        }
        typedArray.recycle()
        this@AutoPriceTextView.setTypeface(TypefaceHelper.getTypeface(context))
        this@AutoPriceTextView.lastText = this@AutoPriceTextView.text.toString()
        digitLimit = maxDigits
    }

    private fun isTextChanged() = lastText != text

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        var size = DensityUtils.pxToDp(textSize)
        if (size <= minTextSize) return
        val originStr = text.toString()
        val replaceDianStr = originStr.replace(".","")
        // Only dots, the currency symbol and outer whitespace are removed before counting; commas
        // and other characters still count.
        val replaceUnitStr = replaceDianStr.replace(CodeUtil.getString(R.string.hotel_money_symbol),"")
        val resultStr = replaceUnitStr.trim()
        // 文字变化时恢复默认字号，重新计算
        if (isTextChanged()) {
            lastText = text.toString()
            digitLimit = maxDigits
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, defaultTextSize)
            invalidate()
            return
        }

        // 数字超出位数时逐步缩小字号
        if (resultStr.length > digitLimit) {
            // Example with maxDigits 8 and 11 counted characters: 20dp, then 18 (limit 9), 16
            // (10), 14 (11), where 11 no longer exceeds the limit; each setTextSize redraws,
            // driving the next step.
            size -= 2
            digitLimit ++
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, size.toFloat())
        }
    }

}
