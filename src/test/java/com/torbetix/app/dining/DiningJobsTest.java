package com.torbetix.app.dining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.network.ApiClient;
import app.util.UrlRouter;
import backend.BackendStub;
import com.torbetix.app.JobTest;
import com.torbetix.app.R;
import com.torbetix.app.catering.CateringListActivity;
import com.torbetix.app.orderfood.FoodDetailActivity;
import com.torbetix.app.orderfood.FoodOrderRefundActivity;
import com.torbetix.app.orderfood.FoodOrderRefundApplyActivity;
import com.torbetix.app.orderfood.FoodOrderRefundFormActivity;
import com.torbetix.app.order.edit.ChooseMealCouponActivity;
import com.torbetix.app.order.edit.model.UsercouponTicketResponse;
import com.torbetix.app.order.pay.PaymentScanOrderActivity;
import com.torbetix.app.orderfood.FoodOrderingDetailActivity;
import com.torbetix.app.orderfood.GetFoodCouponsListActivity;
import com.torbetix.app.orderfood.OrderCateringListActivity;
import com.torbetix.app.orderfood.OrderingFoodActivity;
import com.torbetix.app.orderfood.OrderingFoodComboActivity;
import com.torbetix.app.orderfood.OrderingFoodFillInActivity;
import com.torbetix.app.orderfood.PaymentOrderingActivity;
import com.torbetix.app.orderfood.model.DishesItemsBean;
import com.torbetix.app.orderfood.model.FillInRequestBean;
import com.torbetix.app.orderfood.model.FillInResponseBean;
import com.torbetix.app.orderfood.model.UseCouponCountRequest;
import com.torbetix.app.orderfood.widget.RestaurantTimeSelectDialog;
import com.torbetix.app.utils.unimp.UniMpSdkUtils;
import com.tencent.wltsdk.base.network.ApiSuccessResponse;
import com.torbetix.app.store.StoreDetailActivity;

public class DiningJobsTest extends JobTest {

    /** The user has allowed location before: the screens wait for a fix or its timeout, not for a permission prompt. */
    @Before
    public void locationAllowed() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** The shown view under root whose text is exactly the text. */
    static TextView findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView hit = findText(((ViewGroup) root).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    /** Taps the shown text as a user does: the click lands on the nearest clickable view holding it. */
    static void tapText(Activity activity, String text) {
        layOut(activity);
        View v = findText(activity.getWindow().getDecorView(), text);
        assertTrue("no '" + text + "' on screen: " + screenText(activity), v != null);
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Job 1: the restaurant list, filtered by a cuisine, and a restaurant's detail from its card. */
    @Test
    public void restaurantsListFilterAndDetail() {
        CateringListActivity.Companion.start(RuntimeEnvironment.getApplication(), "Dining");
        CateringListActivity list = nextActivity(CateringListActivity.class);
        awaitText(list, "Castle Grill");
        assertTrue(screenText(list).contains("Harbour Noodle House"));
        assertTrue(screenText(list).contains("Lagoon Dumpling Bar"));

        list.findViewById(R.id.menuCuisineView).performClick();
        tapText(list, "Western");
        waitFor("the western list", () -> {
            layOut(list);
            return !screenText(list).contains("Harbour Noodle House");
        });
        awaitText(list, "Castle Grill");
        assertFalse(screenText(list).contains("Lagoon Dumpling Bar"));

        tapText(list, "Castle Grill");
        FoodDetailActivity detail = nextActivity(FoodDetailActivity.class);
        awaitText(detail, "Castle Square 3");
        assertTrue(screenText(detail).contains("020-5550102"));
    }

    /** A store's detail opens through the app's router link, as the home and map cards open it. */
    @Test
    public void storeDetail() {
        Activity host = org.robolectric.Robolectric.buildActivity(Activity.class).setup().get();
        UrlRouter.INSTANCE.openUrl(host, "torbetix://storeDetail?id=103", false);
        StoreDetailActivity store = nextActivity(StoreDetailActivity.class);
        awaitText(store, "Lagoon Dumpling Bar");
        assertTrue(screenText(store).contains("Lagoon Walk 7"));
    }

    /** Taps the view with the id inside the list row that shows the text. */
    static void clickInRow(Activity activity, int listId, String text, int viewId) {
        layOut(activity);
        ViewGroup list = activity.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (findText(row, text) != null) {
                row.findViewById(viewId).performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no row '" + text + "': " + screenText(activity));
    }

    /** Waits until the app has started its next screen (it does so once the stand-in answered). */
    static void awaitStarted() {
        waitShown("the next screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
    }

    /** Lets the app's one-second guard against double taps pass before the same view is tapped again (it reads the wall clock). */
    static void pastTapGuard() {
        long again = System.currentTimeMillis() + 1100;
        waitFor("the tap guard", () -> System.currentTimeMillis() > again);
    }

    /** The meal-time sheet of the fill-in page, once the stand-in's slots are shown. */
    static View mealTimes(androidx.fragment.app.FragmentActivity activity) {
        waitShown("the meal times", () -> activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof RestaurantTimeSelectDialog && f.getView() != null));
        return activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RestaurantTimeSelectDialog).findFirst().get().getView();
    }

    /** Job 2: from a restaurant's detail to its menu, two dishes into the cart, the fill-in page and the order. */
    @Test
    public void orderFood() throws Exception {
        logIn("13800000001");
        FoodDetailActivity.Companion.start(RuntimeEnvironment.getApplication(), "101");
        FoodDetailActivity detail = nextActivity(FoodDetailActivity.class);
        awaitText(detail, "North Harbour 1");
        detail.findViewById(R.id.catering_detail_order).performClick();
        OrderingFoodActivity menu = nextActivity(OrderingFoodActivity.class);
        awaitText(menu, "Chicken rice");
        TextView total = menu.findViewById(R.id.tv_total_money);
        clickInRow(menu, R.id.rl_right, "Beef noodles", R.id.view_tableware_add);
        waitShown("the first price", () -> "32".contentEquals(total.getText()));
        clickInRow(menu, R.id.rl_right, "Chicken rice", R.id.view_tableware_add);
        waitShown("the cart price", () -> "60".contentEquals(total.getText()));

        menu.findViewById(R.id.tv_submit).performClick();
        awaitStarted();
        OrderingFoodFillInActivity fill = nextActivity(OrderingFoodFillInActivity.class);
        awaitText(fill, "Beef noodles");
        assertTrue(((TextView) fill.findViewById(R.id.view_fill_in_total_price)).getText().toString().endsWith(" 60"));
        fill.findViewById(R.id.view_fill_in_order_pay).performClick();
        String noTime = fill.getString(R.string.order_catering_submit_meal_time_tip);
        waitShown("the meal-time hint", () -> noTime.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue("no meal time chosen, no order", BackendStub.state().table("meal_orders").isEmpty());

        fill.findViewById(R.id.view_fill_in_dishes_take_meal_time).performClick();
        View times = mealTimes(fill);
        View slot = ((ViewGroup) times.findViewById(R.id.recycler)).getChildAt(0);
        String time = ((TextView) slot.findViewById(R.id.item_restaurant_time_time)).getText().toString();
        slot.findViewById(R.id.item_restaurant_time_linear).performClick();
        times.findViewById(R.id.confirmView).performClick();
        awaitText(fill, time);
        pastTapGuard();
        fill.findViewById(R.id.view_fill_in_order_pay).performClick();
        awaitStarted();
        Map<?, ?> order = (Map<?, ?>) BackendStub.state().table("meal_orders").values().iterator().next();
        assertEquals("60", order.get("total"));
        assertTrue(String.valueOf(order.get("dining_time")).endsWith(time + ":00"));
        PaymentOrderingActivity pay = nextActivity(PaymentOrderingActivity.class);
        awaitText(pay, "Beef noodles");
    }

    /** Places a food order as the fill-in page sends it (one dish, today's last slot); the stand-in keeps it unpaid. */
    static String placeOrder(String storeId, String dishId, int count) {
        DishesItemsBean dish = new DishesItemsBean();
        dish.setItemId(dishId);
        dish.setItemNum(String.valueOf(count));
        FillInRequestBean request = new FillInRequestBean();
        request.id = storeId;
        request.diningTime = java.time.LocalDate.now() + " 23:30:00";
        request.dishesItems = java.util.List.of(dish);
        AtomicReference<String> sn = new AtomicReference<>();
        ApiClient.getApi().placeMealOrder(request).observeForever(r -> {
            if (r instanceof ApiSuccessResponse) {
                sn.set(((FillInResponseBean) ((ApiSuccessResponse<?>) r).getBody()).getData().getOrderSn());
            }
        });
        waitFor("the order", () -> sn.get() != null);
        return sn.get();
    }

    /** Job 3: paying a food order at the cashier (the payment stand-in leaves it unpaid) and seeing it in its detail. */
    @Test
    public void payFoodOrderAndSeeIt() throws Exception {
        logIn("13800000001");
        String sn = placeOrder("102", "1023", 2);
        PaymentOrderingActivity.Companion.launch(RuntimeEnvironment.getApplication(), sn, false);
        PaymentOrderingActivity pay = nextActivity(PaymentOrderingActivity.class);
        awaitText(pay, "Lemon tea");
        assertTrue(screenText(pay).contains("Castle Grill"));
        Map<?, ?> order = (Map<?, ?>) BackendStub.state().table("meal_orders").get(sn);
        pay.findViewById(R.id.payment_button).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse("not agreed, not paid", order.containsKey("pay_channel"));

        pay.findViewById(R.id.agree_choose).performClick();
        pastTapGuard();
        pay.findViewById(R.id.payment_button).performClick();
        waitShown("the payment", () -> order.containsKey("pay_channel"));
        View failed = pay.findViewById(R.id.payment_pay_info);
        waitShown("the payment's end", () -> failed.getVisibility() == View.VISIBLE);
        assertEquals("WAIT_PAYMENT", order.get("status"));

        pay.onBackPressed();
        ShadowLooper.idleMainLooper();
        View exit = pay.getSupportFragmentManager().findFragmentByTag("cashier_exit").getView();
        findText(exit, pay.getString(R.string.order_payment_exit_leave)).performClick();
        awaitStarted();
        FoodOrderingDetailActivity detail = nextActivity(FoodOrderingDetailActivity.class);
        awaitText(detail, "Awaiting payment");
        assertTrue(screenText(detail).contains(sn));
        assertTrue(screenText(detail).contains("¥ 24"));
    }

    /** Job 4: refunding a paid food order from its detail: a reason, the request, the refund's result and its detail page. */
    @Test
    public void refundFoodOrder() throws Exception {
        logIn("13800000001");
        String sn = placeOrder("101", "1012", 1);
        @SuppressWarnings("unchecked")
        Map<String, Object> order = (Map<String, Object>) BackendStub.state().table("meal_orders").get(sn);
        order.put("paid", true);
        Activity host = org.robolectric.Robolectric.buildActivity(Activity.class).setup().get();
        UrlRouter.INSTANCE.openUrl(host, "torbetix://mealOrderDetail?id=" + sn, false);
        FoodOrderingDetailActivity detail = nextActivity(FoodOrderingDetailActivity.class);
        awaitText(detail, "Paid");
        tapText(detail, detail.getString(R.string.order_food_detail_button_status_refund));
        FoodOrderRefundActivity refund = nextActivity(FoodOrderRefundActivity.class);
        refund.findViewById(R.id.food_order_refund_submit).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse("no reason, no refund", order.containsKey("refund_sn"));

        tapText(refund, refund.getString(R.string.refund_choose_reason_repeat));
        pastTapGuard();
        refund.findViewById(R.id.food_order_refund_submit).performClick();
        awaitStarted();
        assertEquals("REFUNDING", order.get("status"));
        assertEquals(refund.getString(R.string.refund_choose_reason_repeat), order.get("refund_reason"));
        FoodOrderRefundApplyActivity applied = nextActivity(FoodOrderRefundApplyActivity.class);
        layOut(applied);
        assertTrue(screenText(applied).contains(applied.getString(R.string.refund_sucess_price) + " 28"));

        UrlRouter.INSTANCE.openUrl(host, "torbetix://mealRefundOrderDetail?id=" + sn, false);
        FoodOrderRefundFormActivity form = nextActivity(FoodOrderRefundFormActivity.class);
        awaitText(form, "Refund in progress");
        assertTrue(screenText(form).contains("Chicken rice"));
    }

    /** Job 5: a restaurant's meal coupons received from its coupon list, then chosen for an order. */
    @Test
    public void foodAndMealCoupons() throws Exception {
        logIn("13800000001");
        Activity host = org.robolectric.Robolectric.buildActivity(Activity.class).setup().get();
        UrlRouter.INSTANCE.openUrl(host, "torbetix://mealCouponList?group_id=g101", false);
        GetFoodCouponsListActivity coupons = nextActivity(GetFoodCouponsListActivity.class);
        awaitText(coupons, "Dining ¥10 off");
        tapText(coupons, coupons.getString(R.string.coupon_mall_receive));
        awaitText(coupons, coupons.getString(R.string.coupon_received));
        assertEquals("C1002", ((Map<?, ?>) BackendStub.state().table("my_coupons").values().iterator().next()).get("coupon_id"));

        UseCouponCountRequest request = new UseCouponCountRequest();
        request.setId("101");
        request.setType("list");
        ChooseMealCouponActivity.Companion.start(host, request, new java.util.ArrayList<>());
        ChooseMealCouponActivity choose = nextActivity(ChooseMealCouponActivity.class);
        awaitText(choose, "Dining ¥10 off");
        tapText(choose, "Dining ¥10 off");
        choose.findViewById(R.id.but_sure).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(ChooseMealCouponActivity.RESULT_CODE, shadowOf(choose).getResultCode());
        java.util.List<?> chosen = (java.util.List<?>) shadowOf(choose).getResultIntent().getSerializableExtra("data");
        assertEquals(1, chosen.size());
        assertEquals("C100200000001", ((UsercouponTicketResponse.UsercouponTicketModel) chosen.get(0)).unique_code);
    }

    /** Job 6: scan to order: the ordering mini-program hands its table order to the app's cashier; the payment stand-in leaves it unpaid. */
    @Test
    public void scanToOrderAtTable() throws Exception {
        logIn("13800000001");
        Activity host = org.robolectric.Robolectric.buildActivity(Activity.class).setup().get();
        UniMpSdkUtils.INSTANCE.openUniMP(host, UniMpSdkUtils.UNI_ORDER_APP_ID);
        UniMpSdkUtils.INSTANCE.onUniMPEventReceive(UniMpSdkUtils.UNI_ORDER_APP_ID, "jumpAction",
                "{\"path\":\"torbetix://payment\",\"params\":{\"token\":\"scan-1\",\"storeName\":\"Harbour Noodle House\","
                        + "\"count\":\"2\",\"totalAmt\":\"64.00\",\"tableOid\":\"T12\",\"tableType\":\"TSR\"}}", null);
        PaymentScanOrderActivity pay = nextActivity(PaymentScanOrderActivity.class);
        awaitText(pay, "64.00");
        assertTrue(screenText(pay).contains("Harbour Noodle House"));
        View failed = pay.findViewById(R.id.payment_pay_info);
        assertFalse(failed.isShown());
        pay.findViewById(R.id.button1).performClick();
        waitShown("the table's payment", () -> !BackendStub.state().table("scan_orders").isEmpty());
        Map<?, ?> order = (Map<?, ?>) BackendStub.state().table("scan_orders").values().iterator().next();
        assertEquals("T12", order.get("table"));
        assertEquals("64.00", order.get("total"));
        waitShown("the payment's end", () -> failed.getVisibility() == View.VISIBLE);
        assertEquals(Boolean.FALSE, order.get("paid"));
    }

    /** Job 2, combos: from the order-online restaurant list to a menu, whose combo opens its own page, which lists its choices and puts the combo into the menu's cart. */
    @Test
    public void orderCombo() throws Exception {
        logIn("13800000001");
        Activity host = org.robolectric.Robolectric.buildActivity(Activity.class).setup().get();
        UrlRouter.INSTANCE.openUrl(host, "torbetix://orderingList", false);
        OrderCateringListActivity restaurants = nextActivity(OrderCateringListActivity.class);
        awaitText(restaurants, "Harbour Noodle House");
        tapText(restaurants, "Harbour Noodle House");
        awaitStarted();
        OrderingFoodActivity menu = nextActivity(OrderingFoodActivity.class);
        awaitText(menu, "Chicken rice");
        androidx.recyclerview.widget.RecyclerView dishes = menu.findViewById(R.id.rl_right);
        dishes.scrollToPosition(dishes.getAdapter().getItemCount() - 1);
        awaitText(menu, "Lunch combo");
        clickInRow(menu, R.id.rl_right, "Lunch combo", R.id.item_order_dishes_type_specification_table);
        awaitStarted();
        OrderingFoodComboActivity combo = nextActivity(OrderingFoodComboActivity.class);
        awaitText(combo, "Chicken rice");
        assertTrue(screenText(combo).contains("Beef noodles"));
        pastTapGuard();
        combo.findViewById(R.id.tv_submit).performClick();
        TextView total = menu.findViewById(R.id.tv_total_money);
        waitShown("the combo in the cart", () -> "45".contentEquals(total.getText()));
        assertTrue(combo.isFinishing());
    }
}
