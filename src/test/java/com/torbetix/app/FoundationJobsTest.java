package com.torbetix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import com.torbetix.app.utils.permission.AppSettingsDialogHolderActivity;
import com.torbetix.app.utils.permission.PermissionActivity;

import kotlin.Unit;

/** The start's own screens: the permission request host and the settings offer for a refused permission. */
public class FoundationJobsTest extends JobTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> granted = new ArrayList<>();
    private final List<String> denied = new ArrayList<>();
    private PermissionActivity host;
    private Intent offer;

    /** Asks for camera and microphone through the permission host; the user allows only the camera. */
    private AppSettingsDialogHolderActivity askAndRefuseTheMicrophone() {
        PermissionActivity.Companion.start(app, Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO),
                Arrays.asList("to scan tickets", "to talk to the guide"), (g, d) -> {
                    granted.addAll(g);
                    denied.addAll(d);
                    return Unit.INSTANCE;
                });
        host = nextActivity(PermissionActivity.class);
        ShadowActivity.PermissionsRequest asked = shadowOf(host).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO),
                Arrays.asList(asked.requestedPermissions));
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        host.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        // The refused one is offered the settings page.
        offer = shadowOf(host).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(AppSettingsDialogHolderActivity.class, offer).setup().get();
    }

    private static String dialogText(AppSettingsDialogHolderActivity settings, int id) {
        return ((TextView) settings.dialog.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void permissionRequestGrantsOneAndSendsTheRefusedOneToSettings() {
        AppSettingsDialogHolderActivity settings = askAndRefuseTheMicrophone();
        assertEquals("to talk to the guide", dialogText(settings, R.id.detection_tv));
        settings.dialog.getView().findViewById(R.id.tv_submit).performClick();
        Intent page = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", page.getAction());

        // In the settings page the user turns the microphone on and comes back.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        shadowOf(settings).receiveResult(page, Activity.RESULT_OK, null);
        assertTrue(settings.isFinishing());
        shadowOf(host).receiveResult(offer, Activity.RESULT_OK, null);
        waitFor("the permission answer", () -> !granted.isEmpty());
        assertEquals(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO), granted);
        assertTrue(denied.isEmpty());
        assertTrue(host.isFinishing());
    }

    @Test
    public void cancellingTheSettingsOfferReportsThePermissionDenied() {
        AppSettingsDialogHolderActivity settings = askAndRefuseTheMicrophone();
        settings.dialog.getView().findViewById(R.id.tv_delete).performClick();
        assertTrue(settings.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(settings).getResultCode());
        shadowOf(host).receiveResult(offer, Activity.RESULT_CANCELED, null);
        waitFor("the permission answer", () -> !denied.isEmpty());
        assertEquals(Arrays.asList(Manifest.permission.CAMERA), granted);
        assertEquals(Arrays.asList(Manifest.permission.RECORD_AUDIO), denied);
    }
}
