package com.torbetix.app.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.util.UrlRouter;
import com.torbetix.app.JobTest;
import com.torbetix.app.facility.ShopListActivity;
import com.torbetix.app.facility.ShowListActivity;
import com.torbetix.app.facility.GridsDetailActivity;
import com.torbetix.app.facility.GridsListActivity;
import com.torbetix.app.facility.UnsuitableCrowdListActivity;
import com.torbetix.app.ui.MainActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.hotel.indoormap.roomlist.IndoorCardPagerAdapter;
import com.torbetix.app.indoormap.IndoorFilterActivity;
import com.torbetix.app.indoormap.IndoorMapActivity;
import com.torbetix.app.indoormap.model.IndoorMapListResponse;
import com.torbetix.app.map.model.FacilityType;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import androidx.viewpager.widget.ViewPager;
import com.torbetix.app.facility.ServiceDetailActivity;
import com.torbetix.app.facility.ServiceDeviceListActivity;
import com.torbetix.app.facility.ShowDetailActivity;
import com.torbetix.app.R;
import backend.BackendStub;
import com.torbetix.app.indoormap.PositionSearchActivity;
import com.torbetix.app.indoormap.model.IndoorHotSearchResponse;
import com.torbetix.app.map.widget.RoutePlanningActivity;
import com.torbetix.app.restroom.RestRoomDetailActivity;
import com.torbetix.app.utils.permission.OpenGPSServiceActivity;
import com.torbetix.app.restroom.RestRoomListActivity;

/** Jobs of the park map, indoor map, facilities, restrooms. */
public class MapJobsTest extends JobTest {

    /** A tap on the home's entry that reads the words; the entries' row is swiped along, as a user does, until it shows. */
    static void tapEntry(MainActivity main, String words) throws InterruptedException {
        // at a user's pace (a second after the last tap), once the home shows its entries
        Thread.sleep(1100);
        waitShown("the home's entries", () -> main.findViewById(R.id.item_home_navigation_title) != null);
        View row = main.findViewById(R.id.item_home_navigation_title);
        while (!(row instanceof RecyclerView)) row = (View) row.getParent();
        for (int i = 0; i < 12; i++) {
            for (View v : allTexts(row, words)) {
                if (v.isShown() && v.getGlobalVisibleRect(new android.graphics.Rect())) {
                    tap(v);
                    return;
                }
            }
            swipe(row, row.getWidth() * 0.6f, row.getHeight() / 2f, row.getWidth() * 0.4f, row.getHeight() / 2f);
        }
        throw new AssertionError("no home entry " + words + "; shown: " + String.join(" | ", texts(row)));
    }

    static java.util.List<View> allTexts(View v, String text) {
        java.util.List<View> out = new java.util.ArrayList<>();
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(allTexts(((ViewGroup) v).getChildAt(i), text));
        return out;
    }

    @Test
    public void restroomListAndDetail() throws Exception {
        logIn("13800000001");
        atPoint(39.8550, 116.6840);
        RestRoomListActivity list = Robolectric.buildActivity(RestRoomListActivity.class).setup().get();
        waitFor("the restrooms", () -> shown(list).contains("Restroom Lagoon"));
        assertTrue(shown(list).contains("Restroom North Gate"));
        assertTrue(shown(list).contains("Mother & baby · Accessible"));

        tapText(list, "Restroom Lagoon");
        RestRoomDetailActivity detail = nextActivity(RestRoomDetailActivity.class);
        awaitText(detail, "Restroom Lagoon");
        assertTrue(shown(detail).contains("09:00"));

        // keep it as a favourite
        tap(detail.findViewById(R.id.likeView));
        waitFor("the favourite", () -> BackendStub.state().table("favourites").containsKey("1|242"));
        assertEquals("restroom", ((java.util.Map<?, ?>) BackendStub.state().table("favourites").get("1|242")).get("material_type"));
        waitFor("the answer", () -> detail.getString(R.string.favorite_success).equals(ShadowToast.getTextOfLatestToast()));
        screenshot();
    }

    @Test
    public void positionSearchFindsPlaces() throws Exception {
        IndoorMapActivity indoor = openIndoorMap();
        View root = indoor.getWindow().getDecorView();
        tapTab(indoor.findViewById(R.id.map_tab), "Shops");
        // accessible places only, then the gift shop's marker
        tap(indoor.findViewById(R.id.map_top_filter));
        IndoorFilterActivity filter = nextActivity(IndoorFilterActivity.class);
        tapText(filter, "Accessible facilities");
        tap(filter.findViewById(R.id.indoor_filter_complete));
        tapIndoorMarker(root, "39.8543", "116.6855");
        ViewPager cards = indoor.findViewById(R.id.map_btm_card_view_pager);
        waitFor("the shop's card", () -> cards.isShown() && currentCard(cards).contains("Harbour Gift Shop"));
        // the user, now inside the building, asks for a route to the gift shop (its card's Route): the start is to be chosen
        atPoint(39.8588, 116.6836);
        tapCardRoute(cards);
        waitShown("the route's start", () -> indoor.findViewById(R.id.indoormap_input_start).isShown());
        // the start of the route: the search of places
        tap(indoor.findViewById(R.id.indoormap_input_start));
        PositionSearchActivity search = nextActivity(PositionSearchActivity.class);
        waitFor("the hot places", () -> shown(search).contains("Harbour Gift Shop"));
        assertTrue(shown(search).contains("Restroom Lagoon"));

        // a word that names nothing: the no-result panel
        EditText field = search.findViewById(R.id.indoormap_search_content);
        type(field, "volcano");
        waitFor("no result", () -> search.findViewById(R.id.indoormap_no_search_result).getVisibility() == View.VISIBLE);

        type(field, "castle");
        waitFor("the places found", () -> search.findViewById(R.id.indoormap_no_search_result).getVisibility() == View.GONE
                && shown(search).contains("Castle Toy Store"));
        assertTrue(shown(search).contains("Castle Stage Musical"));
        assertTrue(!shown(search).contains("Harbour Gift Shop"));

        // the place picked is the route's start on the indoor map; it lies outside the building, so the map asks for one inside
        tapText(search, "Castle Toy Store");
        assertTrue(search.isFinishing());
        TextView start = indoor.findViewById(R.id.indoormap_input_start);
        waitFor("the start", () -> "Castle Toy Store".contentEquals(start.getText()));
        waitFor("the hint", () -> indoor.getString(R.string.indoormap_please_select_beginning_indoor).equals(ShadowToast.getTextOfLatestToast()));
        screenshot();
    }

    @Test
    public void facilityListsOfShowsAndShops() throws Exception {
        logIn("13800000001");
        MainActivity main = openApp();
        tapEntry(main, "Shows");
        ShowListActivity shows = nextActivity(ShowListActivity.class);
        awaitText(shows, "Castle Stage Musical");
        assertTrue(shown(shows).contains("Lagoon Night Show"));
        // keep the first show as a favourite
        RecyclerView rows = shows.findViewById(R.id.recyclerView);
        tap(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_facility_list_collect));
        waitFor("the favourite", () -> BackendStub.state().table("favourites").containsKey("1|211"));
        waitFor("the answer", () -> shows.getString(R.string.favorite_success).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue("the list stays shown", !shows.findViewById(R.id.loadingView).isShown());
        pressBack(shows);

        tapEntry(main, "Shops");
        ShopListActivity shops = nextActivity(ShopListActivity.class);
        awaitText(shops, "Castle Toy Store");
        assertTrue(shown(shops).contains("Harbour Gift Shop"));
        screenshot();
    }

    @Test
    public void routePlanningToARestroom() throws Exception {
        atPoint(39.8550, 116.6840);
        // the restroom list: nothing in the app starts it (no route), so it opens as a launcher would
        RestRoomListActivity list = Robolectric.buildActivity(RestRoomListActivity.class).setup().get();
        awaitText(list, "Restroom North Gate");
        tapText(list, "Restroom North Gate");
        RestRoomDetailActivity detail = nextActivity(RestRoomDetailActivity.class);
        awaitText(detail, "Restroom North Gate");
        tap(detail.findViewById(R.id.view_restroom_info_location_layout));
        RoutePlanningActivity route = nextActivity(RoutePlanningActivity.class);
        // the place's card over the map: its name; the start button is for hotels and car parks only
        assertEquals("Restroom North Gate", ((TextView) route.findViewById(R.id.route_planning_card_title)).getText().toString());
        assertEquals(View.GONE, route.findViewById(R.id.route_planning_start).getVisibility());
        screenshot();
    }

    /** The home's scan, then a picture of the code picked from the album (the system's picker answers). */
    static Activity scanFromAlbum(MainActivity main, String code) throws Exception {
        tap(main.findViewById(R.id.fragment_home_search_scan));
        com.torbetix.app.ai.AiScanActivity scan = nextActivity(com.torbetix.app.ai.AiScanActivity.class);
        pickQrPicture(scan, R.id.activity_ai_photo, code);
        return scan;
    }

    @Test
    public void gpsServiceScreenWhenLocationIsOff() throws Exception {
        // the phone's location service is off; the camera and the album were allowed before
        android.location.LocationManager lm = (android.location.LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(lm).setLocationEnabled(false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = openApp();
        String table = "https://cdn.example/h5/scan/dist/index.html?rvc=R1&propertyObjNum=P1&tableid=T12";

        // a table's code: ordering needs the user's place, so the screen asks to turn the location service on
        // (the system's location settings open over it; the user comes back from them)
        Activity scan = scanFromAlbum(main, table);
        waitFor("the location settings", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        OpenGPSServiceActivity service = nextActivity(OpenGPSServiceActivity.class);
        awaitText(service, "Turn on location");
        screenshot();
        tap(service.findViewById(R.id.open_gps_jump_over));
        assertTrue(service.isFinishing());
        pressBack(scan);

        // the next scan asks again; this time the user goes to the location settings
        scan = scanFromAlbum(main, table);
        waitFor("the location settings", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        OpenGPSServiceActivity again = nextActivity(OpenGPSServiceActivity.class);
        tap(again.findViewById(R.id.open_gps_go_setting));
        android.content.Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", settings.getAction());
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), settings.getStringExtra("android.provider.extra.APP_PACKAGE"));
        assertTrue(again.isFinishing());
        pressBack(scan);

        // asked twice: a third scan opens only the system's location settings, not the screen
        scanFromAlbum(main, table);
        waitFor("the location settings", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        android.content.Intent third = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", third.getAction());
        assertEquals(null, third.getStringExtra("android.provider.extra.APP_PACKAGE"));
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void showDetailFromTheShowList() throws Exception {
        MainActivity main = openApp();
        tapEntry(main, "Shows");
        ShowListActivity shows = nextActivity(ShowListActivity.class);
        awaitText(shows, "Lagoon Night Show");
        tapText(shows, "Lagoon Night Show");
        ShowDetailActivity detail = nextActivity(ShowDetailActivity.class);
        waitFor("the show's detail", () -> shown(detail).contains("Lagoon Night Show"));
        assertTrue(!shown(detail).contains("Castle Stage Musical"));
        // its banner, at the top of the page, turns to its next picture by itself
        com.torbetix.app.widget.CommonDetailBannerViewPager banner = detail.findViewById(R.id.show_header_banner_viewpager);
        waitShown("the banner's next picture", () -> banner.getCurrentItem() == 1);

        // a link (from a web page or a notification) to a show that is not on: the detail stays empty and says why
        android.content.Intent link = new android.content.Intent(android.content.Intent.ACTION_VIEW,
                android.net.Uri.parse("torbetix://app?param=" + android.net.Uri.encode("torbetix://showDetail?id=999&type=show")));
        link.setClass(RuntimeEnvironment.getApplication(), com.torbetix.app.push.AppLinkActivity.class);
        Robolectric.buildActivity(com.torbetix.app.push.AppLinkActivity.class, link).setup();
        ShowDetailActivity missing = nextActivity(ShowDetailActivity.class);
        waitFor("the error", () -> "Unknown show: 999".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!shown(missing).contains("Lagoon Night Show"));
        pressBack(missing);
        shown(detail);
        screenshot();
    }

    @Test
    public void serviceDevicesAndTheirDetail() throws Exception {
        logIn("13800000001");
        atPoint(39.8550, 116.6840);
        MainActivity main = openApp();
        tapEntry(main, "Services");
        com.torbetix.app.tourist.TouristServicesActivity services = nextActivity(com.torbetix.app.tourist.TouristServicesActivity.class);
        awaitText(services, "Lost and found");
        tapText(services, "Lost and found");
        ServiceDeviceListActivity list = nextActivity(ServiceDeviceListActivity.class);
        awaitText(list, "Lost and Found");
        assertTrue(shown(list).contains("Guest Services"));
        assertTrue(!shown(list).contains("Stroller Rental"));

        tapText(list, "Lost and Found");
        ServiceDetailActivity detail = nextActivity(ServiceDetailActivity.class);
        deskShown(detail);
        // its hours show while it is open (the back end's 09:00 to 21:00 by the clock, as it was when the detail was
        // asked for, a moment ago: at 09:00 or 21:00 either side); closed, they are hidden
        java.time.LocalTime now = java.time.LocalTime.now();
        String text = shown(detail);
        boolean hours = text.contains("09:00-21:00");
        assertTrue(text, hours == openAt(now) || hours == openAt(now.minusMinutes(1)));
        // keep it as a favourite
        tap(detail.findViewById(R.id.service_detail_tb).findViewById(R.id.likeView));
        waitFor("the favourite", () -> BackendStub.state().table("favourites").containsKey("1|253"));
        waitFor("the answer", () -> detail.getString(R.string.favorite_success).equals(ShadowToast.getTextOfLatestToast()));
        screenshot();
    }

    @Test
    public void ridesListDetailAndUnsuitableCrowds() throws Exception {
        atPoint(39.8550, 116.6840);
        MainActivity main = openApp();
        tapEntry(main, "Rides");
        GridsListActivity rides = nextActivity(GridsListActivity.class);
        awaitText(rides, "Haunted Manor");
        assertTrue(shown(rides).contains("Sky Coaster"));
        assertTrue(shown(rides).contains("River Boat Ride"));

        tapText(rides, "Haunted Manor");
        GridsDetailActivity detail = nextActivity(GridsDetailActivity.class);
        awaitText(detail, "Haunted Manor");
        // the crowds it does not suit, in full on their own screen
        tap(detail.findViewById(R.id.view_look_detail));
        UnsuitableCrowdListActivity crowds = nextActivity(UnsuitableCrowdListActivity.class);
        assertTrue(shown(crowds).contains("Pregnant guests"));
        assertTrue(shown(crowds).contains("Heart conditions"));
        screenshot();
    }

    /** The texts of the page that a pager shows. */
    static java.util.List<String> currentCard(ViewPager pager) {
        shown((Activity) pager.getContext());
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) return texts(page);
        }
        return new java.util.ArrayList<>();
    }

    /** The map tab of the main screen, as a returning user opens it: the app, then the tab bar's Map. */
    static MainMapFragment openMapTab() {
        // a returning user who allowed storage before (the map asks for it on a first visit)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = openApp();
        tap(main.findViewById(R.id.navigation_btn_map));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainMapFragment) {
                return (MainMapFragment) f;
            }
        }
        throw new AssertionError("no map tab");
    }

    /** The map stand-in's view under the root. */
    static com.tencent.tencentmap.mapsdk.maps.MapView mapView(View root) {
        if (root instanceof com.tencent.tencentmap.mapsdk.maps.MapView && root.isShown()) return (com.tencent.tencentmap.mapsdk.maps.MapView) root;
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
            com.tencent.tencentmap.mapsdk.maps.MapView m = mapView(((ViewGroup) root).getChildAt(i));
            if (m != null) return m;
        }
        return null;
    }

    /** The shown markers that the map stand-in draws under the root. */
    @SuppressWarnings("unchecked")
    static java.util.List<Marker> drawnMarkers(View root) {
        com.tencent.tencentmap.mapsdk.maps.MapView view = mapView(root);
        if (view == null) return new java.util.ArrayList<>();
        try {
            java.lang.reflect.Method shown = view.getMap().getClass().getDeclaredMethod("shownMarkers");
            shown.setAccessible(true);
            return (java.util.List<Marker>) shown.invoke(view.getMap());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Where on the map view the map stand-in draws the marker. */
    static android.graphics.Rect drawnRect(com.tencent.tencentmap.mapsdk.maps.MapView view, Marker marker) {
        try {
            java.lang.reflect.Method drawn = view.getMap().getClass().getDeclaredMethod("drawnAt", Marker.class);
            drawn.setAccessible(true);
            return (android.graphics.Rect) drawn.invoke(view.getMap(), marker);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The topmost marker drawn at the point (a place's marker lies over its name's label there). */
    static Marker drawnAt(View root, String lat, String lng) {
        Marker top = null;
        for (Marker m : drawnMarkers(root)) {
            if (Math.abs(m.getPosition().latitude - Double.parseDouble(lat)) < 1e-6
                    && Math.abs(m.getPosition().longitude - Double.parseDouble(lng)) < 1e-6) top = m;
        }
        return top;
    }

    static boolean draws(View root, String lat, String lng) {
        return drawnAt(root, lat, lng) != null;
    }

    /** Where the map draws markers, the building's name labels left out (a label hangs below its point, a marker stands over its own). */
    static java.util.List<String> pins(View root) {
        com.tencent.tencentmap.mapsdk.maps.MapView view = mapView(root);
        java.util.List<String> at = new java.util.ArrayList<>();
        for (Marker m : drawnMarkers(root)) {
            if (drawnRect(view, m).top != view.getMap().getProjection().toScreenLocation(m.getPosition()).y) {
                at.add(m.getPosition().latitude + "," + m.getPosition().longitude);
            }
        }
        return at;
    }

    /** A user's tap on a marker: a touch down and up on a part of it that the map stand-in draws uncovered by other markers. */
    static void tapMarker(View root, String lat, String lng) throws Exception {
        Marker marker = drawnAt(root, lat, lng);
        assertTrue("no marker drawn at " + lat + "," + lng, marker != null);
        com.tencent.tencentmap.mapsdk.maps.MapView view = mapView(root);
        java.util.List<Marker> shown = drawnMarkers(root);
        java.util.List<android.graphics.Rect> above = new java.util.ArrayList<>();
        for (Marker m : shown.subList(shown.indexOf(marker) + 1, shown.size())) above.add(drawnRect(view, m));
        android.graphics.Rect at = drawnRect(view, marker);
        assertTrue("the marker at " + lat + "," + lng + " lies outside the map (" + at + ")",
                at.intersect(0, 0, view.getWidth(), view.getHeight()));
        android.graphics.Point spot = null;
        for (int y = at.top + 1; y < at.bottom && spot == null; y += 2) {
            for (int x = at.left + 1; x < at.right && spot == null; x += 2) {
                boolean covered = false;
                for (android.graphics.Rect r : above) covered |= r.contains(x, y);
                if (!covered) spot = new android.graphics.Point(x, y);
            }
        }
        assertTrue("the marker at " + lat + "," + lng + " lies under other markers", spot != null);
        touchMap(view, spot);
    }

    /** A user's tap on the map where no marker is drawn (a point of the map's upper part, below its top bar). */
    static void tapMapAside(View root) throws Exception {
        com.tencent.tencentmap.mapsdk.maps.MapView view = mapView(root);
        for (int y = view.getHeight() / 3; y < view.getHeight() * 2 / 3; y += 20) {
            android.graphics.Point spot = new android.graphics.Point(view.getWidth() / 6, y);
            boolean onMarker = false;
            for (Marker m : drawnMarkers(root)) onMarker |= drawnRect(view, m).contains(spot.x, spot.y);
            if (!onMarker) {
                touchMap(view, spot);
                return;
            }
        }
        throw new AssertionError("no free spot on the map");
    }

    /** A touch down and up at the point of the map view, sent to its window. */
    static void touchMap(com.tencent.tencentmap.mapsdk.maps.MapView view, android.graphics.Point spot) throws Exception {
        Thread.sleep(1100);
        int[] xy = new int[2];
        view.getLocationInWindow(xy);
        float x = xy[0] + spot.x;
        float y = xy[1] + spot.y;
        View window = view.getRootView();
        long down = android.os.SystemClock.uptimeMillis();
        android.view.MotionEvent press = android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0);
        assertTrue("the touch on the map reached nothing", window.dispatchTouchEvent(press));
        press.recycle();
        // the touch went to the map, not to a view over it
        View target = window;
        Field first = ViewGroup.class.getDeclaredField("mFirstTouchTarget");
        first.setAccessible(true);
        while (target instanceof ViewGroup && first.get(target) != null) {
            Object t = first.get(target);
            Field child = t.getClass().getDeclaredField("child");
            child.setAccessible(true);
            target = (View) child.get(t);
        }
        assertTrue("the touch on the map reached " + name(target) + " first", target == view);
        android.view.MotionEvent lift = android.view.MotionEvent.obtain(down, down + 80, android.view.MotionEvent.ACTION_UP, x, y, 0);
        window.dispatchTouchEvent(lift);
        lift.recycle();
        layOut((Activity) view.getContext());
    }

    /** A tap on the map tab's tab that shows the words. */
    static void tapTab(com.google.android.material.tabs.TabLayout tabs, String text) {
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (texts(tabs.getTabAt(i).view).contains(text)) {
                tap(tabs.getTabAt(i).view);
                return;
            }
        }
        throw new AssertionError("no tab " + text);
    }

    @Test
    public void mapTabMarkersCardsAndMyLocation() throws Exception {
        MainMapFragment map = openMapTab();
        View root = map.requireView();
        // the rides tab first: a marker for each ride; a fix of the user's place: a marker where the user stands
        atPoint(39.8550, 116.6840);
        waitFor("the rides' markers", () -> draws(root, "39.8551", "116.6831") && draws(root, "39.8546", "116.6842")
                && draws(root, "39.8540", "116.6827") && draws(root, "39.8550", "116.6840"));

        // a tap on the coaster's marker brings up its card
        tapMarker(root, "39.8551", "116.6831");
        ViewPager cards = root.findViewById(R.id.map_btm_card_view_pager);
        waitFor("the ride's card", () -> cards.isShown() && currentCard(cards).contains("Sky Coaster"));
        // a tap on the map beside the markers closes the card
        tapMapAside(root);
        waitFor("the card closed", () -> !cards.isShown());

        // the shops' tab: the shops' markers in place of the rides'
        tapTab(root.findViewById(R.id.map_tab), "Shops");
        waitFor("the shops' markers", () -> draws(root, "39.8543", "116.6855") && draws(root, "39.8555", "116.6810")
                && !draws(root, "39.8540", "116.6827"));
        tapMarker(root, "39.8555", "116.6810");
        waitFor("the shop's card", () -> cards.isShown() && currentCard(cards).contains("Castle Toy Store"));
        screenshot();
    }

    @Test
    public void mapFilterKeepsTheIndoorRides() throws Exception {
        MainMapFragment map = openMapTab();
        View root = map.requireView();
        waitFor("the rides' markers", () -> draws(root, "39.8551", "116.6831") && draws(root, "39.8540", "116.6827"));

        // the filter: indoor places only
        tap(root.findViewById(R.id.map_top_filter));
        MapFilterActivity filter = nextActivity(MapFilterActivity.class);
        tapText(filter, "Indoor");
        tap(filter.findViewById(R.id.map_filter_complete));
        waitFor("the indoor ride alone", () -> draws(root, "39.8540", "116.6827") && !draws(root, "39.8551", "116.6831")
                && !draws(root, "39.8546", "116.6842"));
        screenshot();
    }

    /** The titles of the cards that the indoor map holds. */
    static java.util.List<String> indoorCards(IndoorMapActivity indoor) throws ReflectiveOperationException {
        Field f = IndoorMapActivity.class.getDeclaredField("indoorMapBtmCardViewPagerAdapter");
        f.setAccessible(true);
        IndoorCardPagerAdapter adapter = (IndoorCardPagerAdapter) f.get(indoor);
        java.util.List<String> titles = new java.util.ArrayList<>();
        for (IndoorMapListResponse.ListItem item : adapter.items) titles.add(item.getTitle());
        return titles;
    }

    /** A tap on a marker of the indoor map: the user drags the map (a few times if need be) to bring it to the middle first. */
    static void tapIndoorMarker(View root, String lat, String lng) throws Exception {
        waitFor("the marker", () -> draws(root, lat, lng));
        com.tencent.tencentmap.mapsdk.maps.MapView map = mapView(root);
        for (int i = 0; i < 8; i++) {
            android.graphics.Point at = map.getMap().getProjection().toScreenLocation(drawnAt(root, lat, lng).getPosition());
            float dx = Math.max(-map.getWidth() / 3f, Math.min(map.getWidth() / 3f, at.x - map.getWidth() / 2f));
            float dy = Math.max(-map.getHeight() / 4f, Math.min(map.getHeight() / 4f, at.y - map.getHeight() / 2f));
            if (Math.hypot(dx, dy) < 50) break;
            swipe(map, map.getWidth() / 2f + dx, map.getHeight() / 2f + dy, map.getWidth() / 2f, map.getHeight() / 2f);
        }
        tapMarker(root, lat, lng);
    }

    /** The indoor map as a user opens it: a plan's itinerary on the map, the carousel's card, its Indoor map. */
    static IndoorMapActivity openIndoorMap() throws Exception {
        MapItineraryActivity itinerary = openItinerary();
        View root = itinerary.getWindow().getDecorView();
        waitFor("the first day's stops", () -> draws(root, "39.8548", "116.6791"));
        tapMarker(root, "39.8548", "116.6791");
        ViewPager itineraryCards = itinerary.findViewById(R.id.itinerary_card_view_pager);
        waitFor("the ride's card", () -> itineraryCards.isShown() && currentCard(itineraryCards).contains("Carousel"));
        tapText(itinerary, "Indoor map");
        return nextActivity(IndoorMapActivity.class);
    }

    @Test
    public void indoorMapAndItsFilter() throws Exception {
        IndoorMapActivity indoor = openIndoorMap();
        View root = indoor.getWindow().getDecorView();
        tapTab(indoor.findViewById(R.id.map_tab), "Restrooms");
        ViewPager cards = indoor.findViewById(R.id.map_btm_card_view_pager);
        waitFor("the indoor restrooms", () -> {
            try { return indoorCards(indoor).equals(java.util.Arrays.asList("Restroom North Gate", "Restroom Lagoon", "Restroom Central Hall")); }
            catch (ReflectiveOperationException e) { throw new AssertionError(e); }
        });

        // the filter: accessible places only
        tap(indoor.findViewById(R.id.map_top_filter));
        IndoorFilterActivity filter = nextActivity(IndoorFilterActivity.class);
        tapText(filter, "Accessible facilities");
        tapText(filter, "Indoor");
        tap(filter.findViewById(R.id.indoor_filter_complete));
        waitFor("the accessible restrooms", () -> {
            try { return indoorCards(indoor).equals(java.util.Arrays.asList("Restroom North Gate", "Restroom Central Hall")); }
            catch (ReflectiveOperationException e) { throw new AssertionError(e); }
        });
        // their two markers alone (beside the building's name labels), before and after the user drags each to the middle and taps it: its card
        java.util.List<String> both = java.util.Arrays.asList("39.8565,116.6835", "39.859,116.683");
        waitFor("the two restrooms' markers", () -> pins(root).equals(both));
        for (String[] restroom : new String[][]{{"39.8565", "116.6835", "Restroom North Gate"}, {"39.8590", "116.6830", "Restroom Central Hall"}}) {
            tapIndoorMarker(root, restroom[0], restroom[1]);
            waitFor(restroom[2] + "'s card", () -> cards.isShown() && currentCard(cards).contains(restroom[2])
                    && pins(root).equals(both));
        }
        // the filter again: the place chosen shows chosen
        tap(indoor.findViewById(R.id.map_top_filter));
        IndoorFilterActivity again = nextActivity(IndoorFilterActivity.class);
        assertTrue(findText(again, "Indoor").isSelected());
        screenshot();
    }

    /** A tap on the Route (Navigate) of the card that the pager shows. */
    static void tapCardRoute(ViewPager cards) {
        for (int i = 0; i < cards.getChildCount(); i++) {
            if (cards.getChildAt(i).getLeft() == cards.getScrollX()) tap(cards.getChildAt(i).findViewById(R.id.card_navigation));
        }
    }

    /** The route's start picked among the indoor map's places (its place search), then "Start here". */
    static void startAt(IndoorMapActivity indoor, String place) {
        tap(indoor.findViewById(R.id.indoormap_input_start));
        PositionSearchActivity search = nextActivity(PositionSearchActivity.class);
        waitFor("the places", () -> shown(search).contains(place));
        tapText(search, place);
        tap(indoor.findViewById(R.id.indoormap_confirm_start));
    }

    @Test
    public void walkingRoutesInsideTheBuilding() throws Exception {
        IndoorMapActivity indoor = openIndoorMap();
        View root = indoor.getWindow().getDecorView();
        ViewPager cards = indoor.findViewById(R.id.map_btm_card_view_pager);
        View sheet = indoor.findViewById(R.id.indoor_route_plan_view);
        TextView walk = indoor.findViewById(R.id.indoor_route_plan_distance);
        // the user, inside the building, asks for a route to the stage show, from the show itself: too near to plan
        atPoint(39.8588, 116.6836);
        tapTab(indoor.findViewById(R.id.map_tab), "Shows");
        tapIndoorMarker(root, "39.8557", "116.6818");
        waitFor("the show's card", () -> cards.isShown() && currentCard(cards).contains("Castle Stage Musical"));
        tapCardRoute(cards);
        waitShown("the route's start", () -> indoor.findViewById(R.id.indoormap_input_start).isShown());
        startAt(indoor, "Castle Stage Musical");
        waitFor("the hint", () -> indoor.getString(R.string.map_route_planning_hint).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!sheet.isShown());

        // from the restroom in the building's central hall: the sheet with the walk's length and time
        startAt(indoor, "Restroom Central Hall");
        waitFor("the route to the show", () -> sheet.isShown() && "381 m  6 min".contentEquals(walk.getText()));

        // back on the map, the gift shop (its own marker among the accessible places) from the same start
        pressBack(indoor);
        pressBack(indoor);
        tapTab(indoor.findViewById(R.id.map_tab), "Shops");
        tap(indoor.findViewById(R.id.map_top_filter));
        IndoorFilterActivity filter = nextActivity(IndoorFilterActivity.class);
        tapText(filter, "Accessible facilities");
        tap(filter.findViewById(R.id.indoor_filter_complete));
        tapIndoorMarker(root, "39.8543", "116.6855");
        waitFor("the shop's card", () -> cards.isShown() && currentCard(cards).contains("Harbour Gift Shop"));
        tapCardRoute(cards);
        waitShown("the route's start", () -> indoor.findViewById(R.id.indoormap_confirm_start).isShown());
        tap(indoor.findViewById(R.id.indoormap_confirm_start));
        waitFor("the route to the shop", () -> sheet.isShown() && "565 m  9 min".contentEquals(walk.getText()));
        // the sheet opened: its steps
        tap(sheet);
        waitFor("the steps", () -> texts(sheet).containsAll(java.util.Arrays.asList("From Restroom Central Hall", "Go straight",
                "Walk 565 m", "Harbour Gift Shop")));
        screenshot();
    }

    @Test
    public void walkingRoutesToItineraryStops() throws Exception {
        // the user stands in the park (openItinerary's point): a stop's Navigate gives the walk from there
        MapItineraryActivity itinerary = openItinerary();
        View root = itinerary.getWindow().getDecorView();
        ViewPager cards = itinerary.findViewById(R.id.itinerary_card_view_pager);
        TextView walk = itinerary.findViewById(R.id.route_planning_card_distance);
        waitFor("the first day's stops", () -> draws(root, "39.8548", "116.6791") && draws(root, "39.8544", "116.6812"));
        tapMarker(root, "39.8544", "116.6812");
        waitFor("the restaurant's card", () -> cards.isShown() && currentCard(cards).contains("Noodle House"));
        tapCardRoute(cards);
        waitFor("the walk to the restaurant", () -> walk.isShown() && "248.0 m  4 min".contentEquals(walk.getText()));

        tapText(itinerary, "Back");
        tapMarker(root, "39.8548", "116.6791");
        waitFor("the ride's card", () -> cards.isShown() && currentCard(cards).contains("Carousel"));
        tapCardRoute(cards);
        waitFor("the walk to the ride", () -> walk.isShown() && "419.0 m  6 min".contentEquals(walk.getText()));
        screenshot();
    }

    /**
     * A recommended plan's itinerary on the map, as a user opens it: the home's Trips entry, the plan,
     * its map. A signed-in user (trips ask for it) who has allowed location and stands in the park (the plan's page waits for the place).
     */
    static MapItineraryActivity openItinerary() throws Exception {
        logIn("13800000001");
        MainActivity main = openApp();
        atPoint(39.8550, 116.6840);
        tapText(main, "Trips");
        com.torbetix.app.trip.TripPlanActivity plans = nextActivity(com.torbetix.app.trip.TripPlanActivity.class);
        awaitText(plans, "Thrill day");
        tapText(plans, "Family weekend");
        com.torbetix.app.trip.TripDetailActivity plan = nextActivity(com.torbetix.app.trip.TripDetailActivity.class);
        awaitText(plan, "Carousel");
        tap(plan.findViewById(R.id.trip_detail_view_map_enter));
        return nextActivity(MapItineraryActivity.class);
    }

    static long drawnAtCount(View root, String lat, String lng) {
        return drawnMarkers(root).stream().filter(m -> Math.abs(m.getPosition().latitude - Double.parseDouble(lat)) < 1e-6
                && Math.abs(m.getPosition().longitude - Double.parseDouble(lng)) < 1e-6).count();
    }

    @Test
    public void itineraryOfARecommendedPlan() throws Exception {
        MapItineraryActivity itinerary = openItinerary();
        View root = itinerary.getWindow().getDecorView();
        // the first day's three stops (Carousel, Noodle House, Stunt Show)
        waitFor("the first day's stops", () -> draws(root, "39.8548", "116.6791") && draws(root, "39.8544", "116.6812")
                && draws(root, "39.8580", "116.6833"));
        tapMarker(root, "39.8544", "116.6812");
        ViewPager cards = itinerary.findViewById(R.id.itinerary_card_view_pager);
        waitFor("the restaurant's card", () -> cards.isShown() && currentCard(cards).contains("Noodle House"));

        // the second day: its own stops (Haunted Manor, Park Hotel, Night Parade)
        tap(itinerary.findViewById(R.id.map_itinerary_second_day));
        waitFor("the second day's stops", () -> draws(root, "39.8539", "116.6826") && draws(root, "39.8520", "116.6850")
                && !draws(root, "39.8548", "116.6791"));
        tapMarker(root, "39.8520", "116.6850");
        waitFor("the hotel's card", () -> cards.isShown() && currentCard(cards).contains("Park Hotel"));
        screenshot();
    }

    @Test
    public void tourRouteFromItsCard() throws Exception {
        // outside the release setting the map tab has its events' tab
        System.setProperty("app.env", "test");
        try {
            MainMapFragment map = openMapTab();
            View root = map.requireView();
            atPoint(39.8550, 116.6840);
            // the events' tab: the castle tour beside the parade
            tapTab(root.findViewById(R.id.map_tab), "Events");
            waitFor("the events' markers", () -> draws(root, "39.8549", "116.6860") && draws(root, "39.8552", "116.6822"));
            tapMarker(root, "39.8552", "116.6822");
            ViewPager cards = root.findViewById(R.id.map_btm_card_view_pager);
            waitFor("the tour's card", () -> cards.isShown() && currentCard(cards).contains("Castle Trail"));
            // its Route: the tour's route on a map of its own, named
            tapCardRoute(cards);
            MapRouteActivity route = nextActivity(MapRouteActivity.class);
            TextView name = route.findViewById(R.id.map_route_title);
            waitFor("the route's name", () -> name.isShown() && "Castle Trail".contentEquals(name.getText()));
            // the map shows the route from its start, the tour's meeting point
            com.tencent.tencentmap.mapsdk.maps.model.LatLng start = mapView(route.getWindow().getDecorView()).getMap().getCameraPosition().target;
            assertEquals("39.8552,116.6822", start.latitude + "," + start.longitude);
            screenshot();
        } finally {
            System.clearProperty("app.env");
        }
    }

    @Test
    public void serviceTypeOnTheMapTab() throws Exception {
        // outside the release setting the map tab has its services' tab
        System.setProperty("app.env", "test");
        try {
            MainMapFragment map = openMapTab();
            View root = map.requireView();
            // the services' tab: the guest services, the stroller rental and the lost and found desk
            tapTab(root.findViewById(R.id.map_tab), "Services");
            waitFor("the services' markers", () -> draws(root, "39.8562", "116.6829") && draws(root, "39.8563", "116.6840")
                    && draws(root, "39.8561", "116.6832"));
            // the service type picked: the stroller rental alone
            tap(root.findViewById(R.id.service_type_filter_map));
            tapText(map.requireActivity(), "Stroller rental");
            waitFor("the stroller rental alone", () -> draws(root, "39.8563", "116.6840") && !draws(root, "39.8562", "116.6829")
                    && !draws(root, "39.8561", "116.6832"));
            screenshot();
        } finally {
            System.clearProperty("app.env");
        }
    }

    @Test
    public void mapTabRouteFromTheUserAndBack() throws Exception {
        MainMapFragment map = openMapTab();
        MainActivity main = (MainActivity) map.requireActivity();
        View root = map.requireView();
        View tabBar = main.findViewById(R.id.main_navigation_bar);
        // the user stands 28 m from the coaster
        atPoint(39.8549, 116.6833);
        waitFor("the rides' markers", () -> draws(root, "39.8551", "116.6831") && draws(root, "39.8549", "116.6833"));
        ViewPager cards = root.findViewById(R.id.map_btm_card_view_pager);
        View routeCard = root.findViewById(R.id.route_planning_card);
        TextView distance = root.findViewById(R.id.route_planning_card_distance);
        tapMarker(root, "39.8551", "116.6831");
        waitFor("the ride's card", () -> cards.isShown() && currentCard(cards).contains("Sky Coaster"));
        for (int way = 0; way < 2; way++) {
            tapCardRoute(cards);
            waitFor("the route from the user", () -> routeCard.isShown() && "28m".contentEquals(distance.getText())
                    && !(tabBar.isShown() && tabBar.getTranslationY() == 0));
            // out of the route view: its back button, then the system's back
            if (way == 0) tap(root.findViewById(R.id.back_btn));
            else pressBack(main);
            waitFor("the map with its tab bar and the ride's card", () -> !routeCard.isShown()
                    && !root.findViewById(R.id.back_btn).isShown() && draws(root, "39.8551", "116.6831")
                    && tabBar.isShown() && tabBar.getTranslationY() == 0 && currentCard(cards).contains("Sky Coaster"));
        }
        screenshot();
    }

    /** The share dialog that the screen opened, once it shows. */
    static com.torbetix.app.widget.ShareDialog shareDialog(FragmentActivity screen) {
        com.torbetix.app.widget.ShareDialog[] dialog = {null};
        waitFor("the share dialog", () -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f instanceof com.torbetix.app.widget.ShareDialog && f.getView() != null) dialog[0] = (com.torbetix.app.widget.ShareDialog) f;
            }
            return dialog[0] != null;
        });
        return dialog[0];
    }

    /** The home's search, from the main screen's Home tab: the words typed and searched. */
    static com.torbetix.app.search.SearchActivity search(MainActivity main, String words) {
        tapText(main.findViewById(R.id.main_navigation_bar), "Home");
        waitFor("the home's search", () -> main.findViewById(R.id.fragment_home_search_txt) != null
                && main.findViewById(R.id.fragment_home_search_txt).isShown());
        tap(main.findViewById(R.id.fragment_home_search_txt));
        com.torbetix.app.search.SearchActivity search = nextActivity(com.torbetix.app.search.SearchActivity.class);
        type(search.findViewById(R.id.editText), words);
        tap(search.findViewById(R.id.searchBtn));
        return search;
    }

    /** Whether the stand-in's shops and service desks are open at the time of the day (09:00 to 21:00). */
    static boolean openAt(java.time.LocalTime time) {
        return time.getHour() >= 9 && time.getHour() < 21;
    }

    /** The lost and found desk's detail once it shows its title and, on its own, its address: words it shows open or closed. */
    static void deskShown(ServiceDetailActivity desk) {
        awaitText(desk, "Lost and Found");
        TextView address = desk.findViewById(R.id.view_service_info_location_tv);
        waitShown("the desk's address", () -> address.isShown() && "Lost and Found".contentEquals(address.getText()));
    }

    /**
     * A shop's detail once it shows the shop's name and its hours (open, or closed with the hours it opens), as the
     * clock had it when the detail was asked for, a moment ago (at 09:00 or 21:00 either side).
     */
    static void shopShown(com.torbetix.app.store.StoreDetailActivity shop, String name) {
        awaitText(shop, name);
        java.time.LocalTime now = java.time.LocalTime.now();
        java.util.List<String> states = new java.util.ArrayList<>();
        for (java.time.LocalTime asked : new java.time.LocalTime[]{now, now.minusMinutes(1)}) {
            states.add(openAt(asked) ? "Open 09:00 - 21:00" : "Closed, open 09:00 - 21:00");
        }
        TextView hours = shop.findViewById(R.id.view_store_info_time_tv);
        waitFor("the shop's hours", () -> hours.isShown() && states.contains(hours.getText().toString()));
    }

    @Test
    public void shopsDetailsFromTheMapTheSearchAndTheFavourites() throws Exception {
        logIn("13800000001");
        // a returning user who allowed the location, standing in the park
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        MainMapFragment map = openMapTab();
        MainActivity main = (MainActivity) map.requireActivity();
        atPoint(39.8549, 116.6833);
        View root = map.requireView();
        // the Map tab's shops: the toy store's marker, its card, its detail
        tapTab(root.findViewById(R.id.map_tab), "Shops");
        waitFor("the shops' markers", () -> draws(root, "39.8555", "116.6810"));
        tapMarker(root, "39.8555", "116.6810");
        ViewPager cards = root.findViewById(R.id.map_btm_card_view_pager);
        waitFor("the shop's card", () -> cards.isShown() && currentCard(cards).contains("Castle Toy Store"));
        for (int i = 0; i < cards.getChildCount(); i++) {
            if (cards.getChildAt(i).getLeft() == cards.getScrollX()) tap(cards.getChildAt(i).findViewById(R.id.card_title));
        }
        com.torbetix.app.store.StoreDetailActivity toys = nextActivity(com.torbetix.app.store.StoreDetailActivity.class);
        shopShown(toys, "Castle Toy Store");
        pressBack(toys);
        // back on the map, a tap beside the markers closes the card and brings back the tab bar
        tapMapAside(root);
        waitFor("the tab bar", () -> !cards.isShown() && main.findViewById(R.id.main_navigation_bar).isShown());

        // the home's search: the gift shop, the same shop as the map's (231), kept with its like
        com.torbetix.app.search.SearchActivity search = search(main, "gift");
        tapText(search, "Harbour Gift Shop");
        com.torbetix.app.store.StoreDetailActivity gifts = nextActivity(com.torbetix.app.store.StoreDetailActivity.class);
        shopShown(gifts, "Harbour Gift Shop");
        tap(gifts.findViewById(R.id.store_detail_tb).findViewById(R.id.likeView));
        waitFor("the favourite", () -> BackendStub.state().table("favourites").containsKey("1|231"));
        waitFor("the answer", () -> gifts.getString(R.string.favorite_success).equals(ShadowToast.getTextOfLatestToast()));
        pressBack(gifts);
        pressBack(search);

        // my favourites list the shop by its name, and open it
        tapText(main.findViewById(R.id.main_navigation_bar), "Me");
        tapText(main, "My favourites");
        com.torbetix.app.collect.MyCollectActivity favourites = nextActivity(com.torbetix.app.collect.MyCollectActivity.class);
        awaitText(favourites, "Harbour Gift Shop");
        tapText(favourites, "Harbour Gift Shop");
        com.torbetix.app.store.StoreDetailActivity kept = nextActivity(com.torbetix.app.store.StoreDetailActivity.class);
        shopShown(kept, "Harbour Gift Shop");
        screenshot();
    }

    @Test
    public void shopAndServicePostersFromTheirDetailsShare() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        atPoint(39.8549, 116.6833);
        MainActivity main = openApp();
        // the toy store found by the search: its share, then the poster
        com.torbetix.app.search.SearchActivity search = search(main, "toys");
        tapText(search, "Castle Toy Store");
        com.torbetix.app.store.StoreDetailActivity shop = nextActivity(com.torbetix.app.store.StoreDetailActivity.class);
        shopShown(shop, "Castle Toy Store");
        tap(shop.findViewById(R.id.store_detail_tb).findViewById(R.id.shareView));
        tap(shareDialog(shop).requireView().findViewById(R.id.poster));
        com.torbetix.app.share.activity.DineShopShareActivity shopPoster = nextActivity(com.torbetix.app.share.activity.DineShopShareActivity.class);
        waitShown("the shop's poster", () -> ((android.widget.ImageView) shopPoster.findViewById(R.id.share_image)).getDrawable() != null);
        assertEquals("Castle Toy Store", ((TextView) shopPoster.findViewById(R.id.dine_title_tv)).getText().toString());
        pressBack(shopPoster);
        pressBack(shop);
        pressBack(search);

        // the lost and found desk, from the home's Services: its share, then the service poster
        tapEntry(main, "Services");
        com.torbetix.app.tourist.TouristServicesActivity services = nextActivity(com.torbetix.app.tourist.TouristServicesActivity.class);
        tapText(services, "Lost and found");
        ServiceDeviceListActivity list = nextActivity(ServiceDeviceListActivity.class);
        tapText(list, "Lost and Found");
        ServiceDetailActivity desk = nextActivity(ServiceDetailActivity.class);
        deskShown(desk);
        tap(desk.findViewById(R.id.service_detail_tb).findViewById(R.id.shareView));
        tap(shareDialog(desk).requireView().findViewById(R.id.poster));
        com.torbetix.app.share.activity.ServiceShareActivity poster = nextActivity(com.torbetix.app.share.activity.ServiceShareActivity.class);
        waitShown("the service poster", () -> ((android.widget.ImageView) poster.findViewById(R.id.share_image)).getDrawable() != null);
        assertEquals("Lost and Found", ((TextView) poster.findViewById(R.id.dine_title_tv)).getText().toString());
        screenshot();
    }
}
