package com.torbetix.app.coupons;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendStub;
import com.torbetix.app.JobTest;
import com.torbetix.app.R;
import com.torbetix.app.coupon.CouponDetailActivity;
import com.torbetix.app.coupon.CouponExchangeActivity;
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

    /** A layout pass over the whole screen, so lists bind their rows. */
    static void layOut(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** Waits (the clock running) until the screen shows the text; a timeout names what it showed instead. */
    static void awaitText(Activity activity, String text) {
        try {
            waitFor(text, () -> {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                layOut(activity);
                return screenText(activity).contains(text);
            });
        } catch (AssertionError e) {
            throw new AssertionError("'" + text + "' not shown; the screen shows: " + screenText(activity));
        }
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
}
