/*
 * Handles taps on rows of HomeOrderIdView's booking-guest list. It toggles the tapped guest's
 * checked flag and keeps the check-all box in step. It then recomputes which guests stay enabled,
 * redraws the list and has the view report its submit status. All of this reads and writes the
 * view's bookingGuests, checkedAllBox and bookingAdapter fields and changes the Guest objects the
 * adapter holds.
 */
package com.torbetix.app.reservation.widget;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.reservation.model.Guest;

import app.common.adapter.BaseRecyclerAdapter;
import app.reservation.adapter.GuestSelectAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * HomeOrderIdView's constructor installs this as the booking adapter's item click listener,
 * passing that adapter and the view itself.
 */
public final class HomeOrderIdView$BookingItemClick<T> implements BaseRecyclerAdapter.ItemClickListener<Guest> {
    public final GuestSelectAdapter guestAdapter;
    public final HomeOrderIdView homeOrderIdView;

    @Override
    public final void onItemClick(View view, Guest item, int position, int element) {
        // A tap is ignored when the position is negative or not below the size of bookingGuests; a
        // null list counts as size 0, so every tap is ignored before bindOrder has run.
        if (position >= 0) {
            List guests = this.homeOrderIdView.bookingGuests;
            if (position < (guests != null ? guests.size() : 0)) {
                List bookingGuests = this.homeOrderIdView.bookingGuests;
                // The enable flag is read from bookingGuests at the position, not from item. Only
                // an explicit false blocks the tap, so a null enable flag still lets it through.
                if (bookingGuests != null && !bookingGuests.isEmpty()
                        && Intrinsics.areEqual(((Guest) bookingGuests.get(position)).isEnable(), false)) {
                    return;
                }

                Boolean checked = item.isChecked();
                // A null checked flag counts as unchecked, so the first tap sets it to true.
                item.setChecked(checked != null ? !checked : true);
                CheckBox checkedAll = this.homeOrderIdView.checkedAllBox;
                // The box is skipped while it is null (setSubmitListener not yet called) or
                // disabled. setChecked here fires the box's own change listener whenever its state
                // flips.
                if (checkedAll != null && checkedAll.isEnabled()) {
                    CheckBox checkedAllBox = this.homeOrderIdView.checkedAllBox;
                    if (checkedAllBox != null) {
                        // "Check all" follows whether any guest is left unchecked
                        Iterable data = this.guestAdapter.getData();
                        Collection uncheckedGuests = new ArrayList<>();
                        for (Object guest : data) {
                            if (Intrinsics.areEqual(((Guest) guest).isChecked(), false)) {
                                uncheckedGuests.add(guest);
                            }
                        }

                        checkedAllBox.setChecked(uncheckedGuests.isEmpty());
                    }
                }

                Iterable data = this.guestAdapter.getData();
                ArrayList checkedGuests = new ArrayList<>();
                for (Object guest : data) {
                    if (Intrinsics.areEqual(((Guest) guest).isChecked(), true)) {
                        checkedGuests.add(guest);
                    }
                }

                // Once nothing is checked, the date restriction is lifted and every guest with
                // is_subscribe 1 becomes selectable again.
                if (checkedGuests.isEmpty()) {
                    Iterable allGuests = this.guestAdapter.getData();
                    for (Guest guest : (Iterable<Guest>) allGuests) {
                        Integer subscribe = guest.is_subscribe();
                        guest.setEnable(subscribe != null && subscribe == 1);
                    }
                } else {
                    // Only guests on the same date as the first checked one stay selectable
                    Iterable allGuests = this.guestAdapter.getData();
                    if (allGuests != null) {
                        // For example, if the first checked guest is on date d1, a guest on d2, or
                        // on d1 with is_subscribe 0, is disabled; its checked flag is left as it
                        // is.
                        for (Guest guest : (Iterable<Guest>) allGuests) {
                            String reservedDateTime = guest.getReserved_date_time();
                            // This is the first checked guest in adapter order, not the one tapped
                            // first.
                            Guest firstChecked = (Guest) checkedGuests.get(0);
                            Integer subscribe;
                            boolean enable = Intrinsics.areEqual(reservedDateTime,
                                    firstChecked != null ? firstChecked.getReserved_date_time() : null)
                                    && (subscribe = guest.is_subscribe()) != null && subscribe == 1;
                            guest.setEnable(enable);
                        }
                    }
                }

                // The whole list is redrawn because the enable flags of any row may have changed.
                RecyclerView.Adapter adapter = this.homeOrderIdView.bookingAdapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }

                // This copies the guests into the checked order and pushes the new submit state to
                // the listener.
                this.homeOrderIdView.notifySubmitStatus();
            }
        }
    }

    public HomeOrderIdView$BookingItemClick(GuestSelectAdapter adapter, HomeOrderIdView view, Context context) {
        this.guestAdapter = adapter;
        this.homeOrderIdView = view;
    }
}
