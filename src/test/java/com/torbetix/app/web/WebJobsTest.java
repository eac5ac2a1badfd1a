package com.torbetix.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import java.io.File;
import java.io.FileOutputStream;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.annotation.GraphicsMode;
import com.torbetix.app.R;
import com.torbetix.app.order.verification.QRCodeScanActivity;
import static org.junit.Assert.assertFalse;

import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.util.UrlRouter;
import backend.BackendStub;
import com.torbetix.app.JobTest;
import com.torbetix.app.hotel.HotelDetailActivity;
import com.torbetix.app.login.LoginActivity;
import com.torbetix.app.message.MessageActivity;
import com.torbetix.app.push.AppLinkActivity;
import com.torbetix.app.push.PushActivity;
import com.torbetix.app.ui.MainActivity;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.torbetix.app.ticket.TicketDetailActivity;
import com.torbetix.app.webview.JsApi;
import com.torbetix.app.webview.WebViewActivity;
import com.torbetix.app.share.activity.ShareFullImageActivity;
import com.torbetix.app.share.activity.TicketShareActivity;
import com.torbetix.app.share.activity.ThemeShareActivity;
import com.torbetix.app.share.activity.ServiceShareActivity;
import com.torbetix.app.version.AshVersionDialogHolderActivity;
import com.torbetix.app.version.AshVersionService;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import com.torbetix.app.ui.GuidePageActivity;
import com.torbetix.app.ui.SplashActivity;
import com.torbetix.app.widget.HomeProtocolDialog;
import com.torbetix.app.widget.VersionUpdateDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.share.save.ImageSaver;
import app.util.AppVersionUtils;
import app.util.DialogQueue;
import java.util.ArrayList;
import app.alarm.TipsToast;

/** Jobs of issue 5 (web pages, links, push, QR, sharing), against the stand-in. */
public class WebJobsTest extends JobTest {

    /** Receives the code that the scanner hands back to the screen that opened it. */
    public static class CodeCatcher {
        public String code;

        @Subscribe
        public void onCode(QRCodeScanActivity.CodeEvent event) {
            code = event.getCode();
        }
    }

    /** A QR code image of the text, as a file the gallery hands over. */
    static Uri qrImage(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                bitmap.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        File file = File.createTempFile("qrcode", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** The scanner picks a picture from the gallery and decodes it. */
    static QRCodeScanActivity scanPicture(String text) throws Exception {
        QRCodeScanActivity scanner = Robolectric.buildActivity(QRCodeScanActivity.class).setup().get();
        scanner.openGallery();
        Intent pick = shadowOf(scanner).getNextStartedActivityForResult().intent;
        shadowOf(scanner).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(qrImage(text)));
        return scanner;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void qrCodePictureIsDecodedAndItsCodeHandedBack() throws Exception {
        CodeCatcher catcher = new CodeCatcher();
        EventBus.getDefault().register(catcher);
        try {
            QRCodeScanActivity scanner = scanPicture("VC1001,VC1002");
            waitShown("the code handed back", scanner::isFinishing);
            assertEquals("VC1001", catcher.code);

            // a code the park does not know leaves the scanner open, with nothing handed back
            catcher.code = null;
            QRCodeScanActivity other = scanPicture("HELLO-42");
            String tip = other.getString(R.string.ai_scan_error);
            waitShown("the scan error tip", () -> screenText(other).contains(tip));
            assertFalse(other.isFinishing());
            assertEquals(null, catcher.code);
        } finally {
            EventBus.getDefault().unregister(catcher);
        }
    }

    /** The intent of the screen the app started last, without building it. */
    static Intent startedIntent() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        return intent;
    }

    /** A link opened from outside the app (browser, message) lands on AppLinkActivity. */
    static AppLinkActivity openLink(String link) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        view.setClass(RuntimeEnvironment.getApplication(), AppLinkActivity.class);
        return Robolectric.buildActivity(AppLinkActivity.class, view).setup().get();
    }

    static WebView systemWebView(View root) {
        if (root instanceof WebView) {
            return (WebView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                WebView found = systemWebView(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void appLinksOpenTheScreensTheyName() throws IOException {
        assertTrue(openLink("torbetix://ticketDetail?id=ticket-1").isFinishing());
        Intent ticket = startedIntent();
        assertEquals(TicketDetailActivity.class.getName(), ticket.getComponent().getClassName());
        assertEquals("ticket-1", ticket.getStringExtra("id"));

        openLink("torbetix://hotelDetail?id=hotel-2");
        Intent hotel = startedIntent();
        assertEquals(HotelDetailActivity.class.getName(), hotel.getComponent().getClassName());
        assertEquals("hotel-2", hotel.getStringExtra("id"));

        // a link to the user's own messages asks a signed-out user to log in first
        openLink("torbetix://message");
        assertEquals(LoginActivity.class.getName(), startedIntent().getComponent().getClassName());
        logIn("13800000001");
        openLink("torbetix://message");
        assertEquals(MessageActivity.class.getName(), startedIntent().getComponent().getClassName());
    }

    @Test
    public void webPageLoadsFromTheStandInAndItsBridgeCallsAreAnswered() throws IOException {
        String page = BackendStub.baseUrl() + "h5/theme/7";
        // the router opens web addresses in the app's web screen (from any screen; here an idle one)
        AppLinkActivity from = Robolectric.buildActivity(AppLinkActivity.class).setup().get();
        UrlRouter.INSTANCE.openUrl(from, page, false);
        WebViewActivity web = nextActivity(WebViewActivity.class);
        WebView view = systemWebView(web.getWindow().getDecorView());
        assertEquals(page, shadowOf(view).getLastLoadedUrl());

        // the page's bridge calls (as its script makes them): its title in the shown title bar, the user
        JsApi bridge = (JsApi) shadowOf(view).getJavascriptInterface("__UBRMBJSBridge");
        bridge.invokeHandler("setNavigatorBar", "{\"title\":\"theme 7\",\"visibility\":\"1\"}", "nav");
        waitShown("the page title", () -> screenText(web).contains("theme 7"));
        bridge.invokeHandler("getUserInfo", "", "user");
        waitShown("the reply", () -> String.valueOf(shadowOf(view).getLastEvaluatedJavascript()).contains("'user', {\"isLogin\":false}"));

        logIn("13800000001");
        bridge.invokeHandler("getUserInfo", "", "user");
        waitShown("the signed-in reply", () -> String.valueOf(shadowOf(view).getLastEvaluatedJavascript()).contains("\"isLogin\":true"));
    }

    /** A notification click opens PushActivity with the push's extras (the TPNS stand-in's form). */
    static void clickPush(String customContent) {
        Intent click = new Intent(RuntimeEnvironment.getApplication(), PushActivity.class)
                .putExtra(XGPushBaseReceiver.EXTRA_EVENT, "click")
                .putExtra(XGPushBaseReceiver.EXTRA_TITLE, "News")
                .putExtra(XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT, customContent);
        assertTrue(Robolectric.buildActivity(PushActivity.class, click).setup().get().isFinishing());
    }

    @Test
    public void pushNotificationOpensItsTargetScreen() {
        clickPush("{\"url\":\"torbetix://hotelDetail?id=hotel-1\"}");
        Intent hotel = startedIntent();
        assertEquals(HotelDetailActivity.class.getName(), hotel.getComponent().getClassName());
        assertEquals("hotel-1", hotel.getStringExtra("id"));

        clickPush("{\"url\":\"torbetix://ticketDetail?id=ticket-3\"}");
        assertEquals("ticket-3", startedIntent().getStringExtra("id"));

        // a push without a target opens the main screen
        clickPush("{}");
        assertEquals(MainActivity.class.getName(), startedIntent().getComponent().getClassName());
    }

    @Test
    public void sharePostersShowTheSharedItemAndConfirmTheSave() {
        Context ctx = Robolectric.buildActivity(AppLinkActivity.class).setup().get(); // any open screen
        // a ticket's poster, as the ticket screen's share dialog opens it for "save picture"
        TicketShareActivity.Companion.launch(ctx, "POSTER", "Park Ticket", BackendStub.baseUrl() + "img/ticket/1.png",
                new ArrayList<>(), "Day Ticket", "399", null, null, "", null);
        TicketShareActivity ticket = nextActivity(TicketShareActivity.class);
        waitShown("the ticket poster", () -> screenText(ticket).contains("Day Ticket"));
        assertTrue(screenText(ticket), screenText(ticket).contains("399"));

        // the full image of a shared picture (the share manager's second way), here a hotel's
        ShareFullImageActivity.Companion.launch(ctx, "POSTER", BackendStub.baseUrl() + "img/hotel/2.png", null);
        ShareFullImageActivity full = nextActivity(ShareFullImageActivity.class);
        assertTrue(!full.isFinishing());
        TipsToast.INSTANCE.messageText.setText("");
        full.findViewById(R.id.bottom_ll).performClick();
        assertEquals(full.getString(R.string.save_success), TipsToast.INSTANCE.messageText.getText().toString());
    }

    private static VersionUpdateDialog updateDialog(FragmentActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof VersionUpdateDialog && f.getView() != null) {
                return (VersionUpdateDialog) f;
            }
        }
        return null;
    }

    /** The app from its launcher to the main screen, agreeing to the protocol on the guide (as AppStartTest). */
    private static MainActivity startApp() throws ReflectiveOperationException {
        // the start-up dialog queue is a process singleton: forget the previous test's dialogs, as a new start does
        DialogQueue.current = null;
        DialogQueue.queue.clear();
        DialogQueue.instance.setEnabled(true);
        DialogQueue.instance.setShowUpdate(false);
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        if (next != null && next.getComponent().getClassName().equals(GuidePageActivity.class.getName())) {
            GuidePageActivity guide = nextActivity(GuidePageActivity.class);
            waitFor("the protocol dialog", () -> guide.getSupportFragmentManager().getFragments().stream()
                    .anyMatch(f -> f instanceof HomeProtocolDialog && f.getView() != null));
            for (Fragment f : guide.getSupportFragmentManager().getFragments()) {
                if (f instanceof HomeProtocolDialog) {
                    f.requireView().findViewById(R.id.btn_ok).performClick();
                }
            }
            guide.findViewById(R.id.guide_skip).performClick();
        }
        return nextActivity(MainActivity.class);
    }

    @Test
    public void aNewerVersionIsOfferedAtStart() throws ReflectiveOperationException {
        int installed = AppVersionUtils.getVersionCode(RuntimeEnvironment.getApplication());
        BackendStub.state().set("version.latest", String.valueOf(installed + 3));
        MainActivity main = startApp();
        waitShown("the update prompt", () -> updateDialog(main) != null);
        assertTrue(texts(updateDialog(main).requireView()).contains("Release " + (installed + 3) + " for android"));
        updateDialog(main).requireView().findViewById(R.id.version_update_cancel_tv).performClick();

        // the installed version is the newest: no prompt
        BackendStub.state().set("version.latest", String.valueOf(installed));
        MainActivity again = startApp();
        waitShown("the start-up queue", () -> DialogQueue.queue.isEmpty());
        assertEquals(null, updateDialog(again));
    }

    /** The poster a share screen drew from its views, shown once drawn. */
    static boolean posterDrawn(Activity poster) {
        return ((android.widget.ImageView) poster.findViewById(R.id.share_image)).getDrawable() != null;
    }

    @Test
    public void themeAndServicePostersAreDrawnAndSavedToTheGallery() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Context ctx = Robolectric.buildActivity(AppLinkActivity.class).setup().get(); // any open screen
        // a theme's poster, as the theme page's share dialog opens it for "save picture"
        ThemeShareActivity.Companion.start(ctx, "POSTER", 3, "Summer Night Parade", "18:00", "21:00", "Lights and music", null);
        ThemeShareActivity theme = nextActivity(ThemeShareActivity.class);
        assertTrue(screenText(theme), screenText(theme).contains("Summer Night Parade"));
        waitShown("the theme poster", () -> posterDrawn(theme));

        // save picture: the drawn poster goes to the phone's gallery
        theme.findViewById(R.id.bottom_ll).performClick();
        android.content.ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        waitShown("the gallery entry", () -> shadowOf(resolver).getUpdateStatements().size() == 1);
        android.content.ContentValues saved = shadowOf(resolver).getInsertStatements().get(0).getContentValues();
        assertEquals(android.os.Environment.DIRECTORY_PICTURES, saved.getAsString("relative_path"));
        File file = new File(ImageSaver.getSaveDirectoryPath(), saved.getAsString("_display_name"));
        assertTrue(file + " saved", file.length() > 0);

        // a service's poster (the service page's share) shows its name and address
        ServiceShareActivity.Companion.launch(ctx, "POSTER", BackendStub.baseUrl() + "img/service/3.png", "Stroller Rental",
                "Gate A", "Strollers for the day", null);
        ServiceShareActivity service = nextActivity(ServiceShareActivity.class);
        waitShown("the service poster", () -> posterDrawn(service));
        assertEquals("Stroller Rental", ((android.widget.TextView) service.findViewById(R.id.dine_title_tv)).getText().toString());
        assertEquals("Gate A", ((android.widget.TextView) service.findViewById(R.id.address_tv)).getText().toString());
    }

    /** A gray-release link: the version service asks for the version, and its holder screen offers it. */
    static ActivityController<AshVersionDialogHolderActivity> grayRelease(MainActivity main) {
        android.app.Application app = RuntimeEnvironment.getApplication();
        UrlRouter.INSTANCE.openUrl(main, "torbetix://grayRelease", false);
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(AshVersionService.class.getName(), start.getComponent().getClassName());
        ServiceController<AshVersionService> service = Robolectric.buildService(AshVersionService.class, start).create();
        // the system binds the holder screen to the running service
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(start, start.getComponent(), service.get().onBind(start));
        service.startCommand(0, 1);
        waitShown("the holder screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent holder = shadowOf(app).getNextStartedActivity();
        assertEquals(AshVersionDialogHolderActivity.class.getName(), holder.getComponent().getClassName());
        return Robolectric.buildActivity(AshVersionDialogHolderActivity.class, holder).setup();
    }

    @Test
    public void aGrayReleaseLinkOffersItsVersion() throws ReflectiveOperationException {
        int installed = AppVersionUtils.getVersionCode(RuntimeEnvironment.getApplication());
        BackendStub.state().set("version.latest", String.valueOf(installed));
        MainActivity main = startApp();
        waitShown("the start-up queue", () -> DialogQueue.queue.isEmpty() && DialogQueue.current == null);

        // this user gets a newer release: it is offered; "later" closes the offer and frees the start-up queue
        BackendStub.state().set("version.latest", String.valueOf(installed + 2));
        ActivityController<AshVersionDialogHolderActivity> offer = grayRelease(main);
        assertTrue(texts(offer.get().dialog.requireView()).contains("Release " + (installed + 2) + " for android"));
        offer.get().dialog.requireView().findViewById(R.id.leftTv).performClick();
        assertTrue(offer.get().isFinishing());
        offer.pause().stop().destroy();
        assertEquals(null, DialogQueue.current);

        // a release that is not newer than the installed one: updating to it is refused
        BackendStub.state().set("version.latest", String.valueOf(installed));
        AshVersionDialogHolderActivity same = grayRelease(main).get();
        same.dialog.requireView().findViewById(R.id.rightTv).performClick();
        assertEquals(same.getString(R.string.bersion_currently_the_latest_version), ShadowToast.getTextOfLatestToast());
        assertTrue(same.isFinishing());
    }
}
