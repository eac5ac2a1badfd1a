package com.torbetix.app.refunds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.network.ApiClient;
import backend.BackendStub;
import com.tencent.wltsdk.base.network.ApiResponse;
import com.tencent.wltsdk.base.network.ApiSuccessResponse;
import com.torbetix.app.JobTest;
import com.torbetix.app.R;
import com.torbetix.app.order.coupon.CouponChooseProductActivity;
import com.torbetix.app.order.coupon.CouponChooseReasonActivity;
import com.torbetix.app.order.detail.CouponOrderDetailActivity;
import com.torbetix.app.order.detail.CouponRefundCancelOrderDetailActivity;
import com.torbetix.app.order.detail.OrderDetailActivity;
import com.torbetix.app.order.detail.PackageOrderDetailActivity;
import com.torbetix.app.order.detail.RefundCancelDetailActivity;
import com.torbetix.app.order.detail.RefundPackageDetailActivity;
import com.torbetix.app.order.detail.widget.TipsOrderDialog;
import com.torbetix.app.order.edit.model.OrderRequest;
import com.torbetix.app.order.refund.ChooseProductActivity;
import com.torbetix.app.order.refund.ChooseReasonActivity;
import com.torbetix.app.order.refund.PackageRefundChooseReasonActivity;
import com.torbetix.app.order.refund.PackageRefundResultActivity;
import com.torbetix.app.order.refund.RefundPaymentActivity;
import com.torbetix.app.order.refund.RefundResultSuccessActivity;
import com.torbetix.app.order.update.UpdateChangeActivity;
import com.torbetix.app.order.update.UpdateProductActivity;
import com.torbetix.app.orders.OrdersJobsTest;

public class RefundsJobsTest extends JobTest {

    /**
     * A paid order of the signed-in user, placed as the order forms send it: park tickets (kind
     * null), a package ("packet") or coupons ("coupon").
     */
    @SuppressWarnings("unchecked")
    private static String paidOrder(String kind, String productId, int quantity) {
        OrderRequest request = new OrderRequest();
        request.ticket_id = productId;
        request.order_type = kind;
        request.visit_start_time = java.time.LocalDate.now().plusDays(7).toString();
        request.user_info = new OrderRequest.UserInfo();
        request.user_info.name = "Li Lei";
        request.user_info.phone = "13800000001";
        OrderRequest.OrderDetailData line = new OrderRequest.OrderDetailData();
        line.id = kind == null ? productId + "-adult" : productId;
        line.name = kind == null ? "Adult" : kind + " " + productId;
        line.price = kind == null ? null : "100";
        line.quantity = String.valueOf(quantity);
        request.ticket = new ArrayList<>(List.of(line));
        AtomicReference<ApiResponse<?>> got = new AtomicReference<>();
        ((LiveData<ApiResponse<?>>) (LiveData) ApiClient.getApi().submitOrder(request)).observeForever(got::set);
        waitFor("the order", () -> got.get() != null);
        String id = ((com.torbetix.app.order.edit.model.OrderResponse) ((ApiSuccessResponse<?>) got.get()).getBody()).getData().getData();
        order(id).put("paid", Boolean.TRUE);
        return id;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> order(String id) {
        return (Map<String, Object>) BackendStub.state().table("orders").get(id);
    }

    private static void nothingOpens() {
        assertNull("nothing opens", shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    /**
     * The refund of the paid ticket order listed with the words, from its detail in the order
     * centre: refund, a reason (none chosen first: nothing opens), all tickets, confirm.
     */
    private static RefundResultSuccessActivity refundTickets(String words) {
        OrderDetailActivity detail = OrdersJobsTest.openFromMine(R.id.view_mine_order_processing, words, OrderDetailActivity.class);
        awaitText(detail, "Refund");
        tapText(detail, "Refund");
        ChooseReasonActivity reason = nextActivity(ChooseReasonActivity.class);
        tapText(reason, "OK");
        nothingOpens();
        tapText(reason, "My plans have changed");
        tapText(reason, "OK");
        ChooseProductActivity products = nextActivity(ChooseProductActivity.class);
        awaitText(products, "Guest 2");
        tapText(products, "All tickets");
        awaitText(products, "798.00");
        tap(products.findViewById(R.id.ticket_sure));
        return nextActivityWhenStarted(RefundResultSuccessActivity.class);
    }

    /**
     * A paid order of two tickets is refunded from its detail (no reason first: nothing
     * opens); the result shows the amount, the stand-in holds the order refunded with the reason.
     */
    @Test
    public void refundTicketOrder() throws Exception {
        logIn("13800000001");
        String id = paidOrder(null, "park-1", 2);
        RefundResultSuccessActivity result = refundTickets("Park ticket 1");
        awaitText(result, "798.00");
        assertEquals("REFUNDED", order(id).get("status"));
        assertEquals(2, ((List<?>) order(id).get("refunded")).size());
        assertEquals("My plans have changed", order(id).get("refund_reason"));
        screenshot();
    }

    /** The package refund from its detail: the tips, a reason (none chosen first: nothing opens), confirm. */
    private static PackageRefundResultActivity refundPackage(String words) {
        PackageOrderDetailActivity detail = OrdersJobsTest.openFromMine(R.id.view_mine_order_processing, words, PackageOrderDetailActivity.class);
        awaitText(detail, "Refund");
        tapText(detail, "Refund");
        tapText(OrdersJobsTest.dialog(detail, TipsOrderDialog.class), "Go on");
        PackageRefundChooseReasonActivity reason = nextActivity(PackageRefundChooseReasonActivity.class);
        tapText(reason, "OK");
        nothingOpens();
        tapText(reason, "I booked twice by mistake");
        tapText(reason, "OK");
        return nextActivityWhenStarted(PackageRefundResultActivity.class);
    }

    /**
     * A harmless mistake: "Other reason" chosen with nothing written; the refund is refused with
     * the server's message, shown to the user, and the package stays paid.
     */
    @Test
    public void refundWithoutReasonSaysSo() throws Exception {
        logIn("13800000001");
        String pack = paidOrder("packet", "package-1", 1);
        PackageOrderDetailActivity detail = OrdersJobsTest.openFromMine(R.id.view_mine_order_processing, "Package 1", PackageOrderDetailActivity.class);
        awaitText(detail, "Refund");
        tapText(detail, "Refund");
        tapText(OrdersJobsTest.dialog(detail, TipsOrderDialog.class), "Go on");
        PackageRefundChooseReasonActivity reason = nextActivity(PackageRefundChooseReasonActivity.class);
        tapText(reason, "Other reason");
        tapText(reason, "OK");
        waitFor("the refusal", () -> "Please give a reason for the refund".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        nothingOpens();
        assertNull("not refunded", order(pack).get("refund_reason"));
        screenshot();
    }

    /** Two coupons of the coupon order refunded from its detail: a reason, the number raised to two, confirm. */
    private static RefundResultSuccessActivity refundTwoCoupons(String words) {
        CouponOrderDetailActivity detail = OrdersJobsTest.openFromMine(R.id.view_mine_order_processing, words, CouponOrderDetailActivity.class);
        awaitText(detail, "Refund");
        tapText(detail, "Refund");
        CouponChooseReasonActivity reason = nextActivity(CouponChooseReasonActivity.class);
        tapText(reason, "My plans have changed");
        tapText(reason, "OK");
        CouponChooseProductActivity number = nextActivity(CouponChooseProductActivity.class);
        awaitText(number, "coupon-1");
        tap(number.findViewById(R.id.ticket_add));
        tap(number.findViewById(R.id.ticket_add));
        awaitText(number, "200.00");
        tap(number.findViewById(R.id.pay_sure));
        return nextActivityWhenStarted(RefundResultSuccessActivity.class);
    }

    /**
     * A paid package is refunded with a reason (none chosen first: nothing opens) and the
     * result shows its amount; two of three coupons of a paid coupon order are refunded.
     */
    @Test
    public void refundPackageAndCoupon() throws Exception {
        logIn("13800000001");
        String pack = paidOrder("packet", "package-1", 1);
        PackageRefundResultActivity result = refundPackage("Package 1");
        awaitText(result, "100.00");
        assertEquals("REFUNDED", order(pack).get("status"));
        assertEquals("I booked twice by mistake", order(pack).get("refund_reason"));

        String coupons = paidOrder("coupon", "coupon-1", 3);
        awaitText(refundTwoCoupons("coupon-1"), "200.00");
        assertEquals(2, order(coupons).get("coupons_refunded"));
        screenshot();
    }

    /** The words read where the screen lays them out: a text view of that text with a size, inside the screen. */
    private static void readOnScreen(Activity screen, String words) {
        android.widget.TextView text = findText(screen, words);
        assertTrue(name(text) + " '" + words + "' lies off the screen (" + text.getWidth() + "x" + text.getHeight() + ")",
                text.getGlobalVisibleRect(new android.graphics.Rect()));
    }

    /**
     * Tickets: the refund detail of a ticket order refunded from its result, and of one
     * refunded earlier from the mine tab's refunds: title, status, amount, order number, ticket
     * and visitor laid out on the screen.
     */
    @Test
    public void ticketRefundDetails() throws Exception {
        logIn("13800000001");
        String earlier = paidOrder(null, "park-2", 1);
        order(earlier).putAll(Map.of("status", "REFUNDED", "sub_order_type", 11)); // refunded earlier: the order centre opens its refund detail
        String id = paidOrder(null, "park-1", 2);
        tapText(refundTickets("Park ticket 1"), "Refund detail");
        RefundCancelDetailActivity fromResult = nextActivity(RefundCancelDetailActivity.class);
        awaitText(fromResult, id);
        for (String words : new String[] {"Refund detail", "Refunded", "798.00", id, "Park ticket 1", "Adult"}) {
            readOnScreen(fromResult, words);
        }

        RefundCancelDetailActivity fromRefunds = OrdersJobsTest.openFromMine(R.id.view_mine_order_refund, "Park ticket 2", RefundCancelDetailActivity.class);
        awaitText(fromRefunds, earlier);
        for (String words : new String[] {"Refunded", (String) order(earlier).get("amount"), earlier, "Park ticket 2", "Adult"}) {
            readOnScreen(fromRefunds, words);
        }
        screenshot();
    }

    /**
     * The refund details of a refunded package, opened from its result; a coupon order
     * with refunded coupons: from its result and from the order centre's refunds.
     */
    @Test
    public void refundDetails() throws Exception {
        logIn("13800000001");
        String pack = paidOrder("packet", "package-1", 1);
        PackageRefundResultActivity result = refundPackage("Package 1");
        awaitText(result, "100.00");
        tapText(result, "Refund detail");
        RefundPackageDetailActivity packDetail = nextActivity(RefundPackageDetailActivity.class);
        awaitText(packDetail, pack);
        assertTrue(screenText(packDetail), screenText(packDetail).contains("100.00") && screenText(packDetail).contains("Refunded"));

        String coupons = paidOrder("coupon", "coupon-1", 3);
        tapText(refundTwoCoupons("coupon-1"), "Refund detail");
        awaitText(nextActivity(CouponRefundCancelOrderDetailActivity.class), coupons);
        CouponRefundCancelOrderDetailActivity fromCentre = OrdersJobsTest.openFromMine(R.id.view_mine_order_all, "coupon-1", CouponRefundCancelOrderDetailActivity.class);
        awaitText(fromCentre, coupons);
        assertTrue(screenText(fromCentre).contains("coupon-1"));
        screenshot();
    }

    /** From a paid order's detail, the guest choice (nothing chosen: next opens nothing), a guest, next: the change screen. */
    private static UpdateChangeActivity changeScreen(String words) {
        OrderDetailActivity detail = OrdersJobsTest.openFromMine(R.id.view_mine_order_processing, words, OrderDetailActivity.class);
        awaitText(detail, "Change or upgrade");
        tapText(detail, "Change or upgrade");
        UpdateProductActivity guests = nextActivity(UpdateProductActivity.class);
        awaitText(guests, "Guest 2");
        tapText(guests, "Next");
        nothingOpens();
        android.view.View row = findText(guests, "Guest 1");
        while (row.findViewById(R.id.item_ticket_choose) == null) {
            row = (android.view.View) row.getParent();
        }
        tap(row.findViewById(R.id.item_ticket_choose));
        tapText(guests, "Next");
        UpdateChangeActivity change = nextActivity(UpdateChangeActivity.class);
        awaitText(change, "Plus");
        return change;
    }

    /**
     * An order's detail opens the guest choice and the change screen: a change to the same
     * type costs nothing (done at once, the order EXCHANGED, the guest choice closed); for a second
     * order the upgrade of one ticket opens the cashier with the difference due.
     */
    @Test
    public void changeOrder() throws Exception {
        logIn("13800000001");
        String id = paidOrder(null, "park-1", 2);
        UpdateChangeActivity change = changeScreen("Park ticket 1");
        tapText(change, "Change");
        awaitText(change, "0.00");
        tap(change.findViewById(R.id.ticket_sure));
        nextActivityWhenStarted(RefundResultSuccessActivity.class);
        assertEquals("EXCHANGED", order(id).get("status"));
        assertNull("the guest choice stays open after the change", openScreen(UpdateProductActivity.class));

        String other = paidOrder(null, "park-2", 2);
        UpdateChangeActivity upgrade = changeScreen("Park ticket 2");
        tapText(upgrade, "Plus");
        awaitText(upgrade, "499.00");
        tap(upgrade.findViewById(R.id.ticket_sure));
        RefundPaymentActivity pay = nextActivityWhenStarted(RefundPaymentActivity.class);
        awaitText(pay, "499.00");
        assertEquals("499.00", order(other).get("upgrade_due"));
        // the cashier's card names the ticket changed
        assertEquals("Park ticket 2", ((android.widget.TextView) pay.findViewById(R.id.order_edit_ticket_name)).getText().toString());
        screenshot();
    }

    /**
     * A VIP tour (VIP_PRI): its detail's change opens the change screen for both guests at
     * once; a service time asked for before a day is refused; a day and a service time, and the
     * change is done at no cost, the order moved to that day and time.
     */
    @Test
    public void changeVipOrder() throws Exception {
        logIn("13800000001");
        String id = paidOrder(null, "vip-1", 2);
        OrderDetailActivity detail = OrdersJobsTest.openFromMine(R.id.view_mine_order_processing, "VIP tour 1", OrderDetailActivity.class);
        awaitText(detail, "Change or upgrade");
        tapText(detail, "Change or upgrade");
        UpdateChangeActivity change = nextActivityWhenStarted(UpdateChangeActivity.class);
        awaitText(change, "Plus");
        tapText(change, "Choose a time");
        waitFor("the refusal", () -> "Please choose a new date".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        tap(change.findViewById(R.id.tomorrow));
        tapText(change, "Choose a time");
        tapText(change, "14:00");
        tapText(change, "OK");
        awaitText(change, "Service time 14:00");
        tap(change.findViewById(R.id.ticket_sure));
        nextActivityWhenStarted(RefundResultSuccessActivity.class);
        assertEquals("EXCHANGED", order(id).get("status"));
        assertEquals(java.time.LocalDate.now().plusDays(1).toString(), order(id).get("visit_date"));
        assertEquals("14:00", order(id).get("service_time"));
        screenshot();
    }

    /**
     * An annual pass: its change screen lists the pass's types in the annual pass's purple; the upgrade
     * chosen, its label's words read on the chosen type's ground and the difference shows.
     */
    @Test
    public void anAnnualPassesChosenUpgradeReads() throws Exception {
        logIn("13800000001");
        paidOrder(null, "annual-1", 2);
        UpdateChangeActivity upgrade = changeScreen("Annual pass 1");
        tapText(upgrade, "Annual pass 1 Plus");
        awaitText(upgrade, "1999.00");
        wordsStandOut(findText(upgrade, "Upgrade"));
        screenshot();
    }

    /**
     * The upgrade's difference: the cashier's Pay, its terms agreed and Alipay chosen, goes
     * on to the payment service (the stand-in answers unpaid) and its result, as a first payment does.
     */
    @Test
    public void payAnUpgradesDifference() throws Exception {
        logIn("13800000001");
        String id = paidOrder(null, "park-2", 2);
        UpdateChangeActivity upgrade = changeScreen("Park ticket 2");
        tapText(upgrade, "Plus");
        awaitText(upgrade, "499.00");
        tap(upgrade.findViewById(R.id.ticket_sure));
        RefundPaymentActivity pay = nextActivityWhenStarted(RefundPaymentActivity.class);
        awaitText(pay, "499.00");
        tap(pay.findViewById(R.id.agree_choose));
        tapText(pay, "Alipay");
        tap(pay.findViewById(R.id.button1));
        awaitText(pay, "Payment failed");
        assertEquals("ALIPAY", order(id).get("pay_type"));
        assertEquals("499.00", order(id).get("upgrade_due"));
        screenshot();
    }

    /**
     * A meal refund's form: a paid meal order's refund from its detail (reason, request); "Order
     * again" opens the restaurant's menu and has the detail load again; back from the menu, the
     * detail's refund row opens the refund's form with its amount and progress.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void aMealRefundsFormFromItsOrdersDetail() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        logIn("13800000001");
        String sn = com.torbetix.app.dining.DiningJobsTest.placeOrder("101", "1012", 1);
        ((Map<String, Object>) BackendStub.state().table("meal_orders").get(sn)).put("paid", true);
        com.torbetix.app.orderfood.FoodOrderingDetailActivity detail = OrdersJobsTest.openFromMine(R.id.view_mine_order_all,
                "Harbour Noodle House", com.torbetix.app.orderfood.FoodOrderingDetailActivity.class);
        awaitText(detail, "Paid");
        tapText(detail, detail.getString(R.string.order_food_detail_button_status_refund));
        com.torbetix.app.orderfood.FoodOrderRefundActivity refund = nextActivity(com.torbetix.app.orderfood.FoodOrderRefundActivity.class);
        tapText(refund, refund.getString(R.string.refund_choose_reason_repeat));
        tap(refund.findViewById(R.id.food_order_refund_submit));
        com.torbetix.app.orderfood.FoodOrderRefundApplyActivity applied = nextActivityWhenStarted(com.torbetix.app.orderfood.FoodOrderRefundApplyActivity.class);
        awaitText(applied, "28");
        atPoint(39.8550, 116.6840); // the menu asks where the device is
        tap(applied.findViewById(R.id.order_refund_apply_bottom_again));
        pressBack(nextActivityWhenStarted(com.torbetix.app.orderfood.OrderingFoodActivity.class));
        awaitText(detail, "Refund order 1");
        tapText(detail, "Refund order 1");
        com.torbetix.app.orderfood.FoodOrderRefundFormActivity form = nextActivity(com.torbetix.app.orderfood.FoodOrderRefundFormActivity.class);
        awaitText(form, "Refund in progress");
        assertTrue(shown(form), shown(form).contains("28") && shown(form).contains(sn));
        screenshot();
    }
}
