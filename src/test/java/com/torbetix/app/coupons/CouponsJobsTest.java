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

    /** An exchange code the stand-in accepts: 11 characters and their check character (sum of values mod 36). */
    static String exchangeCode(String first11) {
        int sum = 0;
        for (char c : first11.toCharArray()) {
            sum += Character.digit(c, 36);
        }
        return first11 + Character.toUpperCase(Character.forDigit(sum % 36, 36));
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
