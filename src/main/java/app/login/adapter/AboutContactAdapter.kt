/*
 * Binds contact-page rows into R.layout.item_contract_us, one TextView per row, styled by the
 * model's page_type. onBindItem picks the font, colour, text size and top margin for the type,
 * then passes the row text through buildSpannableContent. That method finds text wrapped in paired
 * {4}, {5} or {6} markers, removes every marker and attaches a PhoneSpan, UrlSpan or CopySpan over
 * the enclosed text. When clicked or drawn, each span reaches the adapter's context through
 * getContext, to show a call dialog, open a URL through UrlRouter or copy the text.
 */
package app.login.adapter

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.common.adapter.BaseRecyclerAdapter
import app.common.adapter.BaseViewHolder2
import app.util.AppNative
import app.util.DensityUtils
import app.util.LocaleUtils
import app.util.TypefaceHelper
import app.util.UrlRouter
import com.torbetix.app.R
import com.torbetix.app.setting.model.AboutContactResponse
import com.torbetix.app.widget.CallPhoneDialog
import java.util.ArrayList
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Every span uses the context passed in here; recyclerView goes to BaseRecyclerAdapter.
 */
class AboutContactAdapter(
    recyclerView: RecyclerView,
    private val context: Context
) : BaseRecyclerAdapter<AboutContactResponse.AboutContactModel?>(recyclerView) {

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_contract_us
    }

    override fun onBindItem(
        holder: BaseViewHolder2?, model: AboutContactResponse.AboutContactModel?,
        position: Int, viewType: Int
    ) {
        // A null row binds nothing, so a recycled holder keeps whatever the last model put in it.
        if (model == null) {
            return
        }

        // All four page types style this same view; any other page_type leaves it as the previous
        // bind left it.
        val content = holder?.findView<TextView>(R.id.contract_us_content)
        // text1 is the largest style: 16f text and DensityUtils.a(30) as the top margin, with the
        // left, right and bottom margins kept.
        if (model.page_type.equals("text1")) {
            if (content != null) {
                // In the default locale TypefaceHelper.INSTANCE.c(content) runs first and
                // Typeface.DEFAULT is then set over it; otherwise the typeface comes from
                // c(context).
                if (LocaleUtils.isDefaultLocale()) {
                    TypefaceHelper.INSTANCE.c(content)
                    content.typeface = Typeface.DEFAULT
                } else {
                    content.typeface = TypefaceHelper.INSTANCE.c(
                        content.context
                    )
                }
                content.setTextColor(ContextCompat.getColor(content.context, R.color.color_text_333333))
                content.textSize = 16F
            }
            if (content != null) {
                // The cast requires the TextView's parent in the item layout to be a
                // ConstraintLayout, or it throws ClassCastException. Only the top margin changes,
                // and the params are set back so the new margin is applied.
                val layoutParams = content.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.setMargins(
                    layoutParams.leftMargin,
                    DensityUtils.a(30),
                    layoutParams.rightMargin,
                    layoutParams.bottomMargin
                )
                content.layoutParams = layoutParams
            }
            val text = model.content?.content
            if (text != null) {
                if (content != null) {
                    content.text = buildSpannableContent(text)
                }
                if (content != null) {
                    // Without a LinkMovementMethod the TextView does not pass taps to the
                    // ClickableSpans built above.
                    content.movementMethod = LinkMovementMethod()
                }
            } else {
                // The text is cleared rather than skipped, so a recycled row does not show the
                // previous row's text.
                content?.text = ""
            }
        } else if (model.page_type.equals("text2")) {
            if (content != null) {
                if (LocaleUtils.isDefaultLocale()) {
                    TypefaceHelper.INSTANCE.c(content)
                    content.typeface = Typeface.DEFAULT
                } else {
                    content.typeface = TypefaceHelper.INSTANCE.c(
                        content.context
                    )
                }
                content.setTextColor(ContextCompat.getColor(content.context, R.color.color_text_333333))
                content.textSize = 14F
            }
            if (content != null) {
                val layoutParams = content.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.setMargins(
                    layoutParams.leftMargin,
                    DensityUtils.a(10),
                    layoutParams.rightMargin,
                    layoutParams.bottomMargin
                )
                content.layoutParams = layoutParams
            }
            val text = model.content?.content
            if (text != null) {
                if (content != null) {
                    content.text = buildSpannableContent(text)
                }
                if (content != null) {
                    content.movementMethod = LinkMovementMethod()
                }
            } else {
                content?.text = ""
            }
        } else if (model.page_type.equals("text3")) {
            if (content != null) {
                if (LocaleUtils.isDefaultLocale()) {
                    TypefaceHelper.INSTANCE.c(content)
                    content.typeface = Typeface.DEFAULT
                } else {
                    content.typeface = TypefaceHelper.INSTANCE.c(
                        content.context
                    )
                }
                content.setTextColor(ContextCompat.getColor(content.context, R.color.color_text_333333))
                content.textSize = 12F
            }
            if (content != null) {
                val layoutParams = content.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.setMargins(
                    layoutParams.leftMargin,
                    DensityUtils.a(5),
                    layoutParams.rightMargin,
                    layoutParams.bottomMargin
                )
                content.layoutParams = layoutParams
            }
            val text = model.content?.content
            if (text != null) {
                if (content != null) {
                    content.text = buildSpannableContent(text)
                }
                if (content != null) {
                    content.movementMethod = LinkMovementMethod()
                }
            } else {
                content?.text = ""
            }
        } else if (model.page_type.equals("text")) {
            if (content != null) {
                if (LocaleUtils.isDefaultLocale()) {
                    content.typeface = Typeface.DEFAULT
                } else {
                    content.typeface = TypefaceHelper.INSTANCE.a(
                        content.context
                    )
                }
                content.setTextColor(ContextCompat.getColor(content.context, R.color.color_text_333333))
                content.textSize = 12F
            }
            if (content != null) {
                val layoutParams = content.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.setMargins(
                    layoutParams.leftMargin,
                    DensityUtils.a(5),
                    layoutParams.rightMargin,
                    layoutParams.bottomMargin
                )
                content.layoutParams = layoutParams
            }
            val text = model.content?.content
            if (text != null) {
                if (content != null) {
                    content.text = buildSpannableContent(text)
                }
                if (content != null) {
                    content.movementMethod = LinkMovementMethod()
                }
            } else {
                content?.text = ""
            }
        }
    }

    /**
     * Runs three independent passes, one per marker, over the unmodified data, then strips the
     * markers once and sets the spans. Each pass records the enclosed text and its start in the
     * stripped string. Example: for "{5}a{5} {4}12{4}" the phone match starts at 8, its prefix
     * "{5}a{5} " strips to "a ", so the phone span covers 2 to 4 of "a 12".
     */
    private fun buildSpannableContent(data: String): SpannableStringBuilder {
        var data = data
        val phoneList: MutableList<String?> = ArrayList()
        val phoneStarts: MutableList<Int> = ArrayList()
        // The contains check only skips compiling the pattern when no such marker exists.
        var isFinded = data.contains("{4}")
        if (isFinded) {
            // The reluctant .*? pairs markers in order: the first with the second, the third with
            // the fourth. A lone leftover marker yields no span but is still removed below.
            val p: Pattern = Pattern.compile("\\{4\\}(.*?)\\{4\\}")
            val m: Matcher = p.matcher(data)
            while (m.find()) {
                val start: Int = m.start()
                val end: Int = m.end()
                val phone: String = data.substring(start, end)
                phoneList.add(stripMarkers(phone))
                // Stripping every marker kind from the prefix, not just {4}, turns the raw offset
                // into the offset in the final text.
                phoneStarts.add(stripMarkers(data.substring(0, start)).length)
            }
        }
        val urlList: MutableList<String?> = ArrayList()
        val urlStarts: MutableList<Int> = ArrayList()
        isFinded = data.contains("{5}")
        if (isFinded) {
            val p: Pattern = Pattern.compile("\\{5\\}(.*?)\\{5\\}")
            val m: Matcher = p.matcher(data)
            while (m.find()) {
                val start: Int = m.start()
                val end: Int = m.end()
                val text: String = data.substring(start, end)
                urlList.add(stripMarkers(text))
                urlStarts.add(stripMarkers(data.substring(0, start)).length)
            }
        }
        val copyList: MutableList<String?> = ArrayList()
        val copyStarts: MutableList<Int> = ArrayList()
        isFinded = data.contains("{6}")
        if (isFinded) {
            val p: Pattern = Pattern.compile("\\{6\\}(.*?)\\{6\\}")
            val m: Matcher = p.matcher(data)
            while (m.find()) {
                val start: Int = m.start()
                val end: Int = m.end()
                val text: String = data.substring(start, end)
                copyList.add(stripMarkers(text))
                copyStarts.add(stripMarkers(data.substring(0, start)).length)
            }
        }
        // Stripping waits until all three passes are done, since each pass needs the markers to
        // find its matches.
        data = data.replace("{4}", "")
        data = data.replace("{5}", "")
        data = data.replace("{6}", "")
        val builder = SpannableStringBuilder(data)
        for ((i, phone) in phoneList.withIndex()) {
            // Positions are recorded while matching, mapped onto the stripped text, so each span
            // lands on the text its own markers enclosed.
            val startIndex: Int = phoneStarts[i]
            builder.setSpan(
                PhoneSpan(phone!!, this),
                startIndex,
                startIndex + phone.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // Links are placed the same way, using the starts from the {5} pass.
        for ((i, url) in urlList.withIndex()) {
            val startIndex: Int = urlStarts[i]
            builder.setSpan(
                UrlSpan(url!!, this),
                startIndex,
                startIndex + url.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // Copyable text is placed the same way, from the {6} pass.
        for ((i, copy) in copyList.withIndex()) {
            val startIndex: Int = copyStarts[i]
            builder.setSpan(
                CopySpan(copy, this),
                startIndex,
                startIndex + copy!!.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return builder
    }

    /**
     * Removes all three markers, so text lengths measured here match the string the builder holds.
     */
    private fun stripMarkers(s: String): String {
        return s.replace("{4}", "").replace("{5}", "").replace("{6}", "")
    }

    /**
     * Exposed so the nested span classes, which keep the adapter rather than a Context, can reach
     * the constructor's context.
     */
    fun getContext(): Context {
        return context
    }

    /**
     * Tapping the enclosed number opens CallPhoneDialog with the adapter's context, 4 and the
     * number.
     */
    private class PhoneSpan(
        private val phone: String,
        private val adapter: AboutContactAdapter
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            CallPhoneDialog.show(adapter.getContext(), 4, phone)
        }

        /**
         * Every span kind is drawn in R.color.color_theme without the default link underline.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
            ds.color = ContextCompat.getColor(adapter.getContext(), R.color.color_theme)
        }
    }

    /**
     * Tapping opens the enclosed text as a URL through UrlRouter, with false as the third
     * argument.
     */
    private class UrlSpan(private val url: String, private val adapter: AboutContactAdapter) :
        ClickableSpan() {
        override fun onClick(widget: View) {
            UrlRouter.INSTANCE.openUrl(adapter.getContext(), url, false)
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
            ds.color = ContextCompat.getColor(adapter.getContext(), R.color.color_theme)
        }
    }

    /**
     * Tapping copies the enclosed text to the clipboard through AppNative.copyToClipboard.
     */
    private class CopySpan(private val text: String?, private val adapter: AboutContactAdapter) :
        ClickableSpan() {
        override fun onClick(widget: View) {
            AppNative.copyToClipboard(adapter.getContext(), text)
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
            ds.color = ContextCompat.getColor(adapter.getContext(), R.color.color_theme)
        }
    }
}
