package com.torbetix.app.refunds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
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
import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.JobTest;
import com.torbetix.app.R;
import com.torbetix.app.order.detail.CouponRefundCancelOrderDetailActivity;
import com.torbetix.app.order.detail.OrderDetailActivity;
import com.torbetix.app.order.detail.RefundCancelDetailActivity;
import com.torbetix.app.order.detail.RefundPackageDetailActivity;
import com.torbetix.app.order.edit.model.OrderRequest;
import com.torbetix.app.order.refund.ChooseProductActivity;
import com.torbetix.app.order.coupon.CouponChooseProductActivity;
import com.torbetix.app.order.coupon.CouponChooseReasonActivity;
import com.torbetix.app.order.refund.ChooseReasonActivity;
import com.torbetix.app.order.refund.RefundPaymentActivity;
import com.torbetix.app.order.update.UpdateChangeActivity;
import com.torbetix.app.order.update.UpdateProductActivity;
import com.torbetix.app.order.refund.PackageRefundChooseReasonActivity;
import com.torbetix.app.order.refund.PackageRefundResultActivity;
import com.torbetix.app.order.refund.RefundResultSuccessActivity;

public class RefundsJobsTest extends JobTest {

    private static final java.util.Map<View, Long> lastTap = new java.util.WeakHashMap<>();

    /** A tap as a user makes it: a view tapped again waits out the app's one-second guard against double taps. */
    private static void clickInCode(View view) {
        Long last = lastTap.get(view);
        if (last != null) {
            waitFor("the double-tap guard", () -> System.currentTimeMillis() - last > 1100);
        }
        assertTrue("tapped view is shown", view.getVisibility() == View.VISIBLE);
        view.performClick();
        lastTap.put(view, System.currentTimeMillis());
    }

    /** The panel's own view of that id (its list rows reuse the id). */
    private static View panelChild(View panel, int id) {
        android.view.ViewGroup inner = (android.view.ViewGroup) ((android.view.ViewGroup) panel).getChildAt(0);
        for (int i = 0; i < inner.getChildCount(); i++) {
            if (inner.getChildAt(i).getId() == id) {
                return inner.getChildAt(i);
            }
        }
        throw new AssertionError("no view " + id + " in the panel");
    }

    /** The row of the list that shows the text, scrolled into view. */
    private static View row(RecyclerView list, String text) {
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            layOut((Activity) list.getContext());
            for (int i = 0; i < list.getChildCount(); i++) {
                if (String.join(" ", texts(list.getChildAt(i))).contains(text)) {
                    return list.getChildAt(i);
                }
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The stand-in's answer to one of the app's LiveData requests. */
    @SuppressWarnings("unchecked")
    private static <T extends BaseResponse> T answer(LiveData<ApiResponse<T>> live) {
        AtomicReference<ApiResponse<T>> got = new AtomicReference<>();
        live.observeForever(got::set);
        waitFor("the stand-in's answer", () -> got.get() != null);
        return ((ApiSuccessResponse<T>) got.get()).getBody();
    }

    /** An order of the signed-in user for `adults` park tickets, placed as the ticket form sends it, then paid. */
    @SuppressWarnings("unchecked")
    private static String paidTicketOrder(int adults) {
        OrderRequest request = new OrderRequest();
        request.ticket_id = "park-1";
        request.visit_start_time = java.time.LocalDate.now().plusDays(7).toString();
        request.user_info = new OrderRequest.UserInfo();
        request.user_info.name = "Li Lei";
        request.user_info.phone = "13800000001";
        OrderRequest.OrderDetailData line = new OrderRequest.OrderDetailData();
        line.id = "park-1-adult";
        line.name = "Adult";
        line.quantity = String.valueOf(adults);
        request.ticket = new ArrayList<>(List.of(line));
        String id = answer(ApiClient.getApi().submitOrder(request)).getData().getData();
        ((Map<String, Object>) BackendStub.state().table("orders").get(id)).put("paid", Boolean.TRUE);
        return id;
    }

    /** A paid order of another kind (package "packet", "coupon") placed through the same order request. */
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
        line.id = productId;
        line.name = kind + " " + productId;
        line.price = "100";
        line.quantity = String.valueOf(quantity);
        request.ticket = new ArrayList<>(List.of(line));
        String id = answer(ApiClient.getApi().submitOrder(request)).getData().getData();
        order(id).put("paid", Boolean.TRUE);
        return id;
    }

    private static Activity host() {
        return org.robolectric.Robolectric.buildActivity(Activity.class).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> order(String id) {
        return (Map<String, Object>) BackendStub.state().table("orders").get(id);
    }

    /**
     * The ticket refund as a user makes it from the order detail: refund, a reason (none chosen
     * first: nothing happens), all tickets, confirm.
     */
    private static RefundResultSuccessActivity refundTickets(String id) {
        OrderDetailActivity.start(org.robolectric.Robolectric.buildActivity(Activity.class).setup().get(), id, 1);
        OrderDetailActivity detail = nextActivity(OrderDetailActivity.class);
        waitFor("the order detail", () -> shown(detail).contains(id));
        clickInCode(detail.findViewById(R.id.button1));
        ChooseReasonActivity reason = nextActivity(ChooseReasonActivity.class);
        clickInCode(reason.findViewById(R.id.but_sure));
        assertNull("no reason chosen yet", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        clickInCode(reason.findViewById(R.id.item_plan_change_layout));
        clickInCode(reason.findViewById(R.id.but_sure));
        ChooseProductActivity products = nextActivity(ChooseProductActivity.class);
        waitFor("the tickets", () -> shown(products).contains("Guest 2"));
        assertTrue(shown(products).contains("Guest 1"));
        clickInCode(panelChild(products.findViewById(R.id.chooseProductView), R.id.item_all_choose));
        waitFor("the price", () -> shown(products).contains("798.00"));
        clickInCode(products.findViewById(R.id.ticket_sure));
        return nextActivityWhenStarted(RefundResultSuccessActivity.class);
    }

    /**
     * Job 1: a paid order of two tickets is refunded from its detail: refund, a reason (none chosen
     * first: nothing happens), both tickets, confirm; the result shows the amount, the stand-in
     * holds the order refunded with the reason.
     */
    @Test
    public void refundTicketOrder() throws IOException {
        logIn("13800000001");
        String id = paidTicketOrder(2);
        RefundResultSuccessActivity result = refundTickets(id);
        assertTrue(shown(result).contains("798.00"));
        assertEquals("REFUNDED", order(id).get("status"));
        assertEquals(2, ((List<?>) order(id).get("refunded")).size());
        assertEquals(result.getString(R.string.refund_choose_reason_plan_change), order(id).get("refund_reason"));
    }

    /** The package refund as a user makes it: a reason (none chosen first: nothing happens), confirm. */
    private static PackageRefundResultActivity refundPackage(String pack) {
        PackageRefundChooseReasonActivity.Companion.start(host(), pack, new ArrayList<>());
        PackageRefundChooseReasonActivity reason = nextActivity(PackageRefundChooseReasonActivity.class);
        clickInCode(reason.findViewById(R.id.but_sure));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertNull("no reason chosen yet", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        clickInCode(reason.findViewById(R.id.item_repeat_layout));
        clickInCode(reason.findViewById(R.id.but_sure));
        return nextActivityWhenStarted(PackageRefundResultActivity.class);
    }

    /** Two coupons of the order refunded as a user does it: a reason, the number raised to two, confirm. */
    private static RefundResultSuccessActivity refundTwoCoupons(String coupons) {
        CouponChooseReasonActivity.start(host(), coupons, new ArrayList<>());
        CouponChooseReasonActivity couponReason = nextActivity(CouponChooseReasonActivity.class);
        clickInCode(couponReason.findViewById(R.id.item_plan_change_layout));
        clickInCode(couponReason.findViewById(R.id.but_sure));
        CouponChooseProductActivity number = nextActivity(CouponChooseProductActivity.class);
        waitFor("the coupon", () -> shown(number).contains("coupon-1"));
        clickInCode(number.findViewById(R.id.ticket_add));
        clickInCode(number.findViewById(R.id.ticket_add));
        waitFor("the price", () -> shown(number).contains("200.00"));
        clickInCode(number.findViewById(R.id.pay_sure));
        return nextActivityWhenStarted(RefundResultSuccessActivity.class);
    }

    /**
     * Job 2: a paid package is refunded with a reason (none chosen first: nothing happens) and the
     * result shows its amount; two of three coupons of a paid coupon order are refunded.
     */
    @Test
    public void refundPackageAndCoupon() throws IOException {
        logIn("13800000001");
        String pack = paidOrder("packet", "package-1", 1);
        PackageRefundResultActivity result = refundPackage(pack);
        waitFor("the result", () -> shown(result).contains("100.00"));
        assertEquals("REFUNDED", order(pack).get("status"));
        assertEquals(result.getString(R.string.refund_choose_reason_repeat), order(pack).get("refund_reason"));

        String coupons = paidOrder("coupon", "coupon-1", 3);
        RefundResultSuccessActivity couponResult = refundTwoCoupons(coupons);
        assertTrue(shown(couponResult).contains("200.00"));
        assertEquals(2, order(coupons).get("coupons_refunded"));
    }

    /**
     * Job 3: the refund details of a refunded ticket order and a refunded package, opened from
     * their results, and of a coupon order with refunded coupons, opened as the order centre does.
     */
    @Test
    public void refundDetails() throws IOException {
        logIn("13800000001");
        String id = paidTicketOrder(2);
        clickInCode(refundTickets(id).findViewById(R.id.button2));
        RefundCancelDetailActivity ticketDetail = nextActivity(RefundCancelDetailActivity.class);
        waitFor("the refund detail", () -> shown(ticketDetail).contains(id));
        String shownTicket = shown(ticketDetail);
        assertTrue(shownTicket, shownTicket.contains("798.00") && shownTicket.contains("Refunded"));

        String pack = paidOrder("packet", "package-1", 1);
        PackageRefundResultActivity result = refundPackage(pack);
        waitFor("the result", () -> shown(result).contains("100.00"));
        clickInCode(result.findViewById(R.id.order_detail));
        RefundPackageDetailActivity packDetail = nextActivity(RefundPackageDetailActivity.class);
        waitFor("the package refund detail", () -> shown(packDetail).contains(pack));
        String shownPack = shown(packDetail);
        assertTrue(shownPack, shownPack.contains("100.00") && shownPack.contains("Refunded"));

        String coupons = paidOrder("coupon", "coupon-1", 3);
        refundTwoCoupons(coupons);
        CouponRefundCancelOrderDetailActivity.Companion.start(host(), coupons, null);
        CouponRefundCancelOrderDetailActivity couponDetail = nextActivity(CouponRefundCancelOrderDetailActivity.class);
        waitFor("the coupon refund detail", () -> shown(couponDetail).contains(coupons));
        assertTrue(shown(couponDetail).contains("coupon-1"));
    }

    /** The change screen for the order's guests, as the order detail opens it with the stand-in's guest list. */
    private static UpdateChangeActivity changeScreen(String id) {
        java.util.ArrayList<com.torbetix.app.order.update.model.OrderUpgradeGuestResponse.OrderUpgradeGuestData> guests =
                answer(ApiClient.getApi().getOrderUpgradeGuest(id, 1)).getData();
        UpdateChangeActivity.Companion.start(host(), id, id, guests, 1, 1, guests.get(0).getTicket_type_name(), null);
        UpdateChangeActivity change = nextActivity(UpdateChangeActivity.class);
        waitFor("the types", () -> shown(change).contains("Plus"));
        return change;
    }

    /**
     * Job 4: the detail's change button opens the guest choice; the change screen offers the same
     * type (a change at no cost: done at once, result shown, order EXCHANGED) and, for a second
     * order, its upgrade (798.00 for two tickets: the cashier opens with the amount, held due).
     */
    @Test
    public void changeOrder() throws Exception {
        logIn("13800000001");
        String id = paidTicketOrder(2);
        OrderDetailActivity.start(host(), id, 1);
        OrderDetailActivity detail = nextActivity(OrderDetailActivity.class);
        waitFor("the order detail", () -> shown(detail).contains(id));
        clickInCode(detail.findViewById(R.id.button2));
        nextActivityWhenStarted(UpdateProductActivity.class);

        UpdateChangeActivity change = changeScreen(id);
        row(change.findViewById(R.id.rv_type), "Change").performClick();
        java.lang.reflect.Field calculation = UpdateChangeActivity.class.getDeclaredField("mCartCalculationData");
        calculation.setAccessible(true);
        // the screen shows 0.00 before its price answer too: wait for the answer itself
        waitFor("the change price", () -> {
            try {
                return calculation.get(change) != null && shown(change).contains("0.00");
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        clickInCode(change.findViewById(R.id.ticket_sure));
        nextActivityWhenStarted(RefundResultSuccessActivity.class);
        assertEquals("EXCHANGED", order(id).get("status"));

        String other = paidTicketOrder(2);
        UpdateChangeActivity upgrade = changeScreen(other);
        row(upgrade.findViewById(R.id.rv_type), "Plus").performClick();
        waitFor("the upgrade price", () -> shown(upgrade).contains("798.00"));
        clickInCode(upgrade.findViewById(R.id.ticket_sure));
        RefundPaymentActivity pay = nextActivityWhenStarted(RefundPaymentActivity.class);
        assertTrue(shown(pay).contains("798.00"));
        assertEquals("798.00", order(other).get("upgrade_due"));
    }
}
