/*
 * Bottom-sheet dialog that renders a list of notice entries into a vertical container, choosing a
 * row layout from each entry's type string. Its arguments are written by show6 under the keys
 * data, notice and title, and the extraOf delegates read them back. onViewCreated wires the close
 * and confirm buttons to the listener, then renders the Notice list, or the BookNotice list only
 * when no Notice list was passed. Text rows go through createClickableText, which turns
 * marker-delimited runs into colored spans, and image rows are loaded 300 ms later through posted
 * tasks.
 */
package com.torbetix.app.photopass.widget

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.torbetix.app.R
import com.torbetix.app.network.model.Notice
import com.torbetix.app.ticket.model.BookNotice
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.AsyncImageView
import com.torbetix.app.widget.BottomSheetDialogFragment
import app.common.callback.ActionCallback
import app.extensions.extraOf
import app.extensions.newFragment
import app.extensions.onClick2
import app.util.ClickableSpanMovement
import app.util.TextFormatter
import java.util.UUID
import java.util.regex.Pattern

class PhotoPassServiceDialog : BottomSheetDialogFragment() {

    /**
     * Receives onSecondary from the close icon and onPrimary from the confirm button; when null,
     * both buttons only dismiss.
     */
    var listener: ActionCallback? = null
        set(value) {
            field = value
        }

    /**
     * Read from the fragment arguments under the keys show6 writes, and null when the caller
     * passed no list.
     */
    val notice by extraOf<ArrayList<Notice>>("data")
    val bookNotice by extraOf<ArrayList<BookNotice>>("notice")
    val title by extraOf<String>("title")

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        // The listener is called before dismiss is requested, so the callback runs while the
        // dialog is still showing.
        requireView().findViewById<AppCompatImageView>(R.id.close).onClick2 {
            listener?.onSecondary()
            dismiss()
        }

        requireView().findViewById<AppTextView>(R.id.confirmView).onClick2 {
            listener?.onPrimary()
            dismiss()
        }

        // Gives the content area NoopAction as its click action, so taps on it run nothing.
        requireView().findViewById<ConstraintLayout>(R.id.contentView).onClick2(method = NoopAction)

        requireView().findViewById<AppTextView>(R.id.notice_title).text = title

        // Rows are appended in list order, and an entry whose type matches no branch adds no row.
        notice?.forEach { notice ->
            when(notice.type) {
                "title1" -> {
                    val rootView = requireView().findViewById<LinearLayout>(R.id.content)
                    // Inflated against the content container for its layout params but not
                    // attached (false); addView below attaches it once.
                    val itemView = LayoutInflater.from(context).inflate(
                        R.layout.item_notice_dialog_title1,
                        requireView().findViewById<LinearLayout>(R.id.content),
                        false
                    )
                    itemView.findViewById<TextView>(R.id.item_plan_recommond_text0).text =
                    TextFormatter.replaceSymbolTokens(notice.content)
                    rootView.addView(itemView)
                }

                "text" -> {
                    val rootView = requireView().findViewById<LinearLayout>(R.id.content)
                    val itemView = LayoutInflater.from(context).inflate(
                        R.layout.item_planre_commend_text,
                        requireView().findViewById<LinearLayout>(R.id.content),
                        false
                    )
                    itemView.findViewById<TextView>(R.id.item_plan_recommond_text0).apply {
                        // isNeedWrap = false is passed only for text rows, before the {4}/{5}/{6}
                        // markers are parsed.
                        text = createClickableText(TextFormatter.replaceSymbolTokens(notice.content, isNeedWrap = false))
                        // LinkMovementMethod lets the TextView pass taps to the ClickableSpan
                        // subclasses set by createClickableText.
                        movementMethod = LinkMovementMethod()
                    }
                    rootView.addView(itemView)
                }

                "image" -> {
                    // When the content starts with "Http", every "Http" in it becomes "http"
                    // before loading.
                    val contentImage =
                        if (notice.content.startsWith("Http")) {
                            notice.content.replace("Http", "http")
                        } else {
                            notice.content
                        }
                    val rootView = requireView().findViewById<LinearLayout>(R.id.content)
                    val itemView = LayoutInflater.from(context).inflate(
                        R.layout.item_planre_commend_img,
                        requireView().findViewById<LinearLayout>(R.id.content),
                        false
                    )
                    val asyncImageView = itemView.findViewById<AsyncImageView>(R.id.item_planre_image_view)
                    // The load is posted on the root view with a 300 ms delay, and the row is
                    // added right away, so the image view is already in the hierarchy when the
                    // task runs.
                    view.postDelayed(ImageLoadTask(asyncImageView, contentImage, this, view), 300)
                    rootView.addView(itemView)
                }

                "title2", "title" -> {
                    val rootView = requireView().findViewById<LinearLayout>(R.id.content)
                    val itemView = LayoutInflater.from(context).inflate(
                        R.layout.item_planre_comment_title_two,
                        requireView().findViewById<LinearLayout>(R.id.content),
                        false
                    )
                    itemView.findViewById<AppTextView>(R.id.item_planre_tv_title_two)?.text =
                        TextFormatter.replaceSymbolTokens(notice.content)
                    rootView.addView(itemView)
                }

                "title3", "text3" -> {
                    val rootView = requireView().findViewById<LinearLayout>(R.id.content)
                    val itemView = LayoutInflater.from(context).inflate(
                        R.layout.item_planre_commend_title_three,
                        requireView().findViewById<LinearLayout>(R.id.content),
                        false
                    )
                    itemView.findViewById<AppTextView>(R.id.item_planre_tv_title_three)?.text =
                        TextFormatter.replaceSymbolTokens(notice.content)
                    rootView.addView(itemView)
                }
            }
        }

        // A non-null Notice list, even an empty one, means bookNotice is never rendered.
        if (notice == null) {
            bookNotice?.forEach { notice ->
                when(notice.type) {
                    "title1" -> {
                        val rootView = requireView().findViewById<LinearLayout>(R.id.content)
                        val itemView = LayoutInflater.from(context).inflate(
                            R.layout.item_notice_dialog_title1,
                            requireView().findViewById<LinearLayout>(R.id.content),
                            false
                        )
                        itemView.findViewById<TextView>(R.id.item_plan_recommond_text0).text =
                        TextFormatter.replaceSymbolTokens(notice.content)
                        rootView.addView(itemView)
                    }

                    "text" -> {
                        val rootView = requireView().findViewById<LinearLayout>(R.id.content)
                        val itemView = LayoutInflater.from(context).inflate(
                            R.layout.item_planre_commend_text,
                            requireView().findViewById<LinearLayout>(R.id.content),
                            false
                        )
                        itemView.findViewById<TextView>(R.id.item_plan_recommond_text0).let {
                            // An entry without an array uses the same marker parsing as Notice
                            // text; an entry with one gets its text from
                            // TextFormatter.buildContentWithLinks, with this dialog passed in, and
                            // ClickableSpanMovement as the movement method.
                            if (notice.array == null) {
                                it.text = createClickableText(TextFormatter.replaceSymbolTokens(notice.content, isNeedWrap = false))
                                it.movementMethod = LinkMovementMethod()
                            } else {
                                it.text = TextFormatter.buildContentWithLinks(it.context, notice.array, true, true, this)
                                it.movementMethod = ClickableSpanMovement.getInstance()
                            }
                        }
                        rootView.addView(itemView)
                    }

                    "image" -> {
                        val rootView = requireView().findViewById<LinearLayout>(R.id.content)
                        val itemView = LayoutInflater.from(context).inflate(
                            R.layout.item_planre_commend_img,
                            requireView().findViewById<LinearLayout>(R.id.content),
                            false
                        )
                        val asyncImageView = itemView.findViewById<AsyncImageView>(R.id.item_planre_image_view)
                        // BookImageLoadTask loads notice.content as given, without the "Http"
                        // rewrite applied to Notice images.
                        view.postDelayed(BookImageLoadTask(asyncImageView, notice, this, view), 300)
                        rootView.addView(itemView)
                    }

                    "title2", "title" -> {
                        val rootView = requireView().findViewById<LinearLayout>(R.id.content)
                        val itemView = LayoutInflater.from(context).inflate(
                            R.layout.item_planre_comment_title_two,
                            requireView().findViewById<LinearLayout>(R.id.content),
                            false
                        )
                        itemView.findViewById<AppTextView>(R.id.item_planre_tv_title_two)?.text =
                            TextFormatter.replaceSymbolTokens(notice.content)
                        rootView.addView(itemView)
                    }

                    "title3", "text3" -> {
                        val rootView = requireView().findViewById<LinearLayout>(R.id.content)
                        val itemView = LayoutInflater.from(context).inflate(
                            R.layout.item_planre_commend_title_three,
                            requireView().findViewById<LinearLayout>(R.id.content),
                            false
                        )
                        itemView.findViewById<AppTextView>(R.id.item_planre_tv_title_three)?.text =
                            TextFormatter.replaceSymbolTokens(notice.content)
                        rootView.addView(itemView)
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        // Inflated with attachToRoot false; the returned view is attached by the fragment host.
        val view = LayoutInflater.from(context).inflate(
            R.layout.dialog_photo_pass_service_description,
            container,
            false
        )
        return view
    }

    /**
     * Removes the {4}, {5} and {6} markers and styles each marked run with its own span class. For
     * example, "ab{4}cd{4}ef" gives the content "abcdef" with ColoredLinkSpan over offsets 2 to 4,
     * which covers "cd".
     */
    fun createClickableText(text: String): SpannableStringBuilder {
        val sbc = ArrayList<Pair<Int, String>>()
        // The contains check skips compiling and scanning the pattern when the text holds no {4}
        // marker.
        if (text.contains("{4}")) {
            // The lazy .*? pairs each marker with the next one, so "{4}a{4}b{4}c{4}" yields the
            // runs "a" and "c", while "b" stays plain.
            val pattern = Pattern.compile("\\{4\\}(.*?)\\{4\\}")
            val matcher = pattern.matcher(text)
            while(matcher.find()) {
                val start = matcher.start()
                val end = matcher.end()

                val result = text.substring(start, end)
                // The prefix loses all three marker kinds because the content at the end loses all
                // of them. Stripping only {4} would shift a span right by three for each earlier
                // {5} or {6}.
                sbc.add(stripMarkers(text.substring(0, start)).length to stripMarkers(result))
            }
        }

        // Same procedure for {5} runs, which receive ColoredLinkSpanB.
        val sbc2 = ArrayList<Pair<Int, String>>()
        if (text.contains("{5}")) {
            val pattern = Pattern.compile("\\{5\\}(.*?)\\{5\\}")
            val matcher = pattern.matcher(text)
            while(matcher.find()) {
                val start = matcher.start()
                val end = matcher.end()

                val result = text.substring(start, end)
                sbc2.add(stripMarkers(text.substring(0, start)).length to stripMarkers(result))
            }
        }

        // Same procedure for {6} runs, which receive ColoredLinkSpanC.
        val sbc3 = ArrayList<Pair<Int, String>>()
        if (text.contains("{6}")) {
            val pattern = Pattern.compile("\\{6\\}(.*?)\\{6\\}")
            val matcher = pattern.matcher(text)
            while(matcher.find()) {
                val start = matcher.start()
                val end = matcher.end()

                val result = text.substring(start, end)
                sbc3.add(stripMarkers(text.substring(0, start)).length to stripMarkers(result))
            }
        }

        // A lone marker with no partner is removed too, so its surrounding text shows unstyled.
        val content = text.replace("{4}", "").replace("{5}", "").replace("{6}", "")
        val builder = SpannableStringBuilder(content)

        sbc.forEach {
            // The offset comes from the match position in the marked text, with markers removed.
            // An empty match ("{4}{4}") gives a zero-length span at that position.
            val startIndex = it.first
            val endIndex = startIndex + it.second.length
            // With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted later at either edge of the run does
            // not take on the span.
            builder.setSpan(
                ColoredLinkSpan(),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        sbc2.forEach {
            val startIndex = it.first
            val endIndex = startIndex + it.second.length
            builder.setSpan(
                ColoredLinkSpanB(),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        sbc3.forEach {
            val startIndex = it.first
            val endIndex = startIndex + it.second.length
            builder.setSpan(
                ColoredLinkSpanC(),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        return builder
    }

    /**
     * Must remove the same markers as the content built in createClickableText, or the recorded
     * offsets stop matching the displayed text.
     */
    private fun stripMarkers(s: String): String =
        s.replace("{4}", "").replace("{5}", "").replace("{6}", "")

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Packs the lists and the title as fragment arguments under the keys the delegates read,
         * then shows the dialog with a random UUID tag so each call gets a practically unique tag.
         */
        fun show6(fragmentActivity: FragmentActivity, data: ArrayList<Notice>?, title: String? = "", bookNotice: ArrayList<BookNotice>? = null) {
            PhotoPassServiceDialog::class.java.newFragment(
                *arrayOf<Pair<String, Any?>>(
                    "data" to data,
                    "notice" to bookNotice,
                    "title" to title,
                )
            ).show(fragmentActivity.supportFragmentManager, UUID.randomUUID().toString())
        }
    }
}
