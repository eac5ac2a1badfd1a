package app.ui

import android.view.View
import android.widget.TextView

/** Shows a label with its text, or hides it when there is none. */
object TextSetter {
    @JvmStatic
    fun setText(view: TextView, text: String?) {
        view.text = text ?: ""
        view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
