/*
 * Fills the text block of a guide from its detail model: a title shown only when the detail asks
 * for it, styled by the detail's colour and alignment values, and two labels that hide when empty.
 */
package com.torbetix.app.raidercommend.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ext.setColorStr
import app.ext.setHorizontalAlign
import app.util.TextFormatter
import com.torbetix.app.R
import com.torbetix.app.raidercommend.model.RaiderRecommendResponse

/**
 * The title block of a guide under its banner (RaiderRecommendHeaderView): the title in the
 * guide's colour and alignment when the guide shows it, and its two labels.
 */
class RaiderRecommendInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_raider_recommend_info, this, true)
    }

    fun setData(model: RaiderRecommendResponse.PlanReCommendModel?) {
        val detail = model?.detail
        findViewById<TextView>(R.id.raider_info_title)?.apply {
            // Only an explicit true shows the title; a null model, detail or flag hides it.
            visibility = if (detail?.isShowTitle == true) View.VISIBLE else View.GONE
            text = TextFormatter.replaceSymbolTokens(detail?.title)
            setColorStr(detail?.title_color)
            setHorizontalAlign(detail?.title_align)
        }
        label(R.id.raider_info_label_one, detail?.label_one)
        label(R.id.raider_info_label_two, detail?.label_two)
    }

    /**
     * Sets a label's text and hides the label when the text is null or empty, so a missing detail
     * hides both labels.
     */
    private fun label(id: Int, text: String?) {
        findViewById<TextView>(id)?.apply {
            this.text = text
            visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }
}
