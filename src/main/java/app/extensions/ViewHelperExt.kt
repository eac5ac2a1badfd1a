@file:JvmName("ViewHelperExtKt")

package app.extensions

import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.AppNative

/** Shows the text, or hides the view when the text is null or empty. */
fun TextView.setTextWithGone(text: CharSequence?) {
    if (text.isNullOrEmpty()) {
        visibility = View.GONE
    } else {
        this.text = text
        visibility = View.VISIBLE
    }
}

@JvmName("setTextWithGoneOf")
fun setTextWithGone(view: TextView, text: CharSequence?) = view.setTextWithGone(text)

fun RecyclerView.setupLayoutManager(
    layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(context)
) {
    this.layoutManager = layoutManager
}

@JvmName("setupLayoutManagerOf")
fun setupLayoutManager(recyclerView: RecyclerView, layoutManager: RecyclerView.LayoutManager) =
    recyclerView.setupLayoutManager(layoutManager)

/** Debounced clicks: a click within a second of the last accepted one is dropped. */
fun View.onSingleClick(method: (View) -> Unit) = onClickView(1000L, method)

fun View.singleClick(method: (View) -> Unit) = onClickView(1000L, method)

fun View.onDebouncedClick(method: (View) -> Unit) = onClickView(1000L, method)

fun View.click(method: (View) -> Unit) = onClickView(1000L, method)

/** Puts the icon at the start of the text, [padding] dp away from it. */
fun TextView.addIcon(@DrawableRes icon: Int, padding: Int = 4) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0)
    compoundDrawablePadding = padding.toPixelsInt()
}

fun TextView.setTColor(@ColorRes color: Int) {
    setTextColor(ContextCompat.getColor(context, color))
}

/** Same as [expandedArea]: widens the touch area by the padding in pixels. */
fun View.expandTouchArea(touchPadding: Int = 10.toPixelsInt()) = expandedArea(touchPadding)

/** Reports the horizontal scroll position from 0 to 1 whenever the list scrolls. */
fun RecyclerView.addHorizontalScrollChangeListener(listener: (Float) -> Unit) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val range = recyclerView.computeHorizontalScrollRange() - recyclerView.computeHorizontalScrollExtent()
            listener(if (range <= 0) 0f else recyclerView.computeHorizontalScrollOffset().toFloat() / range)
        }
    })
}

@JvmName("addHorizontalScrollChangeListenerOf")
fun addHorizontalScrollChangeListener(recyclerView: RecyclerView, listener: (Float) -> Unit) =
    recyclerView.addHorizontalScrollChangeListener(listener)

fun Any.isLoggedIn(): Boolean = LoginGuardKt.isLoggedIn()

fun Any.resString(@StringRes id: Int): String = AppNative.getString(id)
