/*
 * Displays a vertical list of notice rows on a voucher detail screen, each row shown as either a
 * title or a body paragraph. The view inflates its layout, installs a DetailLabelAdapter on the
 * inner RecyclerView and keeps a reference to it. When the adapter's linkEnabled flag is set, body
 * text goes through buildLinkContent. That method turns segments enclosed in {4}, {5} or {6}
 * markers into phone, URL and copy spans and removes the markers from the shown text. Each span
 * takes its context from the adapter's RecyclerView when tapped.
 */
package com.torbetix.app.coupon.widget

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.adapter.BaseRecyclerAdapter
import app.common.adapter.BaseViewHolder2
import app.util.AppNative
import app.util.DensityUtils
import app.util.UrlRouter
import com.torbetix.app.R
import com.torbetix.app.network.model.Notice
import com.torbetix.app.widget.CallPhoneDialog
import java.util.regex.Matcher
import java.util.regex.Pattern

class VoucherDetailLableView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Stays null if the inflated layout has no view_detail_label_rl.
     */
    private var adapter: DetailLabelAdapter? = null

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.view_voucher_detail_label, this, true)
        val mRecyclerView = findViewById<RecyclerView>(R.id.view_detail_label_rl)
        mRecyclerView?.run {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // The same adapter instance is stored in the field and set on the RecyclerView.
            this@VoucherDetailLableView.adapter = DetailLabelAdapter(this).also {
                mRecyclerView.adapter = it
            }
        }
    }

    class DetailLabelAdapter(recyclerView: RecyclerView) : BaseRecyclerAdapter<Notice>(recyclerView) {

        /**
         * Checked on every bind, so a change only affects rows bound afterwards. When false,
         * content is shown as plain text.
         */
        var linkEnabled = false

        /**
         * Tapping passes the enclosed number to CallPhoneDialog.call. All three span types draw in
         * the same colour with no underline.
         */
        class PhoneSpan constructor(
            private val phoneNumber: String,
            private val adapter: DetailLabelAdapter
        ) : ClickableSpan() {
            override fun onClick(widget: View) {
                val context = adapter.recyclerView.context
                CallPhoneDialog.call(context, 4, phoneNumber)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
                ds.color = AppNative.getColor(R.color.color_0368d9)
            }
        }

        class ActionSpan constructor(
            private val actionUrl: String,
            private val adapter: DetailLabelAdapter
        ) : ClickableSpan() {
            /**
             * Opens the enclosed segment through UrlRouter, using the RecyclerView's context
             * rather than the tapped widget's.
             */
            override fun onClick(widget: View) {
                val context = adapter.recyclerView.context
                UrlRouter.INSTANCE.openUrl(context, actionUrl, false)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
                ds.color = AppNative.getColor(R.color.color_0368d9)
            }
        }

        class CopySpan constructor(
            private val copyText: String,
            private val adapter: DetailLabelAdapter
        ) : ClickableSpan() {
            override fun onClick(widget: View) {
                val context = adapter.recyclerView.context
                AppNative.copyText(context, copyText)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
                ds.color = AppNative.getColor(R.color.color_0368d9)
            }
        }

        override fun onBindItem(
            holder: BaseViewHolder2?,
            item: Notice?,
            position: Int,
            type: Int
        ) {
            // Rows are recycled, so each branch sets the visibility of both text views instead of
            // relying on the layout defaults.
            if (item != null) {
                if (item.type == "text3") {
                    holder?.getView<TextView>(R.id.item_detail_title)?.run {
                        text = item.content
                        visibility = View.VISIBLE
                    }
                    holder?.getView<TextView>(R.id.item_detail_content)?.run {
                        visibility = View.GONE
                    }
                }
                if (item.type == "text") {
                    holder?.getView<TextView>(R.id.item_detail_content)?.run {
                        visibility = View.VISIBLE
                        // The else branch resets the padding because a recycled view may last have
                        // been bound at position 0.
                        if (position == 0) {
                            setPadding(0, DensityUtils.a(30), 0, 0)
                        } else {
                            setPadding(0, 0, 0, 0)
                        }
                        if (linkEnabled) {
                            text = buildLinkContent(item.content)
                            // ClickableSpans only receive taps when the TextView has a link
                            // movement method.
                            movementMethod = LinkMovementMethod()
                        } else {
                            text = item.content
                        }
                    }
                    holder?.getView<TextView>(R.id.item_detail_title)?.run {
                        visibility = View.GONE
                    }
                }
            }
        }

        /**
         * Every view type uses the same row layout; onBindItem chooses which of its two TextViews
         * to show.
         */
        override fun getItemLayoutId(type: Int): Int {
            return R.layout.item_coupon_detail_label
        }

        /**
         * Removes all three markers. Used to measure segments and prefixes in the coordinates of
         * the final shown text.
         */
        private fun stripMarkers(text: String): String {
            return text.replace("{4}", "").replace("{5}", "").replace("{6}", "")
        }

        // Segments wrapped in {4}, {5} and {6} markers become clickable spans.
        private fun buildLinkContent(content: String): SpannableStringBuilder {
            // Worked example: for "Call {4}123{4} or {6}ab{6}", the phone match's prefix "Call "
            // strips to length 5. The copy match's prefix "Call {4}123{4} or " strips to "Call 123
            // or ", length 12. The shown text is "Call 123 or ab", with a phone span from 5 to 8
            // and a copy span from 12 to 14.
            var mContent = content
            val listPhone = mutableListOf<String>()
            val phoneStarts = mutableListOf<Int>()
            // The non-greedy pattern pairs markers from left to right, so "{4}a{4}{4}b{4}" yields
            // two segments. An unpaired marker matches nothing and is only removed.
            if (mContent.contains("{4}")) {
                val pattern = Pattern.compile("\\{4\\}(.*?)\\{4\\}")
                val matcher: Matcher = pattern.matcher(mContent)
                while (matcher.find()) {
                    val start = matcher.start()
                    val end = matcher.end()
                    val key = mContent.substring(start, end)
                    // Only the literal marker is removed from the match, so "{4}123{4}" becomes
                    // "123". A segment holding another marker, such as "{4}a{5}b{4}", keeps "{5}"
                    // here.
                    listPhone.add(key.replace("{4}", ""))
                    // The segment list and the start list grow together, so index i in both refers
                    // to the same match.
                    phoneStarts.add(stripMarkers(mContent.substring(0, start)).length)
                }
            }
            val listActionUrl = mutableListOf<String>()
            val actionStarts = mutableListOf<Int>()
            if (mContent.contains("{5}")) {
                val pattern = Pattern.compile("\\{5\\}(.*?)\\{5\\}")
                val matcher: Matcher = pattern.matcher(mContent)
                while (matcher.find()) {
                    val start = matcher.start()
                    val end = matcher.end()
                    val key = mContent.substring(start, end)
                    listActionUrl.add(key.replace("{5}", ""))
                    actionStarts.add(stripMarkers(mContent.substring(0, start)).length)
                }
            }
            val listCopy = mutableListOf<String>()
            val copyStarts = mutableListOf<Int>()
            if (mContent.contains("{6}")) {
                val pattern = Pattern.compile("\\{6\\}(.*?)\\{6\\}")
                val matcher: Matcher = pattern.matcher(mContent)
                while (matcher.find()) {
                    val start = matcher.start()
                    val end = matcher.end()
                    val key = mContent.substring(start, end)
                    listCopy.add(key.replace("{6}", ""))
                    copyStarts.add(stripMarkers(mContent.substring(0, start)).length)
                }
            }
            // Markers are stripped only after all three lists are collected, because the regexes
            // need the markers in place. Each span's position was recorded as an offset into the
            // stripped text, so it matches what the user sees.
            mContent = mContent.replace("{4}", "")
            mContent = mContent.replace("{5}", "")
            mContent = mContent.replace("{6}", "")
            val spannableString = SpannableStringBuilder(mContent)
            listPhone.forEachIndexed { i, segment ->
                // The start was recorded from the marked match itself, so repeated or earlier
                // unmarked copies of the same text do not move the span.
                val start = phoneStarts[i]
                // The span length is the stripped segment length, so the span ends on shown text
                // and does not count removed markers.
                val length = stripMarkers(segment).length
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from spreading over text inserted at its
                // edges.
                spannableString.setSpan(
                    PhoneSpan(segment, this),
                    start,
                    start + length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            listActionUrl.forEachIndexed { i, segment ->
                val start = actionStarts[i]
                val length = stripMarkers(segment).length
                spannableString.setSpan(
                    ActionSpan(segment, this),
                    start,
                    start + length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            listCopy.forEachIndexed { i, segment ->
                val start = copyStarts[i]
                val length = stripMarkers(segment).length
                spannableString.setSpan(
                    CopySpan(segment, this),
                    start,
                    start + length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // Content without markers comes back as a builder holding the same text and no spans.
            return spannableString
        }
    }
}
