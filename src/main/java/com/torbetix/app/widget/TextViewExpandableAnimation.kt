/*
 * Shows a block of text cut to a line limit, with a toggle hint that grows or folds it one line at
 * a time through messages handled on the main thread. Text comes in through setSourceText,
 * setMultipleText or setFullShowTimes. Each one sets the content view, then posts to the parent so
 * that, after layout, it can read the full line count, the widths and a StaticLayout measure, and
 * decide whether the toggle shows. toggleExpand and setExpandLines call startLineAnimation, whose
 * worker thread queues one message per line for MessageHandler. The handler sets maxLines and, at
 * the last line, may append wrapLine so the hint fits. expanded, foldedLineCount, mExpandLines and
 * staticLayout are shared by all of these, and a toggle before any setter's post uses the initial
 * foldedLineCount of 0.
 */
package com.torbetix.app.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.marginEnd
import androidx.core.view.marginStart

import app.alarm.PaddedImageSpan
import app.util.AppResources
import app.util.ClickableSpanMovement
import app.util.DensityUtils
import app.util.DrawableFactory
import app.util.LanguageHelper
import app.util.TextFormatter
import app.util.ThemeHelper
import app.util.TypefaceHelper

import com.torbetix.app.R
import com.torbetix.app.facility.model.ShowActivityDetailResponse

import f.g.a.g.h.h.ClickTracker

class TextViewExpandableAnimation @JvmOverloads constructor(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    /**
     * Message.what codes for MessageHandler: msgLineStep and msgCollapseStep mark per-line steps,
     * the other two mark the final message of a run; they must stay distinct because the handler's
     * when takes the first matching branch.
     */
    private val msgLineStep = 2
    private val msgCollapseStep = 5
    private val msgExpandState = 3
    private val msgShowHint = 4

    /**
     * Filled by readAttributes and applied in inflateViews; textSizeCn is used when
     * LanguageHelper.isChinese() is true, textSizeEn otherwise.
     */
    private var contentTextColor = 0
    private var textSizeCn = 0f
    private var textSizeEn = 0f
    private var stateBackgroundColor = 0

    /**
     * Time of the last accepted tap on the icon span; the touch listener ignores taps that come
     * within 500 ms of it.
     */
    var mLastClickTime: Long = 0

    /**
     * True while the text is held at mExpandLines and the hint shows expandText; false while all
     * lines show or no toggle is needed. toggleExpand flips it before its queued steps run, so
     * MessageHandler sees the new value.
     */
    private var expanded = false
    private var contentTextView: AppTextView? = null

    fun getContentTextView(): TextView? = contentTextView

    private var parentLayout: ConstraintLayout? = null
    var tvState: TextView? = null
    private var toggleLayout: ConstraintLayout? = null
    private var stateTextColor: Int? = null
    /**
     * Line count of the full text as laid out by the content view, read in each text setter's post
     * and in setTextAndMeasure; it stays 0 until then, and every toggle compares and animates
     * against it.
     */
    private var foldedLineCount = 0

    private var callback: (() -> Unit)? = null

    /**
     * Captured in the text setters' posts; MessageHandler compares the room left on the last line,
     * contentViewWidth minus that line's width, with stateViewWidth.
     */
    var stateViewWidth = 0
    var contentViewWidth = 0
    /**
     * Plain text saved before wrapLine is appended during a msgLineStep run, used to put the text
     * back; as a String it carries no spans.
     */
    var recorderOldText = ""
    /**
     * Appended when the last line leaves too little room for the hint, so the text gains a line
     * and the hint no longer overlaps it.
     */
    val wrapLine = "    \n     "
    /**
     * Kept so msgCollapseStep steps can rebuild the linked text with
     * TextFormatter.buildContentWithLinks.
     */
    private var multipleTexts: List<TextFormatter.ContentItem>? = null
    /**
     * The rebuilt text plus wrapLine from a msgCollapseStep run, set back when the current text
     * both starts and ends with wrapLine.
     */
    var oldSpText: SpannableStringBuilder? = null
    /**
     * Starts as msgLineStep, so a toggle made before any text setter steps with msgLineStep.
     */
    private var animationDuration = msgLineStep
    /**
     * Runs from the count shown now to the smaller of foldedLineCount and the new limit, then
     * sends msgExpandState. mExpandLines changes only after the thread has its from and to.
     * Example: folded 8, limit 3, expanded, new limit 5: steps 4 and 5, then setExpandState(5),
     * which keeps the toggle since 5 < 8.
     */
    fun setExpandLines(expandLines: Int) {
        startLineAnimation(if (expanded) mExpandLines else foldedLineCount, if (foldedLineCount < expandLines) foldedLineCount else expandLines, msgExpandState)
        mExpandLines = expandLines
    }

    /**
     * Line limit of the folded text, 3 unless attribute index 0 sets it; it is declared above init
     * so its initializer runs before readAttributes stores the attribute value.
     */
    private var mExpandLines = 0

    /**
     * 设置多种内容
     */
    fun setMultipleText(texts: List<TextFormatter.ContentItem>?) {
        // Stored for the msgCollapseStep handler, which rebuilds the text from it.
        multipleTexts = texts
        contentTextView?.let { view ->
            val context = view.context
            view.text = TextFormatter.buildContentWithLinks(context, texts)
            view.movementMethod = ClickableSpanMovement.getInstance()
            // readAttributes always gives shadowColor a value, so after construction this test
            // depends on showShadows alone.
            if (showShadows && shadowColor != null) {
                view.setShadowLayer(
                        shadowRadius.toFloat(),
                        shadowDx.toFloat(),
                        shadowDy.toFloat(),
                        shadowColor ?: ContextCompat.getColor(view.context, R.color.transparent)
                )
            }
            // Sets the hint's bottom margin to the content's extra line spacing as an Int, or 1 if
            // the content view is missing.
            tvState?.let { state ->
                val params = state.layoutParams as ConstraintLayout.LayoutParams
                params.bottomMargin = contentTextView?.lineSpacingExtra?.toInt() ?: 1
                state.layoutParams = params
            }
        }

        // Posted so the parent and text view have been laid out first; before layout, their width
        // and lineCount read 0.
        parentLayout?.post {
            // Inside this post the parent is set, so its width is used; the fallback would be zero
            // or negative.
            val viewWidth = parentLayout?.width ?: (0 - (marginStart + marginEnd))
            // Here the measure comes before lineCount is read; setSourceText and setFullShowTimes
            // measure at the end instead.
            measureLayout(viewWidth)
            foldedLineCount = contentTextView?.lineCount ?: 0
            // Example: 7 laid-out lines with mExpandLines 3 gives true, so a toggle is needed.
            val isLayoutChange = foldedLineCount > mExpandLines

            measured = false
            if (isLayoutChange) {
                expanded = true
                // from equals to, so no step message is sent, only msgExpandState carrying
                // mExpandLines.
                startLineAnimation(mExpandLines, mExpandLines, msgExpandState, msgCollapseStep)
            } else {
                expanded = false
                // Short text: the limit already shows all of it, and the toggle is hidden.
                collapseToFolded()
            }
            contentViewWidth = contentTextView?.width ?: 0
            stateViewWidth = tvState?.width ?: 0
            // measured was set false above and nothing in between sets it back, so lineCount is
            // read again here every time.
            if (!measured) {
                foldedLineCount = contentTextView?.lineCount ?: 0
            }
        }
    }

    private var fadeDrawable: GradientDrawable? = null
    private var showShadows = false
    private var shadowColor: Int? = null
    private var shadowDx = 0
    private var shadowDy = 0
    private var shadowRadius = 0
    private var fadeView: View? = null

    /**
     * Applies colour preset presetIndex. The fade view gets a right-to-left gradient of the
     * preset's colours, and the hint gets the preset background with text colour -0x1, which is
     * 0xFFFFFFFF, opaque white. Both are posted so they apply after layout, while the content's
     * letter spacing of 0.02 em is set at once. The hint's typeface depends on
     * LanguageHelper.isChinese().
     */
    fun setThemeContentState(presetIndex: Int) {
        fadeView?.post {
            fadeView?.background = DrawableFactory.INSTANCE.createOrientedGradient(
                    DrawableFactory.INSTANCE.getGradientColors(presetIndex),
                    0,
                    GradientDrawable.Orientation.RIGHT_LEFT
            )
        }
        tvState?.post {

            val state = tvState ?: return@post
            state.setBackgroundColor(DrawableFactory.INSTANCE.getPresetColor(presetIndex))
            state.setTextColor(-0x1)
            if (showShadows && shadowColor != null) {
                state.setShadowLayer(
                        shadowRadius.toFloat(),
                        shadowDx.toFloat(),
                        shadowDy.toFloat(),
                        shadowColor ?: ContextCompat.getColor(state.context, R.color.transparent)
                )
            }
            if (LanguageHelper.isChinese()) {
                TypefaceHelper.INSTANCE.c(state)
            } else {
                state.typeface = TypefaceHelper.INSTANCE.a(state.context)
            }

        }
        contentTextView?.letterSpacing = .02f
    }

    /**
     * Only the flag changes; shadows are applied the next time a text setter runs.
     */
    fun setIsShowShadows(isShowShadows: Boolean) {
        showShadows = isShowShadows
    }

    /**
     * Holds only the latest worker; starting a new run does not stop an earlier one, which keeps
     * queueing until it is done.
     */
    private var animationThread: Thread? = null
    /**
     * 逐行发送行数变化消息，最后发送 next 消息
     */
    fun startLineAnimation(from: Int, to: Int, next: Int, duration: Int = msgLineStep) {
        // The value stored here is the message code each step is sent with (msgLineStep or
        // msgCollapseStep), not a time. Later toggles reuse it, so after setMultipleText every
        // step rebuilds the text from multipleTexts, and after setSourceText or setFullShowTimes
        // none does.
        animationDuration = duration
        // The thread only queues messages, with no delay, and the handler applies them on the main
        // thread in the order sent. Example: from 3 to 6 sends 4, 5, 6 and then next with 6; from
        // 6 to 3 sends 5, 4, 3; equal values send only next.
        animationThread = Thread {
            if (from < to) {
                var i = from

                // Post-increment: the test uses the old value and the message carries the new one,
                // so from itself is skipped and to is included.
                while (i++ < to) {
                    messageHandler.sendMessage(
                        messageHandler.obtainMessage(duration, i, 0)
                    )
                }
            } else if (from > to) {
                var i = from
                while (i-- > to) {
                    messageHandler.sendMessage(
                        messageHandler.obtainMessage(duration, i, 0)
                    )
                }
            }
            // Sent last in every run, with to in arg1, so the final handler sees the target line
            // count.
            messageHandler.sendMessage(
                messageHandler.obtainMessage(next, to, 0)
            )
        }
        animationThread?.start()
    }

    /**
     * 文本展开折叠处理
     *
     * @param charSequence 文本内容
     */
    @JvmOverloads
    fun setSourceText(
        charSequence: CharSequence, isClickSchema: Boolean = false,
        drawableId: Int = R.drawable.order_detail_remind,
        start: Int = 0,
        end: Int = 0,
        callback: (() -> Unit)? = null
    ) {
        // callback is run by the touch listener when the icon span is tapped.
        this.callback = callback
        this.sourceText = charSequence
        contentTextView?.let { view ->

            view.movementMethod = LinkMovementMethod.getInstance()
            // Icon mode: a PaddedImageSpan covers start..end, and a NoopClickableSpan over the
            // same range lets the touch listener recognise taps on it; start..end must lie within
            // the text.
            if (isClickSchema) {
                val mdBitmap = SpannableString(charSequence)
                val drawable: Drawable = view.resources.getDrawable(drawableId)
                // The left bound shifts the image 5 dp to the right and the right bound adds the
                // same, so the image keeps its intrinsic width.
                drawable.setBounds(
                    AppResources.dpToPx(5f).toInt(), 0,
                    drawable.intrinsicWidth + AppResources.dpToPx(5f).toInt(), drawable.intrinsicHeight
                )
                val imageSpan = PaddedImageSpan(drawable)

                // 设置icon点击事件
                val spanIcon: ClickableSpan = NoopClickableSpan()
                mdBitmap.setSpan(imageSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                // This span's end is inclusive, so text inserted at end would join it; the image
                // span's end is not.
                mdBitmap.setSpan(spanIcon, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                view.text = mdBitmap
            } else {
                // removeRange drops start..end: the default 0..0 removes nothing, and an end
                // before start throws.
                view.text = this.sourceText?.removeRange(start, end)
            }

            if (showShadows && shadowColor != null) {
                view.setShadowLayer(
                    shadowRadius.toFloat(),
                    shadowDx.toFloat(),
                    shadowDy.toFloat(),
                    shadowColor ?: ContextCompat.getColor(view.context, R.color.transparent)
                )
            }

        }

        // Same decision as in setMultipleText, but here lineCount and the widths are read before
        // measureLayout builds staticLayout.
        parentLayout?.post {
            foldedLineCount = contentTextView?.lineCount ?: 0
            val isLayoutChange = foldedLineCount > mExpandLines

            measured = false

            if (isLayoutChange) {
                expanded = true
                // from equals to, so only msgExpandState is queued.
                startLineAnimation(mExpandLines, mExpandLines, msgExpandState, msgLineStep)
            } else {
                expanded = false
                collapseToFolded()
            }
            contentViewWidth = contentTextView?.width ?: 0
            stateViewWidth = tvState?.width ?: 0
            val viewWidth = parentLayout?.width ?: (0 - (marginStart + marginEnd))
            measureLayout(viewWidth)

            if (!measured) {
                foldedLineCount = contentTextView?.lineCount ?: 0
            }
        }
    }

    /**
     * 显示场次时间列表，已满场次追加满场图标
     *
     * @return 拼接后的文本
     */
    fun setFullShowTimes(list: List<ShowActivityDetailResponse.FullShow>?, isActivity: Boolean): String {
        // A null or empty list returns at once without touching the view, its text or the toggle.
        if (list.isNullOrEmpty()) {
            return ""
        }
        // Starts with a heading chosen by isActivity; each time then follows with two spaces after
        // it.
        val showDurationTime = SpannableStringBuilder()
        showDurationTime.append(
            SpannableString(
                context.getString(if (isActivity) R.string.activity_next_open_no_empty else R.string.show_next_open_no_empty)
            )
        )
        contentTextView?.let { view ->
            view.movementMethod = LinkMovementMethod.getInstance()
            // The icon depends on the language, and its bounds shift it 2 dp right at its
            // intrinsic size; one drawable instance backs every full-show span.
            val drawableId = if (LanguageHelper.isChinese()) R.drawable.icon_full_show_cn else R.drawable.icon_full_show_en
            val drawable: Drawable = view.resources.getDrawable(drawableId)
            drawable.setBounds(
                AppResources.dpToPx(2f).toInt(), 0,
                drawable.intrinsicWidth + AppResources.dpToPx(2f).toInt(), drawable.intrinsicHeight
            )
            for (show in list) {
                // A placeholder character is appended so the image span has a character to cover.
                // Example: "19:30" becomes six characters, the icon covers index 5 and grey covers
                // 0..4.
                if (show.is_full_show) {
                    // 末尾占位字符替换为满场图标
                    val timeText = SpannableString(show.time + "0")
                    timeText.setSpan(PaddedImageSpan(drawable), timeText.lastIndex, timeText.lastIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    timeText.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(view.context, R.color.color_text_c2c2c2)), 0,
                        timeText.lastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    showDurationTime.append(timeText)
                    showDurationTime.append("  ")
                    continue
                }
                // Shows that are not full are appended as plain text.
                showDurationTime.append(show.time + "  ")
            }
            // sourceText gets the spanned builder; the returned String drops the spans but keeps
            // each placeholder character.
            sourceText = showDurationTime
            view.text = showDurationTime

            if (showShadows && shadowColor != null) {
                view.setShadowLayer(
                    shadowRadius.toFloat(),
                    shadowDx.toFloat(),
                    shadowDy.toFloat(),
                    shadowColor ?: ContextCompat.getColor(view.context, R.color.transparent)
                )
            }
        }

        // Same post as in setSourceText.
        parentLayout?.post {
            foldedLineCount = contentTextView?.lineCount ?: 0
            val isLayoutChange = foldedLineCount > mExpandLines

            measured = false

            if (isLayoutChange) {
                expanded = true
                startLineAnimation(mExpandLines, mExpandLines, msgExpandState, msgLineStep)
            } else {
                expanded = false
                collapseToFolded()
            }
            contentViewWidth = contentTextView?.width ?: 0
            stateViewWidth = tvState?.width ?: 0
            val viewWidth = parentLayout?.width ?: (0 - (marginStart + marginEnd))
            measureLayout(viewWidth)

            if (!measured) {
                foldedLineCount = contentTextView?.lineCount ?: 0
            }
        }
        // Returned even when the content view is missing, in which case it holds only the heading.
        return showDurationTime.toString()
    }

    /**
     * 文本展开的状态变化
     */
    private inner class MessageHandler : Handler(Looper.getMainLooper()) {
        /**
         * Runs on the main looper, so views are changed only here and never from the worker
         * thread.
         */
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // A step: arg1 is the maxLines to show. The last line is checked against the
                // hint's width only when arg1 equals staticLayout's full line count and the text
                // has two or more lines.
                msgLineStep -> {
                    val lastLine = (staticLayout?.lineCount ?: 0) - 1
                    if (lastLine > 0 && staticLayout != null && staticLayout?.lineCount == msg.arg1) {
                        val lastLineWidth = staticLayout?.getLineWidth(lastLine) ?: 0f
                        val diffWidth = contentViewWidth - lastLineWidth
                        // 最后添加：展开
                        if (!expanded && diffWidth < stateViewWidth) {
                            contentTextView?.maxLines = msg.arg1 + 1
                            recorderOldText = contentTextView?.text.toString()
                            // setTextAndMeasure remeasures, rereads foldedLineCount and starts
                            // another run from mExpandLines, so this step sets off a second series
                            // of messages.
                            setTextAndMeasure(recorderOldText + wrapLine)
                        } else {
                            // 移除追加的换行
                            if (recorderOldText.isNotEmpty()) {
                                val curText = contentTextView?.text?.toString() ?: ""
                                if (curText.startsWith(wrapLine)) {
                                    val text = contentTextView?.text
                                    if (text != null && text.isNotEmpty() && text.startsWith(wrapLine) && text.length > 2 && text.endsWith(wrapLine)) {
                                        contentTextView?.setText(recorderOldText)
                                    }
                                }
                            }
                            contentTextView?.maxLines = msg.arg1
                        }
                    } else {
                        // Every other step just sets the limit.
                        contentTextView?.maxLines = msg.arg1
                    }
                    contentTextView?.invalidate()
                }
                // Same checks as msgLineStep for text from setMultipleText; the hint margin is
                // refreshed first, and the text is rebuilt with its links instead of flattened to
                // a String.
                msgCollapseStep -> {
                    updateToggleMargin()
                    val lastLine = (staticLayout?.lineCount ?: 0) - 1
                    if (lastLine > 0 && staticLayout != null && staticLayout?.lineCount == msg.arg1) {
                        val lastLineWidth = staticLayout?.getLineWidth(lastLine) ?: 0f
                        val diffWidth = contentViewWidth - lastLineWidth
                        // 最后添加：展开
                        if (!expanded && diffWidth < stateViewWidth) {
                            contentTextView?.maxLines = msg.arg1 + 1
                            // Rebuilt rather than read back from the view, and set directly, with
                            // no second run as in msgLineStep.
                            oldSpText =
                                TextFormatter.buildContentWithLinks(context,
                                    multipleTexts
                                )
                            oldSpText?.append(wrapLine)
                            contentTextView?.setText(oldSpText)
                        } else {
                            // 移除追加的换行
                            if (oldSpText != null && oldSpText!!.isNotEmpty()) {
                                val curText = contentTextView?.text?.toString() ?: ""
                                if (curText.startsWith(wrapLine)) {
                                    val text = contentTextView?.text
                                    if (text != null && text.isNotEmpty() && text.startsWith(wrapLine) && text.length > 2 && text.endsWith(wrapLine)) {
                                        contentTextView?.setText(oldSpText)
                                    }
                                }
                            }
                            contentTextView?.maxLines = msg.arg1
                        }
                    } else {
                        contentTextView?.maxLines = msg.arg1
                    }
                    contentTextView?.invalidate()
                }
                // Final messages: msgExpandState after setup or setExpandLines, msgShowHint after
                // a toggle or setTextAndMeasure.
                msgExpandState -> setExpandState(msg.arg1)
                msgShowHint -> showExpandHint(msg.arg1)
            }
            super.handleMessage(msg)
        }
    }

    /**
     * An inner class holds this view, and messages queued by a worker keep it reachable until they
     * are handled.
     */
    @SuppressLint("HandlerLeak")
    private val messageHandler: MessageHandler = MessageHandler()
    private var sourceText: CharSequence? = null
    /**
     * expandText is shown while the text is folded and collapseText while all lines show; both
     * fall back to string resources when their attributes are empty.
     */
    private var expandText: String? = null
    private var collapseText: String? = null
    /**
     * Starts true; each text setter's post sets it false, and nothing sets it back.
     */
    private var measured = true
    /**
     * Built by measureLayout and setTextAndMeasure to follow the content view's line breaking;
     * MessageHandler reads its line count and last-line width.
     */
    private var staticLayout: StaticLayout? = null

    private fun setExpandState(expandLines: Int) {
        if (expandLines < foldedLineCount) {
            expanded = true
            toggleLayout?.visibility = VISIBLE
            tvState?.text = expandText
            tvState?.setPadding(DensityUtils.a(10), 0, 0, 0)
            updateToggleMargin()
        } else {
            expanded = false
            toggleLayout?.visibility = GONE
            tvState?.text = collapseText
            tvState?.setPadding(DensityUtils.a(0), 0, 0, 0)
        }
    }

    /**
     * Only one listener is kept, and a later call replaces it.
     */
    fun setOnStateChangeListener(onStateChangeListener: OnStateChangeListener) {
        stateChangeListener = onStateChangeListener
    }

    private var stateChangeListener: OnStateChangeListener? = null

    /**
     * Order matters: attributes are read before the views are inflated and styled with them, and
     * the click listener is attached once toggleLayout exists. Property initializers run in
     * declaration order with this block, so fields set here must be declared above it.
     */
    init {
        readAttributes(context, attrs)
        inflateViews(context)
        setupToggleClick()
    }

    interface OnStateChangeListener {
        /**
         * newState is the expanded flag after the flip, so true means the text went back to its
         * folded limit.
         */
        fun onStateChanged(newState: Boolean)
    }

    /**
     * 动态调节展开后文字距底部的行间距
     */
    fun updateToggleMargin() {
        // The margin is 0 when not expanded; otherwise it is the content's extra line spacing as
        // an Int, or 1 (1.25 truncated) if the content view is missing.
        if (tvState != null) {
            val params = tvState!!.layoutParams as ConstraintLayout.LayoutParams
            params.bottomMargin =
                if (!expanded) 0 else  contentTextView?.lineSpacingExtra?.toInt() ?: 1.25f.toInt()
            tvState?.layoutParams = params
        }
    }

    /**
     * Starts a run and does not wait for it: folded text grows from mExpandLines to
     * foldedLineCount, full text shrinks back, and each run ends with showExpandHint. Example:
     * folded 8, limit 3, expanded: steps 4 to 8, then showExpandHint(8) shows collapseText.
     */
    fun toggleExpand() {
        if (expanded) {
            startLineAnimation(mExpandLines, foldedLineCount, msgShowHint, animationDuration)
        } else {
            startLineAnimation(foldedLineCount, mExpandLines, msgShowHint, animationDuration)
        }
        expanded = !expanded
        updateToggleMargin()
    }

    /**
     * Called by MessageHandler when wrapLine is added. It builds staticLayout at the parent's
     * width, reads foldedLineCount from the content view, sets the text as a plain String, then
     * runs from mExpandLines to that count and ends with showExpandHint. On API 23 and up the
     * layout is built from the text the view held before this call; below that, from the argument.
     */
    fun setTextAndMeasure(charSequence: CharSequence) {
        val viewWidth = parentLayout?.width ?: (0 - (contentTextView?.marginStart ?: contentTextView!!.marginEnd))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            contentTextView?.let { view ->
                val builder = StaticLayout.Builder.obtain(
                    view.text, 0, view.text.length, TextPaint(
                        view.paint
                    ), viewWidth
                )
                    .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                    .setLineSpacing(view.letterSpacing, 1f)
                    .setIncludePad(false)
                    .setBreakStrategy(view.breakStrategy)
                    .setHyphenationFrequency(view.hyphenationFrequency)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    builder.setJustificationMode(view.justificationMode)
                }
                staticLayout = builder.build()
            }
        } else {
            staticLayout =
                StaticLayout(charSequence, contentTextView?.paint, viewWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false)
        }

        foldedLineCount = contentTextView?.lineCount ?: 0
        contentTextView?.text = charSequence.toString()
        startLineAnimation(mExpandLines, foldedLineCount, msgShowHint, animationDuration)
    }


    /**
     * Makes the toggle visible and picks its text: fewer lines than foldedLineCount gets
     * expandText, otherwise collapseText. Unlike setExpandState, it never hides the toggle.
     */
    fun showExpandHint(nextLines: Int) {
        toggleLayout?.visibility = VISIBLE
        if (nextLines < foldedLineCount) {
            tvState?.text = expandText
        } else {
            tvState?.text = collapseText
        }
    }

    /**
     * 展开/折叠
     */
    fun applyExpandedState(expanded: Boolean) {
        // Sets the state at once; no run starts and the listener isn't called.
        this.expanded = expanded
        // Only text longer than the limit keeps a toggle: true folds to mExpandLines, false shows
        // foldedLineCount lines. Shorter text is folded and the toggle hidden, while the flag
        // keeps the passed value.
        if (foldedLineCount > mExpandLines) {
            if (expanded) {
                toggleLayout?.visibility = VISIBLE
                contentTextView?.maxLines = mExpandLines
                tvState?.text = expandText
            } else {
                toggleLayout?.visibility = VISIBLE
                contentTextView?.maxLines = foldedLineCount
                tvState?.text = collapseText
            }
        } else {
            collapseToFolded()
        }
    }

    /**
     * Limits the content to mExpandLines and hides the toggle; used when the text fits within the
     * limit.
     */
    fun collapseToFolded() {
        contentTextView?.maxLines = mExpandLines
        toggleLayout?.visibility = GONE
    }

    /**
     * Must run after inflateViews, since toggleLayout is null before then. Each tap goes to
     * ClickTracker, toggles, then reports the flag's new value to the listener.
     */
    fun setupToggleClick() {
        toggleLayout?.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                ClickTracker.trackClick(this, v)
                toggleExpand()
                stateChangeListener?.onStateChanged(expanded)
            }

        })
    }

    // Convert attributes into fields/references.
    fun readAttributes(context: Context, attrs: AttributeSet) {
        // Attributes are read by raw index, so each index depends on the attribute order in
        // R.styleable.TextViewExpandableAnimation.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextViewExpandableAnimation)
        mExpandLines = typedArray.getInteger(0, 3)
        stateTextColor = typedArray.getColor(14,
                ContextCompat.getColor(context, R.color.color_text_0368D9))
        collapseText = typedArray.getString(13)
        expandText = typedArray.getString(6)
        if (TextUtils.isEmpty(collapseText)) {
            collapseText = context.getString(R.string.fold)
        }
        if (TextUtils.isEmpty(expandText)) {
            expandText = context.getString(R.string.unfold)
        }
        contentTextColor =
            typedArray.getColor(3,
                ContextCompat.getColor(context, R.color.color_text_333333))
        stateBackgroundColor =
            typedArray.getColor(2, ContextCompat.getColor(context, R.color.bg_white))
        // getDimension returns pixels; the defaults 14 and 16 are taken as raw pixel values.
        textSizeCn = typedArray.getDimension(4, 14f)
        textSizeEn = typedArray.getDimension(5, 16f)
        // Must be a GradientDrawable or absent, because any other drawable makes this cast throw;
        // when absent, a preset gradient is picked by dark mode.
        fadeDrawable = typedArray.getDrawable(7) as GradientDrawable?
        if (fadeDrawable == null) {
            if (!ThemeHelper.instance.isDarkMode(context)) {
                fadeDrawable = DrawableFactory.INSTANCE.createOrientedGradient(
                        arrayListOf(255, 255, 255),
                        0,
                        GradientDrawable.Orientation.RIGHT_LEFT
                )
            } else {
                fadeDrawable = DrawableFactory.INSTANCE.createOrientedGradient(
                        arrayListOf(21, 21, 21),
                        0,
                        GradientDrawable.Orientation.RIGHT_LEFT
                )
            }
        }

        // The shadow offsets and radius are read as integers and turned into floats when applied.
        showShadows = typedArray.getBoolean(12, false)
        shadowColor = typedArray.getColor(8, ContextCompat.getColor(context, R.color.transparent))
        shadowDx = typedArray.getInteger(9, 0)
        shadowDy = typedArray.getInteger(10, 0)
        shadowRadius = typedArray.getInteger(11, 0)

        typedArray.getBoolean(1, true)

        // Recycled last; the array can't be read after this.
        typedArray.recycle()
    }

    /**
     * Builds staticLayout at viewWidth from the content view's text, paint, line spacing, font
     * padding, break strategy, hyphenation and, on API 26+, justification, so its line count and
     * widths follow the view's own. Below API 23 the older constructor uses only the spacing
     * multiplier and font padding. On API 23+ a missing content view leaves staticLayout
     * unchanged.
     */
    @SuppressLint("WrongConstant")
    fun measureLayout(viewWidth: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            contentTextView?.let { view ->
                val builder = StaticLayout.Builder.obtain(
                    view.text, 0, view.text.length, TextPaint(
                        view.paint
                    ), viewWidth
                )
                    .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                    .setLineSpacing(
                        view.lineSpacingExtra,
                        view.lineSpacingMultiplier
                    )
                    .setIncludePad(view.includeFontPadding)
                    .setBreakStrategy(view.breakStrategy)
                    .setHyphenationFrequency(view.hyphenationFrequency)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    builder.setJustificationMode(view.justificationMode)
                }
                staticLayout = builder.build()
            }
        } else {
            staticLayout =
                StaticLayout(contentTextView?.text, contentTextView?.paint, viewWidth, Layout.Alignment.ALIGN_NORMAL, contentTextView?.lineSpacingMultiplier ?: 1.0f, 0.0f, contentTextView?.includeFontPadding
                    ?: false)
        }
    }


    /**
     * Inflates the views in the layout.
     *
     * @param context the current context for the view.
     */

    @SuppressLint("ClickableViewAccessibility")
    fun inflateViews(context: Context) {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflates into this view, so the widget's children sit inside this LinearLayout.
        layoutInflater.inflate(R.layout.widget_text_view_expandable, this)
        parentLayout = findViewById(R.id.ll_text_expand_animation_parent)
        toggleLayout = findViewById(R.id.rl_expand_text_view_animation_toggle_layout)
        fadeView = findViewById(R.id.v_fade_background)
        contentTextView = findViewById(R.id.tv_expand_text_view_animation)
        // The colours and sizes come from readAttributes, which runs first.
        contentTextView?.setTextColor(contentTextColor)
        // The size is set on the paint directly, in pixels.
        contentTextView?.paint?.textSize = if (LanguageHelper.isChinese()) textSizeCn else textSizeEn
        tvState = findViewById(R.id.tv_expand_text_view_animation_hint)
        tvState?.setBackgroundColor(stateBackgroundColor)
        tvState?.setTextColor(stateTextColor ?: ContextCompat.getColor(context, R.color.color_text_0368D9))
        tvState?.paint?.textSize = if (LanguageHelper.isChinese()) textSizeCn else textSizeEn

        fadeView?.background = fadeDrawable

        // Returns true for every event except an UP on a link other than the icon span; non-UP
        // events never reach the text view's own handling.
        contentTextView?.setOnTouchListener { v, event ->
            try {
                val action = event.action
                val linkTest = contentTextView?.text ?: return@setOnTouchListener true
                if (action != MotionEvent.ACTION_UP) {
                    return@setOnTouchListener true
                }
                var x = event.x
                var y = event.y
                val textView = contentTextView ?: return@setOnTouchListener true
                // Converts to layout coordinates by removing padding and adding scroll, then maps
                // the point to a line and a character offset.
                x -= textView.totalPaddingLeft
                y -= textView.totalPaddingTop
                x += textView.scrollX
                y += textView.scrollY
                val layout = textView.layout
                val line = layout?.getLineForVertical(y.toInt())
                val off = if (layout != null && line != null) {
                    layout.getOffsetForHorizontal(line, x)
                } else {
                    null
                }
                // The cast fails when the text isn't a SpannableString; the exception is caught
                // below and the touch consumed.
                val spannableString = linkTest as SpannableString
                if (off != null) {
                    // Spans covering the tapped offset; only the first one is checked.
                    val link = spannableString.getSpans(off, off, ClickableSpan::class.java) // 获得所有
                    // 的ClickableSpan
                    if (link.isNotEmpty()) {
                        // A link of the multi-item content, not the icon's no-op span, goes to the
                        // view's own touch handling, so its movement method opens it.
                        if (link[0] !is NoopClickableSpan) return@setOnTouchListener textView.onTouchEvent(event)
                        //跳转
                        if (System.currentTimeMillis() - mLastClickTime > 500) {
                            callback?.invoke()
                            mLastClickTime = System.currentTimeMillis()
                        }
                    }
                }
                true
            } catch (e: Exception) {
                true
            }
        }
    }

    /**
     * 空实现ClickableSpan类
     */
    private class NoopClickableSpan : ClickableSpan() {
        /**
         * Left empty: the span only marks the icon range so the touch listener can find it.
         */
        override fun onClick(widget: View) {
            // do nothing
        }
    }
}
