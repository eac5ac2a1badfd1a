/*
 * Shows a titled list of coupon notices: the view inflates its layout, wires a vertical
 * RecyclerView to a NoticeAdapter, and bindNotices passes the title, divider and style flags in.
 * The adapter renders each Notice as a title row or a body row by its type, and body rows can turn
 * marked runs of text into clickable phone, URL and copy links. buildLinkedText removes the {4},
 * {5} and {6} markers and records where each marked run lands in the plain text, and the span
 * classes act on that run when tapped.
 */
package com.torbetix.app.coupon.widget

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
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
import com.torbetix.app.ticket.widget.DetailTitleIconView
import com.torbetix.app.widget.CallPhoneDialog
import java.util.ArrayList
import java.util.regex.Pattern

class CouponDetailLableView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Set in init once the RecyclerView is found; stays null if the layout has no such view, and
     * bindNotices then updates nothing in the list.
     */
    private var noticeAdapter: NoticeAdapter? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_coupon_detail_label, this, true)
        findViewById<RecyclerView>(R.id.view_detail_label_rl)?.apply {
            layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.VERTICAL,
                false
            )
            noticeAdapter = NoticeAdapter(this)
            adapter = noticeAdapter
        }
    }

    /**
     * Hides the whole view when there are no notices or when their contents joined together are
     * empty, so notices with only null or empty content show nothing. Otherwise the divider is
     * made INVISIBLE rather than GONE so it still holds its space, and selected switches title and
     * rows to the white theme.
     */
    fun bindNotices(title: String, notices: ArrayList<Notice>?, showLine: Boolean, linkEnabled: Boolean = false, selected: Boolean = false) {
        if (notices.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }
        var text = ""
        for (notice in notices) {
            text += notice.content ?: ""
        }
        if (text.isEmpty()) {
            visibility = View.GONE
            return
        }

        visibility = View.VISIBLE
        findViewById<View>(R.id.view_detail_label_line)?.visibility = if (showLine) View.VISIBLE else View.INVISIBLE

        findViewById<DetailTitleIconView>(R.id.view_detail_title_icon)?.setTitleAndIcon(title, null)
        findViewById<DetailTitleIconView>(R.id.view_detail_title_icon)?.setWhiteTheme(selected)

        // The flags are set before setData and notifyDataSetChanged, so every row rebound by that
        // refresh reads the new values.
        noticeAdapter?.apply {
            setLinkEnabled(linkEnabled)
            setSelected(selected)
            setData(notices)
            notifyDataSetChanged()
        }
    }

    class NoticeAdapter(recyclerView: RecyclerView) : BaseRecyclerAdapter<Notice>(recyclerView) {
        private var linkEnabled = false
        private var selected = false

        fun setLinkEnabled(enabled: Boolean) {
            linkEnabled = enabled
        }

        fun setSelected(select: Boolean) {
            selected = select
        }

        /**
         * A notice of type text3 shows only the title view and a notice of type text shows only
         * the content view; other types change neither view.
         */
        override fun onBindItem(holder: BaseViewHolder2?, item: Notice?, position: Int, type: Int) {
            item?.let { notice ->
                if (notice.type == "text3") {
                    (holder?.getView(R.id.item_detail_title) as TextView?)?.apply {
                        text = notice.content
                        visibility = View.VISIBLE
                        if (selected) {
                            setTextColor(AppNative.getColor(R.color.white))
                        } else {
                            setTextColor(AppNative.getColor(R.color.color_text_333333))
                        }
                    }
                    (holder?.getView(R.id.item_detail_content) as TextView?)?.apply {
                        visibility = View.GONE
                    }
                }
                if (notice.type == "text") {
                    (holder?.getView(R.id.item_detail_content) as TextView?)?.apply {
                        visibility = View.VISIBLE
                        // Only the first row gets the top padding from DensityUtils.a(30); other
                        // rows reset it to zero because holders are reused.
                        if (position == 0) {
                            setPadding(0, DensityUtils.a(30), 0, 0)
                        } else {
                            setPadding(0, 0, 0, 0)
                        }
                        if (linkEnabled) {
                            text = buildLinkedText(notice.content)
                            // LinkMovementMethod delivers taps to the ClickableSpans built by
                            // buildLinkedText; without it the links would draw but not respond.
                            movementMethod = LinkMovementMethod()
                        } else {
                            text = notice.content
                        }
                        if (selected) {
                            setTextColor(AppNative.getColor(R.color.white))
                        } else {
                            setTextColor(AppNative.getColor(R.color.color_text_757575))
                        }
                    }
                    (holder?.getView(R.id.item_detail_title) as TextView?)?.apply {
                        visibility = View.GONE
                    }
                }

            }
        }

        override fun getItemLayoutId(type: Int): Int {
            return R.layout.item_coupon_detail_label
        }

        // 取出 {4}、{5}、{6} 标记包住的文字，去掉标记后设置对应的点击样式
        fun buildLinkedText(d: String?): SpannableStringBuilder {
            // Each match's start is the length of the text before it with every marker kind
            // stripped, which is its offset in the final text. For example, in "Call {4}123{4}
            // now" the prefix "Call " gives start 5, and the span text "123" covers 5 to 8 of
            // "Call 123 now".
            var data = d ?: ""
            fun strip(text: String) = text.replace("{4}", "").replace("{5}", "").replace("{6}", "")
            // The lazy .*? pairs each opening marker with the next marker of the same kind, and
            // since . skips line breaks, a pair split across lines is not matched; its markers are
            // still removed below, leaving plain text.
            val phones = Pattern.compile("\\{4\\}(.*?)\\{4\\}")
                    .matcher(data)
                    .run {
                        ArrayList<Pair<Int, String>>().apply {
                            while (this@run.find()) {
                                // Markers of the other kinds inside a match are stripped from the
                                // span text too, so its length equals the plain text it covers.
                                add(strip(data.substring(0, this@run.start())).length to
                                        strip(data.substring(this@run.start(), this@run.end())))
                            }
                        }
                    }
            val urls = Pattern.compile("\\{5\\}(.*?)\\{5\\}")
                    .matcher(data)
                    .run {
                        ArrayList<Pair<Int, String>>().apply {
                            while (this@run.find()) {
                                add(strip(data.substring(0, this@run.start())).length to
                                        strip(data.substring(this@run.start(), this@run.end())))
                            }
                        }
                    }
            val copys = Pattern.compile("\\{6\\}(.*?)\\{6\\}")
                    .matcher(data)
                    .run {
                        ArrayList<Pair<Int, String>>().apply {
                            while (this@run.find()) {
                                add(strip(data.substring(0, this@run.start())).length to
                                        strip(data.substring(this@run.start(), this@run.end())))
                            }
                        }
                    }
            // Removing markers only after all three scans keeps the matchers on the marked string
            // the recorded offsets were computed from.
            data = data.replace("{4}", "")
                    .replace("{5}", "")
                    .replace("{6}", "")
            val builder = SpannableStringBuilder(data)
            phones.forEach { (start, text) ->
                // Each start was taken at its own match in the marked text, so repeated text gets
                // its span where it is marked.
                builder.setSpan(PhoneSpan(text, this@NoticeAdapter), start, start + text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            urls.forEach { (start, text) ->
                builder.setSpan(UrlSpan(text, this@NoticeAdapter), start, start + text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            copys.forEach { (start, text) ->
                builder.setSpan(CopySpan(text, this@NoticeAdapter), start, start + text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            return builder
        }

        /**
         * Each span keeps the adapter so it can reach the RecyclerView's context when clicked.
         */
        class PhoneSpan(private val text: String, private val adapter: NoticeAdapter) : ClickableSpan() {
            override fun onClick(widget: View) {
                CallPhoneDialog.show(adapter.getRecyclerView().context, 4, text)
            }

            /**
             * Drops the default underline and draws the run in color_0368d9; the URL and copy
             * spans style their runs the same way.
             */
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
                ds.color = AppNative.getColor(R.color.color_0368d9)
            }
        }

        class UrlSpan(private val text: String, private val adapter: NoticeAdapter) : ClickableSpan() {
            override fun onClick(widget: View) {
                UrlRouter.INSTANCE.openUrl(adapter.getRecyclerView().context, text, false)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
                ds.color = AppNative.getColor(R.color.color_0368d9)
            }
        }

        class CopySpan(private val text: String, private val adapter: NoticeAdapter) : ClickableSpan() {
            override fun onClick(widget: View) {
                // Copies the marked run, with markers removed, through AppNative.copyText.
                AppNative.copyText(adapter.getRecyclerView().context, text)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
                ds.color = AppNative.getColor(R.color.color_0368d9)
            }
        }
    }

}
