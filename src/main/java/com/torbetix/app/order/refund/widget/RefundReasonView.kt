/*
 * A refund reason input inflated from its own layout, whose text field takes no line feeds and has
 * a length cap of 84 characters in a Chinese locale and 160 otherwise. A text watcher cuts longer
 * text back to the cap in onTextChanged. Then afterTextChanged switches the font and size between
 * the empty and filled states and updates the character counter. Callers read the typed text
 * through reasonEditStr.
 */
package com.torbetix.app.order.refund.widget

import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.AppNative
import app.util.LocaleUtils
import app.util.TypefaceHelper
import com.torbetix.app.R
import kotlinx.android.synthetic.main.view_refund_reason_layout.view.*

class RefundReasonView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_refund_reason_layout, this, true)

        // Chinese text uses the system default face, and other locales get the app's regular face.
        val font = if (LocaleUtils.isChinese()) Typeface.DEFAULT else TypefaceHelper.getRegularTypeface(context)
        item_other_input.typeface = font

        // Assigning the array replaces any filters set earlier, such as a length limit from the
        // layout, so the cap below is kept only by the watcher.
        item_other_input.filters = arrayOf(NewlineFilter)
        item_other_input.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // An empty field shows the regular face at 14sp. Any text switches it to 16sp,
                // with the medium face outside Chinese, and clearing the field restores the empty
                // style.
                if (item_other_input.text.isEmpty()) {
                    item_other_input.typeface = if (LocaleUtils.isChinese()) Typeface.DEFAULT else
                        TypefaceHelper.getRegularTypeface(context)
                    item_other_input.textSize = 14f
                } else {
                    if (LocaleUtils.isChinese()) {
                        TypefaceHelper.INSTANCE.b(item_other_input)
                    } else {
                        item_other_input.typeface = TypefaceHelper.getMediumTypeface(context)
                    }
                    item_other_input.textSize = 16f
                }

                // Text over the cap skips the counter. onTextChanged has already called setText
                // with the cut text, which runs this watcher again and sets the counter from the
                // cut length. For example, pasting up to 90 characters in Chinese leaves 84 and
                // shows 84.
                if (if (LocaleUtils.isChinese()) editable.toString().length > LengthLimitForOtherReason else
                        editable.toString().length > LengthLimitForOtherReasonEn) return

                // The counter text comes from the order_refund_result string, filled with the
                // current character count.
                item_other_input_count.text = AppNative.getFormattedString(R.string.order_refund_result, editable.toString().length)
            }

            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                val s = charSequence.toString()
                if (LocaleUtils.isChinese()) {
                    // Keeps the first 84 characters and moves the cursor to the end, because
                    // setText would otherwise reset the selection to the start.
                    if (s.length > LengthLimitForOtherReason) {
                        item_other_input.setText(s.substring(0, LengthLimitForOtherReason))
                        item_other_input.requestFocus()
                        item_other_input.setSelection(item_other_input.text.length)
                    }
                } else {
                    if (s.length > LengthLimitForOtherReasonEn) {
                        item_other_input.setText(s.substring(0, LengthLimitForOtherReasonEn))
                        item_other_input.requestFocus()
                        item_other_input.setSelection(item_other_input.text.length)
                    }
                }
            }
        })
    }

    // The text as typed, with line feeds already removed and cut to the locale's cap; it is not
    // trimmed.
    val reasonEditStr: String get() {
        return item_other_input.text.toString();
    }

    companion object {
        /**
         * Cap in characters for Chinese locales; other locales use the 160 below.
         */
        private const val LengthLimitForOtherReason = 84
        private const val LengthLimitForOtherReasonEn = 160
    }
}
