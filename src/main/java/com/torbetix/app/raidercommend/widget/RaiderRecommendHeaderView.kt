/*
 * Builds a vertical header from an inflated layout that holds an image banner and a
 * RaiderRecommendInfoView. The constructor sets the banner up once: autoplay, a duration of 1000,
 * an interval of 3000 and the page-click callback. setData2 later uses detail.isShowBanner to
 * decide whether the banner shows and how large a top margin the info view gets. Every method
 * looks the banner up again by id, so in a layout without that view each of these calls does
 * nothing.
 */
package com.torbetix.app.raidercommend.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.torbetix.app.R
import com.torbetix.app.raidercommend.model.RaiderRecommendResponse
import com.torbetix.app.widget.CommonDetailBannerViewPager
import app.extensions.toPixelsInt
import app.alarm.cycle.OnCyclePageChangedListener

class RaiderRecommendHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, pageClick: ((Int) -> Unit)? = null) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        LayoutInflater.from(context).inflate(R.layout.view_planre_header, this, true)
        orientation = VERTICAL

        findViewById<CommonDetailBannerViewPager>(R.id.planre_header_banner_viewpager)?.run {
            autoPlay = true
            setDurationTime(1000)
            setIntervalTime(3000)
        }

        findViewById<CommonDetailBannerViewPager>(R.id.planre_header_banner_viewpager)?.run {
            setPageClick(pageClick)
        }
    }


    fun startAutoPlay() {
        findViewById<CommonDetailBannerViewPager>(R.id.planre_header_banner_viewpager)?.run {
            release()
        }
    }

    fun stopAutoPlay() {
        findViewById<CommonDetailBannerViewPager>(R.id.planre_header_banner_viewpager)?.run {
            resumeAutoPlay()
        }
    }

    /**
     * A null model hides the whole header; otherwise the header is shown and both child views are
     * updated from the model.
     */
    fun setData2(model: RaiderRecommendResponse.PlanReCommendModel?) {
        if (model != null) {
            model.run {
                visibility = View.VISIBLE
                findViewById<RaiderRecommendInfoView>(R.id.planre_header_detail_info)?.setData(this)
                findViewById<RaiderRecommendInfoView>(R.id.planre_header_detail_info)?.run {
                    val params = layoutParams as ConstraintLayout.LayoutParams
                    // The top margin is 260 when the banner is shown and 50 otherwise; both values
                    // are converted with toPixelsInt.
                    params.setMargins(0, if (detail?.isShowBanner == true) 260.toPixelsInt() else 50.toPixelsInt(), 0, 0)
                    layoutParams = params
                }

                findViewById<CommonDetailBannerViewPager>(R.id.planre_header_banner_viewpager)?.let { viewPager ->
                    if (detail?.isShowBanner == true) {
                        // If cover_slides is null, the banner keeps whatever visibility it had
                        // before this call.
                        detail?.cover_slides?.let { header ->
                            viewPager.let {
                                viewPager.visibility = View.VISIBLE
                                // The indicator is shown only for two or more slides.
                                viewPager.setShowIndicator(header.size > 1)
                                viewPager.setData(header)
                            }
                        }
                    } else {
                        viewPager.visibility = View.GONE
                    }
                }
            }
        } else {
            visibility = View.GONE
        }
    }

    /**
     * Hands the listener to the banner; nothing happens if the layout has no banner.
     */
    fun setOnPageChangedListener(listener: OnCyclePageChangedListener) {
        findViewById<CommonDetailBannerViewPager>(R.id.planre_header_banner_viewpager)?.run {
            setOnPageChangedListener(listener)
        }
    }

}
