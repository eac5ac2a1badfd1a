package app.reservation.transformer

import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs
import kotlin.math.max

/**
 * Pages of the reservation certificates: the page in the middle at full size, its neighbours
 * shrunk towards 90% as they move out. With fade, the neighbours also fade towards 60%.
 */
class ReservationPageTransformer(private val fade: Boolean) : ViewPager.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        val offset = minOf(1f, abs(position))
        val scale = max(MIN_SCALE, 1f - (1f - MIN_SCALE) * offset)
        page.scaleX = scale
        page.scaleY = scale
        page.alpha = if (fade) 1f - (1f - MIN_ALPHA) * offset else 1f
    }

    private companion object {
        const val MIN_SCALE = 0.9f
        const val MIN_ALPHA = 0.6f
    }
}
