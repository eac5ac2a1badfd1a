package com.torbetix.app;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import com.torbetix.app.ui.GuidePageActivity;
import com.torbetix.app.ui.MainActivity;
import com.torbetix.app.ui.SplashActivity;
import com.torbetix.app.widget.HomeProtocolDialog;

/**
 * The start (README): a first start goes from the launcher through the guide, where the protocol is
 * agreed to, to the main screen; prints what it shows and saves target/start/main.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest extends JobTest {

    private static HomeProtocolDialog protocolDialog(GuidePageActivity guide) {
        for (Fragment f : guide.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeProtocolDialog && f.getView() != null) {
                return (HomeProtocolDialog) f;
            }
        }
        return null;
    }

    @Test
    public void firstStartReachesTheMainScreen() throws IOException {
        Robolectric.buildActivity(SplashActivity.class).setup();
        GuidePageActivity guide = nextActivity(GuidePageActivity.class);
        waitFor("the protocol dialog", () -> protocolDialog(guide) != null);
        protocolDialog(guide).requireView().findViewById(R.id.btn_ok).performClick();
        guide.findViewById(R.id.guide_skip).performClick();

        MainActivity main = nextActivity(MainActivity.class);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue("the main screen closed", !main.isFinishing());
        System.out.println("Main screen shows: " + screenText(main));

        View root = main.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(shot));
        File out = new File("target/start/main.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
    }
}
