/*
 * Shows the booking-notice sheet through one shared NoticeLauncherImpl instance. The static a
 * fills in defaulted arguments from a bit mask and hands them to the instance method. The instance
 * method skips a null or finishing activity, uses the ticket_book_tips string when no title is
 * given, and passes everything to OrderNoticeMenuDialog.Launcher.
 */
package app.ticket.adapter3;

import androidx.fragment.app.FragmentActivity;

import com.torbetix.app.network.model.Notice;
import com.torbetix.app.ticket.model.BookNotice;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;

import shellsuperv.vmppro;

import com.torbetix.app.R;
import com.torbetix.app.order.detail.widget.OrderNoticeMenuDialog;
import app.util.AppNative;
public final class NoticeLauncher {
    public static final NoticeLauncherImpl instance = new NoticeLauncherImpl(null);

    public static final class NoticeLauncherImpl {
        static {
            vmppro.init(6956);
            vmppro.init(6955);
        }

        public NoticeLauncherImpl() {
        }

        public NoticeLauncherImpl(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Each mask bit replaces one argument with its default: 2 nulls notices, 4 nulls
         * bookNotices, 8 uses the ticket_book_tips title, 16 forces flag to true. For example,
         * mask 24 keeps both lists but uses the default title and flag true; the activity is
         * always passed unchanged.
         */
        public static void a(NoticeLauncherImpl launcher, FragmentActivity activity, ArrayList notices,
                ArrayList bookNotices, String text, boolean flag, int mask, Object marker) {
            launcher.a(activity, (mask & 2) != 0 ? null : notices, (mask & 4) != 0 ? null : bookNotices,
                    (mask & 8) != 0 ? AppNative.getString(R.string.ticket_book_tips) : text, (mask & 16) != 0 ? true : flag);
        }

        public final void a(FragmentActivity activity, ArrayList<Notice> notices, ArrayList<BookNotice> bookNotices,
                String text, boolean flag) {
            // The booking notes open in the notice sheet; text is its title.
            if (activity == null || activity.isFinishing()) {
                // A null or finishing activity gets no dialog.
                return;
            }
            OrderNoticeMenuDialog.Launcher.showBookNoticeDialog(activity, notices, bookNotices,
                    text == null ? AppNative.getString(R.string.ticket_book_tips) : text, flag);
        }
    }
}
