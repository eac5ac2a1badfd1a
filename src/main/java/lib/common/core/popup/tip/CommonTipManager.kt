package lib.common.core.popup.tip

import com.torbetix.app.network.model.CommonTip

/** The common tips the app loaded at start, kept for the screens that show them. */
object CommonTipManager {
    @Volatile
    private var tip: CommonTip? = null

    @JvmStatic
    fun save(data: CommonTip) {
        tip = data
    }

    @JvmStatic
    fun get(): CommonTip? = tip
}
