package com.torbetix.app.coupons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendStub;
import com.torbetix.app.JobTest;
import com.torbetix.app.R;
import com.torbetix.app.coupon.CouponDetailActivity;
import com.torbetix.app.coupon.CouponExchangeActivity;
import com.torbetix.app.coupon.CouponExchangeOrderActivity;
import org.robolectric.shadows.ShadowToast;
import androidx.lifecycle.LiveData;
import app.network.ApiClient;
import com.tencent.wltsdk.base.network.ApiResponse;
import com.torbetix.app.coupon.CouponDetailUnderLineActivity;
import com.torbetix.app.coupon.CouponListActivity;
import com.torbetix.app.coupon.model.CouponCodeExchangeableResponse;
import com.torbetix.app.couponmall.CouponMallActivity;
import com.torbetix.app.couponmall.CouponMallBuyDetailActivity;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public class CouponsJobsTest extends JobTest {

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

    /** An exchange code the stand-in accepts: 11 characters and their check character (sum of values mod 36). */
    static String exchangeCode(String first11) {
        int sum = 0;
        for (char c : first11.toCharArray()) {
            sum += Character.digit(c, 36);
        }
        return first11 + Character.toUpperCase(Character.forDigit(sum % 36, 36));
    }

    /** Exchanges a code through the app's API, as the exchange screen does, so the user owns the coupon it stands for. */
    static void ownCoupon(String code) {
        LiveData<ApiResponse<CouponCodeExchangeableResponse>> call =
                ApiClient.getApi().getCouponCodeExchangeable(1, code, null, null);
        AtomicReference<Object> answer = new AtomicReference<>();
        call.observeForever(answer::set);
        waitFor("the exchange of " + code, () -> answer.get() != null);
        assertTrue("exchange refused: " + code, BackendStub.state().table("exchange_codes").containsKey(code));
    }

    /** Job 2: my coupons listed, an online coupon's detail, an offline coupon's detail and its refreshed code. */
    @Test
    public void myCoupons() throws IOException {
        logIn("13800000001");
        ownCoupon(exchangeCode("0PARK2026AB"));   // C1001, checked online
        ownCoupon(exchangeCode("1DINE2026AB"));   // C1002, shown at the park
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CouponListActivity.Launcher.start(host, "all", false);
        CouponListActivity list = nextActivity(CouponListActivity.class);
        awaitText(list, "Dining ¥10 off");
        assertTrue(screenText(list).contains("Park ticket ¥20 off"));

        tapText(list, "Dining ¥10 off");
        CouponDetailUnderLineActivity offline = nextActivity(CouponDetailUnderLineActivity.class);
        awaitText(offline, "Dining ¥10 off");
        assertTrue(screenText(offline).contains("C1002"));
        offline.findViewById(R.id.refresh_layout).performClick();
        waitFor("the refreshed code", () -> BackendStub.state().table("my_coupons").values().stream()
                .anyMatch(m -> Integer.valueOf(1).equals(((Map<?, ?>) m).get("refreshes"))));

        tapText(list, "Park ticket ¥20 off");
        CouponDetailActivity online = nextActivity(CouponDetailActivity.class);
        awaitText(online, "Park ticket ¥20 off");
        assertTrue(screenText(online).contains("Ticket coupon"));
    }

    /** Job 5: the coupon mall lists the offers; a free coupon is received and becomes the user's; a paid one opens its buy page. */
    @Test
    public void couponMallReceive() throws IOException {
        logIn("13800000001");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CouponMallActivity.Companion.launch(host, "all");
        CouponMallActivity mall = nextActivity(CouponMallActivity.class);
        awaitText(mall, "Dining ¥10 off");
        assertTrue(screenText(mall).contains("Cash coupon ¥50"));
        tapText(mall, "Receive coupon mall");
        waitFor("the received coupon", () -> BackendStub.state().table("my_coupons").values().stream()
                .anyMatch(m -> "C1001".equals(((Map<?, ?>) m).get("coupon_id"))));

        tapText(mall, "Buy coupon mall");
        CouponMallBuyDetailActivity buy = nextActivity(CouponMallBuyDetailActivity.class);
        awaitText(buy, "Shop 10% off");
        assertTrue(screenText(buy).contains("9.90"));
    }

    /** Job 3: a wrong code is refused on the screen; a good one becomes the user's coupon and opens its detail. */
    @Test
    public void exchangeCode() throws IOException {
        logIn("13800000001");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CouponExchangeActivity.Launcher.start(host, "1");
        CouponExchangeActivity exchange = nextActivity(CouponExchangeActivity.class);
        exchange.findViewById(R.id.agree_choose).performClick();
        EditText input = exchange.findViewById(R.id.input);
        input.setText("ABCDEFGHJKL9");
        exchange.findViewById(R.id.ok_btn).performClick();
        awaitText(exchange, "The exchange code is not valid");

        long shown = System.currentTimeMillis();
        waitFor("a second (the button ignores a second tap within one)", () -> System.currentTimeMillis() - shown > 1000);
        String code = exchangeCode("0PARK2026AB");
        input.setText(code);
        exchange.findViewById(R.id.ok_btn).performClick();
        waitFor("the exchange", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        CouponDetailActivity detail = nextActivity(CouponDetailActivity.class);
        awaitText(detail, "Park ticket ¥20 off");
        assertTrue(BackendStub.state().table("exchange_codes").containsKey(code));
        assertTrue(exchange.isFinishing());
    }

    /** Job 3, its order: an owned gift voucher's Exchange opens the exchange order; without a guest it is refused. */
    @Test
    public void exchangeOrder() throws IOException {
        logIn("13800000001");
        ownCoupon(exchangeCode("4GIFT2026AB"));   // C1005, the gift voucher
        String id = (String) BackendStub.state().table("exchange_codes").values().iterator().next();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CouponDetailActivity.Companion.start(host, id);
        CouponDetailActivity detail = nextActivity(CouponDetailActivity.class);
        awaitText(detail, "Gift voucher ¥100");
        tapText(detail, "Exchange coupon");
        waitFor("the exchange order", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        CouponExchangeOrderActivity order = nextActivity(CouponExchangeOrderActivity.class);
        awaitText(order, "Park ticket 1 (Adult)");
        order.findViewById(R.id.exchange).performClick();
        assertEquals("Choose visit guest", ShadowToast.getTextOfLatestToast());
        assertTrue(BackendStub.state().table("orders").isEmpty());
    }

    /** Job 6: the voucher mall lists the themes; a theme's buy page prices one voucher and orders it, left unpaid at the payment screen. */
    @Test
    public void voucherMallBuy() throws IOException {
        logIn("13800000001");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        com.torbetix.app.couponmall.VoucherMallListActivity.Companion.start(host);
        com.torbetix.app.couponmall.VoucherMallListActivity mall = nextActivity(com.torbetix.app.couponmall.VoucherMallListActivity.class);
        awaitText(mall, "Birthday gift voucher");
        assertTrue(screenText(mall), screenText(mall).contains("Holiday gift voucher"));

        tapText(mall, "Thank you gift voucher");
        com.torbetix.app.couponmall.VoucherBuyDetailActivity buy = nextActivity(com.torbetix.app.couponmall.VoucherBuyDetailActivity.class);
        awaitText(buy, "Gift voucher T2");
        layOut(buy);
        buy.findViewById(R.id.coupons).findViewById(R.id.add).performClick();
        TextView total = buy.findViewById(R.id.ticket_total);
        waitFor("the price", () -> { ShadowLooper.idleMainLooper(); return total.getText().toString().contains("88.00"); });
        buy.findViewById(R.id.ticket_sure).performClick();
        waitFor("the payment screen", () -> { ShadowLooper.idleMainLooper(); return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null; });
        assertTrue(nextActivityName().endsWith("PaymentActivity"));
        assertTrue(BackendStub.state().table("orders").values().stream().anyMatch(o ->
                "C1005".equals(((Map<?, ?>) o).get("coupon_id")) && !Boolean.TRUE.equals(((Map<?, ?>) o).get("paid"))));
    }

    /** The class name of the screen the app started last. */
    static String nextActivityName() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    /** Lets a second pass: the app's buttons ignore a second tap on one view within a second. */
    static void aSecondLater() {
        long from = System.currentTimeMillis();
        waitFor("a second", () -> System.currentTimeMillis() - from > 1000);
    }

    /** The shown fragment of the type on the screen. */
    static <F extends androidx.fragment.app.Fragment> F fragment(androidx.fragment.app.FragmentActivity activity, Class<F> type) {
        ShadowLooper.idleMainLooper();
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " on " + activity);
    }

    /** Job 6: my vouchers listed; a wrong card number refused; a good card bound, its activation shown, its detail opened, the list holding both. */
    @Test
    public void vouchersBindAndDetail() throws IOException {
        logIn("13800000001");
        ownCoupon(exchangeCode("4GIFT2026AB"));   // C1005, a gift voucher
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        com.torbetix.app.coupon.VoucherListActivity.Companion.start(host);
        com.torbetix.app.coupon.VoucherListActivity list = nextActivity(com.torbetix.app.coupon.VoucherListActivity.class);
        awaitText(list, "Gift voucher ¥100");

        list.findViewById(R.id.voucher_list_bind).performClick();
        CouponExchangeActivity exchange = nextActivity(CouponExchangeActivity.class);
        View bind = fragment(exchange, com.torbetix.app.coupon.VoucherBindFragment.class).requireView();
        bind.findViewById(R.id.agree_choose).performClick();
        ((EditText) bind.findViewById(R.id.input)).setText("ABCDEFGHJKL9");
        bind.findViewById(R.id.ok_btn).performClick();
        awaitText(exchange, "The card number is not valid");

        aSecondLater();
        String card = exchangeCode("7CARD2026XY");
        ((EditText) bind.findViewById(R.id.input)).setText(card);
        bind.findViewById(R.id.ok_btn).performClick();
        waitFor("the activation", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        com.torbetix.app.coupon.VoucherActivationSuccessActivity success = nextActivity(com.torbetix.app.coupon.VoucherActivationSuccessActivity.class);
        awaitText(success, card);

        success.findViewById(R.id.button2).performClick();
        com.torbetix.app.coupon.VoucherDetailActivity detail = nextActivity(com.torbetix.app.coupon.VoucherDetailActivity.class);
        awaitText(detail, "Gift voucher ¥100");
        assertTrue(screenText(detail).contains(card));
        waitFor("both vouchers listed", () -> { layOut(list); return list.mAdapter.getItems().size() == 2; });
    }

    /** Job 4: a gift voucher given to a friend (a short phone number not accepted), the result shown and shared as a poster. */
    @Test
    @SuppressWarnings("unchecked")
    public void giveAndShareACoupon() throws IOException {
        logIn("13800000001");
        ownCoupon(exchangeCode("4GIFT2026AB"));
        String id = (String) BackendStub.state().table("my_coupons").keySet().iterator().next();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        app.util.UrlRouter.INSTANCE.openUrl(host, "torbetix://myCouponDetail?type=1&id=" + id, false);
        CouponDetailActivity detail = nextActivity(CouponDetailActivity.class);
        awaitText(detail, "Gift voucher ¥100");
        detail.findViewById(R.id.button2).performClick();
        com.torbetix.app.coupon.CouponGiveActivity give = nextActivity(com.torbetix.app.coupon.CouponGiveActivity.class);
        EditText phone = give.findViewById(R.id.login_home_number);
        phone.setText("1390000");
        assertTrue(!give.findViewById(R.id.ok_btn).isEnabled());
        phone.setText("13900000002");
        give.findViewById(R.id.ok_btn).performClick();
        fragment(give, com.torbetix.app.widget.CommonDialog.class).requireView().findViewById(R.id.tv_submit).performClick();
        waitFor("the result", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        com.torbetix.app.coupon.CouponGiveResultActivity result = nextActivity(com.torbetix.app.coupon.CouponGiveResultActivity.class);
        awaitText(result, "13900000002");
        assertEquals("13900000002", ((Map<?, ?>) BackendStub.state().table("my_coupons").get(id)).get("friend_phone"));

        result.findViewById(R.id.button2).performClick();
        com.torbetix.app.widget.ShareDialog share = fragment(result, com.torbetix.app.widget.ShareDialog.class);
        share.requireView().findViewById(R.id.poster).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(nextActivityName().endsWith("CouponShareActivity"));
    }

    /** Job 5's buy step: two coupons priced on the buy page and ordered, left unpaid at the payment screen. */
    @Test
    public void couponMallBuy() throws IOException {
        logIn("13800000001");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CouponMallBuyDetailActivity.Companion.startWithFlags(host, "C1004", false, false);
        CouponMallBuyDetailActivity buy = nextActivity(CouponMallBuyDetailActivity.class);
        awaitText(buy, "Cash coupon ¥50");
        TextView count = buy.findViewById(R.id.ticket_number);
        buy.findViewById(R.id.ticket_add).performClick();
        waitFor("one coupon priced", () -> "1".contentEquals(count.getText()));
        aSecondLater();
        buy.findViewById(R.id.ticket_add).performClick();
        waitFor("two coupons priced", () -> "2".contentEquals(count.getText()));
        assertTrue(((TextView) buy.findViewById(R.id.pay_total)).getText().toString().contains("79.80"));
        buy.findViewById(R.id.pay_sure).performClick();
        waitFor("the payment screen", () -> { ShadowLooper.idleMainLooper(); return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null; });
        assertTrue(nextActivityName().endsWith("PaymentActivity"));
        assertTrue(BackendStub.state().table("orders").values().stream().anyMatch(o -> "C1004".equals(((Map<?, ?>) o).get("coupon_id"))
                && "2".equals(String.valueOf(((Map<?, ?>) o).get("quantity"))) && !Boolean.TRUE.equals(((Map<?, ?>) o).get("paid"))));
    }

    /** Job 1: outside the release setting the main screen has the mall tab; it shows the mall's entries and sections. */
    @Test
    public void mallTab() {
        System.setProperty("app.env", "test");
        try {
            com.torbetix.app.ui.MainActivity main = Robolectric.buildActivity(com.torbetix.app.ui.MainActivity.class).setup().get();
            ShadowLooper.idleMainLooper();
            main.findViewById(R.id.navigation_btn_mall).performClick();
            awaitText(main, "Ticket picks");
            String shown = screenText(main);
            assertTrue(shown, shown.contains("Hotels") && shown.contains("Membership") && shown.contains("Ticket 1"));
        } finally {
            System.clearProperty("app.env");
        }
    }
}
