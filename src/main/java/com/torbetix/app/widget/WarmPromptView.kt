/*
 * Shows a titled list of reminders, each with a title and content, in a vertical RecyclerView, or
 * hides itself when there are none. The title's typeface and text size change for a Chinese
 * locale, and the row text does the same. showReminders is the only entry point: it hands the list
 * to ReminderAdapter and can replace the title icon. SpacingDecoration gives the first row a
 * larger top gap than the rest.
 */
package com.torbetix.app.widget

import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.torbetix.app.R
import com.torbetix.app.network.model.CommonModelReminder

import app.common.adapter.BaseRecyclerAdapter
import app.common.adapter.BaseViewHolder2
import app.util.DensityUtils
import app.util.LanguageHelper
import app.util.TextFormatter
import app.util.TypefaceHelper

class WarmPromptView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var adapter: ReminderAdapter? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_warm_prompt, this, true)
        setPadding(0, 0, 0, DensityUtils.a(30))
        // The adapter is created from the same RecyclerView that is configured below. Inside
        // apply, this@WarmPromptView is needed because a plain "adapter" would refer to the
        // RecyclerView's own property.
        adapter = ReminderAdapter(findViewById(R.id.view_grids_warm_prompt_rl))
        findViewById<RecyclerView>(R.id.view_grids_warm_prompt_rl)?.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = this@WarmPromptView.adapter
            addItemDecoration(SpacingDecoration())
        }
        // The last expression of each branch is the typeface used: Typeface.DEFAULT with 18sp for
        // a Chinese locale, otherwise TypefaceHelper.INSTANCE.a(context) with 16sp.
        findViewById<TextView>(R.id.view_grids_warm_prompt_title)?.typeface = if (LanguageHelper.isChineseLocale()) {
            TypefaceHelper.INSTANCE.c(findViewById<TextView>(R.id.view_grids_warm_prompt_title))
            Typeface.DEFAULT
        } else {
            TypefaceHelper.INSTANCE.a(context)
        }
        findViewById<TextView>(R.id.view_grids_warm_prompt_title)?.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (LanguageHelper.isChineseLocale()) 18.0f else 16.0f)
    }

    fun showReminders(reminders: List<CommonModelReminder>?, icon: Int?) {
        // A null or empty list hides the whole view, including the title. The non-empty branch can
        // pass reminders straight to setData.
        if (reminders.isNullOrEmpty()) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            adapter?.apply {
                setData(reminders)
                // Every row is rebound because the whole list is replaced.
                notifyDataSetChanged()
            }
            // A null icon leaves the previous icon in place. The drawable is set as the
            // background, not as the image source.
            icon?.let {
                findViewById<ImageView>(R.id.view_grids_warm_prompt_title_icon).background =
                    ContextCompat.getDrawable(context, it)
            }
        }
    }

    class SpacingDecoration : RecyclerView.ItemDecoration() {

        /**
         * Only top offsets are set: DensityUtils.a(36) above the row at layout position 0 and
         * DensityUtils.a(30) above every later row.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val layoutParams = view.layoutParams as RecyclerView.LayoutParams
            val position = layoutParams.viewLayoutPosition

            if (position == 0) {
                outRect.top = DensityUtils.a(36)
            } else {
                outRect.top = DensityUtils.a(30)
            }
        }
    }

    class ReminderAdapter(recyclerView: RecyclerView) :
        BaseRecyclerAdapter<CommonModelReminder>(recyclerView) {

        override fun getItemLayoutId(viewType: Int) = R.layout.item_warm_prompt

        /**
         * Null items leave the row as it was recycled. Content text is passed to
         * replaceSymbolTokens with an extra true flag that the title does not get, and outside a
         * Chinese locale the title uses TypefaceHelper.INSTANCE.c while the content uses
         * TypefaceHelper.INSTANCE.a.
         */
        override fun onBindItem(helper: BaseViewHolder2?, item: CommonModelReminder?, position: Int, type: Int) {
            if (item == null) return
            helper?.run {
                findView<TextView>(R.id.item_warm_prompt_title)?.apply {
                    text = TextFormatter.replaceSymbolTokens(item.title)
                    typeface = if (LanguageHelper.isChineseLocale()) Typeface.DEFAULT else TypefaceHelper.INSTANCE.c(context)
                }

                findView<TextView>(R.id.item_warm_prompt_content)?.apply {
                    text = TextFormatter.replaceSymbolTokens(item.content, true)
                    typeface = if (LanguageHelper.isChineseLocale()) {
                        TypefaceHelper.INSTANCE.c(this)
                        Typeface.DEFAULT
                    } else {
                        TypefaceHelper.INSTANCE.a(context)
                    }
                }
            }
        }
    }
}
