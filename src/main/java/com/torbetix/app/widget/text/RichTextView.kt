/*
 * Turns paired brace markers in text passed to setText into styled spans: {7} bold, {8} italic,
 * {9} bold italic, {11} underline, {12} bold with underline, and {10} pairs into a leading middle
 * dot. buildRichText reads each pair's inner text from the raw string with a regex, sets spans at
 * positions in the builder while it still holds every marker, and only then deletes the markers.
 * SpannableStringBuilder.replace moves spans along with the text, so spans must be set first and
 * markers removed second. All helpers share the spannable field, which setText resets on every
 * marked-up call.
 */
package com.torbetix.app.widget.text

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import java.util.regex.Pattern

open class RichTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    /**
     * After setText this still points at the last result shown.
     */
    private var spannable: SpannableStringBuilder? = null

    companion object

    /**
     * Any one of the six markers anywhere, even unpaired, sends the text through buildRichText.
     */
    private fun hasRichMarkup(text: CharSequence?): Boolean {
        if (text == null || text.isEmpty()) return false
        return text.contains("{7}") || text.contains("{8}") || text.contains("{9}") || text.contains(
            "{10}"
        ) || text.contains("{11}") || text.contains("{12}")
    }

    private fun buildRichText(text: String): SpannableStringBuilder {
        val bold = extractTags(text, "{7}")
        val italic = extractTags(text, "{8}")
        val highlight = extractTags(text, "{9}")
        val underline = extractTags(text, "{11}")
        val highlight_bold = extractTags(text, "{12}")

        if (spannable == null) {
            spannable = SpannableStringBuilder(text)
        }

        applySpans(text, bold, "{7}")
        applySpans(text, italic, "{8}")
        applySpans(text, highlight, "{9}")
        applySpans(text, underline, "{11}")
        applySpans(text, highlight_bold, "{12}")

        applyStyleTags()

        return spannable ?: SpannableStringBuilder(text)
    }

    /**
     * Collects every start index of substring in the current spannable, searching again from one
     * past each hit; for example, "a{7}b{7}" with "{7}" gives [1, 5].
     */
    private fun findIndices(substring: String): List<Int> {
        val indices: MutableList<Int> = ArrayList()
        val text = spannable.toString()
        var startIndex = -1

        do {
            startIndex =
                if (startIndex == -1) text.indexOf(substring) else if (startIndex + 1 < text.length) text.indexOf(
                    substring, startIndex = startIndex + 1
                ) else startIndex
            if (startIndex != -1) {
                indices.add(startIndex)
            } else {
                break
            }
        } while (true)

        return indices
    }

    /**
     * Only the four single-style markers are mapped here; applySpans builds the two spans for {12}
     * itself.
     */
    private fun createSpan(tag: String): Any {
        return when (tag) {
            "{7}" -> {
                StyleSpan(Typeface.BOLD)
            }
            "{8}" -> {
                StyleSpan(Typeface.ITALIC)
            }
            "{9}" -> {
                StyleSpan(Typeface.BOLD_ITALIC)
            }
            "{11}" -> {
                UnderlineSpan()
            }
            else -> {
                ""
            }
        }
    }

    private fun applyStyleTags() {
        removeTags("{7}")
        removeTags("{8}")
        removeTags("{9}")

        replaceBullets()

        removeTags("{11}")
        removeTags("{12}")
    }

    /**
     * Opening and closing {10} markers alternate by occurrence: the first becomes "·" and the next
     * is deleted. deletion grows by 3 after a replacement (4 characters out, 1 in) and by 4 after
     * a deletion. Example: "{10}item{10}" has hits at 0 and 8; after the first the text is
     * "·item{10}", and the second is removed at 8 − 3 = 5, giving "·item".
     */
    private fun replaceBullets() {
        val seq = "{10}"
        val indices = findIndices(seq)

        var deletion = 0
        var counter = 0

        for (i in indices) {
            val position = i - deletion
            if (counter % 2 == 0) {
                spannable?.replace(position, position + seq.length, "·")
                deletion += 3
            } else {
                spannable?.replace(position, position + seq.length, "")
                deletion += 4
            }
            counter++
        }
    }

    /**
     * SpannableString input passes through unchanged even when it has markers. A
     * SpannableStringBuilder becomes spannable itself, so the caller's builder is edited in place
     * and its existing spans count as styled.
     */
    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        if (hasRichMarkup(text) && text !is SpannableString) {
            spannable = null
            if (text is SpannableStringBuilder) {
                spannable = text
            }
            super.setText(buildRichText(text.toString()), type)
        } else {
            super.setText(text, type)
        }
    }

    /**
     * Each later index moves left by the length already removed; "{7}" found at 1 and 5 is deleted
     * at 1 and then at 2.
     */
    private fun removeTags(seq: String) {
        val indices: List<Int> = findIndices(seq)
        var removed = 0

        for (i in indices) {
            var start = i - removed
            val end = start + seq.length

            if (end > (spannable?.length ?: 0)) {
                continue
            }

            spannable?.replace(start, start + seq.length, "")
            removed += seq.length
        }
    }

    /**
     * The lazy group pairs each opening marker with the nearest next one, and "." does not match
     * line terminators, so a pair split across lines is not extracted and gets no span.
     */
    private fun getPattern2(seq: String): String {
        return when (seq) {
            "{7}" -> "\\{7\\}(.*?)\\{7\\}"
            "{8}" -> "\\{8\\}(.*?)\\{8\\}"
            "{9}" -> "\\{9\\}(.*?)\\{9\\}"
            "{10}" -> "\\{10\\}(.*?)\\{10\\}"
            "{11}" -> "\\{11\\}(.*?)\\{11\\}"
            "{12}" -> "\\{12\\}(.*?)\\{12\\}"
            else -> ""
        }
    }

    /**
     * Returns inner texts in order, for example ["hi", "yo"] for "x{7}hi{7}y{7}yo{7}".
     */
    private fun extractTags(text: String, seq: String): List<String> {
        val resultList: MutableList<String> = ArrayList()

        if (text.contains(seq)) {
            val pattern = Pattern.compile(getPattern2(seq))
            val matcher = pattern.matcher(text)

            while (matcher.find()) {
                val start = matcher.start()
                val end = matcher.end()
                val substring = text.substring(start, end)
                resultList.add(substring.replace(seq, ""))
            }
        }

        return resultList
    }

    /**
     * Each inner text is styled at its first tagged occurrence whose range carries no span yet, so
     * repeated phrases are taken in order. The end must be strictly less than the length, which
     * holds because a closing tag always follows.
     */
    private fun applySpans(text: String, matches: List<String>, seq: String) {
        var prevIndex: Int
        var index: Int
        var endIdx = 0

        val indices: MutableList<Int> = ArrayList()

        // {12} puts bold and underline over the same range, and its bounds are checked against
        // spannable's length rather than text's.
        if (seq == "{12}") {
            for (match in matches) {
                index = indexOfTagged(text, match, seq, 0)

                // skip occurrences that already carry a span
                while (index >= 0 && text.length > index && index + match.length >= 0 && text.length > index + match.length && isRangeStyled(
                        index, index + match.length
                    )
                ) {
                    prevIndex = index + match.length
                    index = indexOfTagged(text, match, seq, prevIndex)
                }

                if (spannable != null && index >= 0 && spannable!!.length > index && index + match.length >= 0 && spannable!!.length > index + match.length) {
                    spannable!!.setSpan(
                        StyleSpan(Typeface.BOLD), index,
                        index + match.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannable!!.setSpan(
                        UnderlineSpan(), index,
                        index + match.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    indices.add(index)
                    endIdx = index + match.length
                }
            }
        } else {
            for (match in matches) {
                // Example: for "{7}ab{7} {7}ab{7}" with matches ["ab", "ab"], the first gets 3;
                // for the second, 3 is already styled, so the search restarts at 5 and finds 12.
                index = indexOfTagged(text, match, seq, 0)

                // skip occurrences that already carry a span
                while (index >= 0 && text.length > index && index + match.length >= 0 && text.length > index + match.length && isRangeStyled(
                        index, index + match.length
                    )
                ) {
                    prevIndex = index + match.length
                    index = indexOfTagged(text, match, seq, prevIndex)
                }

                if (spannable != null && index >= 0 && text.length > index && index + match.length >= 0 && text.length > index + match.length) {
                    spannable!!.setSpan(
                        createSpan(seq), index, index + match.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    indices.add(index)
                    endIdx = index + match.length
                }
            }
        }
    }

    /**
     * A span of any type counts, including one from another marker or one already on a caller's
     * builder.
     */
    private fun isRangeStyled(start: Int, end: Int): Boolean {
        val spans = spannable?.getSpans(start, end, Any::class.java)

        return spans != null && spans.isNotEmpty()
    }

    /**
     * Example: "a{8}hi{8}" with "hi" and "{8}" finds 1 and returns 4, where the inner text starts.
     */
    private fun indexOfTagged(text: String, match: String, seq: String, from: Int): Int {
        val found = text.indexOf(seq + match + seq, from)
        return if (found >= 0) found + seq.length else -1
    }

}
