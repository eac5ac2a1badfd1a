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
import org.robolectric.shadows.ShadowLooper;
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
import com.torbetix.app.utils.permission.OpenGPSPermissionActivity;
import com.torbetix.app.utils.permission.OpenGPSServiceActivity;
import com.torbetix.app.restroom.RestRoomListActivity;

/** Jobs of issue 13: park map, indoor map, facilities, restrooms. */
public class MapJobsTest extends JobTest {

    /** Clicks the list row (or view) that shows the text. */
    static void clickText(Activity activity, String text) {
        shown(activity);
        View v = find(activity.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no view shows " + text + "; shown: " + screenText(activity));
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    @Test
    public void restroomListAndDetail() throws Exception {
        logIn("13800000001");
        atPoint(39.9050, 116.3910);
        RestRoomListActivity list = Robolectric.buildActivity(RestRoomListActivity.class).setup().get();
        waitFor("the restrooms", () -> shown(list).contains("Restroom Lagoon"));
        assertTrue(shown(list).contains("Restroom North Gate"));
        assertTrue(shown(list).contains("Mother & baby · Accessible"));

        clickText(list, "Restroom Lagoon");
        RestRoomDetailActivity detail = nextActivity(RestRoomDetailActivity.class);
        waitFor("the detail", () -> shown(detail).contains("Restroom Lagoon"));
        assertTrue(shown(detail).contains("09:00"));

        // keep it as a favourite
        detail.findViewById(R.id.likeView).performClick();
        waitFor("the favourite", () -> BackendStub.state().table("favourites").containsKey("1|242"));
        assertEquals("restroom", ((java.util.Map<?, ?>) BackendStub.state().table("favourites").get("1|242")).get("material_type"));
    }

    @Test
    public void positionSearchFindsPlaces() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PositionSearchActivity.Companion.launch(host, 101, null);
        PositionSearchActivity search = nextActivity(PositionSearchActivity.class);
        waitFor("the hot places", () -> shown(search).contains("Harbour Gift Shop"));
        assertTrue(shown(search).contains("Restroom Lagoon"));

        // a word that names nothing: the no-result panel
        EditText field = search.findViewById(R.id.indoormap_search_content);
        field.setText("volcano");
        waitFor("no result", () -> search.findViewById(R.id.indoormap_no_search_result).getVisibility() == View.VISIBLE);

        field.setText("castle");
        waitFor("the places found", () -> search.findViewById(R.id.indoormap_no_search_result).getVisibility() == View.GONE
                && shown(search).contains("Castle Toy Store"));
        assertTrue(shown(search).contains("Castle Stage Musical"));
        assertTrue(!shown(search).contains("Harbour Gift Shop"));

        // picking one hands it back to the map
        clickText(search, "Castle Toy Store");
        assertTrue(search.isFinishing());
        IndoorHotSearchResponse.DataItem picked = (IndoorHotSearchResponse.DataItem) shadowOf(search).getResultIntent()
                .getSerializableExtra("requestResult");
        assertEquals("232", picked.getMaterial_id());
    }

    @Test
    public void facilityListsOfShowsAndShops() throws Exception {
        logIn("13800000001");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UrlRouter.INSTANCE.openUrl(host, "torbetix://homePerformList?enTitle=Shows&chTitle=Shows", false);
        ShowListActivity shows = nextActivity(ShowListActivity.class);
        waitFor("the shows", () -> shown(shows).contains("Castle Stage Musical"));
        assertTrue(shown(shows).contains("Lagoon Night Show"));
        // keep the first show as a favourite
        RecyclerView rows = shows.findViewById(R.id.recyclerView);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_facility_list_collect).performClick();
        waitFor("the favourite", () -> BackendStub.state().table("favourites").containsKey("1|211"));

        UrlRouter.INSTANCE.openUrl(host, "torbetix://homeShopList?enTitle=Shops&chTitle=Shops", false);
        ShopListActivity shops = nextActivity(ShopListActivity.class);
        waitFor("the shops", () -> shown(shops).contains("Castle Toy Store"));
        assertTrue(shown(shops).contains("Harbour Gift Shop"));
    }

    @Test
    public void routePlanningToARestroom() throws Exception {
        atPoint(39.9050, 116.3910);
        RestRoomDetailActivity.Companion.start(Robolectric.buildActivity(Activity.class).setup().get(), "241");
        RestRoomDetailActivity detail = nextActivity(RestRoomDetailActivity.class);
        waitFor("the detail", () -> shown(detail).contains("Restroom North Gate"));
        detail.findViewById(R.id.view_restroom_info_location_layout).performClick();
        ActivityController<RoutePlanningActivity> screen = Robolectric.buildActivity(RoutePlanningActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        RoutePlanningActivity route = screen.get();
        // the place's card over the map: its name; the start button is for hotels and car parks only
        assertEquals("Restroom North Gate", ((TextView) route.findViewById(R.id.route_planning_card_title)).getText().toString());
        assertEquals(View.GONE, route.findViewById(R.id.route_planning_start).getVisibility());
        // leaving ends its location updates (the location SDK's stand-in outlives the test)
        screen.pause().stop().destroy();
    }

    @Test
    public void gpsPermissionAndServiceScreens() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        // location permission refused for good: the screen explains why and leads to the app's settings
        assertTrue(OpenGPSPermissionActivity.Companion.launchIfNeeded(host, "Find the restrooms near you"));
        OpenGPSPermissionActivity permission = nextActivity(OpenGPSPermissionActivity.class);
        assertEquals("Find the restrooms near you", ((TextView) permission.findViewById(R.id.open_gps_desc)).getText().toString());
        permission.findViewById(R.id.open_gps_go_setting).performClick();
        android.content.Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), settings.getData().getSchemeSpecificPart());

        // location service off: the screen leads to the location settings; it opens at most twice
        OpenGPSServiceActivity.Companion.launchIfNeeded(host);
        OpenGPSServiceActivity service = nextActivity(OpenGPSServiceActivity.class);
        service.findViewById(R.id.open_gps_go_setting).performClick();
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        assertTrue(service.isFinishing());
        OpenGPSServiceActivity.Companion.launchIfNeeded(Robolectric.buildActivity(Activity.class).setup().get());
        nextActivity(OpenGPSServiceActivity.class).findViewById(R.id.open_gps_jump_over).performClick();
        assertEquals(2, OpenGPSServiceActivity.Companion.getOpenCount());
        OpenGPSServiceActivity.Companion.launchIfNeeded(Robolectric.buildActivity(Activity.class).setup().get());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void showDetailFromTheShowList() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UrlRouter.INSTANCE.openUrl(host, "torbetix://homePerformList?enTitle=Shows&chTitle=Shows", false);
        ShowListActivity shows = nextActivity(ShowListActivity.class);
        waitFor("the shows", () -> shown(shows).contains("Lagoon Night Show"));
        clickText(shows, "Lagoon Night Show");
        ShowDetailActivity detail = nextActivity(ShowDetailActivity.class);
        waitFor("the show's detail", () -> shown(detail).contains("Lagoon Night Show"));
        assertTrue(!shown(detail).contains("Castle Stage Musical"));

        // a link to a show that is not on: the detail stays empty and says why
        UrlRouter.INSTANCE.openUrl(host, "torbetix://showDetail?id=999&type=show", false);
        ShowDetailActivity missing = nextActivity(ShowDetailActivity.class);
        waitFor("the error", () -> "Unknown show: 999".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!shown(missing).contains("Lagoon Night Show"));
    }

    @Test
    public void serviceDevicesAndTheirDetail() throws Exception {
        logIn("13800000001");
        atPoint(39.9050, 116.3910);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UrlRouter.INSTANCE.openUrl(host, "torbetix://serviceList?id=guest&title=Guest services", false);
        ServiceDeviceListActivity list = nextActivity(ServiceDeviceListActivity.class);
        waitFor("the guest services", () -> shown(list).contains("Lost and Found"));
        assertTrue(shown(list).contains("Guest Services"));
        assertTrue(!shown(list).contains("Stroller Rental"));

        clickText(list, "Lost and Found");
        ServiceDetailActivity detail = nextActivity(ServiceDetailActivity.class);
        waitFor("the detail", () -> shown(detail).contains("Lost and Found"));
        assertTrue(shown(detail).contains("09:00-21:00"));
        // keep it as a favourite
        detail.findViewById(R.id.service_detail_tb).findViewById(R.id.likeView).performClick();
        waitFor("the favourite", () -> BackendStub.state().table("favourites").containsKey("1|253"));
    }

    @Test
    public void ridesListDetailAndUnsuitableCrowds() throws Exception {
        atPoint(39.9050, 116.3910);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UrlRouter.INSTANCE.openUrl(host, "torbetix://homeRidesList?enTitle=Rides&chTitle=Rides", false);
        GridsListActivity rides = nextActivity(GridsListActivity.class);
        waitFor("the rides", () -> shown(rides).contains("Haunted Manor"));
        assertTrue(shown(rides).contains("Sky Coaster"));
        assertTrue(shown(rides).contains("River Boat Ride"));

        clickText(rides, "Haunted Manor");
        GridsDetailActivity detail = nextActivity(GridsDetailActivity.class);
        waitFor("the ride's detail", () -> shown(detail).contains("Haunted Manor"));
        // the crowds it does not suit, in full on their own screen
        detail.findViewById(R.id.view_look_detail).performClick();
        UnsuitableCrowdListActivity crowds = nextActivity(UnsuitableCrowdListActivity.class);
        assertTrue(shown(crowds).contains("Pregnant guests"));
        assertTrue(shown(crowds).contains("Heart conditions"));
    }

    /** The map tab of the main screen, opened from the navigation bar as a user does. */
    static MainMapFragment openMapTab(ActivityController<MainActivity> screen) {
        MainActivity main = screen.setup().get();
        ShadowLooper.idleMainLooper();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the main screen itself started
        }
        main.findViewById(R.id.navigation_btn_map).performClick();
        ShadowLooper.idleMainLooper();
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainMapFragment) {
                return (MainMapFragment) f;
            }
        }
        throw new AssertionError("no map tab");
    }

    /** The markers that the map (the map SDK's stand-in) holds. */
    static java.util.List<Marker> markers(MainMapFragment map) throws ReflectiveOperationException {
        TencentMap tm = support(map).getMap();
        Field overlays = tm.getClass().getDeclaredField("overlays");
        overlays.setAccessible(true);
        java.util.List<Marker> out = new java.util.ArrayList<>();
        for (Object o : (java.util.List<?>) overlays.get(tm)) {
            if (o instanceof Marker) out.add((Marker) o);
        }
        return out;
    }

    static app.map.support.MapSupportFragment support(MainMapFragment map) throws ReflectiveOperationException {
        Field f = MainMapFragment.class.getDeclaredField("mapSupportMapFragment");
        f.setAccessible(true);
        return (app.map.support.MapSupportFragment) f.get(map);
    }

    /** A tap on a marker, as the map SDK reports it. */
    static void tap(MainMapFragment map, Marker marker) throws ReflectiveOperationException {
        TencentMap tm = support(map).getMap();
        Field listener = tm.getClass().getDeclaredField("markerClickListener");
        listener.setAccessible(true);
        ((TencentMap.OnMarkerClickListener) listener.get(tm)).onMarkerClick(marker);
        ShadowLooper.idleMainLooper();
    }

    static Marker markerAt(MainMapFragment map, String lat, String lng) throws ReflectiveOperationException {
        for (Marker m : markers(map)) {
            if (Math.abs(m.getPosition().latitude - Double.parseDouble(lat)) < 1e-6
                    && Math.abs(m.getPosition().longitude - Double.parseDouble(lng)) < 1e-6) return m;
        }
        return null;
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

    /** A tap on the tab that shows the text. */
    static void tapTab(com.google.android.material.tabs.TabLayout tabs, String text) {
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (texts(tabs.getTabAt(i).view).contains(text)) {
                tabs.getTabAt(i).view.performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no tab " + text);
    }

    static boolean hasMarker(MainMapFragment map, String lat, String lng) {
        try {
            return markerAt(map, lat, lng) != null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void mapTabMarkersCardsAndMyLocation() throws Exception {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class);
        MainMapFragment map = openMapTab(screen);
        // the rides tab first: a marker for each ride
        waitFor("the rides' markers", () -> hasMarker(map, "39.9051", "116.3901") && hasMarker(map, "39.9046", "116.3912")
                && hasMarker(map, "39.9040", "116.3897"));
        // a fix of the user's place: a marker where the user stands
        atPoint(39.9050, 116.3910);
        waitFor("my location", () -> hasMarker(map, "39.9050", "116.3910"));

        // the shops' tab: the shops' markers in place of the rides'
        tapTab(map.requireView().findViewById(R.id.map_tab), "Shops");
        waitFor("the shops' markers", () -> hasMarker(map, "39.9043", "116.3925") && hasMarker(map, "39.9055", "116.3880")
                && !hasMarker(map, "39.9040", "116.3897"));

        // a tap on the toy store's marker brings up its card
        tap(map, markerAt(map, "39.9055", "116.3880"));
        ViewPager cards = map.requireView().findViewById(R.id.map_btm_card_view_pager);
        waitFor("the card", () -> cards.getVisibility() == View.VISIBLE && currentCard(cards).contains("Castle Toy Store"));
        screen.pause().stop().destroy();
    }

    @Test
    public void mapFilterKeepsTheIndoorRides() throws Exception {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class);
        MainMapFragment map = openMapTab(screen);
        waitFor("the rides' markers", () -> hasMarker(map, "39.9051", "116.3901") && hasMarker(map, "39.9040", "116.3897"));

        // the filter: indoor places only
        map.requireView().findViewById(R.id.map_top_filter).performClick();
        MapFilterActivity filter = nextActivity(MapFilterActivity.class);
        clickText(filter, "Indoor");
        filter.findViewById(R.id.map_filter_complete).performClick();
        assertTrue(filter.isFinishing());
        // the platform hands the filter's result back to the map tab that asked for it
        map.onActivityResult(201, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        ShadowLooper.idleMainLooper();

        waitFor("the indoor ride alone", () -> hasMarker(map, "39.9040", "116.3897") && !hasMarker(map, "39.9051", "116.3901")
                && !hasMarker(map, "39.9046", "116.3912"));
        screen.pause().stop().destroy();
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

    @Test
    public void indoorMapAndItsFilter() throws Exception {
        atPoint(39.9050, 116.3910);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment card = new Fragment();
        host.getSupportFragmentManager().beginTransaction().add(card, "card").commitNow();
        // the card of the toy store on the park map opens the indoor map at the store
        IndoorMapActivity.Companion.launch(card, "poi-232", FacilityType.SHOP.index, 0, null, null, null, null, 0, 101, 0);
        ActivityController<IndoorMapActivity> screen = Robolectric.buildActivity(IndoorMapActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        IndoorMapActivity indoor = screen.get();
        ViewPager cards = indoor.findViewById(R.id.map_btm_card_view_pager);
        waitFor("the store's card", () -> cards.getVisibility() == View.VISIBLE && currentCard(cards).contains("Castle Toy Store"));
        assertEquals(java.util.Arrays.asList("Harbour Gift Shop", "Castle Toy Store"), indoorCards(indoor));

        // the filter: accessible places only
        indoor.findViewById(R.id.map_top_filter).performClick();
        android.content.Intent request = shadowOf(indoor).peekNextStartedActivityForResult().intent;
        IndoorFilterActivity filter = nextActivity(IndoorFilterActivity.class);
        clickText(filter, "Accessible facilities");
        filter.findViewById(R.id.indoor_filter_complete).performClick();
        shadowOf(indoor).receiveResult(request, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        waitFor("the accessible shop alone", () -> {
            try { return indoorCards(indoor).equals(java.util.Collections.singletonList("Harbour Gift Shop")); }
            catch (ReflectiveOperationException e) { throw new AssertionError(e); }
        });
        // leaving ends its location updates and reloads
        screen.pause().stop().destroy();
    }

    @Test
    public void itineraryOfARecommendedPlan() throws Exception {
        atPoint(39.9050, 116.3910);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        com.torbetix.app.trip.TripDetailActivity.Companion.start(host, "P2", "Family weekend");
        com.torbetix.app.trip.TripDetailActivity plan = nextActivity(com.torbetix.app.trip.TripDetailActivity.class);
        // the plan's page waits for the user's location (at most its 1.5 s timeout)
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        waitFor("the plan", () -> screenText(plan).contains("Carousel"));
        plan.findViewById(R.id.trip_detail_view_map_enter).performClick();
        MapItineraryActivity itinerary = nextActivity(MapItineraryActivity.class);
        Field mapField = MapItineraryActivity.class.getDeclaredField("map");
        mapField.setAccessible(true);
        TencentMap tm = (TencentMap) mapField.get(itinerary);
        Field markersField = MapItineraryActivity.class.getDeclaredField("markers");
        markersField.setAccessible(true);
        @SuppressWarnings("unchecked")
        java.util.List<Marker> markers = (java.util.List<Marker>) markersField.get(itinerary);
        // the first day's three stops, a numbered marker each; a tap on the second shows its card
        waitFor("the first day's stops", () -> markers.size() == 3);
        ViewPager cards = itinerary.findViewById(R.id.itinerary_card_view_pager);
        Field listener = tm.getClass().getDeclaredField("markerClickListener");
        listener.setAccessible(true);
        ((TencentMap.OnMarkerClickListener) listener.get(tm)).onMarkerClick(markers.get(1));
        ShadowLooper.idleMainLooper();
        assertTrue(currentCard(cards).contains("Noodle House"));

        // the second day: its own stops
        itinerary.findViewById(R.id.map_itinerary_second_day).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(3, markers.size());
        ((TencentMap.OnMarkerClickListener) listener.get(tm)).onMarkerClick(markers.get(1));
        ShadowLooper.idleMainLooper();
        assertTrue(currentCard(cards).contains("Park Hotel"));
    }
}
