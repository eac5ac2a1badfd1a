/*
 * Shows home navigation entries in a RecyclerView as fixed-width tiles, each with an icon, a title
 * and a tap action. setItems replaces the list and refreshes it. onBindItem then sets each tile to
 * the width computed once at construction, loads the icon through Glide with a circular
 * placeholder, and picks the title typeface by locale. A tap logs an analytics event and then
 * routes to the item's jump URL.
 */
package app.home.recommend

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.common.adapter.BaseRecyclerAdapter
import app.common.adapter.BaseViewHolder2
import app.analytics.Analytics
import app.extensions.onClick
import app.media.storage.ScreenUtil
import app.util.DensityUtils
import app.util.LocaleUtils
import app.util.TypefaceHelper
import app.util.UrlRouter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.torbetix.app.R
import com.torbetix.app.home.model.HomeResponse
import com.torbetix.app.widget.AsyncImageView

class NavigationAdapter(recyclerView: RecyclerView) : BaseRecyclerAdapter<HomeResponse.Navigation>(recyclerView) {

    /**
     * Four tiles share the screen width left after subtracting DensityUtils.a(40) and
     * DensityUtils.a(35). For example, if those terms were 120 and 105 on a 1080-wide screen, each
     * tile would get (1080 - 225) / 4 = 213.
     */
    private var itemWidth: Int = (ScreenUtil.screenWidth() - DensityUtils.a(40) - DensityUtils.a(35)) / 4

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(data: List<HomeResponse.Navigation>) {
        setData(data)
        // Because the whole list is replaced, every row is redrawn.
        notifyDataSetChanged()
    }

    override fun getItemLayoutId(position: Int): Int = R.layout.item_home_navigation

    override fun onBindItem(h: BaseViewHolder2?, t: HomeResponse.Navigation?, position: Int, viewType: Int) {
        h?.setIsRecyclable(false)
        t?.let { item ->
            h?.itemView?.run {
                findViewById<ConstraintLayout>(R.id.item_home_navigation_layout)?.apply {
                    val params = layoutParams
                    if (params != null) {
                        params.width = itemWidth
                    }

                }

                findViewById<AsyncImageView?>(R.id.item_home_navigation_img)?.apply {
                    Glide.with(context)
                            .load(item.icon_img)
                            .dontAnimate()
                            .apply(
                                    RequestOptions()
                                            .placeholder(ContextCompat.getDrawable(context, R.drawable.shape_circular_placeholder))
                            )
                            .into(this)
                    // The icon gets a fixed square size, and layoutParams is reassigned so the new
                    // size takes effect.
                    val params = layoutParams as ViewGroup.LayoutParams
                    params.width = DensityUtils.a(50)
                    params.height = DensityUtils.a(50)
                    layoutParams = params
                }

                findViewById<TextView?>(R.id.item_home_navigation_title)?.apply {
                    text = item.title
                    // Chinese locales keep the default typeface, and all other locales use
                    // TypefaceHelper's.
                    typeface = if (LocaleUtils.isChineseLocale()) {
                        Typeface.DEFAULT
                    } else {
                        TypefaceHelper.INSTANCE.a(context)
                    }
                }

                onClick {
                    // The index is 1-based, so the third tile reports "3".
                    Analytics.INSTANCE.onEvent("click_home_functional_list", "", mapOf("title" to item.title, "index" to (position + 1).toString()), false, false)
                    UrlRouter.INSTANCE.openUrl(recyclerView.context, item.jump_url, false)
                }
            }
        }
    }
}
