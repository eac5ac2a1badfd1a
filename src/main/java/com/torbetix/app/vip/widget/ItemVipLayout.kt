/*
 * Provides a form row view with a label, an info text that also serves as a hint field, a right
 * arrow, a divider line, a required-field asterisk and a VIP-day icon. The constructor inflates
 * the layout into this view and reads the VipItemInfo styleable attributes by index to set the
 * initial texts, the info color and which icons show. Afterwards the setters change the same child
 * views directly by id.
 */
package com.torbetix.app.vip.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.torbetix.app.R
import com.torbetix.app.widget.AppTextView

class ItemVipLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defStyle) {
    /**
     * These fields hold the XML attribute values read once in init; the later setters update the
     * views without touching them.
     */
    private var label: String? = null
    private var hint: String? = null
    private var showAsterisk = true
    private var info: String? = null
    private var showVipDay = false
    private var infoColor = 0

    init {
        LayoutInflater.from(context).inflate(R.layout.item_vip_activity, this, true)
        // Attributes are read by their position in the styleable array, so each index must match
        // the declaration order in VipItemInfo.
        val ta = getContext().obtainStyledAttributes(attributeSet, R.styleable.VipItemInfo)
        label = ta.getString(0)
        hint = ta.getString(1)
        info = ta.getString(7)
        ta.getBoolean(4, true)
        showAsterisk = ta.getBoolean(3, false)
        showVipDay = ta.getBoolean(5, false)
        infoColor = ta.getColor(
            30,
            ContextCompat.getColor(context, R.color.color_text_333333)
        )
        ta.recycle()
        // 标签
        if (!label.isNullOrEmpty()) {
            // Label, hint and info are applied only when non-empty, so otherwise the layout's own
            // texts remain. infoColor is applied only together with info.
            findViewById<TextView>(R.id.tv_label)?.text = label
        }
        // Hint
        if (!hint.isNullOrEmpty()) {
            findViewById<AppTextView>(R.id.tv_info)?.hint = hint
        }
        // 选择项
        if (!info.isNullOrEmpty()) {
            findViewById<AppTextView>(R.id.tv_info)?.text = info
            findViewById<AppTextView>(R.id.tv_info)?.setTextColor(infoColor)
        }
        // The VIP-day icon overrides the asterisk: with showVipDay true the asterisk stays hidden
        // even when showAsterisk is true, so the two never show together.
        findViewById<ImageView>(R.id.imv_vip_day).visibility =
            if (showVipDay) VISIBLE else GONE
        // 必填
        findViewById<ImageView>(R.id.imv_asterisk).visibility =
            if (showAsterisk && !showVipDay) VISIBLE else GONE
    }

    fun setLineVisible(visible: Boolean) {
        findViewById<View>(R.id.line_view).visibility = if (visible) VISIBLE else GONE
    }

    fun setInfoHint(text: String) {
        findViewById<TextView>(R.id.tv_info)?.hint = text
    }

    fun getText(): String {
        return findViewById<AppTextView>(R.id.tv_info).text as String
    }

    fun setText(text: CharSequence) {
        findViewById<AppTextView>(R.id.tv_info).text = text
    }

    fun setLabel(text: String) {
        findViewById<TextView>(R.id.tv_label)?.text = text
    }

    fun setRightArrowResult(id: Int) {
        findViewById<ImageView>(R.id.imv_arrow).setImageResource(id)
    }

    fun setRightArrowClickListener(listener: OnClickListener) {
        findViewById<ImageView>(R.id.imv_arrow).setOnClickListener(listener)
    }

    /**
     * Edits the arrow's ConstraintLayout params in place and reassigns them so the view lays out
     * again; any omitted margin defaults to 0.
     */
    fun setArrowMargins(marginLeft: Int = 0, marginTop: Int = 0, marginRight: Int = 0, marginBottom: Int = 0){
        val param = findViewById<ImageView>(R.id.imv_arrow).layoutParams as ConstraintLayout.LayoutParams
        param.setMargins(marginLeft, marginTop, marginRight, marginBottom)
        findViewById<ImageView>(R.id.imv_arrow).layoutParams = param
    }

    /**
     * False uses INVISIBLE rather than GONE, so the info text keeps its space in the row.
     */
    fun setTextVisibilit(visibility: Boolean){
        findViewById<AppTextView>(R.id.tv_info).visibility = if (visibility) VISIBLE else INVISIBLE
    }
}
