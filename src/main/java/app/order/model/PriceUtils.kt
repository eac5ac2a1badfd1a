/*
 * Order helpers: one blocks zero prices with a toast, and the other sizes a TextView's width by a
 * numeric threshold.
 */
package app.order.model

import android.view.ViewGroup
import android.widget.TextView
import app.alarm.ToastUtils
import app.util.AppNative
import app.util.DensityUtils
import com.torbetix.app.R

/**
 * Returns true after showing the error toast only for the exact strings "0.00" and "0"; other
 * spellings such as "0.0", and null, return false.
 */
fun rejectZeroPrice(price: String?): Boolean {
    if (price == "0.00" || price == "0") {
        ToastUtils.show(AppNative.getString(R.string.error_price_tips))
        return true
    }
    return false
}

/**
 * Widths above 9, for example 10, get WRAP_CONTENT; null or values up to 9 get the value from
 * DensityUtils.a(20).
 */
fun adjustWidth(view: TextView?, width: Int?) {
    view?.let {
        val layoutParams = it.layoutParams
        layoutParams.width = if ((width ?: 0) > 9)
            ViewGroup.LayoutParams.WRAP_CONTENT
        else
            DensityUtils.a(20)
        it.layoutParams = layoutParams
    }
}
