/*
 * Wraps a list of Notice; the constructor throws on a null list and stores the caller's reference,
 * so getNotices returns that same list object.
 */
package app.state.holder;

import com.torbetix.app.network.model.Notice;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public  final  class NoticeListHolder {

        public ArrayList<Notice> notices;

        public final ArrayList<Notice> getNotices() {
            return notices;
        }

        public NoticeListHolder( ArrayList<Notice> booking_notice) {
            Intrinsics.checkParameterIsNotNull(booking_notice, "booking_notice");
            this.notices = booking_notice;
        }
    }
