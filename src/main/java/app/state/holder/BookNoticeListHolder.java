/*
 * Wraps a list of BookNotice; the constructor throws on a null list and keeps the given reference,
 * so later changes to that list show through getBookNotices.
 */
package app.state.holder;

import com.torbetix.app.ticket.model.BookNotice;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class BookNoticeListHolder {
        public ArrayList<BookNotice> bookNotices;

        public final ArrayList<BookNotice> getBookNotices() {
            return bookNotices;
        }

        public BookNoticeListHolder( ArrayList<BookNotice> booking_notice) {
            Intrinsics.checkParameterIsNotNull(booking_notice, "booking_notice");
            this.bookNotices = booking_notice;
        }
}
