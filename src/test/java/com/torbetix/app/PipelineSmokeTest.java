package com.torbetix.app;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Proves the build pipeline: aapt's R and resource APK reach Robolectric. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // the app's own Application is still on the staged list
public class PipelineSmokeTest {
    @Test
    public void appNameResolves() {
        String name = RuntimeEnvironment.getApplication().getString(R.string.app_name);
        assertFalse(name.isEmpty());
    }
}
