package com.torbetix.app.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.network.ApiClient;
import backend.BackendStub;
import com.tencent.wltsdk.base.network.ApiResponse;
import com.tencent.wltsdk.base.network.ApiSuccessResponse;
import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.JobTest;
import com.torbetix.app.R;
import com.torbetix.app.base.BaseResponse2;
import com.torbetix.app.hotel.model.HotelPriceDetail;
import com.torbetix.app.hotel.model.HotelPriceProduct;
import com.torbetix.app.hotel.model.HotelRoomOrderRequest;
import com.torbetix.app.hotel.model.HotelRoomOrderResponse;
import com.torbetix.app.hotel.model.ProductInfo;
import com.torbetix.app.hotel.model.Service;
import com.torbetix.app.hotel.model.UserInfo;
import com.torbetix.app.order.detail.HotelOrderDetailActivity;
import com.torbetix.app.order.refund.HotelChangeDetailActivity;
import com.torbetix.app.order.refund.HotelRefundDetailActivity;
import com.torbetix.app.order.refund.HotelRefundResultActivity;
import com.torbetix.app.hotel.model.HotelPriceRequest;
import com.torbetix.app.hotel.model.HotelPriceResponse;
import com.torbetix.app.order.pay.PaymentActivity;

public class HotelJobsTest extends JobTest {

    private static final String IN = LocalDate.now().plusDays(3).toString();
    private static final String OUT = LocalDate.now().plusDays(5).toString();

    private static final java.util.Map<View, Long> lastTap = new java.util.WeakHashMap<>();

    /** A tap as a user makes it: a view tapped again waits out the app's one-second guard against double taps. */
    private static void clickInCode(View view) {
        Long last = lastTap.get(view);
        if (last != null) {
            waitFor("the double-tap guard", () -> System.currentTimeMillis() - last > 1100);
        }
        assertTrue("tapped view is shown", view.getVisibility() == View.VISIBLE);
        view.performClick();
        lastTap.put(view, System.currentTimeMillis());
    }

    /** The stand-in's answer to one of the app's LiveData requests. */
    @SuppressWarnings("unchecked")
    private static <T extends BaseResponse> T answer(LiveData<ApiResponse<T>> live) {
        AtomicReference<ApiResponse<T>> got = new AtomicReference<>();
        live.observeForever(got::set);
        waitFor("the stand-in's answer", () -> got.get() != null);
        return ((ApiSuccessResponse<T>) got.get()).getBody();
    }

    /** Room k of hotel 1 for two nights, as the detail page's room list prices it. */
    private static HotelPriceProduct room(int k) {
        int price = 2 * (600 + 150 * k);
        return new HotelPriceProduct("room-1-" + k, "Room type " + k, "RP1" + k + "1", "H1", "R1" + k, String.valueOf(price), 1,
                IN, OUT, 2, 0, 1 + k, 1, 2 + k, "Room only");
    }

    /** A booking of the given rooms by the signed-in user, sent as the booking form sends it, then paid. */
    @SuppressWarnings("unchecked")
    private static String paidBooking(HotelPriceProduct... rooms) {
        HotelPriceResponse price = ((BaseResponse2<HotelPriceResponse>) answer(
                ApiClient.getApi().getHotelPrice(new HotelPriceRequest(new ArrayList<>(List.of(rooms)), 0)))).getData();
        List<ProductInfo> products = new ArrayList<>();
        for (HotelPriceDetail d : price.getDetail()) {
            products.add(ProductInfo.Companion.init(d));
        }
        HotelRoomOrderRequest request = new HotelRoomOrderRequest("H1", "hotel-1", new UserInfo("Li Lei", "13800000001", ""), products,
                "online", IN, OUT, price.getTotal_price(), "App", new Service("0", "0", "0", ""), "", "", "", "", new ArrayList<>(), "", "APP");
        String id = ((BaseResponse2<HotelRoomOrderResponse>) answer(ApiClient.getApi().submitHotelRoomOrder(request))).getData().getData();
        order(id).put("paid", Boolean.TRUE);
        return id;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> order(String id) {
        return (Map<String, Object>) BackendStub.state().table("orders").get(id);
    }

    private static Activity host() {
        return org.robolectric.Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Opens the booking form with the priced rooms, as the detail page hands them over. */
    @SuppressWarnings("unchecked")
    private static RoomOrderActivity bookingForm(HotelPriceProduct... rooms) {
        List<HotelPriceProduct> list = new ArrayList<>(List.of(rooms));
        HotelPriceResponse price = ((BaseResponse2<HotelPriceResponse>) answer(
                ApiClient.getApi().getHotelPrice(new HotelPriceRequest(list, 0)))).getData();
        RoomOrderActivity.Companion.start(org.robolectric.Robolectric.buildActivity(Activity.class).setup().get(), price, "Resort Hotel 1", IN, OUT, "H1", "hotel-1",
                null, null, null, false);
        return nextActivity(RoomOrderActivity.class);
    }

    /** Types into the booking form's contact field (the contacts view's own field of that id). */
    private static void typeContact(Activity activity, int id, String text) {
        layOut(activity);
        EditText edit = activity.findViewById(R.id.order_hotel_contacts).findViewById(id);
        edit.setText(text);
    }

    /** Job 1: the hotel list shows the hotels; a hotel opens its detail; the album shows its photos. */
    @Test
    public void hotelListAndDetail() {
        HotelListActivity.Companion.start(RuntimeEnvironment.getApplication(), true);
        HotelListActivity list = nextActivity(HotelListActivity.class);
        waitFor("the hotel list", () -> shown(list).contains("Resort Hotel 1"));
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        rows.scrollToPosition(1);
        assertTrue(shown(list).contains("Resort Hotel 2"));
        rows.getChildAt(0).performClick();
        HotelDetailActivity detail = nextActivity(HotelDetailActivity.class);
        assertEquals("hotel-2", detail.getMId());
        HotelAtlasActivity.Companion.start(detail, detail.getMId(), "Resort Hotel 2", HotelDetailActivity.REQUEST_BANNER_BOOK_NOW);
        HotelAtlasActivity atlas = nextActivity(HotelAtlasActivity.class);
        waitFor("the photos", () -> shown(atlas).contains("Rooms 1"));
        assertTrue(shown(atlas).contains("Rooms 2"));
    }

    /**
     * Job 2: two rooms are booked through the booking form; submitting without a guest name is
     * refused with a tip, then with name and phone the order is made and the cashier opens for it.
     */
    @Test
    public void bookTwoRooms() throws IOException {
        logIn("13800000001");
        RoomOrderActivity form = bookingForm(room(1), room(2));
        String text = shown(form);
        assertTrue(text, text.contains("Room type 1") && text.contains("Room type 2") && text.contains("3300.00"));
        clickInCode(form.findViewById(R.id.confirmView));
        assertEquals(form.getString(R.string.hotel_order_submit_tips), ShadowToast.getTextOfLatestToast());
        assertTrue(BackendStub.state().table("orders").isEmpty());
        typeContact(form, R.id.order_edit_contact_name, "Li Lei");
        typeContact(form, R.id.order_edit_contact_phone, "13800000001");
        clickInCode(form.findViewById(R.id.confirmView));
        waitFor("the cashier", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent cashier = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), cashier.getComponent().getClassName());
        Map<String, Object> order = order(cashier.getStringExtra("id"));
        assertEquals("Li Lei", order.get("contact_name"));
        assertEquals(2, ((List<?>) order.get("rooms")).size());
        assertEquals("3300.00", order.get("amount"));
    }

    /** Job 3: a paid booking of two rooms shows its hotel, rooms, guest and amount. */
    @Test
    public void hotelOrderDetail() throws IOException {
        logIn("13800000001");
        String id = paidBooking(room(1), room(2));
        HotelOrderDetailActivity.Companion.start(host(), id);
        HotelOrderDetailActivity detail = nextActivity(HotelOrderDetailActivity.class);
        waitFor("the order", () -> shown(detail).contains("Room type 2"));
        String text = shown(detail);
        assertTrue(text, text.contains("Resort Hotel 1") && text.contains("Room type 1") && text.contains("Li Lei") && text.contains("3300.00"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.button1).getVisibility());
    }

    /**
     * Job 4: a paid booking of two rooms: change, no room (nothing opens), room 1, a check-out one day later (picked in the
     * calendar the screen opens); the price of the added night shows, the change is confirmed, its
     * detail shows the new stay and the stand-in holds room 1 moved and room 2 as it was.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void changeHotelDates() throws IOException {
        logIn("13800000001");
        String id = paidBooking(room(1), room(2));
        HotelOrderDetailActivity.Companion.start(host(), id);
        HotelOrderDetailActivity detail = nextActivity(HotelOrderDetailActivity.class);
        waitFor("the order", () -> shown(detail).contains("Room type 2"));
        clickInCode(detail.findViewById(R.id.button1));
        clickInCode(sheet(detail).findViewById(R.id.change));
        OrderChangeActivity rooms = nextActivity(OrderChangeActivity.class);
        waitFor("the rooms", () -> shown(rooms).contains("Room type 2"));
        clickInCode(rooms.findViewById(R.id.confirmView));
        assertNull("no room chosen yet", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ((RecyclerView) rooms.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        clickInCode(rooms.findViewById(R.id.confirmView));
        OrderChangeChooseTimeActivity time = nextActivity(OrderChangeChooseTimeActivity.class);
        assertTrue(shown(time).contains(OUT));
        clickInCode(time.findViewById(R.id.checkOutTime));
        assertTrue("the calendar opens", sheet(time) != null);
        String newOut = LocalDate.parse(OUT).plusDays(1).toString();
        time.onChooseTime(OrderChangeChooseTimeActivity.parseDate(newOut));
        waitFor("the price of the added night", () -> shown(time).contains("750.00"));
        clickInCode(time.findViewById(R.id.confirmView));
        HotelChangeDetailActivity changed = nextActivityWhenStarted(HotelChangeDetailActivity.class);
        waitFor("the change detail", () -> shown(changed).contains("Room type 1"));
        assertTrue(shown(changed).contains("750.00"));
        List<Map<String, Object>> booked = (List<Map<String, Object>>) order(id).get("rooms");
        assertEquals(newOut, booked.get(0).get("check_out_date"));
        assertEquals(OUT, booked.get(1).get("check_out_date"));
    }

    /** The view of the open bottom sheet (a dialog fragment) of the activity. */
    private static View sheet(androidx.fragment.app.FragmentActivity activity) {
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        View view = null;
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null) {
                view = f.getView();
            }
        }
        return view;
    }

    /**
     * Job 5: a paid booking of two rooms: refund, a reason, no room chosen (the stand-in refuses,
     * nothing opens), room 1, confirm; the result shows the amount and opens the refund detail,
     * and the stand-in holds room 1 refunded and room 2 still booked.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void refundHotelOrder() throws IOException {
        logIn("13800000001");
        String id = paidBooking(room(1), room(2));
        HotelOrderDetailActivity.Companion.start(host(), id);
        HotelOrderDetailActivity detail = nextActivity(HotelOrderDetailActivity.class);
        waitFor("the order", () -> shown(detail).contains("Room type 2"));
        clickInCode(detail.findViewById(R.id.button1));
        clickInCode(sheet(detail).findViewById(R.id.cancel));
        ReasonForReturnActivity reason = nextActivity(ReasonForReturnActivity.class);
        layOut(reason);
        ((RecyclerView) reason.findViewById(R.id.recyclerView)).getChildAt(1).performClick();
        clickInCode(reason.findViewById(R.id.confirmView));
        ChooseRefundActivity rooms = nextActivity(ChooseRefundActivity.class);
        waitFor("the rooms", () -> shown(rooms).contains("Room type 2"));
        clickInCode(rooms.findViewById(R.id.confirmView));
        waitFor("the refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ((RecyclerView) rooms.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        clickInCode(rooms.findViewById(R.id.confirmView));
        HotelRefundResultActivity result = nextActivityWhenStarted(HotelRefundResultActivity.class);
        waitFor("the result", () -> shown(result).contains("1500.00"));
        clickInCode(result.findViewById(R.id.hotel_order_detail_layout));
        HotelRefundDetailActivity refund = nextActivity(HotelRefundDetailActivity.class);
        waitFor("the refund detail", () -> shown(refund).contains("Room type 1"));
        assertTrue(shown(refund).contains("1500.00"));
        List<Map<String, Object>> booked = (List<Map<String, Object>>) order(id).get("rooms");
        assertEquals("REFUNDED", booked.get(0).get("status"));
        assertEquals("BOOKED", booked.get(1).get("status"));
    }
}
