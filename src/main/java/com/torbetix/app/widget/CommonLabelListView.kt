/*
 * Renders a list of text labels into the label_list_ll container and hides trailing labels that
 * would not fit the available width. setLabels inflates one item per label, styles it through
 * changeStyle and records each shown text view in tagList. It then posts LabelVisibilityTask on
 * the container. That task runs after layout, reads tagList and the measured width field, and
 * posts one step per tag so that widths are summed in index order.
 */
package com.torbetix.app.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.IntDef
import app.util.AppNative
import app.util.DensityUtils
import app.device.DisplayUtils
import app.util.TextFormatter
import com.torbetix.app.R
import androidx.core.view.isVisible
import androidx.core.view.MarginLayoutParamsCompat

class CommonLabelListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Starts as the screen width so a check before layout still has a value; the post in init
     * replaces it with this view's own width once it has been laid out.
     */
    private var width: Int = DisplayUtils.getScreenWidth()
    /**
     * Text views currently showing a label, in label order; rebuilt on each setLabels call and
     * walked by LabelVisibilityTask.
     */
    private val tagList = mutableListOf<AppTextView>()


    init {
        // Attaches the container layout directly to this LinearLayout, so label_list_ll can be
        // found with findViewById.
        LayoutInflater.from(context).inflate(R.layout.view_common_label_list, this, true)
        post {
            width = getWidth()
        }
    }

    fun setLabels(labels: List<String>?, @TagStyle style : Int) {
        // Cleared first so views from a previous call are never counted by the visibility task.
        tagList.clear()
        if (labels == null || labels.isEmpty()) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.label_list_ll).removeAllViews()
            for (i in labels!!.indices) {
                // Inflated with attachToRoot false so the item itself is returned, and it is then
                // added to label_list_ll rather than to this view.
                var view = LayoutInflater.from(context).inflate(R.layout.item_ticket_lable_list, this, false)

                view?.let {
                    // The first label is shown in item_ticket_list_tag_tv and every later one in
                    // item_ticket_list_tag_tv_margin; the other view of each item is hidden, so
                    // each item shows one label.
                    if (i == 0) {
                        view.findViewById<AppTextView>(R.id.item_ticket_list_tag_tv)?.let {
                            it.text = TextFormatter.replaceSymbolTokens(labels!!.get(i))
                            changeStyle(it, style)
                            tagList.add(it)
                            it.visibility = View.VISIBLE
                        }
                        view.findViewById<AppTextView>(R.id.item_ticket_list_tag_tv_margin)?.let {
                            it.isVisible = false
                        }
                    } else {
                        view.findViewById<AppTextView>(R.id.item_ticket_list_tag_tv)?.let {
                            it.isVisible = false
                        }
                        view.findViewById<AppTextView>(R.id.item_ticket_list_tag_tv_margin)?.let {
                            it.text = TextFormatter.replaceSymbolTokens(labels!!.get(i))
                            changeStyle(it, style)
                            tagList.add(it)
                            it.visibility = View.VISIBLE
                        }
                    }
                }

                findViewById<LinearLayout>(R.id.label_list_ll).addView(view)
            }
        }
        // Posted even for an empty list, where the task finds tagList empty and does nothing;
        // posting defers the fit check until the new items have real widths.
        findViewById<LinearLayout>(R.id.label_list_ll).post(LabelVisibilityTask())

    }

    /**
     * 应用标签样式（颜色、背景等）
     */
    fun changeStyle(view: AppTextView, @TagStyle style: Int): AppTextView {
        // Styles not listed leave the view unchanged, and the view is returned as given.
        when (style) {
            CommonLabelListView.Companion.STYLE_COMMON_TAG -> {
                view.setTextColor(AppNative.getColor(R.color.color_text_333333))
                // Reassigning the layout params after zeroing padding makes the view request a new
                // layout.
                var lp = view.layoutParams as MarginLayoutParams
                view.setPadding(0, 0, 0, 0)
                view.layoutParams = lp
            }

            CommonLabelListView.Companion.STYLE_BULLET_TAG -> {
                view.setTextColor(AppNative.getColor(R.color.color_text_757575))
            }

            CommonLabelListView.Companion.STYLE_PLATINUM_CARD_TAG -> {
                view.setTextColor(AppNative.getColor(R.color.color_bf9a47))
                view.setBackgroundResource(R.drawable.bg_black_radius_12)
            }

            CommonLabelListView.Companion.STYLE_BANNER -> {
                view.setTextColor(AppNative.getColor(R.color.white))
            }

            CommonLabelListView.Companion.STYLE_BANNER_LEVEL -> {
                view.setTextColor(AppNative.getColor(R.color.white))
                view.setBackgroundResource(R.drawable.bg_10white_radius_12)
            }

        }
        return view
    }

    // 内部类实现Runnable
    private inner class LabelVisibilityTask : Runnable {
        override fun run() {
            // Counts tags at least partly on screen, starting at -1 and counting only when there
            // are two or more tags. With three visible tags it ends at 2, so only indices 0 and 1
            // are measured below; with one tag it stays -1.
            var maxVisibleCount = -1
            tagList.forEach {
                var location = Rect()
                var visible = it.getGlobalVisibleRect(location)
                if (visible && tagList.size > 1) {
                    maxVisibleCount += 1
                }
            }

            // Both locals are captured and shared by the posted lambdas; these run in posting
            // order, so each sees the total of all earlier indices.
            var temWidth = 0
            var firstHiddenIndex = -1;

            tagList.forEachIndexed { index, textView ->
                if (maxVisibleCount > index) {
                    // Adds this tag's width and margins to the total and records the first index
                    // where width minus the total drops to DensityUtils.a(20) plus
                    // DensityUtils.a(12f) or below. Example with four visible tags, width 300,
                    // tags 100 wide, threshold taken as between 0 and 100: index 0 leaves 200,
                    // index 1 leaves 100, and index 2 leaves 0 and becomes firstHiddenIndex, so
                    // index 3 goes GONE while index 2 stays.
                    textView.post {
                        if (firstHiddenIndex != -1 && index > firstHiddenIndex) {
                            textView.visibility = View.GONE
                        }

                        temWidth += textView.width + ((textView?.layoutParams as? MarginLayoutParams)?.let {
                            MarginLayoutParamsCompat.getMarginStart(it)
                        } ?: 0) + ((textView?.layoutParams as? MarginLayoutParams)?.let {
                            MarginLayoutParamsCompat.getMarginEnd(it)
                        } ?: 0)
                        var lastTagWidth = width - temWidth
                        if (lastTagWidth <= DensityUtils.a(20) + DensityUtils.a(12f)) {
                            if (firstHiddenIndex == -1) {
                                firstHiddenIndex = index
                            }
                        }
                    }
                } else {
                    // Unmeasured tags are hidden only when they follow firstHiddenIndex; this runs
                    // after all earlier measuring steps because it was posted later.
                    textView.post {
                        if (firstHiddenIndex != -1 && index > firstHiddenIndex) {
                            textView.visibility = View.GONE
                        }
                    }
                }

            }

        }
    }

    /**
     * TagStyle has SOURCE retention, so it is checked only by lint and any Int can still reach
     * changeStyle at runtime.
     */
    companion object {
        // 定义标签样式类型的IntDef注解
        @IntDef(STYLE_COMMON_TAG,STYLE_BULLET_TAG,STYLE_PLATINUM_CARD_TAG,STYLE_BANNER,STYLE_BANNER_LEVEL)
        @Retention(AnnotationRetention.SOURCE)
        annotation class TagStyle

        // 标签样式常量定义
        // 普通标签样式
        const val STYLE_COMMON_TAG = 1
        // 要点文案
        const val STYLE_BULLET_TAG = 2
        // 白金卡权益标签
        const val STYLE_PLATINUM_CARD_TAG = 3
        // 活动banner标签样式
        const val STYLE_BANNER = 4
        // 活动banner的等级说明
        const val STYLE_BANNER_LEVEL = 5
    }



}
