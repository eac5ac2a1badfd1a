package app.ext

import android.widget.TextView
import app.extensions.TextViewExtKt
import com.torbetix.app.R

/** Text colour from a "#rrggbb" string; empty or null keeps the usual dark text colour. */
fun TextView.setColorStr(color: String?) = TextViewExtKt.setColorStr(this, color, R.color.color_text_333333)

/** "2" centres the text horizontally, anything else aligns it to the start. */
fun TextView.setHorizontalAlign(gravity: String?) = TextViewExtKt.setHorizontalAlign(this, gravity)
