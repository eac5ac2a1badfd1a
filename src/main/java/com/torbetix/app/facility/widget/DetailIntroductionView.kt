package com.torbetix.app.facility.widget

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import app.util.TextFormatter
import com.torbetix.app.R

/**
 * Introduction section of a detail page: a title and a text that shows a few lines and folds
 * open and shut on a tap of the toggle below it; each toggle is reported to onIntroductionEvent.
 */
class DetailIntroductionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var onIntroductionEvent: ((Boolean) -> Unit)? = null

    private val titleView = TextView(context)
    private val contentView = TextView(context)
    private val toggleView = TextView(context)
    private var expanded = false

    init {
        orientation = VERTICAL
        addView(titleView)
        addView(contentView)
        addView(toggleView)
        contentView.movementMethod = LinkMovementMethod.getInstance()
        toggleView.setOnClickListener {
            expanded = !expanded
            refresh()
            onIntroductionEvent?.invoke(expanded)
        }
    }

    /** Title from a string resource, the text as given. */
    fun showTitledText(titleRes: Int, text: String) {
        showTitleAndContent(context.getString(titleRes), text)
    }

    /** Title from a string resource, the text built from the items (links kept). */
    fun showTitledList(titleRes: Int, items: List<TextFormatter.ContentItem>?) {
        titleView.text = context.getString(titleRes)
        contentView.text = TextFormatter.buildContentWithLinks(context, items)
        expanded = false
        refresh()
    }

    fun showTitleAndContent(title: String?, content: String?) {
        titleView.text = title ?: ""
        contentView.text = content ?: ""
        expanded = false
        refresh()
    }

    private fun refresh() {
        contentView.maxLines = if (expanded) Int.MAX_VALUE else COLLAPSED_LINES
        toggleView.setText(if (expanded) R.string.fold else R.string.unfold)
    }

    companion object {
        private const val COLLAPSED_LINES = 4
    }
}
