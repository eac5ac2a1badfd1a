package lib.common.core.popup.ad

import androidx.fragment.app.FragmentActivity
import app.util.DialogQueue
import com.torbetix.app.network.model.Advertising
import com.torbetix.app.ui.dialog.MainGifAdDialog

/**
 * Shows the opening advert of the main screen when the server has one to show; otherwise the
 * dialog queue goes on to its next dialog.
 */
object SplashAdManager {
    @JvmStatic
    fun show(ad: Advertising?, activity: FragmentActivity) {
        if (ad == null || !ad.is_show || ad.image.isEmpty() || activity.isFinishing) {
            DialogQueue.instance.show(null)
            return
        }
        MainGifAdDialog.newInstance(ad).showDialog(activity.supportFragmentManager)
    }
}
