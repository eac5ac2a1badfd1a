/*
 * Splits a string into rows the way a StaticLayout breaks it, then rebuilds each row as a
 * horizontal container of TextViews with weight 1, so the pieces share the row's width. Line
 * breaks are measured with the paint of the inner R.id.text view and a width of screen width minus
 * DensityUtils.a(87) when expanded, or minus DensityUtils.a(47) otherwise; countLines,
 * setJustifiedText and renderJustifiedAsync all use this same rule. Rows before the last are kept
 * in lineViewCache, which renderJustifiedAsync fills ahead of time and setJustifiedText reads. The
 * last row is always built anew and may be followed by an invisible spacer row.
 */
package com.torbetix.app.widget.text

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.StaticLayout
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import app.media.storage.ScreenUtil
import app.util.DensityUtils
import app.util.LanguageHelper
import com.tencent.wltsdk.base.util.AppExecutors
import com.torbetix.app.R
import com.torbetix.app.widget.AppTextView

open class JustifyText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        // Attaches the layout holding R.id.text, whose paint drives all measuring, and
        // R.id.justify_view_layout, the container that receives the rows; every method below looks
        // both up by id.
        LayoutInflater.from(context).inflate(R.layout.view_justify_text_layou, this, true)
    }

    /**
     * Holds finished row views keyed by the line index, a colon and the line text; line 0 reading
     * "abc" gives "0:abc".
     */
    private val lineViewCache = HashMap<String, View>()
    /**
     * Both fields must allow it for cells to get a shadow, which uses radius 10, offset 0 by 2,
     * and the colour Color.parseColor reads from shadowColor.
     */
    private var shadowEnabled: Boolean = false
    /**
     * Null turns the shadow off even when it is enabled; a non-null value must be a colour string
     * Color.parseColor accepts, or building a row throws.
     */
    private var shadowColor: String? = ""

    /**
     * Returns the number of text lines textMsg needs at textSize under the same width rule
     * setJustifiedText uses. It also writes the text and size into the inner text view, and that
     * changes the paint renderJustifiedAsync later measures with.
     */
    fun countLines(
        textMsg: String,
        textSize: Float = 14f,
        isExpanded: Boolean = false,
    ): Int {
        val text = findViewById<AppTextView>(R.id.text)
        text.text = textMsg
        text.textSize = textSize
        val containWidth = if (isExpanded) {
            ScreenUtil.screenWidth() - DensityUtils.a(87)
        } else {
            ScreenUtil.screenWidth() - DensityUtils.a(47)
        }

        // Spacing multiplier 1 and extra 0 with no padding, so the count depends only on the
        // paint, the width and the text.
        val layout = StaticLayout(
            textMsg, findViewById<AppTextView>(R.id.text).paint,
            containWidth, android.text.Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false
        )
        return layout.lineCount
    }

    /**
     * Replaces the rows in justify_view_layout with at most lines rows of textMsg; paddingBottom
     * applies only to rows before the last, and the last row has zero padding. A row before the
     * last comes from lineViewCache when one with the same index and text exists, so this call's
     * textSize, textColor and paddingBottom reach only rows built now.
     */
    @SuppressLint("InflateParams")
    fun setJustifiedText(
        textMsg: String,
        paddingBottom: Int = 5,
        textSize: Float = 14f,
        @ColorInt textColor: Int = ContextCompat.getColor(context, R.color.color_text_333333),
        lines: Int = 3,
        isExpanded: Boolean = false,
    ) {
        val text = findViewById<AppTextView>(R.id.text)
        text.text = textMsg
        text.textSize = textSize
        val containWidth = if (isExpanded) {
            ScreenUtil.screenWidth() - DensityUtils.a(87)
        } else {
            ScreenUtil.screenWidth() - DensityUtils.a(47)
        }

        val layout = StaticLayout(
            textMsg, findViewById<AppTextView>(R.id.text).paint,
            containWidth, android.text.Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false
        )
        var lineLimit = lines
        // Int.MAX_VALUE is a sentinel for "all lines". Any other value is capped at the number of
        // lines in the layout.
        if (lineLimit == Int.MAX_VALUE || lineLimit > layout.lineCount) {
            lineLimit = layout.lineCount
        }

        // Clearing first detaches cached rows from this container, so adding them again below does
        // not hit a view that already has a parent.
        findViewById<LinearLayout>(R.id.justify_view_layout).removeAllViews()

        for (i in 0 until lineLimit) {
            // getLineEnd includes trailing spaces and any newline the break consumed, so lineText
            // can end with them, and they become part of the cache key and, in a Chinese locale,
            // cells of their own.
            val lineText: String = textMsg.substring(layout.getLineStart(i), layout.getLineEnd(i))

            if (i != lineLimit - 1) {
                // Because the key holds the index as well as the text, the same words on two
                // different rows are cached separately.
                if (lineViewCache.containsKey("" + i + ":" + lineText)) {
                    findViewById<LinearLayout>(R.id.justify_view_layout).addView(
                        lineViewCache[("" + i + ":" + lineText)]
                    )
                } else {
                    val lineView = LayoutInflater.from(context)
                        .inflate(R.layout.view_justify_text_line, null, false)
                    val lineContainer =
                        lineView.findViewById<LinearLayout>(R.id.justify_view_line)
                    // In a Chinese locale, each code point gets its own weighted view so the characters
                    // spread across the row. Otherwise the whole line is a single view.
                    if (LanguageHelper.isChineseLocale()) { //逐字拆分
                        // Counts code points, not chars, so a surrogate pair such as an emoji
                        // stays in one cell; "中文" makes two cells, each taking an equal share of
                        // the leftover width.
                        for (j in 0 until lineText.codePointCount(0, lineText.length)) {
                            val c = lineText.substring(
                                lineText.offsetByCodePoints(0, j),
                                lineText.offsetByCodePoints(0, j + 1)
                            )

                            val oneTextView = LayoutInflater.from(context)
                                .inflate(R.layout.view_justify_text_text, null, false)
                            val oneText =
                                oneTextView.findViewById<TextView>(R.id.justify_view_text)
                            oneText.text = c.toString()
                            oneText.layoutParams =
                                LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    1f
                                )
                            oneText.textSize = textSize
                            oneText.setPadding(0, 0, 0, paddingBottom)
                            oneText.setTextColor(textColor)
                            if ((shadowEnabled == true) && (shadowColor != null)) {
                                oneText.setShadowLayer(
                                    10f,
                                    0f,
                                    2f,
                                    Color.parseColor(shadowColor)
                                )
                            }

                            lineContainer.addView(oneTextView)
                        }


                    } else {
                        // Outside a Chinese locale the row holds one weight-1 cell with the whole
                        // line.
                        val oneTextView = LayoutInflater.from(context)
                            .inflate(R.layout.view_justify_text_text, null, false)
                        val oneText =
                            oneTextView.findViewById<TextView>(R.id.justify_view_text)
                        oneText.text = lineText
                        oneText.layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            1f
                        )
                        oneText.textSize = textSize
                        oneText.setPadding(0, 0, 0, paddingBottom)
                        oneText.setTextColor(textColor)
                        if ((shadowEnabled == true) && (shadowColor != null)) {
                            oneText.setShadowLayer(10f, 0f, 2f, Color.parseColor(shadowColor))
                        }

                        lineContainer.addView(oneTextView)
                    }

                    // A row is stored only once it is complete, and entries are never removed, so
                    // the map grows with every distinct index and line text.
                    lineViewCache["" + i + ":" + lineText] = lineView

                    findViewById<LinearLayout>(R.id.justify_view_layout).addView(lineView)
                }
            } else {
                // Decides how the last row ends by whether the text plus the fold label still fits
                // in lineLimit lines: with lineLimit 3, text plus fold breaking into 3 lines takes
                // the first branch, and into 4 lines takes the second.
                val checkText = textMsg + context.getString(R.string.fold)
                val checkLayout = StaticLayout(
                    checkText, findViewById<AppTextView>(R.id.text).paint,
                    containWidth, android.text.Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false
                )
                if (checkLayout.lineCount <= lineLimit) {
                    val lineView = LayoutInflater.from(context)
                        .inflate(R.layout.view_justify_text_line, null, false)
                    val lineContainer =
                        lineView.findViewById<LinearLayout>(R.id.justify_view_line)

                    val oneTextView = LayoutInflater.from(context)
                        .inflate(R.layout.view_justify_text_text, null, false)
                    val oneText =
                        oneTextView.findViewById<TextView>(R.id.justify_view_text)
                    oneText.text = lineText
                    oneText.layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        1f
                    )
                    // The last row is not padded, unlike the rows above it, and it is never
                    // cached, so it always reflects this call's size and colour.
                    oneText.setPadding(0, 0, 0, 0)
                    oneText.textSize = textSize
                    oneText.setTextColor(textColor)
                    if ((shadowEnabled == true) && (shadowColor != null)) {
                        oneText.setShadowLayer(10f, 0f, 2f, Color.parseColor(shadowColor))
                    }
                    lineContainer.addView(oneTextView)

                    findViewById<LinearLayout>(R.id.justify_view_layout).addView(lineView)
                } else {
                    // Builds the same single-cell last row as the branch above; only the spacer
                    // that may follow it differs.
                    val lineView = LayoutInflater.from(context)
                        .inflate(R.layout.view_justify_text_line, null, false)
                    val lineContainer =
                        lineView.findViewById<LinearLayout>(R.id.justify_view_line)

                    val oneTextView = LayoutInflater.from(context)
                        .inflate(R.layout.view_justify_text_text, null, false)
                    val oneText =
                        oneTextView.findViewById<TextView>(R.id.justify_view_text)
                    oneText.text = lineText
                    oneText.layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        1f
                    )
                    oneText.setPadding(0, 0, 0, 0)
                    oneText.textSize = textSize
                    oneText.setTextColor(textColor)
                    if ((shadowEnabled == true) && (shadowColor != null)) {
                        oneText.setShadowLayer(10f, 0f, 2f, Color.parseColor(shadowColor))
                    }
                    lineContainer.addView(oneTextView)

                    findViewById<LinearLayout>(R.id.justify_view_layout).addView(lineView)
                    //留出多出一行的空间
                    if (layout.lineCount > 3 && lines != 3) {
                        // This local hides the StaticLayout named layout, and the condition above
                        // still read the outer one. The spacer is an invisible one-space TextView
                        // at textSize that adds one line of height below the rows. It is added
                        // only when the full text needs more than 3 lines and lines is not 3, for
                        // example Int.MAX_VALUE over 5 lines whose text plus fold needs 6.
                        val layout = findViewById<LinearLayout>(R.id.justify_view_layout)
                        val textView = TextView(context)
                        textView.layoutParams =
                            LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                1f
                            )
                        textView.textSize = textSize
                        textView.text = " "
                        textView.visibility = INVISIBLE
                        layout.addView(textView)
                    }
                }
            }
        }
    }

    /**
     * Builds rows for every line of textMsg except the last and stores them in lineViewCache
     * without adding them to the container, so a later setJustifiedText with matching keys reuses
     * them. It sets neither the inner text view's text nor its size, so lines break with whatever
     * size the last countLines or setJustifiedText call left. If that differs from textSize, the
     * keys may not match the rows setJustifiedText computes.
     */
    fun renderJustifiedAsync(
        textMsg: String,
        paddingBottom: Int = 5,
        textSize: Float = 14f,
        @ColorInt textColor: Int = ContextCompat.getColor(context, R.color.color_text_333333),
        lines: Int = 3,
        isExpanded: Boolean = false,
    ) {

        // The work is posted through AppExecutors.mainThread, so measuring and inflation happen
        // inside that task and not before this method returns.
        AppExecutors.mainThread.execute {
            val containWidth = if (isExpanded) {
                ScreenUtil.screenWidth() - DensityUtils.a(87)
            } else {
                ScreenUtil.screenWidth() - DensityUtils.a(47)
            }

            val layout = StaticLayout(
                textMsg, findViewById<AppTextView>(R.id.text).paint,
                containWidth, android.text.Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false
            )
            // Same cap as in setJustifiedText, written with minOf.
            var lineLimit = if (lines == Int.MAX_VALUE) layout.lineCount else minOf(lines, layout.lineCount)

            for (i in 0 until lineLimit) {
                val lineStart = layout.getLineStart(i)
                val lineEnd = layout.getLineEnd(i)
                val lineText: String = textMsg.substring(lineStart, lineEnd)

                // The last line is skipped, matching setJustifiedText, which never takes its last
                // row from the cache.
                if (i != lineLimit - 1) {
                    val lineView = LayoutInflater.from(context)
                        .inflate(R.layout.view_justify_text_line, null, false)
                    val lineContainer =
                        lineView.findViewById<LinearLayout>(R.id.justify_view_line)

                    //逐字拆分
                    if (LanguageHelper.isChineseLocale()) {
                        for (j in 0 until lineText.codePointCount(0, lineText.length)) {
                            val c = lineText.substring(
                                lineText.offsetByCodePoints(0, j),
                                lineText.offsetByCodePoints(0, j + 1)
                            )

                            val oneTextView = LayoutInflater.from(context)
                                .inflate(R.layout.view_justify_text_text, null, false)
                            val oneText =
                                oneTextView.findViewById<TextView>(R.id.justify_view_text)
                            oneText.text = c.toString()
                            oneText.layoutParams =
                                LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    1f
                                )
                            oneText.textSize = textSize
                            oneText.setPadding(0, 0, 0, paddingBottom)
                            oneText.setTextColor(textColor)
                            if ((shadowEnabled == true) && (shadowColor != null)) {
                                oneText.setShadowLayer(
                                    10f,
                                    0f,
                                    2f,
                                    Color.parseColor(shadowColor)
                                )
                            }

                            lineContainer.addView(oneTextView)
                        }
                    } else {
                        val oneTextView = LayoutInflater.from(context)
                            .inflate(R.layout.view_justify_text_text, null, false)
                        val oneText =
                            oneTextView.findViewById<TextView>(R.id.justify_view_text)
                        oneText.text = lineText
                        oneText.layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            1f
                        )
                        oneText.textSize = textSize
                        oneText.setPadding(0, 0, 0, paddingBottom)
                        oneText.setTextColor(textColor)
                        if ((shadowEnabled == true) && (shadowColor != null)) {
                            oneText.setShadowLayer(10f, 0f, 2f, Color.parseColor(shadowColor))
                        }

                        lineContainer.addView(oneTextView)
                    }

                    // Same key format as setJustifiedText; an existing entry for the key is
                    // replaced by this new row.
                    lineViewCache["" + i + ":" + lineText] = lineView


                }
            } //end for
        }
    }


}
