package lib.common.core.api

import androidx.fragment.app.FragmentActivity
import app.guide.prefs.ProtocolPrefs
import com.torbetix.app.widget.HomeProtocolDialog

/**
 * Makes sure the user has accepted the privacy policy: if not, the policy dialog is shown, and
 * [check]'s callback runs once it is accepted (rejecting closes the screen).
 */
object PolicyChecker {
    private var showing = false

    @JvmStatic
    fun reset() {
        showing = false
    }

    @JvmStatic
    fun check(activity: FragmentActivity, isNewProtocol: Boolean, onAccepted: () -> Unit) {
        if (ProtocolPrefs.instance.isProtocolAccepted()) {
            onAccepted()
            return
        }
        if (showing) return
        showing = true
        val dialog = HomeProtocolDialog.FACTORY.newInstance(isNewProtocol)
        dialog.setCallback(object : HomeProtocolDialog.ProtocolCallback {
            override fun onAgree() {
                showing = false
                ProtocolPrefs.instance.setProtocolAccepted(true)
                onAccepted()
            }

            override fun onReject() {
                showing = false
                activity.finish()
            }
        })
        dialog.showSafely(activity.supportFragmentManager)
    }
}
