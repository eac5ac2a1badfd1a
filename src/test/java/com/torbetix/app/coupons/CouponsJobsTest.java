package com.torbetix.app.coupons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import androidx.lifecycle.LiveData;
import androidx.viewpager.widget.ViewPager;
import app.network.ApiClient;
import backend.BackendStub;
import com.tencent.wltsdk.base.network.ApiResponse;
import com.torbetix.app.JobTest;
import com.torbetix.app.R;
import com.torbetix.app.coupon.CouponDetailActivity;
import com.torbetix.app.coupon.CouponDetailUnderLineActivity;
import com.torbetix.app.coupon.CouponExchangeActivity;
import com.torbetix.app.coupon.CouponExchangeOrderActivity;
import com.torbetix.app.coupon.CouponGiveActivity;
import com.torbetix.app.coupon.CouponGiveResultActivity;
import com.torbetix.app.coupon.CouponListActivity;
import com.torbetix.app.coupon.VoucherActivationSuccessActivity;
import com.torbetix.app.coupon.VoucherDetailActivity;
import com.torbetix.app.coupon.VoucherListActivity;
import com.torbetix.app.coupon.model.CouponCodeExchangeableResponse;
import com.torbetix.app.couponmall.CouponMallActivity;
import com.torbetix.app.coupon.UniversalCouponDetailActivity;
import com.torbetix.app.couponmall.CouponMallBuyDetailActivity;
import com.torbetix.app.couponmall.CouponMallReceiveDetailActivity;
import com.torbetix.app.couponmall.VoucherBuyDetailActivity;
import com.torbetix.app.couponmall.VoucherMallListActivity;
import com.torbetix.app.order.pay.PaymentActivity;
import com.torbetix.app.order.pay.PayResultSuccessActivity;
import com.torbetix.app.guest.AddGuestActivity;
import com.torbetix.app.guest.SelectGuestListActivity;
import com.torbetix.app.share.activity.CouponShareActivity;
import com.torbetix.app.orders.OrdersJobsTest;
import com.torbetix.app.tickets.TicketsJobsTest;
import com.torbetix.app.ui.MainActivity;

/** The coupon jobs of a user, from the main screen (or a link the system delivers), by taps only. */
public class CouponsJobsTest extends JobTest {

    /** An exchange code the stand-in accepts: 11 characters and their check character (sum of values mod 36). */
    static String exchangeCode(String first11) {
        int sum = 0;
        for (char c : first11.toCharArray()) {
            sum += Character.digit(c, 36);
        }
        return first11 + Character.toUpperCase(Character.forDigit(sum % 36, 36));
    }

    /** A coupon the user exchanged earlier through the app's own request. */
    static void ownCoupon(String code) {
        LiveData<ApiResponse<CouponCodeExchangeableResponse>> call = ApiClient.getApi().getCouponCodeExchangeable(1, code, null, null);
        AtomicReference<Object> answer = new AtomicReference<>();
        call.observeForever(answer::set);
        waitFor("the exchange of " + code, () -> answer.get() != null);
        assertTrue("exchange refused: " + code, BackendStub.state().table("exchange_codes").containsKey(code));
    }

    /** The user (signed in) opens the app, its mine tab and one of its wallet cards (a row that scrolls sideways). */
    static <A extends android.app.Activity> A mineCard(String card, Class<A> type, String shows) {
        MainActivity main = openApp();
        tapText(main.findViewById(R.id.main_navigation_bar), "Me");
        waitFor("the wallet cards", () -> main.findViewById(R.id.view_mine_card_list) != null && main.findViewById(R.id.view_mine_card_list).isShown());
        return TicketsJobsTest.openInRow(main.findViewById(R.id.view_mine_card_list), card, type, shows);
    }

    /** The view with the id that shows on the screen (the exchange screen's two pages hold the same ids). */
    static View shown(android.app.Activity screen, int id) {
        java.util.List<View> found = new java.util.ArrayList<>();
        collectById(screen.getWindow().getDecorView(), id, found);
        for (View v : found) {
            if (v.isShown() && v.getGlobalVisibleRect(new android.graphics.Rect())) {
                return v;
            }
        }
        throw new AssertionError("no shown view with id " + id);
    }

    static void collectById(View root, int id, java.util.List<View> out) {
        if (root.getId() == id) {
            out.add(root);
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                collectById(((android.view.ViewGroup) root).getChildAt(i), id, out);
            }
        }
    }

    static <A extends android.app.Activity> A open(Object from, String words, Class<A> type, String shows) {
        return TicketsJobsTest.open(from, words, type, shows);
    }

    /** Outside the release setting the main screen has the mall tab; its entries and sections show (again when the tab is come back to) and open. */
    @Test
    public void mallTab() throws Exception {
        System.setProperty("app.env", "test");
        try {
            MainActivity main = TicketsJobsTest.home();
            TicketsJobsTest.mallTab(main);
            awaitText(main, "Ticket picks");
            String shown = screenText(main);
            assertTrue(shown, shown.contains("Hotels") && shown.contains("Membership") && shown.contains("Ticket 1"));
            // left for the home tab and come back to, twice
            for (int i = 0; i < 2; i++) {
                tapText(main.findViewById(R.id.main_navigation_bar), "Home");
                tapText(main.findViewById(R.id.main_navigation_bar), "Mall");
                awaitText(main, "Ticket picks");
            }
            screenshot();
            awaitText(open(main, "Coupons", CouponMallActivity.class, "Dining ¥10 off"), "Cash coupon ¥50");
        } finally {
            System.clearProperty("app.env");
        }
    }

    /**
     * The mine tab's coupon card lists my coupons, a tab a kind: an online coupon's detail from "All"; the
     * dining tab lists the dining coupon alone, whose offline detail refreshes its code; once used, "Used and expired"
     * lists it; the ticket tab lists the ticket coupon.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void myCoupons() throws Exception {
        logIn(TicketsJobsTest.PHONE);
        ownCoupon(exchangeCode("0PARK2026AB"));   // C1001, checked online
        ownCoupon(exchangeCode("1DINE2026AB"));   // C1002, shown at the park
        CouponListActivity list = mineCard("Coupons", CouponListActivity.class, "Dining ¥10 off");
        CouponDetailActivity online = open(shownPage(list), "Park ticket ¥20 off", CouponDetailActivity.class, "Park ticket ¥20 off");
        assertTrue(screenText(online).contains("Ticket coupon"));
        TicketsJobsTest.backFrom(online);

        View tabs = list.findViewById(R.id.coupon_list_type_view);
        tapText(tabs, "Dining coupon");
        List<String> dining = texts(shownPage(list));
        assertTrue(dining.toString(), dining.contains("Dining ¥10 off") && !dining.contains("Park ticket ¥20 off"));
        CouponDetailUnderLineActivity offline = open(shownPage(list), "Dining ¥10 off", CouponDetailUnderLineActivity.class, "C1002");
        tapText(offline, "Refresh the code");
        waitFor("the refreshed code", () -> BackendStub.state().table("my_coupons").values().stream()
                .anyMatch(m -> Integer.valueOf(1).equals(((Map<?, ?>) m).get("refreshes"))));
        TicketsJobsTest.backFrom(offline);

        // the dining coupon is used at the park since: the used and expired ones list it alone
        for (Object m : BackendStub.state().table("my_coupons").values()) {
            if ("C1002".equals(((Map<String, Object>) m).get("coupon_id"))) {
                ((Map<String, Object>) m).put("is_used", 2);
            }
        }
        CouponListActivity used = open(list, "Used and expired", CouponListActivity.class, "Coupon history");
        List<String> history = texts(shownPage(used));
        assertTrue(history.toString(), history.contains("Dining ¥10 off") && !history.contains("Park ticket ¥20 off"));
        TicketsJobsTest.backFrom(used);

        tapText(tabs, "Ticket coupon");
        List<String> tickets = texts(shownPage(list));
        assertTrue(tickets.toString(), tickets.contains("Park ticket ¥20 off") && !tickets.contains("Dining ¥10 off"));
        screenshot();
    }

    /** A kind's tab tapped in my coupons comes to the middle of the strip of kinds. */
    @Test
    public void aTappedCouponTabComesToTheMiddle() throws Exception {
        logIn(TicketsJobsTest.PHONE);
        CouponListActivity list = mineCard("Coupons", CouponListActivity.class, "All");
        View tabs = list.findViewById(R.id.coupon_list_type_view);
        tapText(tabs, "Discount coupon");
        layOut(list);
        View tab = findText(tabs, "Discount coupon");
        int[] strip = new int[2];
        int[] at = new int[2];
        tabs.getLocationOnScreen(strip);
        tab.getLocationOnScreen(at);
        int off = at[0] + tab.getWidth() / 2 - (strip[0] + tabs.getWidth() / 2);
        float dp = list.getResources().getDisplayMetrics().density;
        assertTrue("the tab's middle is " + off / dp + " dp from the strip's", Math.abs(off) <= 24 * dp);
        screenshot();
    }

    /** The page that the coupon list's pager shows, once settled: the tap on its tab settled it. */
    static View shownPage(CouponListActivity list) {
        ViewPager pager = list.findViewById(R.id.coupon_list_viewpager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page shows");
    }

    /** From my coupons, a wrong exchange code is refused on the screen; a good one becomes the user's coupon and opens its detail. */
    @Test
    public void exchangeCode() throws Exception {
        logIn(TicketsJobsTest.PHONE);
        CouponListActivity list = mineCard("Coupons", CouponListActivity.class, "Add a coupon");
        CouponExchangeActivity exchange = open(list, "Add a coupon", CouponExchangeActivity.class, "Exchange");
        type(shown(exchange, R.id.input), "ABCDEFGHJKL9");
        tap(shown(exchange, R.id.ok_btn));
        awaitText(exchange, "The exchange code is not valid");

        String code = exchangeCode("0PARK2026AB");
        type(shown(exchange, R.id.input), code);
        tap(shown(exchange, R.id.ok_btn));
        CouponDetailActivity detail = nextActivityWhenStarted(CouponDetailActivity.class);
        awaitText(detail, "Park ticket ¥20 off");
        assertTrue(BackendStub.state().table("exchange_codes").containsKey(code));
        assertTrue(exchange.isFinishing());
        screenshot();
    }

    /** My gift voucher's detail opens the calendar of the days it can be used. */
    @Test
    public void aGiftVoucherShowsItsDays() throws Exception {
        logIn(TicketsJobsTest.PHONE);
        ownCoupon(exchangeCode("4GIFT2026AB"));   // C1005, the gift voucher
        VoucherListActivity vouchers = mineCard("Gift cards", VoucherListActivity.class, "Gift voucher ¥100");
        VoucherDetailActivity detail = open(vouchers, "Gift voucher ¥100", VoucherDetailActivity.class, "Redeem");
        tapText(detail, "Days it can be used");
        TicketsJobsTest.shownDialog(detail);
        awaitText(detail, java.time.LocalDate.now().format(java.time.format.DateTimeFormatter.ofPattern("MMMM yyyy", java.util.Locale.US)));
        screenshot();
    }

    /** My gift voucher's exchange opens the exchange order; without a guest it is refused; with one of my guests and a contact the ticket is ordered. */
    @Test
    public void exchangeOrder() throws Exception {
        logIn(TicketsJobsTest.PHONE);
        TicketsJobsTest.saveGuests();
        ownCoupon(exchangeCode("4GIFT2026AB"));   // C1005, the gift voucher
        VoucherListActivity vouchers = mineCard("Gift cards", VoucherListActivity.class, "Gift voucher ¥100");
        VoucherDetailActivity detail = open(vouchers, "Gift voucher ¥100", VoucherDetailActivity.class, "Redeem");
        CouponExchangeOrderActivity order = open(detail, "Redeem", CouponExchangeOrderActivity.class, "Park ticket 1 (Adult)");
        tap(order.findViewById(R.id.exchange));
        assertEquals("Please choose a guest", ShadowToast.getTextOfLatestToast());
        assertTrue(BackendStub.state().table("orders").isEmpty());

        tapText(order, "Add guest");
        SelectGuestListActivity pick = nextActivity(SelectGuestListActivity.class);
        awaitText(pick, "Lin Yi");
        tapText(pick, "Lin Yi");
        tap(pick.findViewById(R.id.select_guest_sure));
        awaitText(order, "Lin Yi");
        type(order.findViewById(R.id.order_edit_contact_name), "Lin Yi");
        type(order.findViewById(R.id.order_edit_contact_phone), "13900000001");
        tap(order.findViewById(R.id.exchange));
        PayResultSuccessActivity result = nextActivityWhenStarted(PayResultSuccessActivity.class);
        assertEquals(1, BackendStub.state().table("orders").size());
        screenshot();
    }

    /**
     * Lin Yi chosen for the gift voucher's exchange, the user opens the guest list again, renames Lin Er there and goes back
     * without choosing: the exchange order still shows Lin Yi, and is exchanged.
     */
    @Test
    public void anotherGuestRenamedLeavesTheChosenGuest() throws Exception {
        logIn(TicketsJobsTest.PHONE);
        TicketsJobsTest.saveGuests();
        ownCoupon(exchangeCode("4GIFT2026AB"));   // C1005, the gift voucher
        VoucherListActivity vouchers = mineCard("Gift cards", VoucherListActivity.class, "Gift voucher ¥100");
        VoucherDetailActivity detail = open(vouchers, "Gift voucher ¥100", VoucherDetailActivity.class, "Redeem");
        CouponExchangeOrderActivity order = open(detail, "Redeem", CouponExchangeOrderActivity.class, "Park ticket 1 (Adult)");
        tapText(order, "Add guest");
        SelectGuestListActivity pick = nextActivity(SelectGuestListActivity.class);
        awaitText(pick, "Lin Yi");
        tapText(pick, "Lin Yi");
        tap(pick.findViewById(R.id.select_guest_sure));
        awaitText(order, "Lin Yi");

        tapText(order, "Add guest");
        SelectGuestListActivity again = nextActivity(SelectGuestListActivity.class);
        awaitText(again, "Lin Er");
        tap(TicketsJobsTest.rowOf(findText(again, "Lin Er"), R.id.item_guest_vertical_edit));
        AddGuestActivity edit = nextActivity(AddGuestActivity.class);
        awaitText(edit, "110101199202022345");
        type(edit.findViewById(R.id.add_guest_name_et), "Lin San");
        tap(edit.findViewById(R.id.add_guest_sure_btn));
        waitFor("the guest saved", edit::isFinishing);
        awaitText(again, "Lin San");
        pressBack(again);
        String shown = screenText(order);
        assertTrue(shown, shown.contains("Lin Yi") && !shown.contains("Lin San"));

        // the other guest deleted: the chosen guest stays
        tapText(order, "Add guest");
        SelectGuestListActivity third = nextActivity(SelectGuestListActivity.class);
        awaitText(third, "Lin San");
        tap(TicketsJobsTest.rowOf(findText(third, "Lin San"), R.id.item_guest_vertical_edit));
        AddGuestActivity remove = nextActivity(AddGuestActivity.class);
        tap(remove.findViewById(R.id.add_guest_delete_ll));
        tap(TicketsJobsTest.shownDialog(remove).findViewById(R.id.tv_submit));
        waitFor("the guest deleted", remove::isFinishing);
        pressBack(third);
        View chosen = order.findViewById(R.id.order_guest_view).findViewById(R.id.guest_layout);
        assertTrue(screenText(order), chosen.isShown() && String.join(" | ", texts(chosen)).contains("Lin Yi"));
        type(order.findViewById(R.id.order_edit_contact_name), "Lin Yi");
        type(order.findViewById(R.id.order_edit_contact_phone), "13900000001");
        tap(order.findViewById(R.id.exchange));
        nextActivityWhenStarted(PayResultSuccessActivity.class);
        assertEquals(1, BackendStub.state().table("orders").size());
        screenshot();
    }

    /** Two gift vouchers given to friends from their links (a short phone number keeps Give off), each result shown, the last shared as a poster. */
    @Test
    public void giveAndShareACoupon() throws Exception {
        TicketsJobsTest.home();
        ownCoupon(exchangeCode("4GIFT2026AB"));   // C1005, the gift voucher
        ownCoupon(exchangeCode("4GIFT2026AC"));   // a second one
        CouponGiveResultActivity result = null;
        Object[] ids = BackendStub.state().table("my_coupons").keySet().toArray();
        for (int i = 0; i < ids.length; i++) {
            Object id = ids[i];
            String phone = "1390000000" + (i + 2);
            TicketsJobsTest.openLink("torbetix://myCouponDetail?type=1&id=" + id);
            CouponDetailActivity detail = nextActivityWhenStarted(CouponDetailActivity.class);
            CouponGiveActivity give = open(detail, "Give to a friend", CouponGiveActivity.class, "Give");
            type(give.findViewById(R.id.login_home_number), "1390000");
            assertFalse(give.findViewById(R.id.ok_btn).isEnabled());
            type(give.findViewById(R.id.login_home_number), phone);
            tap(give.findViewById(R.id.ok_btn));
            tapText(TicketsJobsTest.shownDialog(give), "OK");
            result = nextActivityWhenStarted(CouponGiveResultActivity.class);
            awaitText(result, phone);
            assertEquals(phone, ((Map<?, ?>) BackendStub.state().table("my_coupons").get(id)).get("friend_phone"));
        }
        assertEquals(2, ids.length);
        tap(result.findViewById(R.id.button2));
        tap(TicketsJobsTest.shownDialog(result).findViewById(R.id.poster));
        awaitText(nextActivityWhenStarted(CouponShareActivity.class), "Gift voucher ¥100");
        screenshot();
    }

    /** The home's coupon entry opens the coupon mall: a free coupon is received; three of a paid one are ordered (a fourth is refused), left unpaid. */
    @Test
    public void couponMallReceiveAndBuy() throws Exception {
        MainActivity main = TicketsJobsTest.home();
        CouponMallActivity mall = TicketsJobsTest.openHomeEntry(main, "Coupons", CouponMallActivity.class, "Cash coupon ¥50");
        tap(rowOf(findText(mall, "Park ticket ¥20 off"), "Get"));
        waitFor("the received coupon", () -> BackendStub.state().table("my_coupons").values().stream()
                .anyMatch(m -> "C1001".equals(((Map<?, ?>) m).get("coupon_id"))));

        tap(rowOf(findText(mall, "Cash coupon ¥50"), "Buy"));
        CouponMallBuyDetailActivity buy = nextActivityWhenStarted(CouponMallBuyDetailActivity.class);
        awaitText(buy, "Cash coupon ¥50");
        tap(buy.findViewById(R.id.ticket_add));
        awaitText(buy, "¥39.90");
        tap(buy.findViewById(R.id.ticket_add));
        awaitText(buy, "¥79.80");
        tap(buy.findViewById(R.id.ticket_add));
        awaitText(buy, "¥119.70");
        tap(buy.findViewById(R.id.ticket_add));
        assertEquals("You can buy at most 3", ShadowToast.getTextOfLatestToast());
        tap(buy.findViewById(R.id.pay_sure));
        awaitText(nextActivityWhenStarted(PaymentActivity.class), "¥119.70");
        assertTrue(BackendStub.state().table("orders").values().stream().anyMatch(o -> "C1004".equals(((Map<?, ?>) o).get("coupon_id"))
                && "3".equals(String.valueOf(((Map<?, ?>) o).get("quantity"))) && !Boolean.TRUE.equals(((Map<?, ?>) o).get("paid"))));
        screenshot();
    }

    /** A coupon sold out when the mall opens is in stock again when its list refreshes, after a coupon is received: it reads in full colour. */
    @Test
    public void aCouponBackInStockReadsInFullColour() throws Exception {
        BackendStub.state().table("coupon_taken").put("C1001", 50);
        MainActivity main = TicketsJobsTest.home();
        CouponMallActivity mall = TicketsJobsTest.openHomeEntry(main, "Coupons", CouponMallActivity.class, "Cash coupon ¥50");
        awaitText(mall, "Sold out");
        // meanwhile one comes back into stock
        BackendStub.state().table("coupon_taken").put("C1001", 49);
        CouponMallReceiveDetailActivity detail = TicketsJobsTest.open(mall, "Dining ¥10 off", CouponMallReceiveDetailActivity.class, "Dining ¥10 off");
        tap(detail.findViewById(R.id.button1));
        waitFor("the received coupon", () -> BackendStub.state().table("my_coupons").values().stream()
                .anyMatch(m -> "C1002".equals(((Map<?, ?>) m).get("coupon_id"))));
        pressBack(detail);
        waitShown("the list refreshed", () -> !screenText(mall).contains("Sold out"));
        wordsStandOut(findText(mall, "Park ticket ¥20 off"));
        screenshot();
    }

    /** The text view with the words in the same row as the view (the nearest parent that holds both). */
    static View rowOf(View view, String words) {
        for (View row = (View) view.getParent(); row != null; row = (View) row.getParent()) {
            for (View v : allTexts(row)) {
                if (words.contentEquals(((android.widget.TextView) v).getText())) {
                    return v;
                }
            }
        }
        throw new AssertionError("no '" + words + "' near " + name(view));
    }

    static java.util.List<View> allTexts(View root) {
        java.util.List<View> out = new java.util.ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (root instanceof android.widget.TextView) {
            out.add(root);
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                out.addAll(allTexts(((android.view.ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * The mine tab's gift cards: a wrong card number is refused; a good card is bound, its activation shown,
     * its detail opened, the list holding both.
     */
    @Test
    public void vouchersBindAndDetail() throws Exception {
        logIn(TicketsJobsTest.PHONE);
        ownCoupon(exchangeCode("4GIFT2026AB"));   // C1005, a gift voucher
        VoucherListActivity list = mineCard("Gift cards", VoucherListActivity.class, "Gift voucher ¥100");
        CouponExchangeActivity bind = open(list, "Bind a gift card", CouponExchangeActivity.class, "Bind");
        type(shown(bind, R.id.input), "ABCDEFGHJKL9");
        tap(shown(bind, R.id.ok_btn));
        awaitText(bind, "The card number is not valid");

        String card = exchangeCode("7CARD2026XY");
        type(shown(bind, R.id.input), card);
        tap(shown(bind, R.id.ok_btn));
        VoucherActivationSuccessActivity success = nextActivityWhenStarted(VoucherActivationSuccessActivity.class);
        awaitText(success, card);
        screenshot();
        VoucherDetailActivity detail = open(success, "View the voucher", VoucherDetailActivity.class, "Gift voucher ¥100");
        assertTrue(screenText(detail).contains(card));
        pressBack(detail);
        pressBack(bind);
        waitFor("both vouchers listed", () -> { layOut(list); return list.mAdapter.getItems().size() == 2; });
    }

    /** The voucher mall: the mine tab's gift cards, empty, lead to it; a theme's buy page prices one voucher and orders it, left unpaid. */
    @Test
    public void voucherMallBuy() throws Exception {
        logIn(TicketsJobsTest.PHONE);
        VoucherListActivity vouchers = mineCard("Gift cards", VoucherListActivity.class, "No vouchers yet");
        VoucherMallListActivity mall = open(vouchers, "Go to the coupon mall", VoucherMallListActivity.class, "Birthday gift voucher");
        VoucherBuyDetailActivity buy = open(mall, "Thank you gift voucher", VoucherBuyDetailActivity.class, "Gift voucher T2");
        tap(buy.findViewById(R.id.coupons).findViewById(R.id.add));
        awaitText(buy, "¥88.00");
        tap(buy.findViewById(R.id.ticket_sure));
        awaitText(nextActivityWhenStarted(PaymentActivity.class), "¥88.00");
        assertTrue(BackendStub.state().table("orders").values().stream().anyMatch(o ->
                "C1005".equals(((Map<?, ?>) o).get("coupon_id")) && !Boolean.TRUE.equals(((Map<?, ?>) o).get("paid"))));
        screenshot();
    }

    /** A universal coupon, taken in the coupon mall, opens its universal detail from my coupons, its title bar on top. */
    @Test
    public void aUniversalCouponTakenInTheMallOpensItsDetail() throws Exception {
        MainActivity main = TicketsJobsTest.home();
        CouponMallActivity mall = TicketsJobsTest.openHomeEntry(main, "Coupons", CouponMallActivity.class, "Cash coupon ¥50");
        tap(rowOf(findText(mall, "Universal ¥30 off"), "Get"));
        waitFor("the received coupon", () -> BackendStub.state().table("my_coupons").values().stream()
                .anyMatch(m -> "C1006".equals(((Map<?, ?>) m).get("coupon_id"))));

        CouponListActivity list = mineCard("Coupons", CouponListActivity.class, "Universal ¥30 off");
        UniversalCouponDetailActivity detail = open(shownPage(list), "Universal ¥30 off", UniversalCouponDetailActivity.class, "C1006");
        awaitText(detail, "Coupon details");
        assertTrue(screenText(detail), screenText(detail).contains("Universal coupon of 30 yuan"));
        int[] bar = new int[2];
        int[] number = new int[2];
        detail.findViewById(R.id.titleBar).getLocationOnScreen(bar);
        detail.findViewById(R.id.coupon_number).getLocationOnScreen(number);
        assertTrue("the title bar lies above the coupon", bar[1] + detail.findViewById(R.id.titleBar).getHeight() <= number[1]);
        screenshot();
    }
}
