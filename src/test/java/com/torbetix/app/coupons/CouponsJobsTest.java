package com.torbetix.app.coupons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendStub;
import com.torbetix.app.JobTest;
import com.torbetix.app.R;
import com.torbetix.app.coupon.CouponDetailActivity;
import com.torbetix.app.coupon.CouponExchangeActivity;

public class CouponsJobsTest extends JobTest {

    @Before
    public void online() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm.getNetworkCapabilities(cm.getActiveNetwork())).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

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

    private static com.torbetix.app.widget.HomeProtocolDialog protocolDialog(com.torbetix.app.ui.GuidePageActivity guide) {
        for (androidx.fragment.app.Fragment f : guide.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.torbetix.app.widget.HomeProtocolDialog && f.getView() != null) {
                return (com.torbetix.app.widget.HomeProtocolDialog) f;
            }
        }
        return null;
    }

    /** The app's first start: splash, guide (protocol agreed, skip), main screen. */
    static com.torbetix.app.ui.MainActivity startApp() {
        Robolectric.buildActivity(com.torbetix.app.ui.SplashActivity.class).setup();
        com.torbetix.app.ui.GuidePageActivity guide = nextActivity(com.torbetix.app.ui.GuidePageActivity.class);
        waitFor("the protocol dialog", () -> protocolDialog(guide) != null);
        protocolDialog(guide).requireView().findViewById(R.id.btn_ok).performClick();
        guide.findViewById(R.id.guide_skip).performClick();
        return nextActivity(com.torbetix.app.ui.MainActivity.class);
    }

    /**
     * Job 1: the mall tab shows the stand-in's entries and sections. The tab is in the bar of
     * non-release builds (app.env, read by AppNative; the release bar has three tabs).
     */
    @Test
    public void mallTab() {
        System.setProperty("app.env", "test");
        try {
            com.torbetix.app.ui.MainActivity main = startApp();
            ShadowLooper.idleMainLooper();
            main.findViewById(R.id.navigation_btn_mall).performClick();
            awaitText(main, "Ticket picks");
            String shown = screenText(main);
            for (String entry : new String[] {"Tickets", "Hotels", "Coupons", "Membership", "Ticket 1"}) {
                assertTrue(entry + " not shown: " + shown, shown.contains(entry));
            }
        } finally {
            System.clearProperty("app.env");
        }
    }

    /** Exchanges a code through the app's API, as the exchange screen does, so the user owns the coupon it stands for. */
    static void ownCoupon(String code) {
        androidx.lifecycle.LiveData<com.tencent.wltsdk.base.network.ApiResponse<com.torbetix.app.coupon.model.CouponCodeExchangeableResponse>> call =
                app.network.ApiClient.getApi().getCouponCodeExchangeable(1, code, null, null);
        java.util.concurrent.atomic.AtomicReference<Object> answer = new java.util.concurrent.atomic.AtomicReference<>();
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
        com.torbetix.app.coupon.CouponListActivity.Launcher.start(host, "all", false);
        com.torbetix.app.coupon.CouponListActivity list = nextActivity(com.torbetix.app.coupon.CouponListActivity.class);
        awaitText(list, "Dining ¥10 off");
        assertTrue(screenText(list).contains("Park ticket ¥20 off"));

        tapText(list, "Dining ¥10 off");
        com.torbetix.app.coupon.CouponDetailUnderLineActivity offline = nextActivity(com.torbetix.app.coupon.CouponDetailUnderLineActivity.class);
        awaitText(offline, "Dining ¥10 off");
        assertTrue(screenText(offline).contains("C1002"));
        offline.findViewById(R.id.refresh_layout).performClick();
        waitFor("the refreshed code", () -> BackendStub.state().table("my_coupons").values().stream()
                .anyMatch(m -> Integer.valueOf(1).equals(((java.util.Map<?, ?>) m).get("refreshes"))));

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
        com.torbetix.app.couponmall.CouponMallActivity.Companion.launch(host, "all");
        com.torbetix.app.couponmall.CouponMallActivity mall = nextActivity(com.torbetix.app.couponmall.CouponMallActivity.class);
        awaitText(mall, "Dining ¥10 off");
        assertTrue(screenText(mall).contains("Cash coupon ¥50"));
        tapText(mall, "Receive coupon mall");
        waitFor("the received coupon", () -> BackendStub.state().table("my_coupons").values().stream()
                .anyMatch(m -> "C1001".equals(((java.util.Map<?, ?>) m).get("coupon_id"))));

        tapText(mall, "Buy coupon mall");
        com.torbetix.app.couponmall.CouponMallBuyDetailActivity buy = nextActivity(com.torbetix.app.couponmall.CouponMallBuyDetailActivity.class);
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
