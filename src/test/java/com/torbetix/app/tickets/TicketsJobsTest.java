package com.torbetix.app.tickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import com.torbetix.app.JobTest;
import com.torbetix.app.R;
import com.torbetix.app.ticket.TicketListActivity;
import com.torbetix.app.order.detail.OrderDetailActivity;
import com.torbetix.app.order.pay.PaymentActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import com.torbetix.app.ticket.TicketDetailActivity;
import com.torbetix.app.ticket.YearTicketDetailActivity;
import com.torbetix.app.ticket.VipTicketDetailActivity;
import com.torbetix.app.expressticketdetail.QuickTicketDetailActivity;
import com.torbetix.app.packet.PacketListActivity;
import com.torbetix.app.my_ticket.MyTicketHomeActivity;
import com.torbetix.app.reservation.ReservationListActivity;
import com.torbetix.app.reservation.ReservationHomeNewActivity;
import com.torbetix.app.orders.OrdersJobsTest;
import java.util.Map;
import backend.BackendStub;
import com.torbetix.app.packet.PacketDetailActivity;
import com.torbetix.app.park.ParkBookingActivity;
import com.torbetix.app.park.ParkBookingIntroductionActivity;
import com.torbetix.app.park.ParkBookingFillInActivity;
import com.torbetix.app.park.ParkBookingDetailActivity;

public class TicketsJobsTest extends JobTest {

    /** Opens a ticket list of one kind as the app's router does and clicks its n-th row. */
    static TicketListActivity ticketList(String type, String shown) {
        TicketListActivity.Companion.launch(RuntimeEnvironment.getApplication(), type);
        TicketListActivity list = nextActivity(TicketListActivity.class);
        waitFor("the " + type + " list", () -> { layOut(list); return screenText(list).contains(shown); });
        return list;
    }

    static void clickRow(Activity activity, int listId, int row) {
        layOut(activity);
        RecyclerView rows = activity.findViewById(listId);
        rows.getChildAt(row).performClick();
    }

    /** The screen the app started last, without building it. */
    static String nextScreen() {
        android.content.Intent intent = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void ticketListsOpenTheDetailOfTheirKind() {
        TicketListActivity park = ticketList("Park Ticket", "Park ticket 3");
        assertTrue(screenText(park).contains("Park ticket 2 | Park Ticket") || screenText(park).contains("499"));
        clickRow(park, R.id.ticket_list_recycler_view, 1);
        assertEquals(TicketDetailActivity.class.getName(), nextScreen());

        TicketListActivity annual = ticketList("Annual Pass", "Annual pass 2");
        clickRow(annual, R.id.ticket_list_recycler_view, 1);
        assertEquals(YearTicketDetailActivity.class.getName(), nextScreen());

        TicketListActivity vip = ticketList("VipTour", "VIP tour 1");
        clickRow(vip, R.id.ticket_list_recycler_view, 0);
        assertEquals(VipTicketDetailActivity.class.getName(), nextScreen());

        TicketListActivity express = ticketList("Express Pass", "Express pass 1");
        clickRow(express, R.id.ticket_list_recycler_view, 0);
        assertEquals(QuickTicketDetailActivity.class.getName(), nextScreen());
    }

    @Test
    public void payAnOrderFromItsDetailStaysUnpaid() throws Exception {
        logIn("13800000001");
        String orderId = OrdersJobsTest.placeOrder("park-2", 2);
        OrderDetailActivity detail = OrdersJobsTest.openOrder(0);
        waitFor("the order detail", () -> { layOut(detail); return screenText(detail).contains("Park ticket 2"); });
        detail.findViewById(R.id.button2).performClick();
        PaymentActivity pay = nextActivity(PaymentActivity.class);
        waitFor("the cashier", () -> { layOut(pay); return screenText(pay).contains("998.00"); });

        RecyclerView methods = pay.findViewById(R.id.payment_information_rl);
        methods.getChildAt(0).performClick();
        pay.findViewById(R.id.button1).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Terms of purchase"));
        assertEquals(null, ((Map<?, ?>) BackendStub.state().table("orders").get(orderId)).get("pay_type"));

        pay.findViewById(R.id.agree_choose).performClick();
        pay.findViewById(R.id.button1).performClick();
        waitFor("the payment", () -> ((Map<?, ?>) BackendStub.state().table("orders").get(orderId)).get("pay_type") != null);
        waitFor("the unpaid result", () -> { layOut(pay); return screenText(pay).contains("fail"); });
        assertEquals(Boolean.FALSE, ((Map<?, ?>) BackendStub.state().table("orders").get(orderId)).get("paid"));
    }

    @Test
    public void packetListOpensAPacket() {
        PacketListActivity.Companion.start(RuntimeEnvironment.getApplication());
        PacketListActivity list = nextActivity(PacketListActivity.class);
        waitFor("the packets", () -> { layOut(list); return screenText(list).contains("Package 4"); });
        assertTrue(screenText(list).contains("Ticket and hotel, 2 nights"));
        clickRow(list, R.id.ticket_list_recycler_view, 1);
        PacketDetailActivity detail = nextActivity(PacketDetailActivity.class);
        waitFor("the packet detail", () -> { layOut(detail); return screenText(detail).contains("Package 2"); });
        assertTrue(screenText(detail).contains("1499"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void myTicketsShowTheTicketsOfPaidOrders() throws Exception {
        logIn("13800000001");
        String paid = OrdersJobsTest.placeOrder("park-1", 2);
        String unpaid = OrdersJobsTest.placeOrder("annual-1", 1);
        ((Map<String, Object>) BackendStub.state().table("orders").get(paid)).put("paid", Boolean.TRUE);
        MyTicketHomeActivity.Companion.launch(RuntimeEnvironment.getApplication(), "");
        MyTicketHomeActivity home = nextActivity(MyTicketHomeActivity.class);
        waitFor("the ticket faces", () -> { layOut(home); return screenText(home).contains("Guest 2"); });
        assertTrue(screenText(home).contains(paid + "-1"));
        assertTrue(screenText(home).contains(paid + "-2"));
        assertFalse(screenText(home).contains(unpaid));
        assertFalse(screenText(home).contains("Annual pass"));
    }

    @Test
    public void reservationTypesOpenTheirBooking() throws Exception {
        ReservationListActivity.Companion.start(RuntimeEnvironment.getApplication());
        ReservationListActivity list = nextActivity(ReservationListActivity.class);
        waitFor("the reservation types", () -> { layOut(list); return screenText(list).contains("Night show"); });
        assertTrue(screenText(list).contains("Park entry"));
        clickRow(list, R.id.list_recycler, 1);
        assertEquals(ReservationHomeNewActivity.class.getName(), nextScreen());
    }

    /** Lets the app's click guards (wall clock) pass before the next tap. */
    static void pause(long ms) {
        long until = System.currentTimeMillis() + ms;
        waitFor("the click guard", () -> System.currentTimeMillis() >= until);
    }

    @SuppressWarnings("unchecked")
    static <T> T answer(androidx.lifecycle.LiveData<?> call) {
        Object[] got = new Object[1];
        ((androidx.lifecycle.LiveData<Object>) call).observeForever(r -> got[0] = r);
        waitFor("the stand-in's answer", () -> got[0] != null);
        return (T) ((com.tencent.wltsdk.base.network.ApiSuccessResponse<?>) got[0]).getBody();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void fillInAndSubmitAnOrderWithItsGuests() throws Exception {
        logIn("13800000001");
        answer(app.network.ApiClient.getApi().saveGuest("", "Lin Yi", 1, "110101199001011234", "adult", 1));
        answer(app.network.ApiClient.getApi().saveGuest("", "Lin Er", 1, "110101199202022345", "adult", 1));
        String day = java.time.LocalDate.now().plusDays(1).toString();
        com.torbetix.app.order.edit.OrderEditActivity edit = orderForm(day);
        waitFor("the order form", () -> { layOut(edit); return screenText(edit).contains("798.00"); });
        assertTrue(screenText(edit).contains(day));

        edit.findViewById(R.id.ticket_sure).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains("2"));
        assertTrue(BackendStub.state().table("orders").isEmpty());

        edit.findViewById(R.id.order_edit_add_guest_btn_big).performClick();
        com.torbetix.app.guest.SelectGuestListActivity pick = nextActivity(com.torbetix.app.guest.SelectGuestListActivity.class);
        waitFor("the guests", () -> { layOut(pick); return screenText(pick).contains("Lin Er"); });
        RecyclerView guests = pick.findViewById(R.id.recycler_view);
        guests.getChildAt(0).performClick();
        guests.getChildAt(1).performClick();
        pause(1100);
        pick.findViewById(R.id.select_guest_sure).performClick();
        org.robolectric.Shadows.shadowOf(edit).receiveResult(new android.content.Intent(edit, com.torbetix.app.guest.SelectGuestListActivity.class),
                org.robolectric.Shadows.shadowOf(pick).getResultCode(), org.robolectric.Shadows.shadowOf(pick).getResultIntent());
        ((android.widget.EditText) edit.findViewById(R.id.order_edit_contact_name)).setText("Lin Yi");
        ((android.widget.EditText) edit.findViewById(R.id.order_edit_contact_phone)).setText("13800000001");
        pause(1100);
        edit.findViewById(R.id.ticket_sure).performClick();
        waitFor("the order", () -> BackendStub.state().table("orders").size() == 1);
        Map<String, Object> order = (Map<String, Object>) BackendStub.state().table("orders").values().iterator().next();
        assertEquals(2, order.get("quantity"));
        assertEquals("798.00", order.get("amount"));
        assertEquals(day, order.get("visit_date"));
        assertTrue(order.get("lines").toString().contains("guest_ids=[\"1\",\"2\"]"));
        waitFor("the cashier", () -> PaymentActivity.class.getName().equals(nextScreen()));
    }

    @Test
    public void renewalDetailsShowThePassAndRefuseConfirmWithoutAChoice() throws Exception {
        logIn("13800000001");
        com.torbetix.app.member.pass.YearRenewalDetailActivity.Companion.launch(RuntimeEnvironment.getApplication(), "annual-1", "CODE1", "SKU1");
        com.torbetix.app.member.pass.YearRenewalDetailActivity year = nextActivity(com.torbetix.app.member.pass.YearRenewalDetailActivity.class);
        waitFor("the annual pass", () -> { layOut(year); return screenText(year).contains("Annual pass 1"); });
        year.findViewById(R.id.ticket_sure).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_price_tips), ShadowToast.getTextOfLatestToast());
        assertEquals(null, nextScreen());

        com.torbetix.app.member.pass.SeasonalRenewalDetailActivity.Companion.launch(RuntimeEnvironment.getApplication(), "season-2", "CODE1", "SKU1");
        com.torbetix.app.member.pass.SeasonalRenewalDetailActivity season = nextActivity(com.torbetix.app.member.pass.SeasonalRenewalDetailActivity.class);
        waitFor("the seasonal pass", () -> { layOut(season); return screenText(season).contains("Seasonal pass 2"); });
        assertFalse(screenText(season).contains("Annual pass"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void collectedTicketFacesAreTheKindsOfPaidOrders() throws Exception {
        logIn("13800000001");
        String park = OrdersJobsTest.placeOrder("park-1", 2);
        String annual = OrdersJobsTest.placeOrder("annual-1", 1);
        OrdersJobsTest.placeOrder("vip-1", 1);
        ((Map<String, Object>) BackendStub.state().table("orders").get(park)).put("paid", Boolean.TRUE);
        ((Map<String, Object>) BackendStub.state().table("orders").get(annual)).put("paid", Boolean.TRUE);
        MyTicketHomeActivity.Companion.launch(RuntimeEnvironment.getApplication(), "");
        MyTicketHomeActivity home = nextActivity(MyTicketHomeActivity.class);
        waitFor("the ticket faces", () -> { layOut(home); return screenText(home).contains("Annual pass 1"); });
        home.findViewById(R.id.collect).performClick();
        com.torbetix.app.my_ticket.CollectTicketActivity collection = nextActivity(com.torbetix.app.my_ticket.CollectTicketActivity.class);
        waitFor("the collection", () -> { layOut(collection); return screenText(collection).contains("Annual pass"); });
        assertTrue(screenText(collection).contains("Park ticket"));
        assertFalse(screenText(collection).contains("VIP tour"));
        assertTrue(screenText(collection).endsWith(": 2"));
    }

    /** The user's ticket coupon of the coupon mall, received through the app's own request. */
    static void receiveTicketCoupon() {
        answer(app.network.ApiClient.getApi().receiveCoupon(
                new com.torbetix.app.couponmall.model.CouponReceiveRequest("C1001", null, null, null, null, false)));
    }

    /** The order form of two adult day tickets of park-1 for tomorrow, priced as the ticket detail prices its cart. */
    static com.torbetix.app.order.edit.OrderEditActivity orderForm(String day) {
        com.torbetix.app.ticket.model.Ticket adult = new com.torbetix.app.ticket.model.Ticket();
        adult.id = "park-1-adult"; adult.ticket_type_id = adult.id; adult.name = "Adult"; adult.price = "399";
        adult.ticket_age_type = "adult"; adult.ticket_type = "1-Day"; adult.visit_start_time = day; adult.visit_end_time = day; adult.quantity = "2";
        java.util.ArrayList<com.torbetix.app.ticket.model.Ticket> tickets = new java.util.ArrayList<>(java.util.List.of(adult));
        com.torbetix.app.ticket.model.Calculation cart = new com.torbetix.app.ticket.model.Calculation();
        cart.ticket = tickets;
        com.torbetix.app.ticket.model.CartCalculationResponse priced = answer(app.network.ApiClient.getApi().getCartCalculation(cart));
        TicketDetailActivity.Companion.start(RuntimeEnvironment.getApplication(), "park-1", false);
        TicketDetailActivity detail = nextActivity(TicketDetailActivity.class);
        com.torbetix.app.order.edit.OrderEditActivity.Companion.startOrderEdit(detail, java.sql.Date.valueOf(day), day, "Park ticket 1", "1-Day",
                priced.getData(), tickets, "park-1", null, false, null, null, null, null, null, null, null, "", null, null);
        return nextActivity(com.torbetix.app.order.edit.OrderEditActivity.class);
    }

    @Test
    public void aChosenCouponTakesItsValueOffTheOrder() throws Exception {
        logIn("13800000001");
        receiveTicketCoupon();
        com.torbetix.app.order.edit.OrderEditActivity edit = orderForm(java.time.LocalDate.now().plusDays(1).toString());
        waitFor("the coupon count", () -> { layOut(edit); return screenText(edit).contains("798.00") && screenText(edit).contains(": 1"); });

        edit.findViewById(R.id.order_edit_coupon_tv).performClick();
        com.torbetix.app.order.edit.ChooseCouponActivity pick = nextActivity(com.torbetix.app.order.edit.ChooseCouponActivity.class);
        waitFor("the coupons", () -> { layOut(pick); return screenText(pick).contains("Park ticket ¥20 off"); });
        clickRow(pick, R.id.recyclerView, 0);
        pause(1100);
        pick.findViewById(R.id.but_sure).performClick();
        org.robolectric.Shadows.shadowOf(edit).receiveResult(new android.content.Intent(edit, com.torbetix.app.order.edit.ChooseCouponActivity.class),
                org.robolectric.Shadows.shadowOf(pick).getResultCode(), org.robolectric.Shadows.shadowOf(pick).getResultIntent());
        waitFor("the new price", () -> { layOut(edit); return screenText(edit).contains("778.00"); });
        assertTrue(screenText(edit).contains("20.00"));
    }

    /** Opens the n-th row of a ticket list of one kind and waits for the detail screen to show the ticket. */
    static <A extends Activity> A detailOf(String type, String shown, int row, Class<A> screen, String ticket) {
        TicketListActivity list = ticketList(type, shown);
        clickRow(list, R.id.ticket_list_recycler_view, row);
        A detail = nextActivity(screen);
        waitFor(ticket, () -> { layOut(detail); return screenText(detail).contains(ticket); });
        return detail;
    }

    @Test
    public void ticketDetailsShowTheTicketOfTheirKind() {
        // A day ticket: its person types and, once its price calendar has come, the prices of the next days.
        TicketDetailActivity day = detailOf("Park Ticket", "Park ticket 3", 1, TicketDetailActivity.class, "Park ticket 2");
        waitFor("the day prices", () -> { layOut(day); return texts(day.findViewById(R.id.tomorrow)).toString().matches(".*(499|549).*"); });
        assertTrue(screenText(day).contains("Adult"));

        YearTicketDetailActivity year = detailOf("Annual Pass", "Annual pass 2", 1, YearTicketDetailActivity.class, "Annual pass 2");
        waitFor("the annual pass types", () -> { layOut(year); return screenText(year).contains("Adult"); });

        VipTicketDetailActivity vip = detailOf("VipTour", "VIP tour 1", 0, VipTicketDetailActivity.class, "VIP tour 1");
        waitFor("the VIP prices", () -> { layOut(vip); return texts(vip.findViewById(R.id.tomorrow)).toString().matches(".*(2999|3299).*"); });

        detailOf("SeasonalPass", "Seasonal pass 2", 1, com.torbetix.app.ticket.SeasonalTicketDetailActivity.class, "Seasonal pass 2");
        com.torbetix.app.ticket.FixedLimitTicketDetailActivity fixed = detailOf("MultiplePark", "Multi-day ticket 2", 0,
                com.torbetix.app.ticket.FixedLimitTicketDetailActivity.class, "Multi-day ticket 1");
        waitFor("the fixed-limit types", () -> { layOut(fixed); return screenText(fixed).contains("Adult"); });
        detailOf("MultiplePark", "Multi-day ticket 2", 1, com.torbetix.app.ticket.ScrollLimitTicketDetailActivity.class, "Multi-day ticket 2");
    }

    @Test
    public void theStoreListsTheTicketsItSellsAndOpensTheirDetail() {
        com.torbetix.app.ticket.StoreTicketListActivity.Companion.start(RuntimeEnvironment.getApplication(), "Store");
        com.torbetix.app.ticket.StoreTicketListActivity store = nextActivity(com.torbetix.app.ticket.StoreTicketListActivity.class);
        waitFor("the store", () -> { layOut(store); return screenText(store).contains("Express pass 1"); });
        assertTrue(screenText(store).contains("Park ticket 1 | Packet info price with: 399"));
        assertTrue(screenText(store).contains("Multi-day ticket 1 | Packet info price with: 699"));
        clickRow(store, R.id.ticket_list_recycler_view, 0);
        assertEquals(TicketDetailActivity.class.getName(), nextScreen());
        clickRow(store, R.id.ticket_list_recycler_view, 1);
        assertEquals(com.torbetix.app.ticket.FixedLimitTicketDetailActivity.class.getName(), nextScreen());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void reserveAPaidOrderForADateAndTime() throws Exception {
        logIn("13800000001");
        String paid = OrdersJobsTest.placeOrder("park-1", 2);
        ((Map<String, Object>) BackendStub.state().table("orders").get(paid)).put("paid", Boolean.TRUE);
        ReservationListActivity.Companion.start(RuntimeEnvironment.getApplication());
        ReservationListActivity list = nextActivity(ReservationListActivity.class);
        waitFor("the reservation types", () -> { layOut(list); return screenText(list).contains("Park entry"); });
        clickRow(list, R.id.list_recycler, 0);
        ReservationHomeNewActivity home = nextActivity(ReservationHomeNewActivity.class);
        waitFor("the reservation home", () -> { layOut(home); return screenText(home).contains("Reserve a visit date"); });
        // No order chosen yet: the app asks for one and sends nothing.
        home.findViewById(R.id.submit).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.park_please_choose_available_product), ShadowToast.getTextOfLatestToast());

        View orderView = home.findViewById(R.id.tabOrderView);
        orderView.findViewById(R.id.orderId).performClick();
        waitFor("the user's orders", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        View orders = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(orders).toString().contains(paid));
        orders.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        orders.layout(0, 0, 1080, 1920);
        ((RecyclerView) orders.findViewById(R.id.rv_order)).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        orders.findViewById(R.id.confirmView).performClick();
        waitFor("the order's guests", () -> { layOut(home); return screenText(home).contains("Guest 1"); });
        clickRow(home, R.id.bookingRecyclerView, 0);
        pause(1100);
        home.findViewById(R.id.submit).performClick();
        waitFor("the time choice", () -> org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        com.torbetix.app.reservation.ReservationActivity times = nextActivity(com.torbetix.app.reservation.ReservationActivity.class);
        waitFor("the time slots", () -> { layOut(times); return screenText(times).contains("14:00-14:30"); });
        ((RecyclerView) times.findViewById(R.id.reservation_time_one_day_recycler)).getChildAt(2).findViewById(R.id.item_reservation_linear).performClick();
        pause(1100);
        times.findViewById(R.id.submit).performClick();
        waitFor("the certificate", () -> org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        com.torbetix.app.reservation.ReservationCertificateActivity certificate = nextActivity(com.torbetix.app.reservation.ReservationCertificateActivity.class);
        Map<String, Object> reservation = (Map<String, Object>) BackendStub.state().table("reservations").get(paid + ":1");
        assertEquals(java.time.LocalDate.now().plusDays(1) + " 14:00:00", reservation.get("datetime"));
        waitFor("the certificate", () -> { layOut(certificate); return screenText(certificate).contains("RES-1"); });
        assertTrue(screenText(certificate).contains("Park ticket 1"));

        ReservationHomeNewActivity.Companion.launch(RuntimeEnvironment.getApplication(), "", "1", "Park entry");
        ReservationHomeNewActivity again = nextActivity(ReservationHomeNewActivity.class);
        again.findViewById(R.id.reservation_record).performClick();
        com.torbetix.app.reservation.ReservationRecordActivity record = nextActivity(com.torbetix.app.reservation.ReservationRecordActivity.class);
        waitFor("the reservation record", () -> { layOut(record); return screenText(record).contains("Park ticket 1"); });
        assertTrue(screenText(record).contains(java.time.LocalDate.now().plusDays(1).format(java.time.format.DateTimeFormatter.ofPattern("MM-dd"))));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void renewAnAnnualPassThroughItsOrderForm() throws Exception {
        logIn("13800000001");
        com.torbetix.app.member.pass.YearRenewalDetailActivity.Companion.launch(RuntimeEnvironment.getApplication(), "annual-1", "CODE1", "SKU1");
        com.torbetix.app.member.pass.YearRenewalDetailActivity year = nextActivity(com.torbetix.app.member.pass.YearRenewalDetailActivity.class);
        waitFor("the pass types", () -> { layOut(year); return screenText(year).contains("Adult"); });
        clickRow(year, R.id.ticket_recycler_view, 0);
        waitFor("the renewal price", () -> { layOut(year); return screenText(year).contains("1999.00"); });
        year.findViewById(R.id.ticket_sure).performClick();

        com.torbetix.app.member.pass.RenewalOrderEditActivity edit = nextActivity(com.torbetix.app.member.pass.RenewalOrderEditActivity.class);
        waitFor("the renewal order form", () -> { layOut(edit); return screenText(edit).contains("Adult × 1"); });
        assertTrue(screenText(edit).contains("Annual pass 1"));
        assertTrue(screenText(edit).contains("1999.00"));
        edit.findViewById(R.id.ticket_sure).performClick();
        waitFor("the renewal order", () -> BackendStub.state().table("orders").size() == 1);
        Map<String, Object> order = (Map<String, Object>) BackendStub.state().table("orders").values().iterator().next();
        assertEquals("annual-1", order.get("ticket_id"));
        assertEquals("1999.00", order.get("amount"));
        waitFor("the cashier", () -> PaymentActivity.class.getName().equals(nextScreen()));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void myPassesListTheBoundPassesAndOpenTheirRenewal() throws Exception {
        logIn("13800000001");
        String annual = OrdersJobsTest.placeOrder("annual-1", 1);
        ((Map<String, Object>) BackendStub.state().table("orders").get(annual)).put("paid", Boolean.TRUE);
        // The pass is bound for renewal through the app's own request.
        com.torbetix.app.member.model.MemberCertifiedRequest pass = new com.torbetix.app.member.model.MemberCertifiedRequest();
        pass.order_id = annual;
        pass.ticket_code = annual + "-1";
        pass.gov_id = "110101199001011234";
        com.torbetix.app.member.model.RenewalCertifiedRequest bind = new com.torbetix.app.member.model.RenewalCertifiedRequest();
        bind.data = new java.util.ArrayList<>(java.util.List.of(pass));
        answer(app.network.ApiClient.getApi().createRenewalCard(bind));

        com.torbetix.app.member.pass.MyPassListActivity.Companion.start(RuntimeEnvironment.getApplication());
        com.torbetix.app.member.pass.MyPassListActivity passes = nextActivity(com.torbetix.app.member.pass.MyPassListActivity.class);
        waitFor("the bound pass", () -> { layOut(passes); return screenText(passes).contains("Annual pass 1"); });
        assertTrue(screenText(passes).contains("1234"));
        clickRow(passes, R.id.ticket_list_recycler_view, 0);
        assertEquals(com.torbetix.app.member.pass.RenewalPassList.class.getName(), nextScreen());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void bookAParkAttractionAndSeeTheBooking() throws Exception {
        logIn("13800000001");
        atPoint(39.853324, 116.682401);
        android.content.Intent link = new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("torbetix://parkBookingList?enTitle=Virtual+queue"));
        link.setClass(RuntimeEnvironment.getApplication(), com.torbetix.app.push.AppLinkActivity.class);
        org.robolectric.Robolectric.buildActivity(com.torbetix.app.push.AppLinkActivity.class, link).setup();
        ParkBookingActivity list = nextActivity(ParkBookingActivity.class);
        waitFor("the lands", () -> { layOut(list); return screenText(list).contains("Aquarium"); });
        clickRow(list, R.id.park_list_recycler_view, 0);
        waitFor("the booking notes", () -> org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        ParkBookingIntroductionActivity notes = nextActivity(ParkBookingIntroductionActivity.class);
        notes.findViewById(R.id.booking_introduction_go).performClick();
        ParkBookingFillInActivity form = nextActivity(ParkBookingFillInActivity.class);
        waitFor("the time slots", () -> { layOut(form); return screenText(form).contains("16:00 - 16:30"); });
        // no time slot chosen: nothing is booked
        form.findViewById(R.id.booking_time_submit).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(BackendStub.state().table("land_bookings").isEmpty());

        clickRow(form, R.id.booking_time_recycler, 1);
        form.findViewById(R.id.booking_time_submit).performClick();
        waitFor("the booking", () -> org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Map<String, Object> booking = (Map<String, Object>) BackendStub.state().table("land_bookings").values().iterator().next();
        assertEquals(2, booking.get("time_id"));
        assertEquals(1, booking.get("quantity"));
        ParkBookingDetailActivity detail = nextActivity(ParkBookingDetailActivity.class);
        waitFor("the booking detail", () -> { layOut(detail); return screenText(detail).contains("VQ00000001"); });
        assertTrue(screenText(detail), screenText(detail).contains("Science hall") && screenText(detail).contains("11:00 - 11:30"));
    }
}
