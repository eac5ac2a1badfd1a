/*
 * Drives the app's home tab and discovery screens end to end under Robolectric, tapping views the
 * way a user would and checking what the BackendStub serves and stores. Each test starts the app
 * with startApp, usually waits for the home content with homeShown, then taps views found by id or
 * by text. It waits with waitShown or awaitText before asserting on screen text, the next
 * activity's intent extras, or rows in BackendStub tables. The @Before method runs before every
 * test, so each test begins online and after the UserSession call. The static helpers here sit on
 * top of the inherited JobTest tapping, waiting and activity-tracking methods.
 */
package com.torbetix.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.login2.UserSession;
import app.util.DialogQueue;
import backend.BackendStub;
import com.tencent.android.tpush.XGPushManager;
import com.torbetix.app.JobTest;
import com.torbetix.app.browsinghistory.BrowsingHistoryActivity;
import com.torbetix.app.collect.MyCollectActivity;
import com.torbetix.app.helpfeedback.FeedBackActivity;
import com.torbetix.app.helpfeedback.HelpActivity;
import com.torbetix.app.helpfeedback.HelpFeedbackActivity;
import com.torbetix.app.helpfeedback.MyFeedBackActivity;
import com.torbetix.app.helpfeedback.MyFeedBackListActivity;
import com.torbetix.app.helpfeedback.widget.QuestionTypeDialog;
import com.torbetix.app.helpfeedback.widget.SubmitSuccessDialog;
import com.torbetix.app.live.LiveDetailActivity;
import com.torbetix.app.live.LiveListActivity;
import com.torbetix.app.R;
import com.torbetix.app.login.LoginActivity;
import com.torbetix.app.message.MessageActivity;
import com.torbetix.app.message.MessageDetailActivity;
import com.torbetix.app.operation.OperationTimeActivity;
import com.torbetix.app.push.PushActivity;
import com.torbetix.app.search.SearchActivity;
import com.torbetix.app.theme.ThemeDetailActivity;
import com.torbetix.app.theme.ThemeListActivity;
import com.torbetix.app.ticket.TicketDetailActivity;
import com.torbetix.app.tourist.TouristServicesActivity;
import com.torbetix.app.tourist.TransportationActivity;
import com.torbetix.app.ui.MainActivity;
import com.torbetix.app.ui.dialog.GifDownloadService;
import com.torbetix.app.ui.dialog.MainGifAdDialog;

/**
 * Jobs of the home tab and discovery, each from the main screen against the stand-in, by a
 * user's taps on the phone's screen.
 */
public class HomeJobsTest extends JobTest {

    /** The emulated phone is online: its active network reaches the internet, as a phone's does. */
    @Before
    public void online() {
        UserSession.i().e(); // signed out, as the stand-in forgot all sessions (the app's session outlives a test)
        // Runs before every test, so each one starts with the internet capability present; the
        // offline test removes it.
        setOnline(true);
    }

    public static void setOnline(boolean online) {
        // The application's ConnectivityManager is the one the app queries, so changing its active
        // network's capabilities is what the app sees.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // This relies on the active network having a capabilities object whose Robolectric shadow
        // can be edited.
        NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
        if (online) {
            // App code that checks NET_CAPABILITY_INTERNET treats the phone as online only while
            // this capability is present.
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        } else {
            shadowOf(caps).removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        }
    }

    /** The app's first start: splash, guide (protocol agreed, skip), main screen with the home tab. */
    public static MainActivity startApp() {
        // Every test that needs the main screen goes through here; it returns the MainActivity
        // once openApp has walked through the start screens.
        return openApp();
    }

    /** The home tab's view once the stand-in's home data is shown (its search tip is the sign). */
    static View homeShown(MainActivity main) {
        // The search tip appears only after the home data has loaded, so waiting for it shows that
        // the home request has completed before any home view is looked up.
        waitShown("the home content", () -> screenText(main).contains("Search rides, shows and hotels"));
        // The home tab's root view is taken from its MainHomeFragment, so callers can find home
        // views by id without matching views in other tabs.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainHomeFragment) {
                return f.requireView();
            }
        }
        // Reached only if the tip text is shown but no MainHomeFragment is attached to the
        // activity.
        throw new AssertionError("no home tab");
    }

    @Test
    public void homeTabShowsBannersNavigationAndRecommendationBlocks() throws java.io.IOException {
        MainActivity main = startApp();
        View home = homeShown(main);
        // the three banners, and a tap on the shown one opens the screen its link names
        ViewGroup indicator = home.findViewById(R.id.cycle_viewpager_indicator_ll);
        // The indicator holds one dot per banner, so three children means all three banners were
        // loaded.
        assertEquals(3, indicator.getChildCount());
        // tapShownPage taps only the page currently on screen, which is the one whose link is
        // checked next.
        tapShownPage(home.findViewById(R.id.cycle_viewPager));
        TicketDetailActivity banner = nextActivity(TicketDetailActivity.class);
        // The banner's link carries the ticket id as the "id" extra of TicketDetailActivity.
        assertEquals("park-1", banner.getIntent().getStringExtra("id"));
        // Returning to the main screen is needed because the text searches below run on main.
        pressBack(banner);

        // the five blocks of the stand-in, each with its first items, found as a user scrolls down
        for (String s : new String[] {"Tickets", "Stories of the park", "Rides", "Sky Coaster", "River Boat Ride", "Shows", "Lagoon Night Show", "Hotels",
                "Resort Hotel 2", "Restaurants", "Harbour Noodle House", "¥188", "Shops", "Castle Toy Store"}) {
            // The string itself is the assertion message, so a failure names the block or item
            // that was not found.
            assertNotNull(s, findText(main, s));
        }
        screenshot();
    }

    @Test
    public void offlineStartShowsTheNetworkErrorAndReloadsOnceOnline() throws java.io.IOException {
        // The network is cut before the app starts, so the first home load fails and the loading
        // view shows its error.
        setOnline(false);
        MainActivity main = startApp();
        // The error text is read from the app's resources, so the check does not depend on the
        // shown language.
        String error = main.getString(R.string.loading_view_network_error);
        waitShown("the network error", () -> screenText(main).contains(error));
        // No home data is shown while the error is up.
        assertFalse(screenText(main).contains("Search rides, shows and hotels"));

        // The network must be back before the reload tap; otherwise the reload would fail again
        // and the error would stay.
        setOnline(true);
        // The reload button is looked up inside the main_loading view, the error overlay that
        // covers the home tab.
        tap(main.findViewById(R.id.main_loading).findViewById(R.id.home_loading_reload));
        waitShown("the error to go", () -> !screenText(main).contains(error));
        // After a successful reload the loading overlay is hidden entirely, not just emptied.
        assertEquals(View.GONE, main.findViewById(R.id.main_loading).getVisibility());
        homeShown(main);
        screenshot();
    }

    @Test
    public void messagesListOpenAndMarkRead() throws java.io.IOException {
        MainActivity main = startApp();
        View home = homeShown(main);
        // signed out, the message icon asks for the login first
        tap(home.findViewById(R.id.fragment_home_message));
        pressBack(nextActivity(LoginActivity.class));

        // Signing in after the app has started; the same home view is reused for the second tap.
        logIn("13800000001");
        tap(home.findViewById(R.id.fragment_home_message));
        MessageActivity messages = nextActivity(MessageActivity.class);
        // Waits for the list to be filled before the screen text is read.
        awaitText(messages, "Orders notice 2");
        // the title bar heads the screen with its title
        assertTrue(screenText(messages), screenText(messages).startsWith(messages.getString(R.string.message_title) + " | "
                + messages.getString(R.string.message_read_all) + " | Orders"));
        assertTrue(screenText(messages).contains("Orders notice 1"));

        // opening one marks it read at the stand-in and shows it in full
        settle();
        tapText(messages, "Orders notice 1");
        // The detail is awaited until it has started, and only then is the message_read table
        // checked for exactly one row, the one message opened.
        MessageDetailActivity detail = nextActivityWhenStarted(MessageDetailActivity.class);
        assertEquals(1, BackendStub.state().table("message_read").size());
        awaitText(detail, "Message 1 about orders");
        screenshot();
    }

    @Test
    public void liveStreamsListAndDetail() throws java.io.IOException {
        MainActivity main = startApp();
        homeShown(main);
        tapText(main, "Live");
        LiveListActivity lives = nextActivity(LiveListActivity.class);
        // Waiting for the last row before reading the screen makes sure the whole list has been
        // bound.
        awaitText(lives, "Live from Zone D");
        assertTrue(screenText(lives).contains("Live from Zone B"));

        // a replay plays its video file, a stream on air its live address
        String[][] shows = {{"Live from Zone B", "live-2", "live/live-2.mp4", "false"}, {"Live from Zone A", "live-1", "live/live-1.m3u8", "true"}};
        LiveDetailActivity detail = null;
        for (String[] show : shows) {
            // From the second show on, the previous detail is closed first so the tap lands on the
            // list again.
            if (detail != null) {
                pressBack(detail);
            }
            tapText(lives, show[0]);
            detail = nextActivity(LiveDetailActivity.class);
            assertEquals(show[1], detail.getIntent().getStringExtra("id"));
            com.torbetix.app.video.manager.MediaPlayerView player = detail.findViewById(R.id.live_detail_live_player);
            // The player's url is set only after the detail has loaded, so it is awaited before
            // its suffix is checked.
            waitShown("the video of " + show[1], () -> player.getMediaPlayer().getUrl() != null);
            assertTrue(player.getMediaPlayer().getUrl(), player.getMediaPlayer().getUrl().endsWith(show[2]));
            // Boolean.valueOf turns "false" or "true" into the value that getLive must return:
            // false for a replay file, true for a stream on air.
            assertEquals(Boolean.valueOf(show[3]), player.getMediaPlayer().getLive());
            awaitText(detail, show[0]);
        }
        screenshot();
    }

    /** The dialog fragment of the type shown by the activity, once it has its view. */
    static <F extends Fragment> F shownFragment(androidx.fragment.app.FragmentActivity activity, Class<F> type) {
        // A dialog fragment may be added before its view exists, so the wait needs both the type
        // and a non-null view.
        waitShown(type.getSimpleName(), () -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    return true;
                }
            }
            return false;
        });
        // The same scan runs again to return the fragment that the wait found.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
        }
        // Reached only if the fragment disappears between the wait and the second scan.
        throw new AssertionError();
    }

    /**
     * A user's pause before the next tap: tap waits for a user's pace after tapText has found its
     * view, and a list that binds its rows again in that second would leave the found view detached.
     */
    static void settle() {
        // The start time is captured once, so the wait lasts at least 1200 ms from this call; for
        // example, now 5000 waits until the clock passes 6200.
        long now = System.currentTimeMillis();
        waitFor("a user's pace", () -> System.currentTimeMillis() > now + 1200);
    }

    /** The Me tab of the main screen, its tools item tapped (by its words). */
    static void meItem(MainActivity main, String item) {
        // The search is limited to the navigation bar so the "Me" tab is matched rather than other
        // text with the same words.
        tapText(main.findViewById(R.id.main_navigation_bar), "Me");
        // The item is then searched on the whole main screen, where the Me tab's content is now
        // shown.
        tapText(main, item);
    }

    @Test
    public void helpTopicsListAndAnswer() throws java.io.IOException {
        meItem(startApp(), "Help and feedback");
        HelpFeedbackActivity help = nextActivity(HelpFeedbackActivity.class);
        // Waiting for both questions makes sure the list is fully bound before the pause and the
        // tap.
        awaitText(help, "Tickets: question 2");
        awaitText(help, "Tickets: question 1");

        settle();
        tapText(help, "Tickets: question 2");
        HelpActivity answer = nextActivity(HelpActivity.class);
        awaitText(answer, "Answer to question 2 of topic 1.");
        // The answer screen shows the question's short title along with the answer.
        assertTrue(screenText(answer).contains("Question 2"));
        screenshot();
    }

    @Test
    public void sendFeedbackThenMyFeedbackListAndDetail() throws java.io.IOException {
        // Signing in before the app starts, so the feedback sent is tied to this user.
        logIn("13800000001");
        meItem(startApp(), "Help and feedback");
        HelpFeedbackActivity help = nextActivity(HelpFeedbackActivity.class);
        awaitText(help, "Tickets: question 1");
        tap(help.findViewById(R.id.help_feedback));
        FeedBackActivity form = nextActivity(FeedBackActivity.class);
        type(form.findViewById(R.id.edit_input), "The map does not load");
        // without a question type the send button takes no taps
        tap(form.findViewById(R.id.feedback_submit));
        // One second of main-looper time is enough for any request the tap posted to run, so the
        // empty table shows that nothing was sent.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0, BackendStub.state().table("feedbacks").size());

        tap(form.findViewById(R.id.question_type));
        // The question type dialog's confirm keeps its preselected type, shown in the form's
        // question_type_select field as the next line checks.
        tap(shownFragment(form, QuestionTypeDialog.class).requireView().findViewById(R.id.sure));
        assertEquals("App problem", ((android.widget.TextView) form.findViewById(R.id.question_type_select)).getText().toString());
        tap(form.findViewById(R.id.feedback_submit));
        // The stored row appears only after the request completes, so the count is awaited rather
        // than read at once.
        waitShown("the feedback stored", () -> BackendStub.state().table("feedbacks").size() == 1);
        // The table holds a single row at this point, so its first value is the feedback that was
        // just sent.
        java.util.Map<?, ?> stored = (java.util.Map<?, ?>) BackendStub.state().table("feedbacks").values().iterator().next();
        assertEquals("App problem", stored.get("type_content"));

        // Confirming the success dialog leads to the user's feedback list.
        tap(shownFragment(form, SubmitSuccessDialog.class).requireView().findViewById(R.id.sure));
        MyFeedBackListActivity mine = nextActivity(MyFeedBackListActivity.class);
        awaitText(mine, "The map does not load");
        tapText(mine, "The map does not load");
        MyFeedBackActivity detail = nextActivity(MyFeedBackActivity.class);
        awaitText(detail, "The map does not load");
        // The detail shows the feedback_time exactly as the backend stored it.
        assertTrue(screenText(detail).contains(String.valueOf(stored.get("feedback_time"))));
        screenshot();
    }

    @Test
    public void browsingHistoryListsVisitedThemesOpensAndClears() throws java.io.IOException {
        com.torbetix.app.browsinghistory.model.DbController store =
                com.torbetix.app.browsinghistory.model.DbController.getInstance(RuntimeEnvironment.getApplication());
        // The local history store is emptied first, so the counts below start from zero.
        store.delete();
        MainActivity main = startApp();
        ThemeListActivity themes = themeLands(main);
        awaitText(themes, "Theme land 2");
        for (String title : new String[] {"Theme land 1", "Theme land 2"}) {
            tapText(themes, title);
            ThemeDetailActivity theme = nextActivity(ThemeDetailActivity.class);
            // The store grows by one row per visited land: it holds 1 row after Theme land 1 and 2
            // after Theme land 2.
            waitShown(title + " kept in the history", () -> store.searchAll().size() == (title.endsWith("1") ? 1 : 2));
            pressBack(theme);
        }
        // the first visit was made last month, so the second row starts last month's group
        com.torbetix.app.browsinghistory.model.BrowsingHistoryEntity earlier = store.searchAll().get(1);
        // YearMonth.toString and LocalDate.toString give the ISO forms that the entity's month and
        // date fields are set to, one month back.
        earlier.month = java.time.YearMonth.now().minusMonths(1).toString();
        earlier.date = java.time.LocalDate.now().minusMonths(1).toString();
        // The changed row is written back so the history screen reads the older month.
        store.update(earlier);
        // Back to the main screen so meItem can open the Me tab.
        pressBack(themes);
        meItem(main, "Browsing history");
        BrowsingHistoryActivity history = nextActivity(BrowsingHistoryActivity.class);
        awaitText(history, "Theme land 1");
        String shown = screenText(history);
        // The newer visit, Theme land 2, must appear above the one moved back a month.
        assertTrue(shown, shown.indexOf("Theme land 2") >= 0 && shown.indexOf("Theme land 2") < shown.indexOf("Theme land 1"));
        View lastMonth = rowOf(findText(history, "Theme land 1"));
        // top_padding is shown on the row that begins a month group.
        assertEquals(View.VISIBLE, lastMonth.findViewById(R.id.top_padding).getVisibility());
        // the month's title band lies above its first row
        assertTrue(lastMonth.getTop() - rowOf(findText(history, "Theme land 2")).getBottom() >= 40 * lastMonth.getResources().getDisplayMetrics().density);

        tapText(history, "Theme land 1");
        ThemeDetailActivity opened = nextActivity(ThemeDetailActivity.class);
        // Opening a history row passes the theme's id as the "id" extra, the same way the theme
        // list does.
        assertEquals("theme-1", opened.getIntent().getStringExtra("id"));
        pressBack(opened);

        tap(history.findViewById(R.id.browsing_history_delete));
        // The delete asks for confirmation in a CommonDialog; tv_submit confirms it.
        tap(shownFragment(history, com.torbetix.app.widget.CommonDialog.class).requireView().findViewById(R.id.tv_submit));
        String none = history.getString(R.string.browsinghistory_no_data);
        // Both the store and the screen must be empty before the layout is checked.
        waitShown("the history cleared", () -> store.searchAll().isEmpty() && screenText(history).contains(none));
        // the no-data view covers the list, as the empty branch shows it
        View cover = history.findViewById(R.id.loadingView);
        assertEquals(history.findViewById(R.id.recyclerView).getHeight(), cover.getHeight());
        screenshot();
    }

    /** The event calendar of the opening-times screen, opened from the home's entry, once today's shows are in. */
    static OperationTimeActivity openingTimes() {
        // Each call starts the app afresh and waits for the home data, then opens the calendar
        // from the home's entry.
        MainActivity main = startApp();
        homeShown(main);
        tapText(main, "Opening times");
        OperationTimeActivity times = nextActivity(OperationTimeActivity.class);
        // Waiting for one show's title means the day's events have been bound.
        awaitText(times, "Castle Night Show");
        return times;
    }

    /** Taps the heart of the event row showing the title. */
    static void likeEvent(OperationTimeActivity times, String title) {
        // The heart is looked up within the event's own row, because every row has a heart with
        // the same id.
        View row = rowOf(findText(times, title));
        // Each tap on an unliked event adds one row to the favourites table.
        tap(row.findViewById(R.id.item_event_calendar_like));
    }

    @Test
    public void openingTimesShowTodaysHoursAndShowsAndKeepFavourites() throws java.io.IOException {
        logIn("13800000001");
        OperationTimeActivity times = openingTimes();
        String shown = screenText(times);
        assertTrue(shown, shown.contains("Parade of Lights"));
        // The park's hours field is checked directly, apart from the events list.
        assertTrue(shown, ((android.widget.TextView) times.findViewById(R.id.operation_park_time)).getText().toString().contains("09:00"));
        likeEvent(times, "Parade of Lights");
        likeEvent(times, "Castle Night Show");
        // Both likes are sent as requests, so the two favourites rows are awaited.
        waitShown("two favourites", () -> BackendStub.state().table("favourites").size() == 2);
        screenshot();
    }

    @Test
    public void myFavouritesListOpenAndDelete() throws java.io.IOException {
        logIn("13800000001");
        OperationTimeActivity times = openingTimes();
        likeEvent(times, "Parade of Lights");
        likeEvent(times, "Castle Night Show");
        waitShown("two favourites", () -> BackendStub.state().table("favourites").size() == 2);
        // Closing the calendar returns to the main screen started inside openingTimes.
        pressBack(times);

        // That main activity is not returned by openingTimes, so it is taken back as the app's top
        // activity.
        MainActivity main = (MainActivity) com.torbetix.app.system.TORBETIXApplication.getTopActivity();
        meItem(main, "My favourites");
        MyCollectActivity favourites = nextActivity(MyCollectActivity.class);
        awaitText(favourites, "Castle Night Show");
        assertTrue(screenText(favourites).contains("Parade of Lights"));
        tapText(favourites, "Parade of Lights");
        com.torbetix.app.facility.ShowDetailActivity show = nextActivity(com.torbetix.app.facility.ShowDetailActivity.class);
        // A favourite show opens ShowDetailActivity with the show's id as its "id" extra.
        assertEquals("perform-1", show.getIntent().getStringExtra("id"));
        pressBack(show);

        // the row's swipe menu removes it from my favourites: swiped left, its delete shows
        View row = rowOf(findText(favourites, "Castle Night Show"));
        // A leftward swipe across the row, from 80% to 10% of its width at mid height; for a 1000
        // px row it moves from x 800 to x 100.
        swipe(row, row.getWidth() * 0.8f, row.getHeight() / 2f, row.getWidth() * 0.1f, row.getHeight() / 2f);
        // The row's second child is its swipe menu, and that menu's first child is the delete
        // button.
        tap(((ViewGroup) ((ViewGroup) row).getChildAt(1)).getChildAt(0));
        // Both the backend row and the list row must be gone, and only the swiped favourite is
        // removed.
        waitShown("the favourite removed", () -> BackendStub.state().table("favourites").size() == 1
                && !screenText(favourites).contains("Castle Night Show"));
        assertTrue(screenText(favourites).contains("Parade of Lights"));
        screenshot();
    }

    @Test
    public void searchShowsResultsByCategoryAndKeepsTheHistory() throws java.io.IOException {
        View home = homeShown(startApp());
        tap(home.findViewById(R.id.fragment_home_search_txt));
        SearchActivity search = nextActivity(SearchActivity.class);
        // The start view's suggested content is awaited before any typing.
        awaitText(search, "Jurassic");
        android.widget.EditText field = search.findViewById(R.id.editText);
        // a blank field searches nothing
        type(field, "  ");
        tap(search.findViewById(R.id.searchBtn));
        // resultView stays hidden, so no search was run for the blank text.
        assertEquals(View.GONE, search.findViewById(R.id.resultView).getVisibility());

        type(field, "castle");
        tap(search.findViewById(R.id.searchBtn));
        // A shop result shows that the search returned results across categories.
        awaitText(search, "Castle Toy Store");
        // The tab titles are read once and later used to work out the pager index of "Shows".
        List<String> tabs = texts(search.findViewById(R.id.search_tab_titles));
        assertTrue(tabs.toString(), tabs.containsAll(java.util.Arrays.asList("All", "Rides", "Shows", "Shops", "Guides")));
        // The category is tapped in the feed-type list, not in the tab strip, and the pager must
        // follow it.
        tapText(search.findViewById(R.id.view_feedtype_recycler_rv), "Shows");
        androidx.viewpager.widget.ViewPager pages = search.findViewById(R.id.search_tab_viewpager);
        // The pager's current page must be the position of "Shows" among the tab titles; for
        // example, third in the list means page 2.
        waitShown("the shows page", () -> pages.getCurrentItem() == tabs.indexOf("Shows"));

        // back to the start: the keyword is kept in the history, and a tap on it searches again
        tap(search.findViewById(R.id.titleBar_back));
        // The keyword now shows in the start view as a history entry.
        awaitText(search, "castle");
        ViewGroup history = search.findViewById(R.id.autoWrapLineLayout);
        // Exactly one entry: the blank search earlier was not kept.
        assertEquals(1, history.getChildCount());
        // The keyword's text view inside the entry takes the tap that searches again.
        tap(history.getChildAt(0).findViewById(R.id.name));
        waitShown("the results again", () -> search.findViewById(R.id.resultView).getVisibility() == View.VISIBLE);
        // Searching from the history also puts the keyword back in the field.
        assertEquals("castle", field.getText().toString());
        screenshot();
    }

    @Test
    public void touristServicesAndTransport() throws java.io.IOException {
        // the user has allowed the location before: the screen waits for a fix, not for a prompt
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = startApp();
        homeShown(main);
        tapText(main, "Services");
        TouristServicesActivity services = nextActivity(TouristServicesActivity.class);
        awaitText(services, "Stroller rental");
        String shown = screenText(services);
        // The screen lists several services, not only the first one awaited.
        assertTrue(shown, shown.contains("Lockers") && shown.contains("Lost and found"));

        // The how-to-go entry opens the transport screen.
        tap(services.findViewById(R.id.tourist_how_to_go));
        TransportationActivity transport = nextActivity(TransportationActivity.class);
        awaitText(transport, "Subway");
        shown = screenText(transport);
        assertTrue(shown, shown.contains("By car") && shown.contains("Bus"));
        // a line's "more" opens its directions
        View row = rowOf(findText(transport, "Subway"));
        // The more button is taken from the Subway row itself, because every line's row has one
        // with the same id.
        tap(row.findViewById(R.id.item_tourist_more));
        awaitText(transport, "Line 7 to the park station, exit A. Call 010-6000-0001 or 010-6000-0002");
        // Only the tapped line's directions open; another line's stay collapsed.
        assertFalse(screenText(transport).contains("Lines 589 and 7 stop at the park"));
        screenshot();
    }

    /** The home's "Stories of the park": a tap on its shown cover opens the theme lands. */
    static ThemeListActivity themeLands(MainActivity main) {
        homeShown(main);
        // The heading text is only a starting point for finding the block that holds it.
        View story = findText(main, "Stories of the park");
        // Climbing to the HomeThemeView means its own cycle_viewPager is used, not the banner
        // pager, which has the same id.
        while (!(story instanceof com.torbetix.app.home.widget.HomeThemeView)) {
            story = (View) story.getParent();
        }
        tapShownPage(story.findViewById(R.id.cycle_viewPager));
        return nextActivity(ThemeListActivity.class);
    }

    /** Taps the page that a pager shows. */
    static void tapShownPage(ViewGroup pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The page on screen is the child whose left edge equals the pager's scroll offset;
            // with 1080 px pages and scrollX 2160, that is the child at left 2160.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                tap(pager.getChildAt(i));
                return;
            }
        }
        // Thrown when no child lines up with the scroll offset, for example during a page change.
        throw new AssertionError("no page shown");
    }

    /** The list row (the child of a list) that holds the view. */
    static View rowOf(View v) {
        // Climbs parent by parent until the parent is a RecyclerView, so the given view must lie
        // inside one.
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** A theme land that takes entry bookings shows its booking entry; tapped in the park, it opens the land's booking. */
    @Test
    public void themeLandTakingBookingsOpensItsBooking() throws Exception {
        logIn("13800000001");
        // The location is set inside the park before the app starts, so the booking entry treats
        // the user as being in the park.
        atPoint(39.853324, 116.682401);
        ThemeListActivity themes = themeLands(startApp());
        awaitText(themes, "Theme land 3");
        tapText(themes, "Theme land 3");
        ThemeDetailActivity theme = nextActivity(ThemeDetailActivity.class);
        // The booking entry, titled by park_control_title, appears once the land's detail has
        // loaded; Theme land 3 is the land that takes bookings.
        awaitText(theme, theme.getString(R.string.park_control_title));
        tapText(theme, theme.getString(R.string.park_control_title));
        // The introduction's go button leads on to the booking form.
        tap(nextActivity(com.torbetix.app.park.ParkBookingIntroductionActivity.class).findViewById(R.id.booking_introduction_go));
        com.torbetix.app.park.ParkBookingFillInActivity form = nextActivity(com.torbetix.app.park.ParkBookingFillInActivity.class);
        // A time slot in the form shows that the land's booking slots were loaded.
        awaitText(form, "16:00 - 16:30");
        screenshot();
    }

    @Test
    public void themesListDetailRecommendationsAndLike() throws java.io.IOException {
        logIn("13800000001");
        ThemeListActivity themes = themeLands(startApp());
        awaitText(themes, "Theme land 3");
        tapText(themes, "Theme land 2");
        ThemeDetailActivity theme = nextActivity(ThemeDetailActivity.class);
        awaitText(theme, "Space Coaster");
        String shown = screenText(theme);
        // the header names the land above its introduction; the nearest place to the land comes first
        assertTrue(shown, shown.startsWith("Theme land 2 | Theme land 2 brings rides, shows and food together."));

        // like: the stand-in keeps the theme among my favourites, under its title
        tap(theme.findViewById(R.id.theme_detail_tb).findViewById(R.id.likeView));
        // A matching favourite needs both the theme's id in material_id and its title; any row in
        // the table may match.
        waitShown("the theme liked", () -> BackendStub.state().table("favourites").values().stream()
                .anyMatch(f -> "theme-2".equals(((java.util.Map<?, ?>) f).get("material_id"))
                        && "Theme land 2".equals(((java.util.Map<?, ?>) f).get("title"))));

        // the guides block and the nearby block each open their full list, for this theme
        for (Class<?> block : new Class<?>[] {com.torbetix.app.theme.widget.ThemeRecommendRaidersView.class,
                com.torbetix.app.theme.widget.ThemeRecommendNearbyView.class}) {
            View more = null;
            // The result is not kept: the block's heading is found first, as a user would scroll
            // to it, before its more button is searched for.
            findText(theme, block == com.torbetix.app.theme.widget.ThemeRecommendRaidersView.class ? "Tips and guides" : "Nearby");
            for (View v : allViews(theme.findViewById(R.id.theme_detail_recycler_view))) {
                // Both blocks' more buttons share one id, so the button's third parent tells which
                // block it belongs to; if several match, the last one found is kept.
                if (v.getId() == R.id.view_theme_recommend_more && v.isShown() && block.isInstance(v.getParent().getParent().getParent())) {
                    more = v;
                }
            }
            assertNotNull(block.getSimpleName() + "'s more", more);
            tap(more);
            // Each block opens its own list activity, which is awaited here.
            android.app.Activity opened = block == com.torbetix.app.theme.widget.ThemeRecommendRaidersView.class
                    ? nextActivity(com.torbetix.app.theme.ThemeRecommendRaidersListActivity.class)
                    : nextActivity(com.torbetix.app.theme.ThemeRecommendNearbyListActivity.class);
            // Both lists receive the theme's id as their "id" extra.
            assertEquals("theme-2", opened.getIntent().getStringExtra("id"));
            boolean guidesList = opened instanceof com.torbetix.app.theme.ThemeRecommendRaidersListActivity;
            awaitText(opened, guidesList ? "Rides for the little ones" : "Space Coaster");
            // A second entry shows that the list holds more than the first item awaited.
            assertTrue(screenText(opened), screenText(opened).contains(guidesList ? "A day at the castle" : "Jurassic River Ride"));
            pressBack(opened);
        }

        // The guide's title is tapped on the theme detail after both lists have been closed.
        tapText(theme, "A day at the castle");
        com.torbetix.app.raidercommend.RaiderRecommendActivity guide = nextActivity(com.torbetix.app.raidercommend.RaiderRecommendActivity.class);
        awaitText(guide, "Start early at Jurassic River Ride, then see Parade of Lights.");
        screenshot();
    }

    @Test
    public void guidePosterOpensFromItsShare() throws java.io.IOException {
        View home = homeShown(startApp());
        tap(home.findViewById(R.id.fragment_home_search_txt));
        SearchActivity search = nextActivity(SearchActivity.class);
        // There is no result wait before the tap; tapText is left to find the guide among the
        // results.
        type(search.findViewById(R.id.editText), "castle");
        tap(search.findViewById(R.id.searchBtn));
        tapText(search, "A day at the castle");
        com.torbetix.app.raidercommend.RaiderRecommendActivity guide = nextActivity(com.torbetix.app.raidercommend.RaiderRecommendActivity.class);
        awaitText(guide, "Start early at Jurassic River Ride, then see Parade of Lights.");
        // its share, to Moments: the guide's poster with its title and its first paragraph
        tap(guide.findViewById(R.id.show_planre_commend_tb).findViewById(R.id.shareView));
        // The share dialog's moment target opens the poster screen.
        tap(shownFragment(guide, com.torbetix.app.widget.ShareDialog.class).requireView().findViewById(R.id.moment));
        com.torbetix.app.share.activity.RaiderShareActivity poster = nextActivity(com.torbetix.app.share.activity.RaiderShareActivity.class);
        // The poster's image is ready only once its drawable is set.
        waitShown("the guide's poster", () -> ((android.widget.ImageView) poster.findViewById(R.id.share_image)).getDrawable() != null);
        assertEquals("A day at the castle", ((android.widget.TextView) poster.findViewById(R.id.title1)).getText().toString());
        assertEquals("Start early at Jurassic River Ride, then see Parade of Lights.",
                ((android.widget.TextView) poster.findViewById(R.id.bottomContent)).getText().toString());
        screenshot();
    }

    /** The view and all views under it. */
    static List<View> allViews(View root) {
        // Collects in pre-order: each view comes before the views under it, and the children are
        // visited in index order.
        List<View> out = new java.util.ArrayList<>();
        out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(allViews(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * The start's advert (the stand-in's, shown once): its picture is fetched by the download service
     * (the system runs it) and shows in the pop-up at its size; a tap on it opens its link; the next
     * start shows no pop-up.
     */
    @Test
    public void theStartAdvertShowsItsPictureOpensItsLinkAndShowsOnce() throws java.io.IOException {
        // The flag makes the backend offer the start advert on this start.
        BackendStub.state().set("advertising.show", "true");
        android.app.Application app = RuntimeEnvironment.getApplication();
        MainActivity main = startApp();
        // The app asks for the picture's download as a started service, which is awaited here.
        waitShown("the advert's download", () -> shadowOf(app).peekNextStartedService() != null);
        android.content.Intent download = shadowOf(app).getNextStartedService();
        assertEquals(GifDownloadService.class.getName(), download.getComponent().getClassName());
        // Robolectric does not run started services on its own, so the service is built from the
        // recorded intent and given one start command.
        org.robolectric.Robolectric.buildService(GifDownloadService.class, download).create().startCommand(0, 1);
        MainGifAdDialog advert = shownFragment(main, MainGifAdDialog.class);
        android.widget.ImageView picture = advert.requireView().findViewById(R.id.gifImageView);
        // The width is 600/1080 of the screen width, and the height keeps a 600:800 ratio with
        // integer division; a 720 px screen gives 400 by 533.
        int width = 600 * app.getResources().getDisplayMetrics().widthPixels / 1080;
        waitShown("the advert's picture", () -> picture.getDrawable() != null && picture.getWidth() == width
                && picture.getHeight() == 800 * width / 600);
        screenshot();
        // clickView covers the advert and opens its link.
        tap(advert.requireView().findViewById(R.id.clickView));
        TicketDetailActivity linked = nextActivity(TicketDetailActivity.class);
        assertEquals("park-1", linked.getIntent().getStringExtra("id"));
        pressBack(linked);

        MainActivity again = startApp();
        // Start-up dialogs go through DialogQueue; an empty queue with no current dialog means
        // every start-up dialog has had its turn.
        waitShown("the start-up queue", () -> DialogQueue.queue.isEmpty() && DialogQueue.current == null);
        // No download was requested, so the advert was not offered again.
        assertEquals(null, shadowOf(app).peekNextStartedService());
        for (Fragment f : again.getSupportFragmentManager().getFragments()) {
            assertFalse(f instanceof MainGifAdDialog);
        }
    }

    /** A push arrives while the home is open (the push stand-in posts it): the home's unread dot shows. */
    @Test
    public void aPushWhileTheHomeIsOpenShowsTheUnreadDot() throws java.io.IOException {
        logIn("13800000001");
        MainActivity main = startApp();
        View dot = homeShown(main).findViewById(R.id.fragment_home_message_num);
        // Before the push, no unread messages means the dot is not shown.
        assertFalse(dot.isShown());
        // The push arrives with a title, content, an empty custom payload and the activity to
        // open.
        XGPushManager.deliver(main, "Your photos are ready", "Tap to see more", "{}", PushActivity.class.getName());
        // A layout pass on each poll measures the dot once it turns visible; otherwise its width
        // would stay 0.
        waitShown("the unread dot", () -> { layOut(main); return dot.isShown() && dot.getWidth() > 0; });
        assertTrue(dot.getWidth() > 0 && dot.getBackground() != null);
        screenshot();
    }
}
