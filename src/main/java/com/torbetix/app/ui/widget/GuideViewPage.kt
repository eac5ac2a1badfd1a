/*
 * Shows a list of guide pages in a cycling pager. setData copies the given items into a list that
 * the adapter reads, or it hides the view when there are no items. For each position, the adapter
 * inflates one page layout and fills its background, middle image, title, subtitle and top image
 * from the matching item. The page transformer is set once, at construction. The same adapter
 * object is handed to the pager again on each setData call.
 */
package com.torbetix.app.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.alarm.cycle.PageViewSource
import app.guide.tip.GuideItem
import app.guide.transform.GuidePageTransformer
import app.util.ListUtils
import com.torbetix.app.R
import com.torbetix.app.widget.cycleview.CycleViewPager

class GuideViewPage @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : CycleViewPager(context, attrs) {

    init {
        setPageTransformer(GuidePageTransformer())
    }

    private val items: MutableList<GuideItem> = mutableListOf()

    /**
     * The adapter reads the live items list, so its count and pages follow whatever setData last
     * stored.
     */
    private val pageAdapter = object : PageViewSource() {

            override fun getCount(): Int {
                return items.size
            }

            override fun createView(p: Int): View {
                val inflater = LayoutInflater.from(mContext)
                val view =
                    inflater.inflate(R.layout.item_guide_page, viewPager, false)
                // When the item is null, the inflated layout is returned with no content bound.
                val item = ListUtils.getOrNull(items, p)
                if (item != null) {
                    view.findViewById<AppCompatImageView>(R.id.guide_bg_iv)?.let {
                        // 0 is not a valid resource id, so in that case the title color is painted
                        // as a plain background instead of an image.
                        if (item.backgroundRes == 0) {
                            it.setBackgroundColor(item.titleColor)
                        } else {
                            it.setImageResource(item.backgroundRes)
                        }
                    }

                    view.findViewById<AppCompatImageView>(R.id.guide_mid_iv)?.let {
                        it.setImageResource(item.midRes)
                    }

                    view.findViewById<TextView>(R.id.guide_title_tv)?.let {
                        it.text = item.title
                        it.textSize=item.textSize
                    }

                    view.findViewById<TextView>(R.id.guide_des_tv)?.let {
                        it.text = item.subtitle
                    }

                    view.findViewById<AppCompatImageView>(R.id.guide_top_iv)?.let {
                        it.setImageResource(item.topRes)
                        // the third page's top image gets a fixed size
                        if (p == 2) {
                            // Only position 2 is resized. LayoutParams width and height are raw
                            // pixel values, so this size does not scale with screen density.
                            val params = it.layoutParams as ConstraintLayout.LayoutParams
                            params.width = 1563
                            params.height = 2436
                            it.layoutParams = params
                        }
                    }
                }
                return view
            }
        }


    /**
     * Null or empty input only hides the view; the previous items and adapter stay in place.
     */
    fun setData(list: List<GuideItem>?) {
        if (list.isNullOrEmpty()) {
            visibility = GONE
        } else {
            visibility = VISIBLE
            // The items are replaced, not appended, before the adapter is set again.
            items.clear()
            items.addAll(list)
            setPagerAdapter(pageAdapter, true)
        }
    }
}
