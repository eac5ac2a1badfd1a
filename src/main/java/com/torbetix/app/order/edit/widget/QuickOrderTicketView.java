/*
 * Shows the tickets chosen for a quick order, with their guests, in a RecyclerView, and turns them
 * into order details. setupGuestList must run first: it creates the TicketGuestAdapter, wires
 * PayButtonCallback and GuestSelectCallback, and loads the tickets. Before that, the other methods
 * skip all work that needs the adapter. updateTicketGuests, updateGuest and removeGuest edit the
 * adapter's tickets in place and refresh the list; only updateTicketGuests also rebuilds
 * orderDetails. submitOrder checks guest counts against ticket quantities before handing
 * orderDetails to the caller.
 */
package com.torbetix.app.order.edit.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.order.edit.model.GuestListResponse.GuestListData;
import com.torbetix.app.order.edit.model.OrderRequest.OrderDetailData;
import com.torbetix.app.order.edit.model.SingularPlural;
import com.torbetix.app.ticket.model.Ticket;

import app.util.AppNative;
import app.util.DateHelper;
import app.order.edit.adapter.TicketGuestAdapter;
import app.extensions.RecyclerViewExtKt;
import app.model.guest.GuestDataHolder;
import app.model.guest.TokenHolder;
import guest.knowtips.KnowTipsHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 선택 정보로 표 구입자 정보 보여주기
 */

public final class QuickOrderTicketView extends LinearLayout {
    /**
     * Null until setupGuestList runs, which is why every method checks it before use.
     */
    public TicketGuestAdapter guestAdapter;
    /**
     * One list instance, rebuilt in place by buildOrderDetails. submitOrder passes this same
     * instance, so it holds whatever the last rebuild produced.
     */
    public final ArrayList<OrderDetailData> orderDetails;

    /**
     * Each call builds a new adapter and replaces any earlier one, so calling again resets the
     * shown tickets.
     */
    public final void setupGuestList(Activity activity, ArrayList<Ticket> selectTickets, Function1<? super Boolean, Unit> payBtnListener) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(payBtnListener, "payBtnListener");

        guestAdapter = new TicketGuestAdapter(
                (RecyclerView) findCachedView(R.id.quick_order_guest_recycler),
                new PayButtonCallback(selectTickets, payBtnListener),       // 구입 버튼 상태 전달
                new GuestSelectCallback(activity)            // 선택 정보 가져오기
        );
        // The adapter was assigned just above, so this check passes here.
        if (guestAdapter != null) {
            guestAdapter.replaceItems(selectTickets);
        }

        // findCachedView returns the same recycler instance that was handed to the adapter. The
        // adapter is attached only if the inflated layout has that recycler.
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.quick_order_guest_recycler);
        if (recyclerView != null) {
            RecyclerViewExtKt.setupRecyclerView$default(recyclerView, guestAdapter, null, false, 6, null);
        }
    }

    /**
     * Returns the adapter's item list, or null before setupGuestList.
     */
    public final List<Ticket> getSelectGuestList() {
        return guestAdapter != null ? guestAdapter.getItems() : null;
    }

    public QuickOrderTicketView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with attach set to true makes the layout's views children of this view, which
        // is where findCachedView searches.
        LayoutInflater.from(context).inflate(R.layout.view_quick_order_guest, this, true);
        setOrientation(LinearLayout.VERTICAL);
        orderDetails = new ArrayList<>();
    }

    /**
     * position must be a valid index into the adapter's items, or get throws. A null entry is
     * skipped, but the list is still refreshed and orderDetails rebuilt.
     */
    public final void updateTicketGuests(int position, ArrayList<GuestListData> guestList) {
        Intrinsics.checkParameterIsNotNull(guestList, "guestList");
        if (guestAdapter != null) {
            List<Ticket> items = guestAdapter.getItems();
            if (items != null) {
                Ticket ticket = items.get(position);
                if (ticket != null) {
                    ticket.setGuestList(guestList);
                }
            }
        }

        if (guestAdapter != null) {
            guestAdapter.notifyDataSetChanged();
        }

        // Rebuilt here so orderDetails matches the new guests before submitOrder sends it.
        buildOrderDetails();
    }

    /**
     * saveOrder runs unless a check fails. Each failed check shows a tip and returns without
     * saving.
     */
    public final void submitOrder(Function1<? super ArrayList<OrderDetailData>, Unit> saveOrder) {
        Intrinsics.checkParameterIsNotNull(saveOrder, "saveOrder");
        if (this.guestAdapter != null) {
            List<Ticket> tickets = this.guestAdapter.getItems();
            if (tickets != null) {
                Iterator ticketIterator = tickets.iterator();

                while (ticketIterator.hasNext()) {
                    Ticket ticket = (Ticket)ticketIterator.next();
                    ArrayList guestList = ticket.getGuestList();
                    int guestNum = guestList != null ? guestList.size() : 0;

                    int orderNum = 0;
                    // A null quantity counts as zero, so such a ticket passes only with no guests;
                    // a non-numeric quantity makes parseInt throw NumberFormatException. Example:
                    // quantity "2" with one guest gives 1 != 2, so the tip is shown and the method
                    // stops.
                    String quantity = ticket.getQuantity();
                    if (quantity != null) {
                        orderNum = Integer.parseInt(quantity);
                    }
                    if (guestNum != orderNum) {
                        String message = SingularPlural.INSTANCE.selectNumGuest(this.getContext(), orderNum);
                        Context context = this.getContext();
                        // The tip text is the ticket name joined directly to the count message.
                        // Only the first mismatching ticket is reported.
                        KnowTipsHelper.showKnowTips$default(context, ticket.getName() + "" + message, null, null, 12, null);
                        return;
                    }
                }
            }
        }

        // 선택된 표가 없으면 안내 후 중단
        if (guestAdapter != null) {
            List<Ticket> items = guestAdapter.getItems();
            // Reached only after the count loop, which does nothing for an empty list. A null list
            // skips this check and goes on to save.
            if (items != null && items.size() == 0) {
                String message = AppNative.getStringFromRes(R.string.order_dialog_select_guest);
                Context context = this.getContext();
                KnowTipsHelper.showKnowTips$default(context, message, null, null, 12, null);
                return;
            }
        }

        saveOrder.invoke(this.orderDetails);
    }

    /**
     * A null date becomes an empty string. The result comes from DateHelper, given the localized
     * year unit and the value.
     */
    public final String formatDate(String date) {
        DateHelper dateHelper = DateHelper.instance;
        String value = date == null ? "" : date;

        String yearUnit = AppNative.getString(R.string.date_year);
        String pattern = "yyyy-MM-dd";
        return dateHelper.e(yearUnit, value);
    }

    /**
     * 구입 정보 만들기
     */
    public final void buildOrderDetails() {
        // Cleared first, so repeated calls replace the details rather than append to them. A null
        // or empty item list leaves it empty.
        this.orderDetails.clear();
        if (this.guestAdapter != null) {
            List<Ticket> tickets = this.guestAdapter.getItems();
            if (tickets != null) {
                Iterator ticketIterator = tickets.iterator();

                while (ticketIterator.hasNext()) {
                    Ticket orderTicket = (Ticket)ticketIterator.next();
                    OrderDetailData detail = new OrderDetailData();
                    detail.setId(orderTicket.getId());
                    detail.setName(orderTicket.getName());
                    detail.setPrice(orderTicket.getPrice());
                    detail.setQuantity(orderTicket.getQuantity());
                    detail.setTicket_type(orderTicket.getTicket_type());

                    // The same variable holds the start time and then the end time. Each null
                    // becomes an empty string before formatting.
                    String tmpEndTime = orderTicket.getVisit_start_time();
                    if (tmpEndTime == null) tmpEndTime = "";
                    detail.setVisit_start_time(this.formatDate(tmpEndTime));

                    tmpEndTime = orderTicket.getVisit_end_time();
                    if (tmpEndTime == null) tmpEndTime = "";
                    detail.setVisit_end_time(this.formatDate(tmpEndTime));

                    // Only non-null guest ids are collected, in guest order. For example, guests
                    // with ids a, null and b give [a, b].
                    ArrayList<String> guestIds = new ArrayList<>();
                    ArrayList<GuestListData> guestList = orderTicket.getGuestList();
                    if (guestList != null) {
                        Iterator guestIterator = guestList.iterator();

                        while(guestIterator.hasNext()) {
                            GuestListData guest = (GuestListData)guestIterator.next();
                            String id = guest.getId();
                            if (id != null) {
                                guestIds.add(id);
                            }
                        }
                    }

                    detail.setGuest_ids(guestIds);
                    detail.setFacility_image(orderTicket.getFacility_image());
                    this.orderDetails.add(detail);
                }
            }
        }
    }

    /**
     * Copies the edited guest's fields onto every entry, in any ticket, whose id equals the
     * guest's id. A null holder or null guest changes nothing and skips the refresh.
     */
    public final void updateGuest(GuestDataHolder guestDataHolder) {
        GuestListData guestData = guestDataHolder != null ? guestDataHolder.getGuest() : null;
        if (guestData != null) {
            if (guestAdapter != null) {
                List<Ticket> tickets = this.guestAdapter.getItems();
                if (tickets != null) {
                    Iterator ticketIterator = tickets.iterator();

                    while(ticketIterator.hasNext()) {
                        Ticket ticket = (Ticket)ticketIterator.next();
                        Iterable guestList = ticket.getGuestList();
                        if (guestList != null) {
                            Iterator guestIterator = guestList.iterator();

                            while(guestIterator.hasNext()) {
                                GuestListData listData = (GuestListData)guestIterator.next();
                                String listDataId = listData.getId();
                                String ticketId = guestData.getId();
                                // areEqual treats two nulls as equal, so a guest with a null id
                                // matches entries whose id is null.
                                if (Intrinsics.areEqual((Object) listDataId, (Object)ticketId)) {
                                    listData.setName(guestData.getName());
                                    listData.setGuest_type(guestData.getGuest_type());
                                    listData.setCard_type(guestData.getCard_type());
                                    listData.setCard_type_name(guestData.getCard_type_name());
                                    listData.setId_card(guestData.getId_card());
                                }
                            }
                        }
                    }
                }
            }

            if (guestAdapter != null) {
                guestAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Removes every guest entry, across all tickets, whose id equals the token. A null holder or
     * token removes entries whose id is null. The list is refreshed even when nothing was removed.
     */
    public final void removeGuest(TokenHolder tokenHolder) {
        String tokenId = tokenHolder != null ? tokenHolder.getToken() : null;
        if (guestAdapter != null) {
            List<Ticket> tickets = this.guestAdapter.getItems();
            if (tickets != null) {
                Iterator ticketIterator = tickets.iterator();

                while(ticketIterator.hasNext()) {
                    Ticket ticket = (Ticket)ticketIterator.next();
                    Iterable guestList = ticket.getGuestList();
                    if(guestList != null) {
                        Iterator guestIterator = guestList.iterator();

                        while(guestIterator.hasNext()) {
                            GuestListData listData = (GuestListData) guestIterator.next();
                            String listDataId = listData.getId();
                            if (Intrinsics.areEqual((Object) listDataId, (Object) tokenId)
                                    && ticket != null && ticket.getGuestList() != null) {
                                // 순회 중인 목록에서 안전하게 제거
                                guestIterator.remove();
                            }
                        }
                    }
                }
            }
        }

        if (guestAdapter != null) {
            guestAdapter.notifyDataSetChanged();
        }
    }

    public QuickOrderTicketView(Context context) {
        // Views created in code get no attributes and default style 0.
        this(context, null, 0);
    }

    public QuickOrderTicketView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Creates the cache lazily, then looks each id up once. A null result is stored, but get
     * returns null for it, so that id is searched again on the next call.
     */
    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            viewCache = new HashMap();
        }

        View view = (View) viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            viewCache.put(viewId, view);
        }

        return view;
    }

    /**
     * Keys are boxed view ids; the map is created on the first findCachedView call.
     */
    public HashMap viewCache;
}
