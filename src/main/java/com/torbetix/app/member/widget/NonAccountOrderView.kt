/*
 * Provides a form for looking up an order without an account: a card type picked from a dialog, a
 * card number and an order id. The host supplies the card options through setCardTypeList, which
 * shows the first option and makes its value current. Tapping the card type row opens
 * ChooseCardDialog, and a pick updates the label, the current value, the card number length filter
 * and the remembered index. The getters read the fields back as text, and reset returns everything
 * to the first option. Child views are found after inflation and kept in viewCache.
 */
package com.torbetix.app.member.widget

import android.content.Context
import android.graphics.Typeface
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity

import com.torbetix.app.R
import com.torbetix.app.guest.model.CardOptionsBean
import com.torbetix.app.guest.widget.ChooseCardDialog
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.ClearEditText

import app.util.LanguageHelper
import app.util.TypefaceHelper
import app.extensions.EditTextUtils
import app.extensions.onClick2
import guest.card.GuestCardHelper

class NonAccountOrderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Value of the current card type; 0 when no list is set or the chosen option has no value. It
     * is the key used to look up the card number length limit.
     */
    var cardTypeValue = 0
        private set

    private var cardTypeList: ArrayList<CardOptionsBean>? = null
    /**
     * Index of the last dialog pick, handed back to the dialog as the preselected entry; null
     * until a pick and again after reset.
     */
    private var selectedCardValue: Int? = null
    private val viewCache = HashMap<Int, View?>()

    init {
        // Children must be inflated before the setup calls below, since those look them up through
        // findCachedView and assert them non-null.
        LayoutInflater.from(context)
            .inflate(R.layout.widget_non_account_order_view, this, true)
        setupInputFields()
        setupCardTypeClick()
    }



    private fun getMaxCardNumLength(): Int {
        // Takes max_length of the option matching cardTypeValue, or 0 when the lookup finds
        // nothing or the option has no max_length.
        return GuestCardHelper.INSTANCE.findCardOption(cardTypeList, cardTypeValue)?.max_length ?: 0
    }

    private fun showCardTypeDialog() {
        // The cast throws unless the view sits in an AppCompatActivity context.
        val activity = context as AppCompatActivity
        ChooseCardDialog.show(activity, cardTypeList, selectedCardValue) { bean, index ->
            bean?.let {
                val cardTypeTv = findCachedView<AppTextView>(R.id.non_account_card_type_tv)
                cardTypeTv?.text = it.content
                // The old number is cleared only when the type actually changes, and this runs
                // before cardTypeValue is overwritten so the comparison still sees the old value.
                if (cardTypeValue != it.value) {
                    findCachedView<ClearEditText>(R.id.non_account_card_num_et)?.setText("")
                }
                cardTypeValue = it.value ?: 0
                val etNonAccountCardNum = findCachedView<ClearEditText>(R.id.non_account_card_num_et)!!
                // Runs after cardTypeValue is updated so the limit is that of the new type; the
                // new array replaces any earlier filters on the field.
                etNonAccountCardNum.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(getMaxCardNumLength()))
                selectedCardValue = index
            }
        }
    }

    fun getCardNumValue(): String {
        return findCachedView<ClearEditText>(R.id.non_account_card_num_et)!!.text.toString()
    }

    /**
     * Returns the shown label (the option's content), not its numeric value.
     */
    fun getCardTypeKey(): String {
        return findCachedView<AppTextView>(R.id.non_account_card_type_tv)!!.text.toString()
    }

    fun getOrderIdValue(): String {
        return findCachedView<ClearEditText>(R.id.non_account_order_id_et)!!.text.toString()
    }

    fun setCardTypeList(cardTypeList: ArrayList<CardOptionsBean>?) {
        this.cardTypeList = cardTypeList
        // The first entry becomes the default; the length filter and selectedCardValue are left as
        // they are.
        findCachedView<AppTextView>(R.id.non_account_card_type_tv)?.text = cardTypeList?.get(0)?.content
        cardTypeValue = cardTypeList?.get(0)?.value ?: 0
    }

    private fun setupInputFields() {
        EditTextUtils.focusOnClick(
            findCachedView<LinearLayout>(R.id.non_account_card_num_ll)!!,
            findCachedView<ClearEditText>(R.id.non_account_card_num_et)!!
        )

        EditTextUtils.focusOnClick(
            findCachedView<LinearLayout>(R.id.non_account_order_id_ll)!!,
            findCachedView<ClearEditText>(R.id.non_account_order_id_et)!!
        )
        // In the default locale both fields use Typeface.DEFAULT; otherwise the face comes from
        // TypefaceHelper for the field's context.
        findCachedView<ClearEditText>(R.id.non_account_card_num_et)!!.setTypeface(
            if (LanguageHelper.isDefaultLocale()) Typeface.DEFAULT
            else TypefaceHelper.INSTANCE.a(findCachedView<ClearEditText>(R.id.non_account_card_num_et)!!.context)
        )
        findCachedView<ClearEditText>(R.id.non_account_order_id_et)!!.setTypeface(
            if (LanguageHelper.isDefaultLocale()) Typeface.DEFAULT
            else TypefaceHelper.INSTANCE.a(findCachedView<ClearEditText>(R.id.non_account_order_id_et)!!.context)
        )

    }

    fun reset() {
        // This restores the first entry as the default, just as setCardTypeList does. A length
        // filter from a dialog pick is replaced with the default type's limit.
        findCachedView<AppTextView>(R.id.non_account_card_type_tv)?.text = cardTypeList?.get(0)?.content
        cardTypeValue = cardTypeList?.get(0)?.value ?: 0
        if (selectedCardValue != null) {
            findCachedView<ClearEditText>(R.id.non_account_card_num_et)!!.filters =
                arrayOf<InputFilter>(InputFilter.LengthFilter(getMaxCardNumLength()))
        }
        selectedCardValue = null
        findCachedView<ClearEditText>(R.id.non_account_card_num_et)!!.setText("")
        findCachedView<ClearEditText>(R.id.non_account_order_id_et)!!.setText("")
    }


    private fun setupCardTypeClick() {
        findCachedView<LinearLayout>(R.id.non_account_card_type_ll)!!.onClick2 {
            showCardTypeDialog()
        }
    }

    // Looks up a view by id and caches the result; a missing view is looked up again next time
    private fun <T : View?> findCachedView(viewId: Int): T? {
        return viewCache.getOrPut(viewId) {
            findViewById<View?>(viewId)
        } as T?
    }
}
