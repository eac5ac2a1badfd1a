package com.torbetix.app.memberCenter.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.torbetix.app.R
import com.torbetix.app.widget.AppTextView

/**
 * The title over the member news of the member centre; shown only while there is news.
 */
class MemberCenterConsultationTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = VERTICAL
        addView(AppTextView(context).apply {
            setText(R.string.member_center_latest_news)
            textSize = 18f
        })
    }

    fun setData(hasNews: Boolean) {
        visibility = if (hasNews) VISIBLE else GONE
    }
}
