/*
 * Drives the trip planner as a signed-in user would, on Robolectric. Each test logs in and often
 * seeds trips through the app's own API client with saveTrip. It then opens the planner from the
 * Me tab and taps, types, swipes and drags on the real views. Helpers find list rows by their
 * visible text, page the calendar forward to tap dates counted from today, and read saved trips
 * back from BackendStub's "trips" table. That way the assertions check what reached the backend as
 * well as what the screen shows. Inherited waits such as waitFor, awaitText and nextActivity keep
 * each step from running before its screen has loaded.
 */
package com.torbetix.app.trips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.network.ApiClient;
import backend.BackendStub;
import com.tencent.wltsdk.base.network.ApiSuccessResponse;
import com.torbetix.app.JobTest;
import com.torbetix.app.R;
import com.torbetix.app.ui.MainActivity;
import com.torbetix.app.share.activity.trip.MyTripShareActivity;
import com.torbetix.app.trip.TripCreateActivity;
import com.torbetix.app.share.activity.trip.TripShareActivity;
import com.torbetix.app.trip.TripDetailActivity;
import com.torbetix.app.trip.TripHistoryActivity;
import com.torbetix.app.trip.TripNewAddActivity;
import com.torbetix.app.trip.TripSortActivity;
import com.torbetix.app.widget.CommonDialog;
import com.torbetix.app.widget.ShareDialog;
import com.torbetix.app.trip.TripMyOrHistoryDetailActivity;
import com.torbetix.app.trip.TripPlanActivity;
import com.torbetix.app.trip.TripSelectItemActivity;
import com.torbetix.app.trip.canlendar.TripCalendarDialog;
import com.torbetix.app.trip.model.StrokeSaveRequest;
import com.torbetix.app.trip.model.StrokeSaveResponse;
import com.torbetix.app.trip.model.TripStrokeSave;
import com.torbetix.app.widget.calendarview2.CalendarView;

/** The trip planner's jobs: create and plan, add items, sort, my/history/recommended trips, sharing. */
public class TripsJobsTest extends JobTest {

    /** The user has allowed the app to use the location (the recommended plan's page asks for it). */
    @Before
    public void allowLocation() {
        // Runs before each test. Granting both location permissions on the application's shadow
        // means that no permission prompt comes up when a page asks for location.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Returns the first fragment of the type whose view exists, or null, and does not wait.
     * Requiring getView() to be non-null skips an instance that is added but has no view yet, so a
     * caller that has waited for a non-null result can search its views at once.
     */
    private static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** Picks the days from today + from to today + to in the trip calendar, tapping them where it draws them, and confirms. */
    private static void pickDays(FragmentActivity activity, int from, int to) {
        // The calendar dialog appears some time after the tap that opens it, so the lookup is
        // polled. Only after this wait can the next line dereference the result.
        waitFor("the trip calendar", () -> fragment(activity, TripCalendarDialog.class) != null);
        android.app.Dialog dialog = fragment(activity, TripCalendarDialog.class).requireDialog();
        // Days are counted from the real current date. For example, from=1 and to=2 taps tomorrow
        // and then the day after; saveTrip's day() uses the same base.
        tapDay(dialog, java.time.LocalDate.now().plusDays(from));
        // A one-day range is picked with a single tap on its day.
        if (to != from) {
            tapDay(dialog, java.time.LocalDate.now().plusDays(to));
        }
        tapText(dialog, "Confirm");
    }

    /** Taps the day where the calendar draws it in the month shown, swiping on to the next month if needed. */
    private static void tapDay(android.app.Dialog dialog, java.time.LocalDate day) {
        // At most three rounds. Each round searches the whole window, from the calendar's root
        // view, for the day's cell. If the day is not drawn, the month pager is swiped from 90% to
        // 10% of its width at mid-height to go one month on. The result of the third swipe is
        // never checked, so only the month shown and the two after it can be reached; any other
        // day ends in the AssertionError.
        CalendarView calendar = dialog.findViewById(R.id.trip_calendar_view);
        for (int turn = 0; turn < 3; turn++) {
            if (tapDayShown(calendar.getRootView(), day)) {
                return;
            }
            ViewPager months = calendar.getMonthViewPager();
            swipe(months, months.getWidth() * 0.9f, months.getHeight() / 2f, months.getWidth() * 0.1f, months.getHeight() / 2f);
        }
        throw new AssertionError("the calendar does not show " + day);
    }

    /** Saves a trip of the user as the app's trip editor does (stroke/save), days from today; returns its id. */
    @SuppressWarnings("unchecked")
    private static String saveTrip(String title, int from, int to, String... itemIds) {
        // All items go into one inner list, the trip's first day, even when the range spans
        // several days. The tests that read a trip back after the editor saves it (for example
        // [[...], []]) show the later days stored as empty lists.
        StrokeSaveRequest request = new StrokeSaveRequest();
        request.title = title;
        request.start_date = day(from);
        request.end_date = day(to);
        request.type = "1";
        ArrayList<TripStrokeSave> items = new ArrayList<>();
        for (String id : itemIds) {
            items.add(new TripStrokeSave(null, id, null, null, null, null, null, "1", "", null, null));
        }
        request.list = new ArrayList<>();
        request.list.add(items);
        // The observer may run only after the LiveData delivers, so a one-slot array carries the
        // id out of the lambda and waitFor polls until it is set. The body is cast to a success
        // response, so any other response type throws inside the observer and saved[0] stays null.
        String[] saved = new String[1];
        ApiClient.getApi().saveStroke(request).observeForever(r -> saved[0] = ((ApiSuccessResponse<StrokeSaveResponse>) r).getBody().getData().getId());
        waitFor("the saved trip", () -> saved[0] != null);
        return saved[0];
    }

    /**
     * BASIC_ISO_DATE prints the date as yyyyMMdd with no separators. A negative offset gives a
     * past date, which myAndHistoryTrips uses to make a history trip.
     */
    private static String day(int fromToday) {
        return java.time.LocalDate.now().plusDays(fromToday).format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
    }

    /** The titles of the items of each day of a trip the stand-in holds. */
    @SuppressWarnings("unchecked")
    private static List<List<Object>> savedDays(String id) {
        // Reads the stored trip by id from the backend stub's "trips" table. There, "list" is a
        // list of days and each day is a list of item maps. An unknown id gives a null map and a
        // NullPointerException on the next line. An empty day comes back as an empty list, so the
        // result keeps the day count.
        Map<String, Object> trip = (Map<String, Object>) BackendStub.state().table("trips").get(id);
        List<List<Object>> days = new ArrayList<>();
        for (Object day : (List<Object>) trip.get("list")) {
            List<Object> titles = new ArrayList<>();
            for (Object item : (List<Object>) day) {
                titles.add(((Map<String, Object>) item).get("title"));
            }
            days.add(titles);
        }
        return days;
    }

    /**
     * Follows the same walk as savedDays but collects material_id. For example, in the tests that
     * add Castle Grill, its id comes back as "102", while seeded items keep the ids given to
     * saveTrip.
     */
    @SuppressWarnings("unchecked")
    private static List<List<Object>> savedIds(String id) {
        Map<String, Object> trip = (Map<String, Object>) BackendStub.state().table("trips").get(id);
        List<List<Object>> days = new ArrayList<>();
        for (Object day : (List<Object>) trip.get("list")) {
            List<Object> ids = new ArrayList<>();
            for (Object item : (List<Object>) day) {
                ids.add(((Map<String, Object>) item).get("material_id"));
            }
            days.add(ids);
        }
        return days;
    }

    /**
     * The recommended plan's screen: it loads once the user's location is known. The user has allowed
     * location; no fix comes on this machine, so the page goes on after its 1.5 s location timeout.
     */
    private static TripDetailActivity recommendedPlan() {
        // Idles the main looper for 2 s, which is longer than the page's 1.5 s location timeout.
        // The page's delayed load has then run before the caller waits for its text.
        TripDetailActivity recommended = nextActivity(TripDetailActivity.class);
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        return recommended;
    }

    /** Taps the control with the id in the row (of any list on the screen) that shows the words. */
    private static void tapInRow(android.app.Activity screen, String words, int id) {
        // Climbs from the matching text up to the direct child of a RecyclerView, the item's root,
        // so that findViewById looks only inside that item. Text that sits in no list climbs to
        // the window's root, whose parent is not a View, and the cast throws ClassCastException.
        View row = findText(screen, words);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        tap(row.findViewById(id));
    }

    /** The signed-in user opens the app, the mine tab and its trip entry: the trip planner. */
    private static TripPlanActivity planner() {
        // "Me" is matched only inside the navigation bar, so that the same word elsewhere on the
        // main screen cannot be tapped instead.
        MainActivity main = openApp();
        tapText(main.findViewById(R.id.main_navigation_bar), "Me");
        tap(main.findViewById(R.id.view_mine_order_itinerary));
        return nextActivity(TripPlanActivity.class);
    }

    @Test
    public void createAndPlanATrip() throws Exception {
        logIn("13800000001");
        TripPlanActivity plan = planner();
        // "Thrill day" is one of the recommended plans. Waiting for it makes sure the planner's
        // content has loaded before its create button is used.
        awaitText(plan, "Thrill day");
        tap(plan.findViewById(R.id.trip_plan_create));
        // Tomorrow to the day after makes a two-day trip, which is why the editor later shows a
        // "Day 2" tab.
        pickDays(plan, 1, 2);

        TripSelectItemActivity select = nextActivity(TripSelectItemActivity.class);
        awaitText(select, "Sky Coaster");
        // Each add control raises the box counter by one, so two additions read "2".
        tapInRow(select, "Sky Coaster", R.id.item_trip_add_subtract);
        tapInRow(select, "Harbour Grill", R.id.item_trip_add_subtract);
        assertEquals("2", ((TextView) select.findViewById(R.id.trip_box_count)).getText().toString());
        tap(select.findViewById(R.id.trip_create_layout));

        TripCreateActivity create = nextActivity(TripCreateActivity.class);
        awaitText(create, "Day 2");
        // no title: the trip is not saved
        tap(create.findViewById(R.id.trip_confirm_layout));
        assertEquals(create.getString(R.string.trip_create_title_is_empty), ShadowToast.getTextOfLatestToast());
        type(create.findViewById(R.id.create_title), "Our weekend");
        tap(create.findViewById(R.id.trip_confirm_layout));

        // The detail screen is reached only once the titled trip has been saved.
        TripMyOrHistoryDetailActivity detail = nextActivityWhenStarted(TripMyOrHistoryDetailActivity.class);
        awaitText(detail, "Our weekend");
        awaitText(detail, "Sky Coaster");
        // This trip is stored under id "1". Both selected items land on day 1, and day 2 is stored
        // as an empty list.
        assertEquals(List.of(List.of("Sky Coaster", "Harbour Grill"), List.of()), savedDays("1"));
        screenshot();
    }

    /** Opens one of the user's trips from the planner's "My trip" section. */
    private static TripMyOrHistoryDetailActivity myTrip(String title) {
        // Waiting for "Day 1" makes sure the detail has loaded the trip's days and not only its
        // title.
        TripPlanActivity plan = planner();
        awaitText(plan, title);
        tapText(plan, title);
        TripMyOrHistoryDetailActivity detail = nextActivity(TripMyOrHistoryDetailActivity.class);
        awaitText(detail, "Day 1");
        return detail;
    }

    /** Opens one of the user's trips, then its editor. */
    private static TripCreateActivity editTrip(String title) {
        TripMyOrHistoryDetailActivity detail = myTrip(title);
        // The detail screen's historyView control is what opens the editor, as the next line
        // shows.
        tap(detail.findViewById(R.id.historyView));
        TripCreateActivity create = nextActivity(TripCreateActivity.class);
        awaitText(create, title);
        return create;
    }

    /** A user's drag: a long press on the row, a move to below the middle of the target row, and the release. */
    private static void drag(View row, View target) {
        // Events are sent to the root view in window coordinates, so every view above the list
        // sees them as a real touch. The finger goes down at the row's centre and is held for the
        // long-press timeout plus 100 ms so that a long-press drag can start. It then moves in 20
        // steps of one 16 ms frame each to 90% of the target's height, and is released. The final
        // 500 ms let any settle animation finish.
        View root = row.getRootView();
        int[] from = new int[2];
        row.getLocationInWindow(from);
        int[] to = new int[2];
        target.getLocationInWindow(to);
        float x = from[0] + row.getWidth() / 2f;
        float y0 = from[1] + row.getHeight() / 2f;
        // Aiming at 90% of the target's height, below its middle, places the dragged item after
        // the target. In sortATripAcrossItsDays this moves an item past the "Day 2" header into
        // day 2.
        float y1 = to[1] + target.getHeight() * 0.9f;
        long down = android.os.SystemClock.uptimeMillis();
        touch(root, down, android.view.MotionEvent.ACTION_DOWN, x, y0);
        ShadowLooper.idleMainLooper(android.view.ViewConfiguration.getLongPressTimeout() + 100, java.util.concurrent.TimeUnit.MILLISECONDS);
        for (int i = 1; i <= 20; i++) {
            touch(root, down, android.view.MotionEvent.ACTION_MOVE, x, y0 + (y1 - y0) * i / 20);
            ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        touch(root, down, android.view.MotionEvent.ACTION_UP, x, y1);
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /**
     * Every event of one gesture carries the same down time, as MotionEvent requires for a single
     * stream. MotionEvent.obtain takes the event from a pool, so it is recycled right after
     * dispatch.
     */
    private static void touch(View root, long down, int action, float x, float y) {
        android.view.MotionEvent event = android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), action, x, y, 0);
        root.dispatchTouchEvent(event);
        event.recycle();
    }

    /** The row of the list that shows the words. */
    private static View row(android.app.Activity screen, String words) {
        // Walks up the same way as tapInRow, and fails the same way for text that is outside any
        // list.
        View row = findText(screen, words);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    @Test
    public void addARestaurantAndAHotelToATrip() throws Exception {
        logIn("13800000001");
        // A one-day trip three days ahead with one item, so after two additions the box counter
        // reads "3".
        String id = saveTrip("Food trip", 3, 3, "A1");
        TripCreateActivity create = editTrip("Food trip");
        tap(create.findViewById(R.id.trip_new_add));

        TripNewAddActivity add = nextActivity(TripNewAddActivity.class);
        // Category tabs are matched only inside the titles bar, so that an item's text cannot be
        // tapped by mistake.
        tapText(add.findViewById(R.id.trip_new_add_titles), "Restaurants");
        awaitText(add, "Castle Grill");
        tapInRow(add, "Castle Grill", R.id.item_trip_add_subtract);
        tapText(add.findViewById(R.id.trip_new_add_titles), "Hotels");
        awaitText(add, "Resort Hotel 2");
        tapInRow(add, "Resort Hotel 2", R.id.item_trip_add_subtract);
        assertEquals("3", ((TextView) add.findViewById(R.id.trip_box_count)).getText().toString());
        tap(add.findViewById(R.id.trip_new_add_layout));

        awaitText(create, "Castle Grill");
        tap(create.findViewById(R.id.trip_confirm_layout));
        TripMyOrHistoryDetailActivity saved = nextActivityWhenStarted(TripMyOrHistoryDetailActivity.class);
        awaitText(saved, "Food trip");
        // Additions are appended to the trip's only day in the order they were added: Castle Grill
        // as "102", then Resort Hotel 2 as "hotel-2".
        assertEquals(List.of(List.of("A1", "102", "hotel-2")), savedIds(id));
        findText(saved, "Resort Hotel 2");
        screenshot();
    }

    @Test
    public void sortATripAcrossItsDays() throws Exception {
        logIn("13800000001");
        // Two days, with all three items on day 1.
        String id = saveTrip("Two days", 5, 6, "A1", "A2", "S1");
        TripCreateActivity create = editTrip("Two days");
        tap(create.findViewById(R.id.trip_sort));

        TripSortActivity sort = nextActivity(TripSortActivity.class);
        RecyclerView list = sort.findViewById(R.id.trip_sort_recycler);
        awaitText(sort, "Night Parade");
        // The sort list flattens the trip into header rows and item rows. An empty day shows
        // "Nothing here yet".
        assertEquals(List.of("Day 1", "Sky Coaster", "River Rapids", "Night Parade", "Day 2", "Nothing here yet"), texts(list));
        // Night Parade is dragged below the second day's header
        drag(row(sort, "Night Parade"), row(sort, "Day 2"));
        // Frames are drawn so that the list lays out after the drop and texts reads the new order.
        // The placeholder row is gone once day 2 has an item.
        drawFrames(list);
        assertEquals(List.of("Day 1", "Sky Coaster", "River Rapids", "Day 2", "Night Parade"), texts(list));
        tap(sort.findViewById(R.id.trip_confirm_layout));

        awaitText(create, "Sky Coaster");
        tap(create.findViewById(R.id.trip_confirm_layout));
        TripMyOrHistoryDetailActivity saved = nextActivityWhenStarted(TripMyOrHistoryDetailActivity.class);
        awaitText(saved, "Two days");
        // The order and day chosen on the sort screen survive the editor's own save to the
        // backend.
        assertEquals(List.of(List.of("Sky Coaster", "River Rapids"), List.of("Night Parade")), savedDays(id));
        screenshot();
    }

    @Test
    public void newDatesForATripShowAndEditDayOne() throws Exception {
        logIn("13800000001");
        String id = saveTrip("Two days", 5, 6, "A1");
        TripCreateActivity create = editTrip("Two days");
        // Day 2 is selected first so that the reset to day one after new dates can be seen.
        tapText(create, "Day 2");
        // new dates: the tabs start again at day one, and an addition goes to the day that shows
        tap(create.findViewById(R.id.ic_calendar));
        // Two new days, seven and eight days ahead, so the trip still has two days.
        pickDays(create, 7, 8);
        awaitText(create, "Sky Coaster");
        tap(create.findViewById(R.id.trip_new_add));
        TripNewAddActivity add = nextActivity(TripNewAddActivity.class);
        tapText(add.findViewById(R.id.trip_new_add_titles), "Restaurants");
        awaitText(add, "Castle Grill");
        tapInRow(add, "Castle Grill", R.id.item_trip_add_subtract);
        tap(add.findViewById(R.id.trip_new_add_layout));

        awaitText(create, "Castle Grill");
        tap(create.findViewById(R.id.trip_confirm_layout));
        TripMyOrHistoryDetailActivity saved = nextActivityWhenStarted(TripMyOrHistoryDetailActivity.class);
        awaitText(saved, "Two days");
        // Castle Grill ("102") is appended to day 1, the tab shown after the reset, and not to day
        // 2, which was selected before.
        assertEquals(List.of(List.of("A1", "102"), List.of()), savedIds(id));
        screenshot();
    }

    @Test
    public void removeAnItemFromATripBySwipingItsRow() throws Exception {
        logIn("13800000001");
        String id = saveTrip("Two days", 5, 6, "A1", "A2", "S1");
        TripCreateActivity create = editTrip("Two days");
        awaitText(create, "River Rapids");
        // the row is swiped left, its delete shows, and the question is answered OK
        View row = row(create, "River Rapids");
        // Swipes from 80% to 10% of the row's width at its vertical middle.
        swipe(row, row.getWidth() * 0.8f, row.getHeight() / 2f, row.getWidth() * 0.1f, row.getHeight() / 2f);
        // The delete control is found by position: the first child of the row's second child.
        // Reordering the row layout's children changes which view is tapped here.
        tap(((android.view.ViewGroup) ((android.view.ViewGroup) row).getChildAt(1)).getChildAt(0));
        waitFor("the delete question", () -> fragment(create, CommonDialog.class) != null);
        // tv_submit is the delete question's confirming button.
        tap(fragment(create, CommonDialog.class).requireView().findViewById(R.id.tv_submit));
        waitShown("the item removed", () -> !screenText(create).contains("River Rapids"));
        // new dates keep the removal
        tap(create.findViewById(R.id.ic_calendar));
        pickDays(create, 7, 8);
        awaitText(create, "Sky Coaster");
        assertFalse(screenText(create), screenText(create).contains("River Rapids"));

        tap(create.findViewById(R.id.trip_confirm_layout));
        TripMyOrHistoryDetailActivity saved = nextActivityWhenStarted(TripMyOrHistoryDetailActivity.class);
        awaitText(saved, "Two days");
        // Sky Coaster and Night Parade remain, so the date change did not bring the removed item
        // back.
        assertEquals(List.of(List.of("Sky Coaster", "Night Parade"), List.of()), savedDays(id));
        screenshot();
    }

    @Test
    public void myAndHistoryTrips() throws Exception {
        logIn("13800000001");
        // One trip a week ahead and one about a month back (-30 to -29 days). The planner shows
        // the future one, and the past one is opened from the history screen.
        saveTrip("Next week", 7, 7, "A2");
        saveTrip("Last spring", -30, -29, "A3", "R2");
        TripPlanActivity plan = planner();
        awaitText(plan, "Next week");
        awaitText(plan, "Thrill day");

        tap(plan.findViewById(R.id.trip_history));
        TripHistoryActivity history = nextActivity(TripHistoryActivity.class);
        awaitText(history, "Last spring");
        tapText(history, "Last spring");
        TripMyOrHistoryDetailActivity detail = nextActivity(TripMyOrHistoryDetailActivity.class);
        awaitText(detail, "Last spring");
        awaitText(detail, "Carousel");
        screenshot();
    }

    @Test
    public void oneDayAndTwoDayPlans() throws Exception {
        logIn("13800000001");
        TripPlanActivity plan = planner();
        awaitText(plan, "Thrill day");
        tapText(plan, "Thrill day");
        TripDetailActivity oneDay = recommendedPlan();
        awaitText(oneDay, "Sky Coaster");
        // Back returns to the planner, whose views are searched again for the next plan.
        pressBack(oneDay);

        tapText(plan, "Family weekend");
        TripDetailActivity twoDays = recommendedPlan();
        awaitText(twoDays, "Carousel");
        tapText(twoDays, "Day 2");
        awaitText(twoDays, "Haunted Manor");
        screenshot();
    }

    @Test
    public void shareMyTripAndAPlan() throws Exception {
        logIn("13800000001");
        // Two seeded trips, one of two stops and one of three, both ending with the same item.
        // Their posters are checked in the loop below.
        saveTrip("Share me", 2, 2, "A1", "S2");
        saveTrip("Share us", 3, 3, "A2", "R1", "S2");
        TripPlanActivity plan = planner();
        // the recommended plan's day poster: once drawn, no loading over it
        tapText(plan, "Family weekend");
        TripDetailActivity recommended = recommendedPlan();
        awaitText(recommended, "Carousel");
        tap(recommended.findViewById(R.id.shareView));
        waitFor("the share dialog", () -> fragment(recommended, ShareDialog.class) != null);
        // The share dialog's poster button opens the poster screen for the recommended plan.
        tap(fragment(recommended, ShareDialog.class).requireView().findViewById(R.id.poster));
        TripShareActivity dayPoster = nextActivity(TripShareActivity.class);
        // The loading view is hidden once the poster has been drawn.
        waitShown("the day poster drawn", () -> !dayPoster.findViewById(R.id.share_loading).isShown());
        assertTrue(texts(dayPoster.findViewById(R.id.share_content_layout)).contains("Family weekend"));
        // the user looks at the poster a moment before going back
        drawFrames(dayPoster.getWindow().getDecorView());
        pressBack(dayPoster);
        pressBack(recommended);

        // a trip of two stops and one of three: the poster, once drawn, lists every stop
        for (List<String> trip : List.of(List.of("Share me", "Sky Coaster", "Stunt Show"),
                List.of("Share us", "River Rapids", "Harbour Grill", "Stunt Show"))) {
            // Each round starts from the planner, which the two back presses at the end of the
            // previous round return to.
            tapText(plan, trip.get(0));
            TripMyOrHistoryDetailActivity detail = nextActivity(TripMyOrHistoryDetailActivity.class);
            awaitText(detail, "Stunt Show");
            tap(detail.findViewById(R.id.shareView));
            waitFor("the share dialog", () -> fragment(detail, ShareDialog.class) != null);
            tap(fragment(detail, ShareDialog.class).requireView().findViewById(R.id.poster));
            MyTripShareActivity poster = nextActivity(MyTripShareActivity.class);
            waitShown("the poster drawn", () -> !poster.findViewById(R.id.share_loading).isShown());
            List<String> drawn = texts(poster.findViewById(R.id.share_content_layout));
            // containsAll ignores order and any other drawn text. The drawn list is used as the
            // failure message.
            assertTrue(drawn.toString(), drawn.containsAll(trip));
            screenshot(); // the last one saved: the poster of three stops
            drawFrames(poster.getWindow().getDecorView());
            pressBack(poster);
            pressBack(detail);
        }
    }
}
