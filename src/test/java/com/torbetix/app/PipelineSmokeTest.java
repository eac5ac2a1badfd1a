package com.torbetix.app;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Proves the build pipeline: aapt's R and resource APK reach Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class PipelineSmokeTest {
    @Test
    public void appNameResolves() {
        String name = RuntimeEnvironment.getApplication().getString(R.string.app_name);
        assertFalse(name.isEmpty());
    }
}
