package com.torbetix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import app.login2.UserSession;
import app.util.DialogQueue;
import app.network.ApiClient;
import app.network.ApiService;
import backend.BackendStub;
import com.tencent.map.geolocation.TencentLocationManager;
import com.torbetix.app.login.model.User;
import com.torbetix.app.system.TORBETIXApplication;
import com.torbetix.app.ui.GuidePageActivity;
import com.torbetix.app.ui.MainActivity;
import com.torbetix.app.ui.SplashActivity;
import com.torbetix.app.widget.HomeProtocolDialog;

/**
 * Base of the job tests: the app runs with its own Application and talks over loopback to the
 * back-end stand-in, which starts before the app reads its base URL. The screen is a phone's
 * (robolectric.properties) and the tests use it as a user does: {@link #tap}, {@link #tapText},
 * {@link #type}, {@link #pressBack}; {@link #screenshot} saves the result screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(shadows = JobTest.RebuiltWhenShown.class)
public abstract class JobTest {

    private static final List<ActivityController<?>> SCREENS = new ArrayList<>();

    @Rule
    public final TestName testName = new TestName();

    private static long lastTap;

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
        // the start-up dialog queue is a process singleton: forget the previous test's dialogs, as a new start does
        DialogQueue.current = null;
        DialogQueue.queue.clear();
        DialogQueue.instance.setEnabled(true);
        DialogQueue.instance.setShowUpdate(false);
        // the day/night mode is a process static too: a new start has none until the main screen applies the stored one
        androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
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
        RETURNED.clear();
        STALE.clear();
        seenStarts = 0;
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
            // a fix carries the phone's elapsed time: the platform drops one no newer than the last
            here.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(lm).simulateLocation(here);
        }
    }

    /**
     * The user opens the app from the launcher: on a first start the guide asks for the protocol,
     * which the user agrees to, and the guide is skipped; then the main screen with its home tab.
     */
    protected static MainActivity openApp() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setClass(RuntimeEnvironment.getApplication(), SplashActivity.class)).setup();
        if (splash.get().isFinishing()) {
            // the finished launcher goes, as the system destroys it (a live one is rebuilt by a night-mode change)
            splash.pause().stop().destroy();
        }
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        if (next != null && next.getComponent().getClassName().equals(GuidePageActivity.class.getName())) {
            GuidePageActivity guide = nextActivity(GuidePageActivity.class);
            waitFor("the protocol dialog", () -> protocolDialog(guide) != null);
            tap(protocolDialog(guide).requireView().findViewById(R.id.btn_ok));
            tap(guide.findViewById(R.id.guide_skip));
        }
        MainActivity main = nextActivity(MainActivity.class);
        layOut(main);
        return main;
    }

    /** The guide's protocol dialog once it shows. */
    protected static HomeProtocolDialog protocolDialog(GuidePageActivity guide) {
        for (Fragment f : guide.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeProtocolDialog && f.getView() != null && ((HomeProtocolDialog) f).getDialog() != null
                    && ((HomeProtocolDialog) f).getDialog().isShowing()) {
                return (HomeProtocolDialog) f;
            }
        }
        return null;
    }

    /** Runs the main looper until the condition holds; answers arrive from OkHttp's threads. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            returnFromFinished();
            applyAppLocales();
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

    /** How many of the started activities the tests had seen when the last screen was taken. */
    private static int seenStarts;

    /**
     * Builds the activity that the app last started, checking that it is the expected screen and that
     * the app started no other screen of its own since the last one taken, and keeps it to close after
     * the test.
     */
    @SuppressWarnings("unchecked")
    protected static <A extends Activity> A nextActivity(Class<A> type) {
        List<Intent> started;
        try {
            Field list = org.robolectric.shadows.ShadowInstrumentation.class.getDeclaredField("startedActivities");
            list.setAccessible(true);
            started = (List<Intent>) list.get(shadowOf(org.robolectric.shadows.ShadowInstrumentation.getInstrumentation()));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started; expected " + type.getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        List<String> untaken = new ArrayList<>();
        for (Intent other : started.subList(Math.min(seenStarts, started.size()), started.size())) {
            if (other.getComponent() != null
                    && other.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                untaken.add(other.getComponent().getShortClassName());
            }
        }
        assertTrue("the app also started " + untaken + " before " + type.getSimpleName() + "; the test took none of them",
                untaken.isEmpty());
        seenStarts = started.size();
        for (int i = SCREENS.size() - 1; i >= 0; i--) {
            if (!SCREENS.get(i).get().isFinishing()) {
                // the screen below stops while the new one shows, as the system does
                SCREENS.get(i).pause().stop();
                break;
            }
        }
        ActivityController<A> screen = Robolectric.buildActivity(type, intent).setup();
        SCREENS.add(screen);
        return screen.get();
    }

    private static final java.util.Set<Activity> RETURNED = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());

    /**
     * The system's side of a screen that finished: its result goes to the screen below it that
     * started it for a result, and that screen comes back to the front.
     */
    private static void returnFromFinished() {
        for (int i = SCREENS.size() - 1; i > 0; i--) {
            Activity done = SCREENS.get(i).get();
            if (!done.isFinishing() || RETURNED.contains(done)) {
                continue;
            }
            RETURNED.add(done);
            for (int j = i - 1; j >= 0; j--) {
                ActivityController<?> below = SCREENS.get(j);
                if (below.get().isFinishing()) {
                    continue;
                }
                if (i == SCREENS.size() - 1 || SCREENS.subList(i + 1, SCREENS.size()).stream().allMatch(c -> c.get().isFinishing())) {
                    try {
                        shadowOf(below.get()).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                    } catch (RuntimeException notForResult) {
                        // started without a result wanted
                    }
                    if (!below.get().isDestroyed()) {
                        below.restart().start().resume();
                        if (STALE.remove(below)) {
                            below.recreate();
                        }
                    }
                }
                break;
            }
            // the finished screen goes, as the system destroys it once the one below shows
            ActivityController<?> gone = SCREENS.get(i);
            androidx.lifecycle.Lifecycle.State state = done instanceof androidx.activity.ComponentActivity
                    ? ((androidx.activity.ComponentActivity) done).getLifecycle().getCurrentState() : androidx.lifecycle.Lifecycle.State.RESUMED;
            if (state.isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)) {
                gone.pause();
            }
            if (state.isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)) {
                gone.stop();
            }
            if (!done.isDestroyed()) {
                gone.destroy();
            }
        }
    }

    /**
     * The system's side of the app's own language (from Android 13 AppCompat's setApplicationLocales
     * hands it to the platform's LocaleManager): the app takes the chosen locale, and its screens,
     * none of which handles a locale change itself, are rebuilt in it. Robolectric only stores it.
     */
    private static void applyAppLocales() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        android.os.LocaleList chosen = app.getSystemService(android.app.LocaleManager.class).getApplicationLocales();
        java.util.Locale locale = chosen.isEmpty() ? null : chosen.get(0);
        java.util.Locale shown = app.getResources().getConfiguration().getLocales().get(0);
        if (locale == null || locale.getLanguage().equals(shown.getLanguage())
                && (locale.getCountry().isEmpty() || locale.getCountry().equals(shown.getCountry()))) {
            return;
        }
        RuntimeEnvironment.setQualifiers("+" + locale.getLanguage() + (locale.getCountry().isEmpty() ? "" : "-r" + locale.getCountry()));
        boolean front = true;
        for (int i = SCREENS.size() - 1; i >= 0; i--) {
            ActivityController<?> screen = SCREENS.get(i);
            if (!screen.get().isFinishing() && !screen.get().isDestroyed()) {
                if (front) {
                    screen.recreate();
                    front = false;
                } else {
                    // a screen in the background is rebuilt when it comes to the front again, as on a phone
                    STALE.add(screen);
                }
            }
        }
    }

    /**
     * A screen in the background that the app asks to rebuild (AppCompat does for a new night mode) is
     * rebuilt when it comes to the front again, as on a phone; Robolectric rebuilds it at once.
     */
    @org.robolectric.annotation.Implements(Activity.class)
    public static class RebuiltWhenShown extends org.robolectric.shadows.ShadowActivity {
        @org.robolectric.annotation.RealObject
        private Activity screen;

        @Override
        @org.robolectric.annotation.Implementation
        protected void recreate() {
            for (ActivityController<?> controller : SCREENS) {
                if (controller.get() != screen) {
                    continue;
                }
                if (screen.isFinishing() || STALE.contains(controller)) {
                    return; // a finishing screen goes; a stale one is rebuilt once it shows
                }
                if (screen instanceof androidx.lifecycle.LifecycleOwner && !((androidx.lifecycle.LifecycleOwner) screen)
                        .getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)) {
                    STALE.add(controller);
                    return;
                }
            }
            super.recreate();
        }
    }

    /** Screens in the background that a locale or night-mode change left to be rebuilt when they come back. */
    private static final java.util.Set<ActivityController<?>> STALE = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());

    /** The open screen of that type that the test took (after a rebuild, the new one), or null. */
    protected static <A extends Activity> A openScreen(Class<A> type) {
        for (int i = SCREENS.size() - 1; i >= 0; i--) {
            Activity screen = SCREENS.get(i).get();
            if (type.isInstance(screen) && !screen.isFinishing() && !screen.isDestroyed()) {
                return type.cast(screen);
            }
        }
        return null;
    }

    /** Waits for the app to start the next screen (after a stand-in answer), then builds it. */
    protected static <A extends Activity> A nextActivityWhenStarted(Class<A> type) {
        waitFor(type.getSimpleName(), () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return nextActivity(type);
    }

    /** Lets the screen's window lay itself out at the phone's size (its next frame), so that lists bind their rows. */
    protected static void layOut(Activity activity) {
        frame(activity.getWindow().getDecorView());
    }

    /** Runs the main looper until the window of the view has laid out what changed. */
    private static void frame(View view) {
        ShadowLooper.idleMainLooper();
        returnFromFinished();
        View root = view.getRootView();
        for (int i = 0; i < 10 && root.isLayoutRequested(); i++) {
            ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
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

    /**
     * A user's tap: a touch down and up at the centre of where the view shows, sent to the window
     * that holds it. A view in a scrolling list or page is scrolled into sight first. Fails, naming
     * the view, when it has no size, is not shown, lies outside its window, or when the touch
     * reaches another view (or another window) first.
     */
    protected static void tap(View view) {
        // a user's taps come a second or more apart: the app's click guards drop faster ones (wall clock)
        waitFor("a user's pace", () -> System.currentTimeMillis() - lastTap > 1100);
        frame(view);
        String name = name(view);
        assertTrue(name + " is not shown", view.isShown());
        assertTrue(name + " has no size (" + view.getWidth() + "x" + view.getHeight() + ")",
                view.getWidth() > 0 && view.getHeight() > 0);
        scrollIntoSight(view);
        Rect seen = new Rect();
        View root = view.getRootView();
        if (!view.getGlobalVisibleRect(seen) || !seen.intersect(0, 0, root.getWidth(), root.getHeight())
                || seen.isEmpty()) {
            fail(name + " lies outside its window (" + seen + " in " + root.getWidth() + "x" + root.getHeight() + ")");
        }
        float x = seen.exactCenterX();
        float y = seen.exactCenterY();
        View above = windowAbove(root, x, y);
        if (above != null) {
            Object owner = windowOwner(above);
            fail(name + " is covered by another window: " + (owner == null ? name(above) : owner.getClass().getName())
                    + " showing: " + String.join(" | ", texts(above)));
        }
        long down = SystemClock.uptimeMillis();
        MotionEvent press = MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0);
        boolean taken = root.dispatchTouchEvent(press);
        press.recycle();
        View target = touchTarget(root);
        if (!taken) {
            fail("the touch at " + name + " reached nothing that takes it");
        }
        if (target != view && !isAncestor(target, view) && !isAncestor(view, target)) {
            MotionEvent cancel = MotionEvent.obtain(down, down, MotionEvent.ACTION_CANCEL, x, y, 0);
            root.dispatchTouchEvent(cancel);
            cancel.recycle();
            fail("the touch at " + name + " reaches " + name(target) + " first");
        }
        MotionEvent release = MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(release);
        release.recycle();
        lastTap = System.currentTimeMillis();
        frame(root);
        drawFrames(root);
    }

    /**
     * The frames the phone draws for a while, the clock running: views that move on their own (a
     * pager settling on the page of a tapped tab, a tab's indicator) move as they draw. A window that no longer
     * shows (its screen finished or destroyed, its pop-up dismissed) is not drawn, as on a phone.
     */
    protected static void drawFrames(View view) {
        View root = view.getRootView();
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
            if (!shownWindows().contains(root)) {
                continue;
            }
            android.graphics.Picture frame = new android.graphics.Picture();
            root.draw(frame.beginRecording(Math.max(1, root.getWidth()), Math.max(1, root.getHeight())));
            frame.endRecording();
        }
    }

    /** Taps the shown text view that reads the words (or, failing that, contains them), scrolling lists to find it. */
    protected static void tapText(Object screen, String words) {
        // the user's pause comes before looking: a list may bind its rows again meanwhile
        waitFor("a user's pace", () -> System.currentTimeMillis() - lastTap > 1100);
        tap(findText(screen, words));
    }

    /** The shown text view under the screen (an activity, dialog or view) that reads the words, scrolling lists as a user does to find it. */
    protected static TextView findText(Object screen, String words) {
        // a user waits a moment for the screen to show what it loads before looking along its lists
        long settle = System.currentTimeMillis() + 5_000;
        while (System.currentTimeMillis() < settle && shownAnywhere(screen, words) == null) {
            waitFor("a moment", () -> true);
            frame(screen instanceof Activity ? ((Activity) screen).getWindow().getDecorView()
                    : screen instanceof Dialog ? ((Dialog) screen).getWindow().getDecorView() : (View) screen);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        if (screen instanceof Activity) {
            // what the screen shows: its dialogs and pop-ups on top of its own window
            List<View> windows = windowsOf((Activity) screen);
            for (int i = windows.size() - 1; i > 0; i--) {
                TextView seen = shownText(windows.get(i), words);
                if (seen != null) {
                    return seen;
                }
            }
        }
        View root = screen instanceof Activity ? ((Activity) screen).getWindow().getDecorView()
                : screen instanceof Dialog ? ((Dialog) screen).getWindow().getDecorView() : (View) screen;
        for (int swipe = 0; swipe < 30; swipe++) {
            TextView seen = shownText(root, words);
            if (seen != null) {
                return seen;
            }
            // the rows that scroll sideways on screen, looked along as a user swipes them
            for (View row : allShown(root)) {
                for (int step = 0; step < 20 && scrolls(row) && row.isShown() && row.canScrollHorizontally(1); step++) {
                    row.scrollBy(row.getWidth() * 2 / 3, 0);
                    seen = shownText(root, words);
                    if (seen != null) {
                        return seen;
                    }
                }
            }
            if (!swipeOn(root)) {
                break;
            }
        }
        fail("'" + words + "' not shown; the screen shows: " + String.join(" | ", texts(root)));
        return null;
    }

    /** The shown text view reading the words in the screen's windows, top first, without scrolling. */
    private static TextView shownAnywhere(Object screen, String words) {
        List<View> roots = screen instanceof Activity ? windowsOf((Activity) screen)
                : List.of(screen instanceof Dialog ? ((Dialog) screen).getWindow().getDecorView() : (View) screen);
        for (int i = roots.size() - 1; i >= 0; i--) {
            TextView seen = shownText(roots.get(i), words);
            if (seen != null) {
                return seen;
            }
        }
        return null;
    }

    /** A user types into the field: taps it (it must be reachable), then enters the text. */
    protected static void type(View field, String text) {
        tap(field);
        EditText edit = (EditText) field;
        edit.setText(text);
        edit.setSelection(edit.length());
        frame(field);
    }

    /** The keyboard's action key (search, send, done) on the focused field, as the input method sends it. */
    protected static void pressKeyboardAction(EditText field) {
        int action = field.getImeOptions() & EditorInfo.IME_MASK_ACTION;
        field.onCreateInputConnection(new EditorInfo()).performEditorAction(
                action == EditorInfo.IME_NULL ? EditorInfo.IME_ACTION_DONE : action);
        frame(field);
    }

    /**
     * The user answers the system's permission dialog that the screen asked for last: the screen
     * pauses while the dialog shows, gets the answer as the system delivers it, and resumes; the dialog's
     * own screen (the permission controller's intent) closes with it.
     */
    protected static void answerPermissions(Activity activity, boolean allow) {
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertNotNull("the screen asked for no permission", asked);
        ActivityController<?> screen = null;
        for (ActivityController<?> c : SCREENS) {
            if (c.get() == activity) {
                screen = c;
            }
        }
        if (screen != null) {
            screen.pause();
        }
        int[] results = new int[asked.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            if (allow) {
                shadowOf(activity.getApplication()).grantPermissions(asked.requestedPermissions[i]);
            } else {
                shadowOf(activity.getApplication()).denyPermissions(asked.requestedPermissions[i]);
            }
            results[i] = allow ? android.content.pm.PackageManager.PERMISSION_GRANTED : android.content.pm.PackageManager.PERMISSION_DENIED;
        }
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        // the system's dialog closes with the answer: its screen is not one of the app's
        Intent dialog = shadowOf(activity.getApplication()).peekNextStartedActivity();
        if (dialog != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(dialog.getAction())) {
            shadowOf(activity.getApplication()).getNextStartedActivity();
        }
        if (screen != null) {
            screen.resume();
        }
        frame(activity.getWindow().getDecorView());
    }

    /** The system's back key, sent to the screen's window. */
    protected static void pressBack(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        frame(root);
    }

    /** A user's swipe over the view (a pager or list) from one point to another, in the view's own coordinates. */
    protected static void swipe(View view, float fromX, float fromY, float toX, float toY) {
        frame(view);
        View root = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long down = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at[0] + fromX, at[1] + fromY, 0);
        root.dispatchTouchEvent(event);
        for (int i = 1; i <= 10; i++) {
            event.recycle();
            event = MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE,
                    at[0] + fromX + (toX - fromX) * i / 10, at[1] + fromY + (toY - fromY) * i / 10, 0);
            root.dispatchTouchEvent(event);
        }
        event.recycle();
        event = MotionEvent.obtain(down, down + 120, MotionEvent.ACTION_UP, at[0] + toX, at[1] + toY, 0);
        root.dispatchTouchEvent(event);
        event.recycle();
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        frame(root);
    }

    /**
     * Saves what the phone shows (every window, bottom to top, where the window manager places it) to
     * target/screens/<test>.png, then fails, naming them, for the views on the open windows that have a
     * click and show with no width or height (no user can tap them).
     */
    protected void screenshot() throws IOException {
        ShadowLooper.idleMainLooper();
        android.util.DisplayMetrics screen = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
        Bitmap shot = Bitmap.createBitmap(screen.widthPixels, screen.heightPixels, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shot);
        canvas.drawColor(0xFFFFFFFF);
        for (View w : shownWindows()) {
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) w.getLayoutParams();
            Rect at = new Rect();
            if (lp.gravity != 0 && (w.getWidth() < screen.widthPixels || w.getHeight() < screen.heightPixels)) {
                android.view.Gravity.apply(lp.gravity, w.getWidth(), w.getHeight(),
                        new Rect(0, 0, screen.widthPixels, screen.heightPixels), lp.x, lp.y, at);
            } else {
                int[] xy = new int[2];
                w.getLocationOnScreen(xy);
                at.set(xy[0], xy[1], xy[0] + w.getWidth(), xy[1] + w.getHeight());
            }
            if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(((int) (lp.dimAmount * 255) << 24));
            }
            canvas.save();
            canvas.translate(at.left, at.top);
            w.draw(canvas);
            canvas.restore();
        }
        File out = new File("target/screens/" + getClass().getSimpleName() + "." + testName.getMethodName() + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        List<String> untappable = new ArrayList<>();
        for (View w : shownWindows()) {
            collectUntappable(w, untappable);
        }
        assertTrue("controls with a click that show with no size: " + String.join(", ", untappable), untappable.isEmpty());
    }

    /** Views that have a click and show, yet have no width or height, so no user can tap them; a container whose children are all hidden does not count. */
    private static void collectUntappable(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        boolean hiddenChildren = false;
        if (view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0) {
            ViewGroup group = (ViewGroup) view;
            hiddenChildren = true;
            for (int i = 0; i < group.getChildCount(); i++) {
                hiddenChildren &= group.getChildAt(i).getVisibility() != View.VISIBLE;
                collectUntappable(group.getChildAt(i), out);
            }
        }
        if (view.hasOnClickListeners() && !hiddenChildren && (view.getWidth() == 0 || view.getHeight() == 0)) {
            out.add(name(view) + " " + view.getWidth() + "x" + view.getHeight());
        }
    }

    /**
     * The app's windows that show, bottom to top as the window manager stacks them: by screen (the
     * order the screens' windows were added), then within a screen its own window, its dialogs, its
     * pop-ups. Finished screens are left out.
     */
    private static List<View> shownWindows() {
        List<View> all = new ArrayList<>();
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (root.getVisibility() != View.VISIBLE || root.getWidth() == 0 || !root.isAttachedToWindow()
                    || !(root.getLayoutParams() instanceof WindowManager.LayoutParams)) {
                continue;
            }
            Object owner = windowOwner(root);
            if (owner instanceof Activity && (((Activity) owner).isFinishing() || ((Activity) owner).isDestroyed())) {
                continue;
            }
            all.add(root);
        }
        Map<View, Object> group = new java.util.HashMap<>();
        for (View root : all) {
            group.put(root, screenToken(root, all));
        }
        List<Object> screens = new ArrayList<>();
        for (View root : all) {
            if (((WindowManager.LayoutParams) root.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION
                    && !screens.contains(group.get(root))) {
                screens.add(group.get(root));
            }
        }
        List<View> out = new ArrayList<>(all);
        out.sort(java.util.Comparator.<View>comparingInt(w -> screens.indexOf(group.get(w)))
                .thenComparingInt(w -> layer(((WindowManager.LayoutParams) w.getLayoutParams()).type))
                .thenComparingInt(all::indexOf));
        return out;
    }

    /** The token of the screen a window belongs to: its own for screens and dialogs, its parent's for pop-ups. */
    private static Object screenToken(View root, List<View> all) {
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
        if (lp.type >= WindowManager.LayoutParams.FIRST_SUB_WINDOW && lp.type <= WindowManager.LayoutParams.LAST_SUB_WINDOW) {
            for (View parent : all) {
                if (parent != root && parent.getWindowToken() == lp.token) {
                    return screenToken(parent, all);
                }
            }
        }
        return lp.token;
    }

    private static int layer(int type) {
        if (type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION) {
            return 0;
        }
        if (type <= WindowManager.LayoutParams.LAST_APPLICATION_WINDOW) {
            return 1;
        }
        return type <= WindowManager.LayoutParams.LAST_SUB_WINDOW ? 2 : 3;
    }

    /** A shown window above the view's own that takes a touch at the point (in the view's window). */
    private static View windowAbove(View root, float x, float y) {
        List<View> windows = shownWindows();
        int index = windows.indexOf(root);
        if (index < 0) {
            fail(name(root) + "'s window is not shown");
        }
        int[] mine = new int[2];
        root.getLocationOnScreen(mine);
        for (View w : windows.subList(index + 1, windows.size())) {
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) w.getLayoutParams();
            if ((lp.flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0) {
                continue;
            }
            boolean modal = (lp.flags & (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)) == 0;
            int[] at = new int[2];
            w.getLocationOnScreen(at);
            float sx = mine[0] + x;
            float sy = mine[1] + y;
            if (modal || (sx >= at[0] && sx < at[0] + w.getWidth() && sy >= at[1] && sy < at[1] + w.getHeight())) {
                return w;
            }
        }
        return null;
    }

    /** The activity or dialog whose window the root view is, or null (a pop-up). */
    private static Object windowOwner(View root) {
        for (Class<?> c = root.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField("mWindow");
                field.setAccessible(true);
                Window window = (Window) field.get(root);
                Object callback = window == null ? null : window.getCallback();
                return callback instanceof androidx.appcompat.view.WindowCallbackWrapper
                        ? ((androidx.appcompat.view.WindowCallbackWrapper) callback).getWrapped() : callback;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (ReflectiveOperationException | ClassCastException e) {
                return null;
            }
        }
        return null;
    }

    /** The view that took the last touch down: the end of the chain of touch targets from the root. */
    private static View touchTarget(View root) {
        View current = root;
        try {
            Field first = ViewGroup.class.getDeclaredField("mFirstTouchTarget");
            first.setAccessible(true);
            while (current instanceof ViewGroup) {
                Object target = first.get(current);
                if (target == null) {
                    break;
                }
                Field child = target.getClass().getDeclaredField("child");
                child.setAccessible(true);
                current = (View) child.get(target);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return current;
    }

    private static boolean isAncestor(View ancestor, View view) {
        for (ViewParent p = view.getParent(); p != null; p = p.getParent()) {
            if (p == ancestor) {
                return true;
            }
        }
        return false;
    }

    /** Scrolls each scrolling container around the view until the view shows whole, as a user scrolls to it. */
    private static void scrollIntoSight(View view) {
        for (ViewParent p = view.getParent(); p instanceof View; p = p.getParent()) {
            if (scrolls((View) p)) {
                view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
                frame(view);
                return;
            }
        }
    }

    private static boolean scrolls(View view) {
        return view instanceof ScrollView || view instanceof NestedScrollView || view instanceof HorizontalScrollView
                || view instanceof RecyclerView || view instanceof AbsListView;
    }

    /** The shown text view under the root that reads the words, or else contains them; null when none does. */
    private static TextView shownText(View root, String words) {
        frame(root);
        TextView part = null;
        for (TextView t : textViews(root)) {
            String text = t.getText().toString();
            if (text.equals(words)) {
                return t;
            } else if (text.contains(words) && part == null) {
                part = t;
            }
        }
        return part;
    }

    /** One swipe up on each shown vertical list under the root that can scroll further down; false when none could. */
    private static boolean swipeOn(View root) {
        boolean moved = false;
        for (View v : allShown(root)) {
            if (scrolls(v) && v.isShown() && v.canScrollVertically(1)) {
                if (v instanceof AbsListView) {
                    ((AbsListView) v).scrollListBy(v.getHeight() * 2 / 3);
                } else {
                    v.scrollBy(0, v.getHeight() * 2 / 3);
                }
                moved = true;
            }
        }
        return moved;
    }

    /** A picture of a QR code of the text in the phone's album. */
    protected static android.net.Uri qrPicture(String text) throws Exception {
        com.google.zxing.common.BitMatrix m = new com.google.zxing.qrcode.QRCodeWriter().encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 240, 240);
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(240, 240, android.graphics.Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                bitmap.setPixel(x, y, m.get(x, y) ? android.graphics.Color.BLACK : android.graphics.Color.WHITE);
            }
        }
        java.io.File file = java.io.File.createTempFile("qrcode", ".png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return android.net.Uri.fromFile(file);
    }

    /** On a scanner the user taps its album button and picks a picture of a QR code of the text (the system's picker answers). */
    protected static void pickQrPicture(Activity scanner, int albumButton, String text) throws Exception {
        tap(scanner.findViewById(albumButton));
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(String.valueOf(pick), Intent.ACTION_PICK, pick.getAction());
        shadowOf(scanner).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(qrPicture(text)));
    }

    /** Taps the day where a calendar draws it in the months shown under root; false when no month shown holds it. */
    protected static boolean tapDayShown(View root, java.time.LocalDate day) {
        float[] at = new float[2];
        View month = dayShown(root, day, at);
        if (month != null) {
            swipe(month, at[0], at[1], at[0], at[1]);
        }
        return month != null;
    }

    /**
     * The colour that the phone draws the day's number in, read from the pixels of the day's cell in the months
     * shown under root: the one farthest from the cell's background.
     */
    protected static int dayColour(View root, java.time.LocalDate day) {
        float[] at = new float[2];
        View month = dayShown(root, day, at);
        assertTrue(day + " is not shown", month != null);
        View window = month.getRootView();
        Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(shot));
        int[] xy = new int[2];
        month.getLocationInWindow(xy);
        int w = ((com.torbetix.app.widget.calendarview2.BaseView) month).mItemWidth / 2;
        int h = ((com.torbetix.app.widget.calendarview2.BaseView) month).mItemHeight / 2;
        int cx = xy[0] + (int) at[0];
        int cy = xy[1] + (int) at[1];
        int background = shot.getPixel(cx - w + 1, cy - h + 1);
        int ink = background;
        for (int x = cx - w + 1; x < cx + w; x++) {
            for (int y = cy - h + 1; y < cy + h; y++) {
                if (distance(shot.getPixel(x, y), background) > distance(ink, background)) {
                    ink = shot.getPixel(x, y);
                }
            }
        }
        return ink;
    }

    /**
     * The words of a text view stand out from their ground as the phone shows them: in the view's part of its window,
     * drawn as it shows, the ground is the colour that most of its pixels have, the words' colour is drawn there, and the
     * two contrast 3:1 or more. Fails naming the view, its words and both colours.
     */
    protected static void wordsStandOut(TextView words) {
        String name = (words.getId() == View.NO_ID ? "a text view" : words.getResources().getResourceEntryName(words.getId()))
                + " \"" + words.getText() + "\"";
        assertTrue(name + " is not shown", words.isShown() && words.getWidth() > 0 && words.getHeight() > 0);
        View window = words.getRootView();
        Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(shot));
        int[] xy = new int[2];
        words.getLocationInWindow(xy);
        Rect area = new Rect(xy[0], xy[1], xy[0] + words.getWidth(), xy[1] + words.getHeight());
        assertTrue(name + " lies outside its window", area.intersect(0, 0, shot.getWidth(), shot.getHeight()));
        Map<Integer, Integer> counts = new HashMap<>();
        int ground = 0;
        int most = 0;
        for (int x = area.left; x < area.right; x++) {
            for (int y = area.top; y < area.bottom; y++) {
                int n = counts.merge(shot.getPixel(x, y), 1, Integer::sum);
                if (n > most) {
                    most = n;
                    ground = shot.getPixel(x, y);
                }
            }
        }
        int ink = androidx.core.graphics.ColorUtils.compositeColors(words.getCurrentTextColor(), ground);
        boolean drawn = false;
        for (int pixel : counts.keySet()) {
            drawn |= distance(pixel, ink) <= 12;
        }
        String colours = String.format("%s: words #%06X on ground #%06X", name, ink & 0xFFFFFF, ground & 0xFFFFFF);
        assertTrue(colours + ", the words' colour is not drawn", drawn);
        double ratio = contrast(ink, ground);
        assertTrue(String.format("%s, contrast %.2f:1, under 3:1", colours, ratio), ratio >= 3);
    }

    /** Contrast ratio of two colours (1 to 21), from their relative luminance. */
    protected static double contrast(int a, int b) {
        double la = luminance(a), lb = luminance(b);
        return (Math.max(la, lb) + 0.05) / (Math.min(la, lb) + 0.05);
    }

    protected static double luminance(int colour) {
        double[] c = {Color.red(colour) / 255.0, Color.green(colour) / 255.0, Color.blue(colour) / 255.0};
        for (int i = 0; i < 3; i++) {
            c[i] = c[i] <= 0.03928 ? c[i] / 12.92 : Math.pow((c[i] + 0.055) / 1.055, 2.4);
        }
        return 0.2126 * c[0] + 0.7152 * c[1] + 0.0722 * c[2];
    }

    /** How far apart two colours are: the sum of their red, green and blue differences. */
    protected static int distance(int a, int b) {
        return Math.abs(android.graphics.Color.red(a) - android.graphics.Color.red(b))
                + Math.abs(android.graphics.Color.green(a) - android.graphics.Color.green(b))
                + Math.abs(android.graphics.Color.blue(a) - android.graphics.Color.blue(b));
    }

    /** The month view under root that draws the day, the day's centre in it put in at; null when no month shown holds it. */
    private static View dayShown(View root, java.time.LocalDate day, float[] at) {
        // the months work out their cells when the phone draws them
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        for (View v : allShown(root)) {
            if (!(v instanceof com.torbetix.app.widget.calendarview2.BaseView) || !v.getGlobalVisibleRect(new Rect())) {
                continue;
            }
            com.torbetix.app.widget.calendarview2.BaseView month = (com.torbetix.app.widget.calendarview2.BaseView) v;
            for (int i = 0; i < month.mItems.size(); i++) {
                com.torbetix.app.widget.calendarview2.Calendar c = month.mItems.get(i);
                if (c.isCurrentMonth() && c.getYear() == day.getYear() && c.getMonth() == day.getMonthValue()
                        && c.getDay() == day.getDayOfMonth()) {
                    at[0] = month.getPaddingLeft() + (i % 7 + 0.5f) * month.mItemWidth;
                    at[1] = (i / 7 + 0.5f) * month.mItemHeight;
                    return month;
                }
            }
        }
        return null;
    }

    private static List<View> allShown(View root) {
        List<View> out = new ArrayList<>();
        List<View> queue = new ArrayList<>();
        queue.add(root);
        while (!queue.isEmpty()) {
            View v = queue.remove(0);
            if (v.getVisibility() != View.VISIBLE) {
                continue;
            }
            out.add(v);
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    queue.add(((ViewGroup) v).getChildAt(i));
                }
            }
        }
        return out;
    }

    private static List<TextView> textViews(View root) {
        List<TextView> out = new ArrayList<>();
        for (View v : allShown(root)) {
            if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) {
                out.add((TextView) v);
            }
        }
        return out;
    }

    /** The view's id name and class, for failure messages. */
    protected static String name(View view) {
        String id = "";
        try {
            id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId()) + " ";
        } catch (RuntimeException e) {
            // an id made in code
        }
        return id + "(" + view.getClass().getSimpleName() + ")";
    }

    /** The texts of the shown TextViews under the view, in layout order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    /** The texts that the screen shows: its own window, then its dialogs and pop-ups. */
    protected static String screenText(Activity activity) {
        List<String> out = new ArrayList<>();
        for (View window : windowsOf(activity)) {
            out.addAll(texts(window));
        }
        return String.join(" | ", out);
    }

    /** The screen's shown windows, bottom to top: its own, then its dialogs and pop-ups. */
    protected static List<View> windowsOf(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        List<View> all = shownWindows();
        List<View> out = new ArrayList<>();
        out.add(decor);
        if (!(decor.getLayoutParams() instanceof WindowManager.LayoutParams)) {
            return out;
        }
        Object token = ((WindowManager.LayoutParams) decor.getLayoutParams()).token;
        for (View w : all) {
            if (w != decor && token != null && token == screenToken(w, all)) {
                out.add(w);
            }
        }
        return out;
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
