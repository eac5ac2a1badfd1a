package com.torbetix.app.dining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.network.ApiClient;
import backend.BackendStub;
import com.tencent.wltsdk.base.network.ApiSuccessResponse;
import com.torbetix.app.JobTest;
import com.torbetix.app.R;
import com.torbetix.app.catering.CateringListActivity;
import com.torbetix.app.order.center.OrderCenterActivity;
import com.torbetix.app.order.edit.ChooseMealCouponActivity;
import com.torbetix.app.order.pay.PaymentScanOrderActivity;
import com.torbetix.app.orderfood.FoodDetailActivity;
import com.torbetix.app.orderfood.FoodOrderRefundActivity;
import com.torbetix.app.orderfood.FoodOrderRefundApplyActivity;
import com.torbetix.app.orderfood.FoodOrderRefundFormActivity;
import com.torbetix.app.orderfood.FoodOrderingDetailActivity;
import com.torbetix.app.orderfood.GetFoodCouponsListActivity;
import com.torbetix.app.orderfood.OrderingFoodActivity;
import com.torbetix.app.orderfood.OrderingFoodComboActivity;
import com.torbetix.app.orderfood.OrderingFoodFillInActivity;
import com.torbetix.app.orderfood.PaymentOrderingActivity;
import com.torbetix.app.orderfood.model.DishesItemsBean;
import com.torbetix.app.orderfood.model.FillInRequestBean;
import com.torbetix.app.orderfood.model.FillInResponseBean;
import com.torbetix.app.ui.MainActivity;
import com.torbetix.app.utils.unimp.UniMpSdkUtils;

/**
 * The dining jobs of a user, from the main screen's Dining entry: restaurants (list, cuisine
 * filter, detail), ordering from a menu (dishes and a combo) up to the cashier, paying (the
 * payment stand-in leaves it unpaid) and seeing the order in the order centre, a refund, meal
 * coupons taken and used, and scan to order at a table.
 */
public class DiningJobsTest extends JobTest {

    /** The user has allowed location before: the screens wait for a fix or its timeout, not for a permission prompt. */
    @Before
    public void locationAllowed() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** From the main screen's Dining entry to a restaurant's detail. */
    private static FoodDetailActivity restaurant(String name) {
        MainActivity main = openApp();
        awaitText(main, "Dining");
        tapText(main, "Dining");
        CateringListActivity list = nextActivity(CateringListActivity.class);
        awaitText(list, name);
        tapText(list, name);
        FoodDetailActivity detail = nextActivity(FoodDetailActivity.class);
        awaitText(detail, detail.getString(R.string.catering_detail_order));
        return detail;
    }

    /** The restaurant's menu from its detail's order button. */
    private static OrderingFoodActivity menu(FoodDetailActivity detail) {
        tapText(detail, detail.getString(R.string.catering_detail_order));
        OrderingFoodActivity menu = started(OrderingFoodActivity.class);
        awaitText(menu, "Chicken rice");
        return menu;
    }

    /** The screen the app starts next, once the app has started it (the clock runs on: location look-ups time out). */
    private static <A extends android.app.Activity> A started(Class<A> type) {
        waitShown(type.getSimpleName(), () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return nextActivity(type);
    }

    /** The row of the list around the shown text (the list's direct child that holds it). */
    private static View row(Object screen, String text) {
        View v = findText(screen, text);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Adds one of the dish to the cart with its row's plus. */
    private static void add(OrderingFoodActivity menu, String dish) {
        tap(row(menu, dish).findViewById(R.id.view_tableware_add));
    }

    /** The dialog of the bottom sheet (a dialog fragment) that the screen shows. */
    private static Dialog sheet(FragmentActivity activity) {
        AtomicReference<Dialog> shown = new AtomicReference<>();
        waitShown("the sheet", () -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                    shown.set(((DialogFragment) f).getDialog());
                }
            }
            return shown.get() != null;
        });
        return shown.get();
    }

    /** On the fill-in page: the pick-up time sheet, its first slot, confirm; returns the chosen time. */
    private static String chooseMealTime(OrderingFoodFillInActivity fill) {
        tap(fill.findViewById(R.id.view_fill_in_dishes_take_meal_time));
        Dialog times = sheet(fill);
        awaitTextIn(times, ":");
        View slot = ((RecyclerView) times.findViewById(R.id.recycler)).getChildAt(0);
        String time = ((TextView) slot.findViewById(R.id.item_restaurant_time_time)).getText().toString();
        tap(slot.findViewById(R.id.item_restaurant_time_linear));
        tap(times.findViewById(R.id.confirmView));
        awaitText(fill, time);
        return time;
    }

    private static void awaitTextIn(Dialog dialog, String part) {
        waitShown("'" + part + "' in the sheet", () -> String.join(" | ", texts(dialog.getWindow().getDecorView())).contains(part));
    }

    /** Places a food order as the fill-in page sends it (one dish, today's last slot): an order the user placed earlier. */
    public static String placeOrder(String storeId, String dishId, int count) {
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

    @SuppressWarnings("unchecked")
    private static Map<String, Object> mealOrder(String sn) {
        return (Map<String, Object>) BackendStub.state().table("meal_orders").get(sn);
    }

    /** From the main screen: the mine tab's orders, then the meal order of the restaurant in the order centre. */
    private static FoodOrderingDetailActivity orderInTheOrderCentre(String restaurant) {
        MainActivity main = openApp();
        tapText(main.findViewById(R.id.main_navigation_bar), "Me");
        tap(main.findViewById(R.id.view_mine_order_all));
        OrderCenterActivity center = nextActivity(OrderCenterActivity.class);
        awaitText(center, restaurant);
        tapText(center, restaurant);
        return nextActivity(FoodOrderingDetailActivity.class);
    }

    /** Opens the list's Filter panel, taps the words there in turn and confirms. */
    private static void filter(CateringListActivity list, String... words) {
        tapText(list, list.getString(R.string.dining_menu_filter));
        View panel = list.findViewById(R.id.dropdownMenuView);
        for (String w : words) {
            tapText(panel, w);
        }
        tapText(panel, list.getString(R.string.list_confirm));
    }

    /** The Dining entry lists the restaurants; the Filter panel keeps an area's or a price's, or none; the cuisine filter keeps the western one; its card opens its detail. */
    @Test
    public void restaurantsListFilterAndDetail() throws Exception {
        MainActivity main = openApp();
        awaitText(main, "Dining");
        tapText(main, "Dining");
        CateringListActivity list = nextActivity(CateringListActivity.class);
        awaitText(list, "Castle Grill");
        assertTrue(shown(list).contains("Harbour Noodle House"));
        assertTrue(shown(list).contains("Lagoon Dumpling Bar"));
        // the Filter panel: an area, then (reset) a price, then both, which no restaurant matches; reset shows all again
        filter(list, "North Harbour");
        waitShown("the North Harbour list", () -> !shown(list).contains("Castle Grill"));
        assertTrue(shown(list).contains("Harbour Noodle House") && !shown(list).contains("Lagoon Dumpling Bar"));
        filter(list, list.getString(R.string.map_filter_reset), "50-100");
        awaitText(list, "Castle Grill");
        assertFalse(shown(list).contains("Harbour Noodle House") || shown(list).contains("Lagoon Dumpling Bar"));
        filter(list, "North Harbour");
        awaitText(list, list.getString(R.string.no_data));
        assertFalse(shown(list).contains("Castle Grill"));
        filter(list, list.getString(R.string.map_filter_reset));
        awaitText(list, "Lagoon Dumpling Bar");
        tapText(list, list.getString(R.string.dining_menu_cuisine));
        tapText(list.findViewById(R.id.dropdownMenuView), "Western");
        waitShown("the western list", () -> !shown(list).contains("Harbour Noodle House"));
        awaitText(list, "Castle Grill");
        assertFalse(shown(list).contains("Lagoon Dumpling Bar"));
        tapText(list, "Castle Grill");
        FoodDetailActivity detail = nextActivity(FoodDetailActivity.class);
        awaitText(detail, "Castle Square 3");
        assertTrue(shown(detail).contains("020-5550102"));
        screenshot();
    }

    /**
     * Two dishes from a restaurant's menu into the cart, the fill-in page refuses an order
     * with no pick-up time, then with one the order is placed and the cashier shows it.
     */
    @Test
    public void orderFoodFromTheMenu() throws Exception {
        logIn("13800000001");
        OrderingFoodActivity menu = menu(restaurant("Harbour Noodle House"));
        TextView total = menu.findViewById(R.id.tv_total_money);
        add(menu, "Beef noodles");
        waitShown("the first price", () -> total.getText().toString().contains("32"));
        add(menu, "Chicken rice");
        waitShown("the cart price", () -> total.getText().toString().contains("60"));
        tap(menu.findViewById(R.id.tv_submit));
        OrderingFoodFillInActivity fill = started(OrderingFoodFillInActivity.class);
        awaitText(fill, "Beef noodles");
        tap(fill.findViewById(R.id.view_fill_in_order_pay));
        String noTime = fill.getString(R.string.order_catering_submit_meal_time_tip);
        waitShown("the pick-up time hint", () -> noTime.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue("no pick-up time, no order", BackendStub.state().table("meal_orders").isEmpty());
        String time = chooseMealTime(fill);
        tap(fill.findViewById(R.id.view_fill_in_order_pay));
        PaymentOrderingActivity pay = started(PaymentOrderingActivity.class);
        Map<?, ?> order = (Map<?, ?>) BackendStub.state().table("meal_orders").values().iterator().next();
        assertEquals("60", order.get("total"));
        assertTrue(String.valueOf(order.get("dining_time")).endsWith(time + ":00"));
        awaitText(pay, "Beef noodles");
        screenshot();
    }

    /** Combos: the menu's Combos kind shows the combo, whose page prices the +3 choice picked and puts it into the menu's cart. */
    @Test
    public void orderACombo() throws Exception {
        logIn("13800000001");
        OrderingFoodActivity menu = menu(restaurant("Harbour Noodle House"));
        tapText(menu.findViewById(R.id.rl_left), "Combos");
        tap(row(menu, "Lunch combo").findViewById(R.id.item_order_dishes_type_specification_table));
        OrderingFoodComboActivity combo = started(OrderingFoodComboActivity.class);
        awaitText(combo, "Chicken rice");
        assertTrue(shown(combo).contains("Beef noodles"));
        tapText(combo.findViewById(R.id.combo_recycler_view), "Chicken rice");
        TextView comboTotal = combo.findViewById(R.id.tv_total_money);
        waitShown("the +3 choice in the combo's price", () -> comboTotal.getText().toString().contains("48"));
        tap(combo.findViewById(R.id.tv_submit));
        TextView total = menu.findViewById(R.id.tv_total_money);
        waitShown("the combo in the cart", () -> total.getText().toString().contains("48"));
        assertTrue(combo.isFinishing());
        screenshot();
    }

    /**
     * An unpaid meal order from the order centre; its Pay opens the cashier, which refuses
     * to pay before its terms are agreed, then pays (the payment stand-in leaves it unpaid).
     */
    @Test
    public void payAFoodOrderFromTheOrderCentre() throws Exception {
        logIn("13800000001");
        String sn = placeOrder("102", "1023", 2);
        FoodOrderingDetailActivity detail = orderInTheOrderCentre("Castle Grill");
        awaitText(detail, "Awaiting payment");
        assertTrue(shown(detail).contains(sn));
        tap(detail.findViewById(R.id.ordering_bottom_pay));
        PaymentOrderingActivity pay = started(PaymentOrderingActivity.class);
        awaitText(pay, "Lemon tea");
        tap(pay.findViewById(R.id.payment_button));
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()).contains("Terms of meal orders"));
        assertFalse("not agreed, not paid", mealOrder(sn).containsKey("pay_channel"));
        tap(pay.findViewById(R.id.agree_choose));
        tap(pay.findViewById(R.id.payment_button));
        waitShown("the payment", () -> mealOrder(sn).containsKey("pay_channel"));
        View failed = pay.findViewById(R.id.payment_pay_info);
        waitShown("the payment's end", failed::isShown);
        assertEquals("WAIT_PAYMENT", mealOrder(sn).get("status"));
        screenshot();
    }

    /**
     * A paid meal order from the order centre: Refund; its button does nothing before a
     * reason is chosen, and the other reason left empty is answered with the refund service's
     * message and refunds nothing; with a reason the refund is requested and its detail shows.
     */
    @Test
    public void refundAFoodOrder() throws Exception {
        logIn("13800000001");
        String sn = placeOrder("101", "1012", 1);
        mealOrder(sn).put("paid", true);
        FoodOrderingDetailActivity detail = orderInTheOrderCentre("Harbour Noodle House");
        awaitText(detail, "Paid");
        tapText(detail, detail.getString(R.string.order_food_detail_button_status_refund));
        FoodOrderRefundActivity refund = nextActivity(FoodOrderRefundActivity.class);
        tap(refund.findViewById(R.id.food_order_refund_submit));
        tapText(refund, refund.getString(R.string.refund_choose_reason_other));
        tap(refund.findViewById(R.id.food_order_refund_submit));
        waitShown("the refusal", () -> "Please choose a refund reason".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse("no reason, no refund", mealOrder(sn).containsKey("refund_sn"));
        tapText(refund, refund.getString(R.string.refund_choose_reason_repeat));
        tap(refund.findViewById(R.id.food_order_refund_submit));
        FoodOrderRefundApplyActivity applied = started(FoodOrderRefundApplyActivity.class);
        assertEquals("REFUNDING", mealOrder(sn).get("status"));
        assertEquals(refund.getString(R.string.refund_choose_reason_repeat), mealOrder(sn).get("refund_reason"));
        awaitText(applied, "28");
        screenshot();
    }

    /**
     * A restaurant's meal coupon taken from its detail, then chosen on the fill-in page of
     * an order there: the total goes down by the coupon and the order is placed for less.
     */
    @Test
    public void mealCouponTakenAndUsed() throws Exception {
        logIn("13800000001");
        FoodDetailActivity detail = restaurant("Harbour Noodle House");
        tapText(detail, detail.getString(R.string.dining_meal_coupons_entry));
        GetFoodCouponsListActivity coupons = nextActivity(GetFoodCouponsListActivity.class);
        awaitText(coupons, "Dining ¥10 off");
        tapText(coupons, coupons.getString(R.string.coupon_mall_receive));
        awaitText(coupons, coupons.getString(R.string.coupon_received));
        pressBack(coupons);
        OrderingFoodActivity menu = menu(detail);
        add(menu, "Beef noodles");
        TextView total = menu.findViewById(R.id.tv_total_money);
        waitShown("the cart price", () -> total.getText().toString().contains("32"));
        tap(menu.findViewById(R.id.tv_submit));
        OrderingFoodFillInActivity fill = started(OrderingFoodFillInActivity.class);
        awaitText(fill, "Beef noodles");
        tap(fill.findViewById(R.id.view_fill_in_coupon));
        ChooseMealCouponActivity choose = nextActivity(ChooseMealCouponActivity.class);
        awaitText(choose, "Dining ¥10 off");
        tapText(choose, "Dining ¥10 off");
        tap(choose.findViewById(R.id.but_sure));
        assertTrue(choose.isFinishing());
        awaitText(fill, "¥22");
        chooseMealTime(fill);
        tap(fill.findViewById(R.id.view_fill_in_order_pay));
        started(PaymentOrderingActivity.class);
        Map<?, ?> order = (Map<?, ?>) BackendStub.state().table("meal_orders").values().iterator().next();
        assertEquals("22", order.get("total"));
        screenshot();
    }

    /**
     * Scan to order: the ordering mini-program (its host, nothing else in the app, starts
     * the table's cashier) hands its table order to the app; paying it answers unpaid.
     */
    @Test
    public void scanToOrderAtTable() throws Exception {
        logIn("13800000001");
        android.app.Activity host = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        UniMpSdkUtils.INSTANCE.openUniMP(host, UniMpSdkUtils.UNI_ORDER_APP_ID);
        UniMpSdkUtils.INSTANCE.onUniMPEventReceive(UniMpSdkUtils.UNI_ORDER_APP_ID, "jumpAction",
                "{\"path\":\"torbetix://payment\",\"params\":{\"token\":\"scan-1\",\"storeName\":\"Harbour Noodle House\","
                        + "\"count\":\"2\",\"totalAmt\":\"64.00\",\"tableOid\":\"T12\",\"tableType\":\"TSR\"}}", null);
        PaymentScanOrderActivity pay = nextActivity(PaymentScanOrderActivity.class);
        awaitText(pay, "64.00");
        assertTrue(shown(pay).contains("Harbour Noodle House"));
        assertTrue(shown(pay).contains("Diners"));
        View failed = pay.findViewById(R.id.payment_pay_info);
        assertFalse(failed.isShown());
        tap(pay.findViewById(R.id.button1));
        waitShown("the table's payment", () -> !BackendStub.state().table("scan_orders").isEmpty());
        Map<?, ?> order = (Map<?, ?>) BackendStub.state().table("scan_orders").values().iterator().next();
        assertEquals("T12", order.get("table"));
        assertEquals("64.00", order.get("total"));
        waitShown("the payment's end", failed::isShown);
        assertEquals(Boolean.FALSE, order.get("paid"));
        screenshot();
    }
}
