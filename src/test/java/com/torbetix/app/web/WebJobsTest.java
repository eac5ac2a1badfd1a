/*
 * Exercises the ways into the app from outside it, and its web-based and sharing screens, under
 * Robolectric. openLink resolves a VIEW intent through the package manager, checks that it reaches
 * AppLinkActivity, and starts that screen with it. tapPush posts a notification through
 * XGPushManager and fires its content intent. Web pages are checked by the URL the WebView was
 * asked to load and by calling the JsApi bridge object directly, with its answers read from the
 * last JavaScript the WebView evaluated. BackendStub's state sets what the backend answers, such
 * as the latest version number.
 */
package com.torbetix.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.io.File;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import app.share.save.ImageSaver;
import app.util.AppVersionUtils;
import app.util.DialogQueue;
import backend.BackendStub;
import com.tencent.android.tpush.XGPushManager;
import com.torbetix.app.JobTest;
import com.torbetix.app.R;
import com.torbetix.app.order.center.OrderCenterActivity;
import com.torbetix.app.order.verification.OrderVerificationActivity;
import com.torbetix.app.order.verification.QRCodeScanActivity;
import com.torbetix.app.push.AppLinkActivity;
import com.torbetix.app.push.PushActivity;
import com.torbetix.app.share.activity.ThemeShareActivity;
import com.torbetix.app.share.activity.TicketShareActivity;
import com.torbetix.app.theme.ThemeDetailActivity;
import com.torbetix.app.ticket.TicketDetailActivity;
import com.torbetix.app.ui.MainActivity;
import com.torbetix.app.version.AshVersionDialogHolderActivity;
import com.torbetix.app.version.AshVersionService;
import com.torbetix.app.webview.JsApi;
import com.torbetix.app.webview.WebViewActivity;
import com.torbetix.app.widget.ShareDialog;
import com.torbetix.app.widget.VersionUpdateDialog;

/**
 * The web jobs as a user does them: links, pushes and QR pictures come in as the
 * system delivers them; the rest is tapped from the main screen.
 */
public class WebJobsTest extends JobTest {

    /**
     * A link opened outside the app (a browser, a message, a poster's QR code): the system resolves
     * it through the manifest and hands it to the link screen.
     */
    static AppLinkActivity openLink(String link) {
        // Adding CATEGORY_BROWSABLE makes resolution match what a browser link would find, so the
        // manifest's intent filter is part of what is checked. If no activity handles the link,
        // handler is null and the next line throws. Setting the class name makes the intent
        // explicit. setup() then takes the screen through create, start and resume, so the link is
        // handled before the method returns.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo handler = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
        assertEquals(AppLinkActivity.class.getName(), handler.activityInfo.name);
        view.setClassName(handler.activityInfo.packageName, handler.activityInfo.name);
        return Robolectric.buildActivity(AppLinkActivity.class, view).setup().get();
    }

    @Test
    public void shortLinksOpenTheScreensTheyName() throws Exception {
        openApp();
        openLink("torbetix://app?param=T1");
        TicketDetailActivity ticket = nextActivityWhenStarted(TicketDetailActivity.class);
        awaitText(ticket, "Park ticket 1");
        screenshot();

        openLink("torbetix://app?param=S3");
        awaitText(nextActivityWhenStarted(ThemeDetailActivity.class), "Theme land 3");

        // a code that names no page: the link opens nothing
        AppLinkActivity unknown = openLink("torbetix://app?param=X404");
        // isFinishing turns true once the link screen has given up on the code. The null peek then
        // shows that no further activity start is waiting.
        waitShown("the unknown code's answer", unknown::isFinishing);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void aLinkWithoutAPageCodeClosesItsScreen() throws Exception {
        openApp();
        // a poster's link that carries only its source: the app stays where it is
        AppLinkActivity bare = openLink("torbetix://app?utm_source=poster");
        waitShown("the link screen closing", bare::isFinishing);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        screenshot();
    }

    /**
     * Depth-first search for the first WebView, with the root itself checked first. A view that is
     * not a group and is not a WebView yields null, as does a tree without one.
     */
    static WebView systemWebView(View root) {
        if (root instanceof WebView) {
            return (WebView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            WebView found = systemWebView(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void webPageLinksLoadThePageAndItsBridgeIsAnswered() throws Exception {
        openApp();
        openLink("torbetix://app?param=W7");
        WebViewActivity web = nextActivityWhenStarted(WebViewActivity.class);
        WebView view = systemWebView(web.getWindow().getDecorView());
        // The page address is built on BackendStub.baseUrl(): W7 loads h5/theme/7, and W8 below
        // loads h5/notice/8.
        assertEquals(BackendStub.baseUrl() + "h5/theme/7", shadowOf(view).getLastLoadedUrl());
        // the page's script (no script engine here: its calls are made as the page makes them)
        JsApi bridge = (JsApi) shadowOf(view).getJavascriptInterface("__UBRMBJSBridge");
        // invokeHandler takes the handler name, its JSON argument and a callback id. The id comes
        // back in the evaluated reply, as the 'user' checks below show.
        bridge.invokeHandler("setNavigatorBar", "{\"title\":\"theme 7\",\"visibility\":\"1\"}", "nav");
        awaitText(web, "theme 7");
        // the page shows its loading dialog while it works, then closes it
        bridge.invokeHandler("showLoadingDialog", "{\"value\":true}", "loading");
        // Borrows the ticket tests' helper to get the dialog the page put up.
        android.app.Dialog loading = com.torbetix.app.tickets.TicketsJobsTest.shownDialog(web);
        bridge.invokeHandler("showLoadingDialog", "{\"value\":false}", "loading");
        waitShown("the loading dialog closed", () -> !loading.isShowing());
        bridge.invokeHandler("getUserInfo", "", "user");
        // Before logIn the reply carries {"isLogin":false}. String.valueOf turns a not-yet-set
        // null into "null", so the poll does not throw.
        waitShown("the reply", () -> String.valueOf(shadowOf(view).getLastEvaluatedJavascript()).contains("'user', {\"isLogin\":false}"));
        screenshot();

        logIn("13800000001");
        openLink("torbetix://app?param=W8");
        WebViewActivity notice = nextActivityWhenStarted(WebViewActivity.class);
        WebView noticeView = systemWebView(notice.getWindow().getDecorView());
        assertEquals(BackendStub.baseUrl() + "h5/notice/8", shadowOf(noticeView).getLastLoadedUrl());
        ((JsApi) shadowOf(noticeView).getJavascriptInterface("__UBRMBJSBridge")).invokeHandler("getUserInfo", "", "user");
        waitShown("the signed-in reply", () -> String.valueOf(shadowOf(noticeView).getLastEvaluatedJavascript()).contains("\"isLogin\":true"));
    }

    @Test
    public void aPageOfAnotherSiteIsNotHandedTheSignIn() throws Exception {
        logIn("13800000001");
        openApp();
        openLink("torbetix://app?param=W7");
        WebViewActivity web = nextActivityWhenStarted(WebViewActivity.class);
        // the park's page opens a partner's page, which asks who the user is
        ((JsApi) shadowOf(systemWebView(web.getWindow().getDecorView())).getJavascriptInterface("__UBRMBJSBridge"))
                .invokeHandler("navigateTo", "https://partner.example/offers", "nav");
        // navigateTo starts a new WebViewActivity with the given address.
        WebViewActivity partner = nextActivityWhenStarted(WebViewActivity.class);
        WebView view = systemWebView(partner.getWindow().getDecorView());
        assertEquals("https://partner.example/offers", shadowOf(view).getLastLoadedUrl());
        ((JsApi) shadowOf(view).getJavascriptInterface("__UBRMBJSBridge")).invokeHandler("getUserInfo", "", "user");
        // Waits for any reply to the 'user' callback, then checks its full text.
        waitShown("the reply", () -> String.valueOf(shadowOf(view).getLastEvaluatedJavascript()).contains("'user', {"));
        assertTrue(String.valueOf(shadowOf(view).getLastEvaluatedJavascript()).contains("'user', {\"isLogin\":true});"));
        screenshot();
    }

    /** A message from the push server arrives (the push stand-in posts it) and the user taps its notification. */
    static void tapPush(String title, String customContent) throws Exception {
        // deliver returns the notification id, which is used to fetch the posted notification from
        // the NotificationManager's shadow. After its title is checked, sending its content intent
        // starts PushActivity as a tap would. That screen must already be finishing by the time it
        // is taken, because it hands off to the target screen.
        Context app = RuntimeEnvironment.getApplication();
        int id = XGPushManager.deliver(app, title, "Tap to see more", customContent, PushActivity.class.getName());
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
        assertEquals(title, shadowOf(shown).getContentTitle().toString());
        shown.contentIntent.send();
        PushActivity push = nextActivity(PushActivity.class);
        assertTrue(push.isFinishing());
    }

    @Test
    public void pushNotificationsOpenTheirTargetScreens() throws Exception {
        openApp();
        tapPush("Tickets on sale", "{\"url\":\"torbetix://ticketDetail?id=park-2\"}");
        awaitText(nextActivity(TicketDetailActivity.class), "Park ticket 2");
        screenshot();

        tapPush("Parade tonight", "{\"url\":\"torbetix://themeDetail?id=theme-1\"}");
        awaitText(nextActivity(ThemeDetailActivity.class), "Theme land 1");

        // a push that names no screen opens the main screen
        tapPush("Welcome", "{}");
        assertNotNull(nextActivity(MainActivity.class));
    }

    /**
     * Polls until a dialog fragment of the type has a view, then returns that instance. Unlike
     * TripsJobsTest's fragment helper, it does its own waiting. The final null is reached only if
     * the fragment goes away between the wait and the loop.
     */
    static DialogFragment shownDialog(FragmentActivity screen, Class<? extends DialogFragment> type) {
        waitShown(type.getSimpleName(), () -> screen.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> type.isInstance(f) && f.getView() != null));
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return (DialogFragment) f;
            }
        }
        return null;
    }

    @Test
    public void aQrPictureFillsTheOfflineTicketForm() throws Exception {
        logIn("13800000001");
        openApp();
        // The page code is itself a percent-encoded app link, which leads to the order center.
        openLink("torbetix://app?param=torbetix%3A%2F%2FOrderList");
        OrderCenterActivity center = nextActivityWhenStarted(OrderCenterActivity.class);
        tap(center.findViewById(R.id.order_bind));
        // The offline choice is made first and the photo choice second, each from the type dialog
        // as it shows at that moment.
        tapText(shownDialog(center, com.torbetix.app.order.center.widget.OrderTypeSelectDialog.class).requireView(),
                center.getString(R.string.order_center_type_offline));
        tapText(shownDialog(center, com.torbetix.app.order.center.widget.OrderTypeSelectDialog.class).requireView(),
                center.getString(R.string.order_center_type_photo));
        OrderVerificationActivity form = nextActivityWhenStarted(OrderVerificationActivity.class);

        // a picture of a code the park does not know: the scanner says so and stays open
        tap(form.findViewById(R.id.add_order_qrcode_iv));
        QRCodeScanActivity scanner = nextActivity(QRCodeScanActivity.class);
        // Answers the scanner's permission request with yes before a picture is picked.
        answerPermissions(scanner, true);
        pickQrPicture(scanner, R.id.activity_qr_code_photo, "HELLO-42");
        // An unknown code shows ai_scan_error, and the scanner stays open for another picture.
        awaitText(scanner, scanner.getString(R.string.ai_scan_error));
        assertFalse(scanner.isFinishing());

        // the picture of the photo order's codes: the first one fills the form (the QR row is the photo form's)
        pickQrPicture(scanner, R.id.activity_qr_code_photo, "VC1001,VC1002");
        // The scanner finishes in order to hand the code back to the form.
        waitShown("the code handed back", scanner::isFinishing);
        awaitText(form, "VC1001");
        screenshot();
    }

    /** The share dialog that the screen opened. */
    static ShareDialog shareDialog(FragmentActivity screen) {
        return (ShareDialog) shownDialog(screen, ShareDialog.class);
    }

    /**
     * A poster counts as drawn once share_image holds a drawable; until then getDrawable() is
     * null.
     */
    static boolean posterDrawn(Activity poster) {
        return ((android.widget.ImageView) poster.findViewById(R.id.share_image)).getDrawable() != null;
    }

    @Test
    public void sharePostersOfAThemeAndATicket() throws Exception {
        // Write permission is granted up front, so that saving to the album is not stopped by a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        openApp();
        openLink("torbetix://app?param=S2");
        ThemeDetailActivity theme = nextActivityWhenStarted(ThemeDetailActivity.class);
        awaitText(theme, "Theme land 2");
        tap(theme.findViewById(R.id.shareView));
        tap(shareDialog(theme).requireView().findViewById(R.id.poster));
        ThemeShareActivity themePoster = nextActivity(ThemeShareActivity.class);
        waitShown("the theme poster", () -> posterDrawn(themePoster));
        assertEquals("Theme land 2", ((android.widget.TextView) themePoster.findViewById(R.id.theme_header_title)).getText().toString());
        // save to album: the drawn poster goes to the phone's gallery
        tapText(themePoster, themePoster.getString(R.string.share_save_album));
        android.content.ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // Waits for exactly one update statement, then reads the insert that created the entry.
        // Its relative_path must be the Pictures directory, and its _display_name must name a
        // non-empty file under ImageSaver's save directory.
        waitShown("the gallery entry", () -> shadowOf(resolver).getUpdateStatements().size() == 1);
        android.content.ContentValues saved = shadowOf(resolver).getInsertStatements().get(0).getContentValues();
        assertEquals(android.os.Environment.DIRECTORY_PICTURES, saved.getAsString("relative_path"));
        assertTrue(new File(ImageSaver.getSaveDirectoryPath(), saved.getAsString("_display_name")).length() > 0);
        screenshot();

        openLink("torbetix://app?param=T2");
        TicketDetailActivity ticket = nextActivityWhenStarted(TicketDetailActivity.class);
        awaitText(ticket, "Annual pass 2");
        tap(ticket.findViewById(R.id.share_view));
        tap(shareDialog(ticket).requireView().findViewById(R.id.poster));
        TicketShareActivity ticketPoster = nextActivity(TicketShareActivity.class);
        waitShown("the ticket poster", () -> posterDrawn(ticketPoster));
        assertEquals("Annual pass 2", ((android.widget.TextView) ticketPoster.findViewById(R.id.item_ticket_list_title)).getText().toString());

        // Moments without WeChat on the phone: the poster says so
        openLink("torbetix://app?param=S3");
        ThemeDetailActivity other = nextActivityWhenStarted(ThemeDetailActivity.class);
        awaitText(other, "Theme land 3");
        tap(other.findViewById(R.id.shareView));
        // The moment button opens the same theme poster screen. Without WeChat on the phone, its
        // share button ends in the share_no_wx toast.
        tap(shareDialog(other).requireView().findViewById(R.id.moment));
        ThemeShareActivity moments = nextActivity(ThemeShareActivity.class);
        tapText(moments, moments.getString(R.string.share_to_moment));
        assertEquals(moments.getString(R.string.share_no_wx), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Returns the update dialog whose view exists, or null, without waiting. That is why it can
     * check, right after a tap, that the prompt has gone.
     */
    private static VersionUpdateDialog updateDialog(FragmentActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof VersionUpdateDialog && f.getView() != null) {
                return (VersionUpdateDialog) f;
            }
        }
        return null;
    }

    @Test
    public void aNewerVersionIsOfferedAtStart() throws Exception {
        int installed = AppVersionUtils.getVersionCode(RuntimeEnvironment.getApplication());
        // The latest version is set three above the installed one. For example, installed 10 gives
        // 13 and the text "Release 13 for android".
        BackendStub.state().set("version.latest", String.valueOf(installed + 3));
        MainActivity main = openApp();
        waitShown("the update prompt", () -> updateDialog(main) != null);
        View prompt = updateDialog(main).requireView();
        assertTrue(texts(prompt).contains("Release " + (installed + 3) + " for android"));
        screenshot();
        tapText(prompt, main.getString(R.string.version_update_later));
        assertNull(updateDialog(main));

        // the installed version is the newest: no prompt
        BackendStub.state().set("version.latest", String.valueOf(installed));
        MainActivity again = openApp();
        // Waits until the start-up dialog queue has drained, so the missing prompt is not just a
        // prompt that has not come yet.
        waitShown("the start-up queue", () -> DialogQueue.queue.isEmpty());
        assertNull(updateDialog(again));
    }

    /** A gray-release link: the version service (started by the system) asks for the version; its holder screen offers it. */
    static AshVersionDialogHolderActivity grayRelease() {
        // The link starts AshVersionService rather than a screen. The test takes the
        // started-service intent, builds the service, and registers the service's binder for that
        // intent so that a bindService call for it connects. It then runs onStartCommand with
        // flags 0 and start id 1, and returns the holder screen the service starts.
        android.app.Application app = RuntimeEnvironment.getApplication();
        openLink("torbetix://app?param=torbetix%3A%2F%2FgrayRelease");
        waitShown("the version service", () -> shadowOf(app).peekNextStartedService() != null);
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(AshVersionService.class.getName(), start.getComponent().getClassName());
        ServiceController<AshVersionService> service = Robolectric.buildService(AshVersionService.class, start).create();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(start, start.getComponent(), service.get().onBind(start));
        service.startCommand(0, 1);
        return nextActivityWhenStarted(AshVersionDialogHolderActivity.class);
    }

    @Test
    public void aGrayReleaseLinkOffersItsVersion() throws Exception {
        int installed = AppVersionUtils.getVersionCode(RuntimeEnvironment.getApplication());
        openApp();
        // Waiting until the queue is empty and no dialog is current keeps the start-up version
        // check from overlapping the offer.
        waitShown("the start-up queue", () -> DialogQueue.queue.isEmpty() && DialogQueue.current == null);

        // this user gets a newer release: it is offered; "later" closes the offer
        BackendStub.state().set("version.latest", String.valueOf(installed + 2));
        AshVersionDialogHolderActivity offer = grayRelease();
        // the service runs in the foreground under its download notification
        Notification download = shadowOf((NotificationManager) offer.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(48);
        assertTrue("no status-bar icon", download.icon != 0);
        assertEquals(R.layout.layout_notification_version, download.contentView.getLayoutId());
        // installed + 2: for example, installed 10 gives "Release 12 for android".
        waitShown("the offer", () -> texts(offer.dialog.requireView()).contains("Release " + (installed + 2) + " for android"));
        screenshot();
        tapText(offer.dialog.requireView(), offer.getString(R.string.version_update_later));
        assertTrue(offer.isFinishing());

        // a release that is not newer than the installed one: updating to it is refused
        BackendStub.state().set("version.latest", String.valueOf(installed));
        AshVersionDialogHolderActivity same = grayRelease();
        // With the latest version equal to the installed one, "update now" is refused with the
        // bersion_currently_the_latest_version toast, and the holder screen finishes.
        tapText(same.dialog.requireView(), same.getString(R.string.version_update_now));
        assertEquals(same.getString(R.string.bersion_currently_the_latest_version), ShadowToast.getTextOfLatestToast());
        assertTrue(same.isFinishing());
    }
}
