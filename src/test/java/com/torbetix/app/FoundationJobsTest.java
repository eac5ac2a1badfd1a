package com.torbetix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import com.torbetix.app.ai.AiActivity;
import com.torbetix.app.ui.MainActivity;
import com.torbetix.app.utils.permission.AppSettingsDialogHolderActivity;

/**
 * The start's own screens, as a user meets them: a screen that needs a permission asks for it through
 * the system's dialog; a refused permission is offered the settings page (the settings offer), from
 * which the user may turn it on or go back without it. The AI scan, opened from the home's entries,
 * needs the camera.
 */
public class FoundationJobsTest extends JobTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private AiActivity scan;

    /** Home → "AI scan": the scan asks for the camera; the user refuses it in the system's dialog. */
    private AppSettingsDialogHolderActivity refuseTheCamera() {
        MainActivity main = openApp();
        tapText(main, "AI scan");
        scan = nextActivity(AiActivity.class);
        assertEquals(Manifest.permission.CAMERA, shadowOf(scan).getLastRequestedPermission().requestedPermissions[0]);
        answerPermissions(scan, false);
        return nextActivity(AppSettingsDialogHolderActivity.class);
    }

    @Test
    public void aRefusedPermissionTurnedOnInTheSettingsLetsTheScreenGoOn() throws Exception {
        AppSettingsDialogHolderActivity offer = refuseTheCamera();
        awaitText(offer, "The camera is needed");
        screenshot();
        tapText(offer, "Go to settings");
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", page.getAction());

        // In the settings page the user turns the camera on and comes back: the system hands each
        // screen its result.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(offer).receiveResult(page, Activity.RESULT_OK, null);
        assertTrue(offer.isFinishing());
        shadowOf(scan).receiveResult(shadowOf(scan).getNextStartedActivityForResult().intent,
                shadowOf(offer).getResultCode(), null);
        waitFor("the scan going on", () -> !scan.isFinishing());
        assertFalse("the scan stays open with the camera", scan.isFinishing());
    }

    @Test
    public void cancellingTheSettingsOfferLeavesThePermissionRefused() {
        AppSettingsDialogHolderActivity offer = refuseTheCamera();
        tapText(offer, "Cancel");
        assertTrue(offer.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(offer).getResultCode());
        shadowOf(scan).receiveResult(shadowOf(scan).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        // without the camera the scan closes
        waitFor("the scan closing", () -> scan.isFinishing());
    }
}
