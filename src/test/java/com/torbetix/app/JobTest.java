package com.torbetix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import androidx.fragment.app.Fragment;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import app.login2.UserSession;
import app.network.ApiClient;
import app.network.ApiService;
import backend.BackendStub;
import com.tencent.map.geolocation.TencentLocationManager;
import com.torbetix.app.login.model.User;
import com.torbetix.app.system.TORBETIXApplication;

/**
 * Base of the job tests: the app runs with its own Application and talks over loopback to the
 * back-end stand-in, which starts before the app reads its base URL.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {

    private static final List<ActivityController<?>> SCREENS = new ArrayList<>();

    @BeforeClass
    public static void startBackend() {
        BackendStub.start();
    }

    /**
     * A fresh stand-in, and the app as after a new start: the app's singletons outlive a test in
     * this JVM, so the event bus and the app's list of live screens drop the screens of earlier tests
     * and the session is signed out.
     */
    @Before
    @SuppressWarnings("unchecked")
    public void freshBackend() throws ReflectiveOperationException {
        BackendStub.state().reset();
        Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
        subscribers.setAccessible(true);
        for (Object subscriber : new ArrayList<>(((Map<Object, ?>) subscribers.get(EventBus.getDefault())).keySet())) {
            if (subscriber instanceof Activity || subscriber instanceof Fragment || subscriber instanceof View
                    || subscriber instanceof Dialog) {
                EventBus.getDefault().unregister(subscriber);
            }
        }
        Field live = TORBETIXApplication.class.getDeclaredField("activities");
        live.setAccessible(true);
        ((List<Activity>) live.get(null)).clear();
        UserSession.i().e();
    }

    /**
     * The app's background work (its log writer) runs on WorkManager, which the platform starts with
     * the app; under Robolectric nothing starts it.
     */
    @Before
    public void workManager() {
        try {
            androidx.work.WorkManager.initialize(RuntimeEnvironment.getApplication(), new androidx.work.Configuration.Builder().build());
        } catch (IllegalStateException alreadyStarted) {
            // one WorkManager a process
        }
    }

    /** The device is online: Robolectric's active network reports no INTERNET capability by itself. */
    @Before
    public void online() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), caps);
    }

    /**
     * Lets the answers still on their way to this test's screens arrive, then closes the screens:
     * open ones stay on the app's event bus and keep asking the stand-in in the next test.
     */
    @After
    public void closeScreens() {
        if (SCREENS.isEmpty()) {
            return;
        }
        long until = System.currentTimeMillis() + 300;
        waitFor("late answers", () -> System.currentTimeMillis() >= until);
        for (int i = SCREENS.size() - 1; i >= 0; i--) {
            try {
                SCREENS.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                // a screen that finished itself is gone already
            }
        }
        SCREENS.clear();
        ShadowLooper.idleMainLooper();
    }

    /**
     * The device is at the point with location on and allowed: the platform's location service has a
     * fix. The location SDK's stand-in keeps the platform service of the app it first met (one
     * Application a process, as on a phone), so that service gets the fix too.
     */
    protected static void atPoint(double latitude, double longitude) throws ReflectiveOperationException {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Field platform = TencentLocationManager.class.getDeclaredField("platform");
        platform.setAccessible(true);
        Field context = LocationManager.class.getDeclaredField("mContext");
        context.setAccessible(true);
        LocationManager held = (LocationManager) platform.get(TencentLocationManager.getInstance(app));
        for (LocationManager lm : new LocationManager[]{(LocationManager) app.getSystemService(Context.LOCATION_SERVICE), held}) {
            shadowOf((android.app.Application) ((Context) context.get(lm)).getApplicationContext()).grantPermissions(
                    android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
            shadowOf(lm).setLocationEnabled(true);
            shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
            Location here = new Location(LocationManager.GPS_PROVIDER);
            here.setLatitude(latitude);
            here.setLongitude(longitude);
            here.setTime(System.currentTimeMillis());
            shadowOf(lm).simulateLocation(here);
        }
    }

    /** Runs the main looper until the condition holds; answers arrive from OkHttp's threads. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    /**
     * Signs in as the app's phone login does (send a code, log in with it, keep the user in the app's
     * session); the code is read from the stand-in's outbox, as a user reads the SMS.
     */
    @SuppressWarnings("unchecked")
    protected static User logIn(String phone) throws IOException {
        ApiService api = ApiClient.getApi();
        String fid = api.sendCode("phone_login", phone, "86", "", "", "").execute().body().getData().getFid();
        Map<String, Object> sms = (Map<String, Object>) BackendStub.state().table("sms_codes").get(fid);
        User user = api.loginWithCode(fid, (String) sms.get("code"), "app", "", "86", phone).execute().body().getData();
        UserSession.i().a(user, 0);
        return user;
    }

    /**
     * Builds the activity that the app last started, checking that it is the expected screen, and
     * keeps it to close after the test.
     */
    protected static <A extends Activity> A nextActivity(Class<A> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started; expected " + type.getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<A> screen = Robolectric.buildActivity(type, intent).setup();
        SCREENS.add(screen);
        return screen.get();
    }

    /** Waits for the app to start the next screen (after a stand-in answer), then builds it. */
    protected static <A extends Activity> A nextActivityWhenStarted(Class<A> type) {
        waitFor(type.getSimpleName(), () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return nextActivity(type);
    }

    /** Lays the screen out at phone size so that lists bind their rows. */
    protected static void layOut(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** What the screen shows once laid out twice, the looper run after each pass (rows bound in the first show in the second). */
    protected static String shown(Activity activity) {
        for (int i = 0; i < 2; i++) {
            layOut(activity);
            ShadowLooper.idleMainLooper();
        }
        return screenText(activity);
    }

    /** Like waitFor, but lets the main looper's clock run on, for the screens' delayed steps (timers, time-outs). */
    protected static void waitShown(String what, BooleanSupplier condition) {
        waitFor(what, () -> {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    /** Waits (the clock running) until the screen shows the text; a timeout names what it showed instead. */
    protected static void awaitText(Activity activity, String text) {
        try {
            waitShown(text, () -> {
                layOut(activity);
                return screenText(activity).contains(text);
            });
        } catch (AssertionError e) {
            throw new AssertionError("'" + text + "' not shown; the screen shows: " + screenText(activity));
        }
    }

    /** The texts of the shown TextViews under the view, in layout order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    protected static String screenText(Activity activity) {
        return String.join(" | ", texts(activity.getWindow().getDecorView()));
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
