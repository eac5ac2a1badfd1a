package com.torbetix.app;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;

import com.torbetix.app.ui.GuidePageActivity;
import com.torbetix.app.ui.MainActivity;
import com.torbetix.app.ui.SplashActivity;

/**
 * The start (README): a first-time user opens the app from the launcher; the guide asks for the
 * protocol. Refusing closes the guide and the next start asks again; agreeing and skipping the guide
 * opens the main screen, whose tabs the user taps in turn. Prints what each tab shows and saves
 * target/start/main.png.
 */
public class AppStartTest extends JobTest {

    @Test
    public void firstStartReachesTheMainScreen() throws IOException {
        Robolectric.buildActivity(SplashActivity.class).setup();
        GuidePageActivity refused = nextActivity(GuidePageActivity.class);
        waitFor("the protocol dialog", () -> protocolDialog(refused) != null);
        tapText(protocolDialog(refused).requireView(), "Disagree");
        assertTrue("refusing closes the guide", refused.isFinishing());

        Robolectric.buildActivity(SplashActivity.class).setup();
        GuidePageActivity guide = nextActivity(GuidePageActivity.class);
        waitFor("the protocol dialog, asked again", () -> protocolDialog(guide) != null);
        System.out.println("Protocol dialog shows: " + String.join(" | ", texts(protocolDialog(guide).requireView())));
        tapText(protocolDialog(guide).requireView(), "Agree");
        tapText(guide, "Skip");
        MainActivity main = nextActivity(MainActivity.class);
        layOut(main);
        assertTrue("the main screen closed", !main.isFinishing());
        System.out.println("Main screen shows: " + screenText(main));
        for (String tab : new String[] {"Map", "Me", "Home"}) {
            tapText(main.findViewById(R.id.main_navigation_bar), tab);
            if ("Map".equals(tab)) {
                // the map asks for storage: the system's dialog, which the user allows
                answerPermissions(main, true);
            }
            System.out.println(tab + " tab shows: " + screenText(main));
        }
        screenshot();

        View root = main.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(shot));
        File out = new File("target/start/main.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
    }
}
