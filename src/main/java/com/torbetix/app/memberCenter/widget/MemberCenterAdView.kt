package com.torbetix.app.memberCenter.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.torbetix.app.memberCenter.model.MemberBannerSuggestListBean
import com.torbetix.app.widget.AsyncImageView

/**
 * The advertising banner of the member centre: its picture, shown only when the banner is on. The
 * page opens the banner's link when it is tapped.
 */
class MemberCenterAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val image = AsyncImageView(context).also {
        addView(it, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (96 * context.resources.displayMetrics.density).toInt()))
    }

    fun setData(bean: MemberBannerSuggestListBean?) {
        val shown = bean != null && bean.isBannerShow && bean.bannerImageUrl.isNotEmpty()
        visibility = if (shown) VISIBLE else GONE
        if (shown) {
            image.loadUrl(bean?.bannerImageUrl)
            contentDescription = bean?.bannerTitle
        }
    }
}
