package com.torbetix.app.home.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.alarm.cycle.ItemClickListener
import app.alarm.cycle.PageViewSource
import app.analytics.Analytics
import app.util.UrlRouter
import com.torbetix.app.R
import com.torbetix.app.home.model.HomeResponse
import com.torbetix.app.widget.AsyncImageView
import com.torbetix.app.widget.cycleview.CycleViewPager

/**
 * The banners at the top of the home tab: a looping, auto-playing pager of the banner images;
 * a tap opens the banner's jump URL. Before the home data arrives it shows one default page.
 */
class HomeBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    CycleViewPager(context, attrs) {

    private val banners = ArrayList<HomeResponse.Banner>()

    private val pages = object : PageViewSource() {
        override fun getCount(): Int = if (banners.isEmpty()) 1 else banners.size

        override fun createView(position: Int): View {
            val itemView = LayoutInflater.from(context).inflate(R.layout.item_home_banner, viewPager, false)
            val image = itemView.findViewById<AsyncImageView>(R.id.item_home_banner_img)
            // The pager passes on a page's click only when the page carries its index here.
            itemView.setTag(R.string.id, position)
            val banner = banners.getOrNull(position)
            if (banner == null) {
                image.setImageResource(R.drawable.icon_logo_placeholder)
            } else {
                image.setUrl(banner.back_img)
            }
            return itemView
        }
    }

    init {
        setAutoPlay(true)
        setIntervalTime(3000)
        setDurationTime(600)
        setOnPageItemClickListener(object : ItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                val banner = banners.getOrNull(position) ?: return
                Analytics.INSTANCE.onEvent("click_home_banner", mapOf(
                    "material_id" to (banner.material_id ?: ""), "material_title" to banner.title,
                    "index" to (position + 1).toString(), "link" to (banner.jump_url ?: "")))
                UrlRouter.INSTANCE.openUrl(context, banner.jump_url, false)
            }
        })
    }

    /** One placeholder page, shown until (or when) the home data has no banners. */
    fun showDefaultBanners() {
        banners.clear()
        visibility = View.VISIBLE
        setPagerAdapter(pages)
    }

    /** Shows the banners; a null or empty list falls back to the default page. */
    fun setData(list: List<HomeResponse.Banner>?) {
        if (list.isNullOrEmpty()) {
            showDefaultBanners()
            return
        }
        banners.clear()
        banners.addAll(list)
        visibility = View.VISIBLE
        setPagerAdapter(pages)
    }

    /** Auto-play runs only while the banners can be seen. */
    fun setViewPagerVisible(visible: Boolean) {
        if (visible) {
            resumeAutoPlay()
        } else {
            release()
        }
    }
}
