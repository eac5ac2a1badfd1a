/*
 * A LinearLayout that inflates the order-reservation layout and lets the user pick an order, see
 * its travel date and choose which guests to book. setData stores the orders and opens a picker
 * dialog. Picking one runs bindOrder, which splits the order's guest_info by is_ticket into a
 * selectable booking list and an invited list. Guest taps and the check-all box change the checked
 * and enable flags on those Guest objects; notifySubmitStatus then writes the adapter's guests
 * back into the checked order and tells submitListener whether any guest is checked.
 * setSubmitListener is the only place checkedAllBox gets set, so until it is called every
 * check-all update is skipped.
 */
package com.torbetix.app.reservation.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import f.g.a.g.h.h.ClickTracker;

import app.common.adapter.BaseRecyclerAdapter;
import app.extensions.ViewUtilsKt;
import app.reservation.adapter.GuestSelectAdapter;
import app.reservation.adapter.ReservedPeopleAdapter;
import app.reservation.util.TrackingHelper;
import app.util.AppNative;
import app.util.DateHelper;
import app.util.LanguageHelper;
import app.util.TypefaceHelper;

import com.torbetix.app.R;
import com.torbetix.app.reservation.model.Guest;
import com.torbetix.app.reservation.model.ReservationCalendar;
import com.torbetix.app.reservation.model.ReservationOrderResp;
import com.torbetix.app.reservation.model.TicketDatetime;
import com.torbetix.app.reservation.model.TravelDate;
import com.torbetix.app.reservation.widget.dialog.AnnualOrSeasonCalendarDialog;
import com.torbetix.app.widget.AppTextView;
import com.torbetix.app.widget.calendarview2.Calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class HomeOrderIdView extends LinearLayout {
    /**
     * This adapter holds the guests whose is_ticket is "1". It is only created when the invited
     * RecyclerView exists in the layout.
     */
    public ReservedPeopleAdapter invitedAdapter;
    /**
     * This adapter holds the guests whose is_ticket is "0". Its items are the list
     * getSubmitStatus, notifySubmitStatus and the check-all listener read and change.
     */
    public GuestSelectAdapter bookingAdapter;
    /**
     * This stays null until setSubmitListener looks it up, so every null check on it guards that
     * case.
     */
    public CheckBox checkedAllBox;

    /**
     * This is the last date picked in the calendar dialog, handed back to the dialog as its
     * preselection. It is cleared whenever an order is picked from the order dialog.
     */
    public Calendar selectedCalendar;
    /**
     * bindOrder sets this only when the order label view exists, and a null order leaves it
     * unchanged. The calendar icon click and applyCalendar pass it on.
     */
    public String orderId;
    /**
     * setData sets this list. notifySubmitStatus searches it for the first order flagged as
     * checked.
     */
    public List<ReservationOrderResp> orderList;
    /**
     * This is the is_ticket "0" subset from the last bindOrder. It is null when the order's
     * guest_info was null, and BookingItemClick uses it for bounds and enable checks.
     */
    public List<Guest> bookingGuests;
    /**
     * This maps view ids to views. findCachedView creates it on first use.
     */
    public HashMap viewCache;

    /**
     * bindOrder first sends false through this, and notifySubmitStatus later sends the result of
     * getSubmitStatus.
     */
    public Function1<? super Boolean, Unit> submitListener = HomeOrderIdView$DefaultSubmit.INSTANCE;
    public Function0<Unit> selectOrderCallback = HomeOrderIdView$DefaultSelectOrder.INSTANCE;
    /**
     * applyCalendar calls this with the chosen calendar and the current orderId.
     */
    public Function2<? super Calendar, ? super String, Unit> dateSelectedCallback = HomeOrderIdView$DefaultDateSelected.INSTANCE;
    /**
     * The calendar icon's click handler calls this with the current orderId.
     */
    public Function1<? super String, Unit> calendarClickCallback = HomeOrderIdView$DefaultCalendarClick.INSTANCE;

    /**
     * This returns null when the booking adapter was never created because its RecyclerView was
     * missing.
     */
    public final List<Guest> getGuestData() {
        BaseRecyclerAdapter adapter = this.bookingAdapter;
        return adapter != null ? adapter.getItems() : null;
    }

    /** True when at least one booking guest is checked. */
    public final boolean getSubmitStatus() {
        BaseRecyclerAdapter adapter = this.bookingAdapter;
        Iterable data;
        Collection checkedGuests;
        // A missing adapter or missing items leaves checkedGuests null, which yields false.
        if (adapter != null && (data = adapter.getItems()) != null) {
            checkedGuests = new ArrayList<>();
            for (Object guest : data) {
                if (Intrinsics.areEqual(((Guest) guest).isChecked(), true)) {
                    checkedGuests.add(guest);
                }
            }
        } else {
            checkedGuests = null;
        }
        return checkedGuests != null && !checkedGuests.isEmpty();
    }

    /** Copies the adapter's guests into the checked order and reports the submit status. */
    public final void notifySubmitStatus() {
        Iterable orders = this.orderList;
        List data = null;
        ReservationOrderResp checkedOrder = null;
        if (orders != null) {
            // Only the first order whose isChecked is true gets the guests; when none is checked,
            // only the listener is notified.
            for (Object order : orders) {
                if (((ReservationOrderResp) order).isChecked()) {
                    checkedOrder = (ReservationOrderResp) order;
                    break;
                }
            }
        }

        if (checkedOrder != null) {
            BaseRecyclerAdapter adapter = this.bookingAdapter;
            // The cast requires the adapter's items to be an ArrayList. Without an adapter the
            // order's guest_info becomes null.
            checkedOrder.setGuest_info((ArrayList) (adapter != null ? adapter.getItems() : data));
        }

        this.submitListener.invoke(getSubmitStatus());
    }

    public final void setData(List<ReservationOrderResp> data) {
        // The dialog opens at once, and it only appears when the view's context is an
        // AppCompatActivity.
        this.orderList = data;
        this.showOrderDialog();
    }

    public final void setOnCalendarClickListener(Function1<? super String, Unit> chooseCalendarCallBack) {
        this.calendarClickCallback = chooseCalendarCallBack;
    }

    public final void setOnSelectOrderClickListener(Function0<Unit> popChooseOrderDialog) {
        this.selectOrderCallback = popChooseOrderDialog;
    }

    @SuppressLint({"SetTextI18n", "SimpleDateFormat"})
    public final void bindOrder(ReservationOrderResp order, boolean initialBook, String selectedDateText) {
        Function1<? super Boolean, Unit> submitListener = this.submitListener;
        Boolean unchecked = false;
        // Submit is reported as not ready up front because the booking guests are reset to
        // unchecked further down.
        submitListener.invoke(unchecked);
        // With no order, the label goes back to the grey placeholder and the guest section is
        // hidden; orderId keeps its previous value.
        if (order == null) {
            TextView orderIdView = (AppTextView) this.findCachedView(R.id.orderId);
            if (orderIdView != null) {
                orderIdView.setTextColor(AppNative.getColor(R.color.color_text_757575));
            }

            TypefaceHelper.INSTANCE.a((AppTextView) this.findCachedView(R.id.orderId), 1);
            TextView orderIdText = (AppTextView) this.findCachedView(R.id.orderId);
            if (orderIdText != null) {
                orderIdText.setText(AppNative.getString(R.string.reservation_order_choose));
            }

            LinearLayout orderChooseLayout = (LinearLayout) this.findCachedView(R.id.ll_order_choose);
            orderChooseLayout.setVisibility(View.GONE);
            return;
        }

        AppTextView orderIdView = (AppTextView) this.findCachedView(R.id.orderId);
        if (orderIdView != null) {
            this.orderId = order.getOrder_id();
            String id = order.getOrder_id();
            // A null order id shows the placeholder text, but in the dark text colour of a chosen
            // order.
            orderIdView.setText(id == null ? AppNative.getString(R.string.reservation_order_choose) : id);
            orderIdView.setTextColor(ContextCompat.getColor(orderIdView.getContext(), R.color.color_text_333333));
            if (LanguageHelper.isSpecialLocale()) {
                orderIdView.applyMediumFont();
            } else {
                Context context = orderIdView.getContext();
                orderIdView.setTypeface(TypefaceHelper.INSTANCE.a(context));
            }
        }

        // On a fresh pick the date label is cleared. Calendar orders (is_calendar 1) then show the
        // calendar icon, hide the guests and stop here, waiting for a date; other orders go on.
        if (initialBook) {
            TextView dateView = (AppTextView) this.findCachedView(R.id.date);
            if (dateView != null) {
                dateView.setText("");
            }

            Integer isCalendar = order.is_calendar();
            if (isCalendar != null && isCalendar == 1) {
                // Calendar orders wait for a date before showing the guests
                LinearLayout orderChooseLayout = (LinearLayout) this.findCachedView(R.id.ll_order_choose);
                if (orderChooseLayout != null) {
                    orderChooseLayout.setVisibility(View.VISIBLE);
                }

                ImageView calendarView = (ImageView) this.findCachedView(R.id.calendar);
                if (calendarView != null) {
                    calendarView.setVisibility(View.VISIBLE);
                }

                LinearLayout guestLayout = (LinearLayout) this.findCachedView(R.id.ll_guest);
                if (guestLayout != null) {
                    guestLayout.setVisibility(View.GONE);
                }
                return;
            }
        }

        Integer isCalendar = order.is_calendar();
        // Outside that early return, the calendar icon is shown exactly when is_calendar equals 1.
        if (isCalendar == null || isCalendar != 1) {
            ImageView calendarView = (ImageView) this.findCachedView(R.id.calendar);
            if (calendarView != null) {
                calendarView.setVisibility(View.GONE);
            }
        } else {
            ImageView calendarView = (ImageView) this.findCachedView(R.id.calendar);
            if (calendarView != null) {
                calendarView.setVisibility(View.VISIBLE);
            }
        }

        LinearLayout guestLayout = (LinearLayout) this.findCachedView(R.id.ll_guest);
        if (guestLayout != null) {
            guestLayout.setVisibility(View.VISIBLE);
        }

        TextView dateView = (AppTextView) this.findCachedView(R.id.date);
        ArrayList invitedGuests = null;
        if (dateView != null) {
            String dateText;
            // With no given date text, one formatted date is shown when start and end are equal
            // (both null counts as equal); otherwise "start-end" is shown, each part formatted
            // with the year-month-day pattern.
            if (selectedDateText == null || selectedDateText.length() == 0) {
                TravelDate travelDate = order.getTravel_date();
                String start = travelDate != null ? travelDate.getStart() : null;
                TravelDate endTravelDate = order.getTravel_date();
                if (Intrinsics.areEqual(start, endTravelDate != null ? endTravelDate.getEnd() : null)) {
                    TravelDate startTravelDate = order.getTravel_date();
                    dateText = DateHelper.a(DateHelper.instance,
                            startTravelDate != null ? startTravelDate.getStart() : null, null,
                            new SimpleDateFormat("yyyy年MM月dd日"), null, 10, null);
                } else {
                    StringBuilder builder = new StringBuilder();
                    TravelDate startTravelDate = order.getTravel_date();
                    builder.append(DateHelper.a(DateHelper.instance,
                            startTravelDate != null ? startTravelDate.getStart() : null, null,
                            new SimpleDateFormat("yyyy年MM月dd日"), null, 10, null)).append("-");
                    TravelDate lastTravelDate = order.getTravel_date();
                    builder.append(DateHelper.a(DateHelper.instance,
                            lastTravelDate != null ? lastTravelDate.getEnd() : null, null,
                            new SimpleDateFormat("yyyy年MM月dd日"), null, 10, null));
                    dateText = builder.toString();
                }
            } else {
                // A given date text is formatted with the same pattern as the travel dates.
                dateText = DateHelper.a(DateHelper.instance, selectedDateText, null,
                        new SimpleDateFormat("yyyy年MM月dd日"), null, 10, null);
            }

            dateView.setText(dateText);
        }

        Collection guestInfo = order.getGuest_info();
        // An empty, non-null guest list hides the guest section and returns. A null list goes on,
        // and both the booking and the invited sections end up hidden.
        if (guestInfo != null && guestInfo.isEmpty()) {
            LinearLayout layout = (LinearLayout) this.findCachedView(R.id.ll_order_choose);
            layout.setVisibility(View.GONE);
            return;
        }

        LinearLayout orderChooseLayout = (LinearLayout) this.findCachedView(R.id.ll_order_choose);
        orderChooseLayout.setVisibility(View.VISIBLE);
        // The check-all box is reset to unchecked, enabled and dark before being recomputed. If it
        // was checked, setChecked(false) fires its listener against the adapter's previous items.
        CheckBox checkedAll = this.checkedAllBox;
        if (checkedAll != null) {
            checkedAll.setChecked(false);
        }

        checkedAll = this.checkedAllBox;
        if (checkedAll != null) {
            checkedAll.setEnabled(true);
        }

        checkedAll = this.checkedAllBox;
        if (checkedAll != null) {
            checkedAll.setTextColor(ContextCompat.getColor(this.getContext(), R.color.color_text_333333));
        }

        // Guests without a ticket can be booked here
        Iterable allGuests = order.getGuest_info();
        ArrayList bookingList;
        if (allGuests != null) {
            bookingList = new ArrayList<>();
            for (Object guest : allGuests) {
                // is_ticket is compared as a string, so only exactly "0" counts as bookable.
                if (Intrinsics.areEqual(((Guest) guest).is_ticket(), "0")) {
                    bookingList.add(guest);
                }
            }
        } else {
            bookingList = null;
        }

        // This is stored even when null or empty, so later taps on old rows are ignored.
        this.bookingGuests = bookingList;
        if (bookingList == null || bookingList.isEmpty()) {
            LinearLayout bookLayout = (LinearLayout) this.findCachedView(R.id.ll_book);
            bookLayout.setVisibility(View.GONE);
        } else {
            LinearLayout bookLayout = (LinearLayout) this.findCachedView(R.id.ll_book);
            bookLayout.setVisibility(View.VISIBLE);
            // Every bookable guest starts unchecked, which matches the false sent to
            // submitListener above.
            Iterator iterator = bookingList.iterator();
            while (iterator.hasNext()) {
                ((Guest) iterator.next()).setChecked(unchecked);
            }

            if (!bookingList.isEmpty()) {
                for (Guest guest : (ArrayList<Guest>) bookingList) {
                    Collection ticketDatetime = guest.getTicket_datetime();
                    // Each guest's date comes from its first ticket_datetime entry, or "" when it
                    // has none, so guests without ticket dates all compare equal.
                    guest.setReserved_date_time(ticketDatetime == null || ticketDatetime.isEmpty()
                            ? "" : ((TicketDatetime) guest.getTicket_datetime().get(0)).getDate());
                }

                // "Check all" only when every guest shares the first guest's date and none has is_subscribe 0
                boolean canCheckAll = true;
                // For example, guests A (d1, subscribe 1), B (d1, subscribe null) and C (d2,
                // subscribe 1) disable the box, because C's date differs from A's.
                for (Object item : bookingList) {
                    Guest guest = (Guest) item;
                    if (Intrinsics.areEqual(guest.getReserved_date_time(),
                            ((Guest) bookingList.get(0)).getReserved_date_time())) {
                        Integer subscribe = guest.is_subscribe();
                        if (subscribe == null || subscribe != 0) {
                            continue;
                        }
                    }
                    canCheckAll = false;
                    break;
                }

                if (canCheckAll) {
                    CheckBox checkedAllEnabled = this.checkedAllBox;
                    if (checkedAllEnabled != null) {
                        checkedAllEnabled.setEnabled(true);
                    }

                    checkedAllEnabled = this.checkedAllBox;
                    if (checkedAllEnabled != null) {
                        checkedAllEnabled.setTextColor(ContextCompat.getColor(this.getContext(), R.color.color_text_333333));
                    }
                } else {
                    CheckBox checkedAllDisabled = this.checkedAllBox;
                    if (checkedAllDisabled != null) {
                        checkedAllDisabled.setEnabled(false);
                    }

                    checkedAllDisabled = this.checkedAllBox;
                    if (checkedAllDisabled != null) {
                        checkedAllDisabled.setTextColor(ContextCompat.getColor(this.getContext(), R.color.color_text_c2c2c2));
                    }
                }
            }

            // At first, enable depends only on is_subscribe being 1; BookingItemClick narrows it
            // by date after the first guest is checked.
            for (Guest guest : (ArrayList<Guest>) bookingList) {
                Integer subscribe = guest.is_subscribe();
                guest.setEnable(subscribe != null && subscribe == 1);
            }

            BaseRecyclerAdapter adapter = this.bookingAdapter;
            if (adapter != null) {
                // The adapter receives the same Guest objects that bindOrder just reset, and taps
                // later change them in place.
                adapter.setData(bookingList);
            }
        }

        // Guests that already hold a ticket are listed as invited
        Iterable ticketGuests = order.getGuest_info();
        if (ticketGuests != null) {
            invitedGuests = new ArrayList<>();
            for (Object guest : ticketGuests) {
                // Only an is_ticket of exactly "1" counts as invited; any other value is in
                // neither list.
                if (Intrinsics.areEqual(((Guest) guest).is_ticket(), "1")) {
                    invitedGuests.add(guest);
                }
            }
        }

        if (invitedGuests == null || invitedGuests.isEmpty()) {
            LinearLayout invitedLayout = (LinearLayout) this.findCachedView(R.id.ll_invited);
            invitedLayout.setVisibility(View.GONE);
        } else {
            LinearLayout invitedLayout = (LinearLayout) this.findCachedView(R.id.ll_invited);
            invitedLayout.setVisibility(View.VISIBLE);
            BaseRecyclerAdapter adapter = this.invitedAdapter;
            if (adapter != null) {
                adapter.setData(invitedGuests);
            }
        }
    }

    public final void showOrderDialog() {
        Context context = this.getContext();
        // Any other kind of context makes this a no-op, and no dialog is shown.
        FragmentActivity activity = context instanceof AppCompatActivity ? (AppCompatActivity) context : null;

        if (activity != null) {
            HomeOrderDialog dialog = new HomeOrderDialog.Factory().newInstance(this.orderList);
            dialog.setOnSelected(resp -> {
                // The previous date selection is dropped because it belonged to the previously
                // chosen order.
                this.selectedCalendar = null;
                bindOrder((ReservationOrderResp) resp, true, null);
                return Unit.INSTANCE;
            });
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            dialog.show(fragmentManager, "HomeOrderDialog");
        }
    }

    public final void applyCalendar(Calendar calendar) {
        this.selectedCalendar = calendar;
        // The calendar's year, month and day are turned into display text through DateHelper.
        String dateText = DateHelper.a(DateHelper.instance, calendar.getYear(), calendar.getMonth(), calendar.getDay(), null, null, 24, null);
        TextView dateView = (AppTextView) this.findCachedView(R.id.date);
        if (dateView != null) {
            dateView.setText(dateText);
        }

        // The host gets both the calendar and the orderId of the order currently bound.
        this.dateSelectedCallback.invoke(calendar, this.orderId);
    }

    public final void showCalendarDialog(ArrayList<ReservationCalendar> calendar) {
        Context context = this.getContext();
        FragmentActivity activity = context instanceof AppCompatActivity ? (AppCompatActivity) context : null;

        if (activity != null) {
            // The current selectedCalendar is passed in so the dialog can open on the earlier
            // choice; a pick comes back through applyCalendar.
            AnnualOrSeasonCalendarDialog dialog = AnnualOrSeasonCalendarDialog.Companion.newInstance(calendar, selectedCalendar);
            dialog.setCallBack(it -> {
                applyCalendar((Calendar) it);
                return Unit.INSTANCE;
            });
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            dialog.show(fragmentManager);
        }
    }

    public final void setOnSelectedDateClickListener(Function2<? super Calendar, ? super String, Unit> chooseDateDialog) {
        this.dateSelectedCallback = chooseDateDialog;
    }

    public final void setSubmitListener(Function1<? super Boolean, Unit> updateListener) {
        this.submitListener = updateListener;
        // This is the only place checkedAllBox is set, so it must run before bindOrder and guest
        // taps can update the check-all box.
        this.checkedAllBox = (CheckBox) this.findCachedView(R.id.checkedAll);
    }

    public HomeOrderIdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_reservation_order, this, true);
        if (LanguageHelper.isSpecialLocale()) {
            CheckBox checkedAll = (CheckBox) this.findCachedView(R.id.checkedAll);
            TypefaceHelper.INSTANCE.c(checkedAll);
        } else {
            CheckBox checkedAll = (CheckBox) this.findCachedView(R.id.checkedAll);
            if (checkedAll != null) {
                checkedAll.setTypeface(TypefaceHelper.INSTANCE.a(context));
            }
        }

        AppTextView orderIdView = (AppTextView) this.findCachedView(R.id.orderId);
        ViewUtilsKt.onClick(orderIdView, 1000L, () -> {
            TrackingHelper.INSTANCE.trackLoginEvent("click_parkreservation_Chooseorder");
            // selectOrderCallback is read at click time, so a listener set after construction
            // still takes effect.
            selectOrderCallback.invoke();
            return Unit.INSTANCE;
        });
        RecyclerView bookingList = (RecyclerView) this.findCachedView(R.id.bookingRecyclerView);
        if (bookingList != null) {
            bookingList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            // findViewById on the RecyclerView matches its own id first, so this returns
            // bookingList itself.
            RecyclerView bookingRecyclerView = (RecyclerView) bookingList.findViewById(R.id.bookingRecyclerView);
            GuestSelectAdapter guestAdapter = new GuestSelectAdapter(bookingRecyclerView);
            guestAdapter.setItemClickListener(new HomeOrderIdView$BookingItemClick<>(guestAdapter, this, context));
            this.bookingAdapter = guestAdapter;
            bookingList.setAdapter(this.bookingAdapter);
        }

        RecyclerView invitedList = (RecyclerView) this.findCachedView(R.id.invitedRecyclerView);
        if (invitedList != null) {
            invitedList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            RecyclerView invitedRecyclerView = (RecyclerView) invitedList.findViewById(R.id.invitedRecyclerView);
            this.invitedAdapter = new ReservedPeopleAdapter(invitedRecyclerView);
            invitedList.setAdapter(this.invitedAdapter);
        }

        CheckBox checkedAll = (CheckBox) this.findCachedView(R.id.checkedAll);
        if (checkedAll != null) {
            checkedAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    ClickTracker.trackCheckedChange(this, compoundButton, isChecked);
                    Boolean unchecked = false;
                    // Checking the box checks every guest with is_subscribe 1 and unchecks all
                    // others.
                    if (isChecked) {
                        // Check every guest that may subscribe
                        BaseRecyclerAdapter adapter = bookingAdapter;
                        if (adapter != null) {
                            Iterable data = adapter.getItems();
                            if (data != null) {
                                for (Guest guest : (Iterable<Guest>) data) {
                                    Integer subscribe;
                                    boolean checked = isChecked && (subscribe = guest.is_subscribe()) != null && subscribe == 1;
                                    guest.setChecked(checked);
                                }
                            }
                        }

                        RecyclerView.Adapter recyclerAdapter = bookingAdapter;
                        if (recyclerAdapter != null) {
                            recyclerAdapter.notifyDataSetChanged();
                        }
                    } else {
                        BaseRecyclerAdapter adapter = bookingAdapter;
                        Iterable data;
                        Collection uncheckedGuests;
                        // Unchecking gathers guests that are unchecked yet subscribable
                        // (is_subscribe 1). When BookingItemClick unchecks one guest, that guest
                        // lands here, so the other guests keep their checks.
                        if (adapter != null && (data = adapter.getItems()) != null) {
                            uncheckedGuests = new ArrayList<>();
                            for (Object guest : data) {
                                if (Intrinsics.areEqual(((Guest) guest).isChecked(), unchecked)
                                        && Intrinsics.areEqual(((Guest) guest).is_subscribe(), Integer.valueOf(1))) {
                                    uncheckedGuests.add(guest);
                                }
                            }
                        } else {
                            uncheckedGuests = null;
                        }

                        // Clear all only when the box was unchecked by the user, not by a single guest
                        if (uncheckedGuests == null || uncheckedGuests.isEmpty()) {
                            BaseRecyclerAdapter guestAdapter = bookingAdapter;
                            if (guestAdapter != null) {
                                Iterable guests = guestAdapter.getItems();
                                if (guests != null) {
                                    for (Guest guest : (Iterable<Guest>) guests) {
                                        guest.setChecked(unchecked);
                                    }
                                }
                            }

                            RecyclerView.Adapter recyclerAdapter = bookingAdapter;
                            if (recyclerAdapter != null) {
                                recyclerAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    // This runs on both branches, including when the change came from setChecked
                    // in code rather than from the user.
                    notifySubmitStatus();
                }
            });
        }

        ImageView calendarView = (ImageView) this.findCachedView(R.id.calendar);
        if (calendarView != null) {
            ViewUtilsKt.onClick(calendarView, 1000L, () -> {
                // The callback gets orderId as it stands at click time, which may be null before
                // an order is bound.
                calendarClickCallback.invoke(orderId);
                return Unit.INSTANCE;
            });
        }
    }

    public HomeOrderIdView(Context context, AttributeSet attrs, int defStyleAttr, int defaultMask, DefaultConstructorMarker marker) {
        // Bit 2 of the mask replaces attrs with null and bit 4 replaces defStyleAttr with 0. The
        // two-argument constructor passes 4, keeping attrs; the one-argument constructor passes 6
        // (2|4), using both defaults.
        this(context, (defaultMask & 2) != 0 ? null : attrs, (defaultMask & 4) != 0 ? 0 : defStyleAttr);
    }

    public HomeOrderIdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, (DefaultConstructorMarker) null);
    }

    public HomeOrderIdView(Context context) {
        this(context, (AttributeSet) null, 0, 6, (DefaultConstructorMarker) null);
    }

    /**
     * Found views are reused. A lookup that finds nothing stores null, so the next call searches
     * the layout again.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
