/*
 * Formats member-centre text. bindMemberLevelText decides whether a TextView is hidden, shows a
 * fixed insufficient-level message, or shows how many more units can be bought with the number
 * coloured. formatCardholderText builds a cardholder line that can end with the tail of a card
 * number. Both read resources through CodeUtil.
 */
package app.util

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.torbetix.app.R
import com.torbetix.app.memberCenter.model.MemberLevelLimitBean

object MemberLevelText {

    /**
     * 根据会员等级与可购数量设置提示文案，不满足展示条件时隐藏。
     */
    fun bindMemberLevelText(
        view: TextView?,
        productName: String?,
        count: Int,
        isOpen: Boolean,
        levelList: List<MemberLevelLimitBean>,
        levelId: String
    ) {
        if (view == null) return

        try {
            if (productName.isNullOrEmpty()) {
                view.visibility = View.GONE
                return
            }

            if (!isOpen) {
                view.visibility = View.GONE
                return
            }

            // The checks run in order. Once visible, the view shows the fixed message if levelList
            // is empty, if no entry's id equals levelId, or if count equals either value tested
            // below. Only when all checks pass is the count shown.
            view.visibility = View.VISIBLE

            if (levelList.isEmpty()) {
                view.text = CodeUtil.getText(R.string.insufficient_membership_level)
                return
            }

            val isHaveCurrentLevel = levelList.any { it.id == levelId }
            if (!isHaveCurrentLevel) {
                view.text = CodeUtil.getText(R.string.insufficient_membership_level)
                return
            }

            if (count == -1 || count == -1000000) {
                view.text = CodeUtil.getText(R.string.insufficient_membership_level)
                return
            }


            val buyCountTitle = if (LanguageHelper.isChinese()) {
                "$productName 还可以购买 $count 张"
            } else {
                val buyCount: String = count.toString()
                "$buyCount more available to buy for $productName"
            }
            val mSpanstring = SpannableString(buyCountTitle)
            // The span covers only the count digits. For example, productName "A" with count 12
            // gives a 12-character Chinese string and a span from 8 to 10, which is two characters
            // before the end. In the English text the digits start at 0.
            mSpanstring.setSpan(ForegroundColorSpan(CodeUtil.getColor(R.color.color_text_333333)), if (LanguageHelper.isChinese()) buyCountTitle.length - 2 - count.toString().length else 0, if (LanguageHelper.isChinese()) buyCountTitle.length - 2 else count.toString().length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            view.text = mSpanstring
        } catch (e: Exception) {
            e.printStackTrace()
            view.visibility = View.GONE
        }
    }


    /**
     * 会员持卡人模版：非 "1" 类型追加卡号后四位。
     */
    fun formatCardholderText(defaultText: String?, cardNumber: String?, levelType: String): String {
        return if (levelType == "1") {
            defaultText ?: ""
        } else {
            val defaultContent = cardNumber ?: ""
            if (cardNumber != null) {
                val format = CodeUtil.getString(R.string.member_info_cardholder_exclusive)
                if (cardNumber.length >= 4) {
                    // Keeps the last four characters, so "12345678" gives "5678". Shorter numbers
                    // are passed whole, and a null cardNumber yields an empty string.
                    val last4Cards = cardNumber.substring(cardNumber.length - 4, cardNumber.length)
                    String.format(format, last4Cards)
                } else {
                    String.format(format, cardNumber)
                }
            } else {
                defaultContent
            }
        }
    }

}
