package com.torbetix.app.tickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import java.time.LocalDate;
import java.util.Map;

import androidx.recyclerview.widget.RecyclerView;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.network.ApiClient;
import backend.BackendStub;
import com.torbetix.app.JobTest;
import com.torbetix.app.R;
import com.torbetix.app.expressticketdetail.QuickTicketDetailActivity;
import com.torbetix.app.guest.SelectGuestListActivity;
import com.torbetix.app.member.pass.CertifiedRenewalActivity;
import com.torbetix.app.member.pass.MyPassListActivity;
import com.torbetix.app.member.widget.dialog.MemberCalendarDialog;
import com.torbetix.app.member.pass.RenewalOrderEditActivity;
import com.torbetix.app.member.pass.RenewalPassList;
import com.torbetix.app.member.pass.SeasonalRenewalDetailActivity;
import com.torbetix.app.member.pass.YearRenewalDetailActivity;
import com.torbetix.app.my_ticket.CollectTicketActivity;
import com.torbetix.app.my_ticket.MyTicketHomeActivity;
import com.torbetix.app.order.edit.ChooseCouponActivity;
import com.torbetix.app.order.edit.OrderEditActivity;
import com.torbetix.app.order.pay.PaymentActivity;
import com.torbetix.app.orders.OrdersJobsTest;
import com.torbetix.app.packet.PacketDetailActivity;
import com.torbetix.app.packet.PacketListActivity;
import com.torbetix.app.park.ParkBookingActivity;
import com.torbetix.app.park.ParkBookingDetailActivity;
import com.torbetix.app.park.ParkBookingFillInActivity;
import com.torbetix.app.park.ParkBookingIntroductionActivity;
import com.torbetix.app.push.AppLinkActivity;
import com.torbetix.app.reservation.ReservationActivity;
import com.torbetix.app.reservation.ReservationCertificateActivity;
import com.torbetix.app.reservation.ReservationHomeNewActivity;
import com.torbetix.app.reservation.ReservationListActivity;
import com.torbetix.app.reservation.ReservationRecordActivity;
import com.torbetix.app.ticket.FixedLimitTicketDetailActivity;
import com.torbetix.app.ticket.QuickTicketActivity;
import com.torbetix.app.ticket.ScrollLimitTicketDetailActivity;
import com.torbetix.app.ticket.SeasonalTicketDetailActivity;
import com.torbetix.app.ticket.TicketDetailActivity;
import com.torbetix.app.ticket.TicketListActivity;
import com.torbetix.app.ticket.VipTicketDetailActivity;
import com.torbetix.app.ticket.YearTicketDetailActivity;
import com.torbetix.app.ui.MainActivity;

/** The ticket jobs of a user, from the main screen (or a link the system delivers), by taps only. */
public class TicketsJobsTest extends JobTest {

    public static final String PHONE = "13800000001";

    /** A signed-in user opens the app on its home tab. */
    public static MainActivity home() throws Exception {
        logIn(PHONE);
        return openApp();
    }

    /** A link to the in-app address opened outside the app (a message, a web page): the system hands it to the app's link screen. */
    public static void openLink(String address) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("torbetix://app?param=" + Uri.encode(address))).setClass(RuntimeEnvironment.getApplication(), AppLinkActivity.class);
        Robolectric.buildActivity(AppLinkActivity.class, intent).setup();
    }

    /** Opens the screen by tapping the words and waits for it to show the text. */
    public static <A extends Activity> A open(Object from, String words, Class<A> type, String shows) {
        tapText(from, words);
        A screen = nextActivityWhenStarted(type);
        awaitText(screen, shows);
        return screen;
    }

    /** The user goes back from the screen: it closes (JobTest destroys it, as the system does). */
    public static void backFrom(Activity screen) {
        pressBack(screen);
        assertTrue(screen.getClass().getSimpleName() + " did not close", screen.isFinishing());
    }

    /**
     * The home's entries lie in a row that scrolls sideways (tapText scrolls the home down first): the user swipes
     * the row until the entry shows, then taps it, and waits for its screen to show the text.
     */
    public static <A extends Activity> A openHomeEntry(MainActivity main, String words, Class<A> type, String shows) {
        return openInRow(main.findViewById(R.id.view_home_navigation_icon), words, type, shows);
    }

    /** Swipes the row that scrolls sideways until the words show, taps them and waits for the screen they open. */
    public static <A extends Activity> A openInRow(View row, String words, Class<A> type, String shows) {
        boolean back = false;
        for (int i = 0; i < 12 && !texts(row).contains(words); i++) {
            back = back ? row.canScrollHorizontally(-1) : !row.canScrollHorizontally(1);
            float from = row.getWidth() * (back ? 0.3f : 0.7f);
            swipe(row, from, row.getHeight() / 2f, row.getWidth() - from, row.getHeight() / 2f);
        }
        return open(row, words, type, shows);
    }

    /** The first view of the type that holds the view, from the view up. */
    public static View rowOf(View view, int childId) {
        View row = view;
        while (row.findViewById(childId) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(childId);
    }

    /** The dialog that a dialog fragment of the screen shows, once it shows. */
    public static android.app.Dialog shownDialog(androidx.fragment.app.FragmentActivity screen) {
        android.app.Dialog[] found = new android.app.Dialog[1];
        waitFor("a dialog on " + screen.getClass().getSimpleName(), () -> {
            for (androidx.fragment.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
                android.app.Dialog d = f instanceof androidx.fragment.app.DialogFragment ? ((androidx.fragment.app.DialogFragment) f).getDialog() : null;
                if (d != null && d.isShowing()) {
                    found[0] = d;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> onlyOrder() {
        waitFor("the order", () -> BackendStub.state().table("orders").size() == 1);
        return (Map<String, Object>) BackendStub.state().table("orders").values().iterator().next();
    }

    @SuppressWarnings("unchecked")
    static String paidOrder(String ticket, int quantity) {
        String id = OrdersJobsTest.placeOrder(ticket, quantity);
        ((Map<String, Object>) BackendStub.state().table("orders").get(id)).put("paid", Boolean.TRUE);
        return id;
    }

    /** The visit day of an order placed earlier (the day after the one it was placed on), as the stand-in holds it. */
    static LocalDate visitDay(String orderId) {
        return LocalDate.parse(String.valueOf(((Map<?, ?>) BackendStub.state().table("orders").get(orderId)).get("visit_date")));
    }

    @SuppressWarnings("unchecked")
    static <T> T answer(androidx.lifecycle.LiveData<?> call) {
        Object[] got = new Object[1];
        ((androidx.lifecycle.LiveData<Object>) call).observeForever(r -> got[0] = r);
        waitFor("the stand-in's answer", () -> got[0] != null);
        return (T) ((com.tencent.wltsdk.base.network.ApiSuccessResponse<?>) got[0]).getBody();
    }

    /** The user's two guests, saved earlier through the app's own request. */
    public static void saveGuests() {
        answer(ApiClient.getApi().saveGuest("", "Lin Yi", 1, "110101199001011234", "adult", 1));
        answer(ApiClient.getApi().saveGuest("", "Lin Er", 1, "110101199202022345", "adult", 1));
    }

    /** The user's ticket coupon of the coupon mall, received earlier through the app's own request. */
    static void receiveTicketCoupon() {
        answer(ApiClient.getApi().receiveCoupon(
                new com.torbetix.app.couponmall.model.CouponReceiveRequest("C1001", null, null, null, null, false)));
    }

    /** The pass of a paid order bound for renewal earlier, through the app's own request. */
    static void bindPass(String orderId) {
        com.torbetix.app.member.model.MemberCertifiedRequest pass = new com.torbetix.app.member.model.MemberCertifiedRequest();
        pass.order_id = orderId;
        pass.ticket_code = orderId + "-1";
        pass.gov_id = "110101199001011234";
        com.torbetix.app.member.model.RenewalCertifiedRequest bind = new com.torbetix.app.member.model.RenewalCertifiedRequest();
        bind.data = new java.util.ArrayList<>(java.util.List.of(pass));
        answer(ApiClient.getApi().createRenewalCard(bind));
    }

    /**
     * The lists of each kind open the detail of their kind, with the ticket's prices and person types: the home's
     * entries for day tickets, annual and express passes (the user opens the app again for each: a screen closed with
     * back still counts as shown in JobTest), links for VIP tours, seasonal passes and multi-day tickets.
     */
    @Test
    public void eachKindOfTicketOpensItsDetail() throws Exception {
        MainActivity main = home();
        TicketListActivity park = openHomeEntry(main, "Tickets", TicketListActivity.class, "Park ticket 3");
        TicketDetailActivity day = open(park, "Park ticket 2", TicketDetailActivity.class, "Park ticket 2");
        awaitText(day, "Tomorrow");
        assertTrue(screenText(day), screenText(day).matches(".*¥(499|549).*") && screenText(day).contains("Adult"));
        screenshot();

        TicketListActivity annual = openHomeEntry(openApp(), "Annual passes", TicketListActivity.class, "Annual pass 2");
        awaitText(open(annual, "Annual pass 2", YearTicketDetailActivity.class, "Annual pass 2"), "Adult");

        TicketListActivity express = openHomeEntry(openApp(), "Express passes", TicketListActivity.class, "Express pass 2");
        awaitText(open(express, "Express pass 2", QuickTicketDetailActivity.class, "Express pass 2"), "Park ticket 2");

        openLink("torbetix://vipCardList");
        TicketListActivity vips = nextActivityWhenStarted(TicketListActivity.class);
        VipTicketDetailActivity vip = open(vips, "VIP tour 1", VipTicketDetailActivity.class, "VIP tour 1");
        waitShown("the VIP prices", () -> screenText(vip).matches(".*(2999|3299).*"));

        openLink("torbetix://seasonCardDetail?id=season-2");
        awaitText(nextActivityWhenStarted(SeasonalTicketDetailActivity.class), "Seasonal pass 2");
        openLink("torbetix://multipleParkDetail?type=STATIC_MULTIPLE&id=multi-1");
        awaitText(nextActivityWhenStarted(FixedLimitTicketDetailActivity.class), "Multi-day ticket 1");
        openLink("torbetix://rollMultipleParkDetail?type=ROLLING_MULTIPLE&id=multi-2");
        awaitText(nextActivityWhenStarted(ScrollLimitTicketDetailActivity.class), "Multi-day ticket 2");
    }

    /**
     * An annual pass's days: the detail's row opens the calendar of the days the pass can be used on this
     * month; the next arrow turns the month, where an open day and a closed Monday show in two colours; the close
     * closes the sheet.
     */
    @Test
    public void anAnnualPassShowsTheDaysItCanBeUsed() throws Exception {
        TicketListActivity annual = openHomeEntry(home(), "Annual passes", TicketListActivity.class, "Annual pass 3");
        YearTicketDetailActivity detail = open(annual, "Annual pass 3", YearTicketDetailActivity.class, "Adult");
        tapText(detail, "Days it can be used");
        android.app.Dialog sheet = shownDialog(detail);
        java.time.format.DateTimeFormatter title = java.time.format.DateTimeFormatter.ofPattern("MMMM yyyy", java.util.Locale.US);
        LocalDate month = LocalDate.now();
        awaitText(detail, month.format(title));
        do {   // the Mondays of July and August are open
            month = month.plusMonths(1);
            tap(sheet.findViewById(R.id.time_right));
            awaitText(detail, month.format(title));
        } while (month.getMonthValue() == 7 || month.getMonthValue() == 8);
        LocalDate monday = month.with(java.time.temporal.TemporalAdjusters.firstInMonth(java.time.DayOfWeek.MONDAY));
        View days = sheet.getWindow().getDecorView();
        assertFalse("an open day and a closed Monday look alike", dayColour(days, monday) == dayColour(days, monday.plusDays(1)));
        screenshot();
        tap(sheet.findViewById(R.id.time_close));
        waitShown("the sheet to close", () -> !sheet.isShowing());
    }

    /** The store: outside the release setting the mall tab's ticket picks open the store, which opens the detail of each kind. */
    @Test
    public void theStoreListsTheTicketsItSellsAndOpensTheirDetail() throws Exception {
        System.setProperty("app.env", "test");
        try {
            MainActivity main = home();
            mallTab(main);
            View seeAll = findText(main, "See all");
            com.torbetix.app.ticket.StoreTicketListActivity store;
            // the list answers after the screen's first frame, as over a phone's network
            synchronized (BackendStub.state()) {
                tap(seeAll);
                store = nextActivityWhenStarted(com.torbetix.app.ticket.StoreTicketListActivity.class);
                layOut(store);
            }
            awaitText(store, "Express pass 1");
            assertTrue(screenText(store), screenText(store).contains("Park ticket 1") && screenText(store).contains("Multi-day ticket 1"));
            screenshot();
            awaitText(open(store, "Multi-day ticket 1", FixedLimitTicketDetailActivity.class, "Multi-day ticket 1"), "Adult");
        } finally {
            System.clearProperty("app.env");
        }
    }

    /** The user taps the mall tab, which asks for the device's place: the user allows it in the system's dialog. */
    public static void mallTab(MainActivity main) {
        tapText(main.findViewById(R.id.main_navigation_bar), "Mall");
        answerPermissions(nextActivity(com.torbetix.app.utils.permission.PermissionActivity.class), true);
    }

    /** The order form's guest list: the user ticks the guests and confirms; the list comes back to the form. */
    static void chooseGuests(Activity edit, String... names) {
        tapText(edit, "Add guest");
        SelectGuestListActivity pick = nextActivity(SelectGuestListActivity.class);
        awaitText(pick, "Lin Er");
        for (String name : names) {
            tapText(pick, name);
        }
        tap(pick.findViewById(R.id.select_guest_sure));
        awaitText(edit, names[names.length - 1]);
    }

    /** From the home's tickets to a ticket's order form with two adults for tomorrow, priced by the stand-in. */
    static OrderEditActivity orderFormOfTwo(MainActivity main) {
        TicketListActivity list = openHomeEntry(main, "Tickets", TicketListActivity.class, "Park ticket 1");
        TicketDetailActivity detail = open(list, "Park ticket 1", TicketDetailActivity.class, "Park ticket 1");
        awaitText(detail, "Tomorrow");
        tap(detail.findViewById(R.id.tomorrow));
        View add = rowOf(findText(detail, "Adult"), R.id.ticket_add_disable);
        tap(add);
        awaitText(detail, "¥399.00");
        tap(add);
        awaitText(detail, "¥798.00");
        tap(detail.findViewById(R.id.ticket_sure));
        OrderEditActivity edit = nextActivityWhenStarted(OrderEditActivity.class);
        awaitText(edit, "Park ticket 1");
        return edit;
    }

    /**
     * Two tickets ordered from the detail for two guests of the user (pay is off without guests, and with
     * one guest for two tickets the form asks for both and sends nothing), then the cashier: paying without agreeing
     * to the terms is refused; Alipay chosen, the payment plugin answers unpaid.
     */
    @Test
    public void orderTwoTicketsForTheirGuestsAndPayUnpaid() throws Exception {
        MainActivity main = home();
        saveGuests();
        OrderEditActivity edit = orderFormOfTwo(main);
        String day = LocalDate.now().plusDays(1).toString();
        assertTrue(screenText(edit), screenText(edit).contains(day) && screenText(edit).contains("¥798.00"));

        assertFalse("pay is off until the guests are chosen", edit.findViewById(R.id.ticket_sure).isEnabled());
        chooseGuests(edit, "Lin Yi");
        tap(edit.findViewById(R.id.ticket_sure));
        android.app.Dialog hint = shownDialog(edit);
        assertTrue(texts(hint.getWindow().getDecorView()).toString(), texts(hint.getWindow().getDecorView()).toString().contains("2 adults"));
        tap(hint.findViewById(R.id.sure));
        assertTrue(BackendStub.state().table("orders").isEmpty());
        chooseGuests(edit, "Lin Er");
        type(edit.findViewById(R.id.order_edit_contact_name), "Lin Yi");
        type(edit.findViewById(R.id.order_edit_contact_phone), PHONE);
        tap(edit.findViewById(R.id.ticket_sure));
        Map<String, Object> order = onlyOrder();
        assertEquals(2, order.get("quantity"));
        assertEquals("798.00", order.get("amount"));
        assertEquals(day, order.get("visit_date"));
        assertTrue(order.get("lines").toString().contains("guest_ids=[\"1\",\"2\"]"));

        PaymentActivity pay = nextActivityWhenStarted(PaymentActivity.class);
        awaitText(pay, "¥798.00");
        tap(pay.findViewById(R.id.button1));
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("Terms of purchase"));
        assertEquals(null, order.get("pay_type"));
        tap(pay.findViewById(R.id.agree_choose));
        tapText(pay, "Alipay");
        tap(pay.findViewById(R.id.button1));
        awaitText(pay, "Payment failed");
        assertEquals("ALIPAY", order.get("pay_type"));
        assertEquals(Boolean.FALSE, order.get("paid"));
        screenshot();
    }

    /** The coupon: the user's ticket coupon, chosen on the order form, takes its value off the total. */
    @Test
    public void aChosenCouponTakesItsValueOffTheOrder() throws Exception {
        MainActivity main = home();
        receiveTicketCoupon();
        OrderEditActivity edit = orderFormOfTwo(main);
        ChooseCouponActivity pick = open(edit, "1 available", ChooseCouponActivity.class, "Park ticket ¥20 off");
        tapText(pick, "Park ticket ¥20 off");
        tap(pick.findViewById(R.id.but_sure));
        awaitText(edit, "¥778.00");
        assertTrue(screenText(edit), screenText(edit).contains("-¥20.00"));
        screenshot();
    }

    /**
     * The day's price: the coming Saturday picked in the ticket's price calendar shows its price in the day
     * cells, and one ticket for it is priced and charged at that price up to the cashier.
     */
    @Test
    public void aWeekendTicketIsChargedTheCalendarsPrice() throws Exception {
        MainActivity main = home();
        saveGuests();
        LocalDate saturday = LocalDate.now().plusDays(1).with(java.time.temporal.TemporalAdjusters.nextOrSame(java.time.DayOfWeek.SATURDAY));
        TicketListActivity list = openHomeEntry(main, "Tickets", TicketListActivity.class, "Park ticket 2");
        TicketDetailActivity detail = open(list, "Park ticket 2", TicketDetailActivity.class, "Park ticket 2");
        awaitText(detail, "Tomorrow");
        tap(detail.findViewById(R.id.more_date));
        waitShown("the price calendar", () -> detail.findViewById(R.id.date_picker) != null && detail.findViewById(R.id.date_picker).isShown());
        View picker = detail.findViewById(R.id.date_picker);
        for (int month = 0; !tapDayShown(picker, saturday); month++) {
            assertTrue("the calendar has no " + saturday, month < 2);
            tap(picker.findViewById(R.id.time_right));
        }
        tapText(picker, "OK");
        android.widget.TextView price = detail.findViewById(R.id.tomorrow).findViewById(R.id.msg);
        waitShown("the day's price", () -> price.isShown() && price.getText().toString().startsWith("¥"));
        tap(rowOf(findText(detail, "Adult"), R.id.ticket_add_disable));
        awaitText(detail, price.getText() + ".00");
        tap(detail.findViewById(R.id.ticket_sure));
        OrderEditActivity edit = nextActivityWhenStarted(OrderEditActivity.class);
        awaitText(edit, "Park ticket 2");
        chooseGuests(edit, "Lin Yi");
        type(edit.findViewById(R.id.order_edit_contact_name), "Lin Yi");
        type(edit.findViewById(R.id.order_edit_contact_phone), PHONE);
        tap(edit.findViewById(R.id.ticket_sure));
        assertEquals(saturday.toString(), onlyOrder().get("visit_date"));
        awaitText(nextActivityWhenStarted(PaymentActivity.class), price.getText() + ".00");
        screenshot();
    }

    /**
     * A change of mind: the one ticket taken off again leaves the detail's total at nothing, not at the price
     * of the ticket taken off.
     */
    @Test
    public void aTicketTakenOffAgainLeavesNoTotal() throws Exception {
        TicketListActivity list = openHomeEntry(home(), "Tickets", TicketListActivity.class, "Park ticket 1");
        TicketDetailActivity detail = open(list, "Park ticket 1", TicketDetailActivity.class, "Park ticket 1");
        awaitText(detail, "Tomorrow");
        tap(detail.findViewById(R.id.tomorrow));
        tap(rowOf(findText(detail, "Adult"), R.id.ticket_add_disable));
        awaitText(detail, "¥399.00");
        tap(rowOf(findText(detail, "Adult"), R.id.ticket_cut_disable));
        android.widget.TextView total = detail.findViewById(R.id.bottom_total_view).findViewById(R.id.ticket_total);
        waitShown("the total at ¥0.00", () -> total.getText().toString().equals("¥0.00"));
        screenshot();
    }

    /**
     * The mine tab's ticket card shows the faces of the paid orders' tickets, a day ticket's, an annual pass's
     * and a seasonal pass's, naming their ticket and guest, and opens the collection of their kinds.
     */
    @Test
    public void myTicketsShowTheFacesOfPaidOrdersAndTheirCollection() throws Exception {
        MainActivity main = home();
        String park = paidOrder("park-1", 2);
        paidOrder("annual-1", 1);
        paidOrder("season-2", 1);
        String unpaid = OrdersJobsTest.placeOrder("vip-1", 1);
        tapText(main.findViewById(R.id.main_navigation_bar), "Me");
        MyTicketHomeActivity mine = open(main, "Tickets", MyTicketHomeActivity.class, "Guest 2");
        assertTrue(screenText(mine), screenText(mine).contains(park + "-1") && !screenText(mine).contains(unpaid));
        // the newest face first, a seasonal pass's, then an annual pass's and a day ticket's: each names its ticket and
        // guest where it shows, a pass's face its own calendar
        View pager = mine.findViewById(R.id.viewPager);
        assertTrue(texts(pager).toString(), onScreen(pager, "Seasonal pass 2") && onScreen(pager, "Guest 1")
                && onScreen(pager, "Season pass calendar"));
        swipeToFace(pager, "Annual pass 1");
        assertTrue(texts(pager).toString(), onScreen(pager, "Guest 1") && onScreen(pager, "Annual pass calendar"));
        screenshot();
        swipeToFace(pager, "Park ticket 1");
        assertTrue(texts(pager).toString(), onScreen(pager, "Guest 1"));
        CollectTicketActivity collection = open(mine, "tickets collected", CollectTicketActivity.class, "You have collected 3 tickets");
        assertTrue(screenText(collection), screenText(collection).contains("Annual pass") && screenText(collection).contains("Park ticket"));
    }

    /**
     * My tickets' kind tabs: "All", then each kind the user holds, once; a kind's tab shows that kind's
     * faces alone and is drawn selected; a pass's calendar opens the calendar sheet.
     */
    @Test
    public void myTicketsKindTabsAndAPassCalendar() throws Exception {
        MainActivity main = home();
        paidOrder("park-1", 1);
        String pass = paidOrder("annual-2", 1);
        tapText(main.findViewById(R.id.main_navigation_bar), "Me");
        MyTicketHomeActivity mine = open(main, "Tickets", MyTicketHomeActivity.class, "Guest 1");
        RecyclerView tabs = mine.findViewById(R.id.tabRecyclerView);
        assertEquals(java.util.Arrays.asList("All", "Annual pass", "Park ticket"), texts(tabs));
        tapText(tabs, "Annual pass");
        View pager = mine.findViewById(R.id.viewPager);
        waitShown("the annual pass's face alone", () -> onScreen(pager, "Annual pass 2") && !texts(pager).contains("Park ticket 1"));
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = tabs.getChildAt(i).findViewById(R.id.text);
            assertEquals(tab.getText().toString(), tab.getText().toString().equals("Annual pass"),
                    tab.getCurrentTextColor() == mine.getColor(R.color.color_333333));
        }
        assertTrue(texts(pager).toString(), texts(pager).contains("Valid until " + visitDay(pass).plusYears(1)));
        tapText(pager, "Annual pass calendar");
        awaitText(mine, LocalDate.now() + " - ");
        assertTrue(mine.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MemberCalendarDialog));
        screenshot();
    }

    /** Swipes the faces along until the one that names the words shows. */
    static void swipeToFace(View pager, String words) {
        for (int i = 0; i < 3 && !onScreen(pager, words); i++) {
            swipe(pager, pager.getWidth() * 0.8f, pager.getHeight() / 2f, pager.getWidth() * 0.2f, pager.getHeight() / 2f);
        }
        assertTrue(texts(pager).toString(), onScreen(pager, words));
    }

    /** Whether a text view under the view reads the words where the phone shows it, lines high. */
    static boolean onScreen(View root, String words) {
        if (root instanceof android.widget.TextView && words.equals(((android.widget.TextView) root).getText().toString())) {
            android.graphics.Rect seen = new android.graphics.Rect();
            return root.isShown() && root.getGlobalVisibleRect(seen) && seen.height() >= ((android.widget.TextView) root).getLineHeight();
        }
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            if (onScreen(((android.view.ViewGroup) root).getChildAt(i), words)) {
                return true;
            }
        }
        return false;
    }

    /** The home's packages list opens a package with its price and its booking information. */
    @Test
    public void packagesListAndDetail() throws Exception {
        MainActivity main = home();
        PacketListActivity list = openHomeEntry(main, "Packages", PacketListActivity.class, "Package 4");
        assertTrue(screenText(list), screenText(list).contains("Ticket and hotel, 2 nights"));
        PacketDetailActivity detail = open(list, "Package 2", PacketDetailActivity.class, "Package 2");
        awaitText(detail, "1499");
        awaitText(detail, "Book the hotel night together with the ticket day.");
        screenshot();
    }

    /**
     * Ordering: a package for tomorrow (Book now, the day, OK) gets its order form with the package, the day and
     * a guest line for each of its two tickets; with the guests and the contact it goes to the cashier at its price.
     */
    @Test
    public void orderAPackageUpToTheCashier() throws Exception {
        home();
        saveGuests();
        LocalDate day = LocalDate.now().plusDays(1);
        for (String[] item : new String[][] {{"Package 2", "1499.00"}, {"Package 3", "1799.00"}}) {
            PacketListActivity list = openHomeEntry(openApp(), "Packages", PacketListActivity.class, item[0]);
            PacketDetailActivity detail = open(list, item[0], PacketDetailActivity.class, item[0]);
            tap(detail.findViewById(R.id.packet_detail_buy));
            View picker = detail.findViewById(R.id.packet_detail_date_picker);
            if (day.getDayOfMonth() == 1) {   // on a month's last day, tomorrow is on the next month's page
                waitShown("the month's arrow", () -> picker.findViewById(R.id.time_right).isShown());
                tap(picker.findViewById(R.id.time_right));
            }
            waitShown("the days", () -> tapDayShown(picker, day));
            tapText(picker, "OK");
            com.torbetix.app.order.edit.OrderSubmitActivity form = nextActivityWhenStarted(com.torbetix.app.order.edit.OrderSubmitActivity.class);
            awaitText(form, day.format(java.time.format.DateTimeFormatter.ofPattern("yyyy/MM/dd")));
            assertTrue(screenText(form), screenText(form).contains(item[0]) && screenText(form).contains("Park ticket"));
            chooseGuests(form, "Lin Yi", "Lin Er");
            type(form.findViewById(R.id.order_edit_contact_name), "Lin Yi");
            type(form.findViewById(R.id.order_edit_contact_phone), PHONE);
            tap(form.findViewById(R.id.ticket_sure));
            PaymentActivity pay = nextActivityWhenStarted(PaymentActivity.class);
            awaitText(pay, "¥" + item[1]);
            screenshot();
        }
    }

    /**
     * A paid order reserved for tomorrow 14:00 from the home's reservations (no order chosen is refused), its
     * certificate with the time and its record.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void reserveAPaidOrderForADateAndTime() throws Exception {
        MainActivity main = home();
        String paid = paidOrder("park-1", 2);
        ReservationListActivity types = openHomeEntry(main, "Reservations", ReservationListActivity.class, "Park entry");
        ReservationHomeNewActivity reserve = open(types, "Park entry", ReservationHomeNewActivity.class, "Reserve a visit date");
        tap(reserve.findViewById(R.id.submit));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.park_please_choose_available_product), ShadowToast.getTextOfLatestToast());

        tap(reserve.findViewById(R.id.orderId));
        android.app.Dialog orders = shownDialog(reserve);
        tapText(orders, paid);
        tapText(orders, "OK");
        awaitText(reserve, "Guest 1");
        tapText(reserve, "Guest 1");
        tap(reserve.findViewById(R.id.submit));
        ReservationActivity times = nextActivityWhenStarted(ReservationActivity.class);
        awaitText(times, "14:00-14:30");
        tapText(times, "14:00-14:30");
        tap(times.findViewById(R.id.submit));
        ReservationCertificateActivity certificate = nextActivityWhenStarted(ReservationCertificateActivity.class);
        Map<String, Object> reservation = (Map<String, Object>) BackendStub.state().table("reservations").get(paid + ":1");
        assertEquals(visitDay(paid) + " 14:00:00", reservation.get("datetime"));
        awaitText(certificate, "14:00 - 14:30");
        assertTrue(screenText(certificate), screenText(certificate).contains("Park ticket 1"));
        screenshot();

        openLink("torbetix://reservationRecordList");
        ReservationRecordActivity record = nextActivityWhenStarted(ReservationRecordActivity.class);
        awaitText(record, "Park ticket 1");
        assertTrue(screenText(record), screenText(record).contains(visitDay(paid).format(java.time.format.DateTimeFormatter.ofPattern("MM-dd"))));
        assertTrue(screenText(record), screenText(record).contains("Guests (1)"));
    }

    /**
     * The night show: two of a paid order's three guests reserved for the night show (the order's guests on the
     * day come for each kind); the record under the night show counts the two.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void reserveTheNightShowForChosenGuests() throws Exception {
        MainActivity main = home();
        String paid = paidOrder("park-2", 3);
        ReservationListActivity types = openHomeEntry(main, "Reservations", ReservationListActivity.class, "Night show");
        ReservationHomeNewActivity reserve = open(types, "Night show", ReservationHomeNewActivity.class, "Reserve a visit date");
        tap(reserve.findViewById(R.id.orderId));
        android.app.Dialog orders = shownDialog(reserve);
        tapText(orders, paid);
        tapText(orders, "OK");
        androidx.recyclerview.widget.RecyclerView guests = reserve.findViewById(R.id.bookingRecyclerView);
        waitShown("the guests of each kind", () -> texts(guests).contains("Park entry") && texts(guests).contains("Night show"));
        for (String guest : new String[] {"Guest 1", "Guest 2"}) {
            for (int i = 0; i < guests.getChildCount(); i++) {
                View row = guests.getChildAt(i);
                if (texts(row).contains(guest) && texts(row).contains("Night show")) {
                    tapText(row, guest);
                    break;
                }
            }
        }
        tap(reserve.findViewById(R.id.submit));
        ReservationActivity times = nextActivityWhenStarted(ReservationActivity.class);
        awaitText(times, "16:00-16:30");
        tapText(times, "16:00-16:30");
        tap(times.findViewById(R.id.submit));
        ReservationCertificateActivity certificate = nextActivityWhenStarted(ReservationCertificateActivity.class);
        awaitText(certificate, "16:00 - 16:30");
        Map<String, Object> reservation = (Map<String, Object>) BackendStub.state().table("reservations").get(paid + ":2");
        assertEquals(2, reservation.get("quantity"));

        openLink("torbetix://reservationRecordList");
        ReservationRecordActivity record = nextActivityWhenStarted(ReservationRecordActivity.class);
        awaitText(record, "Night show");
        tapText(record, "Night show");
        awaitText(record, "Guests (2)");
        assertTrue(screenText(record), screenText(record).contains("16:00 - 16:30"));
        screenshot();
    }

    /**
     * Park booking: a link to the virtual queue; no time slot chosen books nothing; the user drags the guest bar
     * from its thumb to 2 guests for the aquarium and to 3 for the science hall; each booking's detail in English.
     */
    @Test
    public void bookAParkAttractionAndSeeTheBooking() throws Exception {
        home();
        atPoint(39.853324, 116.682401);
        for (Object[] item : new Object[][] {{"Aquarium", 2}, {"Science hall", 3}}) {
            openLink("torbetix://parkBookingList?enTitle=Virtual+queue");
            ParkBookingActivity lands = nextActivityWhenStarted(ParkBookingActivity.class);
            awaitText(lands, "Aquarium");
            tapText(lands, (String) item[0]);
            // the notes show while the park is not yet open (the first time here)
            waitFor("the next screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            if (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity().getComponent().getClassName().endsWith("IntroductionActivity")) {
                tap(nextActivity(ParkBookingIntroductionActivity.class).findViewById(R.id.booking_introduction_go));
            }
            ParkBookingFillInActivity form = nextActivity(ParkBookingFillInActivity.class);
            awaitText(form, "16:00 - 16:30");
            tap(form.findViewById(R.id.booking_time_submit));
            assertEquals("Aquarium".equals(item[0]) ? 0 : 1, BackendStub.state().table("land_bookings").size());

            // the user puts a finger on the thumb (at 1) and drags it the length of the guests added
            android.widget.SeekBar bar = form.findViewById(R.id.number_seek);
            android.widget.TextView shows = form.findViewById(R.id.seek_number_tv);
            waitShown("the bar at 1", () -> shows.isShown() && "1".equals(shows.getText().toString()));
            float from = bar.getPaddingLeft() - bar.getThumbOffset() + bar.getThumb().getBounds().exactCenterX();
            float to = from + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * ((int) item[1] - 0.5f) / (bar.getMax() / 100f);
            swipe(bar, from, bar.getHeight() / 2f, to, bar.getHeight() / 2f);

            tapText(form, "11:00 - 11:30");
            tap(form.findViewById(R.id.booking_time_submit));
            ParkBookingDetailActivity detail = nextActivityWhenStarted(ParkBookingDetailActivity.class);
            awaitText(detail, item[1] + " guests");
            String shown = screenText(detail);
            assertTrue(shown, shown.contains((String) item[0]) && shown.contains("11:00 - 11:30") && !shown.contains("年"));
            screenshot();
        }
    }

    /**
     * Park booking by a user who has not yet allowed the app the device's place (location itself is on): the tap on an
     * attraction asks for it in the system's dialog; allowed, the booking form opens with its time slots.
     */
    @Test
    public void bookAParkAttractionAllowingLocationWhenAsked() throws Exception {
        home();
        atPoint(39.853324, 116.682401);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        openLink("torbetix://parkBookingList?enTitle=Virtual+queue");
        ParkBookingActivity lands = nextActivityWhenStarted(ParkBookingActivity.class);
        awaitText(lands, "Aquarium");
        tapText(lands, "Aquarium");
        answerPermissions(nextActivity(com.torbetix.app.utils.permission.PermissionActivity.class), true);
        atPoint(39.853324, 116.682401);
        waitFor("the next screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        if (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity().getComponent().getClassName().endsWith("IntroductionActivity")) {
            tap(nextActivity(ParkBookingIntroductionActivity.class).findViewById(R.id.booking_introduction_go));
        }
        awaitText(nextActivity(ParkBookingFillInActivity.class), "16:00 - 16:30");
        screenshot();
    }

    /**
     * A bound annual pass in my passes opens the renewal cards; an annual card's confirm stays off until a type is chosen,
     * with one it goes to the renewal order and the cashier; a seasonal card opens the seasonal renewal.
     */
    @Test
    public void renewABoundAnnualPass() throws Exception {
        home();
        bindPass(paidOrder("annual-1", 1));
        RenewalPassList cards = renewalCards();
        YearRenewalDetailActivity year = open(cards, "Annual pass 1", YearRenewalDetailActivity.class, "Adult");
        tap(year.findViewById(R.id.ticket_sure));
        assertFalse(year.findViewById(R.id.ticket_sure).isEnabled());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        tapText(year, "Adult");
        awaitText(year, "1999.00");
        tap(year.findViewById(R.id.ticket_sure));
        RenewalOrderEditActivity edit = nextActivityWhenStarted(RenewalOrderEditActivity.class);
        awaitText(edit, "Annual pass 1");
        tap(edit.findViewById(R.id.ticket_sure));
        // the renewal is a new, unpaid order beside the paid one it renews
        waitFor("the renewal order", () -> BackendStub.state().table("orders").size() == 2);
        Map<?, ?> order = (Map<?, ?>) BackendStub.state().table("orders").values().stream()
                .filter(o -> Boolean.FALSE.equals(((Map<?, ?>) o).get("paid"))).findFirst().get();
        assertEquals("annual-1", order.get("ticket_id"));
        assertEquals("1999.00", order.get("amount"));
        awaitText(nextActivityWhenStarted(PaymentActivity.class), "¥1999.00");
        screenshot();

        awaitText(open(renewalCards(), "Seasonal pass 2", SeasonalRenewalDetailActivity.class, "Seasonal pass 2"), "Adult");
    }

    /**
     * Guests from the order form: on the form of two adult tickets the guest picker's "Add guest" opens the add screen
     * for each of two new guests; both ticked and confirmed, the form counts them by kind: two adults.
     */
    @Test
    public void addTwoGuestsFromTheOrderFormAndCountThem() throws Exception {
        OrderEditActivity edit = orderFormOfTwo(home());
        tapText(edit, "Add guest");
        SelectGuestListActivity pick = nextActivity(SelectGuestListActivity.class);
        String[][] guests = {{"Zhao Min", "110101198505051238"}, {"Qian Hao", "110101198808082346"}};
        for (String[] guest : guests) {
            tap(pick.findViewById(R.id.add_guest_btn));
            com.torbetix.app.account.AccountJobsTest.addGuest(guest[0], guest[1]);
            awaitText(pick, guest[0]);
        }
        tapText(pick, "Zhao Min");
        tapText(pick, "Qian Hao");
        tap(pick.findViewById(R.id.select_guest_sure));
        awaitText(edit, "Qian Hao");
        awaitText(edit, "2 adults, 0 child, 0 senior");
        screenshot();
    }

    /**
     * Lin Yi chosen on the order form, the user opens the guest list again, renames Lin Er there and goes back without
     * choosing: the form still lists Lin Yi.
     */
    @Test
    public void anotherGuestRenamedLeavesTheChosenGuestOnTheForm() throws Exception {
        MainActivity main = home();
        saveGuests();
        OrderEditActivity edit = orderFormOfTwo(main);
        chooseGuests(edit, "Lin Yi");
        tapText(edit, "Add guest");
        SelectGuestListActivity pick = nextActivity(SelectGuestListActivity.class);
        awaitText(pick, "Lin Er");
        tap(rowOf(findText(pick, "Lin Er"), R.id.item_guest_vertical_edit));
        com.torbetix.app.guest.AddGuestActivity guest = nextActivity(com.torbetix.app.guest.AddGuestActivity.class);
        awaitText(guest, "110101199202022345");
        type(guest.findViewById(R.id.add_guest_name_et), "Lin San");
        tap(guest.findViewById(R.id.add_guest_sure_btn));
        waitFor("the guest saved", guest::isFinishing);
        awaitText(pick, "Lin San");
        pressBack(pick);
        String shown = screenText(edit);
        assertTrue(shown, shown.contains("Lin Yi") && !shown.contains("Lin San"));
        screenshot();
    }

    /** My passes, from a link, list the bound pass; it opens the renewal cards. */
    static RenewalPassList renewalCards() {
        openLink("torbetix://myPassList");
        MyPassListActivity passes = nextActivityWhenStarted(MyPassListActivity.class);
        awaitText(passes, "Annual pass 1");
        assertTrue(screenText(passes), screenText(passes).contains("1234"));
        return open(passes, "Annual pass 1", RenewalPassList.class, "Annual pass 1");
    }

    /**
     * A single express pass: the express combination's "Buy now" on its express pass opens the pass's screen with
     * its person types; Confirm with nothing chosen is refused; two adults open the order form, which, with both
     * guests and the contact, places the order and opens the cashier.
     */
    @Test
    public void buyASingleExpressPassForTwoAdults() throws Exception {
        MainActivity main = home();
        saveGuests();
        TicketListActivity list = openHomeEntry(main, "Express passes", TicketListActivity.class, "Express pass 3");
        QuickTicketDetailActivity combination = open(list, "Express pass 3", QuickTicketDetailActivity.class, "Park ticket 3");
        tap(rowOf(findText(combination.findViewById(R.id.rv_express_product_details), "Express pass 3"), R.id.item_quick_ticket_commit));
        QuickTicketActivity quick = nextActivityWhenStarted(QuickTicketActivity.class);
        awaitText(quick, "Adult");
        tap(quick.findViewById(R.id.ticket_sure));
        assertEquals("Please choose the number of tickets", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        View add = rowOf(findText(quick.findViewById(R.id.recyclerView), "Adult"), R.id.calculate_view).findViewById(R.id.add);
        tap(add);
        awaitText(quick, "¥499.00");
        tap(add);
        awaitText(quick, "¥998.00");
        tap(quick.findViewById(R.id.ticket_sure));
        OrderEditActivity edit = nextActivityWhenStarted(OrderEditActivity.class);
        awaitText(edit, "Express pass 3");
        chooseGuests(edit, "Lin Yi", "Lin Er");
        type(edit.findViewById(R.id.order_edit_contact_name), "Lin Yi");
        type(edit.findViewById(R.id.order_edit_contact_phone), PHONE);
        tap(edit.findViewById(R.id.ticket_sure));
        Map<String, Object> order = onlyOrder();
        assertEquals("express-3", order.get("ticket_id"));
        assertEquals(2, order.get("quantity"));
        assertEquals("998.00", order.get("amount"));
        awaitText(nextActivityWhenStarted(PaymentActivity.class), "¥998.00");
        screenshot();
    }

    /**
     * Binding a second pass: my passes list the pass bound earlier; "Bind a pass" opens the bind screen with its
     * title and back; the second pass's order, code and ID agreed and bound, my passes list both.
     */
    @Test
    public void bindASecondPassAndSeeBothListed() throws Exception {
        home();
        bindPass(paidOrder("annual-2", 1));
        String second = paidOrder("season-1", 1);
        openLink("torbetix://myPassList");
        MyPassListActivity passes = nextActivityWhenStarted(MyPassListActivity.class);
        awaitText(passes, "Annual pass 2");
        CertifiedRenewalActivity bind = open(passes, "Bind a pass", CertifiedRenewalActivity.class, "Bind pass");
        assertTrue("the bind screen's back shows", bind.findViewById(R.id.back).isShown());
        awaitText(bind, "Bind a pass");
        type(bind.findViewById(R.id.certified_renewal_order_et), second);
        type(bind.findViewById(R.id.certified_renewal_ticket_et), second + "-1");
        type(bind.findViewById(R.id.certified_renewal_gov_id_et), "110101199202024321");
        tap(bind.findViewById(R.id.certified_renewal_agree_cb));
        tap(bind.findViewById(R.id.certified_renewal_submit));
        waitFor("the bind screen to close", bind::isFinishing);
        awaitText(passes, "Seasonal pass 1");
        awaitText(passes, "Annual pass 2");
        assertTrue(screenText(passes), screenText(passes).contains("4321") && screenText(passes).contains("1234"));
        wordsStandOut(findText(passes, "Renew at a discount"));
        screenshot();
    }

    /**
     * The store: a ticket's booking information reads its words; OK closes it, and the
     * ticket is booked: its detail, one adult, the order form, the guest and contact, the cashier.
     */
    @Test
    public void aStoreTicketsBookingNoticeReadsItsWordsThenTheTicketIsBooked() throws Exception {
        System.setProperty("app.env", "test");
        try {
            MainActivity main = home();
            saveGuests();
            mallTab(main);
            com.torbetix.app.ticket.StoreTicketListActivity store = open(main, "See all",
                    com.torbetix.app.ticket.StoreTicketListActivity.class, "Park ticket 1");
            View row = findText(store, "Park ticket 1");
            while (!texts(row).contains("Booking information")) {
                row = (View) row.getParent();
            }
            tapText(row, "Booking information");
            android.app.Dialog notice = shownDialog(store);
            String words = texts(notice.getWindow().getDecorView()).toString();
            assertTrue(words, words.contains("Book at least one day ahead."));
            tapText(notice, "OK");
            waitFor("the notice closed", () -> !notice.isShowing());
            TicketDetailActivity detail = open(store, "Park ticket 1", TicketDetailActivity.class, "Tomorrow");
            tap(detail.findViewById(R.id.tomorrow));
            tap(rowOf(findText(detail, "Adult"), R.id.ticket_add_disable));
            awaitText(detail, "¥399.00");
            tap(detail.findViewById(R.id.ticket_sure));
            OrderEditActivity edit = nextActivityWhenStarted(OrderEditActivity.class);
            awaitText(edit, "Park ticket 1");
            chooseGuests(edit, "Lin Yi");
            type(edit.findViewById(R.id.order_edit_contact_name), "Lin Yi");
            type(edit.findViewById(R.id.order_edit_contact_phone), PHONE);
            tap(edit.findViewById(R.id.ticket_sure));
            assertEquals("399.00", onlyOrder().get("amount"));
            awaitText(nextActivityWhenStarted(PaymentActivity.class), "¥399.00");
            screenshot();
        } finally {
            System.clearProperty("app.env");
        }
    }
}
