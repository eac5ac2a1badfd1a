package com.torbetix.app.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import app.util.UrlRouter;
import com.tencent.map.geolocation.TencentLocationManager;
import com.torbetix.app.JobTest;
import com.torbetix.app.facility.ShopListActivity;
import com.torbetix.app.facility.ShowListActivity;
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

    /**
     * The device is in the park with location on and allowed: the platform's location service has a
     * fix. The location SDK's stand-in keeps the platform service of the app it first met (one
     * Application a process, as on a phone), so that service gets the fix too.
     */
    static void atThePark() throws Exception {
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
            here.setLatitude(39.9050);
            here.setLongitude(116.3910);
            here.setTime(System.currentTimeMillis());
            shadowOf(lm).simulateLocation(here);
        }
    }

    static String shown(Activity activity) {
        for (int i = 0; i < 2; i++) {
            View root = activity.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            ShadowLooper.idleMainLooper();
        }
        return screenText(activity);
    }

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
        atThePark();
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
        atThePark();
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
}
