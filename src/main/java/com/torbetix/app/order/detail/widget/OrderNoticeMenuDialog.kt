/*
 * Bottom sheet that lists notice blocks under a title, with a close button and a confirm button.
 * The companion functions pack the lists, title and flags into fragment arguments and show the
 * dialog, and the delegated fields read them back. onViewCreated wires both buttons to the
 * optional action listener, and confirm also to the host's OrderEditListener when isCallback
 * holds. It then inflates one row per block, chosen by its type, into the content container in
 * list order, and shows BookNotice blocks only when no Notice list is present. Text rows turn
 * {4}/{5}/{6} marker pairs into styled spans, and image rows load through tasks posted 300 ms
 * later.
 */
package com.torbetix.app.order.detail.widget

import android.content.Context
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
import androidx.fragment.app.FragmentActivity
import app.extensions.extra
import app.extensions.newFragment
import app.extensions.onClick
import app.order.detail.adapter.OrderDetailActionListener
import app.order.detail.adapter.OrderEditListener
import app.util.AppNative
import app.util.ClickableSpanMovement
import app.util.TextFormatter
import com.torbetix.app.R
import com.torbetix.app.network.model.Notice
import com.torbetix.app.ticket.model.BookNotice
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.AsyncImageView
import com.torbetix.app.widget.BottomSheetDialogFragment
import java.util.ArrayList
import java.util.UUID
import java.util.regex.Pattern

class OrderNoticeMenuDialog : BottomSheetDialogFragment() {

    /**
     * Host callback, taken from the attaching context only when it implements OrderEditListener
     * and cleared in onDestroy; confirm calls it only when isCallback is true.
     */
    private var listener: OrderEditListener? = null

    /**
     * Optional action callback for close and confirm, set only through setClickListener. It is a
     * plain field, not an argument, so a dialog recreated by the system starts with it null and
     * its buttons then just dismiss.
     */
    private var clickListener: OrderDetailActionListener? = null

    /**
     * Notice blocks, stored under the key "data"; when non-null, even if empty, they take the
     * place of the BookNotice list.
     */
    private val notice: ArrayList<Notice>? by extra(key = "data")

    /**
     * BookNotice blocks, stored under the key "notice"; rendered only when the Notice list is
     * null.
     */
    private val bookNotice: ArrayList<BookNotice>? by extra("notice")

    /**
     * Only showBookNoticeDialog passes is_callback; the other launchers leave it to the true given
     * here.
     */
    private val isCallback by extra("is_callback", true)

    private val title by extra<String>("title")

    /**
     * Read from "boolean", which only showNoticeDialog writes, from zhKt; only true selects the
     * text layout with an icon, so null and false both give the plain text layout.
     */
    private val isAnnualOrSeasonCard by extra<Boolean?>("boolean")

    /**
     * Each launcher builds the fragment with its arguments and shows it under a fresh random UUID
     * tag, so every call adds a new dialog instance.
     */
    companion object Launcher {
        // Defaults the title to the refund message and passes zhKt as the icon-layout flag;
        // is_callback is not passed.
        fun showNoticeDialog(
            fragmentActivity: FragmentActivity,
            data: ArrayList<Notice>?,
            title: String = AppNative.getString(R.string.ticket_msg_refund),
            zhKt: Boolean = false,
            noticeL: ArrayList<BookNotice>? = null
        ) {
            newFragment(
                OrderNoticeMenuDialog::class.java,
                "data" to data,
                "notice" to noticeL,
                "title" to title,
                "boolean" to zhKt,
            ).show(
                fragmentActivity.supportFragmentManager,
                UUID.randomUUID().toString(),
            )
        }

        // Defaults the title to the booking tips and passes isCallback; the icon-layout flag is
        // not passed.
        fun showBookNoticeDialog(
            fragmentActivity: FragmentActivity,
            data: ArrayList<Notice>?,
            noticeL: ArrayList<BookNotice>? = null,
            title: String = AppNative.getString(R.string.ticket_book_tips),
            isCallback: Boolean = true,
        ) {
            newFragment(
                OrderNoticeMenuDialog::class.java,
                "data" to data,
                "notice" to noticeL,
                "title" to title,
                "is_callback" to isCallback,
            ).show(
                fragmentActivity.supportFragmentManager,
                UUID.randomUUID().toString(),
            )
        }

        // Like the other launchers but returns the shown instance, so the caller can attach
        // setClickListener; the title may be null here, and neither flag is passed.
        fun newDialog(
            fragmentActivity: FragmentActivity,
            data: ArrayList<Notice>?,
            noticeL: ArrayList<BookNotice>?,
            title: String?,
        ): OrderNoticeMenuDialog {
            return newFragment(
                OrderNoticeMenuDialog::class.java,
                "data" to data,
                "notice" to noticeL,
                "title" to title,
            ).also { it.show(fragmentActivity.supportFragmentManager, java.util.UUID.randomUUID().toString()) }
        }
    }

    /**
     * Only a host that implements OrderEditListener becomes listener; with any other host, confirm
     * skips gotoOrderEdit.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OrderEditListener) {
            listener = context
        }
    }

    override fun onDestroy() {
        // Drops the host reference before the base teardown, so the destroyed fragment keeps no
        // link to the activity.
        listener = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Close reports the secondary action, then dismisses; the lambda reads clickListener at
        // click time, so a listener set after the view is built still counts.
        requireView().findViewById<AppCompatImageView>(R.id.close).onClick {
            clickListener?.onSecondaryAction()
            dismiss()
        }
        // Confirm reports the primary action, then asks the host to edit the order only when
        // isCallback holds, and dismisses last, after both callbacks have run.
        requireView().findViewById<AppTextView>(R.id.confirmView).onClick {
            clickListener?.onPrimaryAction()
            if (isCallback) {
                listener?.gotoOrderEdit()
            }
            dismiss()
        }
        requireView().findViewById<LinearLayout>(R.id.contentView)
            .onClick(method = EmptyClickAction.instance)
        // A null title, possible through newDialog, leaves the header empty.
        requireView().findViewById<AppTextView>(R.id.notice_title).text = title
        // Each row is inflated with attachToRoot false and then added, so rows appear in list
        // order; a type that matches no branch adds no row, and a null list adds none.
        notice?.forEach {
            when (it.type) {
                "text" -> {
                    requireView().findViewById<LinearLayout>(R.id.content).addView(
                        LayoutInflater.from(requireContext()).inflate(
                            if (isAnnualOrSeasonCard == true) R.layout.item_help_content_text_include_icon else R.layout.item_planre_commend_text,
                            requireView().findViewById(R.id.content),
                            false
                        ).apply {
                            val textView = this.findViewById<TextView>(R.id.item_plan_recommond_text0)
                            // Symbol tokens are replaced first, with isExceptHome false, and the
                            // result then has its marker pairs turned into spans;
                            // LinkMovementMethod is what lets those ClickableSpans receive taps.
                            textView.text = buildSpannableText(TextFormatter.replaceSymbolTokens(it.content, isExceptHome = false))
                            textView.movementMethod = LinkMovementMethod()
                        })
                }

                "title", "title2" -> {
                    // "title" and "title2" share the second-level title layout; the safe call
                    // leaves the row without text if that id is missing.
                    requireView().findViewById<LinearLayout>(R.id.content).addView(
                        LayoutInflater.from(requireContext()).inflate(
                            R.layout.item_planre_comment_title_two,
                            requireView().findViewById(R.id.content),
                            false
                        ).apply {
                            this.findViewById<AppTextView>(R.id.item_planre_tv_title_two)?.text =
                                TextFormatter.replaceSymbolTokens(it.content)
                        }
                    )
                }

                "title1" -> {
                    // "title1" uses its own layout, and the lookup there is not null-checked.
                    requireView().findViewById<LinearLayout>(R.id.content).addView(
                        LayoutInflater.from(requireContext()).inflate(
                            R.layout.item_notice_dialog_title1,
                            requireView().findViewById(R.id.content),
                            false
                        ).apply {
                            this.findViewById<TextView>(R.id.textView).text =
                                TextFormatter.replaceSymbolTokens(it.content)
                        }
                    )
                }

                "title3", "text3" -> {
                    // "title3" and "text3" both render with the third-level title layout, with
                    // tokens replaced but no marker spans.
                    requireView().findViewById<LinearLayout>(R.id.content).addView(
                        LayoutInflater.from(requireContext()).inflate(
                            R.layout.item_planre_commend_title_three,
                            requireView().findViewById(R.id.content),
                            false
                        ).apply {
                            this.findViewById<AppTextView>(R.id.item_planre_tv_title_three)?.text =
                                TextFormatter.replaceSymbolTokens(it.content)
                        }
                    )
                }

                "image" -> {
                    requireView().findViewById<LinearLayout>(R.id.content).addView(
                        LayoutInflater.from(requireContext()).inflate(
                            R.layout.item_planre_commend_img,
                            requireView().findViewById(R.id.content),
                            false
                        ).apply {
                            findViewById<AsyncImageView>(R.id.item_planre_image_view).apply {
                                // view here is the onViewCreated parameter, the dialog's root, and
                                // it is the current Notice; the task runs 300 ms later on the UI
                                // thread, after addView has already put the row in the container.
                                view.postDelayed(
                                    NoticeImageTask(
                                        this,
                                        it,
                                        this@OrderNoticeMenuDialog,
                                        view
                                    ), 300
                                )
                            }
                        }
                    )
                }

            }
        }
        // An empty but non-null Notice list still blocks this branch, so BookNotice blocks appear
        // only when the Notice list is null.
        if (notice == null) {
            bookNotice?.forEach {
                // Blocks with a null type are skipped; the branches below mirror the Notice ones,
                // except text rows that carry an array.
                when (it.type ?: return@forEach) {
                    "text" -> {
                        requireView().findViewById<LinearLayout>(R.id.content).addView(
                            LayoutInflater.from(requireContext()).inflate(
                                if (isAnnualOrSeasonCard == true) R.layout.item_help_content_text_include_icon else R.layout.item_planre_commend_text,
                                requireView().findViewById(R.id.content),
                                false
                            ).apply {
                                val textView =
                                    this.findViewById<TextView>(R.id.item_plan_recommond_text0)
                                // Without an array the text takes the same marker path as Notice
                                // text; with one, TextFormatter builds the linked content from the
                                // array and ClickableSpanMovement handles taps instead.
                                if (it.array == null) {
                                    textView.text = buildSpannableText(
                                        TextFormatter.replaceSymbolTokens(
                                            it.content,
                                            isExceptHome = false
                                        )
                                    )
                                    textView.movementMethod = LinkMovementMethod()
                                } else {
                                    textView.text = TextFormatter.buildContentWithLinks(
                                        textView.context,
                                        it.array,
                                        true,
                                        true,
                                        this@OrderNoticeMenuDialog
                                    )
                                    textView.movementMethod = ClickableSpanMovement.instance
                                }
                            })
                    }

                    "title", "title2" -> {
                        requireView().findViewById<LinearLayout>(R.id.content).addView(
                            LayoutInflater.from(requireContext()).inflate(
                                R.layout.item_planre_comment_title_two,
                                requireView().findViewById(R.id.content),
                                false
                            ).apply {
                                this.findViewById<AppTextView>(R.id.item_planre_tv_title_two)?.text =
                                    TextFormatter.replaceSymbolTokens(it.content)
                            }
                        )
                    }

                    "title1" -> {
                        requireView().findViewById<LinearLayout>(R.id.content).addView(
                            LayoutInflater.from(requireContext()).inflate(
                                R.layout.item_notice_dialog_title1,
                                requireView().findViewById(R.id.content),
                                false
                            ).apply {
                                this.findViewById<TextView>(R.id.textView).text =
                                    TextFormatter.replaceSymbolTokens(it.content)
                            }
                        )
                    }

                    "title3", "text3" -> {
                        requireView().findViewById<LinearLayout>(R.id.content).addView(
                            LayoutInflater.from(requireContext()).inflate(
                                R.layout.item_planre_commend_title_three,
                                requireView().findViewById(R.id.content),
                                false
                            ).apply {
                                this.findViewById<AppTextView>(R.id.item_planre_tv_title_three)?.text =
                                    TextFormatter.replaceSymbolTokens(it.content)
                            }
                        )
                    }

                    "image" -> {
                        requireView().findViewById<LinearLayout>(R.id.content).addView(
                            LayoutInflater.from(requireContext()).inflate(
                                R.layout.item_planre_commend_img,
                                requireView().findViewById(R.id.content),
                                false
                            ).apply {
                                findViewById<AsyncImageView>(R.id.item_planre_image_view).apply {
                                    // Same deferred load as Notice images, with the BookNotice as
                                    // the source.
                                    view.postDelayed(
                                        BookNoticeImageTask(
                                            this, it,
                                            this@OrderNoticeMenuDialog, view
                                        ), 300
                                    )
                                }
                            }
                        )
                    }
                }
            }
        }
    }

    //创建View
    override fun inflateContentView(inflater: LayoutInflater, container: ViewGroup): View {
        // Inflated with attachToRoot false, so the returned view is not yet added to container.
        return LayoutInflater.from(requireContext()).inflate(
            R.layout.view_order_notic_menu_layou, container, false
        )
    }

    /**
     * May be called any time before a click, for example on the instance newDialog returns; a
     * later call replaces the earlier listener.
     */
    fun setClickListener(clickDialog: OrderDetailActionListener) {
        clickListener = clickDialog
    }

    /**
     * Strips the {4}, {5} and {6} markers and returns the remaining text with a span over each
     * marked run: FirstLinkSpan for {4}, SecondLinkSpan for {5}, ThirdLinkSpan for {6}. For
     * "a{4}bc{4}d{5}e{5}" the text becomes "abcde"; the {4} match has the stripped prefix "a", so
     * "bc" gets [1, 3), and the {5} match has the stripped prefix "abcd", so "e" gets [4, 5).
     */
    private fun buildSpannableText(string: String): SpannableStringBuilder {
        val firstList = ArrayList<Pair<Int, String>>()
        // The contains check only skips the regex work when no {4} is present.
        if (string.contains("{4}")) {
            // Non-greedy, so markers pair left to right: "{4}x{4}y{4}z{4}" marks x and z but not
            // y. An unpaired marker gets no span yet is still deleted, and because . does not
            // match line breaks, a pair split across lines is not marked.
            val firstRegex = "\\{4\\}(.*?)\\{4\\}"
            val firstPattern = Pattern.compile(firstRegex)
            val firstM = firstPattern.matcher(string)
            while (firstM.find()) {
                val start = firstM.start()
                val end = firstM.end()
                // Taking the whole match and then deleting every marker keeps the inner text as it
                // appears in the stripped text.
                var firstContent = string.substring(start, end)
                firstContent = firstContent.replace("{4}", "").replace("{5}", "").replace("{6}", "")
                // The start is the length of everything before the match with all three marker
                // kinds removed, which equals the run's offset in replacedText.
                firstList.add(
                    string.substring(0, start).replace("{4}", "").replace("{5}", "")
                        .replace("{6}", "").length to firstContent
                )
            }
        }
        // Same steps for {5}; runs of different kinds may overlap or nest, and each keeps its own
        // span.
        val secondList = ArrayList<Pair<Int, String>>()
        if (string.contains("{5}")) {
            val secondRegex = "\\{5\\}(.*?)\\{5\\}"
            val secondPattern = Pattern.compile(secondRegex)
            val secondM = secondPattern.matcher(string)
            while (secondM.find()) {
                val startTwo = secondM.start()
                val endTwo = secondM.end()
                var secondContent = string.substring(startTwo, endTwo)
                secondContent = secondContent.replace("{4}", "").replace("{5}", "").replace("{6}", "")
                secondList.add(
                    string.substring(0, startTwo).replace("{4}", "").replace("{5}", "")
                        .replace("{6}", "").length to secondContent
                )
            }
        }
        // Same steps for {6}.
        val thirdList = ArrayList<Pair<Int, String>>()
        if (string.contains("{6}")) {
            val thirdRegex = "\\{6\\}(.*?)\\{6\\}"
            val thirdPattern = Pattern.compile(thirdRegex)
            val thirdM = thirdPattern.matcher(string)
            while (thirdM.find()) {
                val start3 = thirdM.start()
                val end3 = thirdM.end()
                var thirdContent = string.substring(start3, end3)
                thirdContent = thirdContent.replace("{4}", "").replace("{5}", "").replace("{6}", "")
                thirdList.add(
                    string.substring(0, start3).replace("{4}", "").replace("{5}", "")
                        .replace("{6}", "").length to thirdContent
                )
            }
        }
        // Positions are counted in the stripped text because removing the markers shifts every
        // offset.
        val replacedText = string.replace("{4}", "").replace("{5}", "").replace("{6}", "")
        val spannableStringBuilder = SpannableStringBuilder(replacedText)
        for ((firstStart, firstContent) in firstList) {
            // Each start was taken at its own match, so repeated inner text gets its span on its
            // own copy. An empty match gives a zero-length span.
            spannableStringBuilder.setSpan(
                FirstLinkSpan(),
                firstStart,
                firstStart + firstContent.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // Spans of all three kinds use exclusive bounds, so text inserted later at a span's edge
        // is not covered by it.
        for ((firstStart, secondContent) in secondList) {
            spannableStringBuilder.setSpan(
                SecondLinkSpan(),
                firstStart,
                firstStart + secondContent.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        for ((firstStart, thirdContent) in thirdList) {
            spannableStringBuilder.setSpan(
                ThirdLinkSpan(),
                firstStart,
                firstStart + thirdContent.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannableStringBuilder
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
