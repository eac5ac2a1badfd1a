package com.torbetix.app.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import backend.BackendStub;
import app.network.ApiClient;
import com.torbetix.app.JobTest;
import com.torbetix.app.R;
import com.torbetix.app.order.center.OrderCenterActivity;
import com.torbetix.app.order.center.widget.OrderTypeSelectDialog;
import com.torbetix.app.order.verification.OrderVerificationActivity;
import com.torbetix.app.order.center.OrderCenterViewFragment;
import com.torbetix.app.order.detail.OrderDetailActivity;
import com.torbetix.app.order.detail.widget.CancelOrderDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import org.robolectric.shadows.ShadowLooper;
import static org.junit.Assert.assertFalse;
import com.torbetix.app.order.edit.model.OrderRequest;
import com.torbetix.app.order.edit.model.OrderSubmitRequest;
import com.torbetix.app.order.detail.PackageOrderDetailActivity;

public class OrdersJobsTest extends JobTest {

    /** Places an order of `quantity` adult tickets through the app's order request; returns its id. */
    public static String placeOrder(String ticketId, int quantity) {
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
        int before = BackendStub.state().table("orders").size();
        LiveData<?> call = ApiClient.getApi().submitOrder(request);
        Object[] answer = new Object[1];
        ((LiveData<Object>) (LiveData) call).observeForever(r -> answer[0] = r);
        waitFor("the order", () -> answer[0] != null);
        assertEquals(before + 1, BackendStub.state().table("orders").size());
        String newest = null;
        for (String id : BackendStub.state().table("orders").keySet()) {
            if (newest == null || id.compareTo(newest) > 0) newest = id;
        }
        return newest;
    }

    /** Places a package order through the app's package order request; returns its id. */
    public static String placePackageOrder(String packageId, String price) {
        OrderSubmitRequest request = new OrderSubmitRequest();
        request.setId(packageId);
        request.setPrice(price);
        request.setVisit_start_time(java.time.LocalDate.now().plusDays(1).toString());
        request.setUser_info(new OrderSubmitRequest.UserInfo("Lin", "13800000001", null));
        int before = BackendStub.state().table("orders").size();
        Object[] answer = new Object[1];
        ((LiveData<Object>) (LiveData) ApiClient.getApi().submitPackageOrder(request)).observeForever(r -> answer[0] = r);
        waitFor("the package order", () -> answer[0] != null);
        assertEquals(before + 1, BackendStub.state().table("orders").size());
        for (String id : BackendStub.state().table("orders").keySet()) {
            if (id.startsWith("P")) return id;
        }
        return null;
    }

    /** Texts of the current page of the order centre's pager. */
    static String page(OrderCenterActivity center) {
        ViewPager pager = center.findViewById(R.id.help_order_center_viewpager);
        for (Fragment f : center.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderCenterViewFragment && f.getView() != null
                    && ((OrderCenterViewFragment) f).getCategory() == center.categories.get(pager.getCurrentItem())) {
                return String.join(" | ", texts(f.getView()));
            }
        }
        return "";
    }

    static RecyclerView pageList(OrderCenterActivity center) {
        ViewPager pager = center.findViewById(R.id.help_order_center_viewpager);
        for (Fragment f : center.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderCenterViewFragment && f.getView() != null
                    && ((OrderCenterViewFragment) f).getCategory() == center.categories.get(pager.getCurrentItem())) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        return null;
    }

    /** Opens the order centre (all orders) and the detail of the row-th order, as a user taps it. */
    public static <A extends Activity> A openOrder(int row, Class<A> type) {
        OrderCenterActivity.start(RuntimeEnvironment.getApplication(), "ALL");
        OrderCenterActivity center = nextActivity(OrderCenterActivity.class);
        waitFor("the orders", () -> { layOut(center); return pageList(center) != null && pageList(center).getChildCount() > row + 1; });
        pageList(center).getChildAt(row).performClick();
        return nextActivity(type);
    }

    public static OrderDetailActivity openOrder(int row) {
        return openOrder(row, OrderDetailActivity.class);
    }

    @SuppressWarnings("unchecked")
    static void markPaid(String orderId) {
        ((Map<String, Object>) BackendStub.state().table("orders").get(orderId)).put("paid", Boolean.TRUE);
    }

    @Test
    public void orderCentreShowsOrdersByStatus() throws Exception {
        logIn("13800000001");
        placeOrder("park-1", 2);
        markPaid(placeOrder("annual-2", 1));
        OrderCenterActivity.start(RuntimeEnvironment.getApplication(), "ALL");
        OrderCenterActivity center = nextActivity(OrderCenterActivity.class);
        waitFor("all orders", () -> { layOut(center); return page(center).contains("Annual pass 2") && page(center).contains("Park ticket 1"); });
        assertEquals(2, pageOrders(center));

        ((ViewPager) center.findViewById(R.id.help_order_center_viewpager)).setCurrentItem(1);
        waitFor("unpaid orders", () -> { layOut(center); return page(center).contains("Park ticket 1"); });
        assertFalse(page(center).contains("Annual pass 2"));
        String left = ((android.widget.TextView) pageList(center).getChildAt(0).findViewById(R.id.countdown)).getText().toString();
        assertTrue("pay countdown " + left, left.matches("1[45]:\\d\\d"));

        ((ViewPager) center.findViewById(R.id.help_order_center_viewpager)).setCurrentItem(2);
        waitFor("paid orders", () -> { layOut(center); return page(center).contains("Annual pass 2"); });
        assertFalse(page(center).contains("Park ticket 1"));
    }

    /** Orders the current page of the order centre holds. */
    static int pageOrders(OrderCenterActivity center) {
        ViewPager pager = center.findViewById(R.id.help_order_center_viewpager);
        for (Fragment f : center.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderCenterViewFragment && f.getView() != null
                    && ((OrderCenterViewFragment) f).getCategory() == center.categories.get(pager.getCurrentItem())) {
                return ((OrderCenterViewFragment) f).getAdapter().getItems().size();
            }
        }
        return -1;
    }

    @Test
    public void orderCentreLoadsTheNextPage() throws Exception {
        logIn("13800000001");
        String oldest = placeOrder("vip-1", 1);
        for (int i = 1; i <= 20; i++) {
            placeOrder("park-" + (i % 3 + 1), 1);
        }
        OrderCenterActivity.start(RuntimeEnvironment.getApplication(), "ALL");
        OrderCenterActivity center = nextActivity(OrderCenterActivity.class);
        waitFor("the first page", () -> { layOut(center); return pageOrders(center) >= 20; });
        pageList(center).scrollToPosition(19);
        waitFor("the second page", () -> { layOut(center); return pageOrders(center) == 21; });
        pageList(center).scrollToPosition(20);
        waitFor("the oldest order", () -> { layOut(center); return page(center).contains("VIP tour 1"); });
        assertEquals(21, pageOrders(center));
    }

    @Test
    public void orderDetailShowsTheOrder() throws Exception {
        logIn("13800000001");
        placeOrder("park-1", 2);
        markPaid(placeOrder("annual-2", 1));
        OrderDetailActivity annual = openOrder(0);
        waitFor("the annual pass order", () -> { layOut(annual); return screenText(annual).contains("Annual pass 2"); });
        assertTrue(screenText(annual).contains("2099.00"));
        assertTrue(screenText(annual).contains("To be used"));

        OrderDetailActivity park = openOrder(1);
        waitFor("the park ticket order", () -> { layOut(park); return screenText(park).contains("Park ticket 1"); });
        assertTrue(screenText(park).contains("798.00"));
        assertTrue(screenText(park).contains("To be paid"));
    }

    @Test
    public void packageOrderDetailShowsThePackage() throws Exception {
        logIn("13800000001");
        placePackageOrder("package-2", "1499");
        PackageOrderDetailActivity detail = openOrder(0, PackageOrderDetailActivity.class);
        waitFor("the package order", () -> { layOut(detail); return screenText(detail).contains("Package 2"); });
        assertTrue(screenText(detail).contains("1499"));
    }

    @Test
    public void cancelAnUnpaidOrderFromItsDetail() throws Exception {
        logIn("13800000001");
        String orderId = placeOrder("park-1", 2);
        OrderDetailActivity detail = openOrder(0);
        waitFor("the order detail", () -> { layOut(detail); return screenText(detail).contains("Park ticket 1"); });
        assertTrue(screenText(detail).contains("To be paid"));

        detail.findViewById(R.id.button1).performClick();
        ShadowLooper.idleMainLooper();
        CancelOrderDialog dialog = null;
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof CancelOrderDialog) dialog = (CancelOrderDialog) f;
        }
        dialog.requireView().findViewById(R.id.sure).performClick();
        waitFor("the cancelled order", () -> "CANCELLED".equals(((Map<?, ?>) BackendStub.state().table("orders").get(orderId)).get("status")));
        waitFor("the detail reloaded", () -> { layOut(detail); return screenText(detail).contains("Cancelled"); });
        assertFalse(screenText(detail).contains("To be paid"));
    }

    @Test
    public void paidOrderDetailOpensTheInvoiceAndTheService() throws Exception {
        logIn("13800000001");
        String orderId = placeOrder("vip-1", 1);
        markPaid(orderId);
        OrderDetailActivity detail = openOrder(0);
        waitFor("the paid order", () -> { layOut(detail); return screenText(detail).contains("To be used"); });

        detail.findViewById(R.id.order_detail_e_invoice).performClick();
        android.content.Intent invoice = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.torbetix.app.webview.WebViewActivity", invoice.getComponent().getClassName());
        assertTrue(String.valueOf(invoice.getExtras()).contains("h5/invoice/" + orderId));

        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        detail.findViewById(R.id.ai_service).performClick();
        android.content.Intent service = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.torbetix.app.ai.CustomerServiceActivity", service.getComponent().getClassName());
    }

    /** Clicks the row-th entry of the order type dialog on screen. */
    static void chooseType(OrderCenterActivity center, int row) {
        ShadowLooper.idleMainLooper();
        OrderTypeSelectDialog dialog = null;
        for (Fragment f : center.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderTypeSelectDialog && f.getView() != null) dialog = (OrderTypeSelectDialog) f;
        }
        View root = dialog.requireView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        ((RecyclerView) root.findViewById(R.id.recycler_view)).getChildAt(row).performClick();
    }

    /** The order centre's "add an order" form for the order kind chosen in its two type dialogs (by row). */
    private static OrderVerificationActivity verificationForm(int group, int kind) {
        OrderCenterActivity.start(RuntimeEnvironment.getApplication(), "ALL");
        OrderCenterActivity center = nextActivity(OrderCenterActivity.class);
        layOut(center);
        center.findViewById(R.id.order_bind).performClick();
        chooseType(center, group);
        chooseType(center, kind);
        OrderVerificationActivity form = nextActivity(OrderVerificationActivity.class);
        layOut(form);
        return form;
    }

    /** Chooses the sale channel of the online form's channel dialog by its name. */
    private static void chooseChannel(OrderVerificationActivity form, View online, String name) {
        online.findViewById(R.id.add_order_channel_ll).performClick();
        com.torbetix.app.widget.ChannelListDialog channels = dialog(form, com.torbetix.app.widget.ChannelListDialog.class);
        waitFor("the sale channels", () -> texts(channels.requireView()).contains(name));
        for (View row : channels.requireView().getTouchables()) {
            if (row instanceof android.widget.TextView && name.contentEquals(((android.widget.TextView) row).getText())) row.performClick();
        }
    }

    @Test
    public void verificationFormOpensFromTheOrderCentreAndWaitsForACompleteForm() throws Exception {
        logIn("13800000001");
        OrderVerificationActivity form = verificationForm(0, 0);
        assertFalse(form.findViewById(R.id.order_verification_sure).isEnabled());

        ((android.widget.EditText) form.findViewById(R.id.add_order_id_et)).setText("EXT-12345");
        ShadowLooper.idleMainLooper();
        assertFalse(form.findViewById(R.id.order_verification_sure).isEnabled());
    }

    /** Buys `count` coupons of the mall's coupon `id` through the app's coupon order request; returns the order id. */
    @SuppressWarnings("unchecked")
    static String placeCouponOrder(String id, int count) {
        com.torbetix.app.couponmall.model.CouponChangeNumRequest request = new com.torbetix.app.couponmall.model.CouponChangeNumRequest(
                id, null, String.valueOf(count), null, null, null, null, null, null, new ArrayList<>(), null, null, "APP");
        Object[] answer = new Object[1];
        ((LiveData<Object>) (LiveData) ApiClient.getApi().saveCouponOrder(request)).observeForever(r -> answer[0] = r);
        waitFor("the coupon order", () -> answer[0] != null);
        String newest = null;
        for (String orderId : BackendStub.state().table("orders").keySet()) {
            if (orderId.startsWith("Q") && (newest == null || orderId.compareTo(newest) > 0)) newest = orderId;
        }
        return newest;
    }

    @Test
    public void couponOrderDetailShowsTheCouponsBought() throws Exception {
        logIn("13800000001");
        placeCouponOrder("C1004", 2);
        markPaid(placeCouponOrder("C1005", 1));
        com.torbetix.app.order.detail.CouponOrderDetailActivity gift = openOrder(0, com.torbetix.app.order.detail.CouponOrderDetailActivity.class);
        waitFor("the gift voucher order", () -> { layOut(gift); return screenText(gift).contains("Gift voucher ¥100"); });
        assertTrue(screenText(gift).contains("88.00"));
        assertTrue(screenText(gift).contains("To be used"));

        com.torbetix.app.order.detail.CouponOrderDetailActivity cash = openOrder(1, com.torbetix.app.order.detail.CouponOrderDetailActivity.class);
        waitFor("the cash coupon order", () -> { layOut(cash); return screenText(cash).contains("Cash coupon ¥50"); });
        assertTrue(screenText(cash).contains("79.80"));
        assertTrue(screenText(cash).contains("To be paid"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void photoPassOrderDetailShowsThePass() throws Exception {
        logIn("13800000001");
        for (String[] buy : new String[][] {{"pp-1-sku", "2"}, {"pp-2-sku", "1"}}) {
            com.torbetix.app.photopass.model.PhotoOrderRequest request = new com.torbetix.app.photopass.model.PhotoOrderRequest();
            request.setSku_id(buy[0]);
            request.setQuantity(buy[1]);
            Object[] answer = new Object[1];
            ((LiveData<Object>) (LiveData) ApiClient.getApi().savePhotoOrder(request)).observeForever(r -> answer[0] = r);
            waitFor("the photo pass order", () -> answer[0] != null);
        }
        com.torbetix.app.order.detail.PhotoPassOrderDetailActivity annual = openOrder(0, com.torbetix.app.order.detail.PhotoPassOrderDetailActivity.class);
        waitFor("the annual photo pass order", () -> { layOut(annual); return screenText(annual).contains("Photo Pass Annual"); });
        assertTrue(screenText(annual).contains("399.00"));

        com.torbetix.app.order.detail.PhotoPassOrderDetailActivity day = openOrder(1, com.torbetix.app.order.detail.PhotoPassOrderDetailActivity.class);
        waitFor("the one-day photo pass order", () -> { layOut(day); return screenText(day).contains("Photo Pass One Day"); });
        assertTrue(screenText(day).contains("198.00"));
    }

    /** The shown dialog fragment of the type on the screen, laid out so its rows can be tapped. */
    static <F extends Fragment> F dialog(androidx.fragment.app.FragmentActivity screen, Class<F> type) {
        ShadowLooper.idleMainLooper();
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                View root = f.getView();
                root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
                root.layout(0, 0, 1080, root.getMeasuredHeight());
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void verifyAnOnlineTicketOrderAndOpenItsDetail() throws Exception {
        logIn("13800000001");
        OrderVerificationActivity form = verificationForm(0, 0);
        View online = form.findViewById(R.id.order_verification_online_view);

        chooseChannel(form, online, "Travel platform");
        ((android.widget.EditText) online.findViewById(R.id.add_order_id_et)).setText("EXT-12345");
        online.findViewById(R.id.add_order_certificate_ll).performClick();
        dialog(form, com.torbetix.app.guest.widget.ChooseCardDialog.class).requireView().findViewById(R.id.sure).performClick();
        android.widget.EditText idCard = online.findViewById(R.id.add_order_certificate_id_et);
        idCard.setText("11010119900101123");
        ShadowLooper.idleMainLooper();
        assertFalse("an ID card number one digit short", form.findViewById(R.id.order_verification_sure).isEnabled());
        idCard.setText("110101199001011234");
        ShadowLooper.idleMainLooper();
        assertTrue(screenText(form), form.findViewById(R.id.order_verification_sure).isEnabled());

        form.findViewById(R.id.order_verification_sure).performClick();
        waitFor("the verified order", () -> org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        com.torbetix.app.order.verification.OrderVerificationDetailActivity detail = nextActivity(com.torbetix.app.order.verification.OrderVerificationDetailActivity.class);
        waitFor("the verification detail", () -> { layOut(detail); return screenText(detail).contains("EXT-12345"); });
        assertTrue(BackendStub.state().table("orders").values().stream().anyMatch(o -> "travel_platform".equals(((Map<?, ?>) o).get("channel"))));
    }

    @Test
    public void verifyAPhotoPassOrderWithThePhoneCodeAndOpenItsDetail() throws Exception {
        logIn("13800000001");
        OrderVerificationActivity form = verificationForm(1, 2);
        View offline = form.findViewById(R.id.order_verification_offline_view);
        ((android.widget.EditText) offline.findViewById(R.id.add_order_qrcode_et)).setText("PHOTO-778899");
        ((android.widget.EditText) offline.findViewById(R.id.add_order_contacts_phone)).setText("13900000002");
        offline.findViewById(R.id.add_order_get_the_captcha).performClick();
        waitFor("the code sent", () -> BackendStub.state().table("land_sms").containsKey("86-13900000002"));
        String code = (String) BackendStub.state().table("land_sms").get("86-13900000002");
        ((android.widget.EditText) offline.findViewById(R.id.add_order_contact_captcha)).setText(code);
        ShadowLooper.idleMainLooper();
        form.findViewById(R.id.order_verification_sure).performClick();
        waitFor("the verified order", () -> org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        com.torbetix.app.order.verification.OrderVerificationPhotoDetailActivity detail = nextActivity(com.torbetix.app.order.verification.OrderVerificationPhotoDetailActivity.class);
        String id = BackendStub.state().table("orders").keySet().stream().filter(k -> k.startsWith("V")).findFirst().get();
        waitFor("the photo verification detail", () -> { layOut(detail); return screenText(detail).contains(id); });
        assertEquals("PHOTO-778899", ((Map<?, ?>) BackendStub.state().table("orders").get(id)).get("ticket_id"));
    }

    /** Taps the day of the month shown in the hotel calendar dialog (by its tag), as a finger does, then its confirm. */
    static void chooseDay(androidx.fragment.app.FragmentActivity screen, String tag, int day) {
        ShadowLooper.idleMainLooper();
        View root = screen.getSupportFragmentManager().findFragmentByTag(tag).requireView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        java.util.List<View> months = new ArrayList<>();
        collect(root.findViewById(R.id.calendarView), months);
        for (View v : months) {
            com.torbetix.app.widget.calendarview2.BaseView month = (com.torbetix.app.widget.calendarview2.BaseView) v;
            if (!Integer.valueOf(((ViewPager) month.getParent()).getCurrentItem()).equals(month.getTag())) continue;
            month.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(month.getWidth(), month.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
            for (int i = 0; i < month.mItems.size(); i++) {
                if (month.mItems.get(i).isCurrentMonth() && month.mItems.get(i).getDay() == day) {
                    float x = month.getPaddingLeft() + (i % 7 + 0.5f) * month.mItemWidth, y = (i / 7 + 0.5f) * month.mItemHeight;
                    long t = android.os.SystemClock.uptimeMillis();
                    month.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
                    month.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
                    ShadowLooper.idleMainLooper();
                }
            }
        }
        root.findViewById(R.id.confirm).performClick();
        ShadowLooper.idleMainLooper();
    }

    static void collect(View v, java.util.List<View> out) {
        if (v instanceof com.torbetix.app.widget.calendarview2.BaseView) out.add(v);
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), out);
        }
    }

    @Test
    public void verifyAnOnlineHotelOrderAndOpenItsDetail() throws Exception {
        logIn("13800000001");
        OrderVerificationActivity form = verificationForm(0, 1);
        View online = form.findViewById(R.id.order_verification_online_view);
        chooseChannel(form, online, "Official mall");
        online.findViewById(R.id.add_order_time_ll).performClick();
        chooseDay(form, "start_time", 10);
        ShadowLooper.idleMainLooper();
        assertFalse("no check-out day yet", form.findViewById(R.id.order_verification_sure).isEnabled());
        online.findViewById(R.id.add_order_check_out_time_ll).performClick();
        chooseDay(form, "end_time", 12);
        android.widget.EditText number = online.findViewById(R.id.add_order_id_et);
        // typed once the form knows (from the stand-in) that it asks for a sale channel
        waitFor("a complete form", () -> { number.setText("HTL-5566"); ShadowLooper.idleMainLooper(); return form.findViewById(R.id.order_verification_sure).isEnabled(); });
        String arrival = ((android.widget.TextView) online.findViewById(R.id.add_order_time_tv)).getText().toString();
        assertTrue(arrival, arrival.endsWith("-10"));

        form.findViewById(R.id.order_verification_sure).performClick();
        waitFor("the verified order", () -> org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        com.torbetix.app.order.verification.OrderVerificationHotelDetailActivity detail = nextActivity(com.torbetix.app.order.verification.OrderVerificationHotelDetailActivity.class);
        String id = BackendStub.state().table("orders").keySet().stream().filter(k -> k.startsWith("V")).findFirst().get();
        waitFor("the hotel verification detail", () -> { layOut(detail); return screenText(detail).contains(id); });
        Map<?, ?> order = (Map<?, ?>) BackendStub.state().table("orders").get(id);
        assertEquals("HTL-5566", order.get("ticket_id"));
        assertEquals(arrival, order.get("visit_date"));
        assertEquals("official_mall", order.get("channel"));
    }
}
