/*
 * Drives the app's order screens end to end against the in-memory backend table "orders". The
 * static helpers place orders through the app's own API calls, wait for each LiveData answer and
 * edit stored rows directly when a test needs an order paid or refunded. The navigation helpers
 * open the order centre from the mine tab, find the pager page that is showing and open a listed
 * order's detail. Each test logs in, seeds orders, walks the screens and checks both the shown
 * text and the stored rows, so the seeding must run before the order centre is opened.
 */
package com.torbetix.app.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Map;

import org.junit.Test;

import app.network.ApiClient;
import backend.BackendStub;
import com.torbetix.app.JobTest;
import com.torbetix.app.R;
import com.torbetix.app.order.center.OrderCenterActivity;
import com.torbetix.app.order.center.OrderCenterViewFragment;
import com.torbetix.app.order.edit.model.OrderRequest;
import com.torbetix.app.order.edit.model.OrderSubmitRequest;
import com.torbetix.app.ui.MainActivity;

/**
 * The helpers here are static and public where other tests reuse them; the tests share one
 * logged-in phone number, which also appears in the contact details of the orders placed below.
 */
public class OrdersJobsTest extends JobTest {

    /** Places an order of `quantity` adult tickets through the app's order request; returns its id. */
    @SuppressWarnings("unchecked")
    public static String placeOrder(String ticketId, int quantity) {
        // The visit date is always tomorrow, so the order stays bookable whatever day the test
        // runs.
        OrderRequest request = new OrderRequest();
        request.ticket_id = ticketId;
        request.visit_start_time = java.time.LocalDate.now().plusDays(1).toString();
        OrderRequest.UserInfo contact = new OrderRequest.UserInfo();
        contact.name = "Lin";
        contact.phone = "13800000001";
        request.user_info = contact;
        OrderRequest.OrderDetailData line = new OrderRequest.OrderDetailData();
        line.id = ticketId + "-adult";
        line.name = "Adult";
        line.quantity = String.valueOf(quantity);
        request.ticket = new ArrayList<>();
        request.ticket.add(line);
        // The row count is taken before submitting so the assertion below can prove that exactly
        // one order was added.
        int before = BackendStub.state().table("orders").size();
        // submitOrder returns LiveData<?>, which cannot take an Observer<Object>, so the call goes
        // through the raw LiveData type below; that is the unchecked cast the annotation silences.
        LiveData<?> call = ApiClient.getApi().submitOrder(request);
        // A lambda can only capture effectively final locals, so the response lands in a
        // one-element array that the wait condition reads.
        Object[] answer = new Object[1];
        ((LiveData<Object>) (LiveData) call).observeForever(r -> answer[0] = r);
        // Any non-null response ends the wait; whether it reports success is judged only by the
        // row count on the next line.
        waitFor("the order", () -> answer[0] != null);
        assertEquals(before + 1, BackendStub.state().table("orders").size());
        String newest = null;
        for (String id : BackendStub.state().table("orders").keySet()) {
            // With exactly one row added, the key that sorts last under String.compareTo is taken
            // as the new order's id.
            if (newest == null || id.compareTo(newest) > 0) newest = id;
        }
        return newest;
    }

    /** Places a package order through the app's package order request; returns its id. */
    @SuppressWarnings("unchecked")
    public static String placePackageOrder(String packageId, String price) {
        OrderSubmitRequest request = new OrderSubmitRequest();
        request.setId(packageId);
        request.setPrice(price);
        request.setVisit_start_time(java.time.LocalDate.now().plusDays(1).toString());
        request.setUser_info(new OrderSubmitRequest.UserInfo("Lin", "13800000001", null));
        // Unlike placeOrder, the keys are copied before submitting and the new id is the one key
        // not in that copy, so it does not depend on how ids sort.
        java.util.Set<String> before = new java.util.HashSet<>(BackendStub.state().table("orders").keySet());
        Object[] answer = new Object[1];
        ((LiveData<Object>) (LiveData) ApiClient.getApi().submitPackageOrder(request)).observeForever(r -> answer[0] = r);
        waitFor("the package order", () -> answer[0] != null);
        // findFirst().get() throws NoSuchElementException when the submit added no row, which
        // fails the calling test at this point.
        return BackendStub.state().table("orders").keySet().stream().filter(id -> !before.contains(id)).findFirst().get();
    }

    /** Buys `count` coupons of the mall's coupon `id` through the app's coupon order request. */
    @SuppressWarnings("unchecked")
    static void placeCouponOrder(String id, int count) {
        // Only the coupon id, the count as a string, an empty list and the "APP" source are
        // filled; every other constructor argument is null.
        com.torbetix.app.couponmall.model.CouponChangeNumRequest request = new com.torbetix.app.couponmall.model.CouponChangeNumRequest(
                id, null, String.valueOf(count), null, null, null, null, null, null, new ArrayList<>(), null, null, "APP");
        Object[] answer = new Object[1];
        ((LiveData<Object>) (LiveData) ApiClient.getApi().saveCouponOrder(request)).observeForever(r -> answer[0] = r);
        // Nothing is returned: tests find coupon orders by the words the order centre lists, not
        // by id.
        waitFor("the coupon order", () -> answer[0] != null);
    }

    /** Buys `quantity` photo passes of the sku through the app's photo pass order request. */
    @SuppressWarnings("unchecked")
    static void placePhotoPassOrder(String sku, int quantity) {
        com.torbetix.app.photopass.model.PhotoOrderRequest request = new com.torbetix.app.photopass.model.PhotoOrderRequest();
        request.setSku_id(sku);
        // The quantity travels as a string, as in the other order requests.
        request.setQuantity(String.valueOf(quantity));
        Object[] answer = new Object[1];
        ((LiveData<Object>) (LiveData) ApiClient.getApi().savePhotoOrder(request)).observeForever(r -> answer[0] = r);
        waitFor("the photo pass order", () -> answer[0] != null);
    }

    /**
     * The stored row is a live map, so callers can change an order's fields in place, as markPaid
     * and the status changes in the tests do.
     */
    @SuppressWarnings("unchecked")
    static Map<String, Object> order(String orderId) {
        return (Map<String, Object>) BackendStub.state().table("orders").get(orderId);
    }

    static void markPaid(String orderId) {
        // Marks the order paid in the backend row itself, not through the app, so later list and
        // detail requests see it as paid.
        order(orderId).put("paid", Boolean.TRUE);
    }

    /** The signed-in user opens the app, its mine tab and one of the tab's order entries (view_mine_order_*): the order centre. */
    public static OrderCenterActivity orderCentre(int entry) {
        MainActivity main = openApp();
        // The mine tab is reached by tapping its "Me" label in the bottom navigation bar, then the
        // given entry view.
        tapText(main.findViewById(R.id.main_navigation_bar), "Me");
        tap(main.findViewById(entry));
        // The entry starts the order centre as a new activity; nextActivity hands back that
        // started screen.
        return nextActivity(OrderCenterActivity.class);
    }

    /** The page of the order centre that shows (the tab chosen). */
    static OrderCenterViewFragment page(OrderCenterActivity center) {
        // The current pager item indexes center.categories, which gives the category of the tab
        // that shows.
        ViewPager pager = center.findViewById(R.id.help_order_center_viewpager);
        for (Fragment f : center.getSupportFragmentManager().getFragments()) {
            // Fragments without a view are skipped, so only a page that has been created on screen
            // can match.
            if (f instanceof OrderCenterViewFragment && f.getView() != null
                    && ((OrderCenterViewFragment) f).getCategory() == center.categories.get(pager.getCurrentItem())) {
                return (OrderCenterViewFragment) f;
            }
        }
        // Reached when no page matches the pager's current category, for example before the pager
        // has created it.
        throw new AssertionError("no page shows");
    }

    /** Waits until the shown page of the order centre lists the words; returns what the page shows. */
    static String awaitPage(OrderCenterActivity center, String words) {
        try {
            // Each poll draws a frame first so the list binds new data, then joins every text on
            // the page with " | "; the words must sit inside one text view to match.
            waitShown(words, () -> { drawFrames(center.getWindow().getDecorView()); return String.join(" | ", texts(page(center).requireView())).contains(words); });
        } catch (AssertionError e) {
            // The AssertionError from the wait is replaced by one that quotes the whole page, so a
            // failing test shows what was listed instead.
            throw new AssertionError("'" + words + "' not listed; the page shows: " + String.join(" | ", texts(page(center).requireView())));
        }
        return String.join(" | ", texts(page(center).requireView()));
    }

    /** Opens, from the order centre's shown page, the order listed with the words. */
    public static <A extends Activity> A openFromCentre(OrderCenterActivity center, String words, Class<A> type) {
        // The tap would find nothing while the adapter is still empty, so the wait holds until at
        // least one order is loaded.
        waitShown("the orders", () -> { drawFrames(center.getWindow().getDecorView()); return !page(center).getAdapter().getItems().isEmpty(); });
        tapText(page(center).requireView(), words);
        return nextActivity(type);
    }

    /** From the main screen: the mine tab's "All" entry, then the row-th order listed (newest first). */
    public static <A extends Activity> A openOrder(int row, Class<A> type) {
        OrderCenterActivity center = orderCentre(R.id.view_mine_order_all);
        // row is zero-based: opening row 0 needs one loaded order, row 2 needs three.
        waitShown("the orders", () -> { layOut(center); return page(center).getAdapter().getItems().size() > row; });
        RecyclerView list = page(center).requireView().findViewById(R.id.recyclerView);
        // A row far down has no view holder until the list scrolls to it and lays out again;
        // without both steps findViewHolderForAdapterPosition returns null and the tap throws.
        list.scrollToPosition(row);
        layOut(center);
        tap(list.findViewHolderForAdapterPosition(row).itemView);
        return nextActivity(type);
    }

    /**
     * The default target is the plain order detail screen; other order kinds need the two-argument
     * form.
     */
    public static com.torbetix.app.order.detail.OrderDetailActivity openOrder(int row) {
        return openOrder(row, com.torbetix.app.order.detail.OrderDetailActivity.class);
    }

    /** A meal order placed as the dining fill-in page sends it (one dish, tonight); the stand-in keeps it unpaid. */
    static void placeMealOrder(String storeId, String dishId) {
        com.torbetix.app.orderfood.model.DishesItemsBean dish = new com.torbetix.app.orderfood.model.DishesItemsBean();
        dish.setItemId(dishId);
        // The item count is fixed at 2 dishes of the one dish id.
        dish.setItemNum("2");
        com.torbetix.app.orderfood.model.FillInRequestBean request = new com.torbetix.app.orderfood.model.FillInRequestBean();
        request.id = storeId;
        // The dining time is 23:30 of the current day, built as the date string plus a fixed time.
        request.diningTime = java.time.LocalDate.now() + " 23:30:00";
        request.dishesItems = java.util.List.of(dish);
        Object[] answer = new Object[1];
        // placeMealOrder is typed so it can be observed without the raw cast the other helpers
        // need.
        ApiClient.getApi().placeMealOrder(request).observeForever(r -> answer[0] = r);
        waitFor("the meal order", () -> answer[0] != null);
    }

    /**
     * The mine tab's order entries open the order centre at their tab; tapping a tab or
     * swiping the pager lists the orders of that status (an unpaid one with its time left to pay,
     * a meal order among them); the refund entry lists the refunded orders; an empty tab says so.
     */
    @Test
    public void orderCentreListsOrdersByStatus() throws Exception {
        logIn("13800000001");
        // Seeds four orders: park-1 unpaid, annual-2 paid, vip-1 set to REFUNDED in its row, and a
        // meal order.
        placeOrder("park-1", 2);
        markPaid(placeOrder("annual-2", 1));
        order(placeOrder("vip-1", 1)).put("status", "REFUNDED");
        placeMealOrder("102", "1023");
        // Opening from the refund entry starts the centre on the refund tab, so only the refunded
        // VIP order may be listed.
        OrderCenterActivity center = orderCentre(R.id.view_mine_order_refund);
        String refunds = awaitPage(center, "VIP tour 1");
        assertFalse(refunds, refunds.contains("Park ticket 1") || refunds.contains("Annual pass 2"));

        tapText(center.findViewById(R.id.help_order_center_titles), "All");
        String all = awaitPage(center, "Annual pass 2");
        // "Castle Grill" is how the meal order placed with store 102 is listed; the All tab must
        // hold it beside every ticket order.
        assertTrue(all, all.contains("Park ticket 1") && all.contains("VIP tour 1") && all.contains("Castle Grill"));

        tapText(center.findViewById(R.id.help_order_center_titles), "To pay");
        String unpaid = awaitPage(center, "Park ticket 1");
        assertFalse(unpaid, unpaid.contains("Annual pass 2"));
        // The regex asks for one text view holding 14:mm or 15:mm between separators, such as "|
        // 14:59 |": the time left to pay on the unpaid order.
        assertTrue(unpaid, unpaid.contains("Castle Grill") && unpaid.matches(".*\\| 1[45]:\\d\\d \\|.*"));

        View pager = center.findViewById(R.id.help_order_center_viewpager);
        // A drag from 90% to 10% of the width moves the pager one page forward, from "To pay" to
        // the tab that lists the paid annual pass only.
        swipe(pager, pager.getWidth() * 0.9f, pager.getHeight() / 2f, pager.getWidth() * 0.1f, pager.getHeight() / 2f);
        String paid = awaitPage(center, "Annual pass 2");
        assertFalse(paid, paid.contains("Park ticket 1"));
        // Two more forward swipes reach a tab with no orders, which must show its empty message.
        swipe(pager, pager.getWidth() * 0.9f, pager.getHeight() / 2f, pager.getWidth() * 0.1f, pager.getHeight() / 2f);
        swipe(pager, pager.getWidth() * 0.9f, pager.getHeight() / 2f, pager.getWidth() * 0.1f, pager.getHeight() / 2f);
        awaitPage(center, "No orders yet");
        // Tapping the "Paid" title goes back to that tab, checking that titles and pager stay in
        // step after swiping.
        tapText(center.findViewById(R.id.help_order_center_titles), "Paid");
        awaitPage(center, "Annual pass 2");
        screenshot();
    }

    /** A long order list loads its next page as the user scrolls down (21 orders: 20, then 1). */
    @Test
    public void orderCentreLoadsTheNextPage() throws Exception {
        logIn("13800000001");
        placeOrder("vip-1", 1);
        // i % 3 + 1 cycles the park ids: i=1 gives park-2, i=2 park-3, i=3 park-1, and so on for
        // 20 orders.
        for (int i = 1; i <= 20; i++) {
            placeOrder("park-" + (i % 3 + 1), 1);
        }
        // Listed newest first, the 20 park orders fill the first page and the VIP order, placed
        // first, is left for the second.
        OrderCenterActivity center = orderCentre(R.id.view_mine_order_all);
        awaitPage(center, "Park ticket");
        assertEquals(20, page(center).getAdapter().getItems().size());
        View list = page(center).requireView().findViewById(R.id.recyclerView);
        waitShown("the next page and the list's end", () -> {
            // Each poll drags from 80% to 20% of the list height, scrolling down once; the wait
            // repeats the drag until the VIP order and the end-of-list text are both on screen.
            swipe(list, list.getWidth() / 2f, list.getHeight() * 0.8f, list.getWidth() / 2f, list.getHeight() * 0.2f);
            return texts(list).contains("VIP tour 1") && texts(list).contains("That is all");
        });
        // The second page added exactly the one remaining order.
        assertEquals(21, page(center).getAdapter().getItems().size());
        screenshot();
    }

    /** The view of the newest dialog of the type that shows on the screen, once it shows. */
    public static View dialog(androidx.fragment.app.FragmentActivity screen, Class<? extends androidx.fragment.app.DialogFragment> type) {
        // The array lets the wait condition hand the found dialog out of its lambda.
        androidx.fragment.app.DialogFragment[] shown = new androidx.fragment.app.DialogFragment[1];
        waitFor(type.getSimpleName(), () -> {
            // Cleared on every poll so a dialog found earlier but since dismissed does not end the
            // wait.
            shown[0] = null;
            // Every fragment is checked and the last showing match in the manager's list wins,
            // which is what the method's comment calls the newest.
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && ((androidx.fragment.app.DialogFragment) f).getDialog() != null
                        && ((androidx.fragment.app.DialogFragment) f).getDialog().isShowing()) {
                    shown[0] = (androidx.fragment.app.DialogFragment) f;
                }
            }
            return shown[0] != null;
        });
        // requireView throws IllegalStateException if the dialog fragment has no view.
        return shown[0].requireView();
    }

    /** The detail of the order listed with the words, opened from the mine tab's entry and the order centre. */
    public static <A extends Activity> A openFromMine(int entry, String words, Class<A> type) {
        // Each call opens the app and the order centre again, so tests can chain details from
        // different entries.
        return openFromCentre(orderCentre(entry), words, type);
    }

    /**
     * From the order centre, the detail of each kind of order: a paid and an unpaid ticket
     * order, a package, a coupon order and a photo pass order.
     */
    @Test
    public void orderDetailsOfEachKind() throws Exception {
        logIn("13800000001");
        // The paid annual pass is reached from the processing entry, the unpaid park order from
        // the pending entry, the others from All.
        placeOrder("park-1", 2);
        markPaid(placeOrder("annual-2", 1));
        placePackageOrder("package-2", "1499");
        placeCouponOrder("C1004", 2);
        placePhotoPassOrder("pp-1-sku", 2);
        Activity annual = openFromMine(R.id.view_mine_order_processing, "Annual pass 2", com.torbetix.app.order.detail.OrderDetailActivity.class);
        awaitText(annual, "2099.00");
        assertTrue(screenText(annual).contains("To be used"));
        Activity park = openFromMine(R.id.view_mine_order_pending, "Park ticket 1", com.torbetix.app.order.detail.OrderDetailActivity.class);
        // Two park-1 tickets are expected to total 798.00, shown with the "To be paid" state.
        awaitText(park, "798.00");
        assertTrue(screenText(park).contains("To be paid"));
        awaitText(openFromMine(R.id.view_mine_order_all, "Package 2", com.torbetix.app.order.detail.PackageOrderDetailActivity.class), "1499.00");
        // The coupon order of two coupons is expected to total 79.80.
        awaitText(openFromMine(R.id.view_mine_order_all, "Cash coupon ¥50", com.torbetix.app.order.detail.CouponOrderDetailActivity.class), "79.80");
        awaitText(openFromMine(R.id.view_mine_order_all, "Photo Pass One Day", com.torbetix.app.order.detail.PhotoPassOrderDetailActivity.class), "198.00");
        screenshot();
    }

    /**
     * An unpaid order's cancel asks first ("Not now" keeps the order), then cancels it;
     * another is paid from its detail (the cashier opens with its amount); a paid order's detail
     * opens the customer service and its e-invoice.
     */
    @Test
    public void cancelPayServiceAndInvoiceFromTheDetail() throws Exception {
        logIn("13800000001");
        // Two unpaid park orders are placed so one can be cancelled and the other still paid.
        String unpaid = placeOrder("park-1", 2);
        placeOrder("park-2", 1);
        String paid = placeOrder("vip-1", 1);
        markPaid(paid);
        Activity detail = openFromMine(R.id.view_mine_order_pending, "Park ticket 1", com.torbetix.app.order.detail.OrderDetailActivity.class);
        awaitText(detail, "To be paid");
        tapText(detail, "Cancel");
        tapText(dialog((androidx.fragment.app.FragmentActivity) detail, com.torbetix.app.order.detail.widget.CancelOrderDialog.class), "Not now");
        // "Not now" must leave the stored row untouched: the order gets no status field.
        assertEquals(null, order(unpaid).get("status"));
        tapText(detail, "Cancel");
        // Cancel is tapped again because "Not now" closed the first dialog.
        tapText(dialog((androidx.fragment.app.FragmentActivity) detail, com.torbetix.app.order.detail.widget.CancelOrderDialog.class), "Yes, cancel");
        awaitText(detail, "Cancelled");
        assertEquals("CANCELLED", order(unpaid).get("status"));

        Activity second = openFromMine(R.id.view_mine_order_pending, "Park ticket 2", com.torbetix.app.order.detail.OrderDetailActivity.class);
        awaitText(second, "499.00");
        tapText(second, "Pay now");
        // The payment screen is started from the detail and must show the same 499.00 amount.
        awaitText(nextActivityWhenStarted(com.torbetix.app.order.pay.PaymentActivity.class), "499.00");

        Activity vip = openFromMine(R.id.view_mine_order_processing, "VIP tour 1", com.torbetix.app.order.detail.OrderDetailActivity.class);
        awaitText(vip, "Request an e-invoice");
        tap(vip.findViewById(R.id.ai_service));
        // Robolectric's shadow application returns started intents one per call, removing each, so
        // the service intent must be read before the invoice one.
        assertEquals("com.torbetix.app.ai.CustomerServiceActivity", org.robolectric.Shadows.shadowOf(vip.getApplication()).getNextStartedActivity().getComponent().getClassName());
        tapText(vip, "Request an e-invoice");
        android.content.Intent invoice = org.robolectric.Shadows.shadowOf(vip.getApplication()).getNextStartedActivity();
        assertEquals("com.torbetix.app.webview.WebViewActivity", invoice.getComponent().getClassName());
        // The invoice page is checked only through the intent extras, which must carry the invoice
        // path ending in the paid order's id.
        assertTrue(String.valueOf(invoice.getExtras()).contains("h5/invoice/" + paid));
        screenshot();
    }

    /** The order centre's "Add an order", then the two kind dialogs by their words: the form. */
    static com.torbetix.app.order.verification.OrderVerificationActivity verificationForm(String how, String kind) {
        OrderCenterActivity center = orderCentre(R.id.view_mine_order_all);
        tapText(center, "Add an order");
        // The same dialog first offers where the order was bought, then swaps its choices to order
        // kinds.
        tapText(dialog(center, com.torbetix.app.order.center.widget.OrderTypeSelectDialog.class), how);
        // The dialog is looked up again on every poll because its words change after the first
        // tap.
        waitFor("the kinds", () -> texts(dialog(center, com.torbetix.app.order.center.widget.OrderTypeSelectDialog.class)).contains(kind));
        tapText(dialog(center, com.torbetix.app.order.center.widget.OrderTypeSelectDialog.class), kind);
        return nextActivity(com.torbetix.app.order.verification.OrderVerificationActivity.class);
    }

    /** An online ticket order is added (an ID number a digit short keeps submit off) and its detail opens. */
    @Test
    public void addAnOnlineTicketOrderAndOpenItsDetail() throws Exception {
        logIn("13800000001");
        com.torbetix.app.order.verification.OrderVerificationActivity form = verificationForm("Bought online", "Ticket orders");
        View online = form.findViewById(R.id.order_verification_online_view);
        awaitText(form, "Where did you buy it?");
        tapText(online, "Where did you buy it?");
        tapText(dialog(form, com.torbetix.app.widget.ChannelListDialog.class), "Travel platform");
        type(online.findViewById(R.id.add_order_id_et), "EXT-12345");
        tapText(online, "Choose an ID type");
        tapText(dialog(form, com.torbetix.app.guest.widget.ChooseCardDialog.class), "OK");
        // This ID number has 17 digits; the full number typed next has 18, and only that one
        // enables submit.
        type(online.findViewById(R.id.add_order_certificate_id_et), "11010119900101123");
        assertFalse("an ID card number a digit short", form.findViewById(R.id.order_verification_sure).isEnabled());
        type(online.findViewById(R.id.add_order_certificate_id_et), "110101199001011234");
        assertTrue(screenText(form), form.findViewById(R.id.order_verification_sure).isEnabled());
        tapText(form, "Add the order");
        Activity detail = nextActivityWhenStarted(com.torbetix.app.order.verification.OrderVerificationDetailActivity.class);
        awaitText(detail, "EXT-12345");
        // The channel chosen by its shown name is stored under the key travel_platform.
        assertTrue(BackendStub.state().table("orders").values().stream().anyMatch(o -> "travel_platform".equals(((Map<?, ?>) o).get("channel"))));
        screenshot();
    }

    /** Taps the day of the shown month in the calendar dialog where the calendar draws it, then confirms. */
    static void chooseDay(View calendarDialog, int day) {
        View root = calendarDialog.getRootView();
        // Drawing the root into a throwaway Picture runs a draw pass, so the month views have
        // drawn before their items and cell sizes are read.
        root.draw(new android.graphics.Picture().beginRecording(root.getWidth(), root.getHeight()));
        java.util.List<View> months = new ArrayList<>();
        collectMonths(calendarDialog.findViewById(R.id.calendarView), months);
        for (View v : months) {
            com.torbetix.app.widget.calendarview2.BaseView month = (com.torbetix.app.widget.calendarview2.BaseView) v;
            // Only the month whose tag equals its pager's current item is the one on screen; the
            // tag is compared as an Integer.
            if (!Integer.valueOf(((ViewPager) month.getParent()).getCurrentItem()).equals(month.getTag())) continue;
            for (int i = 0; i < month.mItems.size(); i++) {
                // Days of the previous or next month also fill the grid and repeat day numbers, so
                // only current-month cells are tapped.
                if (month.mItems.get(i).isCurrentMonth() && month.mItems.get(i).getDay() == day) {
                    // Cells are laid out seven per row, so index i=10 is column 3, row 1: x is the
                    // left padding plus 3.5 cell widths, y is 1.5 cell heights.
                    float x = month.getPaddingLeft() + (i % 7 + 0.5f) * month.mItemWidth, y = (i / 7 + 0.5f) * month.mItemHeight;
                    // A swipe whose start and end are the same point acts as a tap at that cell's
                    // centre.
                    swipe(month, x, y, x, y);
                }
            }
        }
        tapText(calendarDialog, "Confirm");
    }

    /**
     * Walks the view tree depth first and collects every calendar month view at any depth.
     */
    static void collectMonths(View v, java.util.List<View> out) {
        if (v instanceof com.torbetix.app.widget.calendarview2.BaseView) out.add(v);
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collectMonths(((android.view.ViewGroup) v).getChildAt(i), out);
        }
    }

    /** An online hotel order is added (no check-out day keeps submit off) and its detail opens. */
    @Test
    public void addAnOnlineHotelOrderAndOpenItsDetail() throws Exception {
        logIn("13800000001");
        com.torbetix.app.order.verification.OrderVerificationActivity form = verificationForm("Bought online", "Hotel orders");
        View online = form.findViewById(R.id.order_verification_online_view);
        awaitText(form, "Where did you buy it?");
        tapText(online, "Where did you buy it?");
        tapText(dialog(form, com.torbetix.app.widget.ChannelListDialog.class), "Official mall");
        type(online.findViewById(R.id.add_order_id_et), "HTL-5566");
        tapText(online, "Check-in date");
        chooseDay(dialog(form, com.torbetix.app.order.verification.widget.OrderHotelChooseTimeDialog.class), 10);
        // With only a check-in day chosen, submit must stay off.
        assertFalse("no check-out day yet", form.findViewById(R.id.order_verification_sure).isEnabled());
        tapText(online, "Check-out date");
        chooseDay(dialog(form, com.torbetix.app.order.verification.widget.OrderHotelChooseTimeDialog.class), 12);
        // The check-in day chosen was 10, so the shown date must end in "-10"; the same text is
        // later compared with the stored visit date.
        String arrival = ((TextView) online.findViewById(R.id.add_order_time_tv)).getText().toString();
        assertTrue(arrival, arrival.endsWith("-10"));
        tapText(form, "Add the order");
        Activity detail = nextActivityWhenStarted(com.torbetix.app.order.verification.OrderVerificationHotelDetailActivity.class);
        // Orders added through the verification form have ids starting with "V", which tells them
        // apart from the placed orders.
        String id = BackendStub.state().table("orders").keySet().stream().filter(k -> k.startsWith("V")).findFirst().get();
        awaitText(detail, id);
        assertEquals("HTL-5566", order(id).get("ticket_id"));
        assertEquals(arrival, order(id).get("visit_date"));
        // "Official mall" is stored as the channel key official_mall.
        assertEquals("official_mall", order(id).get("channel"));
        screenshot();
    }

    /** A photo pass order is added offline with the code sent to the phone; a wrong code is refused with a message. */
    @Test
    public void addAPhotoPassOrderWithThePhoneCodeAndOpenItsDetail() throws Exception {
        logIn("13800000001");
        com.torbetix.app.order.verification.OrderVerificationActivity form = verificationForm("Bought in the park", "Photo orders");
        View offline = form.findViewById(R.id.order_verification_offline_view);
        type(offline.findViewById(R.id.add_order_qrcode_et), "PHOTO-778899");
        type(offline.findViewById(R.id.add_order_contacts_phone), "13900000002");
        tapText(offline, "Get the code");
        // The code sent for the phone is read from the land_sms table under the country code 86
        // joined to the number.
        waitFor("the code sent", () -> BackendStub.state().table("land_sms").containsKey("86-13900000002"));
        String code = (String) BackendStub.state().table("land_sms").get("86-13900000002");
        // The wrong code is chosen to differ from the sent one: 111111 if the sent code is 000000,
        // otherwise 000000.
        type(offline.findViewById(R.id.add_order_contact_captcha), code.equals("000000") ? "111111" : "000000");
        tapText(form, "Add the order");
        waitFor("the refusal", () -> "Wrong verification code".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // A refused code must not add any "V" order.
        assertFalse(BackendStub.state().table("orders").keySet().stream().anyMatch(k -> k.startsWith("V")));
        // Typing the right code replaces the wrong one in the same field before submitting again.
        type(offline.findViewById(R.id.add_order_contact_captcha), code);
        tapText(form, "Add the order");
        Activity detail = nextActivityWhenStarted(com.torbetix.app.order.verification.OrderVerificationPhotoDetailActivity.class);
        String id = BackendStub.state().table("orders").keySet().stream().filter(k -> k.startsWith("V")).findFirst().get();
        awaitText(detail, id);
        assertEquals("PHOTO-778899", order(id).get("ticket_id"));
        screenshot();
    }
}
