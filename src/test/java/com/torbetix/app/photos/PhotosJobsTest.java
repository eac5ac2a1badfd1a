package com.torbetix.app.photos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.util.UrlRouter;
import com.torbetix.app.JobTest;
import com.torbetix.app.R;
import backend.BackendStub;
import com.torbetix.app.ai.AiScanActivity;
import com.torbetix.app.photoservice.NoPhotoServiceActivity;
import com.torbetix.app.photoservice.PhotoServiceDetailListActivity;
import com.torbetix.app.photoservice.PhotoServiceExchangeActivity;
import com.torbetix.app.photopass.PhotoPassDetailActivity;
import com.torbetix.app.photoselect.PhotoItem;
import com.torbetix.app.photoselect.PhotoPreviewActivity;
import com.torbetix.app.photoselect.PhotoSelectActivity;
import com.torbetix.app.photopass.PhotoPassListActivity;
import com.torbetix.app.photopass.PhotoPassOrderEditActivity;
import com.torbetix.app.photopass.PhotoPassChooseCouponActivity;
import com.torbetix.app.photopass.model.PhotoOrderRequest;
import com.torbetix.app.order.detail.PhotoPassRefundCancelDetailActivity;
import com.torbetix.app.order.detail.PhotoPassOrderDetailActivity;
import com.torbetix.app.order.photo.PhotoChooseProductActivity;
import com.torbetix.app.order.photo.PhotoChooseReasonActivity;
import com.torbetix.app.order.refund.RefundResultSuccessActivity;
import com.torbetix.app.order.detail.widget.CancelOrderDialog;
import androidx.lifecycle.LiveData;
import app.network.ApiClient;
import com.torbetix.app.order.pay.PaymentActivity;
import com.torbetix.app.share.activity.PhotoShareActivity;
import com.torbetix.app.ui.VideoPicturePreviewActivity;
import com.torbetix.app.widget.ShareDialog;

/** Jobs of issue 15: photo pass, photo service, photo preview. */
public class PhotosJobsTest extends JobTest {

    @Test
    public void photoServiceBindAndExchange() throws Exception {
        logIn("13800000001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UrlRouter.INSTANCE.openUrl(host, "torbetix://photoService", false);
        ActivityController<PhotoServiceExchangeActivity> first = Robolectric.buildActivity(PhotoServiceExchangeActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        waitFor("the empty state", first.get()::isFinishing);
        first.pause().stop().destroy();
        NoPhotoServiceActivity empty = nextActivity(NoPhotoServiceActivity.class);
        assertEquals("type_no_data", empty.getType());

        // scanning: an unknown code binds nothing; a photo service card binds and opens the photos
        empty.findViewById(R.id.scan_code).performClick();
        AiScanActivity scan = nextActivity(AiScanActivity.class);
        scan.handleScanResult("XX10001");
        ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(BackendStub.state().table("photo_codes").isEmpty());
        scan.handleScanResult("PS10001");
        PhotoServiceExchangeActivity exchange = waitForNext(PhotoServiceExchangeActivity.class);
        waitFor("the first code", () -> shown(exchange).contains("PS10001"));

        // a second card scanned from the photos screen joins the list
        exchange.findViewById(R.id.photo_service_exchange_right).performClick();
        AiScanActivity again = nextActivity(AiScanActivity.class);
        again.handleScanResult("PS10002");
        waitFor("the second code", () -> shown(exchange).contains("PS10002"));
        assertTrue(shown(exchange).contains("PS10001"));

        // a code's photos
        View code = find(exchange.getWindow().getDecorView(), shownLine(exchange, "PS10002"));
        while (!(code.getParent() instanceof RecyclerView)) code = (View) code.getParent();
        code.findViewById(R.id.item_gallery_con).performClick();
        PhotoServiceDetailListActivity detail = nextActivity(PhotoServiceDetailListActivity.class);
        RecyclerView photos = detail.findViewById(R.id.photo_service_detail_recycler);
        waitFor("the code's three photos", () -> { shown(detail); return photos.getAdapter() != null && photos.getAdapter().getItemCount() >= 3; });
    }

    static String shownLine(Activity a, String part) {
        for (String t : texts(a.getWindow().getDecorView())) if (t.contains(part)) return t;
        throw new AssertionError(part + " not shown");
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

    static <A extends Activity> A waitForNext(Class<A> type) {
        waitFor(type.getSimpleName(), () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return nextActivity(type);
    }

    /** The phone's photo gallery (the media store): three pictures, newest first. */
    public static class Gallery extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE,
                    MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT});
            for (String name : new String[]{"castle", "lagoon", "parade"}) {
                c.addRow(new Object[]{"/sdcard/DCIM/" + name + ".jpg", "2048", "800", "600"});
            }
            return c;
        }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void selectAndPreviewPhotos() {
        Robolectric.buildContentProvider(Gallery.class).create("media");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoSelectActivity.startIntent(host, 2);
        PhotoSelectActivity select = nextActivity(PhotoSelectActivity.class);
        RecyclerView grid = select.findViewById(R.id.mActivityPhotoSelectRecyclerView);
        waitFor("the gallery", () -> { shown(select); return grid.getAdapter().getItemCount() == 3; });

        // pick two; a third is one more than allowed
        for (int i = 0; i < 3; i++) {
            grid.findViewHolderForAdapterPosition(i).itemView.performClick();
            shown(select);
        }
        assertEquals(select.getString(R.string.photo_select_max_count_tip, 2), ShadowToast.getTextOfLatestToast());

        // preview the two, then confirm there: the picks go back to the caller
        select.previewButton.performClick();
        PhotoPreviewActivity preview = nextActivity(PhotoPreviewActivity.class);
        assertEquals(preview.getString(R.string.number_indicator, 1, 2),
                ((TextView) preview.findViewById(R.id.video_picture_preview_indicator)).getText().toString());
        preview.findViewById(R.id.mActivityPhotoSelectConfirm).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(select.isFinishing());
        List<?> picked = (List<?>) shadowOf(select).getResultIntent().getSerializableExtra(PhotoSelectActivity.PARAM_KEY_SELECT_PHOTO);
        assertEquals(2, picked.size());
        assertEquals("/sdcard/DCIM/castle.jpg", ((PhotoItem) picked.get(0)).getPath());
    }

    /** Waits out the app's one-second guard against double taps on a view (it reads the wall clock). */
    static void afterTapGuard() {
        long t = System.currentTimeMillis() + 1100;
        waitFor("the tap guard", () -> System.currentTimeMillis() > t);
    }

    @Test
    public void photoPassListAndDetail() throws Exception {
        logIn("13800000001");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UrlRouter.INSTANCE.openUrl(host, "torbetix://photopass", false);
        PhotoPassListActivity list = nextActivity(PhotoPassListActivity.class);
        // two passes: the list starts with the first one and expands to both; the description loads after it
        waitFor("the first pass", () -> shown(list).contains("Photo Pass One Day"));
        waitFor("the description", () -> list.findViewById(R.id.layout_learn_more).getVisibility() == View.VISIBLE);
        assertTrue(!shown(list).contains("Photo Pass Annual"));
        list.findViewById(R.id.layout_show_all).performClick();
        assertTrue(shown(list), shown(list).contains("Photo Pass Annual"));

        // the annual pass: its one sku, a count of 3 is above its limit of 2
        View annual = find(list.getWindow().getDecorView(), "Photo Pass Annual");
        while (!(annual.getParent() instanceof RecyclerView)) annual = (View) annual.getParent();
        annual.performClick();
        PhotoPassDetailActivity detail = nextActivity(PhotoPassDetailActivity.class);
        View add = addButton(detail);
        add.performClick();
        waitFor("the price of one", () -> shown(detail).contains("399"));
        for (int i = 0; i < 2; i++) {
            afterTapGuard();
            add.performClick();
            shown(detail);
        }
        assertEquals(detail.getString(R.string.photo_pass_limit_tips, "2"), ShadowToast.getTextOfLatestToast());
        waitFor("the price of two", () -> shown(detail).contains("798"));
    }

    /** The "+" of the pass's one sku, once the detail has loaded. */
    static View addButton(PhotoPassDetailActivity detail) {
        RecyclerView skus = detail.findViewById(R.id.photo_pass_recycler);
        waitFor("the sku", () -> { shown(detail); return skus.getAdapter().getItemCount() == 1 && skus.getChildCount() == 1; });
        return skus.getChildAt(0).findViewById(R.id.add);
    }

    @Test
    public void photoPassOrderWithACoupon() throws Exception {
        logIn("13800000001");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoPassDetailActivity.Companion.start(host, "pp-1");
        PhotoPassDetailActivity detail = nextActivity(PhotoPassDetailActivity.class);
        View add = addButton(detail);
        add.performClick();
        afterTapGuard();
        add.performClick();
        waitFor("the price of two", () -> shown(detail).contains("198"));

        // the order fill-in: one of the buyer's two photo coupons pays for one pass
        detail.findViewById(R.id.ticket_sure).performClick();
        PhotoPassOrderEditActivity edit = nextActivity(PhotoPassOrderEditActivity.class);
        assertTrue(shown(edit).contains("198"));
        edit.findViewById(R.id.choose_coupon_view).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        PhotoPassChooseCouponActivity coupons = nextActivity(PhotoPassChooseCouponActivity.class);
        RecyclerView rows = coupons.findViewById(R.id.recyclerView);
        waitFor("the two coupons", () -> { shown(coupons); return rows.getAdapter().getItemCount() == 2 && rows.getChildCount() > 0; });
        assertTrue(shown(coupons).contains("Photo Pass One Day coupon 1"));
        rows.getChildAt(0).performClick();
        coupons.findViewById(R.id.but_sure).performClick();
        shadowOf(edit).receiveResult(pick.intent, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        waitFor("the price after the coupon", () -> shown(edit).contains("99") && !shown(edit).contains("198"));

        // paying saves the order for two with the coupon at the stand-in and opens the payment screen
        edit.findViewById(R.id.ticket_sure).performClick();
        waitForNext(PaymentActivity.class);
        Map<?, ?> order = (Map<?, ?>) BackendStub.state().table("photo_orders").values().iterator().next();
        assertEquals(2, order.get("quantity"));
        assertEquals(1, order.get("coupons"));
    }

    /** A photo pass order, saved as the order fill-in saves it (see photoPassOrderWithACoupon); its id. */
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

    @Test
    @SuppressWarnings("unchecked")
    public void photoPassOrderDetailCancelsTheUnpaidOrder() throws Exception {
        logIn("13800000001");
        String id = photoOrder("pp-2-sku", "1");

        // the order's detail, as the order centre's link opens it: unpaid, it offers cancel and pay
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UrlRouter.INSTANCE.openUrl(host, "torbetix://photoRefundOrderDetail?id=" + id, false);
        PhotoPassRefundCancelDetailActivity detail = nextActivity(PhotoPassRefundCancelDetailActivity.class);
        waitFor("the order", () -> shown(detail).contains("Photo Pass Annual"));
        TextView cancel = detail.findViewById(R.id.button1);
        assertEquals(detail.getString(R.string.cancel), cancel.getText().toString());
        cancel.performClick();
        shown(detail);
        for (androidx.fragment.app.Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof CancelOrderDialog) f.requireView().findViewById(R.id.sure).performClick();
        }
        // cancelled: the stand-in holds it cancelled and the detail offers to buy the pass again
        waitFor("the cancelled order", () -> shown(detail).contains(detail.getString(R.string.order_detail_re_buying)));
        assertEquals("CANCELLED", ((Map<String, Object>) BackendStub.state().table("orders").get(id)).get("status"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void photoPassRefundChoosesAReasonAndThePasses() throws Exception {
        logIn("13800000001");
        String id = photoOrder("pp-1-sku", "2");
        Map<String, Object> order = (Map<String, Object>) BackendStub.state().table("orders").get(id);
        order.put("paid", Boolean.TRUE); // paid at the payment service
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UrlRouter.INSTANCE.openUrl(host, "torbetix://photoOrderDetail?id=" + id, false);
        PhotoPassOrderDetailActivity detail = nextActivity(PhotoPassOrderDetailActivity.class);
        String refund = detail.getString(R.string.order_detail_refund);
        waitFor("the refund button", () -> shown(detail).contains(refund));
        find(detail.getWindow().getDecorView(), refund).performClick();

        // the reason: confirming without one does nothing; "regret" goes on to the passes
        PhotoChooseReasonActivity reason = nextActivity(PhotoChooseReasonActivity.class);
        reason.findViewById(R.id.but_sure).performClick();
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        reason.findViewById(R.id.item_regret_layout).performClick();
        afterTapGuard();
        reason.findViewById(R.id.but_sure).performClick();

        // the passes: choosing one of the two refunds its price
        PhotoChooseProductActivity product = nextActivity(PhotoChooseProductActivity.class);
        RecyclerView passes = product.findViewById(R.id.productView);
        waitFor("the two passes", () -> { shown(product); return passes.getAdapter().getItemCount() == 2 && passes.getChildCount() > 0; });
        passes.getChildAt(0).findViewById(R.id.item_photo_choose).performClick();
        waitFor("the refund amount", () -> shown(product).contains("99.00"));
        product.findViewById(R.id.ticket_sure).performClick();
        waitForNext(RefundResultSuccessActivity.class);
        assertEquals(1, order.get("coupons_refunded"));
        assertEquals(reason.getString(R.string.photo_pass_choose_reason_3), order.get("refund_reason"));
    }

    @Test
    public void previewACodesPhotoAndShareAPass() throws Exception {
        logIn("13800000001");
        BackendStub.state().table("photo_codes").put("PS20001", new java.util.HashMap<>(Map.of("guest_code", "PS20001", "date", "2026-06-01", "order_id", "")));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UrlRouter.INSTANCE.openUrl(host, "torbetix://photoService", false);
        PhotoServiceExchangeActivity exchange = nextActivity(PhotoServiceExchangeActivity.class);
        waitFor("the code", () -> shown(exchange).contains("PS20001"));
        View code = find(exchange.getWindow().getDecorView(), shownLine(exchange, "PS20001"));
        while (!(code.getParent() instanceof RecyclerView)) code = (View) code.getParent();
        code.findViewById(R.id.item_gallery_con).performClick();
        PhotoServiceDetailListActivity detail = nextActivity(PhotoServiceDetailListActivity.class);
        RecyclerView photos = detail.findViewById(R.id.photo_service_detail_recycler);
        waitFor("the code's photos", () -> { shown(detail); return photos.findViewHolderForAdapterPosition(1) != null; });

        // the second photo opens full screen, with its capture time
        photos.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_photo_detail_con).performClick();
        VideoPicturePreviewActivity preview = nextActivity(VideoPicturePreviewActivity.class);
        String text = shown(preview);
        assertTrue(text, text.contains(preview.getString(R.string.number_indicator, 2, 3)));
        assertTrue(text, text.contains("10:02:00"));

        // a photo pass shared as a poster: its title and price on the poster
        PhotoPassDetailActivity.Companion.start(host, "pp-2");
        PhotoPassDetailActivity pass = nextActivity(PhotoPassDetailActivity.class);
        waitFor("the pass", () -> shown(pass).contains("Photo Pass Annual"));
        pass.findViewById(R.id.photo_detail_tb).findViewById(R.id.shareView).performClick();
        shown(pass);
        for (androidx.fragment.app.Fragment f : pass.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShareDialog) f.requireView().findViewById(R.id.poster).performClick();
        }
        PhotoShareActivity poster = nextActivity(PhotoShareActivity.class);
        String posterText = shown(poster);
        assertTrue(posterText, posterText.contains("Photo Pass Annual") && posterText.contains("399"));
    }
}
