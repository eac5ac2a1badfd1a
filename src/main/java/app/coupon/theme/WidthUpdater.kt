package app.coupon.theme

import android.view.View
import android.view.ViewGroup
import app.extensions.dpToPx
import com.torbetix.app.widget.AppTextView

// Sizes the divider to the hint view's width plus 10dp once it has been laid out
class WidthUpdater(private val hintView: AppTextView, private val divider: View?) : Runnable {
    /**
     * Runs after layout, e.g. a 120px hint view gives a divider of 120px plus 10dp.
     */
    override fun run() {
        val width = hintView.width + 10.dpToPx()
        if (divider != null) {
            val layoutParams = divider.layoutParams as ViewGroup.LayoutParams
            layoutParams.width = width
            divider.layoutParams = layoutParams
        }
    }
}
