package com.torbetix.app.photos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewParent;
import android.widget.CheckBox;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import app.network.ApiClient;
import backend.BackendStub;
import com.torbetix.app.JobTest;
import com.torbetix.app.R;
import com.torbetix.app.helpfeedback.FeedBackActivity;
import com.torbetix.app.helpfeedback.HelpFeedbackActivity;
import com.torbetix.app.helpfeedback.widget.ChoosePictureDialog;
import com.torbetix.app.helpfeedback.widget.UploadView;
import com.torbetix.app.order.center.OrderCenterActivity;
import com.torbetix.app.order.coupon.model.CouponRefundSaveRequest;
import com.torbetix.app.order.detail.PhotoPassOrderDetailActivity;
import com.torbetix.app.order.detail.PhotoPassRefundCancelDetailActivity;
import com.torbetix.app.order.detail.widget.CancelOrderDialog;
import com.torbetix.app.order.pay.PaymentActivity;
import com.torbetix.app.order.photo.PhotoChooseProductActivity;
import com.torbetix.app.order.photo.PhotoChooseReasonActivity;
import com.torbetix.app.order.refund.RefundResultSuccessActivity;
import com.torbetix.app.photopass.PhotoPassChooseCouponActivity;
import com.torbetix.app.photopass.PhotoPassDetailActivity;
import com.torbetix.app.photopass.PhotoPassListActivity;
import com.torbetix.app.photopass.PhotoPassOrderEditActivity;
import com.torbetix.app.photopass.model.PhotoOrderRequest;
import com.torbetix.app.photoselect.PhotoPreviewActivity;
import com.torbetix.app.photoselect.PhotoSelectActivity;
import com.torbetix.app.photoservice.NoPhotoServiceActivity;
import com.torbetix.app.photoservice.PhotoDownloadService;
import com.torbetix.app.photoservice.PhotoServiceDetailListActivity;
import com.torbetix.app.photoservice.PhotoServiceExchangeActivity;
import com.torbetix.app.photoservice.dialog.PhotoExchangeDialog;
import com.torbetix.app.share.activity.PhotoShareActivity;
import com.torbetix.app.ui.MainActivity;
import com.torbetix.app.ui.VideoPicturePreviewActivity;
import com.torbetix.app.widget.ShareDialog;

/** Jobs of the photo pass, photo service, photo preview and share, from the main screen. */
public class PhotosJobsTest extends JobTest {

    /** The user opens the app and taps the tab bar's "Me". */
    private static MainActivity mineTab() {
        MainActivity main = openApp();
        tapText(main.findViewById(R.id.main_navigation_bar), "Me");
        return main;
    }

    /** The home tab's "Photos" entry: the photo pass list. */
    private static PhotoPassListActivity photoPasses() {
        tapText(openApp(), "Photos");
        PhotoPassListActivity list = nextActivity(PhotoPassListActivity.class);
        awaitText(list, "Photo Pass One Day");
        return list;
    }

    /** A pass of the list opened, once its sku shows. */
    private static PhotoPassDetailActivity passDetail(PhotoPassListActivity list, String pass) {
        tapText(list, pass);
        PhotoPassDetailActivity detail = nextActivity(PhotoPassDetailActivity.class);
        awaitText(detail, pass);
        return detail;
    }

    /** The "+" of the pass's one sku. */
    private static View addButton(PhotoPassDetailActivity detail) {
        RecyclerView skus = detail.findViewById(R.id.photo_pass_recycler);
        waitFor("the sku", () -> { layOut(detail); return skus.getChildCount() == 1; });
        return skus.getChildAt(0).findViewById(R.id.add);
    }

    /** The row (a list's child) that shows the words. */
    private static View rowOf(Object screen, String words) {
        View v = findText(screen, words);
        for (ViewParent p = v.getParent(); !(p instanceof RecyclerView); p = p.getParent()) {
            v = (View) p;
        }
        return v;
    }

    private static <F extends Fragment> F shownFragment(FragmentActivity activity, Class<F> type) {
        waitFor(type.getSimpleName(), () -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    return true;
                }
            }
            return false;
        });
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** The list of passes from the home tab; two passes, the second shown after "Show all"; the annual pass's limit of two refuses a third. */
    @Test
    public void photoPassListAndDetail() throws Exception {
        logIn("13800000001");
        PhotoPassListActivity list = photoPasses();
        assertTrue(!shown(list).contains("Photo Pass Annual"));
        tap(list.findViewById(R.id.layout_show_all));
        awaitText(list, "Photo Pass Annual");
        screenshot();

        PhotoPassDetailActivity detail = passDetail(list, "Photo Pass Annual");
        View add = addButton(detail);
        tap(add);
        awaitText(detail, "399");
        tap(add);
        tap(add);
        assertEquals(detail.getString(R.string.photo_pass_limit_tips, "2"), ShadowToast.getTextOfLatestToast());
        awaitText(detail, "798");
    }

    /**
     * Two passes of the detail to the order fill-in; the buyer's first photo coupon of the pass
     * chosen, the price falls by one pass; pay opens the cashier.
     */
    private static PaymentActivity twoPassesWithACoupon(PhotoPassDetailActivity detail, String pass, String two, String one) {
        View add = addButton(detail);
        tap(add);
        tap(add);
        awaitText(detail, two);
        tap(detail.findViewById(R.id.ticket_sure));
        PhotoPassOrderEditActivity edit = nextActivity(PhotoPassOrderEditActivity.class);
        awaitText(edit, two);
        tap(edit.findViewById(R.id.choose_coupon_view));
        PhotoPassChooseCouponActivity coupons = nextActivity(PhotoPassChooseCouponActivity.class);
        tapText(coupons, pass + " coupon 1");
        tap(coupons.findViewById(R.id.but_sure));
        waitFor("the price after the coupon", () -> shown(edit).contains(one) && !shown(edit).contains(two));
        tap(edit.findViewById(R.id.ticket_sure));
        return nextActivityWhenStarted(PaymentActivity.class);
    }

    /**
     * The order fill-in: one of the buyer's two photo coupons pays for one pass; the order is saved
     * with the coupon and the cashier asks the price after it, for the one-day and the annual pass.
     */
    @Test
    public void photoPassOrderWithACoupon() throws Exception {
        logIn("13800000001");
        PaymentActivity pay = twoPassesWithACoupon(passDetail(photoPasses(), "Photo Pass One Day"), "Photo Pass One Day", "198", "99");
        awaitText(pay, "¥99.00");
        assertTrue(screenText(pay), !screenText(pay).contains("198.00"));
        Map<?, ?> order = (Map<?, ?>) BackendStub.state().table("photo_orders").values().iterator().next();
        assertEquals(2, order.get("quantity"));
        assertEquals(1, order.get("coupons"));

        PhotoPassListActivity list = photoPasses();
        tap(list.findViewById(R.id.layout_show_all));
        pay = twoPassesWithACoupon(passDetail(list, "Photo Pass Annual"), "Photo Pass Annual", "798", "399");
        awaitText(pay, "¥399.00");
        assertTrue(screenText(pay), !screenText(pay).contains("798.00"));
        screenshot();
    }

    /** A photo pass order the user placed earlier (saved as the order fill-in saves it); its id. */
    @SuppressWarnings("unchecked")
    static String photoOrder(String sku, String quantity) {
        PhotoOrderRequest request = new PhotoOrderRequest();
        request.setSku_id(sku);
        request.setQuantity(quantity);
        Object[] answer = new Object[1];
        ((LiveData<Object>) (LiveData) ApiClient.getApi().savePhotoOrder(request)).observeForever(r -> answer[0] = r);
        waitFor("the photo pass order", () -> answer[0] != null);
        return (String) BackendStub.state().table("photo_orders").keySet().iterator().next();
    }

    /** The mine tab's "All orders", then the photo pass order's row. */
    private static <A extends Activity> A orderFromTheOrderCentre(String pass, Class<A> screen) {
        tap(mineTab().findViewById(R.id.view_mine_order_all));
        OrderCenterActivity centre = nextActivity(OrderCenterActivity.class);
        awaitText(centre, pass);
        tapText(centre, pass);
        A detail = nextActivity(screen);
        awaitText(detail, pass);
        return detail;
    }

    /** An unpaid photo pass order from the order centre: cancel asks first; cancelled, the detail offers to buy again. */
    @Test
    @SuppressWarnings("unchecked")
    public void photoPassOrderDetailCancelsTheUnpaidOrder() throws Exception {
        logIn("13800000001");
        String id = photoOrder("pp-2-sku", "1");
        PhotoPassOrderDetailActivity detail = orderFromTheOrderCentre("Photo Pass Annual", PhotoPassOrderDetailActivity.class);
        tapText(detail, detail.getString(R.string.cancel));
        CancelOrderDialog dialog = shownFragment(detail, CancelOrderDialog.class);
        tap(dialog.requireView().findViewById(R.id.sure));
        awaitText(detail, detail.getString(R.string.order_detail_re_buying));
        assertEquals("CANCELLED", ((Map<String, Object>) BackendStub.state().table("orders").get(id)).get("status"));
        screenshot();
    }

    /** Refund of a paid order of two passes: no reason refused; "I changed my mind", then one of the two passes is refunded. */
    @Test
    @SuppressWarnings("unchecked")
    public void photoPassRefundChoosesAReasonAndThePasses() throws Exception {
        logIn("13800000001");
        String id = photoOrder("pp-1-sku", "2");
        Map<String, Object> order = (Map<String, Object>) BackendStub.state().table("orders").get(id);
        order.put("paid", Boolean.TRUE); // paid at the payment service
        PhotoPassOrderDetailActivity detail = orderFromTheOrderCentre("Photo Pass One Day", PhotoPassOrderDetailActivity.class);
        tapText(detail, detail.getString(R.string.order_detail_refund));

        PhotoChooseReasonActivity reason = nextActivity(PhotoChooseReasonActivity.class);
        tap(reason.findViewById(R.id.but_sure));
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        tapText(reason, reason.getString(R.string.photo_pass_choose_reason_3));
        screenshot();
        tap(reason.findViewById(R.id.but_sure));

        PhotoChooseProductActivity product = nextActivity(PhotoChooseProductActivity.class);
        RecyclerView passes = product.findViewById(R.id.productView);
        waitFor("the two passes", () -> { layOut(product); return passes.getChildCount() == 2; });
        tap(passes.getChildAt(0).findViewById(R.id.item_photo_choose));
        awaitText(product, "99.00");
        tap(product.findViewById(R.id.ticket_sure));
        nextActivityWhenStarted(RefundResultSuccessActivity.class);
        assertEquals(1, order.get("coupons_refunded"));
        assertEquals(reason.getString(R.string.photo_pass_choose_reason_3), order.get("refund_reason"));
    }

    /** A photo card the user bound earlier (its code at the stand-in). */
    private static void boundCode(String code) {
        BackendStub.state().table("photo_codes").put(code, new HashMap<>(Map.of("guest_code", code, "date", "2026-06-01", "order_id", "")));
    }

    /** The mine tab's photo card, once the cards show. */
    private static void photoCard(MainActivity main) {
        RecyclerView cards = main.findViewById(R.id.view_mine_card_list);
        waitShown("the cards", () -> { layOut(main); return cards.isShown() && cards.getChildCount() > 0; });
        tapText(cards, main.getString(R.string.mine_my_ubr_photopass_title));
    }

    /**
     * Photo service from the mine tab's photo card: with no card bound the no-photo screen explains
     * the service and offers the scanner; with two cards bound their codes are listed and a code's
     * photos open.
     */
    @Test
    public void photoServiceNoPhotosThenCodesAndTheirPhotos() throws Exception {
        logIn("13800000001");
        MainActivity main = mineTab();
        photoCard(main);
        PhotoServiceExchangeActivity none = nextActivity(PhotoServiceExchangeActivity.class);
        NoPhotoServiceActivity empty = nextActivityWhenStarted(NoPhotoServiceActivity.class);
        waitFor("the empty exchange screen closing", none::isFinishing);
        awaitText(empty, empty.getString(R.string.account_photo_service_none));
        tap(empty.findViewById(R.id.scan_code));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName().endsWith("AiScanActivity"));
        pressBack(empty);

        boundCode("PS10001");
        boundCode("PS10002");
        photoCard(main);
        PhotoServiceExchangeActivity exchange = nextActivity(PhotoServiceExchangeActivity.class);
        awaitText(exchange, "PS10002");
        assertTrue(shown(exchange).contains("PS10001"));
        screenshot();
        tap(rowOf(exchange, "Photo code: PS10002").findViewById(R.id.item_gallery_con));
        PhotoServiceDetailListActivity detail = nextActivity(PhotoServiceDetailListActivity.class);
        RecyclerView photos = detail.findViewById(R.id.photo_service_detail_recycler);
        waitFor("the code's three photos", () -> { layOut(detail); return photos.getChildCount() >= 3; });
        assertTrue(!detail.findViewById(R.id.photo_service_detail_loading).isShown());
    }

    /** A code's photo opens full screen with its capture time; a photo pass is shared as a poster with its title and price. */
    @Test
    public void previewACodesPhotoAndShareAPass() throws Exception {
        logIn("13800000001");
        boundCode("PS20001");
        MainActivity main = mineTab();
        photoCard(main);
        PhotoServiceExchangeActivity exchange = nextActivity(PhotoServiceExchangeActivity.class);
        awaitText(exchange, "PS20001");
        tap(rowOf(exchange, "Photo code: PS20001").findViewById(R.id.item_gallery_con));
        PhotoServiceDetailListActivity detail = nextActivity(PhotoServiceDetailListActivity.class);
        RecyclerView photos = detail.findViewById(R.id.photo_service_detail_recycler);
        waitFor("the code's photos", () -> { layOut(detail); return photos.getChildCount() >= 2; });
        tap(photos.getChildAt(1).findViewById(R.id.item_photo_detail_con));
        VideoPicturePreviewActivity preview = nextActivity(VideoPicturePreviewActivity.class);
        String text = shown(preview);
        assertTrue(text, text.contains(preview.getString(R.string.number_indicator, 2, 3)));
        assertTrue(text, text.contains("Taken at 10:02:00 | Jun 01, 2026 | Exchange by Dec 31, " + java.time.Year.now()));
        screenshot();
        pressBack(preview);
        pressBack(detail);
        pressBack(exchange);

        tapText(main.findViewById(R.id.main_navigation_bar), "Home");
        tapText(main, "Photos");
        PhotoPassListActivity list = nextActivity(PhotoPassListActivity.class);
        awaitText(list, "Photo Pass One Day");
        tap(list.findViewById(R.id.layout_show_all));
        PhotoPassDetailActivity pass = passDetail(list, "Photo Pass Annual");
        tap(pass.findViewById(R.id.photo_detail_tb).findViewById(R.id.shareView));
        ShareDialog share = shownFragment(pass, ShareDialog.class);
        tap(share.requireView().findViewById(R.id.poster));
        PhotoShareActivity poster = nextActivity(PhotoShareActivity.class);
        String posterText = shown(poster);
        assertTrue(posterText, posterText.contains("Photo Pass Annual") && posterText.contains("399"));
        // drawn into the picture to share, the poster shows as that picture (its loading gone)
        waitShown("the poster drawn", () -> poster.findViewById(R.id.share_scroll_view).getVisibility() == View.GONE);
        assertTrue(!shown(poster).contains(poster.getString(R.string.loading)));
        screenshot();
    }

    /** The phone's photos: pictures in its Pictures folder, in its media store as the gallery lists them (the last one newest); their paths. */
    private static List<String> devicePhotos(int count) throws Exception {
        SQLiteDatabase media = SQLiteDatabase.create(null);
        media.execSQL("CREATE TABLE images (_data TEXT, _size INTEGER, width INTEGER, height INTEGER, mime_type TEXT, date_added INTEGER)");
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        folder.mkdirs();
        List<String> paths = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            File file = new File(folder, "IMG_" + i + ".png");
            Bitmap picture = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
            picture.eraseColor(Color.HSVToColor(new float[] {i * 80f, 0.6f, 0.9f}));
            try (FileOutputStream out = new FileOutputStream(file)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            ContentValues row = new ContentValues();
            row.put("_data", file.getPath());
            row.put("_size", file.length());
            row.put("width", 120);
            row.put("height", 90);
            row.put("mime_type", "image/png");
            row.put("date_added", i);
            media.insert("images", null, row);
            paths.add(file.getPath());
        }
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override public boolean onCreate() { return true; }
            @Override public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
                return media.query("images", columns, selection, args, null, null, order);
            }
            @Override public String getType(Uri uri) { return null; }
            @Override public Uri insert(Uri uri, ContentValues values) { return null; }
            @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
            @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        });
        return paths;
    }

    /**
     * Pictures for a feedback: the form's picture slot offers the album; of the phone's four photos a
     * fourth pick over the form's three is refused, two stay chosen, are previewed, confirmed there,
     * and come back on the form, uploaded.
     */
    @Test
    public void choosePicturesForAFeedbackFromTheAlbum() throws Exception {
        logIn("13800000001");
        List<String> photos = devicePhotos(4);
        tap(mineTab().findViewById(R.id.fragment_mine_feedback_view));
        HelpFeedbackActivity help = nextActivity(HelpFeedbackActivity.class);
        tap(help.findViewById(R.id.help_feedback));
        FeedBackActivity form = nextActivity(FeedBackActivity.class);
        tap(form.findViewById(R.id.upload_view));
        tapText(shownFragment(form, ChoosePictureDialog.class).requireView(), form.getString(R.string.feedback_choose_from_album));
        answerPermissions(form, true);

        PhotoSelectActivity select = nextActivity(PhotoSelectActivity.class);
        RecyclerView grid = select.findViewById(R.id.mActivityPhotoSelectRecyclerView);
        waitFor("the phone's four photos", () -> { layOut(select); return grid.getChildCount() == 4; });
        for (int i = 0; i < 4; i++) {
            tap(grid.getChildAt(i));
        }
        assertEquals(select.getString(R.string.photo_select_max_count_tip, 3), ShadowToast.getTextOfLatestToast());
        tap(grid.getChildAt(2)); // the third pick taken back
        tap(select.findViewById(R.id.preview));
        PhotoPreviewActivity preview = nextActivity(PhotoPreviewActivity.class);
        String text = shown(preview);
        assertTrue(text, text.contains("1/2") && text.contains(preview.getString(R.string.sure_2) + "(2)"));
        tap(preview.findViewById(R.id.mActivityPhotoSelectConfirm));

        UploadView first = form.findViewById(R.id.upload_view);
        UploadView second = form.findViewById(R.id.upload_view2);
        waitShown("both pictures uploaded", () -> first.findViewById(R.id.close).isShown() && second.findViewById(R.id.close).isShown());
        assertEquals(photos.get(3), first.getMPhotoPath()); // newest first in the grid
        assertEquals(photos.get(2), second.getMPhotoPath());
        // A slot shows its close once its picture is sent whole, which can be just before the
        // stand-in has stored it.
        waitFor("both uploads stored", () -> BackendStub.state().table("uploads").size() == 2);
        assertTrue(form.findViewById(R.id.upload_view3).findViewById(R.id.camera).isShown());
        screenshot();
    }

    /**
     * Two album pictures chosen for a feedback are previewed; the user swipes the first picture aside
     * to see the second: the preview stays open and shows it (a touch on a picture is no tap on it).
     */
    @Test
    public void swipingThePreviewShowsTheNextChosenPicture() throws Exception {
        logIn("13800000001");
        devicePhotos(2);
        tap(mineTab().findViewById(R.id.fragment_mine_feedback_view));
        HelpFeedbackActivity help = nextActivity(HelpFeedbackActivity.class);
        tap(help.findViewById(R.id.help_feedback));
        FeedBackActivity form = nextActivity(FeedBackActivity.class);
        tap(form.findViewById(R.id.upload_view));
        tapText(shownFragment(form, ChoosePictureDialog.class).requireView(), form.getString(R.string.feedback_choose_from_album));
        answerPermissions(form, true);

        PhotoSelectActivity select = nextActivity(PhotoSelectActivity.class);
        RecyclerView grid = select.findViewById(R.id.mActivityPhotoSelectRecyclerView);
        waitFor("the phone's two photos", () -> { layOut(select); return grid.getChildCount() == 2; });
        tap(grid.getChildAt(0));
        tap(grid.getChildAt(1));
        tap(select.findViewById(R.id.preview));
        PhotoPreviewActivity preview = nextActivity(PhotoPreviewActivity.class);
        View pager = preview.findViewById(R.id.video_picture_preview_viewpager);
        waitShown("the first picture", () -> { layOut(preview); return shown(preview).contains("1/2"); });
        swipe(pager, pager.getWidth() * 0.9f, pager.getHeight() / 2f, pager.getWidth() * 0.1f, pager.getHeight() / 2f);

        assertTrue("the preview closed on the swipe", !preview.isFinishing());
        String text = shown(preview);
        assertTrue(text, text.contains("2/2"));
        screenshot();
    }

    /**
     * A refunded photo pass order: the user refunded both passes of a paid order earlier ("I bought it twice");
     * Me, Refunds, the order opens its refund detail with the amount and the refund's tracking row.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void aRefundedPhotoPassOpensItsRefundDetailFromRefunds() throws Exception {
        logIn("13800000001");
        String id = photoOrder("pp-2-sku", "2");
        ((Map<String, Object>) BackendStub.state().table("orders").get(id)).put("paid", Boolean.TRUE); // paid at the payment service
        CouponRefundSaveRequest refund = new CouponRefundSaveRequest();
        refund.setOrder_id(id);
        refund.setCoupon_num("2");
        refund.setRefund_reason("I bought it twice");
        Object[] answer = new Object[1];
        ((LiveData<Object>) (LiveData) ApiClient.getApi().saveCouponRefund(refund)).observeForever(r -> answer[0] = r);
        waitFor("the refund", () -> answer[0] != null);

        PhotoPassRefundCancelDetailActivity detail = com.torbetix.app.orders.OrdersJobsTest.openFromMine(
                R.id.view_mine_order_refund, "Photo Pass Annual", PhotoPassRefundCancelDetailActivity.class);
        awaitText(detail, "798.00");
        awaitText(detail, "Refund order 1");
        screenshot();
    }

    /** The mine tab's photo card with a bound code: the exchange screen once the code shows. */
    private static PhotoServiceExchangeActivity codesWith(String code) {
        photoCard(mineTab());
        PhotoServiceExchangeActivity exchange = nextActivity(PhotoServiceExchangeActivity.class);
        awaitText(exchange, "Photo code: " + code);
        return exchange;
    }

    /**
     * Exchange photos: a code's photos offer the user's passes; a tap on a pass's row chooses it, and
     * the exchange goes through (the code is the pass order's at the stand-in).
     */
    @Test
    @SuppressWarnings("unchecked")
    public void exchangeACodesPhotosForAPassChosenByItsRow() throws Exception {
        logIn("13800000001");
        String order = photoOrder("pp-1-sku", "1");
        boundCode("PS50005");
        PhotoServiceExchangeActivity exchange = codesWith("PS50005");
        tap(rowOf(exchange, "Photo code: PS50005").findViewById(R.id.item_gallery_con));
        PhotoServiceDetailListActivity detail = nextActivity(PhotoServiceDetailListActivity.class);
        View offer = detail.findViewById(R.id.photo_service_exchange_code);
        waitShown("the exchange offer", offer::isShown);
        tap(offer);
        PhotoExchangeDialog passes = nextActivity(PhotoExchangeDialog.class);
        String pass = passes.getString(R.string.photo_service_exchange_id) + " " + order;
        awaitText(passes, pass);
        View row = rowOf(passes, pass);
        tap(row);
        assertTrue(((CheckBox) row.findViewById(R.id.item_exchange_dialog_check)).isChecked());
        tap(passes.findViewById(R.id.dialog_photo_exchange_sure));
        awaitText(detail, detail.getString(R.string.photo_service_code_success));
        assertEquals(order, ((Map<String, Object>) BackendStub.state().table("photo_codes").get("PS50005")).get("order_id"));
        screenshot();
    }

    /** An exchanged code's row opens its photos; all chosen, Download saves them in the phone's album. */
    @Test
    @SuppressWarnings("unchecked")
    public void anExchangedCodesPhotosDownloadToTheAlbum() throws Exception {
        logIn("13800000001");
        String order = photoOrder("pp-1-sku", "1");
        boundCode("PS50006");
        ((Map<String, Object>) BackendStub.state().table("photo_codes").get("PS50006")).put("order_id", order); // exchanged earlier
        PhotoServiceExchangeActivity exchange = codesWith("PS50006");
        tapText(exchange.findViewById(R.id.photo_service_exchange_tab), exchange.getString(R.string.photo_service_exchange_tab_exchanged));
        tap(rowOf(exchange, "Photo code: PS50006"));
        PhotoServiceDetailListActivity detail = nextActivity(PhotoServiceDetailListActivity.class);
        RecyclerView photos = detail.findViewById(R.id.photo_service_detail_recycler);
        waitFor("the code's three photos", () -> { layOut(detail); return photos.getChildCount() >= 3; });
        tap(detail.findViewById(R.id.photo_service_detail_download));
        // the first and the third photo checked, by a tap on each
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < photos.getChildCount(); i++) {
            View row = photos.getChildAt(i).findViewById(R.id.item_photo_detail_con);
            if (row != null) {
                rows.add(row);
            }
        }
        tap(rows.get(0));
        tap(rows.get(2));
        wordsStandOut(detail.findViewById(R.id.photo_service_download));
        tap(detail.findViewById(R.id.photo_service_download));
        answerPermissions(detail, true);
        android.app.Application app = RuntimeEnvironment.getApplication();
        waitShown("the download service", () -> shadowOf(app).peekNextStartedService() != null);
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(PhotoDownloadService.class.getName(), download.getComponent().getClassName());
        Robolectric.buildService(PhotoDownloadService.class, download).create().startCommand(0, 1);
        awaitText(detail, detail.getString(R.string.photo_service_save_success));
        // the album holds exactly the two photos checked, each once (each photo of the stand-in has a colour of its own)
        File album = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), detail.getString(R.string.share_app_name));
        File[] saved = album.listFiles();
        assertTrue(album.toString(), saved != null);
        List<Integer> colours = new ArrayList<>();
        for (File photo : saved) {
            colours.add(android.graphics.BitmapFactory.decodeFile(photo.getPath()).getPixel(0, 0));
        }
        List<Integer> checked = new ArrayList<>();
        for (int n : new int[] {1, 3}) {
            try (java.io.InputStream served = new java.net.URL(ApiClient.INSTANCE.getBaseUrl() + "img/photos/PS50006-" + n + ".jpg").openStream()) {
                checked.add(android.graphics.BitmapFactory.decodeStream(served).getPixel(0, 0));
            }
        }
        assertEquals(colours.toString(), 2, colours.size());
        for (int colour : checked) {
            assertEquals(colours + " holds " + Integer.toHexString(colour) + " once", 1,
                    colours.stream().filter(c -> distance(c, colour) < 12).count());
        }
        int scanned = 0;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            scanned += Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(sent.getAction()) && sent.getData().getPath().startsWith(album.getPath()) ? 1 : 0;
        }
        assertEquals("media scans", 2, scanned);
        screenshot();
    }
}
