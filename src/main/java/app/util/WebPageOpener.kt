package app.util

import android.content.Context

/** Opens a link (web page or in-app scheme) through [UrlRouter]; an empty link does nothing. */
object WebPageOpener {
    @JvmStatic
    fun openUrl(context: Context?, url: String?) = open(context, url, false)

    @JvmStatic
    fun open(context: Context?, url: String?, isSelect2HomePage: Boolean) {
        if (context == null || url.isNullOrEmpty()) return
        UrlRouter.INSTANCE.openUrl(context, url, isSelect2HomePage)
    }

    /** Default-argument form: bit 4 of [mask] leaves isSelect2HomePage false. */
    @JvmStatic
    @JvmName("open\$default")
    fun openDefault(opener: WebPageOpener, context: Context?, url: String?, isSelect2HomePage: Boolean, mask: Int, marker: Any?) =
        opener.open(context, url, if (mask and 4 != 0) false else isSelect2HomePage)
}
