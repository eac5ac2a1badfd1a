/*
 * Hands a screen's notices and booking notices to the shared notice launcher in one call, keeping
 * no state of its own.
 */
package lib.common.core.ticket.notice

import androidx.fragment.app.FragmentActivity
import app.ticket.adapter3.NoticeLauncher
import com.torbetix.app.network.model.Notice
import com.torbetix.app.ticket.model.BookNotice

/** Opens the booking-notice sheet with the given notices. */
object TicketNoticeHelper {
    /**
     * Either list may be null and is passed on unchecked, with null and true as the launcher's
     * last two arguments.
     */
    @JvmStatic
    fun show(activity: FragmentActivity, notices: ArrayList<Notice>?, bookNotices: ArrayList<BookNotice>?) =
        NoticeLauncher.instance.a(activity, notices, bookNotices, null, true)
}
