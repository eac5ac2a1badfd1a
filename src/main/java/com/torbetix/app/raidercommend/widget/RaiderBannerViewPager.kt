/*
 * Shows a cycling banner with one page per GroupImage in the shared images list. bindImages
 * refills that list, sets the view's height and attaches the single adapter object, which reads
 * images on every getCount and createView call. Each page loads its image URL. A tap on a page
 * records the jump link with RaiderTracker and then opens it through UrlRouter.
 */
package com.torbetix.app.raidercommend.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.torbetix.app.R
import com.torbetix.app.raidercommend.model.RaiderRecommendResponse
import com.torbetix.app.widget.AsyncImageView
import com.torbetix.app.widget.cycleview.CycleViewPager
import app.extensions.globalOnClick
import app.extensions.toPixelsInt
import app.raider.RaiderTracker
import app.util.ListUtils
import app.util.UrlRouter
import app.alarm.cycle.PageViewSource

class RaiderBannerViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : CycleViewPager(context, attrs) {

    val images: MutableList<RaiderRecommendResponse.GroupImage> = mutableListOf()

    private val adapter = object : PageViewSource() {
        override fun getCount(): Int = images.size

        override fun createView(position: Int): View {
            val view = LayoutInflater.from(mContext).inflate(R.layout.item_raider_image_long_layout, viewPager, false)
            view.setTag(R.string.id, position)
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            view.layoutParams = RelativeLayout.LayoutParams(-1, -2)
            // The page's image and click are set up only when ListUtils.get returns an item for
            // this position; otherwise the inflated page is returned unbound.
            ListUtils.get(images, position)?.also {
                view?.run {
                    findViewById<AsyncImageView>(R.id.image_long_iv)?.run {
                        loadUrl(it.url)
                        globalOnClick {
                            RaiderTracker.trackDetailLink(it.jump_url)
                            UrlRouter.INSTANCE.openUrl(mContext, it.jump_url, false)
                        }
                    }
                }
            }
            return view
        }
    }

    fun bindImages(data: MutableList<RaiderRecommendResponse.GroupImage>?, heightPixels: Int?) {
        if (!data.isNullOrEmpty()) {
            visibility = View.VISIBLE
            layoutParams = (layoutParams as ViewGroup.LayoutParams).apply {
                // A null height counts as 0; for example 900 becomes 300 before toPixelsInt
                // converts it.
                height = ((heightPixels ?: 0) / 3).toPixelsInt()
            }
            // The list is refilled before the adapter is set, so getCount reports the new size.
            images.clear()
            images.addAll(data)
            setPagerAdapter(adapter)
        } else {
            // Null or empty data only hides the view; the previous images stay in the list.
            visibility = View.GONE
        }
    }
}
