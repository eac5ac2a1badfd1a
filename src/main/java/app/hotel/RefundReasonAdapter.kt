/*
 * Shows a single-choice list of refund reasons in which the row at selectedIndex gets the selected
 * icon; if that row is the last one, it also shows a free-text input. Binding that input installs
 * two watchers. One cuts the text to a language-dependent length and reports it through
 * onTextChange. The other switches font and size between empty and typed text and updates a
 * character count. The pair is kept in a view tag so that each rebind removes the previous pair
 * before adding new ones, and selectedIndex is only changed by the owner, who then rebinds.
 */
package app.hotel

import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.common.adapter.BaseRecyclerAdapter
import app.common.adapter.BaseViewHolder2
import app.util.AppNative
import app.util.LanguageHelper
import app.util.TypefaceHelper
import com.torbetix.app.R
import com.torbetix.app.utils.SpanUtils
import com.torbetix.app.widget.AppTextView

class RefundReasonAdapter(
    recyclerview: RecyclerView,
    val onTextChange: (String) -> Unit
) : BaseRecyclerAdapter<String>(recyclerview) {

    /**
     * -1 matches no position, so no row is selected and the input stays hidden until the owner
     * sets an index.
     */
    var selectedIndex: Int = -1

    override fun onBindItem(holder: BaseViewHolder2, data: String, position: Int, viewType: Int) {
        holder.getView<ImageView>(R.id.selectedImage).setImageResource(
            if (position == selectedIndex) R.drawable.ic_add_guest_selected else R.drawable.ic_add_guest_default
        )
        holder.getView<AppTextView>(R.id.content).text = data
        val otherContainer = holder.getView<ConstraintLayout>(R.id.otherContainerLL)
        // The free text input only shows when the last reason is selected
        otherContainer.visibility = if (position == items.size - 1 && position == selectedIndex) 0 else 8
        // Hint, font and watchers are only set up while the input row is visible; a row bound as
        // hidden keeps whatever watchers it already had.
        if (otherContainer.visibility == 0) {
            val otherInput = holder.getView<EditText>(R.id.otherInput)
            val spanUtils = SpanUtils()
            spanUtils.append(AppNative.getString(R.string.refund_choose_reason_input))
            spanUtils.setFontSize(14, true)
            spanUtils.setBold()
            // The hint is a bold span at size 14, so its look stays fixed while the typed text's
            // style is switched below.
            otherInput.hint = spanUtils.create()
            // English uses the default typeface and other languages the app's regular one;
            // countWatcher repeats this choice whenever the text is emptied.
            val typeface: Typeface = if (LanguageHelper.isEnglish()) {
                Typeface.DEFAULT
            } else {
                TypefaceHelper.getRegularTypeface(otherInput.context)
            }
            otherInput.typeface = typeface
            // Watchers from an earlier bind of this row are removed before the new two are added.
            val oldWatchers = otherInput.getTag(R.id.otherInput) as? List<*>
            oldWatchers?.filterIsInstance<TextWatcher>()?.forEach {
                otherInput.removeTextChangedListener(it)
            }
            val limitWatcher = object : TextWatcher {
                // Cuts the input to 84 characters in English and 160 otherwise
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    val text = s.toString()
                    if (LanguageHelper.isEnglish()) {
                        if (text.length > 84) {
                            // Calling setText inside onTextChanged runs both watchers again on the
                            // shortened text, which is within the limit, so the cut happens once;
                            // for example, pasting 90 English characters leaves 84.
                            otherInput.setText(text.substring(0, 84))
                            otherInput.requestFocus()
                            // setText moves the cursor to the start, so it is put back at the end
                            // of the kept text.
                            otherInput.setSelection(otherInput.text.length)
                        }
                    } else if (text.length > 160) {
                        otherInput.setText(text.substring(0, 160))
                        otherInput.requestFocus()
                        otherInput.setSelection(otherInput.text.length)
                    }
                    // Reads otherInput rather than s, so after a cut the callback receives the
                    // shortened text.
                    onTextChange(otherInput.text.toString())
                }

                override fun afterTextChanged(s: Editable?) {}

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            }
            val countWatcher = object : TextWatcher {
                override fun afterTextChanged(content: Editable?) {
                    val text: CharSequence = otherInput.text
                    // Empty text returns to the regular typeface at size 14 to match the hint,
                    // while typed text switches to bold at size 16.
                    if (text.length == 0) {
                        val emptyTypeface: Typeface = if (LanguageHelper.isEnglish()) {
                            Typeface.DEFAULT
                        } else {
                            TypefaceHelper.getRegularTypeface(otherInput.context)
                        }
                        otherInput.typeface = emptyTypeface
                        otherInput.textSize = 14f
                    } else {
                        if (LanguageHelper.isEnglish()) {
                            (otherInput as TextView).typeface = Typeface.DEFAULT_BOLD
                        } else {
                            otherInput.typeface = TypefaceHelper.getBoldTypeface(otherInput.context)
                        }
                        otherInput.textSize = 16f
                    }

                    // The count label is only written for text within the limit; in English, 84
                    // characters update it and 85 do not.
                    val overLimit = if (LanguageHelper.isEnglish()) {
                        content.toString().length > 84
                    } else {
                        content.toString().length > 160
                    }

                    if (!overLimit) {
                        holder.getView<TextView>(R.id.item_other_input_count).text =
                            AppNative.formatString(R.string.order_refund_result, content.toString().length)
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            }
            otherInput.addTextChangedListener(limitWatcher)
            otherInput.addTextChangedListener(countWatcher)
            // Both watchers capture this holder and otherInput; storing them under the
            // R.id.otherInput tag lets the next bind of this view find and remove them.
            otherInput.setTag(R.id.otherInput, listOf(limitWatcher, countWatcher))
        }
    }

    override fun getItemLayoutId(item_type: Int): Int {
        // All reason rows use the same layout.
        return R.layout.item_reason_for_return_list
    }
}
