package app.ticket.adapter3;

import androidx.fragment.app.FragmentActivity;

import com.torbetix.app.network.model.Notice;
import com.torbetix.app.ticket.model.BookNotice;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;

import shellsuperv.vmppro;

public final class NoticeLauncher {
    /**
     * Single shared instance; the marker argument is only there to reach the no-arg constructor.
     */
    public static final NoticeLauncherImpl instance = new NoticeLauncherImpl(null);

    public static final class NoticeLauncherImpl {
        // Registers the native implementations of the methods below
        static {
            // The methods are native, so they must be registered here before any call to a.
            vmppro.init(6956);
            vmppro.init(6955);
        }

        public NoticeLauncherImpl() {
        }

        public NoticeLauncherImpl(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Static bridge that takes the launcher explicitly, plus a mask and a marker argument.
         */
        public static native void a(NoticeLauncherImpl launcher, FragmentActivity activity, ArrayList notices,
                ArrayList bookNotices, String text, boolean flag, int mask, Object marker);

        public final native void a(FragmentActivity activity, ArrayList<Notice> notices, ArrayList<BookNotice> bookNotices,
                String text, boolean flag);
    }
}
