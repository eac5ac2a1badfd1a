/*
 * A form for identifying a member without an account, holding a selectable card type, a card
 * number and an order ID. Callers first pass the card options to setCardTypeList, which shows the
 * first option. Tapping the card type row opens ChooseCardDialog. A pick updates the label and
 * cardTypeValue, sets the number field's length limit from that option's max_length, and remembers
 * the picked index so the dialog can mark it next time. The getters read the current field texts,
 * and resetForm returns everything to the first option with empty fields.
 */
package com.torbetix.app.member.pass.widget

import android.content.Context
import android.graphics.Typeface
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import app.extensions.EditTextUtils
import app.extensions.onClick2
import guest.card.GuestCardHelper
import app.util.LocaleUtils
import app.util.TypefaceHelper
import com.torbetix.app.R
import com.torbetix.app.guest.model.CardOptionsBean
import com.torbetix.app.guest.widget.ChooseCardDialog
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.ClearEditText

class RenewalNonAccountOrderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Value of the option currently shown, or 0 when there is no list or the option has no value;
     * getMaxLength looks options up by it.
     */
    var cardTypeValue: Int = 0
        private set
    private var cardOptions: ArrayList<CardOptionsBean>? = null
    /**
     * List index from the last dialog pick, not an option value; null until the user picks and
     * again after resetForm.
     */
    private var selectedCardValue: Int? = null
    init {
        LayoutInflater.from(context).inflate(R.layout.widget_non_account_order_view, this, true)
        initTypefaces()
        bindCardTypeClick()
    }

    /**
     * Stores the list for the dialog and shows its first entry, but sets no length filter; a null
     * list leaves the label empty and cardTypeValue 0.
     */
    fun setCardTypeList(d: ArrayList<CardOptionsBean>?) {
        this.cardOptions = d
        findViewById<AppTextView>(R.id.non_account_card_type_tv)?.apply {
            text = d?.get(0)?.content
        }
        cardTypeValue = d?.get(0)?.value ?: 0
    }

    fun getMaxLength(): Int {
        // Finds the option matching cardTypeValue through GuestCardHelper and returns 0 when none
        // matches or it has no max_length.
        return GuestCardHelper.INSTANCE.findCardOption(cardOptions, cardTypeValue)?.max_length ?: 0
    }

    private fun bindCardTypeClick() {
        findViewById<LinearLayout>(R.id.non_account_card_type_ll).onClick2 {
            showCardTypeDialog()
        }
    }

    private fun showCardTypeDialog() {
        // Requires the view to sit directly in an AppCompatActivity, or this cast throws.
        val context = context as AppCompatActivity
        ChooseCardDialog.show(context, cardOptions, selectedCardValue) { item, index ->
            if (item != null)
            {
                findViewById<AppTextView>(R.id.non_account_card_type_tv)?.text  = item.content
                // Compared before cardTypeValue is overwritten, so picking the same type again
                // keeps the typed number.
                if(cardTypeValue != item.value){
                    findViewById<ClearEditText>(R.id.non_account_card_num_et)?.setText("")
                }

                cardTypeValue = item?.value ?: 0
                // Runs after cardTypeValue is updated, because getMaxLength reads it.
                findViewById<ClearEditText>(R.id.non_account_card_num_et).filters = arrayOf(InputFilter.LengthFilter(getMaxLength()))
                selectedCardValue = index
            }

        }
    }

    private fun initTypefaces() {
        EditTextUtils.focusOnClick(findViewById<LinearLayout>(R.id.non_account_card_num_ll), findViewById<ClearEditText>(R.id.non_account_card_num_et))
        EditTextUtils.focusOnClick(findViewById<LinearLayout>(R.id.non_account_order_id_ll), findViewById<ClearEditText>(R.id.non_account_order_id_et))
        findViewById<ClearEditText>(R.id.non_account_card_num_et).typeface = if (LocaleUtils.isRtl()) Typeface.DEFAULT else TypefaceHelper.INSTANCE.a(findViewById<ClearEditText>(R.id.non_account_card_num_et).context)
        findViewById<ClearEditText>(R.id.non_account_order_id_et).typeface = if (LocaleUtils.isRtl()) Typeface.DEFAULT else TypefaceHelper.INSTANCE.a(findViewById<ClearEditText>(R.id.non_account_order_id_et).context)
    }

    fun getCardNumValue(): String {
        return findViewById<ClearEditText>(R.id.non_account_card_num_et).text.toString()
    }

    /**
     * Returns the displayed label text, not cardTypeValue.
     */
    fun getCardTypeKey(): String {
        return findViewById<AppTextView>(R.id.non_account_card_type_tv).text.toString()
    }

    fun getOrderIdValue(): String {
        return findViewById<ClearEditText>(R.id.non_account_order_id_et).text.toString()
    }

    fun resetForm() {
        //清空 点crad_type设置第一个

        findViewById<AppTextView>(R.id.non_account_card_type_tv)?.apply {
            text = cardOptions?.get(0)?.content
        }
        cardTypeValue = cardOptions?.get(0)?.value ?: 0
        // The filter is only rebuilt when a dialog pick had changed it since the last reset; it
        // uses the first option's limit because cardTypeValue was just reset.
        if (selectedCardValue != null) {
            findViewById<ClearEditText>(R.id.non_account_card_num_et).filters = arrayOf(InputFilter.LengthFilter(getMaxLength()))
        }
        selectedCardValue = null

        findViewById<ClearEditText>(R.id.non_account_card_num_et).setText("")
        findViewById<ClearEditText>(R.id.non_account_order_id_et).setText("")
    }

}
